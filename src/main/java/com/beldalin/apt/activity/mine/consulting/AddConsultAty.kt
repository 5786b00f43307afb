/*
 * Screen for submitting a consultation with a title, body text, phone number and up to five
 * pictures. Picking pictures goes through a camera permission request, then the gallery picker
 * with request code 100; onActivityResult turns each selected compressed path into a PictureModel
 * in picList, which the grid adapter also holds, and then refreshes the footer and the empty-state
 * views. Submitting checks the three text fields first. If there are pictures, they are uploaded
 * first and the returned URLs go into the SaveMyAppQuestion payload; addJson then posts it,
 * broadcasts a MsgEventTools event and closes the screen.
 */
package com.beldalin.apt.activity.mine.consulting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.adapter.AddConsultPicAdp
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.SaveMyAppQuestion
import com.beldalin.apt.model.UploadImgFileModel
import com.beldalin.apt.model.add_img.PictureModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import io.reactivex.functions.Consumer

import java.io.File

import org.greenrobot.eventbus.EventBus

class AddConsultAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.input_ET)
    lateinit var inputET: EditText

    @BindView(R.id.inputNum_Tv)
    lateinit var inputNumTv: TextView

    @BindView(R.id.content_ET)
    lateinit var contentET: EditText

    @BindView(R.id.contentNum_Tv)
    lateinit var contentNumTv: TextView

    @BindView(R.id.phone_ET)
    lateinit var phoneET: EditText

    @BindView(R.id.add_Iv)
    lateinit var addIv: ImageView

    @BindView(R.id.addPic_LLT)
    lateinit var addPicLLT: LinearLayout

    @BindView(R.id.img_RL)
    lateinit var imgRL: RelativeLayout

    @BindView(R.id.img_Rv)
    lateinit var imgRv: RecyclerView

    /**
     * Created in addConsultPic during initParams; later code uses it with !!, so it must not be
     * touched before initParams has run.
     */
    var addConsultPicAdp: AddConsultPicAdp? = null
    /**
     * Footer views from item_add_consult_pic_footer; they are shown while picList.size is below
     * picNum and hidden once the limit is reached.
     */
    var addPicRL: RelativeLayout? = null
    var addPicIv: ImageView? = null

    /**
     * The same list instance is passed to the adapter, so this activity and the grid work on one
     * list of picked pictures.
     */
    var picList: MutableList<PictureModel> = ArrayList()

    /**
     * Picture limit; the picker allows picNum - picList.size more, e.g. with 2 already picked the
     * gallery accepts up to 3.
     */
    var picNum = 5

    override fun getLayoutId(): Int {
        return R.layout.activity_add_consult_aty
    }


    /**
     * Wires the text counters and the picture grid, then pre-fills the phone field from the stored
     * mobile number and puts the caret after its last character.
     */
    override fun initParams() {
        //设置返回图标色
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "我要咨询"
        addListener()
        addConsultPic()
        if (!StringTools.isEmpty(PreferenceUtils.getMobile(this))) {
            //非空判断,设置手机号
            phoneET.setText(PreferenceUtils.getMobile(this))
            //让光标移动到最后
            phoneET.setSelection(PreferenceUtils.getMobile(this).length)
        }
    }

    private fun addConsultPic() {
        // Three pictures per grid row; the footer add button follows the pictures.
        imgRv.layoutManager = GridLayoutManager(this, 3)
        addConsultPicAdp = AddConsultPicAdp(this, picList)
        imgRv.adapter = addConsultPicAdp
        //将自定义布局和RecyclerView的父控件绑定
        var view = LayoutInflater.from(this).inflate(R.layout.item_add_consult_pic_footer, imgRv, false)
        addPicRL = view.findViewById<RelativeLayout>(R.id.add_RL)
        addPicIv = view.findViewById<ImageView>(R.id.item_add_Iv)
        addConsultPicAdp!!.setFooterView(view)

        //删除图片监听

        addConsultPicAdp!!.setDeletePhotoListener(object : AddConsultPicAdp.OnDeleteClickListener {

            override fun onDeteleClick(position: Int) {

                // With no pictures left there is nothing to delete, so only the "add picture"
                // block is shown again.
                if (picList.size == 0) {
                    addPicLLT.visibility = View.VISIBLE
                    return
                }
                delPictureFile(position)
            }

        })

        addPicIv!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                jurisdiction()
            }
        })
    }

    private fun jurisdiction() {
        // The gallery opens only after CAMERA is granted; a denial shows a toast and no picker
        // opens.
        RxPermissions(this).request(Manifest.permission.CAMERA)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(aBoolean: Boolean?) {
                    if (aBoolean!!) {
                        //开启
                        selectPicture(picNum - picList.size, 100)

                    } else {
                        showToast(resources.getString(R.string.string_camera_permission))
                    }
                }
            })
    }

    // 删除指定位置的图片.

    private fun delPictureFile(position: Int) {

        // After the adapter removes the item, the footer comes back once the count is below
        // picNum, and setPicLayout switches to the empty-state block if no pictures remain.
        addConsultPicAdp!!.removeData(position)

        if (picList.size < picNum) {

            addPicRL!!.visibility = View.VISIBLE
            addPicIv!!.visibility = View.VISIBLE
        }
        //设置图片布局
        setPicLayout()

    }

    private fun addListener() {
        inputET.addTextChangedListener(object : TextWatcher {

            // Holds the text seen in onTextChanged; afterTextChanged checks its length against
            // num.
            var temp: CharSequence? = null
            var selectionStart = 0
            var selectionEnd = 0


            // Maximum title length, shown in the counter as "length/20".
            var num = 20

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s
            }

            override fun afterTextChanged(s: Editable) {

                // The counter is written before any trimming. Assigning inputET.text below runs
                // this watcher again, which then shows the trimmed length.
                inputNumTv.text = s.length.toString() + "/" + num

                selectionStart = inputET.selectionStart
                selectionEnd = inputET.selectionEnd
                if (temp!!.length > num) {
                    // Deleting from one before the caret removes the character just typed, e.g.
                    // with the caret at 21 and no selection, delete(20, 21) drops the 21st
                    // character.
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    inputET.text = s
                    inputET.setSelection(tempSelection)
                }
            }

        })

        contentET.addTextChangedListener(object : TextWatcher {

            var temp: CharSequence? = null
            var selectionStart: Int = 0
            var selectionEnd: Int = 0

            // Maximum content length; the counter and trimming work the same way as for the title,
            // with 300 as the limit.
            var num = 300

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                temp = s
            }

            override fun afterTextChanged(s: Editable) {

                contentNumTv.text = s.length.toString() + "/" + num

                selectionStart = contentET.selectionStart
                selectionEnd = contentET.selectionEnd

                if (temp!!.length > num) {

                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    contentET.text = s
                    contentET.setSelection(tempSelection)
                }
            }

        })

    }

    /**
     * The add_Iv icon and the footer icon both lead to the permission check, while addPic_LLT only
     * reveals the image area.
     */
    @OnClick(R.id.back_RL, R.id.add_STV, R.id.add_Iv, R.id.addPic_LLT)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.add_STV -> add()
            R.id.add_Iv -> jurisdiction()
            R.id.addPic_LLT -> addPic()
        }
    }

    private fun addPic() {
        imgRL.visibility = View.VISIBLE
    }


    private fun selectPicture(maxNum: Int, requestCode: Int) {
        // Only images can be picked; compress(true) is what fills compressPath, which is later
        // stored and uploaded.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()) // 全部ofAll()、图片ofImage()、视频ofVideo()和音频ofAudio()
            .maxSelectNum(maxNum) // 最大图片选择数量
            .compress(true) // 压缩
            .forResult(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //Result 返回
        if (resultCode == Activity.RESULT_OK){
            when (requestCode) {
                100 -> {
                    var selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    var resultList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)

                    val size: Int = resultList.size

                    // Each returned item's compressPath becomes a new PictureModel appended after
                    // the pictures already picked.
                    for (i in 0 until size) {
                        var media: LocalMedia = selectList.get(i)
                        var compressPath = media.compressPath
                        val imgUri = Uri.fromFile(File(compressPath))
                        if (imgUri != null) {
                            val photoModel = PictureModel()
                            photoModel.compressPath = compressPath
                            picList.add(photoModel)
                        }
                    }

                    // A full refresh, because several items may have been appended at once.
                    addConsultPicAdp!!.notifyDataSetChanged()

                    // Footer hidden once the limit is reached, e.g. 3 picked earlier plus 2 now
                    // gives 5, so the add button disappears.
                    if (picList.size < picNum) {
                        addPicRL!!.visibility = View.VISIBLE
                        addPicIv!!.visibility = View.VISIBLE
                    } else {
                        addPicRL!!.visibility = View.GONE
                        addPicIv!!.visibility = View.GONE
                    }

                    setPicLayout()
                }
            }
        }

    }

    /**
     * Switches between the empty-state block and the grid by picList size; addIv stays hidden in
     * both cases.
     */
    private fun setPicLayout() {

        if (picList.size == 0) {
            picList.clear()
            addIv.visibility = View.GONE
            imgRv.visibility = View.GONE
            addPicLLT.visibility = View.VISIBLE
        } else {
            addIv.visibility = View.GONE
            imgRv.visibility = View.VISIBLE
            addPicLLT.visibility = View.GONE
        }
    }

    private fun add() {

        // Fields are checked in the order title, content, phone; the first empty one shows its
        // toast and stops the submission.
        if (StringTools.isEmpty(inputET.text.toString())) {
            showToast("请输入标题")
            return
        }

        val title = inputET.text.toString()


        if (StringTools.isEmpty(contentET.text.toString())) {
            showToast("请输入内容")
            return
        }
        val content = contentET.text.toString()

        if (StringTools.isEmpty(phoneET.text.toString())) {
            showToast("请输入手机号")
            return
        }
        val telephone = phoneET.text.toString()

        val saveMyAppQuestion = SaveMyAppQuestion()

        saveMyAppQuestion.title = title

        saveMyAppQuestion.content = content

        saveMyAppQuestion.telephone = telephone

        // With pictures, submission waits for the upload so that the payload can carry the server
        // URLs; without pictures the JSON is posted at once.
        if (picList.size > 0) {

            val fileList = ArrayList<File>()
            for (i in 0 until picList.size) {

                // Each file is built from the compressed copy's path, not the original picked
                // file.
                val file = File(picList.get(i).compressPath)
                fileList.add(file)
            }

            if (fileList.size > 0) {
                showLoadDialog()
                ApiTools.filesUpload(this, fileList, object : StringCallback() {

                    override fun onSuccess(response: Response<String>) {
                        // The dialog is dismissed first, so it closes on every branch below,
                        // including the early returns.
                        dismissLoadDialog()
                        val jsonData = response.body()
                        val bean = HttpCodeUtils.analysis(jsonData)
                        if (!bean.isJson) {
                            showToast(bean.msg)
                            return
                        }
                        // Success is detected by this exact string code; any other code goes to
                        // showErrorCode.
                        if (bean.code == "00000000") {
                            //成功
                            val model: UploadImgFileModel = mGson!!.fromJson(jsonData, UploadImgFileModel::class.java)

                            // addJson is reached only when the upload response holds at least one
                            // image entry; otherwise no submission happens.
                            if (model.data != null) {
                                //图片保存集合
                                var imageList = ArrayList<SaveMyAppQuestion.ImageListDTO>()
                                if (model.data.size > 0) {
                                    for (i in 0 until model.data.size) {
                                        //承载的类
                                        val imageListDTO = SaveMyAppQuestion.ImageListDTO()
                                        //保存路径
                                        imageListDTO.url = model.data.get(i).url
                                        //展示路径
                                        imageListDTO.previewUrl =
                                            model.data.get(i).previewUrl

                                        imageList.add(imageListDTO)
                                    }
                                }
                                if (imageList.size > 0) {
                                    saveMyAppQuestion.imageList = imageList
                                    //调用提交
                                    addJson(mGson!!.toJson(saveMyAppQuestion))
                                }
                            }
                        } else {
                            showErrorCode(bean.code, bean.msg)
                        }
                    }

                    // Transport failures close the dialog and show the response message; no
                    // submission follows.
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        dismissLoadDialog()
                        showToast(response.message())
                    }
                })
            }
        } else {
            addJson(mGson!!.toJson(saveMyAppQuestion))
        }
    }

    /**
     * Posts the serialized SaveMyAppQuestion. On the success code it shows a toast, posts a
     * MsgEventTools event on the default EventBus and finishes the activity; other codes and
     * errors leave the screen open.
     */
    private fun addJson(json: String) {
        showLoadDialog()
        ApiTools.addConsult(this, json, object : StringCallback() {

            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val jsonData = response.body()
                val bean = HttpCodeUtils.analysis(jsonData)
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                if (bean.code == "00000000") {
                    //成功
                    showToast("发布咨询成功!")
                    //发送消息
                    val tools = MsgEventTools()
                    // The who field names this screen, so EventBus subscribers can tell which
                    // screen sent the event.
                    tools.who = "AddConsultAty"
                    EventBus.getDefault().post(tools)
                    finish()
                } else {
                    showErrorCode(bean.code, bean.msg)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }


}
