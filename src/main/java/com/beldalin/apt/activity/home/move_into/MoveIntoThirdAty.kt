/*
 * Collects certificate photos for a move-in application, then takes the application through a
 * declaration dialog and an SMS code check before sending it. There are four picture groups:
 * graduation, education, labor contract and other certificates. Each group pairs a mutable list
 * with an AddPictureAdapter, a footer add button and a count cap. Picking images asks for camera
 * permission, opens PictureSelector, uploads the compressed files and appends the returned preview
 * URLs to whichever group selectImgType names. On submit the lists are joined into comma-separated
 * URL strings on a UserApplyMoveInto, serialized into jsonMap, and the declaration, SMS send, SMS
 * check and apply request run in that order. Each step is started by the previous step's button or
 * success callback.
 */
package com.beldalin.apt.activity.home.move_into

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import butterknife.BindView
import butterknife.OnClick

import com.coorchice.library.SuperTextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.web.WebFactoryAty
import com.beldalin.apt.adapter.AddPictureAdapter
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.UploadImgFileModel
import com.beldalin.apt.model.add_img.PictureModel
import com.beldalin.apt.model.move_into.UserApplyMoveInto
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.RequiredTextView
import com.beldalin.apt.widget.dialog.AlertDialogTools
import com.yanzhenjie.alertdialog.AlertDialog
import com.zyyoona7.popup.EasyPopup

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * @description: 填写入住信息
 */
class MoveIntoThirdAty : BaseAty() {
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    /**
     * Its label is replaced in getLayoutData, so the layout's own text for this field never shows.
     */
    @BindView(R.id.xueXin_RTV)
    lateinit var xueXinRTV: RequiredTextView

    /**
     * Placeholder shown while the graduation list is empty; tapping it starts the same pick flow
     * as the footer add button, and the set*Layout methods swap it with graduationRv.
     */
    @BindView(R.id.graduation_Iv)
    lateinit var graduationIv: ImageView

    @BindView(R.id.graduation_Rv)
    lateinit var graduationRv: RecyclerView

    @BindView(R.id.edu_Iv)
    lateinit var eduIv: ImageView

    @BindView(R.id.edu_Rv)
    lateinit var eduRv: RecyclerView

    /**
     * Hidden in getLayoutData when the incoming application says the user is not employed, which
     * takes the labor contract picker out of view.
     */
    @BindView(R.id.ld_LLT)
    lateinit var ldLLT: LinearLayout

    @BindView(R.id.laborContract_RTV)
    lateinit var laborContractRTV: RequiredTextView

    @BindView(R.id.labor_Iv)
    lateinit var laborIv: ImageView

    @BindView(R.id.labor_Rv)
    lateinit var laborRv: RecyclerView

    @BindView(R.id.enclosure_Iv)
    lateinit var enclosureIv: ImageView

    @BindView(R.id.enclosure_Rv)
    lateinit var enclosureRv: RecyclerView

    //本科毕业证
    var graduationList: MutableList<PictureModel> = mutableListOf()
    /**
     * Adapter over graduationList itself, so the adapter and this activity read and change the
     * same list instance.
     */
    var graduationAdp: AddPictureAdapter? = null
    /**
     * Container and add button from the footer inflated in selGraduatePic; they are hidden once
     * graduationList reaches graduationNum and shown again when it drops below.
     */
    var graduationAddRL: RelativeLayout? = null
    var graduationAddIv: ImageView? = null
    /**
     * Cap on graduation pictures: picking asks for at most graduationNum minus the current size,
     * for example 2 - 1 = 1 more image.
     */
    var graduationNum: Int = 2

    //学历证明
    var eduList: MutableList<PictureModel> = mutableListOf()
    var eduAdp: AddPictureAdapter? = null
    var eduAddRL: RelativeLayout? = null
    var eduAddIv: ImageView? = null
    /**
     * Cap of one education picture, so after one upload the footer add button is hidden.
     */
    var eduNum: Int = 1

    //劳动合同
    var laborList: MutableList<PictureModel> = mutableListOf()
    var laborAdp: AddPictureAdapter? = null
    var laborAddRL: RelativeLayout? = null
    var laborAddIv: ImageView? = null
    /**
     * Cap of five labor contract pictures, used both for the picker limit and for hiding the
     * footer add button.
     */
    var laborNum: Int = 5

    //其他证书
    var enclosureList: MutableList<PictureModel> = mutableListOf()
    var enclosureAdp: AddPictureAdapter? = null
    var enclosureAddRL: RelativeLayout? = null
    var enclosureAddIv: ImageView? = null
    /**
     * Cap of three other-certificate pictures, applied the same way as the other caps.
     */
    var enclosureNum: Int = 3

