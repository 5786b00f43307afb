/*
 * Runs a real-name verification screen: the user photographs both sides of an identity card, each
 * picture is compressed, sent for recognition and then uploaded, and the recognised name, number
 * and validity plus the two uploaded image URLs are submitted in one request. Control flows from a
 * tap on a card image through applyPermission to the camera, back through onActivityResult to a
 * Luban compression, then to postIdCard, which on a usable result calls readNameHttp. The fields
 * name, idn, validityTime, idCardFrontPath and idCardBackPath are filled by these asynchronous
 * callbacks and read later by the submit handler. Submission therefore only succeeds once both
 * sides have been recognised and uploaded. userIdCardType is the shared marker that tells the
 * upload callback which URL slot to fill.
 */
package com.beldalin.apt.activity.face

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.jayson.ocr.camera.CameraActivity
import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.UploadImgFileModel
import com.beldalin.apt.model.face.FaceParentModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.FileTools
import com.beldalin.apt.uitls.rx_tools.ImageUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class RealNameAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.idCard_ET)
    lateinit var idCardET: EditText

    @BindView(R.id.name_ET)
    lateinit var nameET: EditText

    @BindView(R.id.idCardBack_Iv)
    lateinit var idCardBackIv: ImageView

    @BindView(R.id.idCardFront_Iv)
    lateinit var idCardFrontIv: ImageView

    @BindView(R.id.validity_Tv)
    lateinit var validityTv: TextView


    /**
     * The recognised holder name, set by postIdCard and cleaned up by the submit handler before it
     * is sent and saved to preferences.
     */
    var name: String? = null
    var idn: String? = null
    var validityTime: String? = null  //身份证有效期
    var userIdCardType: String? = null//正反标记
    /**
     * Holds the server previewUrl of the uploaded image, not a local path; applyRealName refuses
     * to submit while this or idCardBackPath is empty.
     */
    var idCardFrontPath: String? = null
    var idCardBackPath: String? = null

    /**
     * The directory Luban writes the compressed picture into, chosen each time the camera is
     * launched for that side.
     */
    var compressFrontPath: String? = null
    var compressBackPath: String? = null
    /**
     * The file the camera writes its capture to, which later becomes the input of the compression.
     */
    var saveFrontPath: String? = null
    var saveBackPath: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_real_name
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back) //返回按钮
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)
        titleTv.text = "实名认证"
        //只读 false 可写true
        nameET.isEnabled = false
        idCardET.isEnabled = false
    }

    @OnClick(R.id.back_RL, R.id.submit_STV, R.id.idCardFront_Iv, R.id.idCardBack_Iv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> this.finish()
            R.id.submit_STV -> {
                // The values are re-read from the text fields at submit time, overwriting whatever
                // postIdCard stored in the fields.
                name = nameET.text.toString()
                idn = idCardET.text.toString()
                if (StringTools.isEmpty(name)) {
                    showToast("未获取到姓名信息")
                    return
                }
                if (StringTools.isEmpty(idn)) {
                    showToast("未获取到身份证号码信息")
                    return
                }

                // Spaces are removed and a lowercase x check character is uppercased, so a number
                // ending in 123x is sent as 123X. The checks that follow catch values that become
                // empty only after this cleanup.
                name = name!!.replace(" ", "")
                if (idn!!.contains("x")) {
                    idn = idn!!.replace("x", "X")
                }

                if (StringTools.isEmpty(name)) {
                    showToast("姓名不能为空")
                    return
                }

                if (StringTools.isEmpty(idn)) {
                    showToast("身份证不能为空")
                    return
                }

                // validityTime is only set when a picture yields a validity period. It gates
                // submission but is not put into the request body by applyRealName.
                if (StringTools.isEmpty(validityTime)) {
                    showToast("身份证有效期不能为空")
                    return
                }

                applyRealName()
            }
            R.id.idCardFront_Iv -> {
                // Both sides share request code 102; onActivityResult tells them apart by the
                // content type the camera hands back.
                applyPermission("front", 102)
            }
            R.id.idCardBack_Iv -> {
                applyPermission("back", 102)
            }
        }
    }

    /**
     * Storage access is requested because CameraActivity writes the capture to outputFilePath.
     * userIdCardType is set here, at launch time, and again to the recognised side before the upload.
     */
    fun applyPermission(type: String, requestCode: Int) {
        // RxPermissions emits a single flag that is true only when both storage permissions are
        // granted, so a partial grant lands in the else branch and shows the storage message.
        RxPermissions(this)
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe { granted: Boolean ->
                    if (granted) {
                        // The capture path and compression directory are chosen here, before the
                        // camera starts, because onActivityResult reads them back from these
                        // fields rather than from the result intent.
                        val intent = Intent(this, CameraActivity::class.java)
                        if ("front" == type) {
                            userIdCardType = "front"
                            saveFrontPath = FileTools.createFileDirPath(this, "身份证") + "/" + "font" + ".jpg"
                            compressFrontPath = FileTools.createFileDirPath(this, "身份证正面压缩")
                            intent.putExtra(
                                    "outputFilePath",
                                    saveFrontPath
                            )
                            intent.putExtra(
                                    CameraActivity.KEY_CONTENT_TYPE,
                                    "IDCardFront"
                            )
                            startActivityForResult(intent, requestCode)
                        }
                        if ("back" == type) {
                            userIdCardType = "back"
                            saveBackPath = FileTools.createFileDirPath(this, "身份证") + "/" + "back" + ".jpg"
                            compressBackPath = FileTools.createFileDirPath(this, "身份证反面压缩")
                            intent.putExtra(
                                    "outputFilePath",
                                    saveBackPath
                            )
                            intent.putExtra(
                                    CameraActivity.KEY_CONTENT_TYPE,
                                    "IDCardBack"
                            )
                            startActivityForResult(intent, requestCode)
                        }
                        // The fade transition is applied once per grant, after whichever side was
                        // launched.
                        overridePendingTransition(
                                R.anim.alpha_in,
                                R.anim.alpha_out
                        )
                    } else {
                        showToast(resources.getString(R.string.string_storage_permission))
                    }
                }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val mConfigurationOrientation = newConfig.orientation
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful capture with request code 102 and a non-empty content type goes on; a
        // cancelled camera leaves every field unchanged.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 102) {
                if (data != null) {
                    val contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront" == contentType) {
                            // ignoreBy(100) leaves images under about 100 KB uncompressed; the
                            // output goes to compressFrontPath. The load dialog shown in onStart
                            // is dismissed in both onSuccess and onError, and postIdCard then
                            // shows its own.
                            Luban.with(this).load(saveFrontPath)
                                    .ignoreBy(100)
                                    .setTargetDir(compressFrontPath)
                                    .setCompressListener(object : OnCompressListener {
                                        override fun onStart() {
                                            showLoadDialog()
                                        }

                                        override fun onSuccess(file: File) {
                                            dismissLoadDialog()
                                            // An empty Base64 encoding skips recognition without
                                            // any message; otherwise the compressed file's path
                                            // and its Base64 text are passed to postIdCard.
                                            if (!StringTools.isEmpty(file.path) && !TextUtils.isEmpty(ImageUtils.fileToBase64(file.path))) {
                                                postIdCard(
                                                        file.path
                                                        , ImageUtils.fileToBase64(file.path)
                                                )
                                            }
                                        }

                                        override fun onError(e: Throwable) {
                                            dismissLoadDialog()
                                        }
                                    }).launch()
                        }

                        if ("IDCardBack" == contentType) {
                            // This follows the same pipeline as the front branch, reading
                            // saveBackPath and writing into compressBackPath.
                            Luban.with(this).load(saveBackPath)
                                    .ignoreBy(100)
                                    .setTargetDir(compressBackPath)
                                    .setCompressListener(object : OnCompressListener {
                                        override fun onStart() {
                                            showLoadDialog()
                                        }

                                        override fun onSuccess(file: File) {
                                            dismissLoadDialog()
                                            if (!StringTools.isEmpty(file.path) && !TextUtils.isEmpty(ImageUtils.fileToBase64(file.path))) {
                                                postIdCard(
                                                        file.path
                                                        , ImageUtils.fileToBase64(file.path)
                                                )
                                            }
                                        }

                                        override fun onError(e: Throwable) {
                                            dismissLoadDialog()
                                        }
                                    }).launch()
                        }
                    }
                }
            }
        }
    }


    /**
     * 识别身份证
     */
    private fun postIdCard(
    picPath: String?,
    picBase64: String?
    ) {
        // The request body is a JSON object whose data array holds the single image, for example
        // {"data":["<base64 text>"]}.
        val params = JSONObject()
        params.put("data", JSONArray().put(picBase64))
        showLoadDialog()
        ApiTools.discernIdCard(this, params.toString(), object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val json = response.body()
                    // analysis decides whether the body is JSON and extracts code and msg; a body
                    // that is not JSON only shows msg.
                    val mJsonAnalysis: AnalysisBean = HttpCodeUtils.analysis(json)
                    if (!mJsonAnalysis.isJson()) {
                        showToast(mJsonAnalysis.msg)
                        return
                    }

                    // Only the code 00000000 counts as success; any other code is passed to
                    // showErrorCode.
                    if (mJsonAnalysis.code == "00000000") {
                        val model: FaceParentModel = mGson!!.fromJson(
                                json,
                                FaceParentModel::class.java
                        )
                        if (model.data != null && model.data.size > 0) {
                            // A result typed back carries the name and number; its picture is
                            // shown in idCardFrontIv and recorded as the front slot. A result
                            // typed front carries the validity period and fills the back slot. Any
                            // change to one side must keep both branches and readNameHttp's slot
                            // choice in step.
                            if (!StringTools.isEmpty(model.data[0].type) && "back" == model.data[0].type) {
                                //识别用户名
                                if (!StringTools.isEmpty(model.data[0].name)) {
                                    name = model.data[0].name
                                    nameET.setText(model.data[0].name)
                                } else {
                                    // A missing field clears both the stored value and the text
                                    // box, so retaking a picture can wipe an earlier good result.
                                    name = ""
                                    nameET.setText("")
                                }

                                //识别证件号
                                if (!StringTools.isEmpty(model.data[0].idn)) {
                                    idn = model.data[0].idn
                                    idCardET.setText(model.data[0].idn)
                                } else {
                                    idn = ""
                                    idCardET.setText("")
                                }

                                // The picture is shown and uploaded only when both name and number
                                // were recognised; otherwise nothing is uploaded for this side.
                                if (!StringTools.isEmpty(name) && !StringTools.isEmpty(idn)) {

                                    Glide.with(this@RealNameAty)
                                            .asBitmap()
                                            .load(picPath)
                                            .into(idCardFrontIv)
                                    // This is set just before the upload so that readNameHttp's
                                    // callback stores the returned URL in idCardFrontPath.
                                    userIdCardType = "front"
                                    readNameHttp(picPath)
                                } else {
                                    showToast("身份证人脸识别失败")
                                }
                            }

                            // This is checked independently of the back branch, though a single
                            // type string can match only one of them.
                            if (!StringTools.isEmpty(model.data[0].type) && "front" == model.data[0].type) {
                                //识别有效期
                                if (!StringTools.isEmpty(model.data[0].validperiod)) {
                                    validityTime = model.data[0].validperiod
                                    validityTv.text = validityTime

                                    Glide.with(this@RealNameAty)
                                            .asBitmap()
                                            .load(picPath)
                                            .into(idCardBackIv)
                                    // This routes the upcoming upload's URL into idCardBackPath.
                                    userIdCardType = "back"
                                    readNameHttp(picPath)
                                } else {
                                    showToast("身份证国徽面识别失败")
                                }
                            }
                        } else {
                            // A success code with an empty or missing data list shows the server
                            // message instead.
                            showToast(mJsonAnalysis.msg)
                        }
                    } else {
                        showErrorCode(mJsonAnalysis.code, mJsonAnalysis.msg)
                    }
                } catch (e: Exception) {
                    // Parse failures are logged and the user is told recognition failed.
                    e.printStackTrace()
                    showToast("身份证识别失败")
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    /**
     * Uploads the compressed card image. The returned previewUrl is stored under userIdCardType,
     * the side the recognition found on this picture.
     */
    private fun readNameHttp(newHeadFile: String?) {
        // A one-element list, because the upload helper takes a list of files.
        val file: MutableList<File> = ArrayList()
        file.add(File(newHeadFile))
        showLoadDialog()
        ApiTools.filesUpload(this, file, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val json = response.body()
                val mJsonAnalysis: AnalysisBean = HttpCodeUtils.analysis(json)
                if (!mJsonAnalysis.isJson()) {
                    showToast(mJsonAnalysis.msg)
                    return
                }
                if (mJsonAnalysis.code == "00000000") {
                    val uploadImgFileModel =
                            mGson!!.fromJson(json, UploadImgFileModel::class.java)
                    // Only the first entry's previewUrl is used; an empty URL leaves both slots as
                    // they were.
                    if (uploadImgFileModel.data != null && uploadImgFileModel.data.size > 0) {
                        if (uploadImgFileModel.data.size > 0) {
                            if (!StringTools.isEmpty(uploadImgFileModel.data[0].previewUrl)) {
                                // userIdCardType is read when the response arrives, not when the
                                // upload starts. If another recognition changes it while this
                                // upload is in flight, the URL goes to that other slot.
                                if ("front" == userIdCardType) {
                                    idCardFrontPath = uploadImgFileModel.data[0].previewUrl
                                }
                                if ("back" == userIdCardType) {
                                    idCardBackPath = uploadImgFileModel.data[0].previewUrl
                                }
                            }
                        }
                    }
                } else {
                    showErrorCode(mJsonAnalysis.code, mJsonAnalysis.msg)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    /**
     * 实名认证
     */
    private fun applyRealName() {
        // Submission waits until both image URLs are present.
        if (StringTools.isEmpty(idCardFrontPath) || StringTools.isEmpty(idCardBackPath)) {
            showToast("请先上传身份证正反面照片")
            return
        }
        // The token comes from stored preferences; the remaining values are the cleaned name and
        // number and the two uploaded URLs.
        val params = HashMap<String, String?>()
        params["token"] = PreferenceUtils.getTokenId(this)
        params["applyName"] = name
        params["applyCertificateId"] = idn
        params["applyCertificateImgJust"] = idCardFrontPath
        params["applyCertificateImgBack"] = idCardBackPath
        val jsonParams = JSONObject(params).toString()
        showLoadDialog()
        ApiTools.applyRealName(this, jsonParams, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val json = response.body()
                val mJsonAnalysis: AnalysisBean = HttpCodeUtils.analysis(json)
                if (!mJsonAnalysis.isJson()) {
                    showToast(mJsonAnalysis.msg)
                    return
                }

                // On success the identity is cached in the easyLiveFile preferences. A sticky
                // event tagged RealNameAty is then posted, so subscribers that register later
                // still receive it.
                if (mJsonAnalysis.code == "00000000") {
                    PreferenceUtils.write(this@RealNameAty, "easyLiveFile", "userName", name)
                    PreferenceUtils.write(this@RealNameAty, "easyLiveFile", "idCard", idn)
                    PreferenceUtils.write(this@RealNameAty, "easyLiveFile", "idCardType", "IdCard")
                    PreferenceUtils.write(this@RealNameAty, "easyLiveFile", "realNameStatus", "YSM")
                    val msgEventTools = MsgEventTools()
                    msgEventTools.who = "RealNameAty"
                    EventBus.getDefault().postSticky(msgEventTools)

                    // Both outcomes open LivingFaceSuccessAty and finish this screen. resultCode
                    // success, or 0 with resultMsg, tells the next screen which result to show.
                    val intent = Intent()
                    intent.putExtra("isWho", "RealNameAty")
                    intent.putExtra("resultCode", "success")
                    startToAty(LivingFaceSuccessAty::class.java, intent)
                    this@RealNameAty.finish()
                } else {
                    val intent = Intent()
                    intent.putExtra("isWho", "RealNameAty")
                    intent.putExtra("resultCode", "0")
                    intent.putExtra("resultMsg", mJsonAnalysis.msg)
                    startToAty(LivingFaceSuccessAty::class.java, intent)
                    this@RealNameAty.finish()
                }
            }

            // Network errors keep this screen open with its recognised values and URLs, so the
            // user can submit again.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }
}
