/*
 * Shows a rent-type qualification questionnaire as a list and submits the answers. initParams
 * attaches the list and requests the questions. Each returned item with a selectionType becomes a
 * single- or multiple-choice row, and its id goes into qidList. Answer events from the rows arrive
 * over the event bus and collect in allRentList; after each Answer event that list is flattened
 * into OptionVO entries, which fill qidSelList and are serialized into jsonRent. The submit button
 * posts jsonRent only when the answered ids cover every id in qidList, then opens the result
 * screen and finishes the host activity.
 */
package com.beldalin.apt.activity.home.test

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseFrg
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.question.DataBean
import com.beldalin.apt.model.question.ProModel
import com.beldalin.apt.model.question.test.GrandPaModel
import com.beldalin.apt.model.question.test.OptionVO
import com.beldalin.apt.model.question.test.QuestionDTO
import com.beldalin.apt.uitls.FoucsLinearLayoutManager
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.question.single.GrandpaProView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

/**
 * Fragment holding the list, the answer state and both requests; its fields are shared by the
 * question callback, the event handler and submitJson.
 */
class TalentApartmentTestFrg : BaseFrg() {
    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    /**
     * Built in initParams over rentGrandpaList, so adding to that list and calling
     * notifyDataSetChanged updates the rows.
     */
    var rentAdp: MultiItemQuickAdapter? = null
    /**
     * Rows shown by the adapter; filled only from the question request.
     */
    var rentGrandpaList: ArrayList<DataBean> = ArrayList()
    /**
     * Answers received for the rent test; it is flattened into the submission each time an Answer
     * event arrives.
     */
    var allRentList: ArrayList<GrandPaModel> = ArrayList()
    /**
     * Serialized QuestionDTO posted by submitJson; rebuilt on each Answer event and left empty
     * when no options were collected.
     */
    var jsonRent = ""
    /**
     * First non-empty optionValue among the collected options, sent as the area code of the
     * submission.
     */
    var areaCode: String? = ""
    /**
     * Ids of the questions shown, all of which must be answered before submitting; each successful
     * question request appends to it, and nothing here clears it.
     */
    var qidList: ArrayList<String> = ArrayList()
    /**
     * Question ids found in the collected answers; it may hold duplicates until submitJson reduces
     * it to distinct ids.
     */
    var qidSelList: ArrayList<String> = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.fragment_talent_apartment
    }

    override fun initParams() {
        dataRv.setLayoutManager(LinearLayoutManager(activity))
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"
        // Replaces the LinearLayoutManager set above, so this manager is the one the list uses.
        dataRv.setLayoutManager(FoucsLinearLayoutManager(activity))
        rentAdp = MultiItemQuickAdapter(rentGrandpaList, "rent")
        dataRv.setAdapter(rentAdp)
        // Requested last, after the adapter is attached, so the response can fill rentGrandpaList
        // and notify the adapter.
        getQualificationTest()
    }

    /**
     * 获询人才公寓测试题
     */
    private fun getQualificationTest() {
        // The request body is the JSON object built from this map, with type set to rent.
        val userInfo: MutableMap<String, String?> = HashMap()
        userInfo["type"] = "rent"

        val uJson = JSONObject(userInfo).toString()
        // Both onSuccess and onError dismiss the dialog first, so it closes whatever the outcome.
        showLoadingDialog()
        ApiTools.getQualificationTest(activity, uJson, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadingDialog()
                val json = response.body()
                val resultBean: AnalysisBean = HttpCodeUtils.analysis(json)
                // A body that isn't JSON stops here with the parser's message; only the code
                // 00000000 counts as success, and any other code goes to showErrorCode.
                if (!resultBean.isJson()) {
                    showToast(resultBean.getMsg())
                    return
                }
                if (resultBean.getCode().equals("00000000")) {
                    try {
                        // If Gson fails to parse the body, the catch below prints the trace and
                        // leaves the list and the empty view as they were.
                        val bean: ProModel = mGson!!.fromJson(json, ProModel::class.java)
                        val list: MutableList<DataBean> = ArrayList()
                        if (bean.getData() != null && bean.getData().size > 0) {
                            for (i in 0 until bean.getData().size) {
                                // Items with an empty selectionType are not shown, and only the
                                // shown ids are added to qidList, the set submitJson requires. A
                                // non-numeric selectionType makes parseInt throw; the catch below
                                // then stops the loop, shows nothing and leaves the empty view
                                // untouched.
                                if (!StringTools.isEmpty(bean.getData()[i].getSelectionType())) {
                                    // itemType picks the row layout: 1 is the single-choice row
                                    // and 2 the multiple-choice row, as registered in the adapter.
                                    bean.getData()[i].setItemType(
                                        Integer.parseInt(bean.getData()[i].selectionType)
                                    )
                                    list.add(bean.getData()[i])
                                    qidList.add(bean.getData()[i].getId())
                                }
                            }
                        }
                        // Rows are appended, not replaced, so a second successful response adds
                        // its questions after the first.
                        if (list.size > 0) {
                            rentGrandpaList.addAll(list)
                            rentAdp!!.notifyDataSetChanged()
                            emptyLLT.setVisibility(View.GONE)
                            dataRv.setVisibility(View.VISIBLE)
                        } else {
                            // When no item had a selectionType, the empty view takes the list's
                            // place.
                            emptyLLT.setVisibility(View.VISIBLE)
                            dataRv.setVisibility(View.GONE)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showErrorCode(resultBean.getCode(), resultBean.getMsg())
                }
            }

            // The toast shows the failed response's message; the list stays as it was.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadingDialog()
                showToast(response.message())
            }
        })
    }

    /**
     * Not sticky: only answers given on this visit count, not the last one of an earlier visit.
     * Runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        // msgEvent is asserted non-null; who names the sender, and only events whose type is rent
        // are used on this screen.
        if (!StringTools.isEmpty(msgEvent!!.who)) {
            if (msgEvent.who.equals("GrandpaProView")) {
                //单选/多选/表单问题
                if (msgEvent.type.equals("rent")) {
                    // Events from GrandpaProView append their whole list without matching ids
                    // against entries already held.
                    allRentList.addAll(msgEvent.grandpaList)
                    mGson!!.toJson(allRentList)
                }
            }
            if (msgEvent.who.equals("Answer")) {
                if (msgEvent.type.equals("rent")) {
                    // Only the first element of grandpaList is matched: it replaces the entry with
                    // the same id, and the whole list is appended only when no entry matches. An
                    // empty list makes index 0 throw.
                    var flag = false
                    if (allRentList.size > 0) {
                        for (i in allRentList.indices) {
                            if (msgEvent.grandpaList!![0].id == allRentList[i].id) {
                                allRentList[i] = msgEvent.grandpaList!![0]
                                flag = true
                                break
                            }
                        }
                    }
                    if (!flag) {
                        allRentList.addAll(msgEvent.grandpaList!!)
                    }

                    // The whole of allRentList is flattened again on every Answer event, so
                    // replaced answers are reflected. Each grandBean gives one option, each
                    // fatherBean under it gives one more carrying its mark as optionValue, and
                    // each childBean under that gives one with only question id and key.
                    val optionVOList: ArrayList<OptionVO> = ArrayList()
                    if (allRentList.size > 0) {
                        for (i in allRentList.indices) {
                            if (allRentList[i].grandBeanList != null && allRentList[i].grandBeanList.size > 0) {
                                for (j in allRentList[i].grandBeanList.indices) {
                                    val optionVO = OptionVO()
                                    //多选
                                    if (!StringTools.isEmpty(allRentList[i].grandBeanList[j].optionKeys)) {
                                        optionVO.optionKeys =
                                            allRentList[i].grandBeanList[j].optionKeys
                                        optionVO.selectionType = "2"
                                        optionVO.questionId =
                                            allRentList[i].grandBeanList[j].questionId
                                    } else {
                                        optionVO.selectionType = "1"
                                        optionVO.questionId =
                                            allRentList[i].grandBeanList[j].questionId
                                        optionVO.optionKey =
                                            allRentList[i].grandBeanList[j].optionKey
                                    }
                                    optionVOList.add(optionVO)
                                    //填表
                                    if (allRentList[i].grandBeanList[j].fatherModelList != null && allRentList[i].grandBeanList[j].fatherModelList.size > 0) {
                                        for (k in allRentList[i].grandBeanList[j].fatherModelList.indices) {
                                            if (allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList != null && allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList.size > 0) {
                                                for (l in allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList.indices) {
                                                    val optionVO1 = OptionVO()
                                                    optionVO1.questionId =
                                                        allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList[l].questionId
                                                    optionVO1.optionKey =
                                                        allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList[l].optionKey
                                                    optionVO1.optionValue =
                                                        allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList[l].mark
                                                    optionVOList.add(optionVO1)
                                                    //孩子
                                                    if (allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList[l].childModelList != null && allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList[l].childModelList.size > 0) {
                                                        for (m in allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList[l].childModelList.indices) {
                                                            if (allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList[l].childModelList[m].childBeanList != null && allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList[l].childModelList[m].childBeanList.size > 0) {
                                                                for (n in allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList[l].childModelList[m].childBeanList.indices) {
                                                                    val optionVO2 = OptionVO()
                                                                    optionVO2.questionId =
                                                                        allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList[l].childModelList[m].childBeanList[n].questionId
                                                                    optionVO2.optionKey =
                                                                        allRentList[i].grandBeanList[j].fatherModelList[k].fatherBeanList[l].childModelList[m].childBeanList[n].optionKey
                                                                    optionVOList.add(optionVO2)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The previous results are cleared first, so an event that collects no options
                    // leaves jsonRent and qidSelList empty, which submitJson reports as no
                    // answers.
                    jsonRent = ""
                    areaCode = ""
                    qidSelList.clear()
                    if (optionVOList.size > 0) {
                        //区
                        val questionDTO = QuestionDTO()
                        // Stops at the first option with a non-empty optionValue, which becomes
                        // areaCode. For example, options for q1 (no value), q2 (value) and q3 give
                        // areaCode from q2, and this loop adds q1 and q2.
                        for (i in optionVOList.indices) {
                            qidSelList.add(optionVOList[i].getQuestionId())
                            if (optionVOList[i].optionValue != null && !StringTools.isEmpty(
                                    optionVOList[i].optionValue
                                )
                            ) {
                                areaCode = optionVOList[i].optionValue
                                break
                            }
                        }
                        // Adds every question id again, so the example above leaves qidSelList as
                        // q1, q2, q1, q2, q3; submitJson removes the repeats.
                        for (i in optionVOList.indices) {
                            qidSelList.add(optionVOList[i].getQuestionId())
                        }
                        // The DTO's areaCode stays unset when no option had a value.
                        if (!StringTools.isEmpty(areaCode)) {
                            questionDTO.areaCode = areaCode
                        }
                        questionDTO.type = "rent"
                        questionDTO.selectedOptionVOList = optionVOList
                        jsonRent = mGson!!.toJson(questionDTO)
                    }
                }
            }
        }
    }

    /**
     * 租房信息多选适配器
     */
    inner class MultiItemQuickAdapter
    /**
     * 查询问题列表适配器
     *
     * @param data  数据
     * @param whoPage 页面类型
     */(data: MutableList<DataBean>?, whoPage: String?) :
        BaseMultiItemQuickAdapter<DataBean, BaseViewHolder>(data) {
        // Passed to every bound row and asserted non-null in convert.
        var page: String? = null
        // Holds only the most recently bound row view; each convert call overwrites it.
        private var mBaseProView: GrandpaProView? = null

        // Only types 1 and 2 get a layout here, matching the itemType set from selectionType.
        init {
            //问卷调查
            addItemType(1, R.layout.item_pro_grandpa_choice_single)
            addItemType(2, R.layout.item_pro_grandpa_choice_multiple)
            page = whoPage
        }

        // Both types bind the same way. The row's root view is cast to GrandpaProView, so both
        // layouts need that view as their root, and it receives the item, its adapter position and
        // the page name.
        override fun convert(baseViewHolder: BaseViewHolder, dataBean: DataBean?) {
            when (baseViewHolder.itemViewType) {
                1 -> {
                    mBaseProView = baseViewHolder.convertView as GrandpaProView
                    mBaseProView!!.setData(dataBean,baseViewHolder.adapterPosition,page!!)
                }
                2 -> {
                    mBaseProView = baseViewHolder.convertView as GrandpaProView
                    mBaseProView!!.setData(dataBean,baseViewHolder.adapterPosition,page!!)
                }
                else -> {
                }
            }
        }
    }

    @OnClick(
        R.id.submit_STV,
    )
    /**
     * Only the submit button is bound, and it goes straight to submitJson.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.submit_STV -> submitJson()
            else -> {
            }
        }
    }

    /**
     * 问卷提交
     */
    private fun submitJson(){
        // An empty qidSelList means no Answer event has produced options yet, so nothing is
        // posted.
        if (qidSelList.size == 0) {
            showToast("您还未答任何题目!")
            return
        }
        val selectList: MutableList<String?> = ArrayList()
        if (qidSelList.size > 0) {
            // Passing through a HashSet drops duplicate ids and their order; the counting below
            // does not depend on order.
            val listTest: HashSet<String> = HashSet(qidSelList)
            qidSelList.clear()
            qidSelList.addAll(listTest)
            // Both branches count pairs of equal ids between the two lists, with the longer list
            // on the outside. For example, qidList a, b, c with answered a, b gives 2 matches,
            // fewer than 3, so the user is asked to finish. Answered ids that are not in qidList
            // add nothing.
            if (qidSelList.size > qidList.size) {
                var i = 0
                while (i < qidSelList.size) {
                    var j = 0
                    while (j < qidList.size) {
                        if (qidSelList[i] == qidList[j]) {
                            selectList.add(qidList[j])
                        }
                        j++
                    }
                    i++
                }
            } else {
                var i = 0
                while (i < qidList.size) {
                    var j = 0
                    while (j < qidSelList.size) {
                        if (qidList[i] == qidSelList[j]) {
                            selectList.add(qidSelList[j])
                        }
                        j++
                    }
                    i++
                }
            }
        }
        // Submission needs as many matches as there are listed questions.
        if (selectList.size < qidList.size) {
            showToast("请答完所有的题目")
            return
        }
        showLoadingDialog()
        // The body posted is the one built by the most recent Answer event.
        ApiTools.submitTest(activity, jsonRent, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadingDialog()
                val json = response.body()
                val resultBean: AnalysisBean = HttpCodeUtils.analysis(json)
                if (!resultBean.isJson()) {
                    showToast(resultBean.getMsg())
                    return
                }
                // Any JSON reply opens the result screen. Code 00000000 passes success with a
                // fixed message, and any other code passes fail with the server's message; the
                // host activity is then finished.
                val i = Intent()
                i.putExtra("isWho", "TestResult")
                if (resultBean.getCode().equals("00000000")) {
                    i.putExtra("tipTitle", "success")
                    i.putExtra("type", "TalentApartmentTestFrg")
                    i.putExtra("tipMsg", "测试已通过")
                } else {
                    i.putExtra("tipTitle", "fail")
                    i.putExtra("type", "TalentApartmentTestFrg")
                    i.putExtra("tipMsg", resultBean.getMsg())
                }
                startToAty(TestResultAty::class.java, i)
                activity!!.finish()
            }

            // On a request error the user stays on this screen and sees the response message.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadingDialog()
                showToast(response.message())
            }
        })
    }
}
