/*
 * Shows the user's subsidy applications as a list inside a fragment. initParams sets up the
 * RecyclerView and adapter, turns off refresh and load-more, and then requests the list once with
 * the "ALLOW" argument. A response with code "00000000" is parsed with Gson and its entries are
 * appended to dataList. The adapter uses dataList as its own backing list. setEmpty then switches
 * between the list and the empty-state panel. Each row shows a date, a subsidy type and a status
 * icon. Tapping the description opens ProgressQueryAty and tapping the row opens
 * RentalSubsidyDescAty, both keyed by applyId.
 */
package com.beldalin.apt.fragment.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.activity.home.ProgressQueryAty
import com.beldalin.apt.activity.home.rental_subsidy.RentalSubsidyDescAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseFrg
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.my_apply.MyMoveIntoApplyListModel
import com.beldalin.apt.uitls.rx_tools.StringTools

class SubsidyApplyFrg : BaseFrg() {

    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    /**
     * setEmpty compares this with 1; the empty panel can appear only while it equals 1.
     */
    private var page = 1
    var size = 10
    var dataAdapter: BaseQuickAdapter<MyMoveIntoApplyListModel.DataBean, BaseViewHolder>? =
        null
    /**
     * Passed to the adapter in initAdapter, which reads it directly. After rows are added here,
     * notifyDataSetChanged must be called before the screen shows them.
     */
    var dataList: ArrayList<MyMoveIntoApplyListModel.DataBean> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_subsidy_apply
    }

    /**
     * getListData runs last because its callback dereferences dataAdapter with !!, which would
     * throw if initAdapter had not yet created the adapter.
     */
    override fun initParams() {
        dataRv.layoutManager = LinearLayoutManager(activity)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.setText("暂无数据")
        initAdapter()

        // With both gestures off, the single request below is the only thing that fills the list.
        dataSRF.setEnableRefresh(false)
        dataSRF.setEnableLoadmore(false)
        getListData()
    }


    private fun getListData() {
        // The loading dialog shown here is dismissed in both onSuccess and onError.
        showLoadingDialog()
        ApiTools.applyUserMoveIntoList(activity!!, "ALLOW", object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadingDialog()
                val s = response.body()
                val bean = HttpCodeUtils.analysis(s)
                // A body that is not JSON only shows the message from HttpCodeUtils; the list and
                // the empty state are left untouched.
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }
                try {
                    // Only this code leads to parsing; any other code just shows the server
                    // message.
                    if (bean.code.equals("00000000")) {
                        val model = mGson!!.fromJson<MyMoveIntoApplyListModel>(
                            s, MyMoveIntoApplyListModel::class.java
                        )
                        // A null or empty data array adds nothing, so if the list was empty
                        // before, setEmpty shows the empty panel.
                        if (model.data != null) {
                            if (model.data!!.size > 0) {
                                dataList.addAll(model.data!!)
                            }
                        }
                        dataAdapter!!.notifyDataSetChanged()
                        setEmpty()
                    } else {
                        showToast(bean.msg)
                    }
                } catch (e: Exception) {
                    // A parse failure still refreshes the adapter and the empty state from
                    // whatever dataList already holds, then tells the user.
                    e.printStackTrace()
                    dataAdapter!!.notifyDataSetChanged()
                    setEmpty()
                    showToast("数据解析失败")
                }
            }

            // On a network or HTTP failure, the dialog closes and the response message is shown;
            // the list and the empty state are not updated.
            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadingDialog()
                showToast(response.message())
            }
        })
    }

    private fun initAdapter() {
        dataAdapter =
            object : BaseQuickAdapter<MyMoveIntoApplyListModel.DataBean, BaseViewHolder>(
                R.layout.item_subsidy_apply_layout, dataList
            ) {
                // Every branch sets a value, even an empty string, because view holders are
                // recycled and would otherwise keep the previous row's text.
                override fun convert(helper: BaseViewHolder, item: MyMoveIntoApplyListModel.DataBean) {
                    val timeTv = helper.getView<TextView>(R.id.time_Tv)
                    val descTv = helper.getView<TextView>(R.id.desc_Tv)
                    val typeTv = helper.getView<TextView>(R.id.subsidyType_Tv)
                    val applyIv = helper.getView<ImageView>(R.id.applyStatus_Iv)
                    if (!(StringTools.isEmpty(item.applyDate))) {
                        timeTv.setText(item.applyDate)
                    } else {
                        timeTv.setText("")
                    }
                    if (!StringTools.isEmpty(item.subsidyType)) {
                        typeTv.setText(item.subsidyType)
                    } else {
                        typeTv.setText("")
                    }
                    if (!StringTools.isEmpty(item.statusCode)) {
                        // APPROVED, REJECTED and RAISED each show their own icon; any other
                        // non-empty code hides the icon.
                        when (item.statusCode) {
                            "APPROVED" -> {
                                applyIv.setVisibility(View.VISIBLE)
                                applyIv.setBackgroundResource(R.drawable.ic_move_into_apply_success)
                            }
                            "REJECTED" -> {
                                applyIv.setVisibility(View.VISIBLE)
                                applyIv.setBackgroundResource(R.drawable.ic_move_into_applying_fail)
                            }
                            "RAISED" -> {
                                applyIv.setVisibility(View.VISIBLE)
                                applyIv.setBackgroundResource(R.drawable.ic_move_into_applying)
                            }
                            else -> {
                                applyIv.setVisibility(View.GONE)
                                applyIv.setBackgroundResource(R.drawable.ic_move_into_applying)
                            }
                        }

                    } else {
                        applyIv.setVisibility(View.GONE)
                    }

                    // A new listener is set on every bind and replaces the one left from a
                    // recycled row, so the click uses the current item's applyId.
                    descTv.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            //审批状态查询
                            val intent = Intent()
                            intent.putExtra("isWho", "subApplyFrg")
                            intent.putExtra("applyId", item.applyId)
                            startToAty(ProgressQueryAty::class.java, intent)
                        }
                    })
                }
            }
        dataRv.adapter = dataAdapter

        // The position i indexes dataList, the same list the adapter was built on.
        dataAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, out BaseViewHolder>?, view: View?, i: Int) {
                val intent = Intent()
                intent.putExtra("isWho", "HomeFrg")
                intent.putExtra("applyId", dataList[i].applyId)
                startToAty(RentalSubsidyDescAty::class.java, intent)
            }
        })
    }

    /**
     * 结束刷新和加载
     */
    fun finishRefreshLoad() {
        // Passing 0 stops each animation without delay; each call runs only if its state is
        // active.
        if (dataSRF.isLoading) {
            dataSRF.finishLoadmore(0)
        }
        if (dataSRF.isRefreshing) {
            dataSRF.finishRefresh(0);
        }
    }

    /**
     * With page 1 and no rows, for example after an empty response, the refresh layout is hidden
     * and the empty panel is shown. With one or more rows, it is the reverse.
     */
    private fun setEmpty() {
        if (page == 1 && dataList!!.size == 0) {
            dataSRF.setVisibility(View.GONE)
            emptyLLT.setVisibility(View.VISIBLE)
        } else {
            dataSRF.setVisibility(View.VISIBLE)
            emptyLLT.setVisibility(View.GONE)
        }
    }

    @OnClick(2131296360)
    fun onViewClicked(view: View) {
        when (view.id) {
        }
    }
}
