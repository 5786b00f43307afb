/*
 * Shows the signed-in user's move-in details: an address line, a house number and a list of people
 * with their relationships. After setting up the views and the list adapter, it chains three
 * requests that each send only the token: a contract check, then the move-in info, then the
 * resident list. Each request is started only from the success branch of the one before it. Two
 * separate empty states are toggled: the top one replaces the scrolling content when move-in info
 * is missing, and the lower one replaces the list. dataList is shared by the adapter and the last
 * request, which appends to it and then notifies the adapter.
 */
package com.beldalin.apt.activity.mine

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MoveIntoInfoModel
import com.beldalin.apt.model.resident_register.ResidentRegisterModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import org.json.JSONObject

class MoveIntoInfoAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.emptyTop_Tv)
    lateinit var emptyTopTv: TextView
    @BindView(R.id.emptyTop_Iv)
    lateinit var emptyTopIv: ImageView
    @BindView(R.id.emptyTop_LLT)
    lateinit var emptyTopLLT: LinearLayout
    @BindView(R.id.content_NSV)
    lateinit var contentNSV: NestedScrollView

    /**
     * Receives the address text built from the move-in info's address followed by its project
     * name.
     */
    @BindView(R.id.address_Tv)
    lateinit var addressTv: TextView
    /**
     * Receives the house number, not a person's name; the adapter's local nameTv is a different
     * view inside each row.
     */
    @BindView(R.id.name_Tv)
    lateinit var nameTv: TextView


    /**
     * The same list instance is handed to the adapter in initAdapter, so items appended here
     * appear once notifyDataSetChanged runs.
     */
    var dataList: ArrayList<ResidentRegisterModel.DataBean> = ArrayList()
    /**
     * Assigned once in initAdapter, before any request is sent.
     */
    var dataAdapter: BaseQuickAdapter<*, *>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_move_into_info_aty
    }

    override fun initParams() {
        this.backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.setText("入住信息")

        dataRv.layoutManager = LinearLayoutManager(this)

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.setText("暂无数据")
        emptyTopIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTopTv.setText("暂无数据")
        // Must run before judgeContractEffect, because the request chain can reach loadDataList,
        // which dereferences dataAdapter with a non-null assertion.
        initAdapter()


        judgeContractEffect()

    }


    //查询合同是否存在
    private fun judgeContractEffect() {

        // The loading dialog is dismissed at the start of both the success and the error callback.
        showLoadDialog()
        val hashMap = HashMap<String, Any>()
        hashMap.put("token", PreferenceUtils.getTokenId(this))
        // The request body is a JSON object holding only the token, for example {"token":"..."}.
        val toJson = JSONObject(hashMap).toString()
        ApiTools.judgeContract(
                mContext = this,
                json = toJson,
                callback = object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        dismissLoadDialog()
                        val body = response!!.body()
                        val analysisModel = HttpCodeUtils.analysis(body)
                        // When the body is not JSON, the parsed message is shown and nothing else
                        // changes.
                        if (!analysisModel.isJson) {
                            showToast(analysisModel.msg)
                            return
                        }
                        // Only the code "00000000" counts as success; any other code goes to
                        // showErrorCode.
                        if (analysisModel.code == "00000000") {
                            try {
                                // With no "data" key, no view is toggled and nothing more loads. A
                                // true value shows the list area and fetches move-in info; false
                                // shows the list's empty state. A value that getBoolean cannot
                                // read throws and is only printed.
                                if (JSONObject(body).has("data")) {
                                    if (JSONObject(body).getBoolean("data")){
                                        emptyLLT.visibility = View.GONE
                                        dataRv.visibility = View.VISIBLE
                                        myMoveIntoInfo()
                                    }else{
                                        emptyLLT.visibility = View.VISIBLE
                                        dataRv.visibility = View.GONE
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                        } else {
                            showErrorCode(analysisModel.code, analysisModel.msg)
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        dismissLoadDialog()
                        showToast(response!!.message())
                    }
                }
        )

    }


    private fun initAdapter() {
        dataAdapter = object : BaseQuickAdapter<ResidentRegisterModel.DataBean, BaseViewHolder>(
                R.layout.item_move_into_info, dataList
        ) {
            // Null or empty fields are written as "" so that a recycled row never keeps text from
            // an earlier item.
            override fun convert(helper: BaseViewHolder, item: ResidentRegisterModel.DataBean) {

                val nameTv = helper.getView<TextView>(R.id.name_Tv)
                val relationShipTv = helper.getView<TextView>(R.id.relationShip_Tv)
                val lineView = helper.getView<View>(R.id.line_View)

                if (!StringTools.isEmpty(item.followName)) {
                    nameTv.text = item.followName
                } else {
                    nameTv.text = ""
                }

                if (!StringTools.isEmpty(item.relationship)) {
                    relationShipTv.text = item.relationship
                } else {
                    relationShipTv.text = ""
                }

                // The divider is hidden under the last row. With 3 items, positions 0 and 1 show
                // it and position 2 hides it; a single item also hides it. Because no headers or
                // footers are added, itemCount matches dataList.size.
                if (dataList.size == 1) {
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
        dataRv.adapter = dataAdapter
    }


    private fun myMoveIntoInfo() {

        // Move-in info is requested only after the contract check returned data true.
        val hashMap = HashMap<String, Any>()
        hashMap.put("token", PreferenceUtils.getTokenId(this))
        val json = JSONObject(hashMap).toString()
        showLoadDialog()
        ApiTools.myMoveIntoInfo(
                mContext = this,
                json = json,
                callback = object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        dismissLoadDialog()
                        try {
                            val body = response!!.body()
                            val analysisBean = HttpCodeUtils.analysis(body)
                            if (!analysisBean.isJson) {
                                showToast(msg = analysisBean.msg)
                                return
                            }
                            if (analysisBean.code == "00000000") {
                                // Parses the whole body with the Gson instance supplied by the
                                // base class.
                                val model = mGson!!.fromJson<MoveIntoInfoModel>(body, MoveIntoInfoModel::class.java)
                                if (model.data != null) {
                                    contentNSV.visibility = View.VISIBLE
                                    emptyTopLLT.visibility = View.GONE


                                    // Address and project name are joined with no separator:
                                    // address "A" and project "B" give "AB", and if both are empty
                                    // the text is set to "".
                                    var address = ""
                                    if (!StringTools.isEmpty(model.data!!.address)) {
                                        address = model.data!!.address.toString()
                                    }
                                    if (!StringTools.isEmpty(model.data!!.projectName)) {
                                        address += model.data!!.projectName
                                    }
                                    addressTv.text = address

                                    // When houseNumber is empty, nameTv keeps whatever text it
                                    // already had.
                                    if (!StringTools.isEmpty(model.data!!.houseNumber)) {
                                        nameTv.text = model.data!!.houseNumber
                                    }


                                    // The resident list is fetched only when move-in data is
                                    // present.
                                    loadDataList()
                                } else {
                                    // With no data, the top empty state covers the content and the
                                    // list request is never sent.
                                    contentNSV.visibility = View.GONE
                                    emptyTopLLT.visibility = View.VISIBLE
                                }
                            } else {
                                showErrorCode(analysisBean.code, analysisBean.msg)
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        dismissLoadDialog()
                        showToast(msg = response!!.message())
                    }
                }
        )

    }



    //我的合同
    private fun loadDataList() {

        showLoadDialog()
        val hashMap = HashMap<String, Any>()
        hashMap.put("token", PreferenceUtils.getTokenId(this))
        val json = JSONObject(hashMap).toString()

        // The loading dialog here is separate from the one myMoveIntoInfo already dismissed.
        ApiTools.getRentContractList(mContext = this, json = json, callback = object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val body = response!!.body()

                val analysisModel = HttpCodeUtils.analysis(body)
                if (!analysisModel.isJson) {
                    showToast(analysisModel.msg)
                    return
                }
                if (analysisModel.code == "00000000") {
                    try {
                        val model = mGson!!.fromJson<ResidentRegisterModel>(body, ResidentRegisterModel::class.java)
                        // A null or empty data array shows the lower empty state and leaves
                        // dataList unchanged.
                        if (model.data != null && model.data.size > 0) {
                            // Appends without clearing, so whatever was already in dataList stays
                            // ahead of the new rows.
                            dataList.addAll(model.data)
                            emptyLLT.visibility = View.GONE
                            dataRv.visibility = View.VISIBLE
                        } else {
                            emptyLLT.visibility = View.VISIBLE
                            dataRv.visibility = View.GONE
                        }
                        // Runs in both branches, so the adapter redraws even when nothing was
                        // added.
                        dataAdapter!!.notifyDataSetChanged()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                } else {
                    showErrorCode(analysisModel.code, analysisModel.msg)
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })

    }


    /**
     * Only back_RL is bound, and tapping it closes the screen.
     */
    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
        }
    }


}
