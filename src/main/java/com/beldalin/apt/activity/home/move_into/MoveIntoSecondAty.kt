/*
 * Runs a move-in application screen that restores employment, company and intended-housing answers
 * from the UserApplyMoveInto passed in, lets the user change them, validates them and passes the
 * object to MoveIntoThirdAty. Company nature, areas, communities and layouts come from the server.
 * The area reply recovers ids for names carried in, then chains to community, layout and waiting
 * count in that order. Every pick uses one bottom-sheet wheel dialog whose callback writes both
 * the check box text and userApply. Changing an area or community clears everything below it, and
 * replies for a superseded choice are dropped.
 */
package com.beldalin.apt.activity.home.move_into

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.dictionary.DictItemsBean
import com.beldalin.apt.model.dictionary.DictionaryModel
import com.beldalin.apt.model.move_into.QueryAreaModel
import com.beldalin.apt.model.move_into.QueryCommunityModel
import com.beldalin.apt.model.move_into.QueryLayoutModel
import com.beldalin.apt.model.move_into.UserApplyMoveInto
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 入住申请第二步：就业情况、单位信息、意向区域/小区/户型（及该户型排队人数）
 */
class MoveIntoSecondAty : BaseAty() {
    /**
     * Copy of the launching intent, read once in initParams.
     */
    var getIntent: Intent? = null

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.obtain_RG)
    lateinit var obtainRG: RadioGroup

    @BindView(R.id.employed_RB)
    lateinit var employedRB: RadioButton

    @BindView(R.id.employ_RB)
    lateinit var employRB: RadioButton

    @BindView(R.id.unemployed_LLT)
    lateinit var unemployedLLT: LinearLayout

    @BindView(R.id.unit_Name_ET)
    lateinit var unitNameET: EditText

    @BindView(R.id.registered_ET)
    lateinit var registeredET: EditText

    @BindView(R.id.unit_Nature_CB)
    lateinit var unitNatureCB: CheckBox

    @BindView(R.id.area_CB)
    lateinit var areaCB: CheckBox

    @BindView(R.id.code_ET)
    lateinit var codeET: EditText

    @BindView(R.id.legal_Name_ET)
    lateinit var legalNameET: EditText

    @BindView(R.id.unit_Contact_ET)
    lateinit var unitContactET: EditText

    @BindView(R.id.phone_ET)
    lateinit var phoneET: EditText

    @BindView(R.id.intention_Area_CB)
    lateinit var intentionAreaCB: CheckBox

    @BindView(R.id.community_CB)
    lateinit var communityCB: CheckBox

    @BindView(R.id.layout_CB)
    lateinit var layoutCB: CheckBox

    @BindView(R.id.waitNum_Tv)
    lateinit var waitNumTv: TextView

    /**
     * The one state object every callback writes to. It holds answers restored from the intent,
     * ids recovered by name and picks made here, and nextStep sends it on.
     */
    var userApply = UserApplyMoveInto()

    var natureList = ArrayList<DictItemsBean>()//单位性质
    var areaList = ArrayList<QueryAreaModel.DataBean>()//区域（单位所属区域与意向区域共用）
    var communityList = ArrayList<QueryCommunityModel.DataBean>()//意向小区
    var layoutList = ArrayList<QueryLayoutModel.DataBean>()//意向户型

    override fun getLayoutId(): Int {
        return R.layout.activity_move_into_second
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "入住申请"

        getIntent = intent
        // Without that isWho value, the empty UserApplyMoveInto from the field initializer is
        // kept, so every field starts blank.
        if (getIntent!!.hasExtra("isWho") && "MoveIntoFirstAty" == getIntent!!.getStringExtra("isWho")) {
            userApply = getIntent!!.getSerializableExtra("userBean") as UserApplyMoveInto
        }
        // The first step carries names only; their ids are found again once each list arrives.
        setLayoutValue()
        // The dictionary and area requests go out back to back, and their replies may arrive in
        // either order. Only the area reply leads on to the community, layout and waiting-count
        // lookups.
        getQueryDictionary()
        queryAreaList()
    }

    /**
     * 根据上一页面传入的数据，赋值布局
     */
    private fun setLayoutValue() {
        // A status matching neither string leaves both buttons unchecked and the company block
        // visible.
        if ("已就业" == userApply.employmentStatus) employedRB.isChecked = true
        if ("未就业" == userApply.employmentStatus) {
            employRB.isChecked = true
            unemployedLLT.visibility = View.GONE
        }
        // Company texts are restored even for an unemployed applicant, so they reappear if the
        // user switches to employed.
        unitNameET.setText(userApply.enterpriseName)
        registeredET.setText(userApply.enterpriseAddress)
        // These check boxes only label the pickers. Their text mirrors a chosen name, while the
        // matching ids are looked up again once the lists load.
        unitNatureCB.text = userApply.enterpriseType
        areaCB.text = userApply.enterpriseAreaName
        codeET.setText(userApply.enterpriseCode)
        legalNameET.setText(userApply.enterpriseLegalName)
        unitContactET.setText(userApply.enterpriseContacts)
        phoneET.setText(userApply.enterpriseContactsPhone)
        intentionAreaCB.text = userApply.areaName
        communityCB.text = userApply.projName
        layoutCB.text = userApply.layoutName

        // The listener is set after the restore, so restoring does not count as a change.
        obtainRG.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.employed_RB -> {
                    userApply.employmentStatus = "已就业"
                    // The code field gets the same text as the display field.
                    userApply.employmentStatusCode = "已就业"
                    // This changes visibility only. nextStep decides whether to check the company
                    // fields from employmentStatus, not from this layout.
                    unemployedLLT.visibility = View.VISIBLE
                }
                R.id.employ_RB -> {
                    userApply.employmentStatus = "未就业"
                    userApply.employmentStatusCode = "未就业"
                    unemployedLLT.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 弹出滚轮选择，确定后回传选中的位置
     */
    private fun showWheelDialog(list: List<Any>, onSubmit: (Int) -> Unit) {
        // Nothing to pick until the list has loaded.
        if (list.isEmpty()) return
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val view = LayoutInflater.from(this).inflate(R.layout.pop_document_type, null)
        dialog.setContentView(view)
        // With cancel disabled, the sheet closes only through its cancel or confirm button.
        dialog.setCancelable(false)
        val wp = view.findViewById<WheelPicker>(R.id.document_WP)
        setWheelPicker(wp)
        wp.data = list
        view.findViewById<View>(R.id.cancel_STV).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.submit_STV).setOnClickListener {
            dialog.dismiss()
            // The sheet is dismissed before the callback runs. The callback gets the index under
            // the indicator, which indexes the same list that was passed in.
            onSubmit(wp.currentItemPosition)
        }
        dialog.show()
    }

    // 设置滚轮样式
    private fun setWheelPicker(wp: WheelPicker) {
        wp.isCyclic = false
        wp.setIndicator(true)
        wp.setIndicatorColor(-3355444)
        // Indicator thickness is 1dp and item text 15sp, both converted to pixels for this screen.
        wp.setIndicatorSize(ToolsUtils.dip2pxInt(this, 1f))
        wp.setCurtain(false)
        wp.setAtmospheric(true)
        wp.setCurved(true)
        wp.setItemAlign(0)
        wp.setSelectedItemTextColor(-12303292)
        wp.setItemTextColor(-6645094)
        wp.setItemTextSize(ToolsUtils.sp2px(this, 15f))
    }

    /**
     * 查询字典项 单位性质
     */
    private fun getQueryDictionary() {
        val list: ArrayList<String> = ArrayList()
        // Only the companyNature dictionary is requested. If the reply holds no entry with that
        // key, natureList keeps its previous contents.
        list.add("companyNature")
        ApiTools.queryDictionary(this, list, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val body = response.body()
                val analysisBean = HttpCodeUtils.analysis(body)
                if (!analysisBean.isJson) {
                    // A body that is not JSON stops here with the parser's message, and no retry
                    // follows.
                    showToast(analysisBean.msg)
                    return
                }
                if (analysisBean.code == "00000000") {
                    val model = mGson!!.fromJson(body, DictionaryModel::class.java)
                    for (bean in model.data) {
                        // The property is reassigned rather than refilled. onViewClicked reads it
                        // at click time, so it sees the new list.
                        if ("companyNature" == bean.dictKey) natureList = bean.dictItems
                    }
                } else {
                    showErrorCode(analysisBean.code, analysisBean.msg)
                }
            }
        })
    }

    /**
     * 查询区域，并找回传入的单位区域、意向区域的id
     */
    private fun queryAreaList() {
        // Only this request shows the loading dialog, and both onSuccess and onError dismiss it.
        showLoadDialog()
        ApiTools.queryInterestAreaList(this, "Taicang", "", object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val body = response.body()
                val analysisBean = HttpCodeUtils.analysis(body)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                if (analysisBean.code != "00000000") {
                    showErrorCode(analysisBean.code, analysisBean.msg)
                    return
                }
                val model = mGson!!.fromJson(body, QueryAreaModel::class.java)
                // A null data array keeps the previous areaList instead of clearing it.
                if (model.data != null) {
                    areaList.clear()
                    areaList.addAll(model.data!!)
                }
                // The company area and the intended area are both matched by name against the same
                // list. A name with no match leaves its id as it was.
                for (bean in areaList) {
                    if (bean.areaName == userApply.enterpriseAreaName) userApply.enterpriseAreaId = bean.id
                    if (bean.areaName == userApply.areaName) userApply.areaId = bean.id
                }
                // Only a recovered intended-area id starts the community lookup, which may in turn
                // start the layout and waiting-count lookups.
                if (!StringTools.isEmpty(userApply.areaId)) queryCommunity()
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    /**
     * 查询意向区域下的小区
     */
    private fun queryCommunity() {
        val areaId = userApply.areaId
        // Both callers reach this after checking or assigning areaId. A null id throws at the
        // non-null assertion.
        ApiTools.queryInterestCommunity(this, areaId!!, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // A reply for an area that is no longer selected is dropped. For example, the user
                // requests area A and then picks B before A answers, and A's communities never
                // overwrite B's.
                if (areaId != userApply.areaId) return
                val body = response.body()
                val analysisBean = HttpCodeUtils.analysis(body)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                if (analysisBean.code != "00000000") {
                    showErrorCode(analysisBean.code, analysisBean.msg)
                    return
                }
                // The list is replaced wholesale. Restored community names are matched below
                // against the new entries only.
                communityList.clear()
                communityList.addAll(mGson!!.fromJson(body, QueryCommunityModel::class.java).data)
                // A community kept from before is matched by name to get its id back.
                for (bean in communityList) {
                    if (bean.projName == userApply.projName) userApply.projId = bean.projId
                }
                // The chain continues only when a community id is known, for example after the
                // restored name matched an entry.
                if (!StringTools.isEmpty(userApply.projId)) queryLayout()
            }
        })
    }

    /**
     * 查询意向小区下的户型
     */
    private fun queryLayout() {
        val projId = userApply.projId
        ApiTools.queryInterestLayout(this, projId!!, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // This is the same stale-reply guard as in queryCommunity, keyed on the community
                // id captured before the request.
                if (projId != userApply.projId) return
                val body = response.body()
                val analysisBean = HttpCodeUtils.analysis(body)
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                if (analysisBean.code != "00000000") {
                    showErrorCode(analysisBean.code, analysisBean.msg)
                    return
                }
                layoutList.clear()
                layoutList.addAll(mGson!!.fromJson(body, QueryLayoutModel::class.java).data)
                for (bean in layoutList) {
                    if (bean.layoutName == userApply.layoutName) userApply.layoutId = bean.layoutId
                }
                // The waiting count is queried only once the layout id is known, either from a
                // matched restored name or from a pick.
                if (!StringTools.isEmpty(userApply.layoutId)) queryWaitingNum()
            }
        })
    }

    /**
     * 查询所选户型的排队人数
     */
    private fun queryWaitingNum() {
        // Any reply that is not JSON, or carries another code, is ignored silently and leaves
        // waitNumTv as it was.
        ApiTools.queryWaitingNum(this, userApply.layoutId!!, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val body = response.body()
                val analysisBean = HttpCodeUtils.analysis(body)
                if (analysisBean.isJson && analysisBean.code == "00000000") {
                    // optString falls back to "0", so a reply without a data field shows a count
                    // of 0.
                    waitNumTv.text = "当前户型排队人数：" + JSONObject(body).optString("data", "0") + "人"
                    waitNumTv.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * One handler serves all eight ids. Each picker branch passes a callback that runs only after
     * the user confirms.
     */
    @OnClick(R.id.unit_Nature_CB, R.id.area_CB, R.id.intention_Area_CB, R.id.community_CB, R.id.layout_CB, R.id.back_RL, R.id.previous_Step_STV, R.id.next_Step_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL, R.id.previous_Step_STV -> finish()
            R.id.unit_Nature_CB -> showWheelDialog(natureList) { position ->
                unitNatureCB.text = natureList[position].dictName
                userApply.enterpriseType = natureList[position].dictName
                userApply.enterpriseTypeCode = natureList[position].dictValue
            }
            R.id.area_CB -> showWheelDialog(areaList) { position ->
                areaCB.text = areaList[position].areaName
                // Choosing the company area leaves the intended area untouched, even though both
                // pick from the same areaList.
                userApply.enterpriseAreaId = areaList[position].id
                userApply.enterpriseAreaName = areaList[position].areaName
            }
            R.id.intention_Area_CB -> showWheelDialog(areaList) { position ->
                intentionAreaCB.text = areaList[position].areaName
                userApply.areaId = areaList[position].id
                userApply.areaName = areaList[position].areaName
                // A new area empties the community and layout chosen under the old one.
                setCommunity(null)
                // setCommunity already clears layoutList. communityList is cleared here so the
                // community picker opens nothing until the new area's reply arrives.
                communityList.clear()
                queryCommunity()
            }
            R.id.community_CB -> showWheelDialog(communityList) { position ->
                setCommunity(communityList[position])
                queryLayout()
            }
            R.id.layout_CB -> showWheelDialog(layoutList) { position ->
                layoutCB.text = layoutList[position].layoutName
                userApply.layoutId = layoutList[position].layoutId
                userApply.layoutName = layoutList[position].layoutName
                // The count is requested for the layoutId just assigned, and waitNumTv appears
                // only if that succeeds.
                queryWaitingNum()
            }
            R.id.next_Step_STV -> nextStep()
        }
    }

    /**
     * 选定小区（null为清空），户型需重新选择
     */
    private fun setCommunity(bean: QueryCommunityModel.DataBean?) {
        // Passing null sets every text and id below to null, which nextStep then reports as not
        // chosen.
        communityCB.text = bean?.projName
        userApply.projId = bean?.projId
        userApply.projName = bean?.projName
        layoutCB.text = null
        userApply.layoutId = null
        userApply.layoutName = null
        layoutList.clear()
        // The waiting count stays hidden until queryWaitingNum succeeds for a newly known layout.
        waitNumTv.visibility = View.GONE
    }

    /**
     * 下一步：校验后带着申请信息进入第三步
     */
    private fun nextStep() {
        // Checks run top to bottom and stop at the first failure with a toast.
        if (StringTools.isEmpty(userApply.employmentStatus)) {
            showToast("请选择就业情况!")
            return
        }
        // Company fields are checked and copied only for an employed applicant. For an unemployed
        // one, whatever userApply already held passes on unchanged.
        if ("已就业" == userApply.employmentStatus) {
            if (StringTools.isEmpty(unitNameET.text.toString().trim())) {
                showToast("请输入单位名称")
                return
            }
            if (StringTools.isEmpty(userApply.enterpriseAreaId)) {
                showToast("请选择单位所属区域")
                return
            }
            // The credit code must be exactly 18 characters after trimming, and its content is not
            // checked beyond that here.
            if (codeET.text.toString().trim().length != 18) {
                showToast("请输入18位单位信用代码")
                return
            }
            if (StringTools.isEmpty(unitContactET.text.toString().trim())) {
                showToast("请输入单位联系人")
                return
            }
            if (!StringTools.isPhone(phoneET.text.toString().trim())) {
                showToast("请输入正确的联系方式")
                return
            }
            // Edited text reaches userApply only after every company check passes. The address and
            // legal name are saved but never required.
            userApply.enterpriseName = unitNameET.text.toString().trim()
            userApply.enterpriseAddress = registeredET.text.toString().trim()
            userApply.enterpriseCode = codeET.text.toString().trim()
            userApply.enterpriseLegalName = legalNameET.text.toString().trim()
            userApply.enterpriseContacts = unitContactET.text.toString().trim()
            userApply.enterpriseContactsPhone = phoneET.text.toString().trim()
        }
        if (StringTools.isEmpty(userApply.areaId)) {
            showToast("请选择意向区域")
            return
        }
        if (StringTools.isEmpty(userApply.projId)) {
            showToast("请选择意向小区")
            return
        }
        if (StringTools.isEmpty(userApply.layoutId)) {
            showToast("请选择意向户型")
            return
        }
        // userApply travels as a Serializable extra under userBean, with isWho set to this class's
        // name, the same pairing initParams reads.
        val intent = Intent()
        intent.putExtra("isWho", "MoveIntoSecondAty")
        intent.putExtra("userBean", userApply)
        startToAty(MoveIntoThirdAty::class.java, intent)
    }

    /**
     * 第三步提交成功后，通知第一步并关闭本页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        // Only an event from MoveIntoThirdAty is acted on. It posts a new event naming this screen
        // and then finishes.
        if (msgEvent!!.who == "MoveIntoThirdAty") {
            val eventTools = MsgEventTools()
            eventTools.who = "MoveIntoSecondAty"
            EventBus.getDefault().post(eventTools)
            finish()
        }
    }
}
