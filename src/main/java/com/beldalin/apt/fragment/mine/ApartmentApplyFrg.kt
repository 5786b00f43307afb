/*
 * Loads the user's move-into applications of type "RENT" once and shows them in a list. initParams
 * sets up the list and turns off pull-to-refresh and load-more, then builds the adapter over
 * dataList and fetches the data. A successful response appends its entries to dataList, notifies
 * the adapter, and lets setEmpty choose between the list and the empty panel. Tapping a row opens
 * ApplyMoveIntoDescAty, and tapping a row's description opens ProgressQueryAty; both receive the
 * row's applyId.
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
import com.beldalin.apt.activity.home.move_into.ApplyMoveIntoDescAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseFrg
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.my_apply.MyMoveIntoApplyListModel
import com.beldalin.apt.uitls.rx_tools.StringTools

class ApartmentApplyFrg:BaseFrg() {
    /*1、声明*/
    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView   //空数据提示

    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView     //空数据提示

    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout     //空数据提示

    /**
     * This class never changes page, so it stays 1, and setEmpty's page check always passes.
     */
    private var page = 1
    var size = 10
    /**
     * The adapter is built over this same list, so rows change only when items are added here and
     * notifyDataSetChanged is called. Replacing the reference would leave the adapter showing the
     * old list.
     */
    var dataList: ArrayList<MyMoveIntoApplyListModel.DataBean> = ArrayList()
    var dataAdapter: BaseQuickAdapter<MyMoveIntoApplyListModel.DataBean, BaseViewHolder>? =
        null

    override fun getLayoutId(): Int {
        return R.layout.fragment_apartment_apply
    }

    override fun initParams() {
        /*2、赋值*/
        dataRv.layoutManager = LinearLayoutManager(activity)

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        dataSRF.setEnableRefresh(false) //禁用刷新
        dataSRF.setEnableLoadmore(false) //禁用加载

        // The adapter must exist before the fetch, because the success callback dereferences
        // dataAdapter with !!.
        initAdapter()
        getListData()



    }
    private fun getListData() {
        // The loading dialog is closed as the first step of both onSuccess and onError, so it is
        // dismissed even on the early return for a non-JSON body.
        showLoadingDialog()
        ApiTools.applyUserMoveIntoList(activity!!, "RENT",object :StringCallback(){
            override fun onSuccess(response: Response<String>?) {
                dismissLoadingDialog()
                val json = response!!.body()
                val bean: AnalysisBean = HttpCodeUtils.analysis(json)

                // A body that is not JSON only shows a toast. The list and the empty panel are
                // left as they were.
                if (!bean.isJson) {
                    showToast(bean.msg)
                    return
                }

                try {
                    // Only the code "00000000" counts as success. Any other code goes to
                    // showErrorCode and the list is not touched.
                    if (bean.code.equals("00000000")) {
                        /*成功*/
                        val entity: MyMoveIntoApplyListModel = mGson!!.fromJson(json, MyMoveIntoApplyListModel::class.java)
                        // Data that is null or empty adds nothing, but notify and setEmpty still
                        // run. For example, data = [] leaves dataList at size 0 with page 1, so
                        // the empty panel is shown.
                        if (entity.data!=null&&entity.data!!.size > 0) {
                            dataList.addAll(entity.data!!)
                        }
                        dataAdapter!!.notifyDataSetChanged()
                        setEmpty()
                    } else {
                        showErrorCode(bean.code, bean.msg)
                    }
                } catch (e: Exception) {
                    // A parse failure is printed and swallowed, so neither notify nor setEmpty
                    // runs.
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

    private fun initAdapter() {
        dataAdapter =
            object : BaseQuickAdapter<MyMoveIntoApplyListModel.DataBean, BaseViewHolder>(
                R.layout.item_apartment_apply_layout, dataList
            ) {
                // Binds one row. A blank date, project name or layout name leaves that TextView's
                // text unchanged.
                override fun convert(helper: BaseViewHolder, item: MyMoveIntoApplyListModel.DataBean) {
                    val time_Tv = helper.getView<TextView>(R.id.time_Tv)
                    val desc_Tv = helper.getView<TextView>(R.id.desc_Tv)
                    val villageName_Tv = helper.getView<TextView>(R.id.villageName_Tv)
                    val houseNumber_Tv = helper.getView<TextView>(R.id.houseNumber_Tv)
                    val applyStatus_Iv = helper.getView<ImageView>(R.id.applyStatus_Iv)

                    if (!StringTools.isEmpty(item.applyDate)) {
                        time_Tv.text = item.applyDate
                    }

                    if (!StringTools.isEmpty(item.projName)) {
                        villageName_Tv.text = item.projName
                    }

                    if (!StringTools.isEmpty(item.layoutName)) {
                        houseNumber_Tv.text = item.layoutName
                    }

                    if (!StringTools.isEmpty(item.statusCode)) {
                        // The status picks the badge: APPROVED shows the success icon, RAISED the
                        // in-progress icon and REJECTED the failure icon. Any other code, or a
                        // blank one, hides the badge.
                        when (item.statusCode) {
                            "APPROVED" -> {
                                applyStatus_Iv.visibility = View.VISIBLE
                                applyStatus_Iv.setBackgroundResource(R.drawable.ic_move_into_apply_success)
                            }
                            "RAISED" -> {
                                applyStatus_Iv.visibility = View.VISIBLE
                                applyStatus_Iv.setBackgroundResource(R.drawable.ic_move_into_applying)
                            }
                            "REJECTED" -> {
                                applyStatus_Iv.visibility = View.VISIBLE
                                applyStatus_Iv.setBackgroundResource(R.drawable.ic_move_into_applying_fail)
                            }
                            else -> {
                                applyStatus_Iv.visibility = View.GONE
                                applyStatus_Iv.setBackgroundResource(R.drawable.ic_move_into_applying)
                            }
                        }
                    } else {
                        applyStatus_Iv.visibility = View.GONE
                    }

                    // This listener sits on the description view only, so tapping it opens the
                    // progress screen instead of the row's detail screen.
                    desc_Tv.setOnClickListener {
                        val intent = Intent()
                        intent.putExtra("isWho", "attApplyFrg")
                        intent.putExtra("applyId", item.applyId)
                        startToAty(ProgressQueryAty::class.java, intent)
                    }
                }
            }

        dataRv.adapter = dataAdapter

        /*点击条目*/
        dataAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                i: Int
            ) {
                val intent = Intent()
                intent.putExtra("isWho", "ApartmentApplyFrg")
                intent.putExtra("applyId", dataList[i].applyId)
                startToAty(ApplyMoveIntoDescAty::class.java, intent)
            }
        })
    }

    /**
     * Ends any active load-more or refresh with no delay. It is not called from within this class.
     */
    fun finishRefreshLoad() {
        if (dataSRF.isLoading) {
            dataSRF.finishLoadmore(0)
        }
        if (dataSRF.isRefreshing) {
            dataSRF.finishRefresh(0)
        }
    }

    private fun setEmpty() {
        // The empty panel appears only when the first page returned no rows. Otherwise the refresh
        // layout holding the list is made visible.
        if (page == 1 && dataList.size == 0) {
            dataSRF.visibility = View.GONE
            emptyLLT.visibility = View.VISIBLE
        } else {
            dataSRF.visibility = View.VISIBLE
            emptyLLT.visibility = View.GONE
        }
    }

    @OnClick(2131296360)
     fun onViewClicked(view: View) {
        when (view.id) {

        }
    }

}
