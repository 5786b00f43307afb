/*
 * Collects a housing provident fund rent withdrawal application and sends it to the server in two
 * steps. On start it fills the applicant's name, ID number and phone from PreferenceUtils, loads
 * the "cardType" and "bankType" dictionaries into two bottom-sheet wheel pickers, and sets up a
 * photo grid for bank card pictures and a single marriage certificate image. Submitting checks the
 * fields in a fixed order, then calls queryAccumulationSeniority; a non-empty imageId in the reply
 * opens FaceDetectAty. The full form is sent by submitAccumulation only after an EventBus message
 * with who "FaceDetectAtySUCCESS" arrives, and it reuses the bankBase64 and imageId saved by the
 * earlier steps.
 */
package com.beldalin.apt.activity.service.accumulate

import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.aigestudio.wheelpicker.WheelPicker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.face.FaceDetectAty
import com.beldalin.apt.adapter.AddRepairPicAdp
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.accumulate.AccumulationFoundBean
import com.beldalin.apt.model.add_img.PictureModel
import com.beldalin.apt.model.dictionary.DictItemsBean
import com.beldalin.apt.model.dictionary.DictionaryModel
import com.beldalin.apt.uitls.DensityUtils
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.ImageUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.RoundedCornersTransform

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 公积金提取申请
 */
class AccumulationFundApplyAty : BaseAty() {

