/*
 * Shows an application's approval steps as a vertical timeline. initParams sets up the list and
 * adapter, then either queries progress for a preset applyId or first asks the server for the
 * latest "RENT" application id and then queries progress. The progress response is parsed with
 * Gson, and each step is tagged with the current step index and a status code. The steps are
 * appended to dataList and reversed. dataList is the same list the adapter renders, so every
 * change to it must be followed by notifyDataSetChanged. While binding, the adapter draws
 * connector lines by row position and colours each row by its state and status code, and one step
 * starts an extra waiting-queue request that patches the row when it answers.
 */
package com.beldalin.apt.fragment.progress_query

import android.view.View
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
import com.beldalin.apt.model.ProgressQueryModel.DataBean
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import org.json.JSONObject

/**
 * 我的人才申请 申请进度 frg
 */
class TalentProgressFrg : BaseFrg() {

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    @BindView(R.id.lookAll_STV)
    lateinit var lookAllSTV: SuperTextView

    /**
     * listRL and emptyLLT are toggled as a pair: exactly one of them is VISIBLE after each query
     * outcome that reaches the visibility code.
     */
    @BindView(R.id.list_RL)
    lateinit var listRL: RelativeLayout

    /**
     * An empty value makes initParams look up the latest id first. It is also overwritten by that
     * lookup whenever the response's data object has an "applyId" key.
     */
    var applyId: String? = null
    /**
     * Index of the current step as reported by the server. It drives the stepStatus assignment and
     * is copied into every step's stepNum.
     */
    var step: Int = 0

    /**
     * Declared as a member, not in a companion object, so it has to be called on an existing
     * instance. It returns a separate fragment carrying the id and leaves the receiver unchanged.
     */
    fun newInstance(subApplyId: String?): TalentProgressFrg {
        val frg = TalentProgressFrg()
        frg.applyId = subApplyId
        return frg
    }

