/*
 * Shows the progress of a talent subsidy application as a vertical timeline in a RecyclerView,
 * with an empty-data view when there is nothing to list. initParams sets up the list and adapter,
 * then either queries the user's latest application to obtain applyId or goes straight to the
 * progress query when applyId is already set. The progress response is parsed into
 * ProgressQueryModel, each step is given a stepStatus relative to the current step, appended to
 * dataList, reversed and pushed to the adapter. While binding rows, the adapter styles each row
 * from its step data, and for one specific step it starts a further waiting-queue request whose
 * reply rewrites that row. dataList and applyId are the state shared between the requests and the
 * adapter.
 */
package com.beldalin.apt.fragment.progress_query

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.activity.mine.MyApplyAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseFrg
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.ApplyProgressWaiting
import com.beldalin.apt.model.ProgressQueryModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.json.JSONObject

/**
 * 人才补贴 - 申请进度
 */
class SubsidyProgressFrg : BaseFrg() {
    @BindView(R.id.lookAll_STV)
    lateinit var lookAllSTV: SuperTextView
    /**空数据页*/
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    /**
     * Holds the timeline list; it is shown or hidden as the opposite of emptyLLT.
     */
    @BindView(R.id.list_RL)
    lateinit var listRL: RelativeLayout
    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout
    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    /**
     * Created in iniAdapter; request callbacks call it with !!, so iniAdapter must run before any
     * query returns.
     */
    var dataAdapter: BaseQuickAdapter<ProgressQueryModel.DataBean.StepsBean, BaseViewHolder>? = null
    /**
     * Backing list passed to the adapter by reference, so changes here appear after
     * notifyDataSetChanged. Rows are only ever added, never cleared.
     */
    var dataList: ArrayList<ProgressQueryModel.DataBean.StepsBean> = ArrayList()
    var applyId: String? = null//申请ID
    /**
     * Index of the current step as returned by the server, copied onto every step as stepNum.
     */
    var step = 0//当前进度
    override fun getLayoutId(): Int {
        return R.layout.fragment_subsidy_progress
    }

    /**
     * Stores subApplyId on the instance this is called on; the returned fragment is a separately
     * constructed object, and its applyId is not set here.
     */
    fun newInstance(subApplyId: String?):SubsidyProgressFrg{
        this.applyId = subApplyId
        return SubsidyProgressFrg()
    }

    /**
     * Runs with the views already bound; the adapter is attached before either request starts.
     */
    override fun initParams() {
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        // Refresh and load-more are both disabled, so the list is filled only by the requests
        // below.
        dataRv.layoutManager = LinearLayoutManager(activity)
        iniAdapter()
        dataSRF.setEnableRefresh(false)//关闭下拉刷新
        //关闭上拉加载更多
        dataSRF.setEnableLoadmore(false)

        // With no applyId the latest application is looked up first, and that lookup then chains
        // into the progress query.
        if (StringTools.isEmpty(applyId)){//没有申请ID,先查询最新申请
            appUserSubsidyStatus()
        }else{//跳转进来有ID，直接查
            userApplyMoveIntoProgressQuery()
        }
    }

