/*
 * Drives the fourth step of a rental subsidy application, where the applicant attaches pictures in
 * six sections: degree certificates, academic certificate, labor contracts, rental contract, rent
 * vouchers and other material. Each section combines a placeholder ImageView, a RecyclerView with
 * an AddPictureAdapter whose footer holds an add button, a list of PictureModel and a cap on its
 * size. Picking runs jurisdiction, then selectPicture, then onActivityResult, then classifyList,
 * which uploads the files and adds the returned preview URLs to the section named in
 * selectImgType. Submitting runs submit, then showPromise, then the SMS dialog with
 * getCurrencySms, then checkCurrencySms, then submitMsg. The model serialized by submit is kept in
 * jsonMap until the SMS code has been verified.
 */
package com.beldalin.apt.activity.home.rental_subsidy

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.app.Dialog
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.beldalin.apt.activity.home.move_into.ApplyFailedAty
import com.beldalin.apt.activity.home.move_into.ApplySuccessAty
import com.beldalin.apt.adapter.AddPictureAdapter
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.UploadImgFileModel
import com.beldalin.apt.model.add_img.PictureModel
import com.beldalin.apt.model.subsidy_apply.AddSubsidyApplyModel
import com.beldalin.apt.uitls.DensityUtils
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.CenteredImageSpan
import com.yanzhenjie.alertdialog.AlertDialog
import com.zyyoona7.popup.EasyPopup

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 作用描述  住房补助申请第四步
 */
class RentalSubsidyFourAty : BaseAty() {
    /**
     * Bound view that initParams passes to ToolsUtils.setStatusBar together with the immersion
     * bar.
     */
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    /**
     * Placeholder shown while the degree section is empty. Tapping it reaches jurisdiction through
     * onViewClicked, as the footer add button does.
     */
    @BindView(R.id.graduation_Iv)
    lateinit var graduationIv: ImageView
    @BindView(R.id.graduation_Rv)
    lateinit var graduationRv: RecyclerView
    /**
     * byAdp, byAddRL, byAddIv and byList, with the cap byNum, form the degree section, and the
     * other five sections repeat the same five fields. The RL/Iv pair lives inside the adapter
     * footer and is shown only while the list is below its cap.
     */
    var byAdp: AddPictureAdapter? = null
    var byAddRL: RelativeLayout? = null
    var byAddIv: ImageView? = null
    /**
     * Pictures of this section in display order. submit copies each previewUrl into
     * degreeCertUrls, and getIntentLayoutData refills the list from that field.
     */
    var byList: MutableList<PictureModel> = mutableListOf()
    var byNum = 2                       //毕业证书/学位证书 2张
    @BindView(R.id.edu_Iv)
    lateinit var eduIv: ImageView
    @BindView(R.id.edu_Rv)
    lateinit var eduRv: RecyclerView
    var eduAdp: AddPictureAdapter? = null
    var eduAddRL: RelativeLayout? = null
    var eduAddIv: ImageView? = null
    /**
     * Holds at most one picture. submit joins it into academicCertUrl, and sets that field to null
     * when the list is empty.
     */
    var eduList: MutableList<PictureModel> = mutableListOf()
    var eduNum = 1                       //学历 1张
    @BindView(R.id.labor_Iv)
    lateinit var laborIv: ImageView
    @BindView(R.id.labor_Rv)
    lateinit var laborRv: RecyclerView
    var laborAdp: AddPictureAdapter? = null
    var laborAddRL: RelativeLayout? = null
    var laborAddIv: ImageView? = null
    /**
     * submit joins these with commas into laborContractUrl, and getImgList splits that string
     * again when the model comes back from the previous step.
     */
    var laborList: MutableList<PictureModel> = mutableListOf()
    var laborNum = 5                       //劳动 5张


    @BindView(R.id.rentLabor_Iv)
    lateinit var rentLaborIv: ImageView
    @BindView(R.id.rentLabor_Rv)
    lateinit var rentLaborRv: RecyclerView
    var rentLaborAdp: AddPictureAdapter? = null
    var rentLaborAddRL: RelativeLayout? = null
    var rentLaborAddIv: ImageView? = null
    /**
     * submit joins these into rentContractUrl. The section is optional, so an empty list stores
     * null.
     */
    var rentLaborList: MutableList<PictureModel> = mutableListOf()
    var rentLaborNum = 1                       //租房合同 1张


    @BindView(R.id.rentVoucher_Iv)
    lateinit var rentVoucherIv: ImageView
    @BindView(R.id.rentVoucher_Rv)
    lateinit var rentVoucherRv: RecyclerView
    var rentAdp: AddPictureAdapter? = null
    var rentAddRL: RelativeLayout? = null
    var rentAddIv: ImageView? = null
    /**
     * Copied one URL per entry into rentPayUrls by submit.
     */
    var rentList: MutableList<PictureModel> = mutableListOf()
    var rentNum = 5                       //租金凭据 5张


    @BindView(R.id.enclosure_Iv)
    lateinit var enclosureIv: ImageView
    @BindView(R.id.enclosure_Rv)
    lateinit var enclosureRv: RecyclerView
    var enclosureAdp: AddPictureAdapter? = null
    var enclosureAddRL: RelativeLayout? = null
    var enclosureAddIv: ImageView? = null
    /**
     * Copied one URL per entry into otherUrls by submit.
     */
    var enclosureList: MutableList<PictureModel> = mutableListOf()
    var enclosureNum = 3                       //其它 3张


    /**
     * Container of the labor-contract section. It is hidden when the passed model reports the
     * unemployed status, and in that case submit also skips the labor-contract check.
     */
    @BindView(R.id.ld_LLT)
    lateinit var ldLLT: LinearLayout
    /**
     * One popup is shared by both tip buttons. popTipTv is its text view, which showTipPop
     * rewrites before each show.
     */
    var easyPopup: EasyPopup? = null
    var popTipTv: TextView? = null

    //短信验证
    var popPhoneTv: TextView? = null
    var getCodeSTV: SuperTextView? = null
    var popCodeET: EditText? = null
    var popSureSTV: SuperTextView? = null
    /**
     * Mobile number read from preferences in initSmsDialog. If it is empty, getCurrencySms stops
     * with a toast and sends nothing.
     */
    var popPhone = ""
    /**
     * Runs the 60 second resend lock on getCodeSTV. It starts only after a code request succeeds
     * and is cancelled in onDestroy.
     */
    var timerUtils: TimerUtils? = null
    /**
     * Built once in initSmsDialog. It is shown only from the promise dialog, after the applicant
     * has ticked agreement.
     */
    var smsDialog: Dialog? = null