    /**
     * Cached copy of the launching intent, read only in getLayoutData.
     */
    var getIntent: Intent? = null
    /**
     * Set from the "isWho" extra; only the value "MoveIntoSecondAty" makes getLayoutData read the
     * serialized application.
     */
    var isWho: String? = null
    /**
     * Non-cancelable dialog built once in initSmsDialog and shown from the declaration dialog's
     * confirm button.
     */
    var smsDialog: Dialog? = null
    var popPhoneTv: TextView? = null
    var getCodeSTV: SuperTextView? = null
    var popCodeET: EditText? = null
    var popSureSTV: SuperTextView? = null
    var timerUtils: TimerUtils? = null
    var popPhone: String = ""
    /**
     * Application carried over from the previous screen, or a fresh empty one when it is not
     * passed; submit writes the joined URL strings into it.
     */
    var userApply = UserApplyMoveInto()
    /**
     * JSON of userApply built at the end of submit and sent by addApplyMsg after the SMS check
     * passes; the local map in checkCurrencySms shadows it and leaves it untouched.
     */
    var jsonMap: String = ""
    /**
     * Group name for the pending pick, set in jurisdiction and read in the upload callback to
     * decide which list gets the returned URLs; a newer pick overwrites it.
     */
    var selectImgType: String = ""
    /**
     * Tooltip popup built once in initShowTip and reused for every tip, with only popTipTv's text
     * changing.
     */
    var easyPopup: EasyPopup? = null
    var popTipTv: TextView? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_move_into_third
    }

    /**
     * The four sel*Pic calls must come before getLayoutData, because prefilling uses the adapters
     * and footer views they create; with the order swapped the non-null assertions there would
     * throw.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "入住申请"
        selGraduatePic()
        selEducationPic()
        selLaborPic()
        selEnclosurePic()
        getLayoutData()
        // Builds the SMS dialog and its timer ahead of time, since showPromise and getCurrencySms
        // use them through non-null assertions.
        initSmsDialog()
        initShowTip()
    }

    /**
     * The popup has no per-show setup; showTipPop fills popTipTv and anchors the same popup each
     * time.
     */
    private fun initShowTip() {
        val view = LayoutInflater.from(this).inflate(R.layout.pop_move_show_tip_layout, null)
        popTipTv = view.findViewById(R.id.pop_tip_Tv)
        easyPopup = EasyPopup.create()
            .setContentView(view)
            .setAnimationStyle(R.style.TopPopAnim)
            .setOnViewListener { _, _ -> }
            .setFocusAndOutsideEnable(true)
            .apply()
    }

    /**
     * Prefills each group from comma-separated URL strings on the incoming application. A group
     * with a string shows its list and hides the add footer once the cap is met; a group without
     * one shows its placeholder image.
     */
    private fun getLayoutData() {
        xueXinRTV.setTextValue("学历证明(学信网学历证明/教育部留学学历证明)", false)
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("MoveIntoSecondAty" == isWho) {
                // The cast fails with an exception if the "userBean" extra is missing or of
                // another type, so the previous screen must send it along with this isWho value.
                userApply =
                    getIntent!!.getSerializableExtra("userBean") as UserApplyMoveInto
                // For the not-employed status the whole labor section is hidden and its label is
                // rewritten.
                if (!StringTools.isEmpty(userApply.employmentStatus)) {
                    if (userApply.employmentStatus == "未就业") {
                        ldLLT.visibility = View.GONE
                        laborContractRTV.setTextValue("劳动合同上传（共1张）", false)
                    }
                }

                if (!StringTools.isEmpty(userApply.degreeCertUrl)){
                    val degreeCertUrl = userApply.degreeCertUrl
                    // getImgList splits the stored string, for example "u1,u2" into two
                    // preview-only PictureModel entries.
                    val imgList = getImgList(degreeCertUrl!!)
                    graduationList.addAll(imgList)
                    if (graduationList.size > 0) {
                        graduationAdp!!.notifyDataSetChanged()
                    }
                    // When the stored string already holds at least the cap, such as two
                    // graduation URLs, the add footer is hidden so no more can be picked.
                    if (graduationList.size >= graduationNum) {
                        graduationAddRL!!.visibility = View.GONE
                        graduationAddIv!!.visibility = View.GONE
                    }
                    graduationIv.visibility = View.GONE
                    graduationRv.visibility = View.VISIBLE
                }else{
                    graduationIv.visibility = View.VISIBLE
                    graduationRv.visibility = View.GONE
                }

                if (!StringTools.isEmpty(userApply.academicCertUrl)){
                    eduIv.visibility = View.GONE
                    eduRv.visibility = View.VISIBLE
                    val academicCertUrl = userApply.academicCertUrl
                    val imgList = getImgList(academicCertUrl!!)
                    eduList.addAll(imgList)
                    if (eduList.size > 0) {
                        eduAdp!!.notifyDataSetChanged()
                    }
                    if (eduList.size >= eduNum) {
                        eduAddRL!!.visibility = View.GONE
                        eduAddIv!!.visibility = View.GONE
                    }
                }else{
                    eduIv.visibility = View.VISIBLE
                    eduRv.visibility = View.GONE
                }

                if (!StringTools.isEmpty(userApply.laborContractUrl)){
                    laborIv.visibility = View.GONE
                    laborRv.visibility = View.VISIBLE
                    val laborContractUrl = userApply.laborContractUrl
                    val imgList = getImgList(laborContractUrl!!)
                    laborList.addAll(imgList)
                    if (laborList.size > 0) {
                        laborAdp!!.notifyDataSetChanged()
                    }
                    if (laborList.size >= laborNum) {
                        laborAddRL!!.visibility = View.GONE
                        laborAddIv!!.visibility = View.GONE
                    }
                }else{
                    laborIv.visibility = View.VISIBLE
                    laborRv.visibility = View.GONE
                }

                if (!StringTools.isEmpty(userApply.otherCertUrl)){
                    enclosureIv.visibility = View.GONE
                    enclosureRv.visibility = View.VISIBLE
                    val otherCertUrl = userApply.otherCertUrl
                    val imgList = getImgList(otherCertUrl!!)
                    enclosureList.addAll(imgList)
                    if (enclosureList.size > 0) {
                        enclosureAdp!!.notifyDataSetChanged()
                    }
                    if (enclosureList.size >= enclosureNum) {
                        enclosureAddRL!!.visibility = View.GONE
                        enclosureAddIv!!.visibility = View.GONE
                    }
                }else{
                    enclosureIv.visibility = View.VISIBLE
                    enclosureRv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Turns a comma-separated URL string into PictureModel entries with only a preview URL set.
     * The string is first stripped of one trailing comma, so "a,b," gives two entries, "a,b", and
     * a string without commas gives one entry holding the whole string.
     */
    private fun getImgList(imageURL: String): MutableList<PictureModel> {
        var imgUrlList: MutableList<PictureModel> = mutableListOf()
        var imgUrl = imageURL
        // drop a trailing comma before splitting
        if (imgUrl.takeLast(1) == ",") imgUrl =
            imgUrl.substring(0, imgUrl.length - 1)
        if (imgUrl.contains(",")) {
            // The string is split again on each pass and the i-th part is taken, so each entry
            // gets one URL in order.
            for (i in imgUrl.split(",").indices) {
                var model = PictureModel()
                model.setPreviewUrl(imgUrl.split(",")[i])
                imgUrlList.add(model)
            }
        } else {
            var model = PictureModel()
            model.setPreviewUrl(imgUrl)
            imgUrlList.add(model)
        }
        return imgUrlList
    }

    /**
     * Sets up the graduation row as a horizontal list with an add footer. Deletes are routed
     * through delPictureFile and taps on the add button through jurisdiction, both with the
     * "graduated" type.
     */
    private fun selGraduatePic() {
        (graduationRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val context = this@MoveIntoThirdAty
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        graduationRv.layoutManager = linearLayoutManager
        // The adapter is handed graduationList itself, not a copy, so later additions only need
        // notifyDataSetChanged.
        graduationAdp = AddPictureAdapter(context, graduationList)
        graduationRv.adapter = graduationAdp
        val inflater = LayoutInflater.from(context)
        // Inflated against the RecyclerView for layout params but not attached; the adapter
        // receives it as its footer.
        val view = inflater.inflate(R.layout.item_add_picture_footer, graduationRv, false)
        graduationAddRL = view.findViewById(R.id.add_RL)
        graduationAddIv = view.findViewById(R.id.item_add_Iv)
        graduationAdp!!.setFooterView(view)
        graduationAdp!!.setDeletePhotoListener(object : AddPictureAdapter.OnDeleteClickListener {
            override fun onDeteleClick(position: Int) {
                // Ignores delete events while the list is empty, so delPictureFile never gets a
                // position for an empty list.
                if (graduationList.size == 0) return
                delPictureFile(position, "graduated")
            }
        })
        graduationAddIv!!.setOnClickListener {
            jurisdiction("graduated")
        }
    }

    /**
     * Same setup as selGraduatePic for the education group, with the "educational" type.
     */
    private fun selEducationPic() {
        (eduRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val context = this@MoveIntoThirdAty
        var linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        eduRv.layoutManager = linearLayoutManager
        eduAdp = AddPictureAdapter(context, eduList)
        eduRv.adapter = eduAdp
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_add_picture_footer, eduRv, false)
        eduAddRL = view.findViewById(R.id.add_RL)
        eduAddIv = view.findViewById(R.id.item_add_Iv)
        eduAdp!!.setFooterView(view)
        eduAdp!!.setDeletePhotoListener(object : AddPictureAdapter.OnDeleteClickListener {
            override fun onDeteleClick(position: Int) {
                if (eduList.size == 0) return
                delPictureFile(position, "educational")
            }

        })
        eduAddIv!!.setOnClickListener {
            jurisdiction("educational")
        }
    }

    /**
     * Same wiring as the other groups, but the labor contract pictures are laid out in a
     * four-column grid instead of a horizontal row.
     */
    private fun selLaborPic() {
        (laborRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val context = this@MoveIntoThirdAty
        val linearLayoutManager1 = LinearLayoutManager(context)
        linearLayoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        val gridLayoutManager = GridLayoutManager(context, 4)
        laborRv.layoutManager = gridLayoutManager
        laborAdp = AddPictureAdapter(context, laborList)
        laborRv.adapter = laborAdp
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_add_picture_footer, laborRv, false)
        laborAddRL = view.findViewById(R.id.add_RL)
        laborAddIv = view.findViewById(R.id.item_add_Iv)
        laborAdp!!.setFooterView(view)
        laborAdp!!.setDeletePhotoListener(object : AddPictureAdapter.OnDeleteClickListener {
            override fun onDeteleClick(position: Int) {
                if (laborList.size == 0) return
                delPictureFile(position, "laborContract")
            }
        })
        laborAddIv!!.setOnClickListener {
            jurisdiction("laborContract")
        }
    }

    /**
     * Same horizontal setup for the other-certificate group, with the "enclosure" type.
     */
    private fun selEnclosurePic() {
        (enclosureRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val context = this@MoveIntoThirdAty
        val linearLayoutManager3 = LinearLayoutManager(context)
        linearLayoutManager3.orientation = LinearLayoutManager.HORIZONTAL
        enclosureRv.layoutManager = linearLayoutManager3
        enclosureAdp = AddPictureAdapter(context, enclosureList)
        enclosureRv.adapter = enclosureAdp
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_add_picture_footer, enclosureRv, false)
        enclosureAddRL = view.findViewById(R.id.add_RL)
        enclosureAddIv = view.findViewById(R.id.item_add_Iv)
        enclosureAdp!!.setFooterView(view)
        enclosureAdp!!.setDeletePhotoListener(object : AddPictureAdapter.OnDeleteClickListener {
            override fun onDeteleClick(position: Int) {
                if (enclosureList.size == 0) return
                delPictureFile(position, "enclosure")
            }
        })
        enclosureAddIv!!.setOnClickListener {
            jurisdiction("enclosure")
        }
    }

    /**
     * Handles a delete for one group. After the adapter's removeData, the size is checked against
     * the cap to bring back the add footer, and the placeholder is restored if the group is now
     * empty. For example, removing one of two graduation pictures leaves 1 < 2 and shows the add
     * button again.
     */
    private fun delPictureFile(pos: Int, type: String) {
        if ("graduated" == type) {
            graduationAdp!!.removeData(pos)
            if (graduationList.size < graduationNum) {
                graduationAddRL!!.visibility = View.VISIBLE
                graduationAddIv!!.visibility = View.VISIBLE
            }
            setGraduationLayout()
        }
        if ("educational" == type) {
            eduAdp!!.removeData(pos)
            if (eduList.size < eduNum) {
                eduAddRL!!.visibility = View.VISIBLE
                eduAddIv!!.visibility = View.VISIBLE
            }
            setEduLayout()
        }
        if ("laborContract" == type) {
            laborAdp!!.removeData(pos)
            if (laborList.size < laborNum) {
                laborAddRL!!.visibility = View.VISIBLE
                laborAddIv!!.visibility = View.VISIBLE
            }
            setLaborLayout()
        }
        if ("enclosure" == type) {
            enclosureAdp!!.removeData(pos)
            if (enclosureList.size < enclosureNum) {
                enclosureAddRL!!.visibility = View.VISIBLE
                enclosureAddIv!!.visibility = View.VISIBLE
            }
            setEnclosureLayout()
        }
    }

    /**
     * Asks for camera permission before opening the picker. On grant it records the group in
     * selectImgType and computes how many more images fit; on refusal it only shows a toast.
     */
    private fun jurisdiction(type: String) {
        RxPermissions(this).request(Manifest.permission.CAMERA)
            .subscribe({ granted ->
                if (granted) {
                    selectImgType = type
                    // Stays 0 for a type string that matches none of the four groups.
                    var picNum = 0
                    if (type == "graduated") {
                        // Remaining slots: cap minus current count, for example 5 - 3 = 2 for a
                        // labor group holding three pictures.
                        picNum = graduationNum - graduationList.size
                    }
                    if (type == "educational") {
                        picNum = eduNum - eduList.size
                    }
                    if (type == "laborContract") {
                        picNum = laborNum - laborList.size
                    }
                    if (type == "enclosure") {
                        picNum = enclosureNum - enclosureList.size
                    }
                    // Request code 100 is the one onActivityResult checks for.
                    selectPicture(picNum, 100)
                } else {
                    showToast(getResources().getString(R.string.string_camera_permission))
                }
            })
    }

    /**
     * Opens the gallery for images only, limited to picNum selections, with compression on so each
     * result carries a compressPath.
     */
    private fun selectPicture(picNum: Int, requestCode: Int) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(picNum)
            .compress(true)
            .forResult(requestCode)
    }

    /**
     * @description 图片选择回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the picker's request code 100 are handled; other codes fall through to
        // the base class.
        if (requestCode == 100) {
            var listPicture: MutableList<PictureModel> = mutableListOf()
            // The same result is read twice, and the loop bounds come from one list while items
            // are taken from the other.
            val selectList = PictureSelector.obtainMultipleResult(data)
            val obtainMultipleResult =
                PictureSelector.obtainMultipleResult(data)
            for (i in 0 until obtainMultipleResult.size) {
                val media = selectList[i]
                // The compressed file path is used rather than the original, matching the
                // compress(true) setting in selectPicture.
                val path = media.compressPath
                val uriPicture = Uri.fromFile(File(path))
                if (uriPicture != null) {
                    val pictureUrl = PictureModel()
                    pictureUrl.setCompressPath(path)
                    listPicture.add(pictureUrl)
                }
            }
            // Upload starts only when at least one picture was collected, so a cancelled pick does
            // nothing more.
            if (listPicture.size > 0) {
                classifyList(listPicture)
            }
        }
    }

    /**
     * Uploads the picked files in one request. On the success code it appends each returned
     * preview URL to the group named by selectImgType, refreshes that adapter, hides the add
     * footer once the cap is reached and swaps the placeholder for the list.
     */
    private fun classifyList(list: List<PictureModel>) {
        var fileList: MutableList<File> = mutableListOf()
        if (list.size > 0) {
            for (i in list.indices) {
                fileList.add(File(list[i].getCompressPath()))
            }
        }
        if (fileList.size > 0) {
            // The load dialog is dismissed in both onSuccess and onError, so every finished
            // request closes it.
            showLoadDialog()
            ApiTools.filesUpload(this, fileList, object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    dismissLoadDialog()
                    val body = response!!.body()
                    val analysis = HttpCodeUtils.analysis(body)
                    if (analysis.isJson) {
                        // Only this exact code string counts as success; other codes go to
                        // showErrorCode, and a non-JSON body shows analysis.msg.
                        if (analysis.code == "00000000") {
                            val model = mGson!!.fromJson(body, UploadImgFileModel::class.java)
                            // An empty or missing data list leaves all groups unchanged.
                            if (model.data != null && model.data.size > 0) {
                                if (selectImgType == "graduated") {
                                    for (i in model.data.indices) {
                                        val picUrl = PictureModel()
                                        picUrl.setPreviewUrl(model.data[i].getPreviewUrl())
                                        graduationList.add(picUrl)
                                    }
                                    graduationAdp!!.notifyDataSetChanged()
                                    // Shows or hides the footer from the new size; for example,
                                    // two graduation URLs reach the cap of 2 and hide the add
                                    // button.
                                    if (graduationList.size < graduationNum) {
                                        graduationAddRL!!.visibility = View.VISIBLE
                                        graduationAddIv!!.visibility = View.VISIBLE
                                    } else {
                                        graduationAddRL!!.visibility = View.GONE
                                        graduationAddIv!!.visibility = View.GONE
                                    }
                                    setGraduationLayout()
                                }
                                if (selectImgType == "educational") {
                                    for (i in model.data.indices) {
                                        val picUrl = PictureModel()
                                        picUrl.setPreviewUrl(model.data[i].getPreviewUrl())
                                        eduList.add(picUrl)
                                    }
                                    eduAdp!!.notifyDataSetChanged()
                                    if (eduList.size < eduNum) {
                                        eduAddRL!!.visibility = View.VISIBLE
                                        eduAddIv!!.visibility = View.VISIBLE
                                    } else {
                                        eduAddRL!!.visibility = View.GONE
                                        eduAddIv!!.visibility = View.GONE
                                    }
                                    setEduLayout()
                                }
                                if (selectImgType == "laborContract") {
                                    for (i in model.data.indices) {
                                        val picUrl = PictureModel()
                                        picUrl.setPreviewUrl(model.data[i].getPreviewUrl())
                                        laborList.add(picUrl)
                                    }
                                    laborAdp!!.notifyDataSetChanged()
                                    if (laborList.size < laborNum) {
                                        laborAddRL!!.visibility = View.VISIBLE
                                        laborAddIv!!.visibility = View.VISIBLE
                                    } else {
                                        laborAddRL!!.visibility = View.GONE
                                        laborAddIv!!.visibility = View.GONE
                                    }
                                    setLaborLayout()
                                }
                                if (selectImgType == "enclosure") {
                                    for (i in model.data.indices) {
                                        val picUrl = PictureModel()
                                        picUrl.setPreviewUrl(model.data[i].getPreviewUrl())
                                        enclosureList.add(picUrl)
                                    }
                                    enclosureAdp!!.notifyDataSetChanged()
                                    if (enclosureList.size < enclosureNum) {
                                        enclosureAddRL!!.visibility = View.VISIBLE
                                        enclosureAddIv!!.visibility = View.VISIBLE
                                    } else {
                                        enclosureAddRL!!.visibility = View.GONE
                                        enclosureAddIv!!.visibility = View.GONE
                                    }
                                    setEnclosureLayout()
                                }
                            }
                        } else {
                            showErrorCode(analysis.code, analysis.msg)
                        }
                    } else {
                        showToast(analysis.msg)
                    }
                }

                // The failure message comes from the response; the non-null assertion means a null
                // response would throw here.
                override fun onError(response: Response<String?>?) {
                    super.onError(response)
                    dismissLoadDialog()
                    showToast(response!!.message())
                }
            })
        }
    }

    /**
     * Shows the placeholder image instead of the list when the group is empty, otherwise the list.
     * It is called after every delete and upload so the two views always match the list state.
     */
    private fun setGraduationLayout() {
        if (graduationList.size == 0) {
            graduationList.clear()
            graduationIv.visibility = View.VISIBLE
            graduationRv.visibility = View.GONE
        } else {
            graduationIv.visibility = View.GONE
            graduationRv.visibility = View.VISIBLE
        }
    }

    private fun setEduLayout() {
        if (eduList.size == 0) {
            eduList.clear()
            eduIv.visibility = View.VISIBLE
            eduRv.visibility = View.GONE
        } else {
            eduIv.visibility = View.GONE
            eduRv.visibility = View.VISIBLE
        }
    }

    private fun setLaborLayout() {
        if (laborList.size == 0) {
            laborList.clear()
            laborIv.visibility = View.VISIBLE
            laborRv.visibility = View.GONE
        } else {
            laborIv.visibility = View.GONE
            laborRv.visibility = View.VISIBLE
        }
    }

    private fun setEnclosureLayout() {
        if (enclosureList.size == 0) {
            enclosureList.clear()
            enclosureIv.visibility = View.VISIBLE
            enclosureRv.visibility = View.GONE
        } else {
            enclosureIv.visibility = View.GONE
            enclosureRv.visibility = View.VISIBLE
        }
    }

    /**
     * Click handlers bound through ButterKnife. The placeholder images start the same pick flow as
     * the footer add buttons; back and previous-step both close this screen without saving.
     */
    @OnClick(
        R.id.back_RL, R.id.graduation_Iv,
        R.id.edu_Iv, R.id.labor_Iv, R.id.enclosure_Iv, R.id.xlTip_RL, R.id.byTip_RL,
        R.id.previous_Step_STV, R.id.sure_STV
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
            R.id.graduation_Iv -> {
                jurisdiction("graduated")
            }
            R.id.edu_Iv -> {
                jurisdiction("educational")
            }
            R.id.labor_Iv -> {
                jurisdiction("laborContract")
            }
            R.id.enclosure_Iv -> {
                jurisdiction("enclosure")
            }
            R.id.xlTip_RL -> {
                // Tip texts are shown in the shared popup anchored to the tapped view.
                showTipPop(view,"至少上传首页和签字盖章页\n"+" 本科实习期人员请上传单位实习证明")
            }
            R.id.byTip_RL -> {
                showTipPop(view,"本科实习期人员请上传学生证")
            }
            R.id.previous_Step_STV -> {
                finish()
            }
            R.id.sure_STV -> {
                submit()
            }
        }
    }

    /**
     * Fills the shared popup with the tip and shows it next to the anchor. The horizontal offset
     * is a third of the screen width, for example 1080 / 3 = 360 pixels.
     */
    private fun showTipPop(view:View,tip:String){
        popTipTv!!.text = tip
        val offsetY = (view.height-view.height)/2
        easyPopup!!.showAtAnchorView(
            view,
            2, 3,
            resources.displayMetrics.widthPixels / 3 , offsetY
        )
    }

    /**
     * Validates the groups and writes joined URL strings into userApply in a fixed order.
     * Graduation pictures are required, education pictures are required when eduStatus holds, and
     * labor pictures are required when employed. Any failed check shows a toast and returns before
     * jsonMap is built and the declaration dialog opens.
     */
    private fun submit() {
        if (graduationList.size == 0) {
            showToast("请上传您的毕业证书/学位证书")
            return
        }
        // Each URL is followed by a comma and the last character is cut off, so ["a", "b"] becomes
        // "a,b"; the empty check above keeps the cut from running on an empty buffer.
        var xlSB = StringBuffer()
        for (i in graduationList.indices) {
            xlSB.append(graduationList[i].getPreviewUrl())
            xlSB.append(",")
        }
        var urlXl = xlSB.toString().substring(0, xlSB.toString().length - 1)
        userApply.degreeCertUrl = urlXl

        // Because && binds tighter than ||, this is true when a degree is set, or when education
        // is none of the four listed levels. For example, no degree and education "高中" gives
        // false, so education pictures become optional.
        var eduStatus = false
        if (!StringTools.isEmpty(userApply.degree)
            || "小学" != userApply.education && "初中" != userApply.education
            && "高中" != userApply.education && "大专" != userApply.education
        ) {
            eduStatus = true
        }
        if (eduList.size == 0 && eduStatus) {
            showToast("请上传学历证书")
            return
        }
        // When no education pictures remain, the field is cleared to null, so a value carried over
        // from the previous screen is not sent.
        if (eduList.size > 0) {
            var eduSB = StringBuffer()
            for (i in eduList.indices) {
                eduSB.append(eduList[i].getPreviewUrl())
                eduSB.append(",")
            }
            var urlEdu = eduSB.toString().substring(0, eduSB.toString().length - 1)
            userApply.academicCertUrl = urlEdu
        } else {
            userApply.academicCertUrl = null
        }

        // "1" marks an employed applicant with no labor pictures and blocks submission; "2" means
        // the URLs were joined. Any other employment status leaves laborContractUrl as it came in.
        var laborStatus: String? = null
        if (!StringTools.isEmpty(userApply.employmentStatus)) {
            if (userApply.employmentStatus == "已就业") {
                if (laborList.size == 0) {
                    laborStatus = "1"
                } else {
                    var laborSB = StringBuffer()
                    for (i in laborList.indices) {
                        laborSB.append(laborList[i].getPreviewUrl())
                        laborSB.append(",")
                    }
                    var urlLaborStatus =
                        laborSB.toString().substring(0, laborSB.toString().length - 1)
                    userApply.laborContractUrl = urlLaborStatus
                    laborStatus = "2"
                }
            }
        }
        if ("1" == laborStatus) {
            showToast("请上传您的劳动合同")
            return
        }

        // Other certificates are optional; with none, the field is set to null instead of keeping
        // a prefilled value.
        if (enclosureList.size > 0) {
            var encloSB = StringBuffer()
            for (i in enclosureList.indices) {
                encloSB.append(enclosureList[i].getPreviewUrl())
                encloSB.append(",")
            }
            var urlEnclo = encloSB.toString().substring(0, encloSB.toString().length - 1)
            userApply.otherCertUrl = urlEnclo
        } else {
            userApply.otherCertUrl = null
        }
        // Serialized only after every check has passed, so addApplyMsg always sends the state from
        // the last successful submit.
        jsonMap = mGson!!.toJson(userApply)
        // The declaration dialog comes next; the SMS steps run only from its confirm button.
        showPromise()
    }

    /*申请人个人申明*/
    private fun showPromise() {
        // Builds the declaration dialog with a tick-box image and two links inside one spannable
        // text. Confirming with the box ticked opens the SMS dialog and requests a code;
        // confirming without it only shows a toast.
        var alertDialog: AlertDialog? = null
        val builder = AlertDialog.newBuilder(this)
        val view = LayoutInflater.from(this)
            .inflate(R.layout.item_applicant_promise, null)
        builder.setView(view)
        builder.setCancelable(false)
        // Not cancelable, so it closes only through the cancel or confirm buttons.
        alertDialog = builder.create()
        val window = alertDialog!!.getWindow()
        //设置弹出动画
        window!!.setWindowAnimations(R.style.MyStyle)
        //设置透明背景
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var blackStatus: String? = ""
        var subsidyProtocol: String? = ""

        // The two radio groups write their choice into local variables of this method.
        val is_Black = view.findViewById<RadioGroup>(R.id.black_RG)
        is_Black.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.blackOn_RBtn -> {
                    blackStatus = "是"
                }
                R.id.blackOff_RBtn -> {
                    blackStatus = "否"
                }
            }
        })

        val is_Subsidy = view.findViewById<RadioGroup>(R.id.subsidy_RG)
        is_Subsidy.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.subsidyOn_RBtn -> {
                    subsidyProtocol = "是"
                }
                R.id.subsidyOff_RBtn -> {
                    subsidyProtocol = "否"
                }
            }
        })

        // Agreement state, toggled by the clickable span over the first character and read by the
        // confirm button.
        var is_Agree = false
        //获取个人申明TextView
        val content_Tv = view.findViewById<TextView>(R.id.content_Tv)
        val spanBuilder = SpannableStringBuilder()
        // This single leading space is character 0, which the image span and the toggle span both
        // cover.
        spanBuilder.append(" ")
        spanBuilder.append(" 本人已阅读、理解")
        spanBuilder.append("《太易居人才公寓管理规约》")
        spanBuilder.append("的全部内容，并承诺:\n1.本人未被纳入“失信黑名单”。\n2.本人所提供的全部材料真实有效，且无虚假隐瞒。")
        spanBuilder.append("若本人存在伪造申请材料或隐瞒等欺骗行为，将按照")
        spanBuilder.append("《太易居人才公寓管理规约》")
        spanBuilder.append("相关规定承担责任。")
        // Starts with the unticked image over character 0.
        spanBuilder.setSpan(AlertDialogTools.getImageSpan(this, R.drawable.ic_radio_off), 0, 1, 1)
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Each tap replaces the image over character 0 with the other state and flips
                // is_Agree, then reassigns the text so the TextView redraws with the new image.
                if (is_Agree) {
                    spanBuilder.setSpan(
                        AlertDialogTools.getImageSpan(
                            this@MoveIntoThirdAty,
                            R.drawable.ic_radio_off
                        ), 0, 1, 1
                    )
                    is_Agree = false
                } else {
                    spanBuilder.setSpan(
                        AlertDialogTools.getImageSpan(
                            this@MoveIntoThirdAty,
                            R.drawable.ic_radio_on
                        ), 0, 1, 1
                    )
                    is_Agree = true
                }
                content_Tv.text = spanBuilder
            }

            // An empty updateDrawState keeps the tick box from being drawn in link color or
            // underlined.
            override fun updateDrawState(ds: TextPaint) {}
        }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Range 10 to 23 is the first book title: 1 character for the leading space and 9 for the
        // next piece put it at 10, and its 13 characters end at 23.
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent()
                intent.putExtra("isWho", "MANAGEMENT_PROTOCOL")
                startToAty(WebFactoryAty::class.java, intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.color_FF3491FA)
                ds.isUnderlineText = false

            }
        }, 10, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A second link span with the same behavior, over the range 98 to 111.
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent()
                intent.putExtra("isWho", "MANAGEMENT_PROTOCOL")
                startToAty(WebFactoryAty::class.java, intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.color_FF3491FA)
                ds.isUnderlineText = false

            }
        }, 98, 111, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        content_Tv.text = spanBuilder
        content_Tv.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; the transparent
        // highlight hides the tap highlight.
        content_Tv.movementMethod = LinkMovementMethod.getInstance()

        val cancel_RL = view.findViewById<RelativeLayout>(R.id.cancel_RL)
        cancel_RL.setOnClickListener {
            alertDialog!!.dismiss()
        }

        val sure_STV = view.findViewById<SuperTextView>(R.id.sure_STV)
        sure_STV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                alertDialog!!.dismiss()
                // The SMS dialog is shown first, then a code is requested right away, so the
                // countdown and toast appear while the dialog is open.
                if (is_Agree) {
                    smsDialog!!.show()
                    getCurrencySms()
                } else {
                    showToast("您还未同意相关协议!")
                }
            }
        })
        alertDialog!!.show()
    }

    /*提交审核*/
    private fun addApplyMsg() {
        // Sends jsonMap only after checkCurrencySms has accepted the code. On the success code it
        // posts an event with the "MoveIntoThirdAty" tag, closes this screen and opens
        // ApplySuccessAty; any other code opens ApplyFailedAty with the server message in "type".
        showLoadDialog()
        ApiTools.applyUserMoveInto(this, jsonMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val body = response!!.body()
                val analysis = HttpCodeUtils.analysis(body)
                if (analysis.isJson) {
                    if (analysis.code == "00000000") {
                        try {
                            // The tag lets EventBus subscribers tell which screen finished the
                            // application.
                            val tools = MsgEventTools()
                            tools.setWho("MoveIntoThirdAty")
                            EventBus.getDefault().post(tools)
                            finish()
                            val intent = Intent()
                            intent.putExtra("isWho", "MoveIntoThirdAty")
                            intent.putExtra("type", "success")
                            startToAty(ApplySuccessAty::class.java, intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        val intent = Intent()
                        intent.putExtra("isWho", "MoveIntoThirdAty")
                        intent.putExtra("type",analysis.msg)
                        startToAty(ApplyFailedAty::class.java,intent)
                    }
                } else {
                    showToast(analysis.msg)
                }
            }

            override fun onError(response: Response<String?>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }

        })
    }

    /*初始化短信验证码Dialog*/
    private fun initSmsDialog() {
        // Builds the SMS dialog once and keeps references to its phone text, send button, code
        // field and confirm button. It also creates the 60-second countdown that getCurrencySms
        // starts after each successful send.
        val context: Context = this@MoveIntoThirdAty
        // The phone number comes from stored preferences; if it is empty, getCurrencySms refuses
        // to send and the phone line keeps its layout text.
        popPhone = PreferenceUtils.getMobile(context)
        smsDialog = Dialog(context, R.style.UpdateAppDialog)
        smsDialog!!.setOwnerActivity(this)
        // Neither outside touches nor the back key close it; only the cancel button or confirm
        // does.
        smsDialog!!.setCanceledOnTouchOutside(false)
        smsDialog!!.setCancelable(false)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.pop_sms_code_check, null)
        smsDialog!!.setContentView(view)
        popPhoneTv = view.findViewById(R.id.popPhone_Tv)
        getCodeSTV = view.findViewById(R.id.getCode_STV)
        popCodeET = view.findViewById(R.id.code_ET)
        popSureSTV = view.findViewById(R.id.sure_STV)
        // A 60000 ms countdown with 1000 ms ticks drives the send button's label and enabled
        // state.
        timerUtils = TimerUtils(getCodeSTV!!, 60000, 1000)

        if (!StringTools.isEmpty(popPhone)) {
            popPhoneTv!!.text =
                "已向" + StringTools.hideMobilePhone4(popPhone) + "的手机发送验证码"
        }
        val cancelRL: RelativeLayout = view.findViewById(R.id.cancel_RL)
        cancelRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                smsDialog!!.dismiss()
            }
        })
        // Called once before the watcher is attached, so the confirm button starts disabled and
        // grey while the field is empty.
        popCodeInput()
        popCodeET!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                popCodeInput()
            }

        })
        // Confirm closes the dialog before the check request, so a rejected code needs the
        // declaration flow again to reopen it.
        popSureSTV!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (StringTools.isEmpty(popCodeET!!.text.toString())) {
                    showToast("请输入短信验证码")
                    return
                } else {
                    smsDialog!!.dismiss()
                    checkCurrencySms()
                }
            }
        })
        // Resending calls the same request as the first send; the countdown keeps the button
        // disabled until it finishes.
        getCodeSTV!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                getCurrencySms()
            }
        })
    }

    /**
     * Keeps the confirm button in step with the input: clickable and blue when the code field has
     * text, not clickable and grey when it is empty.
     */
    private fun popCodeInput() {
        if (!StringTools.isEmpty(popCodeET!!.text.toString())) {
            popSureSTV!!.setClickable(true)
            popSureSTV!!.setSolid(
                ToolsUtils.getToolsColor(
                    this@MoveIntoThirdAty,
                    R.color.color_FF3491FA
                )
            )
        } else {
            popSureSTV!!.setClickable(false)
            popSureSTV!!.setSolid(
                ToolsUtils.getToolsColor(this@MoveIntoThirdAty, R.color.color_FFC2C2C2)
            )
        }
    }

    /**
     * Clears the code field, then requests an SMS for popPhone. On the success code it starts the
     * countdown and, when ToolsUtils.autoInput() allows it and the body has a non-empty "data",
     * fills that value into the field with the cursor at its end.
     */
    private fun getCurrencySms() {
        popCodeET!!.setText("")
        if (StringTools.isEmpty(popPhone)) {
            showToast("未获取到手机号码!")
            return
        }
        showLoadDialog()
        ApiTools.getCurrencySMS(this@MoveIntoThirdAty, popPhone, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                // Parsing errors in the body are caught and printed, so a malformed response
                // leaves the dialog as it is.
                try {
                    val body = response!!.body()
                    val analysis = HttpCodeUtils.analysis(body)
                    if (analysis.isJson) {
                        if (analysis.code == "00000000") {
                            timerUtils!!.start()
                            showToast("短信验证码已发送，请注意查收短信!")
                            if (ToolsUtils.autoInput() && JSONObject(body).has("data")) {
                                if (!StringTools.isEmpty(JSONObject(body).getString("data"))) {
                                    popCodeET!!.setText(JSONObject(body).getString("data"))
                                    popCodeET!!.setSelection(
                                        JSONObject(body).getString("data")
                                            .length
                                    )
                                }
                            }
                        } else {
                            showErrorCode(analysis.code, analysis.msg)
                        }
                    } else {
                        showToast(analysis.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String?>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    /*验证短信验证码*/
    private fun checkCurrencySms() {
        // This local map shadows the jsonMap field, so building the check request leaves the
        // application JSON intact.
        var jsonMap = HashMap<String, String>()
        jsonMap.put("telephone", popPhone)
        jsonMap.put("code", popCodeET!!.text.toString())
        jsonMap.put("source", "APP")
        val jsonObject = JSONObject(jsonMap)
        val json = jsonObject.toString()
        showLoadDialog()
        ApiTools.checkCurrencySMS(this@MoveIntoThirdAty, json, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                try {
                    val body = response!!.body()
                    val analysis = HttpCodeUtils.analysis(body)
                    if (analysis.isJson) {
                        // Only an accepted code leads to addApplyMsg; other codes and non-JSON
                        // bodies stop the flow with a message.
                        if (analysis.code == "00000000") {
                            addApplyMsg()
                        } else {
                            showErrorCode(analysis.code, analysis.msg)
                        }
                    } else {
                        showToast(analysis.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String?>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    /**
     * Countdown for the send button, created with a 60000 ms total and 1000 ms steps; inner so it
     * can use the activity's resources.
     */
    inner class TimerUtils(
        var mSmsCode: SuperTextView,
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Disables the button and shows the whole seconds left by integer division, for example
         * 59999 ms shows 59s.
         */
        override fun onTick(millisUntilFinished: Long) {
            mSmsCode.isEnabled = false
            mSmsCode.text = "重发(" + millisUntilFinished / 1000 + "s)"
            mSmsCode.setTextColor(resources.getColor(R.color.color_FFC2C2C2))
        }

        /**
         * Re-enables the button with the send label and blue color once the full time has run out.
         */
        override fun onFinish() {
            mSmsCode.isEnabled = true
            mSmsCode.text = "发送验证码"
            mSmsCode.setTextColor(resources.getColor(R.color.color_FF3491FA))
        }
    }

    /**
     * Dismisses the SMS dialog before the activity is torn down, so its window does not outlive
     * the activity.
     */
    override fun onDestroy() {
        smsDialog?.dismiss()
        super.onDestroy()
        // Cancels the countdown so no later tick or finish callback touches the send button of a
        // destroyed screen.
        if (timerUtils != null) {
            timerUtils!!.cancel()
            timerUtils = null
        }
    }
}
