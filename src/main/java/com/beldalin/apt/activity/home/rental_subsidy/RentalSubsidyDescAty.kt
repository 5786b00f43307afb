/*
 * Shows the read-only details of one subsidy application. initParams sets up the screen, and when
 * the screen is launched with isWho "HomeFrg" it fetches the record by applyId through
 * getDataDesc. A successful reply is parsed into SubsidyApply and handed to setLayoutValue, which
 * fills text views from non-empty fields and shows or hides each section. Family members and four
 * image groups sit in RecyclerViews whose adapters initAdapter builds once over the class's own
 * lists; setLayoutValue fills those lists in place and then notifies. Tapping any image goes
 * through skipZoomAty, which turns the stored paths into full addresses and opens LookPicZoomAty
 * at the tapped index.
 */
package com.beldalin.apt.activity.home.rental_subsidy

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.home.look_picture.LookPicZoomAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.subsidy_apply.SubsidyApply
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

class RentalSubsidyDescAty : BaseAty() {
    /**
     * ButterKnife fills these views from the layout. They are lateinit, so reading one before
     * binding throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.name_Tv)
    lateinit var nameTv: TextView
    @BindView(R.id.idCardType_Tv)
    lateinit var idCardTypeTv: TextView
    @BindView(R.id.idCard_Tv)
    lateinit var idCardTv: TextView
    @BindView(R.id.birth_Tv)
    lateinit var birthTv: TextView
    @BindView(R.id.gender_Tv)
    lateinit var genderTv: TextView
    @BindView(R.id.marita_Tv)
    lateinit var maritaTv: TextView
    @BindView(R.id.politicalOutlook_Tv)
    lateinit var politicalOutlookTv: TextView
    @BindView(R.id.phone_Tv)
    lateinit var phoneTv: TextView
    @BindView(R.id.socialInsuranceNo_Tv)
    lateinit var socialInsuranceNoTv: TextView
    @BindView(R.id.census_Tv)
    lateinit var censusTv: TextView
    @BindView(R.id.arriveSTime_Tv)
    lateinit var arriveSTimeTv: TextView
    @BindView(R.id.education_Tv)
    lateinit var educationTv: TextView
    @BindView(R.id.degree_Tv)
    lateinit var degreeTv: TextView
    @BindView(R.id.graduated_Tv)
    lateinit var graduatedTv: TextView
    @BindView(R.id.major_Tv)
    lateinit var majorTv: TextView
    @BindView(R.id.talent_Tv)
    lateinit var talentTv: TextView
    @BindView(R.id.family_Rv)
    lateinit var familyRv: RecyclerView
    /**
     * The containers whose names end in _LLT are the whole sections that setLayoutValue shows or
     * hides. A section whose data is empty is set to GONE, not left with blank rows.
     */
    @BindView(R.id.family_LLT)
    lateinit var familyLLT: LinearLayout
    @BindView(R.id.liveAreaName_Tv)
    lateinit var liveAreaNameTv: TextView
    @BindView(R.id.liveAddress_Tv)
    lateinit var liveAddressTv: TextView
    @BindView(R.id.liveStart_Tv)
    lateinit var liveStartTv: TextView
    @BindView(R.id.liveEnd_Tv)
    lateinit var liveEndTv: TextView
    @BindView(R.id.landlordName_Tv)
    lateinit var landlordNameTv: TextView
    @BindView(R.id.landlordCertificateId_Tv)
    lateinit var landlordCertificateIdTv: TextView
    @BindView(R.id.landlordTelephone_Tv)
    lateinit var landlordTelephoneTv: TextView
    @BindView(R.id.employmentStatus_Tv)
    lateinit var employmentStatusTv: TextView
    @BindView(R.id.employmentStatus_LLT)
    lateinit var employmentStatusLLT: LinearLayout
    @BindView(R.id.inductionTime_Tv)
    lateinit var inductionTimeTv: TextView
    @BindView(R.id.enterpriseName_Tv)
    lateinit var enterpriseNameTv: TextView
    @BindView(R.id.enterpriseAddress_Tv)
    lateinit var enterpriseAddressTv: TextView
    @BindView(R.id.enterpriseType_Tv)
    lateinit var enterpriseTypeTv: TextView
    @BindView(R.id.enterpriseAreaName_Tv)
    lateinit var enterpriseAreaNameTv: TextView
    @BindView(R.id.enterpriseCode_Tv)
    lateinit var enterpriseCodeTv: TextView
    @BindView(R.id.eInsuranceNo_Tv)
    lateinit var eInsuranceNoTv: TextView
    @BindView(R.id.elContacts_Tv)
    lateinit var elContactsTv: TextView
    @BindView(R.id.elContactsPos_Tv)
    lateinit var elContactsPosTv: TextView
    @BindView(R.id.elContactsPhone_Tv)
    lateinit var elContactsPhoneTv: TextView
    @BindView(R.id.accBank_Tv)
    lateinit var accBankTv: TextView
    @BindView(R.id.accBankName_Tv)
    lateinit var accBankNameTv: TextView
    @BindView(R.id.accBankNo_Tv)
    lateinit var accBankNoTv: TextView
    @BindView(R.id.graduation_Rv)
    lateinit var graduationRv: RecyclerView
    @BindView(R.id.graduation_LLT)
    lateinit var graduationLLT: LinearLayout
    @BindView(R.id.xl_Iv)
    lateinit var xlIv: ImageView
    @BindView(R.id.xl_LLT)
    lateinit var xlLLT: LinearLayout
    @BindView(R.id.labour_Rv)
    lateinit var labourRv: RecyclerView
    @BindView(R.id.labour_LLT)
    lateinit var labourLLT: LinearLayout
    @BindView(R.id.rent_Iv)
    lateinit var rentIv: ImageView
    @BindView(R.id.rent_LLT)
    lateinit var rentLLT: LinearLayout
    @BindView(R.id.rentVoucher_Rv)
    lateinit var rentVoucherRv: RecyclerView
    @BindView(R.id.rentVoucher_LLT)
    lateinit var rentVoucherLLT: LinearLayout
    @BindView(R.id.other_Rv)
    lateinit var otherRv: RecyclerView
    @BindView(R.id.other_LLT)
    lateinit var otherLLT: LinearLayout

