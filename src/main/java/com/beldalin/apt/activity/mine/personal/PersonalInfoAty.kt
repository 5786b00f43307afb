/*
 * Shows the signed-in user's profile, read from stored preferences, and lets the user change the
 * avatar and start real-name or face verification. Tapping the avatar asks for camera permission
 * and opens a single-image gallery picker. The compressed file then goes through onActivityResult,
 * classifyList (file upload) and editUserInfo (profile update), and ends by reloading the image in
 * headIv. The verification screens report back through EventBus. When they do, onMessageEvent
 * re-broadcasts a sticky event and getRealNameStatus refreshes every field from preferences.
 */
package com.beldalin.apt.activity.mine.personal

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.callback.StringCallback
import com.beldalin.apt.R
import com.beldalin.apt.activity.face.FaceDetectAty
import com.beldalin.apt.activity.face.RealNameAty
import com.beldalin.apt.activity.login.ResetPwdAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.UploadImgFileModel
import com.beldalin.apt.model.add_img.PictureModel
import com.beldalin.apt.uitls.DensityUtils
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.RoundedCornersTransform

import io.reactivex.functions.Consumer

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class PersonalInfoAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.resetPwd_LLT)
    lateinit var resetPwdLLT: LinearLayout
    @BindView(R.id.head_Iv)
    lateinit var headIv: ImageView
    @BindView(R.id.nickName_Tv)
    lateinit var nickNameTv: TextView
    @BindView(R.id.realName_Tv)
    lateinit var realNameTv: TextView
    @BindView(R.id.phone_Tv)
    lateinit var phoneTv: TextView
    @BindView(R.id.authentication_Tv)
    lateinit var authenticationTv: TextView
    @BindView(R.id.face_Tv)
    lateinit var faceTv: TextView
    @BindView(R.id.unit_Tv)
    lateinit var unitTv: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_info
    }

    /**
     * Runs once the views are bound. It sets up the back icon, status bar and title, then fills
     * the profile fields through getRealNameStatus.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        // Throws if the base class has not created immersionBar before this point.
        val barConfig: ImmersionBar = immersionBar!!
        ToolsUtils.setStatusBar(this, barConfig, statusNavBar)
        titleTv.text = "个人信息"
        getRealNameStatus()
    }


    /**
     * One handler serves all six clickable views. The two verification entries pass a type code to
     * jurisdiction instead of opening their screens directly, so both sit behind the camera
     * permission check.
     */
    @OnClick(
        R.id.back_RL,
        R.id.resetPwd_LLT,
        R.id.head_Iv,
        R.id.face_Tv,
        R.id.authentication_Tv,
        R.id.nickName_LLT
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
            R.id.resetPwd_LLT -> {
                startToAty(ResetPwdAty::class.java)
            }
            R.id.head_Iv->{
                uploadHead()
            }
            R.id.authentication_Tv -> {//实名认证
                jurisdiction("1")
            }
            R.id.face_Tv -> {//人脸认证
                jurisdiction("2")
            }
            R.id.nickName_LLT -> {//编辑昵称
                startToAty(PersonalEditAty::class.java)
            }
        }
    }

    /**
     * Asks for camera permission before opening the picker. If it is denied, only a toast is shown
     * and nothing is picked.
     */
    private fun uploadHead() {
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(Manifest.permission.CAMERA)
            .subscribe(Consumer<Boolean> { granted ->
                if (granted) {
                    // Picks at most one image and compresses it. Request code 100 must match the
                    // check in onActivityResult.
                    PictureSelector.create(this@PersonalInfoAty)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)
                        .compress(true)
                        .forResult(100)
                } else {
                    this@PersonalInfoAty.showToast(this@PersonalInfoAty.resources.getString(R.string.string_camera_permission))
                }
            })
    }

    /**
     * Only the compressed path of each picked item is kept. With maxSelectNum(1) the list holds at
     * most one entry.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked here. The upload starts only if at least one compressed path
        // was collected.
        if(requestCode==100){
            val newList = ArrayList<PictureModel>()
            val pictureModel: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            val size: Int = pictureModel.size
            for (i in 0 until size) {
                val scalePath: String = pictureModel.get(i).compressPath
                val scaleUri: Uri = Uri.fromFile(File(scalePath))
                if (scaleUri == null) {//避免出现null路径,导致崩溃,若出现此问题,直接跳过
                } else {
                    val model = PictureModel()
                    model.compressPath = scalePath
                    newList.add(model)
                }
            }
            // An empty list skips the upload and shows no message.
            if (newList.size > 0) {
                classifyList(newList)
            }
        }
    }

    /**
     * Turns each PictureModel's compressPath into a File and uploads the batch. The loading dialog
     * is shown only when there is at least one file.
     */
    private fun classifyList(localMedia: List<PictureModel>) {
        val files = ArrayList<File>()
        if (localMedia.size > 0) {
            val size: Int = localMedia.size
            for (i in 0 until size) {
                val compressPath = localMedia[i].compressPath
                files.add(File(compressPath))
            }
        }
        if (files.size > 0) {
            showLoadDialog()
            ApiTools.filesUpload(this, files, object : StringCallback() {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                    // Both callbacks dismiss the dialog first, so it closes on every outcome.
                    dismissLoadDialog()
                    val result = response!!.body()
                    val bean = HttpCodeUtils.analysis(result)
                    // A body that the analysis marks as non-JSON ends the flow with its message as
                    // a toast.
                    if (!bean.isJson) {
                        this@PersonalInfoAty.showToast(bean.msg)
                        return
                    }
                    if (bean.code.equals("00000000")) {//请求成功
                        val mGson = this@PersonalInfoAty.mGson
                        // The whole response body is parsed again into the upload model, since the
                        // analysis bean only carries code and message.
                        val fileModel: UploadImgFileModel = mGson!!.fromJson<UploadImgFileModel>(
                            result,
                            UploadImgFileModel::class.java
                        )
                        if (null != fileModel.data && fileModel.data!!.size > 0) {
                            if (fileModel.data!!.size > 0) {
                                // Only the first returned file's previewUrl becomes the new
                                // avatar, which matches the single-image picker.
                                editUserInfo(fileModel.data!![0].previewUrl.toString())
                            }
                        }
                    } else {
                        // Any code other than "00000000" goes to the shared error display, and the
                        // profile is left unchanged.
                        showErrorCode(bean.code, bean.msg)
                    }
                }

                override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                    super.onError(response)
                    dismissLoadDialog()
                    showToast(response!!.message())
                }
            })
        }
    }

    /**
     * Second step of the avatar change: it saves the uploaded URL as the user's iconUrl.
     */
    private fun editUserInfo(iconUrl:String) {
        showLoadDialog()
        var params = HashMap<String, Any?>()
        params["id"] = PreferenceUtils.getUserId(this)
        params["iconUrl"] =iconUrl
        // Serialises the map to a JSON body, for example {"id":"42","iconUrl":"a/b.jpg"}, where
        // the id comes from stored preferences.
        var keyData = JSONObject(params).toString()
        ApiTools.editUser(this, keyData, object : StringCallback(){
            override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                dismissLoadDialog()
                val result = response!!.body()
                val bean = HttpCodeUtils.analysis(result)
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                if (bean.code.equals("00000000")) {//请求成功
                    try {
                        val toolsModel = MsgEventTools()
                        toolsModel.who = "PersonalInfo"
                        // Tells other subscribers that personal info changed. This event carries
                        // no type, unlike the one sent from onMessageEvent.
                        EventBus.getDefault().postSticky(toolsModel)
                        var userHeadImg = ""
                        // The raw iconUrl is passed through ConstantTools.getImgUrl before
                        // loading. If iconUrl is blank, loadHead receives an empty string.
                        if (!StringTools.isEmpty(iconUrl)) {
                            userHeadImg = ConstantTools.getImgUrl(iconUrl)
                        }
                        // Failures while posting or loading are caught and only printed, so a
                        // success response never surfaces an error to the user.
                        loadHead(userHeadImg)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showErrorCode(bean.code, bean.msg)
                }
            }

            override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    /**
     * 申请拍照权限
     */
    private fun jurisdiction(type: String?) {
        // Type "1" opens real-name verification and "2" opens face detection, both only after
        // camera permission is granted. Any other type does nothing.
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(Manifest.permission.CAMERA)
            .subscribe(Consumer<Boolean> { granted ->
                if (granted) {
                    if ("1".equals(type)) {
                        startToAty(RealNameAty::class.java)
                    }
                    // Face detection requires the stored real-name status to be exactly "YSM".
                    // Otherwise a toast asks the user to complete real-name verification first.
                    if ("2".equals(type)) {
                        val userRealFaceStatus =
                            PreferenceUtils.getUserRealNameStatus(this@PersonalInfoAty)
                        if (!StringTools.isEmpty(userRealFaceStatus) && "YSM" == userRealFaceStatus) {
                            startToAty(FaceDetectAty::class.java)
                        } else {
                            showToast("请先进行实名认证!")
                        }
                    }
                } else {
                    this@PersonalInfoAty.showToast(resources.getString(R.string.string_camera_permission))
                }
            })
    }

    /**
     * Reacts only to events from RealNameAty or FaceDetectAty. Its own "PersonalInfo" events do
     * not match, so re-posting cannot trigger this handler again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        if (msgEvent!!.who == "RealNameAty" || "FaceDetectAty" == msgEvent.who) {
            val toolsModel = MsgEventTools()
            toolsModel.who = "PersonalInfo"
            toolsModel.type = "success"
            // Forwards the verification result as a sticky "success" event, then redraws the
            // screen from preferences.
            EventBus.getDefault().postSticky(toolsModel)

            getRealNameStatus()
        }
    }

    private fun getRealNameStatus() {
        // A blank stored avatar still calls loadHead with an empty string instead of skipping the
        // load.
        if (!StringTools.isEmpty(PreferenceUtils.getUserHeadImg(this@PersonalInfoAty))) {
            loadHead(PreferenceUtils.getUserHeadImg(this@PersonalInfoAty))
        }else{
            loadHead("")
        }
        val userNickName = PreferenceUtils.getUserNickName(this@PersonalInfoAty)
        if (!StringTools.isEmpty(userNickName)) {
            nickNameTv.text = userNickName
        } else {
            // Falls back to a name built from the mobile number, for example "用户_13800000000". If
            // the mobile is blank too, this is just "用户_".
            nickNameTv.text = "用户_${PreferenceUtils.getMobile(this@PersonalInfoAty)}"
        }
        val userName = PreferenceUtils.getUserName(this@PersonalInfoAty)
        // Unlike the other fields, a blank real name leaves realNameTv's current text as it is.
        if (!StringTools.isEmpty(userName)) {
            realNameTv.text = userName
        }

        val mobile = PreferenceUtils.getMobile(this@PersonalInfoAty)
        if (!StringTools.isEmpty(mobile)) {
            phoneTv.text = mobile
        } else {
            phoneTv.text = ""
        }
        //单位
        val userUnitMsg = PreferenceUtils.getUserUnitMsg(this@PersonalInfoAty)
        if (!StringTools.isEmpty(userUnitMsg)) {
            unitTv.text = userUnitMsg
        } else {
            unitTv.text = ""
        }
        val userRealNameStatus = PreferenceUtils.getUserRealNameStatus(this@PersonalInfoAty)
        // Only the exact status "YSM" counts as verified. The entry then shows "已实名" and is
        // disabled so it can no longer be tapped.
        if (!StringTools.isEmpty(userRealNameStatus) && "YSM" == userRealNameStatus) {
            authenticationTv.text = "已实名"
            authenticationTv.isEnabled = false
        } else {
            // When not verified, only the hint changes, so it shows only while the view's text is
            // empty.
            authenticationTv.hint = "未认证 >"
            authenticationTv.isEnabled = true
        }
        // Face status follows the same "YSM" rule but is read from its own preference key.
        val userRealFaceStatus = PreferenceUtils.getUserRealFaceStatus(this@PersonalInfoAty)
        if (!StringTools.isEmpty(userRealFaceStatus) && "YSM" == userRealFaceStatus) {
            faceTv.text = "已实名"
            faceTv.isEnabled = false
        } else {
            faceTv.hint = "未认证 >"
            faceTv.isEnabled = true
        }
    }


    /**
     * Loads the avatar as a bitmap into headIv with all four corners rounded. The same default
     * drawable is used as both placeholder and error image.
     */
    private fun loadHead(imgURL:String){
        // The corner radius is 360dp converted to pixels.
        val transformations = RoundedCornersTransform(this, DensityUtils.dp2px(360f))
        //设置圆角
        transformations.setNeedCorner(true, true, true, true)
        val options = RequestOptions()
            .placeholder(R.drawable.ic_default_zx)
            .error(R.drawable.ic_default_zx)
            .transform(transformations)
        val builder = Glide.with(this).asBitmap().load(imgURL).apply(options)
        builder.into(headIv)
    }
}