    /**
     * Copy of the activity intent, taken in initParams. getIntentLayoutData dereferences it with
     * !!, so it must be assigned before that call.
     */
    var getIntent: Intent? = null
    /**
     * Application data carried over from the previous step. submit fills in the picture fields
     * before the model is serialized.
     */
    var subsidyModel: AddSubsidyApplyModel = AddSubsidyApplyModel()
    /**
     * Section key of the latest picker launch: graduated, educational, laborContract,
     * houseContract, rentVoucher or enclosure. classifyList reads whatever key is current when the
     * upload answers, and the empty default matches no section.
     */
    var selectImgType = ""
    /**
     * Caller tag from the intent. Only the value RentalSubsidyThirdAty causes the model to be
     * loaded.
     */
    var isWho: String? = null
    /**
     * Set only by getIntentLayoutData. When it stays empty, submit does not require a labor
     * contract.
     */
    var employmentStatus = ""

    /**
     * JSON of subsidyModel built by submit and posted by submitMsg after the SMS check. It stays
     * empty until submit passes all of its checks.
     */
    var jsonMap = ""
    /**
     * Order matters here. Each select*Pic call creates the adapter and footer views that
     * getIntentLayoutData dereferences with !!, and getIntent must be set before that call too.
     * The SMS dialog and the tip popup are built up front so that later clicks can simply show
     * them.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.setText("补贴申请")
        getIntent = intent
        selectByPic()
        selectEduPic()
        selectLaborPic()
        selectRentLaborPic()
        selectRentPicture()
        selectEnclosurePicture()
        initSmsDialog()
        initShowTip()
        getIntentLayoutData()
    }

    /**
     * 通过 intent 传递的参数获取界面数据
     */
    private fun getIntentLayoutData() {
        // Data is loaded only when the caller identifies itself as the third step. Otherwise no
        // list is filled and employmentStatus stays empty.
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if (isWho == "RentalSubsidyThirdAty") {
                subsidyModel = getIntent!!.getSerializableExtra("subsidyModel") as AddSubsidyApplyModel
                // Only the exact unemployed value hides the labor section. An empty or any other
                // status counts as employed, which makes the labor contract required in submit.
                if (!StringTools.isEmpty(subsidyModel.employmentStatus) && subsidyModel.employmentStatus == "未就业") {
                    employmentStatus = "未就业"
                    ldLLT.visibility = View.GONE
                } else {
                    employmentStatus = "已就业"
                    ldLLT.visibility = View.VISIBLE
                }
                // Every section is restored the same way: each stored URL becomes a picture that
                // holds only a previewUrl, the adapter is notified once, and the placeholder and
                // list visibility are swapped.
                if (subsidyModel.degreeCertUrls != null && subsidyModel.degreeCertUrls!!.size > 0) {
                    for (i in 0 until subsidyModel.degreeCertUrls!!.size) {
                        val model = PictureModel()
                        model.setPreviewUrl(subsidyModel.degreeCertUrls!![i])
                        byList.add(model)
                    }
                    byAdp!!.notifyDataSetChanged()
                    graduationIv.visibility = View.GONE
                    graduationRv.visibility = View.VISIBLE
                } else {
                    graduationIv!!.visibility = View.VISIBLE
                    graduationRv!!.visibility = View.GONE
                }
                // The academic certificate is restored as one picture whose URL is the whole
                // stored string, which matches eduNum allowing a single picture.
                if (!StringTools.isEmpty(subsidyModel.academicCertUrl)) {
                    val model = PictureModel()
                    model.setPreviewUrl(subsidyModel.academicCertUrl)
                    eduList.add(model)
                    eduAdp!!.notifyDataSetChanged()
                    eduIv!!.visibility = View.GONE
                    eduRv!!.visibility = View.VISIBLE
                } else {
                    eduIv!!.visibility = View.VISIBLE
                    eduRv!!.visibility = View.GONE
                }
                // Labor contracts are stored as one comma-joined string, so getImgList splits them
                // back. For example, 'u1,u2' gives two pictures.
                if (!StringTools.isEmpty(subsidyModel.laborContractUrl)) {
                    for (i in 0 until getImgList(subsidyModel.laborContractUrl!!).size) {
                        val model = PictureModel()
                        model.setPreviewUrl(getImgList(subsidyModel.laborContractUrl!!)[i])
                        laborList.add(model)
                    }
                    laborAdp!!.notifyDataSetChanged()
                    laborIv!!.visibility = View.GONE
                    laborRv!!.visibility = View.VISIBLE
                } else {
                    laborIv!!.visibility = View.VISIBLE
                    laborRv!!.visibility = View.GONE
                }
                // The rental contract is restored as one picture, matching rentLaborNum of 1.
                if (!StringTools.isEmpty(subsidyModel.rentContractUrl)) {
                    val model = PictureModel()
                    model.setPreviewUrl(subsidyModel.rentContractUrl)
                    rentLaborList.add(model)
                    rentLaborAdp!!.notifyDataSetChanged()
                    rentLaborIv!!.visibility = View.GONE
                    rentLaborRv!!.visibility = View.VISIBLE
                } else {
                    rentLaborIv!!.visibility = View.VISIBLE
                    rentLaborRv!!.visibility = View.GONE
                }
                // Rent vouchers and other material are stored as lists, so each element becomes
                // one picture without any splitting.
                if (subsidyModel.rentPayUrls != null && subsidyModel.rentPayUrls.size > 0) {
                    for (i in 0 until subsidyModel.rentPayUrls.size) {
                        val model = PictureModel()
                        model.setPreviewUrl(subsidyModel.rentPayUrls!![i])
                        rentList.add(model)
                    }
                    rentAdp!!.notifyDataSetChanged()
                    rentVoucherIv!!.visibility = View.GONE
                    rentVoucherRv!!.visibility = View.VISIBLE
                } else {
                    rentVoucherIv!!.visibility = View.VISIBLE
                    rentVoucherRv!!.visibility = View.GONE
                }

                if (subsidyModel.otherUrls != null && subsidyModel.otherUrls.size > 0) {
                    for (i in 0 until subsidyModel.otherUrls.size) {
                        val model = PictureModel()
                        model.setPreviewUrl(subsidyModel.otherUrls!![i])
                        enclosureList.add(model)
                    }
                    enclosureAdp!!.notifyDataSetChanged()
                    enclosureIv!!.visibility = View.GONE
                    enclosureRv!!.visibility = View.VISIBLE
                } else {
                    enclosureIv!!.visibility = View.VISIBLE
                    enclosureRv!!.visibility = View.GONE
                }
                // Footers are set after every list is filled, so each add button reflects the
                // restored count. For example, two degree pictures against byNum 2 hide that add
                // button.
                setAddFooter(byList, byNum, byAddRL, byAddIv)
                setAddFooter(eduList, eduNum, eduAddRL, eduAddIv)
                setAddFooter(laborList, laborNum, laborAddRL, laborAddIv)
                setAddFooter(rentLaborList, rentLaborNum, rentLaborAddRL, rentLaborAddIv)
                setAddFooter(rentList, rentNum, rentAddRL, rentAddIv)
                setAddFooter(enclosureList, enclosureNum, enclosureAddRL, enclosureAddIv)

            }
        }
    }

    /**
     * Shows the add button and its container only while the section holds fewer pictures than its
     * cap. For example, 3 labor pictures against laborNum 5 keep it visible, while 5 hide it. Both
     * views are dereferenced with !!, so the matching select*Pic method must already have run.
     */
    private fun setAddFooter(list: List<PictureModel>, num: Int, rl: RelativeLayout?, iv: ImageView?) {
        val v = if (list.size < num) View.VISIBLE else View.GONE
        rl!!.visibility = v
        iv!!.visibility = v
    }


    /**
     * 将逗号分隔的图片地址拆分为列表
     */
    private fun getImgList(imageURL: String): ArrayList<String> {
        // One trailing comma is dropped before splitting so that it yields no empty last entry:
        // 'a,b,' becomes 'a,b' and then [a, b]. A string without a comma comes back as a one-item
        // list. Inner empty parts, as in 'a,,b', are kept.
        val imgUrl = ArrayList<String>()
        var strings1: String = imageURL.toString()
        if (strings1.endsWith(",")) {
            strings1 = strings1.substring(0, strings1.length - 1)
        }
        if (strings1.contains(",")) {
            for (i in 0 until strings1.split(",").size) {
                imgUrl.add(strings1.split(",")[i])
            }
        } else {
            imgUrl.add(strings1)
        }
        return imgUrl
    }


    private fun initShowTip() {
        // The popup is inflated and configured once here. showTipPop only changes its text and
        // anchor.
        val inflate: View = LayoutInflater.from(this).inflate(R.layout.pop_move_show_tip_layout, null)
        popTipTv = inflate.findViewById(R.id.pop_tip_Tv)
        easyPopup = EasyPopup.create()
            .setContentView(inflate)
            .setAnimationStyle(R.style.TopPopAnim)
            .setOnViewListener { _, _ -> }
            .setFocusAndOutsideEnable(true)
            .apply()
    }

    /**
     * 毕业证书/学位证书
     */
    private fun selectByPic() {
        (this.graduationRv!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Change animations are switched off on the line above so that notifyDataSetChanged
        // redraws pictures without a fade. The degree row scrolls horizontally.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        graduationRv!!.layoutManager = linearLayoutManager
        byAdp = AddPictureAdapter(this, byList)
        graduationRv!!.adapter = byAdp
        val inflater = LayoutInflater.from(this)
        // The footer is inflated against the RecyclerView with attachToRoot false, so it gets list
        // layout params while the adapter attaches it. Its add_RL and item_add_Iv are kept for
        // setAddFooter and for the upload and delete paths.
        val view = inflater.inflate(R.layout.item_add_picture_footer, graduationRv, false)
        byAddRL = view.findViewById(R.id.add_RL)
        byAddIv = view.findViewById(R.id.item_add_Iv)
        byAdp!!.setFooterView(view)
        byAdp!!.setDeletePhotoListener(object : AddPictureAdapter.OnDeleteClickListener {
            override fun onDeteleClick(pos: Int) {
                // Ignores a delete callback that arrives while the list is already empty.
                // Otherwise the position goes to delPictureFile under this section's key.
                if (byList.size == 0) {
                    return
                }
                delPictureFile(pos, "graduated")
            }
        })
        // The footer add button and the graduation_Iv placeholder both call jurisdiction with the
        // same key.
        byAddIv!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                jurisdiction("graduated")
            }
        })
    }

    /**
     * 学历证书
     */
    private fun selectEduPic() {
        (this.eduRv!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Same construction as the degree section, with the educational key and a horizontal row.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        eduRv!!.layoutManager = linearLayoutManager
        eduAdp = AddPictureAdapter(this, eduList)
        eduRv!!.adapter = eduAdp
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.item_add_picture_footer, eduRv, false)
        eduAddRL = view.findViewById(R.id.add_RL)
        eduAddIv = view.findViewById(R.id.item_add_Iv)
        eduAdp!!.setFooterView(view)
        eduAdp!!.setDeletePhotoListener(object : AddPictureAdapter.OnDeleteClickListener {
            override fun onDeteleClick(pos: Int) {
                if (eduList.size == 0) {
                    return
                }
                delPictureFile(pos, "educational")
            }
        })
        eduAddIv!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                jurisdiction("educational")
            }
        })
    }

    /**
     * 劳动合同
     */
    private fun selectLaborPic() {
        (this.laborRv!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Labor contracts, up to five, sit in a four-column grid. With four pictures, the add
        // footer wraps to a second row.
        val gridLayoutManager = GridLayoutManager(this, 4)
        laborRv!!.layoutManager = gridLayoutManager
        laborAdp = AddPictureAdapter(this, laborList)
        laborRv!!.adapter = laborAdp
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.item_add_picture_footer, laborRv, false)
        laborAddRL = view.findViewById(R.id.add_RL)
        laborAddIv = view.findViewById(R.id.item_add_Iv)
        laborAdp!!.setFooterView(view)
        laborAdp!!.setDeletePhotoListener(object : AddPictureAdapter.OnDeleteClickListener {
            override fun onDeteleClick(pos: Int) {
                if (laborList.size == 0) {
                    return
                }
                delPictureFile(pos, "laborContract")
            }
        })
        laborAddIv!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                jurisdiction("laborContract")
            }
        })
    }

    /**
     * 租房合同
     */
    private fun selectRentLaborPic() {
        (this.rentLaborRv!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Same construction as the degree section, with the houseContract key and a horizontal
        // row.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rentLaborRv!!.layoutManager = linearLayoutManager
        rentLaborAdp = AddPictureAdapter(this, rentLaborList)
        rentLaborRv!!.adapter = rentLaborAdp
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.item_add_picture_footer, rentLaborRv, false)
        rentLaborAddRL = view.findViewById(R.id.add_RL)
        rentLaborAddIv = view.findViewById(R.id.item_add_Iv)
        rentLaborAdp!!.setFooterView(view)
        rentLaborAdp!!.setDeletePhotoListener(object : AddPictureAdapter.OnDeleteClickListener {
            override fun onDeteleClick(pos: Int) {
                if (rentLaborList.size == 0) {
                    return
                }
                delPictureFile(pos, "houseContract")
            }
        })
        rentLaborAddIv!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                jurisdiction("houseContract")
            }
        })
    }

    /**
     * 租金凭据
     */
    private fun selectRentPicture() {
        (rentVoucherRv!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        // Rent vouchers are laid out in a four-column grid, like labor contracts.
        rentVoucherRv!!.layoutManager = GridLayoutManager(this, 4)
        rentAdp = AddPictureAdapter(this, rentList)
        rentVoucherRv!!.adapter = rentAdp
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.item_add_picture_footer, rentVoucherRv, false)
        rentAddRL = view.findViewById(R.id.add_RL)
        rentAddIv = view.findViewById(R.id.item_add_Iv)
        rentAdp!!.setFooterView(view)
        rentAdp!!.setDeletePhotoListener(object : AddPictureAdapter.OnDeleteClickListener {
            override fun onDeteleClick(pos: Int) {
                if (rentList.size == 0) {
                    return
                }
                delPictureFile(pos, "rentVoucher")
            }
        })
        rentAddIv!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                jurisdiction("rentVoucher")
            }
        })
    }

    /**
     * 其它
     */
    private fun selectEnclosurePicture() {
        (this.enclosureRv!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Same construction as the degree section, with the enclosure key and a horizontal row.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        enclosureRv!!.layoutManager = linearLayoutManager
        enclosureAdp = AddPictureAdapter(this, enclosureList)
        enclosureRv!!.adapter = enclosureAdp
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.item_add_picture_footer, enclosureRv, false)
        enclosureAddRL = view.findViewById(R.id.add_RL)
        enclosureAddIv = view.findViewById(R.id.item_add_Iv)
        enclosureAdp!!.setFooterView(view)
        enclosureAdp!!.setDeletePhotoListener(object : AddPictureAdapter.OnDeleteClickListener {
            override fun onDeteleClick(pos: Int) {
                if (enclosureList.size == 0) {
                    return
                }
                delPictureFile(pos, "enclosure")
            }
        })
        enclosureAddIv!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                jurisdiction("enclosure")
            }
        })
    }