    /**
     * Set from the launching intent in initParams. applyId is only read when isWho equals
     * "HomeFrg", and getDataDesc then requires it to be non-null because it applies !! to it.
     */
    var getIntent: Intent? = null
    var isWho: String? = null
    var applyId: String? = null

    //家庭成员
    var familyAdapter: BaseQuickAdapter<SubsidyApply.DataBean.RelationsBean, BaseViewHolder>? = null
    /**
     * familyAdapter is built over this exact list object. setLayoutValue adds to it in place and
     * calls notifyDataSetChanged. If this field pointed at a new list, the adapter would keep
     * showing the old one.
     */
    var familyList: ArrayList<SubsidyApply.DataBean.RelationsBean> = ArrayList()

    //毕业证，学位证
    var graduationAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Holds the raw stored paths, not full addresses. Both getImageAdapter and skipZoomAty convert
     * each entry with ConstantTools.getImgUrl when they use it.
     */
    var graduationList: ArrayList<String> = ArrayList()

    //劳动合同
    var laborAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Filled from the comma-separated laborContractUrl through getImgList, unlike the other
     * groups, which arrive from the reply as ready-made lists.
     */
    var laborList: ArrayList<String> = ArrayList()

    //租金凭证
    var rentVoucherAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    var rentVoucherList: ArrayList<String> = ArrayList()

    //其他附件
    var otherAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    var otherList: ArrayList<String> = ArrayList()

    /**
     * Returns the layout resource for this screen.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_rental_subsidy_desc_aty
    }

    /**
     * The layout managers and adapters must be in place before getDataDesc runs, because
     * setLayoutValue calls the adapters with !! and would throw if initAdapter had not run yet.
     */
    override fun initParams() {
        //默认 黑色返回 箭头
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)
        titleTv.text = "补贴申请详情"
        familyRv.layoutManager = LinearLayoutManager(this)
        // Each image grid has four columns. For example, six certificate images lay out as one row
        // of four and a second row of two.
        graduationRv.layoutManager = GridLayoutManager(this, 4)
        labourRv.layoutManager = GridLayoutManager(this, 4)
        rentVoucherRv.layoutManager = GridLayoutManager(this, 4)
        otherRv.layoutManager = GridLayoutManager(this, 4)
        //初始化适配器
        initAdapter()