    /**
     * Passed to ToolsUtils.setStatusBar in initParams together with immersionBar.
     */
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.name_Tv)
    lateinit var nameTv: TextView
    @BindView(R.id.idType_Tv)
    lateinit var idTypeTv: TextView
    @BindView(R.id.idNUmber_Tv)
    lateinit var idNUmberTv: TextView
    @BindView(R.id.phone_Tv)
    lateinit var phoneTv: TextView

    /**
     * Fund account password. submitDesc requires it, but it is sent only in submitAccumulation and
     * never in the qualification request.
     */
    @BindView(R.id.accPwd_ET)
    lateinit var accPwdET: EditText

    /**
     * Married switch. Its listener in initParams keeps marriageStatus and spouseIsWt equal ("0" or
     * "1") and shows spouseLLT only while it is checked.
     */
    @BindView(R.id.spouse_CB)
    lateinit var spouseCB: CheckBox
    @BindView(R.id.spouse_LLT)
    lateinit var spouseLLT: LinearLayout
    /**
     * Tapping it picks one marriage certificate image under request code 101. The image is shown
     * here and its Base64 is kept in marriageDataBase64.
     */
    @BindView(R.id.spAddMsg_Iv)
    lateinit var spAddMsgIv: ImageView
    @BindView(R.id.spName_ET)
    lateinit var spNameET: EditText
    @BindView(R.id.spIdType_Tv)
    lateinit var spIdTypeTv: TextView
    @BindView(R.id.spIdCard_ET)
    lateinit var spIdCardET: EditText

    /**
     * Grid of bank card photos built from picList. setPicLayout shows it only while picList is
     * non-empty and shows add_Iv otherwise.
     */
    @BindView(R.id.img_Rv)
    lateinit var imgRv: RecyclerView
    @BindView(R.id.add_Iv)
    lateinit var addIv: ImageView

    @BindView(R.id.bankNum_ET)
    lateinit var bankNumET: EditText
    @BindView(R.id.bankName_Tv)
    lateinit var bankNameTv: TextView
    @BindView(R.id.accountName_ET)
    lateinit var accountNameET: EditText

    /**
     * Agreement box. loadLayout refuses to continue until it is checked.
     */
    @BindView(R.id.select_CB)
    lateinit var selectCB: CheckBox
    @BindView(R.id.agree_Tv)
    lateinit var agreeTv: TextView

    /**
     * Dialog, view and wheel for the spouse ID type, built in initBottomDialog and opened from
     * spIdType_Tv.
     */
    var certTypeDialog: BottomSheetDialog? = null
    var certTypeView: View? = null
    var certTypeWP: WheelPicker? = null
    /**
     * Filled from the "cardType" dictionary in the same order as the wheel's data, so the wheel's
     * current position indexes straight into this list.
     */
    var certTypeList = ArrayList<DictItemsBean>()

    /**
     * Holds dictKey to dictItems from the dictionary reply. If two entries share a key, the later
     * one replaces the earlier.
     */
    var mapList: MutableMap<String, ArrayList<DictItemsBean>> = HashMap()
    /**
     * Filled from the "bankType" dictionary and used as bankWP's data. The position chosen on
     * confirm picks bankType from here.
     */
    var bankList = ArrayList<DictItemsBean>()
    var bankDialog: BottomSheetDialog? = null
    var bankView: View? = null
    var bankWP: WheelPicker? = null

    /**
     * Bank card photos, each with a compressed path and Base64. The list is handed to
     * AddRepairPicAdp when the adapter is built.
     */
    var picList: MutableList<PictureModel> = ArrayList()
    var addRepairPicAdp: AddRepairPicAdp? = null

    var addPicRL: RelativeLayout? = null
    var addPicIv: ImageView? = null

    /**
     * Upper limit on bank card photos. A gallery pick asks for picNum - picList.size, so with one
     * photo held, only one more can be chosen.
     */
    var picNum = 2

    var name: String? = null
    var idCard: String? = null
    var idCardTye: String? = null
    var phone: String? = null
    var marriageStatus = "0"//婚姻状态0-单身1-已婚
    var marriageDataBase64 = ""//结婚证图片base64
    var certType = ""//配偶证件类型
    /**
     * Set together with marriageStatus by the switch listener. It is sent only when marriageStatus
     * is "1".
     */
    var spouseIsWt = "0"
    /**
     * Rebuilt in loadLayout from every picture in picList, then sent as bankCardData in
     * submitAccumulation.
     */
    var bankBase64: String? = null
    var bankType: String? = null
    /**
     * Set from the qualification reply and sent as imageid in the final submission.
     */
    var imageId: String? = null

    /**
     * Read from the launching intent's "isWho" extra when present, and null otherwise.
     */
    var isWho: String? = null
    var getIntent: Intent? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_accumulation_fund_apply
    }

    /**
     * initBottomDialog runs before getQueryDictionary, so certTypeWP and bankWP already exist when
     * the dictionary reply writes data into them with !!.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        addIv.setBackgroundResource(R.drawable.ic_add_pic)
        titleTv.text = "公积金租房提取"
        selectCB.isChecked = false
        addConsultPic()
        setListener()
        initBottomDialog()
        getQueryDictionary()
        setLayoutValue()
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
        }
        // These defaults are set before the listener is attached, so they do not fire it. The form
        // therefore starts unmarried with the spouse fields in whatever visibility the layout
        // gives.
        spouseCB.isChecked = false
        spouseCB.text = "否"
        marriageStatus = "0"
        spouseIsWt = "0"
        // Checking sets both flags to "1", label "是" and shows the spouse block. Unchecking sets
        // both to "0", label "否" and hides it.
        spouseCB.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                marriageStatus = "1"
                spouseIsWt = "1"
                spouseCB.text = "是"
                spouseLLT.visibility = View.VISIBLE
            } else {
                spouseIsWt = "0"
                marriageStatus = "0"
                spouseCB.text = "否"
                spouseLLT.visibility = View.GONE
            }
        }
    }

    /**
     * Sets up a four-column grid whose footer holds an add button. That button follows the same
     * path as add_Iv, a bank photo pick of type "2".
     */
    private fun addConsultPic() {
        imgRv.layoutManager = GridLayoutManager(this, 4)
        addRepairPicAdp = AddRepairPicAdp(this, picList)
        imgRv.adapter = addRepairPicAdp
        val footerView = LayoutInflater.from(this).inflate(R.layout.item_add_repair_footer, imgRv, false)
        addPicRL = footerView.findViewById(R.id.add_RL)
        addPicIv = footerView.findViewById(R.id.item_add_Iv)
        addRepairPicAdp!!.setFooterView(footerView)
        // The delete callback does nothing when picList is empty. Otherwise it removes the item
        // and updates the add controls.
        addRepairPicAdp!!.setDeletePhotoListener(object : AddRepairPicAdp.OnDeleteClickListener {
            override fun onDeteleClick(position: Int) {
                if (picList.size == 0) {
                    return
                }
                delPictureFile(position)
            }
        })
        addPicIv!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                addBankImg("2")
            }
        })
    }

    /**
     * Copies only non-empty preference values. Any missing value leaves its field null, and
     * submitDesc later stops with the matching toast.
     */
    private fun setLayoutValue() {
        if (!StringTools.isEmpty(PreferenceUtils.getUserName(this))) {
            name = PreferenceUtils.getUserName(this)
            nameTv.text = name
        }
        if (!StringTools.isEmpty(PreferenceUtils.getIdCard(this))) {
            idCard = PreferenceUtils.getIdCard(this)
            idNUmberTv.text = idCard
        }
        if (!StringTools.isEmpty(PreferenceUtils.getMobile(this))) {
            phone = PreferenceUtils.getMobile(this)
            phoneTv.text = phone
        }
    }

    /**
     * Builds two bottom sheets from the same pop_document_type layout. setCancelable(false) means
     * only their cancel and submit buttons close them.
     */
    private fun initBottomDialog() {
        certTypeDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        certTypeView = LayoutInflater.from(this).inflate(R.layout.pop_document_type, null)
        certTypeDialog!!.setContentView(certTypeView!!)
        certTypeDialog!!.setCancelable(false)
        certTypeWP = certTypeView!!.findViewById(R.id.document_WP)
        certTypeView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                certTypeDialog!!.dismiss()
            }
        })
        certTypeView!!.findViewById<View>(R.id.submit_STV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                certTypeDialog!!.dismiss()
                // Before the dictionary arrives, or when it had no items, the list is empty. This
                // guard stops the index lookup from throwing, and confirming then changes nothing.
                if (certTypeList.size > 0) {
                    val currentItemPosition = certTypeWP!!.currentItemPosition
                    spIdTypeTv.text = certTypeList[currentItemPosition].dictName
                    // certType holds the dictValue, not the shown name. submitDesc uses it to
                    // check that a spouse ID type was chosen.
                    certType = certTypeList[currentItemPosition].dictValue.toString()
                }
            }
        })
        setWheelPicker(certTypeWP!!)

        bankDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bankView = LayoutInflater.from(this).inflate(R.layout.pop_document_type, null)
        bankDialog!!.setContentView(bankView!!)
        bankDialog!!.setCancelable(false)
        bankWP = bankView!!.findViewById(R.id.document_WP)
        bankView!!.findViewById<View>(R.id.cancel_STV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                bankDialog!!.dismiss()
            }
        })
        bankView!!.findViewById<View>(R.id.submit_STV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                bankDialog!!.dismiss()
                if (bankList.size > 0) {
                    val currentItemPosition = bankWP!!.currentItemPosition
                    bankNameTv.text = bankList[currentItemPosition].dictName
                    bankType = bankList[currentItemPosition].dictValue
                }
            }
        })
        setWheelPicker(bankWP!!)
    }

    /**
     * Shared look for both wheels: non-cyclic, indicator lines of 1 dp, curved and atmospheric,
     * items at 15 sp.
     */
    private fun setWheelPicker(wheelPicker: WheelPicker) {
        wheelPicker.isCyclic = false//是否循环
        wheelPicker.isCyclic()
        wheelPicker.setIndicator(false)//分割线
        wheelPicker.setIndicator(true)
        wheelPicker.setIndicatorColor(-0x333334)
        wheelPicker.setIndicatorSize(ToolsUtils.dip2pxInt(this, 1f))
        wheelPicker.setCurtain(false)
        wheelPicker.setAtmospheric(true)
        wheelPicker.setCurved(true)
        wheelPicker.setItemAlign(0)
        wheelPicker.selectedItemTextColor = -0xbbbbbc
        wheelPicker.setItemTextColor(-0x656566)
        wheelPicker.setItemTextSize(ToolsUtils.sp2px(this, 15f))
    }

    /**
     * Fetches both dictionaries in one request, with the loading dialog shown until the reply or
     * error.
     */
    private fun getQueryDictionary() {
        val keyList = ArrayList<String>()
        keyList.add("cardType")
        keyList.add("bankType")

        showLoadDialog()
        ApiTools.queryDictionary(this, keyList, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val result = response.body()
                val analysisBean = HttpCodeUtils.analysis(result)
                // If HttpCodeUtils.analysis reports the body is not JSON, only its msg is shown
                // and no lists are filled.
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                try {
                    // Only a reply whose code is "00000000" is parsed. Any other code goes to
                    // showErrorCode.
                    if (analysisBean.code == "00000000") {
                        val dictionaryModel: DictionaryModel = mGson!!.fromJson(result, DictionaryModel::class.java)
                        if (dictionaryModel.data != null && dictionaryModel.data.size > 0) {
                            val size = dictionaryModel.data.size
                            for (i in 0 until size) {
                                mapList[dictionaryModel.data[i].dictKey.toString()] = dictionaryModel.data[i].dictItems
                            }

                            if (mapList.isEmpty()) {
                                return
                            }

                            // Matches the ID type stored in preferences against the "cardType"
                            // values to fill idTypeTv and idCardTye. With no match, idCardTye
                            // stays null and submitDesc stops at "未获取到证件类型". With several matches,
                            // the last one wins.
                            if (mapList["cardType"] != null && mapList["cardType"]!!.size > 0) {
                                for (i in mapList["cardType"]!!.indices) {
                                    if (PreferenceUtils.getIdCardType(this@AccumulationFundApplyAty) == mapList["cardType"]!![i].dictValue) {
                                        idTypeTv.text = mapList["cardType"]!![i].dictName
                                        idCardTye = mapList["cardType"]!![i].dictValue
                                    }
                                }

                                // addAll appends. getQueryDictionary is called only from
                                // initParams, so each list is filled once.
                                certTypeList.addAll(mapList["cardType"]!!)
                                certTypeWP!!.data = certTypeList
                                certTypeWP!!.visibility = View.VISIBLE
                            } else {
                                // With no card types the wheel is hidden. Its confirm button then
                                // finds certTypeList empty and leaves the selection unset.
                                certTypeWP!!.visibility = View.GONE
                            }

                            if (mapList["bankType"] != null && mapList["bankType"]!!.size > 0) {
                                bankList.addAll(mapList["bankType"]!!)
                                bankWP!!.data = bankList
                                bankWP!!.visibility = View.VISIBLE
                            } else {
                                bankWP!!.visibility = View.GONE
                            }
                        }
                    } else {
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // On a network error the loading dialog is dismissed and the response message is shown
            // as a toast.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    /**
     * Builds "已阅读并同意《隐私服务协议》". The first part is 6 characters and the bracketed title is 8, so
     * offsets 6 to 14 cover exactly the title. The title is made bold, blue, not underlined and
     * clickable, and clicking it only shows a toast.
     */
    private fun setListener() {
        val builder = SpannableStringBuilder()
        builder.append("已阅读并同意")
        builder.append("《隐私服务协议》")
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                showToast("隐私服务协议")
            }

            public override fun updateDrawState(ds: TextPaint) {
                ds.color = ToolsUtils.getToolsColor(this@AccumulationFundApplyAty, R.color.color_FF3491FA)
                ds.isUnderlineText = false
            }
        }, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreeTv.text = builder
        // A transparent highlight hides the tap background. LinkMovementMethod is what lets the
        // ClickableSpan receive clicks.
        agreeTv.highlightColor = 0x00000000
        agreeTv.movementMethod = LinkMovementMethod.getInstance()
    }

    @OnClick(R.id.back_RL, R.id.spIdType_Tv, R.id.add_Iv, R.id.spAddMsg_Iv, R.id.bankName_Tv, R.id.submit_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.spIdType_Tv -> certTypeDialog!!.show()
            R.id.spAddMsg_Iv -> addBankImg("1")
            R.id.add_Iv -> addBankImg("2")
            R.id.bankName_Tv -> bankDialog!!.show()
            R.id.submit_STV -> submitDesc()
            else -> {
            }
        }
    }

    /**
     * Asks for camera permission first. Type "1" picks one marriage certificate image (code 101).
     * Type "2" picks up to the remaining bank photo slots (code 100). A refusal shows the
     * permission toast.
     */
    private fun addBankImg(type: String) {
        RxPermissions(this).request(Manifest.permission.CAMERA).subscribe { aBoolean ->
            if (aBoolean) {
                if (type == "1") {
                    selectPicture(1, 101)
                }
                if (type == "2") {
                    selectPicture(picNum - picList.size, 100)
                }
            } else {
                showToast(resources.getString(R.string.string_camera_permission))
            }
        }
    }

    /**
     * After removing an item, the footer add button comes back once the count is below picNum.
     */
    private fun delPictureFile(position: Int) {
        addRepairPicAdp!!.removeData(position)
        if (picList.size < picNum) {
            addPicRL!!.visibility = View.VISIBLE
            addPicIv!!.visibility = View.VISIBLE
        }
        setPicLayout()
    }

    /**
     * Shows add_Iv when there are no photos and the grid when there is at least one.
     */
    private fun setPicLayout() {
        if (picList.size == 0) {
            picList.clear()
            addIv.visibility = View.VISIBLE
            imgRv.visibility = View.GONE
        } else {
            addIv.visibility = View.GONE
            imgRv.visibility = View.VISIBLE
        }
    }

    /**
     * The picNum parameter here is the maximum for this one pick, not the field. Compression is
     * on, so results carry a compressPath.
     */
    private fun selectPicture(picNum: Int, requestCode: Int) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(picNum)
                .compress(true)
                .forResult(requestCode)
    }

    /**
     * Code 100 appends each picked image's compressed path and Base64 to picList, refreshes the
     * grid and hides the footer add button once picNum is reached. For example, one photo held
     * plus one picked makes 2, so the button is hidden.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val images = PictureSelector.obtainMultipleResult(data)
            for (i in images.indices) {
                val media = selectList[i]
                val path = media.compressPath
                val uri = Uri.fromFile(File(path))
                if (uri != null) {
                    val pictureModel = PictureModel()
                    pictureModel.compressPath = path
                    pictureModel.baseImage64 = ImageUtils.bitmapToBase64(path)
                    picList.add(pictureModel)
                }
            }
            addRepairPicAdp!!.notifyDataSetChanged()
            if (picList.size < picNum) {
                addPicRL!!.visibility = View.VISIBLE
                addPicIv!!.visibility = View.VISIBLE
            } else {
                addPicRL!!.visibility = View.GONE
                addPicIv!!.visibility = View.GONE
            }
            setPicLayout()
        }

        // Code 101 stores each picked image's Base64 in marriageDataBase64, so the last one
        // counts, and shows its file URI in spAddMsgIv.
        if (requestCode == 101) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val images = PictureSelector.obtainMultipleResult(data)
            for (i in images.indices) {
                val media = selectList[i]
                val path = media.compressPath
                val uri = Uri.fromFile(File(path))
                if (uri != null) {
                    marriageDataBase64 = ImageUtils.bitmapToBase64(path).toString()
                    val headImgPath = uri.toString()
                    loadImg(spAddMsgIv, headImgPath)
                }
            }
        }
    }

    /**
     * Loads the image as a bitmap with 4 dp rounded corners on all four sides, using the add icon
     * as placeholder and on error.
     */
    private fun loadImg(ivHead: ImageView, headImgPath: String) {
        val roundedCornersTransform = RoundedCornersTransform(this, DensityUtils.dp2px(4f))
        roundedCornersTransform.setNeedCorner(true, true, true, true)
        val options = RequestOptions()
                .placeholder(R.drawable.ic_add_pic)
                .error(R.drawable.ic_add_pic)
                .transform(roundedCornersTransform)
        Glide.with(this).asBitmap().load(headImgPath).apply(options).into(ivHead)
    }

    /**
     * Checks fields in order and stops at the first failure with a toast: the profile values from
     * preferences, then the password, then the spouse name, type and ID only when married. Both
     * branches then go on to loadLayout.
     */
    private fun submitDesc() {
        if (StringTools.isEmpty(name)) {
            showToast("未获取到姓名!")
            return
        }
        if (StringTools.isEmpty(idCardTye)) {
            showToast("未获取到证件类型!")
            return
        }
        if (StringTools.isEmpty(idCard)) {
            showToast("未获取到证件号码!")
            return
        }
        if (StringTools.isEmpty(phone)) {
            showToast("未获取到手机号!")
            return
        }

        if (StringTools.isEmpty(accPwdET.text.toString())) {
            showToast("请输入公积金密码!")
            return
        }
        if (spouseCB.isChecked) {
            if (StringTools.isEmpty(spNameET.text.toString())) {
                showToast("请输入配偶姓名!")
                return
            }
            if (StringTools.isEmpty(certType)) {
                showToast("请选择配偶身份证信息!")
                return
            }
            if (StringTools.isEmpty(spIdCardET.text.toString())) {
                showToast("请输入配偶证件号码!")
                return
            }

            loadLayout()
        } else {
            loadLayout()
        }
    }

    /**
     * Needs at least one bank photo. It builds bankBase64, then checks card number, bank, account
     * name and the agreement box before asking for qualification.
     */
    private fun loadLayout() {
        if (picList.size == 0) {
            showToast("请上传银行卡照片!")
            return
        }
        bankBase64 = ""
        val bankBuffer = StringBuffer()
        val bankPicSize = picList.size
        // bankBase64 is the Base64 of every picture joined in list order with a comma between
        // them. With two photos it is "first,second".
        for (i in 0 until bankPicSize) {
            bankBuffer.append(picList[i].baseImage64)
            bankBuffer.append(",")
        }
        bankBase64 = bankBuffer.toString().removeSuffix(",")

        if (StringTools.isEmpty(bankNumET.text.toString())) {
            showToast("请输入银行卡卡号!")
            return
        }
        if (StringTools.isEmpty(bankType)) {
            showToast("请选择开户行!")
            return
        }
        if (StringTools.isEmpty(accountNameET.text.toString())) {
            showToast("请输入户名!")
            return
        }

        if (!selectCB.isChecked) {
            showToast("您还未同意隐私服务协议!")
            return
        }

        applyQualification()
    }

    /**
     * Sends only the token, identity and marriage fields. The spouse fields are added only when
     * marriageStatus is "1". Bank data and password wait for submitAccumulation.
     */
    private fun applyQualification() {
        val map = HashMap<String, Any?>()
        map["token"] = PreferenceUtils.getTokenId(this)
        map["certificateType"] = idCardTye
        map["certificateId"] = idCard
        map["marriageStatus"] = marriageStatus
        if (marriageStatus == "1") {
            map["spouseCertId"] = spIdCardET.text.toString()
            map["spouseCertType"] = certType
            map["spouseName"] = spNameET.text.toString()
            map["spouseIsWt"] = spouseIsWt
        }
        val json = JSONObject(map).toString()

        showLoadDialog()
        // On a non-JSON reply or an error code, only a message is shown and no face check starts.
        ApiTools.queryAccumulationSeniority(this, json, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val result = response.body()
                val analysisBean = HttpCodeUtils.analysis(result)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                if (analysisBean.code == "00000000") {
                    try {
                        // Only this answer's imageId counts: a pass from an earlier attempt is dropped.
                        imageId = null
                        val jsonObject = JSONObject(result)
                        if (jsonObject.has("data")) {
                            val dataObject = JSONObject(jsonObject.getString("data"))
                            if (dataObject.has("imageId")) {
                                imageId = dataObject.getString("imageId")
                            }
                        }

                        // A non-empty imageId is the only signal that the applicant qualified.
                        if (!StringTools.isEmpty(imageId)) {
                            val intent = Intent()
                            intent.putExtra("isWho", "AccumulationFundApplyAty")
                            startToAty(FaceDetectAty::class.java, intent)
                        } else {
                            showToast("您的申请资格未通过审核")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showErrorCode(analysisBean.code, analysisBean.msg)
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
     * Sends the whole form as Gson JSON. It depends on bankBase64 from loadLayout and imageId from
     * applyQualification, so it must run after both. The phone is read again from preferences, and
     * the marriage image and spouse fields are included only when married.
     */
    private fun submitAccumulation() {
        val accumulationFoundBean = AccumulationFoundBean()
        accumulationFoundBean.token = PreferenceUtils.getTokenId(this)
        accumulationFoundBean.phone = PreferenceUtils.getMobile(this)
        accumulationFoundBean.password = accPwdET.text.toString()
        accumulationFoundBean.bankCardData = bankBase64
        accumulationFoundBean.bankNo = bankNumET.text.toString()
        accumulationFoundBean.bankType = bankType
        accumulationFoundBean.bankCardName = accountNameET.text.toString()
        accumulationFoundBean.imageid = imageId
        accumulationFoundBean.marriageStatus = marriageStatus
        if (marriageStatus == "1") {
            accumulationFoundBean.spouseCertId = spIdCardET.text.toString()
            accumulationFoundBean.marriageData = marriageDataBase64
            accumulationFoundBean.spouseCertType = certType
            accumulationFoundBean.spouseIsWt = spouseIsWt
            accumulationFoundBean.spouseName = spNameET.text.toString()
        }

        val json = mGson!!.toJson(accumulationFoundBean)
        showLoadDialog()
        ApiTools.submitAccumulationMsg(this, json, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val result = response.body()
                val analysisBean = HttpCodeUtils.analysis(result)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                if (analysisBean.code == "00000000") {
                    try {
                        // On success it posts a MsgEventTools with who "AccumulationFundApplyAty",
                        // opens the success screen and closes this one.
                        val msgBean = MsgEventTools()
                        msgBean.who = "AccumulationFundApplyAty"
                        EventBus.getDefault().post(msgBean)
                        startToAty(AccumulationFundSuccessAty::class.java)
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showErrorCode(analysisBean.code, analysisBean.msg)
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
     * Runs on the main thread. Only the "FaceDetectAtySUCCESS" message starts the final
     * submission, and every other who value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        if (msgEvent?.who!! == "FaceDetectAtySUCCESS") {
            submitAccumulation()
        }
    }
}