    /**查询用户申请记录的最新申请的状态*/
    private fun appUserSubsidyStatus(){
        showLoadingDialog()
        // The dialog shown above is dismissed in both onSuccess and onError.
        ApiTools.userApplyLatest(activity!!,"ALLOW",object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadingDialog()
                val result = response!!.body()
                val resultE = HttpCodeUtils.analysis(result)
                if (!resultE.isJson){
                    showToast(resultE.msg)
                } else {
                    try {
                        // Only the code "00000000" counts as success; any other code goes to
                        // showErrorCode.
                        if (resultE.code == "00000000"){
                            val json = JSONObject(result)
                            val dataObj = json.optJSONObject("data")
                            if (dataObj != null){
                                // applyId is overwritten only when the key exists, otherwise any
                                // earlier value stays.
                                if (dataObj.has("applyId")){//获取到了申请ID
                                    applyId = dataObj.getString("applyId")
                                }
                            }
                            // org.json's getString turns a JSON null into the text "null", so that
                            // string is also treated as having no application.
                            if (!StringTools.isEmpty(applyId)&&applyId!="null"){//有申请ID,可以继续查询进度
                                userApplyMoveIntoProgressQuery()
                            }else{//无数据显示为空界面
                                // No application found, so the empty view replaces the list.
                                listRL.visibility = View.GONE
                                emptyLLT.visibility = View.VISIBLE
                            }
                        } else {
                            showErrorCode(resultE.code, resultE.msg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadingDialog()
                showToast(response!!.message())
            }
        })
    }

    /**申请进度查询*/
    private fun userApplyMoveIntoProgressQuery(){
        // Guards both callers; without an id no request is made and only a toast appears.
        if (StringTools.isEmpty(applyId)){
            showToast("未获取到申请id")
            return
        }
        showLoadingDialog()
        ApiTools.userApplyMoveIntoProgressQuery(activity!!,applyId.toString(),object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadingDialog()
                val result = response!!.body()
                val resultE = HttpCodeUtils.analysis(result)
                if (!resultE.isJson){
                    showToast(resultE.msg)
                }else {
                    try {
                        if (resultE.code=="00000000"){
                            // mGson is used with !!, so it must be set by the time a response
                            // arrives.
                            val mResult: ProgressQueryModel = mGson!!.fromJson(result,ProgressQueryModel::class.java)
                            if (mResult.data!=null){
                                step = mResult.data!!.step
                                if (mResult.data!!.steps!=null&&mResult.data!!.steps!!.size>0){
                                    // Example with 4 steps and step = 1: index 0 gets "0", index 1
                                    // gets "1", and indexes 2 and 3 get "2". With step = 3, the
                                    // last index, every step gets "0". With step beyond the list,
                                    // every index is below it and gets "0".
                                    for (num in mResult.data!!.steps!!.indices){
                                        mResult.data!!.steps!![num].stepNum = step
                                        if (num<step){
                                            mResult.data!!.steps!![num].stepStatus = "0"
                                        }else if (num==step&&step<mResult.data!!.steps!!.size-1){
                                            mResult.data!!.steps!![num].stepStatus = "1"
                                        }else if (step==mResult.data!!.steps!!.size-1){
                                            mResult.data!!.steps!![num].stepStatus = "0"
                                        }else{
                                            mResult.data!!.steps!![num].stepStatus = "2"
                                        }
                                        dataList.add(mResult.data!!.steps!![num])
                                    }
                                    // Reversed so the latest step is the first row, which is why
                                    // the adapter treats position 0 as the newest row.
                                    dataList.reverse()
                                }
                            }
                            // The view choice follows dataList as a whole, including rows added by
                            // earlier queries.
                            if (dataList.size > 0) {
                                listRL.visibility = View.VISIBLE
                                emptyLLT.visibility = View.GONE
                            } else {
                                listRL.visibility = View.GONE
                                emptyLLT.visibility = View.VISIBLE
                            }
                            dataAdapter!!.notifyDataSetChanged()
                        }else{
                            showErrorCode(resultE.code,resultE.msg)
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadingDialog()
                showToast(response!!.message())
            }
            })
    }

    /**
     * Binds each step row: first the connector lines by position, then the detail box from
     * finishTime, opinion and state, and last the dot and line colours from stepStatus.
     */
    private fun iniAdapter() {
        dataAdapter = object :BaseQuickAdapter<ProgressQueryModel.DataBean.StepsBean, BaseViewHolder>(R.layout.item_talent_progress_frg,dataList){
            override fun convert(helper: BaseViewHolder, item: ProgressQueryModel.DataBean.StepsBean) {
                var lineView: View = helper.getView<View>(R.id.line_View)
                var topLine: TextView = helper.getView<TextView>(R.id.topLine_Tv)
                var dotLine: ImageView = helper.getView<ImageView>(R.id.dotLine_Tv)
                var btmLine: TextView = helper.getView<TextView>(R.id.btm_Tv)

                var typeTv: TextView = helper.getView<TextView>(R.id.type_Tv)
                var donwLLT: LinearLayout = helper.getView<LinearLayout>(R.id.content_LLT)
                var nameTv: TextView = helper.getView<TextView>(R.id.nameTv)
                var contentTv: TextView = helper.getView<TextView>(R.id.content_Tv)
                // The tag records which item this row currently shows, so the async callback below
                // can tell whether the recycled row still belongs to the same item.
                donwLLT.tag = item

                // With one row there is no earlier step above it, so the top connector is hidden.
                if (dataList.size==1){//一条消息
                    lineView.visibility = View.INVISIBLE
                    topLine.visibility= View.INVISIBLE
                }else{
                    // Position 0 is the newest step after the reverse, and the last position is
                    // the first step in the process.
                    var index = helper.layoutPosition
                    if (index == 0){//第一条
                        lineView.visibility = View.INVISIBLE
                        topLine.visibility= View.INVISIBLE
                        btmLine.visibility= View.VISIBLE
                    }else if (index == itemCount-1){//最后一条
                        lineView.visibility = View.GONE
                        topLine.visibility= View.VISIBLE
                        btmLine.visibility= View.GONE
                    }else{//中间
                        lineView.visibility = View.GONE
                        topLine.visibility= View.VISIBLE
                        btmLine.visibility= View.VISIBLE
                    }
                }
                // The same layoutParams object is changed and assigned back below.
                var linearParams: ViewGroup.LayoutParams = dotLine.layoutParams
                if (!StringTools.isEmpty(item.title)){
                    typeTv.text = item.title
                }
                // Without finishTime the step is treated as not yet handled and the detail box is
                // hidden, though stepStatus "1" shows it again later.
                if (!StringTools.isEmpty(item.finishTime)){
                    donwLLT.visibility = View.VISIBLE
                    if (!StringTools.isEmpty(item.opinion)){
                        if (item.state=="REJECT"){//不同意
                            dotLine.setBackgroundResource(R.drawable.shape_time_line_fail)
                            setTitleColor(typeTv,3)
                            setTextColor(nameTv,contentTv,R.color.color_FFF85F3F)

                            donwLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                            // setTextContent runs after setTextColor, so its colour (the red
                            // FFD90000 for false) is the one left on both texts.
                            setTextContent(nameTv,contentTv,item.opinion.toString(),item.operatorOrgName.toString(),item.finishTime.toString(),false)
                        }else if (item.state=="AGREE"){//同意
                            setTitleColor(typeTv,0)
                            setTextColor(nameTv,contentTv,R.color.color_FF333333)

                            donwLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                            setTextContent(nameTv,contentTv,item.opinion.toString(),item.operatorOrgName.toString(),item.finishTime.toString(),true)
                        }else{
                            setTitleColor(typeTv,0)
                            setTextColor(nameTv,contentTv,R.color.color_FF333333)

                            donwLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                            // A state other than REJECT or AGREE is shown as a system action with
                            // fixed labels.
                            setTextContent(nameTv,contentTv,"系统处理","系统",item.finishTime.toString(),true)
                        }
                    }else{//无意见时按系统处理显示
                        setTitleColor(typeTv,0)
                        setTextColor(nameTv,contentTv,R.color.color_FF333333)
                        donwLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                        // No opinion at all is shown the same way as an unknown state.
                        setTextContent(nameTv,contentTv,"系统处理","系统",item.finishTime.toString(),true)
                    }
                }else{
                    donwLLT.visibility = View.GONE
                }
                // The dot is reset to 20dp square on every bind because rows are recycled between
                // steps.
                linearParams.height = activity!!.resources.getDimensionPixelSize(R.dimen.dp_20)
                linearParams.width = activity!!.resources.getDimensionPixelSize(R.dimen.dp_20)
                dotLine.layoutParams = linearParams

                //三种状态 status:已完成:0，正在处理中:1，待处理:2
                when(item.stepStatus){
                    "0" -> {
                        setTitleColor(typeTv,0)
                        setTextColor(nameTv,contentTv,R.color.color_FF333333)

                        dotLine.setBackgroundResource(R.drawable.ic_line_finished)
                        topLine.setBackgroundColor(ToolsUtils.getColor(activity,R.color.color_FF3491FA))
                        btmLine.setBackgroundColor(ToolsUtils.getColor(activity,R.color.color_FF3491FA))
                    }
                    "1" ->{
                        // The current step always shows its detail box, even without finishTime.
                        donwLLT.visibility = View.VISIBLE
                        if (!StringTools.isEmpty(item.state)){
                            dotLine.setBackgroundResource(R.drawable.ic_line_finished)
                            topLine.setBackgroundColor(ToolsUtils.getColor(activity,R.color.color_FF3491FA))
                            btmLine.setBackgroundColor(ToolsUtils.getColor(activity,R.color.color_FF3491FA))
                            // The state check repeats the one above, so here it only tests for
                            // REJECT.
                            if (!StringTools.isEmpty(item.state)&&"REJECT" == item.state){//不同意
                                dotLine.setBackgroundResource(R.drawable.shape_time_line_fail)
                                setTitleColor(typeTv,3)
                                setTextColor(nameTv,contentTv,R.color.color_FFF85F3F)
                                donwLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                            }else{
                                setTitleColor(typeTv,0)
                                setTextColor(nameTv,contentTv,R.color.color_FF333333)
                                donwLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                            }
                        }else{
                            setTitleColor(typeTv,0)
                            setTextColor(nameTv,contentTv,R.color.color_FF333333)
                            dotLine.setBackgroundResource(R.drawable.shape_time_line_finishing)
                            topLine.setBackgroundColor(ToolsUtils.getColor(activity,R.color.color_FFECECEC))
                            btmLine.setBackgroundColor(ToolsUtils.getColor(activity,R.color.color_FFECECEC))
                            donwLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                            // Placeholder text for a current step whose state is still empty.
                            nameTv.text = "XXX 审批中"
                            contentTv.text = " "
                        }
                    }else ->{
                        setTitleColor(typeTv,0)
                        setTextColor(nameTv,contentTv,R.color.color_FF333333)
                        // Any stepStatus other than "0" or "1", including null, falls here and is
                        // shown as pending with grey lines.
                        dotLine.setBackgroundResource(R.drawable.ic_line_finish)
                        topLine.setBackgroundColor(ToolsUtils.getColor(activity,R.color.color_FFECECEC))
                        btmLine.setBackgroundColor(ToolsUtils.getColor(activity,R.color.color_FFECECEC))

                        donwLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                    }
                }
                //第四步时查询排队配租情况
                if (item.stepNum == 4&&"apt_user_apply-5"==item.activityId){
                    //查询变更后进度
                    ApiTools.getMoveWaitingNumProgress(mContext,applyId!!,object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            try {
                                val mResult = response!!.body()
                                val analysisBean = HttpCodeUtils.analysis(mResult)
                                if (!analysisBean.isJson){
                                    showToast(analysisBean.msg)
                                } else {
                                    if (analysisBean.code == "00000000"){
                                        val result: ApplyProgressWaiting = mGson!!.fromJson(mResult,ApplyProgressWaiting::class.java)
                                        // The row may have been recycled for another item while
                                        // the request ran, so an identity check on the tag keeps
                                        // the reply from changing the wrong row.
                                        if (result.data!=null&&donwLLT.tag === item){
                                            if (!StringTools.isEmpty(result.data!!.status)){
                                                setTitleColor(typeTv,0)
                                                setTextColor(nameTv,contentTv,R.color.color_FF333333)
                                                // Statuses other than ASSIGNED or WAITING leave the
                                                // row as bound, apart from the dark colours set
                                                // above.
                                                if ("ASSIGNED" == result.data!!.status){//已完成，系统自动配租至
                                                    donwLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                                                    donwLLT.visibility = View.VISIBLE
                                                    // result is appended as it comes, here as the
                                                    // assignment target and below as the queue position.
                                                    val content: String = "系统已自动配租至"+result.data!!.result
                                                    nameTv.text = "配租成功"
                                                    contentTv.text = content
                                                }
                                                if ("WAITING" == result.data!!.status){//排队侯租中
                                                    //小区当前房源紧张，您的申请排在第***位，请耐心等候系统配租。
                                                    donwLLT.visibility = View.VISIBLE
                                                    donwLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                                                    val content: String = "小区当前房源紧张，您的申请排在第"+ result.data!!.result+"位，请耐心等候系统配租。"
                                                    nameTv.text = "排队侯租"
                                                    contentTv.text = content
                                                }
                                            }
                                        }
                                    }
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }

                        // A failed queue request leaves the row as bound, with no toast.
                        override fun onError(response: Response<String>?) {
                            super.onError(response)
                        }
                    })
                }
            }

        }
        dataRv.adapter = dataAdapter

    }

    /**
     * 0 gives the dark title colour; any other value, such as the 3 used for rejections, gives
     * red.
     */
    private fun setTitleColor(typeTv: TextView?,color:Int) {
        if (color == 0){
            typeTv!!.setTextColor(ToolsUtils.getColor(activity,R.color.color_FF333333))
        }else{
            typeTv!!.setTextColor(ToolsUtils.getColor(activity,R.color.color_FFD90000))
        }
    }

    /**
     * Writes the title and a line in the form 【desc】于【time】处理.
     */
    private fun setTextContent(nameTv: TextView, contentTv: TextView, title: String, desc: String, time: String, isAgree:Boolean) {
        nameTv.text = title
        contentTv.text = "【$desc】于【$time】处理"
        // The rejection style passes false, which draws both lines in red.
        if (isAgree){
            setTextColor(nameTv, contentTv,R.color.color_FF333333)
        }else{
            setTextColor(nameTv, contentTv,R.color.color_FFD90000)
        }
    }

    /**
     * Both texts always get the same colour resource, resolved through the activity.
     */
    private fun setTextColor(nameTv: TextView, contentTv: TextView,color: Int) {
        nameTv.setTextColor(ToolsUtils.getColor(activity,color))
        contentTv.setTextColor(ToolsUtils.getColor(activity,color))
    }

    @OnClick(R.id.lookAll_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            //查看全部申请
            R.id.lookAll_STV -> {
                startToAty(MyApplyAty::class.java)
            }
            else -> {
            }
        }
    }
}