        getIntent = this.intent
        // Data loads only for the "HomeFrg" caller. With any other isWho, or with no extra at all,
        // nothing is requested and the views keep their layout defaults.
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            when (isWho) {
                "HomeFrg" -> {
                    applyId = getIntent!!.getStringExtra("applyId")
                    // Nothing else calls getDataDesc, so the lists are filled at most once per
                    // screen instance, even though setLayoutValue appends without clearing.
                    getDataDesc()
                }
            }
        }
    }

    //初始化
    private fun initAdapter() {
        // Rows show the non-empty fields of each relation. An empty field clears its text, so
        // recycled rows do not keep the text last bound to that view.
        familyAdapter = object : BaseQuickAdapter<SubsidyApply.DataBean.RelationsBean, BaseViewHolder>(R.layout.item_move_into_desc_family, familyList) {
            // Runs each time a row is bound. The divider (line_View) is hidden when there is only
            // one member or on the last row, and shown otherwise. With three members, rows 0 and 1
            // show a divider and row 2 does not.
            override fun convert(helper: BaseViewHolder, item: SubsidyApply.DataBean.RelationsBean) {
                val lineView: View = helper.getView(R.id.line_View)

                val nameTv: TextView = helper.getView(R.id.name_Tv)
                val idTypeTv: TextView = helper.getView(R.id.idType_Tv)
                val idCardTv: TextView = helper.getView(R.id.idCard_Tv)
                val relationTv: TextView = helper.getView(R.id.relation_Tv)
                if (!StringTools.isEmpty(item.name)) {
                    nameTv.text = item.name
                } else {
                    nameTv.text = ""
                }
                if (!StringTools.isEmpty(item.certType)) {
                    idTypeTv.text = item.certType
                } else {
                    idTypeTv.text = ""
                }
                if (!StringTools.isEmpty(item.certId)) {
                    idCardTv.text = item.certId
                } else {
                    idCardTv.text = ""
                }
                if (!StringTools.isEmpty(item.relationship)) {
                    relationTv.text = item.relationship
                } else {
                    relationTv.text = ""
                }
                when {
                    familyList.size == 1 -> {
                        lineView.visibility = View.GONE
                    }
                    // An explicit VISIBLE in the else branch matters because a recycled last-row
                    // view may arrive with its divider already set to GONE.
                    helper.layoutPosition == itemCount - 1 -> {
                        lineView.visibility = View.GONE
                    }
                    else -> {
                        lineView.visibility = View.VISIBLE
                    }
                }
            }
        }
        familyRv.adapter = familyAdapter


        // All four image groups share the same cell adapter from getImageAdapter. Each listener
        // passes its own list, so the zoom screen pages only through the images of the group that
        // was tapped.
        graduationAdapter = getImageAdapter(graduationList)
        graduationRv.adapter = graduationAdapter
        graduationAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                skipZoomAty(graduationList, position)
            }
        }
        laborAdapter = getImageAdapter(laborList)
        labourRv.adapter = laborAdapter
        laborAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                skipZoomAty(laborList, position)
            }
        }
        rentVoucherAdapter = getImageAdapter(rentVoucherList)
        rentVoucherRv.adapter = rentVoucherAdapter
        rentVoucherAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                skipZoomAty(rentVoucherList, position)
            }
        }
        otherAdapter = getImageAdapter(otherList)
        otherRv.adapter = otherAdapter
        otherAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                skipZoomAty(otherList, position)
            }
        }
    }

    //点击查看大图
    private fun skipZoomAty(list: ArrayList<String>, position: Int) {
        // Builds a new list instead of changing the one passed in, so the adapter's list keeps the
        // raw paths while the viewer receives full addresses. Entries are converted as they stand,
        // with no empty check here.
        val imgList: ArrayList<String> = ArrayList()
        for (i in list.indices) {
            val oldImgUrl: String = list[i]
            //图片地址
            val newImgUrl = ConstantTools.getImgUrl(oldImgUrl)
            imgList.add(newImgUrl)
        }
        val skipIntent = Intent()
        skipIntent.putExtra("ZoomList", imgList)
        // The position is the tapped index within that group, so the viewer opens on the same
        // image. For example, tapping the third rent voucher sends pos 2.
        skipIntent.putExtra("pos", position)
        startToAty(LookPicZoomAty::class.java, skipIntent)
        // Replaces the default activity transition with a fade for opening the image viewer.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }

    /**
     * Each cell loads its image by URI into a SimpleDraweeView. An empty path becomes the URI ""
     * instead of going through getImgUrl.
     */
    private fun getImageAdapter(imgList: ArrayList<String>): BaseQuickAdapter<String, BaseViewHolder> {
        return object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rental_subsidy_desc, imgList) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val imgSDV: SimpleDraweeView = helper.getView(R.id.img_SDV)
                //图片地址
                val newImgUrl = if (!StringTools.isEmpty(item)) {
                    ConstantTools.getImgUrl(item)
                } else {
                    ""
                }
                imgSDV.setImageURI(newImgUrl)
            }
        }
    }

    /**
     * Used for the two single images, the education proof and the rental contract. It converts the
     * path the same way as the grid cells, then hands loading to ToolsUtils.loadImg.
     */
    private fun loadImg(item: String, imgIv: ImageView) {
        //图片地址
        val newImgUrl = if (!StringTools.isEmpty(item)) {
            ConstantTools.getImgUrl(item)
        } else {
            ""
        }
        ToolsUtils.loadImg(this, newImgUrl, imgIv, 5, R.drawable.ic_load_failed_list_pic)
    }

    //获取移入申请的详情
    private fun getDataDesc() {
        // The dialog is dismissed at the start of onSuccess and in onError, so every reply from
        // the callback closes it before any toast appears.
        showLoadDialog()
        ApiTools.applyUserMoveIntoDesc(this, applyId!!, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val responseBody = response.body()
                // HttpCodeUtils.analysis first decides whether the body is JSON. Only the code
                // "00000000" leads to a full parse with mGson. Any other code goes to
                // showErrorCode, and a non-JSON body shows model.msg as a toast.
                val model: AnalysisBean = HttpCodeUtils.analysis(responseBody)
                if (model.isJson) {
                    try {
                        when {
                            model.code == "00000000" -> {
                                val applyListModel: SubsidyApply = mGson!!.fromJson(responseBody, SubsidyApply::class.java)
                                //给布局赋值
                                if (applyListModel.data != null) {
                                    // A reply with a null data field leaves the screen as
                                    // initialised, with no message shown.
                                    val data = applyListModel.data!!
                                    setLayoutValue(data)
                                }
                            }
                            else -> {
                                showErrorCode(model.code, model.msg)
                            }
                        }
                    } catch (e: Exception) {
                        // A parse or binding failure is logged and reported to the user. Views
                        // already set by setLayoutValue before the failure stay as they are.
                        e.printStackTrace()
                        showToast("数据加载失败")
                    }
                } else {
                    showToast(model.msg)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                // On a network or HTTP failure, the toast shows the response's message text. No
                // retry is made.
                showToast(response.message())
            }
        })
    }

    //给布局赋值
    private fun setLayoutValue(data: SubsidyApply.DataBean) {
        //姓名
        if (!StringTools.isEmpty(data.name)) {
            // Each scalar field is written only when StringTools.isEmpty says it has content. An
            // empty field leaves whatever text the layout defines, so an empty value does not
            // overwrite it.
            nameTv.text = data.name
        }
        //证件类型
        if (!StringTools.isEmpty(data.certType)) {
            idCardTypeTv.text = data.certType
        }
        //证件号
        if (!StringTools.isEmpty(data.certId)) {
            idCardTv.text = data.certId
        }
        //出生年月
        if (!StringTools.isEmpty(data.birthday)) {
            birthTv.text = data.birthday
        }
        //性别
        if (!StringTools.isEmpty(data.gender)) {
            genderTv.text = data.gender
        }
        //婚姻状况
        if (!StringTools.isEmpty(data.maritalStatus)) {
            maritaTv.text = data.maritalStatus
        }
        //政治面貌
        if (!StringTools.isEmpty(data.politicalOutlook)) {
            politicalOutlookTv.text = data.politicalOutlook
        }
        //联系电话
        if (!StringTools.isEmpty(data.telephone)) {
            phoneTv.text = data.telephone
        }
        //社会保险号
        if (!StringTools.isEmpty(data.socialInsuranceNo)) {
            socialInsuranceNoTv.text = data.socialInsuranceNo
        }
        //户籍标识
        if (!StringTools.isEmpty(data.taicangFlag)) {
            censusTv.text = data.taicangFlag
        }
        //到达太仓时间
        if (!StringTools.isEmpty(data.arriveSTime)) {
            arriveSTimeTv.text = data.arriveSTime
        }
        //学历
        if (!StringTools.isEmpty(data.education)) {
            educationTv.text = data.education
        }
        //学位
        if (!StringTools.isEmpty(data.degree)) {
            degreeTv.text = data.degree
        }
        //毕业院校
        if (!StringTools.isEmpty(data.collageName)) {
            graduatedTv.text = data.collageName
        }
        //专业
        if (!StringTools.isEmpty(data.major)) {
            majorTv.text = data.major
        }
        //人才类别
        if (!StringTools.isEmpty(data.talentCategory)) {
            talentTv.text = data.talentCategory
        }
        //家庭成员
        if (data.relations != null && data.relations.size > 0) {
            familyLLT.visibility = View.VISIBLE
            familyList.addAll(data.relations)
            familyAdapter!!.notifyDataSetChanged()
        } else {
            familyLLT.visibility = View.GONE
        }

        //属地
        if (!StringTools.isEmpty(data.liveAreaName)) {
            liveAreaNameTv.text = data.liveAreaName
        }
        //详细地址
        if (!StringTools.isEmpty(data.liveAdress)) {
            liveAddressTv.text = data.liveAdress
        }
        //租住开始日期
        if (!StringTools.isEmpty(data.rentStartTime)) {
            liveStartTv.text = data.rentStartTime
        }
        //租住结束日期
        if (!StringTools.isEmpty(data.rentEndTime)) {
            liveEndTv.text = data.rentEndTime
        }
        //房东姓名
        if (!StringTools.isEmpty(data.landlordName)) {
            landlordNameTv.text = data.landlordName
        }
        //房东证件号
        if (!StringTools.isEmpty(data.landlordCertificateId)) {
            landlordCertificateIdTv.text = data.landlordCertificateId
        }
        //房东联系电话
        if (!StringTools.isEmpty(data.landlordTelephone)) {
            landlordTelephoneTv.text = data.landlordTelephone
        }
        //就业状态
        if (!StringTools.isEmpty(data.employmentStatus)) {
            // The employer and bank block depends on the exact status text "已就业". Any other
            // non-empty status hides the block. An empty status leaves the block's visibility as
            // the layout set it, because neither branch runs.
            employmentStatusTv.text = data.employmentStatus
            if ("已就业" == data.employmentStatus) {
                employmentStatusLLT.visibility = View.VISIBLE
                //入职时间
                if (!StringTools.isEmpty(data.inductionTime)) {
                    inductionTimeTv.text = data.inductionTime
                }
                //企业名称
                if (!StringTools.isEmpty(data.enterpriseName)) {
                    enterpriseNameTv.text = data.enterpriseName
                }
                //企业地址
                if (!StringTools.isEmpty(data.enterpriseAddress)) {
                    enterpriseAddressTv.text = data.enterpriseAddress
                }
                //企业类型
                if (!StringTools.isEmpty(data.enterpriseType)) {
                    enterpriseTypeTv.text = data.enterpriseType
                }
                //所属区域
                if (!StringTools.isEmpty(data.enterpriseAreaName)) {
                    enterpriseAreaNameTv.text = data.enterpriseAreaName
                }
                //企业编码
                if (!StringTools.isEmpty(data.enterpriseCode)) {
                    enterpriseCodeTv.text = data.enterpriseCode
                }
                //企业社会保险号
                if (!StringTools.isEmpty(data.enterpriseSocialInsuranceNo)) {
                    eInsuranceNoTv.text = data.enterpriseSocialInsuranceNo
                }
                //企业联系人
                if (!StringTools.isEmpty(data.enterpriseContacts)) {
                    elContactsTv.text = data.enterpriseContacts
                }
                //企业联系人职位
                if (!StringTools.isEmpty(data.enterpriseContactsPosition)) {
                    elContactsPosTv.text = data.enterpriseContactsPosition
                }
                //企业联系人电话
                if (!StringTools.isEmpty(data.enterpriseContactsPhone)) {
                    elContactsPhoneTv.text = data.enterpriseContactsPhone
                }
                //开户银行
                if (!StringTools.isEmpty(data.enterpriseAccBank)) {
                    accBankTv.text = data.enterpriseAccBank
                }
                //开户名称
                if (!StringTools.isEmpty(data.enterpriseAccName)) {
                    accBankNameTv.text = data.enterpriseAccName
                }
                //银行账号
                if (!StringTools.isEmpty(data.enterpriseAccNo)) {
                    accBankNoTv.text = data.enterpriseAccNo
                }
            } else {
                employmentStatusLLT.visibility = View.GONE
            }
        }
        //毕业证、学位证
        if (data.degreeCertUrls != null && data.degreeCertUrls.size > 0) {
            graduationLLT.visibility = View.VISIBLE
            graduationList.addAll(data.degreeCertUrls)
            graduationAdapter!!.notifyDataSetChanged()
        } else {
            graduationLLT.visibility = View.GONE
        }
        //学历证明
        if (!StringTools.isEmpty(data.academicCertUrl)) {
            xlLLT.visibility = View.VISIBLE
            // The click listener reads data.academicCertUrl again when tapped and wraps it as a
            // one-item list at index 0, so the viewer shows just this image.
            val imageURL = data.academicCertUrl.toString()
            loadImg(imageURL, xlIv)
            xlIv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val imgList: ArrayList<String> = ArrayList()
                    imgList.add(data.academicCertUrl.toString())
                    skipZoomAty(imgList, 0)
                }

            })
        } else {
            xlLLT.visibility = View.GONE
        }
        //劳动合同
        if (!StringTools.isEmpty(data.laborContractUrl)) {
            labourLLT.visibility = View.VISIBLE
            // The null check just above is what makes !! hold here: the value is non-empty, so
            // getImgList receives a real string.
            val imageURL = data.laborContractUrl!!
            // The contract arrives as one comma-separated string. For example, "a.jpg,b.jpg,"
            // becomes two grid entries, a.jpg and b.jpg.
            val imgList = getImgList(imageURL)
            laborList.addAll(imgList)
            if (laborList.size > 0) {
                laborAdapter!!.notifyDataSetChanged()
            }
        } else {
            labourLLT.visibility = View.GONE
        }
        //租房合同
        if (!StringTools.isEmpty(data.rentContractUrl)) {
            rentLLT.visibility = View.VISIBLE
            // Handled like the education proof: one image loaded directly into rentIv, with a tap
            // opening it alone in the zoom viewer.
            val imageURL = data.rentContractUrl.toString()
            loadImg(imageURL, rentIv)
            rentIv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val imgList: ArrayList<String> = ArrayList()
                    imgList.add(data.rentContractUrl.toString())
                    skipZoomAty(imgList, 0)
                }
            })
        } else {
            rentLLT.visibility = View.GONE
        }
        //租金支付凭证
        if (data.rentPayUrls != null && data.rentPayUrls.size > 0) {
            rentVoucherLLT.visibility = View.VISIBLE
            rentVoucherList.addAll(data.rentPayUrls)
            rentVoucherAdapter!!.notifyDataSetChanged()
        } else {
            rentVoucherLLT.visibility = View.GONE
        }
        //其他附件
        if (data.otherUrls != null && data.otherUrls.size > 0) {
            otherLLT.visibility = View.VISIBLE
            otherList.addAll(data.otherUrls)
            otherAdapter!!.notifyDataSetChanged()
        } else {
            otherLLT.visibility = View.GONE
        }
    }

    /**
     * Drops at most one trailing comma and then splits on the rest. Two examples: "a,,b" gives
     * three entries, "a", "" and "b". A lone "," gives a single empty entry. The result therefore
     * always has at least one element, even when that element is empty.
     */
    private fun getImgList(imageURL: String): ArrayList<String> {
        val imgList: ArrayList<String> = ArrayList()
        val oldUrl = imageURL.toString()
        //先判断末尾是否存在逗号,有(去掉逗号再分割得到数组);没有(直接分割得到数组)
        val lastComma = oldUrl.takeLast(1)
        val newUrl = if (lastComma == ",") {
            oldUrl.substring(0, oldUrl.length - 1)
        } else {
            oldUrl
        }
        if (newUrl.contains(",")) {
            val size = newUrl.split(",").size
            for (i in 0 until size) {
                // Splits the string again on every pass. The entries match the single split whose
                // size was taken, so the order and count of pieces are kept.
                imgList.add(newUrl.split(",")[i])
            }
        } else {
            // A string with no comma is kept whole as the only entry.
            imgList.add(newUrl)
        }
        return imgList
    }

    /**
     * ButterKnife routes taps on back_RL here. Only that id is bound, so the else branch is never
     * reached through this binding.
     */
    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            // Closes the screen, which returns to whichever activity launched it.
            R.id.back_RL -> finish()
            else -> {
            }
        }
    }
}