    /**
     * The adapter holds this exact list object, so it must be mutated in place and never
     * reassigned, or the adapter would keep rendering the old list.
     */
    var dataList = ArrayList<DataBean.StepsBean>()
    var dataAdapter: BaseQuickAdapter<DataBean.StepsBean, BaseViewHolder>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_talent_progress
    }

    /**
     * iniAdapter must run before either request, because both success callbacks dereference
     * dataAdapter with !!.
     */
    override fun initParams() {
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.setText("暂无数据")
        dataRv.layoutManager = LinearLayoutManager(activity)
        // Pull-to-refresh and load-more are both off, so the list is filled only by the initial
        // query.
        dataSRF.setEnableRefresh(false)
        dataSRF.setEnableLoadmore(false)
        iniAdapter()
        if (StringTools.isEmpty(applyId)) requestLatestApplyId()
        else userApplyMoveIntoProgressQuery()
    }

    /***
     * 用户获取最新的申请id----------> 用户申请进度查询-------->需要 applyId  步骤等
     */
    private fun requestLatestApplyId() {
        showLoadingDialog()
        ApiTools.userApplyLatest(activity!!, "RENT", object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadingDialog()
                val result = response!!.body()
                val errorBean = HttpCodeUtils.analysis(result)
                // A body that HttpCodeUtils does not recognise as JSON only shows its message. The
                // empty or list views are left as they were.
                if (!errorBean.isJson) {
                    showToast(errorBean.msg)
                    return
                }
                try {
                    if (errorBean.code == "00000000") {
                        val jsonObject = JSONObject(result)
                        // A missing or JSON-null "data" skips the id extraction, which leaves any
                        // previous applyId in place.
                        if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                            val jo = JSONObject(jsonObject.getString("data"))
                            if (jo.has("applyId"))
                                applyId = JSONObject(jsonObject.getString("data")).getString("applyId")
                        }
                        // The literal "null" is checked as well because getString on a JSON null
                        // value returns the text "null", which is not empty.
                        if (StringTools.isEmpty(applyId) || applyId=="null") {
                            listRL.visibility=View.GONE
                            emptyLLT.visibility=View.VISIBLE
                        } else {
                            userApplyMoveIntoProgressQuery()
                        }
                    } else {
                        showErrorCode(errorBean.code, errorBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadingDialog()
                showToast(response!!.message())
            }
        })
    }

    /***
     * 用户申请进度查询
     */
    private fun userApplyMoveIntoProgressQuery() {
        // Guards the direct path from initParams as well as the path after the lookup. With no id,
        // only a toast is shown and no request is sent.
        if (StringTools.isEmpty(applyId)) {
            showToast("未获取到申请id")
            return
        }
        showLoadingDialog()
        ApiTools.userApplyMoveIntoProgressQuery(activity!!, applyId.toString(), object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadingDialog()
                val result = response!!.body()
                val errorBean = HttpCodeUtils.analysis(result)
                if (!errorBean.isJson) {
                    showToast(errorBean.msg)
                    return
                }
                try {
                    if (errorBean.code == "00000000") {
                        // The whole response body is parsed, so the step list comes from
                        // data.steps.
                        val json = mGson!!.fromJson(result, ProgressQueryModel::class.java)
                        if (json.data != null) {
                            step = json.data!!.step
                            if (json.data!!.steps != null && json.data!!.steps!!.size > 0) {
                                val size: Int = (json.data!!.steps!!.size)
                                // Worked example with 5 steps and step=2: indexes 0 and 1 get "0"
                                // (done), index 2 gets "1" (in progress), and indexes 3 and 4 get
                                // "2" (not started). With step=4, which is the last index, every
                                // step gets "0". With step at or past the size, the i<step branch
                                // marks all steps "0".
                                for (i in 0 until size) {
                                    // Every step gets the same stepNum. convert later compares it
                                    // with 4 to decide whether to fetch the waiting-queue status.
                                    json.data!!.steps!!.get(i).stepNum = step
                                    if (i < step) {
                                        json.data!!.steps!!.get(i).stepStatus = "0"
                                    } else if (i == step && step < json.data!!.steps!!.size - 1) {
                                        json.data!!.steps!!.get(i).stepStatus = "1"
                                    } else {
                                        if (step == json.data!!.steps!!.size-1)
                                            json.data!!.steps!!.get(i).stepStatus = "0"
                                        else json.data!!.steps!!.get(i).stepStatus = "2"
                                    }
                                    dataList.add(json.data!!.steps!!.get(i))
                                }
                                // After reversing, the highest-index step sits at adapter position
                                // 0, so the timeline reads from the newest step down to the first.
                                dataList.reverse()
                            }
                        }
                        // An absent data object or an empty steps list ends here with the empty
                        // view shown.
                        if (dataList.size > 0) {
                            listRL.visibility=View.VISIBLE
                            emptyLLT.visibility=View.GONE
                        } else {
                            listRL.visibility=View.GONE
                            emptyLLT.visibility=View.VISIBLE
                        }
                        dataAdapter!!.notifyDataSetChanged()
                    } else {
                        showErrorCode(errorBean.code, errorBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadingDialog()
                showToast(response!!.message())
            }
        })
    }

    private fun iniAdapter() {
        // The adapter is backed directly by dataList. convert also reads dataList.size and applyId
        // from the fragment, so it sees their current values at bind time.
        dataAdapter = object : BaseQuickAdapter<DataBean.StepsBean, BaseViewHolder>(R.layout.item_talent_progress_frg, dataList) {
            override fun convert(helper: BaseViewHolder, item: DataBean.StepsBean) {
                val lineView = helper.getView<View>(R.id.line_View)
                val topLineTv = helper.getView<TextView>(R.id.topLine_Tv)
                val dotLineTv = helper.getView<ImageView>(R.id.dotLine_Tv)
                val btmTv = helper.getView<TextView>(R.id.btm_Tv)
                val typeTv = helper.getView<TextView>(R.id.type_Tv)
                val contentLLT = helper.getView<LinearLayout>(R.id.content_LLT)
                val nameTv = helper.getView<TextView>(R.id.nameTv)
                val contentTv = helper.getView<TextView>(R.id.content_Tv)
                // A single row hides both upper connectors, and btmTv keeps whatever visibility
                // the layout gives it.
                if (dataList.size == 1) {
                    lineView.visibility = View.INVISIBLE
                    topLineTv.visibility = View.INVISIBLE
                } else {
                    // Position 0 has nothing above it, so only the bottom line shows. The last
                    // position has nothing below it, so only the top line shows. Middle rows show
                    // both.
                    val p = helper.layoutPosition
                    when {
                        p == 0 -> {
                            lineView.visibility = View.INVISIBLE
                            topLineTv.visibility = View.INVISIBLE
                            btmTv.visibility = View.VISIBLE
                        }
                        p == this.itemCount - 1 -> {
                            lineView.visibility = View.GONE
                            topLineTv.visibility = View.VISIBLE
                            btmTv.visibility = View.GONE
                        }
                        else -> {
                            lineView.visibility = View.GONE
                            topLineTv.visibility = View.VISIBLE
                            btmTv.visibility = View.VISIBLE
                        }
                    }
                }
                // The dot's layout params are fetched here but only resized and reassigned after
                // the content section is filled.
                val layoutParams = dotLineTv.layoutParams
                if (!StringTools.isEmpty(item.title))
                    typeTv.text = item.title
                setTitleColor(typeTv, 0)
                // Only a step with a finishTime shows its content block in this section. The
                // stepStatus "1" branch below can still force the block visible.
                if (!StringTools.isEmpty(item.finishTime)) {
                    contentLLT.visibility = View.VISIBLE
                    if (!StringTools.isEmpty(item.opinion)) {
                        // For REJECT, setTextContent runs last with isAgree=false, so the name and
                        // content text end up in color_FFD90000 rather than the color_FFF85F3F set
                        // just before it.
                        when (item.state) {
                            "REJECT" -> {
                                dotLineTv.setBackgroundResource(R.drawable.shape_time_line_fail)
                                setTitleColor(typeTv, 3)
                                setTextColor(nameTv, contentTv, R.color.color_FFF85F3F)
                                contentLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                                setTextContent(nameTv, contentTv, item.opinion.toString(),
                                        item.operatorOrgName.toString(), item.finishTime.toString(), false)
                            }
                            "AGREE" -> {
                                setTitleColor(typeTv, 0)
                                setTextColor(nameTv, contentTv, R.color.color_FF333333)
                                contentLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                                setTextContent(nameTv, contentTv, item.opinion.toString(),
                                        item.operatorOrgName.toString(), item.finishTime.toString(), true)
                            }
                            else -> {
                                setTitleColor(typeTv, 0)
                                setTextColor(nameTv, contentTv, R.color.color_FF333333)
                                contentLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                                setTextContent(nameTv, contentTv, "系统处理", "系统",
                                        item.finishTime.toString(), true)
                            }
                        }
                    } else {
                        setTitleColor(typeTv, 0)
                        setTextColor(nameTv, contentTv, R.color.color_FF333333)
                        contentLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                        setTextContent(nameTv, contentTv, "系统处理", "系统", item.finishTime.toString(), true)
                    }
                } else {
                    contentLLT.visibility = View.GONE
                }
                // The dot is sized to a dp_20 square on every bind, because recycled views may
                // carry other dimensions.
                layoutParams.height = this@TalentProgressFrg.activity!!.resources.getDimensionPixelSize(R.dimen.dp_20)
                layoutParams.width = this@TalentProgressFrg.activity!!.resources.getDimensionPixelSize(R.dimen.dp_20)
                dotLineTv.layoutParams = layoutParams

                // This block runs after the finishTime block and overrides its colours. For
                // example, status "0" resets the title to dark even when the REJECT branch above
                // turned it red.
                when (item.stepStatus) {
                    "0" -> {//完成
                        setTitleColor(typeTv, 0)
                        setTextColor(nameTv, contentTv, R.color.color_FF333333)
                        dotLineTv.setBackgroundResource(R.drawable.ic_line_finished)
                        topLineTv.setBackgroundColor(ToolsUtils.getColor(this@TalentProgressFrg.activity, R.color.color_FF3491FA))
                        btmTv.setBackgroundColor(ToolsUtils.getColor(this@TalentProgressFrg.activity, R.color.color_FF3491FA))
                    }
                    "1" -> {//进行中
                        contentLLT.visibility = View.VISIBLE
                        if (!StringTools.isEmpty(item.state)) {
                            dotLineTv.setBackgroundResource(R.drawable.ic_line_finished)
                            topLineTv.setBackgroundColor(ToolsUtils.getColor(this@TalentProgressFrg.activity, R.color.color_FF3491FA))
                            btmTv.setBackgroundColor(ToolsUtils.getColor(this@TalentProgressFrg.activity, R.color.color_FF3491FA))
                            if (!StringTools.isEmpty(item.state) && "REJECT" == item.state) {
                                dotLineTv.setBackgroundResource(R.drawable.shape_time_line_fail)
                                contentLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                                setTitleColor(typeTv, 3)
                                setTextColor(nameTv, contentTv, R.color.color_FFF85F3F)
                            } else {
                                setTitleColor(typeTv, 0)
                                setTextColor(nameTv, contentTv, R.color.color_FF333333)
                                contentLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                                setTextColor(nameTv, contentTv, R.color.color_FF333333)
                            }
                        } else {
                            setTitleColor(typeTv, 0)
                            setTextColor(nameTv, contentTv, R.color.color_FF333333)
                            dotLineTv.setBackgroundResource(R.drawable.shape_time_line_finishing)
                            topLineTv.setBackgroundColor(ToolsUtils.getColor(this@TalentProgressFrg.activity, R.color.color_FFECECEC))
                            btmTv.setBackgroundColor(ToolsUtils.getColor(this@TalentProgressFrg.activity, R.color.color_FFECECEC))
                            contentLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                            nameTv.text = "XXX 审批中"
                            contentTv.text=" "
                        }
                    }
                    else -> {//未开始
                        setTitleColor(typeTv, 0)
                        setTextColor(nameTv, contentTv, R.color.color_FF333333)
                        dotLineTv.setBackgroundResource(R.drawable.ic_line_finish)
                        topLineTv.setBackgroundColor(ToolsUtils.getColor(this@TalentProgressFrg.activity, R.color.color_FFECECEC))
                        btmTv.setBackgroundColor(ToolsUtils.getColor(this@TalentProgressFrg.activity, R.color.color_FFECECEC))
                        contentLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                    }
                }
                // Because stepNum equals the server step, this fires only when the current step
                // index is 4 and the row is the matching activity. It fires again every time that
                // row is bound or rebound.
                if (item.stepNum==4&&"apt_user_apply-5" == item.activityId) {
                    ApiTools.getMoveWaitingNumProgress(this.mContext, applyId!!, object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            try {
                                val result = response!!.body()
                                val errorBean = HttpCodeUtils.analysis(result)
                                if (!errorBean.isJson) {
                                    this@TalentProgressFrg.showToast(errorBean.msg)
                                    return
                                }
                                if (errorBean.code == "00000000") {
                                    val json = mGson!!.fromJson(result, ApplyProgressWaiting::class.java)
                                    if (json.data != null && !StringTools.isEmpty(json.data!!.status) &&
                                            dataList.getOrNull(helper.adapterPosition) === item) {
                                        setTitleColor(typeTv, 0)
                                        setTextColor(nameTv, contentTv, R.color.color_FF333333)
                                        // ASSIGNED shows the allocation result and WAITING shows
                                        // the queue position. Any other status leaves the row as
                                        // convert drew it, apart from the colour resets above.
                                        if ("ASSIGNED" == json.data!!.status) {
                                            contentLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                                            contentLLT.visibility = View.VISIBLE
                                            val content = "系统已自动配租至" + json.data!!.result
                                            nameTv.text = "配租成功"
                                            contentTv.text = content
                                        }
                                        if ("WAITING" == json.data!!.status) {
                                            contentLLT.visibility = View.VISIBLE
                                            contentLLT.setBackgroundResource(R.drawable.shape_time_line_finished)
                                            val content = "小区当前房源紧张，您的申请排在第" + json.data!!.result +
                                                            "位，请耐心等候系统配租。"
                                            nameTv.text = "排队侯租"
                                            contentTv.text = content
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Failures of the waiting-queue request are silent: there is no toast, and
                        // the row keeps its normal rendering.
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
     * Only type 0 gives the dark colour, and every other value gives color_FFD90000. The !! means
     * a null view throws.
     */
    fun setTitleColor(typeTv: TextView?, type: Int) {
        if (type == 0) {
            typeTv!!.setTextColor(ToolsUtils.getColor(activity, R.color.color_FF333333))
        } else {
            typeTv!!.setTextColor(ToolsUtils.getColor(activity, R.color.color_FFD90000))
        }
    }

    /**
     * Nullable arguments are turned into text with toString, so a null desc or time would appear
     * as "null" inside the brackets. isAgree picks dark or red for both text views.
     */
    fun setTextContent(nameTv: TextView, contentTv: TextView, title: String?, desc: String?, time: String?, isAgree: Boolean) {
        nameTv.text = title.toString()
        contentTv.text = "【$desc】于【$time】处理"
        if (isAgree) setTextColor(nameTv, contentTv, R.color.color_FF333333)
        else setTextColor(nameTv, contentTv, R.color.color_FFD90000)
    }

    /**
     * Applies the same resolved colour resource to both the name and the content view.
     */
    fun setTextColor(nameTv: TextView, contentTv: TextView, color: Int) {
        nameTv.setTextColor(ToolsUtils.getColor(activity, color))
        contentTv.setTextColor(ToolsUtils.getColor(activity, color))
    }

    /**
     * Opens MyApplyAty so the user can see all applications.
     */
    @OnClick(R.id.lookAll_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.lookAll_STV -> {//查看申请列表
                startToAty(MyApplyAty::class.java)
            }
        }
    }

}
