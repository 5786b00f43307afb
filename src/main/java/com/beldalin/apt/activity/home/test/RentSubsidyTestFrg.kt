/*
 * Loads the subsidy test questions, shows them in a RecyclerView, collects answers that arrive as
 * EventBus messages and submits them. initParams attaches the adapter and requests the questions.
 * A successful load fills subsidyGrandpaList and qidSubList, dropping questions that have no
 * selection type. Each "Answer" event of type "subsidy" merges its answer tree into
 * subsidyAllList, flattens the whole tree into OptionVO entries and rebuilds jsonSubsidy, areaCode
 * and qidSubSelList from scratch. submitJson needs those fields built first: it checks that every
 * required question id was answered, then posts jsonSubsidy and opens TestResultAty with the
 * outcome.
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

class RentSubsidyTestFrg : BaseFrg() {
    @BindView(R.id.subsidy_Rv)
    lateinit var subsidyRv: RecyclerView

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    /**
     * Created in initParams and null until then, which is why it is dereferenced with !! when
     * notified.
     */
    var subsidyAdp: MultiItemQuickAdapter? = null
    var subsidyGrandpaList: ArrayList<DataBean> = ArrayList()//爷爷级实体对象
    /**
     * One answer tree per top-level question, replaced by id on "Answer" events; the flattening in
     * onMessageEvent reads the whole list every time.
     */
    var subsidyAllList: ArrayList<GrandPaModel> = ArrayList()//所有层级数据汇总

    /**
     * Request body for submitTest; stays empty until an Answer event yields at least one option,
     * and is rebuilt on every such event.
     */
    var jsonSubsidy: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_rent_subsidy_test
    }

    var areaCode: String? = ""//选择地类
    /**
     * Filled once per successful load; submitJson treats it as the set of ids that must all be
     * answered.
     */
    var qidSubList = ArrayList<String>()//全部目的题目id
    /**
     * Rebuilt on each Answer event from every flattened entry, nested levels included, so it may
     * hold extra ids and duplicates.
     */
    var qidSubSelList = ArrayList<String>()//全部已选目的题目id
    /**
     * Sets the empty view's icon and text, attaches the adapter with page "subsidy" and starts the
     * load; the list and empty view keep their layout visibility until the request returns.
     */
    override fun initParams() {
        subsidyRv.setLayoutManager(LinearLayoutManager(activity))

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.setText("暂无数据")
        // This FoucsLinearLayoutManager replaces the LinearLayoutManager set above, so it is the
        // one in effect.
        subsidyRv.setLayoutManager(FoucsLinearLayoutManager(activity))

        subsidyAdp = MultiItemQuickAdapter(subsidyGrandpaList, "subsidy")
        subsidyRv.setAdapter(subsidyAdp)
        getQualificationTest()
    }

    /**
     * 获取测试题
     */
    private fun getQualificationTest() {
        // The request body is the JSON object {"type":"subsidy"}.
        val map1: MutableMap<String, String> = HashMap()
        map1["type"] = "subsidy"
        val jsonStr: String = JSONObject(map1).toString()
        ApiTools.getQualificationTest(activity, jsonStr,
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        dismissLoadingDialog()
                        val body = response!!.body()
                        // A non-JSON result shows its msg, only code "00000000" is parsed into
                        // questions, and any other code goes to showErrorCode.
                        val model = HttpCodeUtils.analysis(body)
                        if (!model.isJson) {
                            showToast(model.msg)
                            return
                        }
                        if (model.code == "00000000") {
                            try {
                                // An exception here or in toInt below is caught and printed,
                                // leaving the list, qidSubList and the empty view untouched.
                                val proModel = mGson!!.fromJson(body, ProModel::class.java)

                                val proList = ArrayList<DataBean>()

                                if (proModel.data != null && proModel.data.size > 0) {
                                    for (i in 0 until proModel.data.size) {//题目循环

                                        // Only questions with a selection type are shown, and
                                        // only their ids count toward the required set. The type
                                        // becomes the adapter view type (1 single, 2 multiple). A
                                        // non-numeric value throws in toInt, and the catch below
                                        // then leaves the list and empty view untouched.
                                        if (!StringTools.isEmpty(proModel.data[i].getSelectionType())) {
                                            proModel.data[i].setItemType(proModel.data[i].getSelectionType()!!.toInt())
                                            proList.add(proModel.data[i])
                                            qidSubList.add(proModel.data[i].getId())
                                        }

                                    }
                                }

                                // Example: 3 questions where one has an empty selection type gives
                                // proList size 2, so the list is shown; if all 3 are empty, the
                                // empty view is shown instead.
                                if (proList.size > 0) {
                                    // Appends rather than replaces, so a second successful load
                                    // would add the questions, and their ids in qidSubList, again.
                                    subsidyGrandpaList.addAll(proList)
                                    subsidyAdp!!.notifyDataSetChanged()

                                    emptyLLT.visibility = View.GONE
                                    subsidyRv.visibility = View.VISIBLE
                                } else {
                                    emptyLLT.visibility = View.VISIBLE
                                    subsidyRv.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        } else {
                            showErrorCode(model.code, model.msg)
                        }
                    }

                    // On a failed request the dialog is hidden and the response message is shown
                    // as a toast.
                    override fun onError(response: Response<String?>?) {
                        super.onError(response)
                        dismissLoadingDialog()
                        showToast(response!!.message())
                    }
                })
    }

    /**
     * Not sticky: only answers given on this visit count, not the last one of an earlier visit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: MsgEventTools?) {
        // Events with an empty who are ignored; only who "GrandpaProView" or "Answer" combined
        // with type "subsidy" changes state.
        if (!StringTools.isEmpty(event!!.who)) {


            if (event.who == "GrandpaProView") {
                if (event.type == "subsidy") {
                    // These trees are appended with no id check, unlike the Answer path, which
                    // replaces entries by id.
                    subsidyAllList.addAll(event.grandpaList)
                    val json = mGson!!.toJson(subsidyAllList)
                }
            }
            if (event.who == "Answer") {
                if (event.type == "subsidy") {
                    var isChange = false

                    // Only the first entry of grandpaSubsidyList is matched, so the event list is
                    // expected to be non-empty. Example: ids [q1, q2] with an event for q2
                    // replaces index 1; an event for q3 matches nothing, and the event list is
                    // appended.
                    if (subsidyAllList.size > 0) {
                        for (i in 0 until subsidyAllList.size) {//爷爷级循环
                            if (event.grandpaSubsidyList!![0].getId() == subsidyAllList[i].getId()) {
                                subsidyAllList.set(i, event.grandpaSubsidyList!![0])
                                isChange = true
                                break
                            }
                        }
                    }

                    if (!isChange) {
                        subsidyAllList.addAll(event.grandpaSubsidyList!!)
                    }

                    // The flattening is depth-first: each grand-level bean, then each of its
                    // father-level beans, each followed by its child-level beans.
                    var subsidyOpt = ArrayList<OptionVO>()

                    if (subsidyAllList.size > 0) {
                        for (i in 0 until subsidyAllList.size) {//爷爷级循环

                            if (subsidyAllList[i].getGrandBeanList() != null && subsidyAllList[i].getGrandBeanList().size > 0) {

                                for (j in 0 until subsidyAllList[i].getGrandBeanList().size) {
                                    val qid = OptionVO()

                                    // A non-empty optionKeys marks a multiple choice answer ("2")
                                    // carrying optionKeys; otherwise it is a single choice answer
                                    // ("1") carrying optionKey.
                                    if (!StringTools.isEmpty(subsidyAllList[i].getGrandBeanList()[j].getOptionKeys())) {
                                        qid.setSelectionType("2")
                                        qid.setOptionKeys(subsidyAllList[i].getGrandBeanList()[j].getOptionKeys())
                                        qid.setQuestionId(subsidyAllList[i].getGrandBeanList()[j].getQuestionId())
                                    } else {
                                        qid.setSelectionType("1")
                                        qid.setQuestionId(subsidyAllList[i].getGrandBeanList()[j].getQuestionId())
                                        qid.setOptionKey(subsidyAllList[i].getGrandBeanList()[j].getOptionKey())
                                    }
                                    subsidyOpt.add(qid)


                                    if (subsidyAllList[i].getGrandBeanList()[j].getFatherModelList() != null && subsidyAllList[i].getGrandBeanList()[j].getFatherModelList().size > 0) {
                                        for (f in 0 until subsidyAllList[i].getGrandBeanList()[j].getFatherModelList().size) {
                                            //父亲级


                                            if (subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList() != null && subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList().size > 0) {
                                                for (k in 0 until subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList().size) {
                                                    //儿子级
                                                    val fathQid = OptionVO()
                                                    // Father-level entries carry their mark as
                                                    // optionValue and get no selection type; this mark
                                                    // is the only place an optionValue is set, so it is
                                                    // the only source of areaCode.
                                                    fathQid.setQuestionId(subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList()[k].getQuestionId())
                                                    fathQid.setOptionKey(subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList()[k].getOptionKey())
                                                    fathQid.setOptionValue(subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList()[k].getMark())
                                                    subsidyOpt.add(fathQid)


                                                    if (subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList()[k].getChildModelList() != null && subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList()[k].getChildModelList().size > 0) {
                                                        for (c in 0 until subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList()[k].getChildModelList().size) {
                                                            //孙子级

                                                            if (subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList()[k].getChildModelList()[c].getChildBeanList() != null && subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList()[k].getChildModelList()[c].getChildBeanList().size > 0) {
                                                                for (b in 0 until subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList()[k].getChildModelList()[c].getChildBeanList().size) {
                                                                    val childQid = OptionVO()
                                                                    // Child-level entries carry only questionId and
                                                                    // optionKey.
                                                                    childQid.setQuestionId(subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList()[k].getChildModelList()[c].getChildBeanList()[b].getQuestionId())
                                                                    childQid.setOptionKey(subsidyAllList[i].getGrandBeanList()[j].getFatherModelList()[f].getFatherBeanList()[k].getChildModelList()[c].getChildBeanList()[b].getOptionKey())
                                                                    subsidyOpt.add(childQid)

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

                    // Resetting first means that a flattening with no entries leaves jsonSubsidy
                    // empty, areaCode empty and qidSubSelList empty, rather than keeping the last
                    // values.
                    jsonSubsidy = ""
                    areaCode = ""
                    qidSubSelList.clear()
                    if (subsidyOpt.size > 0) {
                        val subsidyDTO = QuestionDTO()

                        // areaCode is the first non-empty optionValue in flattening order.
                        // Example: grand (no value), father mark "A", father mark "B" gives "A".
                        for (i in 0 until subsidyOpt.size) {
                            if (subsidyOpt[i].getOptionValue() != null && !StringTools.isEmpty(subsidyOpt[i].getOptionValue())) {
                                areaCode = subsidyOpt[i].getOptionValue()
                                break
                            }
                        }


                        subsidyDTO.type = "subsidy"
                        // areaCode is set on the DTO only when one was found, so otherwise the DTO
                        // keeps its own default.
                        if (!StringTools.isEmpty(areaCode)) {
                            subsidyDTO.areaCode = areaCode
                        }

                        // Every flattened entry adds its question id, duplicates included;
                        // submitJson removes duplicates before counting.
                        for (i in 0 until subsidyOpt.size) {
                            qidSubSelList.add(subsidyOpt[i].getQuestionId())
                        }

                        subsidyDTO.selectedOptionVOList = subsidyOpt
                        jsonSubsidy = mGson!!.toJson(subsidyDTO)
                    }


                }

            }
        }
    }


    /**
     * 最外层的item
     */
    inner class MultiItemQuickAdapter(data: List<DataBean>?, var page: String?) : BaseMultiItemQuickAdapter<DataBean, BaseViewHolder>(data) {
        /**
         * Holds only the row view bound most recently.
         */
        private var mBaseProView: GrandpaProView? = null

        init {
            addItemType(1, R.layout.item_pro_grandpa_choice_single)//单选
            addItemType(2, R.layout.item_pro_grandpa_choice_multiple)//多选
        }

        override fun convert(helper: BaseViewHolder, item: DataBean?) {
            when (helper.itemViewType) {
                1 -> {
                    // The cast requires the root view of both item layouts to be a GrandpaProView,
                    // and page!! requires a non-null page; both view types bind the same way.
                    mBaseProView = helper.getConvertView() as GrandpaProView
                    mBaseProView!!.setData(item, helper.adapterPosition, page!!)
                }
                2 -> {
                    mBaseProView = helper.getConvertView() as GrandpaProView
                    mBaseProView!!.setData(item, helper.adapterPosition, page!!)
                }
            }
        }

    }

    @OnClick(R.id.submit_STV)
    fun onViewClicked(view: View) {
        // Only the submit button is routed here.
        when (view.id) {
            R.id.submit_STV -> submitJson()

        }
    }

    /**
     * 提交答案
     */
    private fun submitJson() {
        // Nothing counts as answered until an Answer event has rebuilt qidSubSelList.
        if (qidSubSelList.size == 0) {
            showToast("您还未答任何题目!")
            return
        }


        val disTestList = ArrayList<String>()//去重后已答题目

        if (qidSubSelList.size > 0) {

            // Duplicates are removed through a HashSet; the order is lost, but only counts are
            // used afterwards.
            val set1: Set<String> = HashSet<String>(qidSubSelList)

            qidSubSelList.clear()

            qidSubSelList.addAll(set1)

            // Both branches count ids present in both lists. Example: required [a, b, c] and
            // answered [a, a, b, x] dedupe to {a, b, x}; size 3 is not above 3, so the else branch
            // finds a and b, giving 2.
            if (qidSubSelList.size > qidSubList.size) {
                for (i in 0 until qidSubSelList.size) {
                    for (j in 0 until qidSubList.size) {
                        if (qidSubSelList[i] == qidSubList[j]) {
                            disTestList.add(qidSubList[j])
                        }
                    }
                }
            } else {
                for (i in 0 until qidSubList.size) {
                    for (j in 0 until qidSubSelList.size) {
                        if (qidSubList[i] == qidSubSelList[j]) {
                            disTestList.add(qidSubSelList[j])
                        }
                    }
                }
            }
        }


        // Continuing from the example, 2 matches are fewer than 3 required ids, so submission
        // stops here.
        if (disTestList.size < qidSubList.size) {
            showToast("请答完所有的题目")
            return
        }


        showLoadingDialog()
        // Posts the jsonSubsidy built by the latest Answer event, not a fresh one.
        ApiTools.submitTest(activity, jsonSubsidy,
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        dismissLoadingDialog()
                        val body = response!!.body()
                        val model = HttpCodeUtils.analysis(body)
                        if (!model.isJson) {
                            showToast(model.msg)
                            return
                        }

                        // TestResultAty receives isWho, tipTitle, type and tipMsg; tipTitle is
                        // "success" only for code "00000000", and any other code sends "fail" with
                        // the server msg.
                        val intent = Intent()
                        intent.putExtra("isWho", "TestResult")

                        if (model.code == "00000000") {

                            intent.putExtra("tipTitle", "success")
                            intent.putExtra("type", "RentSubsidyTestFrg")
                            intent.putExtra("tipMsg", "测试已通过")
                        } else {
                            intent.putExtra("tipTitle", "fail")
                            intent.putExtra("type", "RentSubsidyTestFrg")
                            intent.putExtra("tipMsg", model.msg)
                        }
                        startToAty(TestResultAty::class.java, intent)
                        // Finishing the host activity removes the test screen, so pressing back
                        // from the result screen does not return to the answered test.
                        activity!!.finish()
                    }

                    override fun onError(response: Response<String?>?) {
                        // A failed submit keeps the test open, with its answers intact, after
                        // hiding the dialog and showing the message.
                        super.onError(response)
                        dismissLoadingDialog()
                        showToast(response!!.message())
                    }
                })
    }
}
