/*
 * Shows one move-in application's details, fetched from the server, as read-only text fields, a
 * family-member list and four photo grids. initParams sets up the lists, binds each adapter to its
 * own shared ArrayList, then starts the request only when the intent carries one of two accepted
 * "isWho" values. getDataDesc parses the response and hands the data to setLayoutValue. That
 * method fills the text views, shows or hides sections, appends to the lists and notifies their
 * adapters. Image fields arrive as comma-separated paths split by getImgList, and tapping a photo
 * opens LookPicZoomAty with the full image URLs.
 */
package com.beldalin.apt.activity.home.move_into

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
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.move_into.desc.MoveIntoModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

/**
 * 用户申请详情
 */
class ApplyMoveIntoDescAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.family_Rv)
    lateinit var familyRv: RecyclerView
    @BindView(R.id.graduation_Rv)
    lateinit var graduationRV: RecyclerView
    @BindView(R.id.xueXin_Rv)
    lateinit var xueXinRv: RecyclerView
    @BindView(R.id.laborContract_Rv)
    lateinit var laborContractRV: RecyclerView
    @BindView(R.id.enclosure_Rv)
    lateinit var enclosureRV: RecyclerView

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
    @BindView(R.id.phone_Tv)
    lateinit var phoneTv: TextView
    @BindView(R.id.census_Tv)
    lateinit var censusTv: TextView
    @BindView(R.id.education_Tv)
    lateinit var educationTv: TextView
    @BindView(R.id.degree_Tv)
    lateinit var degreeTv: TextView
    @BindView(R.id.graduated_Tv)
    lateinit var graduatedTv: TextView
    @BindView(R.id.major_Tv)
    lateinit var majorTv: TextView
    @BindView(R.id.employmentStatus_Tv)
    lateinit var employmentStatusTv: TextView  //就业状态
    @BindView(R.id.unitName_Tv)
    lateinit var unitNameTv: TextView   //单位名称
    @BindView(R.id.registered_Tv)
    lateinit var registeredTv: TextView   //单位注册地
    @BindView(R.id.unitNature_Tv)
    lateinit var unitNatureTv: TextView //单位性质
    @BindView(R.id.area_Tv)
    lateinit var areaTv: TextView   //行政区域
    @BindView(R.id.code_Tv)
    lateinit var codeTv: TextView   //统一社会信息代码
    @BindView(R.id.legalName_Tv)
    lateinit var legalNameTv: TextView   //法人姓名
    @BindView(R.id.unitContact_Tv)
    lateinit var unitContactTv: TextView  //单位联系人
    @BindView(R.id.phoneContact_Tv)
    lateinit var phoneContactTv: TextView  //单位联系人电话

    @BindView(R.id.intentionArea_Tv)
    lateinit var intentionAreaTv: TextView  //意向入住
    @BindView(R.id.community_Tv)
    lateinit var communityTv: TextView  //意向小区
    @BindView(R.id.layout_Tv)
    lateinit var layoutTv: TextView  //意向户型

    @BindView(R.id.qy_LLT)
    lateinit var qyLLT: LinearLayout
    @BindView(R.id.graduation_LLT)
    lateinit var graduationLLT: LinearLayout    //学历证明
    @BindView(R.id.family_LLT)
    lateinit var familyLLT: LinearLayout    //家庭成员
    @BindView(R.id.xueLi_LLT)
    lateinit var xueLiLLT: LinearLayout  //学信网学历
    @BindView(R.id.laborContract_LLT)
    lateinit var laborContractLLT: LinearLayout //劳动合同
    @BindView(R.id.enclosure_LLT)
    lateinit var enclosureLLT: LinearLayout //其他证明


    /**
     * 家庭成员
     */
    var familyAdapter: BaseQuickAdapter<MoveIntoModel.DataBean.RelationsBean, BaseViewHolder>? = null
    /**
     * Backing list for familyAdapter; the adapter keeps this same instance, so setLayoutValue
     * fills it in place and then calls notifyDataSetChanged instead of building a new adapter.
     */
    var familyList: ArrayList<MoveIntoModel.DataBean.RelationsBean> = ArrayList()

    /**
     * 学历证明
     */
    var graduationAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Each image list below is passed to getImageAdapter and read again by skipZoomAty on click,
     * so the grid and the zoom screen always see the same paths in the same order.
     */
    var graduationList: ArrayList<String> = ArrayList()

    /**
     * 学信网学历
     */
    var xueXinAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    var xueXinList: ArrayList<String> = ArrayList()

    /**
     * 劳动合同
     */
    var laborContractAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    var laborContractList: ArrayList<String> = ArrayList()

    /**
     * 其他证明
     */
    var enclosureAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    var enclosureList: ArrayList<String> = ArrayList()


    /**
     * Holds the launching intent and the two extras read from it; applyId is only set, and only
     * needed, on the path that calls getDataDesc.
     */
    var getIntent: Intent? = null
    var isWho: String? = null
    var applyId: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_apply_move_into_desc_aty
    }

    override fun initParams() {
        // The back icon is set in code rather than relying on the layout's drawable.
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "申请详情"

        familyRv.layoutManager = LinearLayoutManager(this)
        // The four photo sections use three-column grids, while the family section is a plain
        // vertical list.
        graduationRV.layoutManager = GridLayoutManager(this, 3)
        xueXinRv.layoutManager = GridLayoutManager(this, 3)
        laborContractRV.layoutManager = GridLayoutManager(this, 3)
        enclosureRV.layoutManager = GridLayoutManager(this, 3)

        // The adapters must exist before getDataDesc runs, because setLayoutValue dereferences
        // them with !! when the response arrives.
        iniAdapter()

        getIntent = intent
        // If the extra is missing or isWho holds any other value, no request is made and every
        // field keeps the text from the layout.
        if (getIntent!!.hasExtra("isWho")){
            isWho = getIntent!!.getStringExtra("isWho")
            if ("HomeFrg" == isWho || "ApartmentApplyFrg" == isWho){
                // getDataDesc uses applyId with !!, so this extra must be present whenever isWho
                // is one of the two accepted values.
                applyId = getIntent!!.getStringExtra("applyId")
                getDataDesc()
            }
        }
    }

    private fun iniAdapter() {
        // Family rows come from item_move_into_desc_family, one row per RelationsBean.
        familyAdapter = object : BaseQuickAdapter<MoveIntoModel.DataBean.RelationsBean, BaseViewHolder>(R.layout.item_move_into_desc_family, familyList) {
            override fun convert(helper: BaseViewHolder, item: MoveIntoModel.DataBean.RelationsBean) {
                val lineView = helper.getView<View>(R.id.line_View)
                val nameTv = helper.getView<TextView>(R.id.name_Tv)
                val idTypeTv = helper.getView<TextView>(R.id.idType_Tv)
                val idCardTv = helper.getView<TextView>(R.id.idCard_Tv)
                val relationTv = helper.getView<TextView>(R.id.relation_Tv)

                // Each field is set to its value when non-empty. A blank value clears the text,
                // so recycled holders do not keep the previous row's text.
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


                // The divider under a row is hidden when there is only one member or the row is
                // the last one. With three members, rows 0 and 1 show it and row 2 hides it.
                if (familyList.size == 1) {
                    lineView.visibility = View.GONE
                } else {
                    if (helper.layoutPosition == itemCount - 1) {
                        lineView.visibility = View.GONE
                    } else {
                        lineView.visibility = View.VISIBLE
                    }
                }
            }
        }
        familyRv.adapter = familyAdapter


        // All four photo grids come from the same getImageAdapter factory. They differ only in the
        // list they bind and in the list their click handler passes to skipZoomAty.
        graduationAdapter = getImageAdapter(graduationList)
        graduationRV.adapter = graduationAdapter
        graduationAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                skipZoomAty(graduationList, position)
            }
        }

        xueXinAdapter = getImageAdapter(xueXinList)
        xueXinRv.adapter = xueXinAdapter
        xueXinAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                skipZoomAty(xueXinList, position)
            }
        }

        laborContractAdapter = getImageAdapter(laborContractList)
        laborContractRV.adapter = laborContractAdapter
        laborContractAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                skipZoomAty(laborContractList, position)
            }
        }

        enclosureAdapter = getImageAdapter(enclosureList)
        enclosureRV.adapter = enclosureAdapter
        enclosureAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                skipZoomAty(enclosureList, position)
            }
        }
    }

    /**
     * Stored values are paths, so each one is turned into a full URL with ConstantTools.getImgUrl
     * before it is sent. The zoom screen gets the whole section's list plus the tapped index,
     * which lets it page through every photo in that section.
     */
    private fun skipZoomAty(list: ArrayList<String>, position: Int) {
        var list1: ArrayList<String?> = java.util.ArrayList()

        for (i in list.indices) {
            list1.add(ConstantTools.getImgUrl(list[i]))
        }
        val intent: Intent? = Intent()
        intent!!.putExtra("ZoomList", list1)
        intent.putExtra("pos", position)
        startToAty(LookPicZoomAty::class.java, intent)
        // Called right after startToAty, so the fade animations apply to the transition into the
        // zoom screen.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }

    /**
     * Each cell loads its image through Fresco's SimpleDraweeView. An empty entry, such as the
     * middle item from "a,,b", gets an empty URI instead of being run through getImgUrl.
     */
    private fun getImageAdapter(imgList: ArrayList<String>): BaseQuickAdapter<String, BaseViewHolder> {
        return object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_move_into_desc_img, imgList) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val simpleView = helper.getView<SimpleDraweeView>(R.id.img_SDV)
                simpleView.setImageURI(
                    if (!StringTools.isEmpty(item))
                        ConstantTools.getImgUrl(item)
                    else ""
                )
            }
        }
    }



    /**
     * 获取申请详情
     */
    private fun getDataDesc() {
        // The loading dialog is dismissed first in both onSuccess and onError, so it closes on
        // every exit path, including the early return and the catch.
        showLoadDialog()
        ApiTools.applyUserMoveIntoDesc(this, applyId!!, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val body = response!!.body()
                val bean = HttpCodeUtils.analysis(body)
                // When HttpCodeUtils.analysis reports the body is not JSON, its msg is toasted and
                // nothing is parsed or shown.
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                try {
                    // Only this exact code leads to parsing the full MoveIntoModel; any other code
                    // goes to showErrorCode with the server's code and message.
                    if (bean.code == "00000000") {
                        val model = mGson!!.fromJson(body, MoveIntoModel::class.java)

                        // A response with null data leaves the screen as the layout defines it,
                        // with no error shown.
                        if (model.data != null){
                            setLayoutValue(model.data!!)
                        }

                    } else {
                        showErrorCode(bean.code, bean.msg)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("数据加载失败")
                }

            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                // Shows the error response's message text as the toast.
                showToast(response!!.message())
            }
        })
    }

    /**
     * Each text field is set only when its value is non-empty. Empty or null values leave the
     * layout's default text in place instead of clearing it.
     */
    private fun setLayoutValue(data: MoveIntoModel.DataBean) {
        //申请人
        if (!StringTools.isEmpty(data.name)){
            nameTv.text = data.name
        }
        if (!StringTools.isEmpty(data.certType)){
            idCardTypeTv.text = data.certType
        }
        if (!StringTools.isEmpty(data.certId)){
            idCardTv.text = data.certId
        }

        if (!StringTools.isEmpty(data.birthday)){
            birthTv.text = data.birthday
        }
        if (!StringTools.isEmpty(data.gender)){
            genderTv.text = data.gender
        }
        if (!StringTools.isEmpty(data.maritalStatus)){
            maritaTv.text = data.maritalStatus
        }
        if (!StringTools.isEmpty(data.telephone)){
            phoneTv.text = data.telephone
        }
        if (!StringTools.isEmpty(data.taicangFlag)){
            censusTv.text = data.taicangFlag
        }
        if (!StringTools.isEmpty(data.education)){
            educationTv.text = data.education
        }
        if (!StringTools.isEmpty(data.degree)){
            degreeTv.text = data.degree
        }
        if (!StringTools.isEmpty(data.collageName)){
            graduatedTv.text = data.collageName
        }
        if (!StringTools.isEmpty(data.major)){
            majorTv.text = data.major
        }

        //家庭关系
        if (data.relations != null && data.relations.size > 0){
            familyLLT.visibility = View.VISIBLE
            familyList.addAll(data.relations)
            familyAdapter!!.notifyDataSetChanged()
        }else{
            familyLLT.visibility = View.GONE
        }

        //就业状态
        if (!StringTools.isEmpty(data.employmentStatus)){
            employmentStatusTv.text = data.employmentStatus
        }


        // The enterprise block appears only when employmentStatus is exactly "已就业". For any other
        // non-empty status it is hidden, although that status text is still shown above.
        if (!StringTools.isEmpty(data.employmentStatus) && "已就业" == data.employmentStatus){
            qyLLT.visibility = View.VISIBLE
            if (!StringTools.isEmpty(data.enterpriseName)){
                unitNameTv.text = data.enterpriseName
            }
            if (!StringTools.isEmpty(data.enterpriseAddress)){
                registeredTv.text = data.enterpriseAddress
            }
            if (!StringTools.isEmpty(data.enterpriseType)){
                unitNatureTv.text = data.enterpriseType
            }
            if (!StringTools.isEmpty(data.enterpriseAreaName)){
                areaTv.text = data.enterpriseAreaName
                // enterpriseAreaName is written both to the enterprise area field and,
                // provisionally, to the intended area field.
                intentionAreaTv.text = data.enterpriseAreaName
            }
            if (!StringTools.isEmpty(data.enterpriseCode)){
                codeTv.text = data.enterpriseCode
            }
            if (!StringTools.isEmpty(data.enterpriseLegalName)){
                legalNameTv.text = data.enterpriseLegalName
            }
            if (!StringTools.isEmpty(data.enterpriseContacts)){
                unitContactTv.text = data.enterpriseContacts
            }
            if (!StringTools.isEmpty(data.enterpriseContactsPhone)){
                phoneContactTv.text = data.enterpriseContactsPhone
            }
        }else{
            qyLLT.visibility = View.GONE
        }

        // This runs after the enterprise block, so a non-empty areaName replaces the
        // enterpriseAreaName written there. For example, if enterpriseAreaName is "X" and areaName
        // is "Y", the intended area shows "Y". If areaName is empty, it keeps "X" when the
        // applicant is employed.
        if (!StringTools.isEmpty(data.areaName)){
            intentionAreaTv.text = data.areaName
        }
        if (!StringTools.isEmpty(data.projName)){
            communityTv.text = data.projName
        }
        if (!StringTools.isEmpty(data.layoutName)){
            layoutTv.text = data.layoutName
        }

        //学历证明
        if (!StringTools.isEmpty(data.degreeCertUrl)){
            // The parsed paths are appended to graduationList, and the adapter is refreshed only
            // when the list ended up non-empty.
            var imgList = getImgList(data.degreeCertUrl!!)
            //添加进图片数组
            graduationList.addAll(imgList)
            if (graduationList.size > 0) {
                graduationAdapter!!.notifyDataSetChanged()
            }
        }

        //学信网学历认证报告证明
        if (!StringTools.isEmpty(data.academicCertUrl)){
            // The academic, labor-contract and other-certificate sections share one rule: the
            // section is visible only when its URL string is non-empty, and then its list gets the
            // split paths.
            xueLiLLT.visibility = View.VISIBLE
            var imgList = getImgList(data.academicCertUrl!!)
            //添加进图片数组
            xueXinList.addAll(imgList)
            if (xueXinList.size > 0) {
                xueXinAdapter!!.notifyDataSetChanged()
            }
        }else{
            xueLiLLT.visibility = View.GONE
        }

        //劳动合同
        if (!StringTools.isEmpty(data.laborContractUrl)){
            laborContractLLT.visibility = View.VISIBLE
            var imgList = getImgList(data.laborContractUrl!!)
            //添加进图片数组
            laborContractList.addAll(imgList)
            if (laborContractList.size > 0) {
                laborContractAdapter!!.notifyDataSetChanged()
            }
        }else{
            laborContractLLT.visibility = View.GONE
        }

        //其他证明
        if (!StringTools.isEmpty(data.otherCertUrl)){
            enclosureLLT.visibility = View.VISIBLE
            var imgList = getImgList(data.otherCertUrl!!)
            //添加进图片数组
            enclosureList.addAll(imgList)
            if (enclosureList.size > 0) {
                enclosureAdapter!!.notifyDataSetChanged()
            }
        }else{
            enclosureLLT.visibility = View.GONE
        }




    }

    /**
     * Splits a comma-separated path string into separate entries. For example, "a.jpg,b.jpg,"
     * loses its trailing comma and becomes ["a.jpg", "b.jpg"], while "a.jpg" becomes ["a.jpg"].
     * Only one trailing comma is removed, so "a,," yields ["a", ""]. Inner empty segments are kept
     * as empty strings.
     */
    private fun getImgList(imageURL: String): java.util.ArrayList<String> {
        var imageURL = imageURL
        var imgList: ArrayList<String> = java.util.ArrayList()

        // 去掉末尾多余的逗号
        if (imageURL.toString().takeLast(1) == ",") {
            imageURL = imageURL.toString().substring(0, imageURL.toString().length - 1)
        }

        if (imageURL.toString().contains(",")) {
            // Each loop pass splits the string again. The result is the same as taking every
            // element of a single split, in order.
            for (i in 0 until imageURL.toString().split(",").size) {
                imgList.add(imageURL.toString().split(",")[i])
            }
        } else {
            imgList.add(imageURL)
        }
        return imgList
    }

    /**
     * ButterKnife binds this handler to the back_RL container, not to backIv itself, so a tap
     * anywhere in that area closes the screen.
     */
    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
        }
    }
}