/*
删除集合数据
 */

    private fun delPictureFile(pos: Int, type: String) {
        // 毕业证书/学位证书
        if ("graduated" == type) {
            // Each branch passes the position to its adapter's removeData, then reads the
            // activity's own list size. It reopens the add button when the count is under the cap
            // and swaps back to the placeholder when the section is empty. The add button is never
            // hidden here.
            byAdp!!.removeData(pos)
            if (byList.size < byNum) {
                byAddRL!!.visibility = View.VISIBLE
                byAddIv!!.visibility = View.VISIBLE
            }
            setGraduationLayout()
        }

        // 学历证书
        if ("educational" == type) {
            eduAdp!!.removeData(pos)
            if (eduList.size < eduNum) {
                eduAddRL!!.visibility = View.VISIBLE
                eduAddIv!!.visibility = View.VISIBLE
            }
            setEduLayout()
        }

        // 劳动合同
        if ("laborContract" == type) {
            laborAdp!!.removeData(pos)
            if (laborList.size < laborNum) {
                laborAddRL!!.visibility = View.VISIBLE
                laborAddIv!!.visibility = View.VISIBLE
            }
            setLaborLayout()
        }

        // 租房合同
        if ("houseContract" == type) {
            rentLaborAdp!!.removeData(pos)
            if (rentLaborList.size < rentLaborNum) {
                rentLaborAddRL!!.visibility = View.VISIBLE
                rentLaborAddIv!!.visibility = View.VISIBLE
            }
            setRentLaborLayout()
        }

        // 租金凭据
        if ("rentVoucher" == type) {
            rentAdp!!.removeData(pos)
            if (rentList.size < rentNum) {
                rentAddRL!!.visibility = View.VISIBLE
                rentAddIv!!.visibility = View.VISIBLE
            }
            setRentLayout()
        }

        // 其它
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
     * Asks for camera permission before opening the gallery picker. On grant, the picker limit is
     * the section's remaining room: laborNum 5 with 2 pictures allows 3. A type that matches no
     * branch leaves the limit at 0. On denial, the only result is a toast.
     */
    @SuppressLint("CheckResult")
    private fun jurisdiction(type: String) {
        val rxPermission = RxPermissions(this)
        rxPermission.request(Manifest.permission.CAMERA)
            .subscribe { aBoolean ->
                if (aBoolean) {
                    // Stored before the picker opens because the upload callback in classifyList
                    // has no other way to know which section the pictures belong to.
                    selectImgType = type
                    var maxSelectNum = 0
                    if (type == "graduated") {
                        maxSelectNum = byNum - byList.size
                    }
                    if (type == "educational") {
                        maxSelectNum = eduNum - eduList.size
                    }
                    if (type == "laborContract") {
                        maxSelectNum = laborNum - laborList.size
                    }
                    if (type == "houseContract") {
                        maxSelectNum = rentLaborNum - rentLaborList.size
                    }
                    if (type == "rentVoucher") {
                        maxSelectNum = rentNum - rentList.size
                    }
                    if (type == "enclosure") {
                        maxSelectNum = enclosureNum - enclosureList.size
                    }
                    // Request code 100 must match the check in onActivityResult, or the picked
                    // images are ignored.
                    selectPicture(maxSelectNum, 100)
                } else {
                    showToast(this.resources.getString(R.string.string_camera_permission))
                }
            }
    }

    /**
     * 选取照片
     *
     * @param picNum
     * @param requestCode
     */
    private fun selectPicture(picNum: Int, requestCode: Int) {
        // Opens an image-only gallery with compression on, so each result carries the compressPath
        // that onActivityResult reads. Results come back through onActivityResult with the given
        // request code.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(picNum)
            .compress(true)
            .forResult(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the picker's request code 100 is handled. Each selected item becomes a PictureModel
        // that holds just its compressed path, and a non-empty batch goes on to classifyList for
        // upload.
        if (requestCode == 100) {
            val pictureList: MutableList<PictureModel> = mutableListOf()
            val selectList = PictureSelector.obtainMultipleResult(data)
            val photo = PictureSelector.obtainMultipleResult(data)
            for (i in photo.indices) {
                val compressPath = selectList[i].compressPath
                val parse = Uri.fromFile(File(compressPath))
                if (parse != null) {
                    val model = PictureModel()
                    model.compressPath = compressPath
                    pictureList.add(model)
                }
            }
            if (pictureList != null && pictureList.size > 0) {
                classifyList(pictureList)
            }
        }
    }

    /**
     * Uploads all picked files in one request. On the success code 00000000, it adds one
     * PictureModel per returned previewUrl to the section named by selectImgType. A non-JSON body
     * or any other code shows a message and leaves the lists unchanged.
     */
    private fun classifyList(list: List<PictureModel>) {
        val fileList: MutableList<File> = mutableListOf()
        if (list != null && list.size > 0) {
            for (m in list.indices) {
                fileList.add(File(list[m].compressPath))
            }
        }
        if (fileList != null && fileList.size > 0) {
            // Both onSuccess and onError dismiss this loading dialog first, so it is closed
            // whichever way the request ends.
            showLoadDialog()
            ApiTools.filesUpload(this, fileList, object : StringCallback() {
                override fun onSuccess(t: Response<String>) {
                    dismissLoadDialog()
                    val json = t.body()
                    val analysisBean = HttpCodeUtils.analysis(json)

                    if (!analysisBean.isJson) {
                        showToast(analysisBean.msg)
                        return
                    }
                    // 只有 code 等于 00000000 的时候代表成功
                    if (analysisBean.code == "00000000") {
                        val uploadImgFileModel =
                            mGson!!.fromJson<UploadImgFileModel>(json, UploadImgFileModel::class.java)
                        // A missing or empty data array leaves every section untouched.
                        if (uploadImgFileModel.data != null && uploadImgFileModel.data.size > 0) {
                            //  graduated:毕业证/学位证明   educational：学历证书   laborContract：劳动合同   houseContract：租房合同   rentVoucher：租金凭据  enclosure：其它说明
                            when (selectImgType) {
                                "graduated" -> {
                                    // Each branch runs the same steps: add, notify, apply the
                                    // below-cap rule of setAddFooter to the add button, then swap
                                    // placeholder visibility. A selectImgType that matches no
                                    // branch drops the uploaded URLs.
                                    for (i in 0 until uploadImgFileModel.data.size) {
                                        val model = PictureModel()
                                        model.setPreviewUrl(uploadImgFileModel.data[i].previewUrl)
                                        byList.add(model)
                                    }
                                    byAdp!!.notifyDataSetChanged()
                                    if (byList.size < byNum) {
                                        byAddRL!!.visibility = View.VISIBLE
                                        byAddIv!!.visibility = View.VISIBLE
                                    } else {
                                        byAddRL!!.visibility = View.GONE
                                        byAddIv!!.visibility = View.GONE
                                    }
                                    setGraduationLayout()
                                }
                                "educational" -> {
                                    for (i in 0 until uploadImgFileModel.data.size) {
                                        val model = PictureModel()
                                        model.setPreviewUrl(uploadImgFileModel.data[i].previewUrl)
                                        eduList.add(model)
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
                                "rentVoucher" -> {
                                    for (i in 0 until uploadImgFileModel.data.size) {
                                        val model = PictureModel()
                                        model.setPreviewUrl(uploadImgFileModel.data[i].previewUrl)
                                        rentList.add(model)
                                    }
                                    rentAdp!!.notifyDataSetChanged()
                                    if (rentList.size < rentNum) {
                                        rentAddRL!!.visibility = View.VISIBLE
                                        rentAddIv!!.visibility = View.VISIBLE
                                    } else {
                                        rentAddRL!!.visibility = View.GONE
                                        rentAddIv!!.visibility = View.GONE
                                    }
                                    setRentLayout()
                                }
                                "enclosure" -> {
                                    for (i in 0 until uploadImgFileModel.data.size) {
                                        val model = PictureModel()
                                        model.setPreviewUrl(uploadImgFileModel.data[i].previewUrl)
                                        enclosureList.add(model)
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
                                "laborContract" -> {
                                    for (i in 0 until uploadImgFileModel.data.size) {
                                        val model = PictureModel()
                                        model.setPreviewUrl(uploadImgFileModel.data[i].previewUrl)
                                        laborList.add(model)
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
                                "houseContract" -> {
                                    for (i in 0 until uploadImgFileModel.data.size) {
                                        val model = PictureModel()
                                        model.setPreviewUrl(uploadImgFileModel.data[i].previewUrl)
                                        rentLaborList.add(model)
                                    }
                                    rentLaborAdp!!.notifyDataSetChanged()
                                    if (rentLaborList.size < rentLaborNum) {
                                        rentLaborAddRL!!.visibility = View.VISIBLE
                                        rentLaborAddIv!!.visibility = View.VISIBLE
                                    } else {
                                        rentLaborAddRL!!.visibility = View.GONE
                                        rentLaborAddIv!!.visibility = View.GONE
                                    }
                                    setRentLaborLayout()
                                }
                            }
                        }
                    } else {
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                }

                // On a network or HTTP failure, the dialog closes and the response message is
                // shown. No picture is added.
                override fun onError(t: Response<String>) {
                    super.onError(t)
                    dismissLoadDialog()
                    showToast(t.message())
                }
            })
        }
    }

    /*
   根据集合刷新 界面 毕业证书/学位证书
    */
    private fun setGraduationLayout() {
        // Shows the placeholder image when the section is empty and the list otherwise. Calls
        // after every add and delete keep the two views from showing together.
        if (byList.size == 0) {
            byList.clear()
            graduationIv!!.visibility = View.VISIBLE
            graduationRv!!.visibility = View.GONE
        } else {
            graduationIv!!.visibility = View.GONE
            graduationRv!!.visibility = View.VISIBLE
        }
    }

    /*
   根据集合刷新 界面 学历证书
    */
    private fun setEduLayout() {
        // Same placeholder-or-list rule, for the academic certificate section.
        if (eduList.size == 0) {
            eduList!!.clear()
            eduIv!!.visibility = View.VISIBLE
            eduRv!!.visibility = View.GONE
        } else {
            eduIv!!.visibility = View.GONE
            eduRv!!.visibility = View.VISIBLE
        }
    }

    /*
  根据集合刷新 界面 劳动合同
   */
    private fun setLaborLayout() {
        // Same placeholder-or-list rule, for the labor contract section.
        if (laborList.size == 0) {
            laborList!!.clear()
            laborIv!!.visibility = View.VISIBLE
            laborRv!!.visibility = View.GONE
        } else {
            laborIv!!.visibility = View.GONE
            laborRv!!.visibility = View.VISIBLE
        }
    }

    /*
  根据集合刷新 界面 租房合同
   */
    private fun setRentLaborLayout() {
        // Same placeholder-or-list rule, for the rental contract section.
        if (rentLaborList.size == 0) {
            rentLaborList!!.clear()
            rentLaborIv!!.visibility = View.VISIBLE
            rentLaborRv!!.visibility = View.GONE
        } else {
            rentLaborIv!!.visibility = View.GONE
            rentLaborRv!!.visibility = View.VISIBLE
        }
    }

    /*
根据集合刷新 界面 租金凭据
 */
    private fun setRentLayout() {
        // Same placeholder-or-list rule, for the rent voucher section.
        if (rentList.size == 0) {
            rentList!!.clear()
            rentVoucherIv!!.visibility = View.VISIBLE
            rentVoucherRv!!.visibility = View.GONE
        } else {
            rentVoucherIv!!.visibility = View.GONE
            rentVoucherRv!!.visibility = View.VISIBLE
        }
    }

    /*
根据集合刷新 界面 其它
 */
    private fun setEnclosureLayout() {
        // Same placeholder-or-list rule, for the other-material section.
        if (enclosureList.size == 0) {
            enclosureList!!.clear()
            enclosureIv!!.visibility = View.VISIBLE
            enclosureRv!!.visibility = View.GONE
        } else {
            enclosureIv!!.visibility = View.GONE
            enclosureRv!!.visibility = View.VISIBLE
        }
    }

    /**
     * The placeholder images map to the same section keys as the footer add buttons. Back and
     * previous step both just finish this screen, and sure_STV starts submit.
     */
    @OnClick(
        R.id.back_RL, R.id.sure_STV, R.id.byTip_RL, R.id.xlTip_RL, R.id.previous_Step_STV, R.id.graduation_Iv,
        R.id.edu_Iv, R.id.enclosure_Iv, R.id.labor_Iv, R.id.rentLabor_Iv, R.id.rentVoucher_Iv
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.byTip_RL -> {
                showTipPop(view, "本科实习期人员请上传学生证")
            }
            R.id.xlTip_RL -> {
                showTipPop(view, "至少上传首页和签字盖章页\n 本科实习期人员请上传单位实习证明")
            }
            R.id.graduation_Iv -> jurisdiction("graduated")
            R.id.edu_Iv -> jurisdiction("educational")
            R.id.labor_Iv -> jurisdiction("laborContract")
            R.id.rentLabor_Iv -> jurisdiction("houseContract")
            R.id.rentVoucher_Iv -> jurisdiction("rentVoucher")
            R.id.enclosure_Iv -> jurisdiction("enclosure")
            R.id.previous_Step_STV -> finish()
            R.id.sure_STV -> submit()
        }
    }

    /**
     * The one popup is reused, so its text is replaced before each show. It is anchored to the
     * tapped tip button and shifted sideways by a third of the screen width, for example 360 px on
     * a 1080 px wide screen.
     */
    private fun showTipPop(view: View, tip: String) {
        popTipTv!!.text = tip
        val offsetY = (view.height - view.height) / 2
        easyPopup!!.showAtAnchorView(view, 2, 3,
            resources.displayMetrics.widthPixels / 3, offsetY)
    }

    /**
     * Checks sections in a fixed order and stops with a toast at the first missing one: degree
     * certificates always, the academic certificate depending on education, and the labor contract
     * only when employed. It then writes every section's URLs into subsidyModel, serializes it
     * into jsonMap and opens the promise dialog. Nothing is sent to the server here.
     */
    private fun submit() {
        var type: String? = ""
        // This outer buffer is used only for the labor-contract join. The academic and
        // rental-contract branches declare their own buffers of the same name.
        val buffer = StringBuffer()
        var laborContractUrl = ""     // 劳动合同

        val enclosureUrl = ArrayList<String>()     // 毕业证书/学位证书
        val rentPayUrls = ArrayList<String>()     // 租金凭据
        val houseContractUrl = ArrayList<String>()     // 其它说明

        // Degree certificates are the one section that is always required.
        if (byList.size == 0) {
            showToast("请上传您的毕业证书/学位证书")
            return
        } else {
            for (i in 0 until byList.size) {
                enclosureUrl.add(byList[i].previewUrl.toString())
            }
            subsidyModel.degreeCertUrls = enclosureUrl
        }
        // True when a degree is recorded, or when the education is none of the four listed lower
        // levels. An empty or null education therefore also requires the certificate.
        var listSize =
            !StringTools.isEmpty(subsidyModel.degree) || (("小学" != subsidyModel.education) && ("初中" != subsidyModel.education) && ("高中" != subsidyModel.education) && ("大专" != subsidyModel.education))
        if (eduList.size == 0 && listSize) {
            showToast("请上传学历证书")
            return
        } else {
            if (eduList.size > 0) {
                val buffer = StringBuffer()
                for (i in 0 until eduList.size) {
                    buffer.append(eduList[i].previewUrl)
                    buffer.append(",")
                }
                // Appends a comma after every URL and then cuts the last character: [a, b] gives
                // 'a,b,' and then 'a,b'. The size check above guarantees there is a comma to drop.
                subsidyModel.academicCertUrl = buffer.toString().substring(0, buffer.toString().length - 1)
            } else {
                // When the certificate is not required and none is attached, any value loaded from
                // the model is cleared.
                subsidyModel.academicCertUrl = null
            }
        }
        // type stays empty when the applicant is unemployed or the status is unknown. The check
        // below therefore fires only for an employed applicant with no labor contract, where type
        // is '1'.
        if (!StringTools.isEmpty(employmentStatus) && "已就业" == employmentStatus) {
            if (laborList.size == 0) {
                type = "1"
            } else {
                for (i in 0 until laborList.size) {
                    buffer.append(laborList[i].getPreviewUrl().toString())
                    buffer.append(",")
                    // laborContractUrl is recomputed from the whole buffer on every pass, so after
                    // the last item it holds the full join. For example, [a, b] gives 'a,b'.
                    laborContractUrl = buffer.toString().substring(0, buffer.toString().length - 1)
                    type = "2"
                }
                subsidyModel.laborContractUrl = laborContractUrl
            }
        }

        if ("1" == type) {
            showToast("请上传您的劳动合同")
            return
        }

        // The rental contract is optional. An empty section stores null instead of stopping the
        // submit.
        if (rentLaborList.size > 0) {
            val buffer = StringBuffer()
            for (i in 0 until rentLaborList.size) {
                buffer.append(rentLaborList[i].getPreviewUrl().toString())
                buffer.append(",")
            }
            subsidyModel.rentContractUrl =
                buffer.toString().substring(0, buffer.toString().length - 1)
        } else {
            subsidyModel.rentContractUrl = null
        }
        // The rent voucher and other lists are always written to the model, so an empty list
        // sends an empty field.
        if (rentList.size > 0) {
            for (i in 0 until rentList.size) {
                rentPayUrls.add(rentList[i].previewUrl.toString())
            }
        }
        subsidyModel.rentPayUrls = rentPayUrls
        if (enclosureList.size > 0) {
            for (i in 0 until enclosureList.size) {
                houseContractUrl.add(enclosureList[i].previewUrl.toString())
            }
        }
        subsidyModel.otherUrls = houseContractUrl


        // The model is serialized at this point. Picture changes made afterwards reach the request
        // only if submit runs again.
        val modelJson = mGson!!.toJson(subsidyModel)
        this.jsonMap = modelJson
        showPromise()
    }

    /*
     承诺人dialog
 */
    private fun showPromise() {
        // Builds a non-cancelable dialog with the promise text and a tick box drawn as an image
        // span on a leading space. The applicant must tick it before the sure button opens the SMS
        // dialog. Cancel only closes the dialog and leaves jsonMap as submit set it.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.newBuilder(this)
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_rental_subsidy, null)
        builder.setView(view)
        builder.setCancelable(false)
        dialog = builder.create()
        dialog!!.window!!.setWindowAnimations(R.style.MyStyle)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val contentTv = view.findViewById<TextView>(R.id.content_Tv)
        val spannableStringBuilder = SpannableStringBuilder()
        // The single space at index 0 anchors both the tick image span and the clickable span, so
        // both cover the range 0 to 1.
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append("1，本人未被纳入“失信黑名单”。\n2，本人所述信息均为真实，所提供的全部材料真实有效，且无虚假隐瞒。\n若本人存在伪造申请材料或隐瞒等欺骗行为，将承担相应法律责任")
        spannableStringBuilder.setSpan(getImageSpan(this, R.drawable.ic_radio_off), 0, 1, 1)
        // Local agreement flag captured by the span and sure-button closures. Every new dialog
        // starts unticked.
        var isAgree = false

        // 设置点击事件
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            // Replaces the image span on the same range with the other state's drawable, then sets
            // the text again so the TextView redraws the tick box.
            override fun onClick(widget: View) {
                if (isAgree) {
                    spannableStringBuilder.setSpan(getImageSpan(this@RentalSubsidyFourAty, R.drawable.ic_radio_off),
                        0, 1, 1)
                    isAgree = false
                } else {
                    spannableStringBuilder.setSpan(getImageSpan(this@RentalSubsidyFourAty,
                        R.drawable.ic_radio_on), 0, 1, 1)
                    isAgree = true
                }
                contentTv.setText(spannableStringBuilder);
            }

            // Left empty so the tick box is drawn without the default link color and underline.
            override fun updateDrawState(ds: TextPaint) {}
        }, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentTv.setText(spannableStringBuilder);
        // A transparent highlight hides the tap flash, and LinkMovementMethod is what lets the
        // ClickableSpan receive clicks at all.
        contentTv.highlightColor = Color.TRANSPARENT
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        view.findViewById<RelativeLayout>(R.id.cancel_RL).setOnClickListener { dialog!!.dismiss() }
        view.findViewById<SuperTextView>(R.id.sure_STV).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The promise dialog closes either way. Without agreement, the applicant must
                // press submit again to reopen it.
                dialog!!.dismiss()
                if (isAgree) {
                    smsDialog!!.show()
                    // A code is requested as soon as the SMS dialog opens. The dialog's resend
                    // button calls the same method.
                    getCurrencySms()

                } else {
                    showToast("请勾选后再提交信息")
                }
            }
        })
        dialog!!.show()
    }

    /**
     * Sets the drawable to a 15dp square before wrapping it, because an ImageSpan draws its
     * drawable at the drawable's bounds. It is used for both tick-box states.
     */
    fun getImageSpan(mContext: Context, id: Int): ImageSpan {
        val drawable = mContext.resources.getDrawable(id)
        drawable!!.setBounds(0, 0, DensityUtils.dip2px(15f), DensityUtils.dip2px(15f))
        return CenteredImageSpan(drawable)
    }

    /**
     * 提交信息
     */
    private fun submitMsg() {
        // Posts the jsonMap built by submit. It is called only from checkCurrencySms, after the
        // SMS code has been accepted.
        showLoadDialog()
        ApiTools.applyUserSubsidy(this, jsonMap, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val json = response.body()
                val analysisBean = HttpCodeUtils.analysis(json)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                // 只有 code 等于 00000000 的时候代表成功
                if (analysisBean.code == "00000000") {
                    try {
                        val tools = MsgEventTools()
                        tools.who = "RentalSubsidyFourAty"
                        EventBus.getDefault().post(tools)
                        finish()
                        val intent = Intent()
                        intent.putExtra("isWho", "RentalSubsidyFourAty")
                        intent.putExtra("type", "success")
                        startToAty(ApplySuccessAty::class.java, intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Any other code opens the failure page, with the server message passed in the
                    // type extra instead of a toast.
                    val intent = Intent()
                    intent.putExtra("isWho", "RentalSubsidyFourAty")
                    intent.putExtra("type", analysisBean.msg)
                    startToAty(ApplyFailedAty::class.java, intent)
                }
            }

            override fun onError(t: Response<String>) {
                super.onError(t)
                dismissLoadDialog()
                showToast(t.message())
            }
        })
    }

    /**
     * 短信验证码弹窗
     */
    private fun initSmsDialog() {
        // Builds the SMS dialog once. Back and outside touches cannot close it, only its cancel
        // button or a confirmed code.
        popPhone = PreferenceUtils.getMobile(this)
        smsDialog = Dialog(this, R.style.UpdateAppDialog)
        smsDialog!!.ownerActivity = this
        smsDialog!!.setCanceledOnTouchOutside(false)
        smsDialog!!.setCancelable(false)
        val item_view = LayoutInflater.from(this).inflate(R.layout.pop_sms_code_check, null)
        smsDialog!!.setContentView(item_view)
        popPhoneTv = item_view.findViewById(R.id.popPhone_Tv)
        getCodeSTV = item_view.findViewById(R.id.getCode_STV)
        popCodeET = item_view.findViewById(R.id.code_ET)
        popSureSTV = item_view.findViewById(R.id.sure_STV)
        // 60000 ms counted in 1000 ms steps gives the 60 second resend lock in TimerUtils.
        timerUtils = TimerUtils(getCodeSTV!!, 60000, 1000)
        if (!StringTools.isEmpty(popPhone)) {
            // The hint shows the number masked by StringTools.hideMobilePhone4. It keeps its
            // layout text when no number is stored.
            popPhoneTv!!.text = "已向" + StringTools.hideMobilePhone4(popPhone) + "的手机发送验证码"
        }
        item_view.findViewById<RelativeLayout>(R.id.cancel_RL).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                smsDialog!!.dismiss()
            }
        })
        // Runs once before the watcher is added so that the sure button starts grey and
        // unclickable while the field is empty. It runs again after every edit.
        popCodeInput()
        popCodeET!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                popCodeInput()
            }
        })
        popSureSTV!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //短信验证
                if (StringTools.isEmpty(popCodeET!!.text.toString())) {
                    showToast("请输入短信验证码")
                    return
                }
                // The dialog closes before verification. Reaching it again needs another pass
                // through submit and the promise dialog, which also requests a new code.
                smsDialog!!.dismiss()
                checkCurrencySms()

            }
        })
        getCodeSTV!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getCurrencySms()
            }
        })
    }

    /**
     * Enables and colors the sure button only while the code field holds text, and greys it out
     * otherwise.
     */
    private fun popCodeInput() {
        if (!StringTools.isEmpty(popCodeET!!.text.toString())) {
            popSureSTV!!.isClickable = true
            popSureSTV!!.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF3491FA))
        } else {
            popSureSTV!!.isClickable = false
            popSureSTV!!.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FFC2C2C2))
        }
    }

    /**
     * Clears any earlier code, then requests a new one for popPhone. The countdown starts only on
     * the success code, so a failed request leaves the send button usable.
     */
    private fun getCurrencySms() {
        if (StringTools.isEmpty(popPhone)) {
            showToast("未获取到手机号码!")
            return
        }
        popCodeET!!.setText("")
        showLoadDialog()
        ApiTools.getCurrencySMS(this, popPhone, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val json = response.body()
                    val analysisBean = HttpCodeUtils.analysis(json)

                    if (!analysisBean.isJson) {
                        showToast(analysisBean.msg)
                        return
                    }
                    // 只有 code 等于 00000000 的时候代表成功
                    if (analysisBean.code == "00000000") {
                        timerUtils!!.start()
                        showToast("短信验证码已发送，请注意查收短信!")
                        // When ToolsUtils.autoInput() allows it and the response carries a
                        // non-empty data field, that value fills the code field with the cursor at
                        // its end. Through the watcher, this also enables the sure button.
                        if (ToolsUtils.autoInput() && JSONObject(json).has("data")
                            && !StringTools.isEmpty(JSONObject(json).getString("data"))) {
                            popCodeET!!.setText(JSONObject(json).getString("data"))
                            popCodeET!!.setSelection(JSONObject(json).getString("data").length)
                        }
                    } else {
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(t: Response<String>) {
                super.onError(t)
                dismissLoadDialog()
                showToast(t.message())
            }
        })
    }

    /**
     * Sends the phone, the entered code and source APP as one JSON object. Only the success code
     * continues to submitMsg, so the application is posted only after the code is verified.
     */
    private fun checkCurrencySms() {
        val map: HashMap<String, String> = HashMap()
        map["telephone"] = popPhone
        map["code"] = popCodeET!!.getText().toString()
        map["source"] = "APP"
        val checkSMSJson = JSONObject(map).toString()
        showLoadDialog()
        ApiTools.checkCurrencySMS(this, checkSMSJson, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val json = response.body()
                    val analysisBean = HttpCodeUtils.analysis(json)

                    if (!analysisBean.isJson) {
                        showToast(analysisBean.msg)
                        return
                    }
                    // 只有 code 等于 00000000 的时候代表成功
                    if (analysisBean.code == "00000000") {
                        submitMsg()
                    } else {
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(t: Response<String>) {
                super.onError(t)
                dismissLoadDialog()
                showToast(t.message())
            }
        })
    }

    /**
     * Countdown bound to the get-code button. As an inner class it reads the activity's resources
     * for its colors.
     */
    inner class TimerUtils(var mSmsCode: SuperTextView, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(
        millisInFuture,
        countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            mSmsCode.setEnabled(false) //设置不可点击
            // Seconds come from integer division. For example, 42500 ms left shows as 42s, and the
            // button stays disabled while the countdown runs.
            mSmsCode.setText("重发(" + millisUntilFinished / 1000 + "s)")
            mSmsCode.setTextColor(resources.getColor(R.color.color_FFC2C2C2))

        }

        /**
         * Makes the button usable again and restores its label and active color when the countdown
         * ends.
         */
        override fun onFinish() {
            mSmsCode.setEnabled(true)
            mSmsCode.setText("发送验证码")
            mSmsCode.setTextColor(resources.getColor(R.color.color_FF3491FA))
        }
    }

    /**
     * Dismisses the dialog so its window is not left attached to a destroyed activity, and cancels
     * the timer so onTick stops writing to the button.
     */
    override fun onDestroy() {
        smsDialog?.dismiss()
        super.onDestroy()
        if (timerUtils != null) {
            timerUtils!!.cancel()
            timerUtils = null
        }
    }

    /**
     * Layout inflated by BaseAty for this step. The views bound above must exist in it.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_rental_subsidy_four;
    }
}
