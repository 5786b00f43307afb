/*
 * Shows a server-fetched list of records, each with a name and a relationship, and lets the user
 * open, delete or add entries. The flow starts in initParams: it builds the adapter and then asks
 * judgeContract whether the list applies. A true "data" value reveals the list and the add button
 * and triggers loadDataList. dataList is shared by reference with the adapter, so every change to
 * it is followed by a notify call. Deletes go through delFollow, and an event from
 * AddResidentRegisterAty clears and reloads the list.
 */
package com.beldalin.apt.activity.service.resident_register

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
import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.resident_register.ResidentRegisterModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.ShadowLayout

import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ResidentRegisterAty : BaseAty() {
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.add_SLT)
    lateinit var addSLT: ShadowLayout

    /**
     * Same instance the adapter renders, and loadDataList only appends to it, so any reload must
     * clear it first to avoid duplicate rows.
     */
    var dataList=ArrayList<ResidentRegisterModel.DataBean>()
    /**
     * Stays null until initAdapter runs, and the network callbacks dereference it with !!, so
     * initAdapter must run before any request is made.
     */
    var dataAdapter:BaseQuickAdapter<ResidentRegisterModel.DataBean, BaseViewHolder>?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_resident_register
    }

    /**
     * The empty state is visible from the start and stays that way until judgeContractEffect gets
     * an answer, so the screen is never blank while the request is pending. initAdapter runs first
     * because the callbacks need dataAdapter.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this@ResidentRegisterAty,immersionBar,statusNavBar)
        titleTv.text="同住人登记"
        dataRv.layoutManager=LinearLayoutManager(this@ResidentRegisterAty)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text="暂无数据"
        emptyLLT.visibility=View.VISIBLE
        initAdapter()
        judgeContractEffect()
    }

    /**
     * Sends the stored token as a JSON body and uses the boolean "data" field of the reply to
     * choose between the list layout and the empty layout.
     */
    private fun judgeContractEffect(){
        showLoadDialog()
        val map=HashMap<String,Any?>()
        map.put("token",PreferenceUtils.getTokenId(this@ResidentRegisterAty))

        val json= JSONObject(map).toString()
        ApiTools.judgeContract(this@ResidentRegisterAty,json,object :StringCallback(){
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val jsonStr=response!!.body()
                val analysisBean: AnalysisBean =HttpCodeUtils.analysis(jsonStr)
                // A body that is not JSON only shows the parsed message, and every view keeps its
                // current visibility.
                if(!analysisBean.isJson){
                    showToast(analysisBean.msg)
                    return
                }

                if(analysisBean.code=="00000000"){
                    try {
                        // With {"data":true} the list and the add button appear and records are
                        // fetched. With {"data":false} the empty state shows and the add button is
                        // hidden. With no "data" key nothing changes. A non-boolean value makes
                        // getBoolean throw, and the catch below only prints the error.
                        if(JSONObject(jsonStr).has("data")){
                            val isEffect=JSONObject(jsonStr).getBoolean("data")
                            if(isEffect){
                                emptyLLT.visibility=View.GONE
                                dataRv.visibility=View.VISIBLE
                                addSLT.visibility=View.VISIBLE

                                // The dialog was dismissed above, and loadDataList shows it again
                                // for the second request.
                                loadDataList()
                            }
                            else{
                                emptyLLT.visibility=View.VISIBLE
                                dataRv.visibility=View.GONE
                                addSLT.visibility=View.GONE
                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }else{
                    showErrorCode(analysisBean.code,analysisBean.msg)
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
     * Fetches the records with the same token body and appends them to dataList. It runs once
     * after a positive contract check and again from onMessageEvent after the list has been
     * cleared.
     */
    private fun loadDataList() {
        showLoadDialog()
        val map=HashMap<String,Any?>()
        map.put("token",PreferenceUtils.getTokenId(this@ResidentRegisterAty))
        val json= JSONObject(map).toString()
        ApiTools.getRentContractList(this@ResidentRegisterAty,json,object :StringCallback(){
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val jsonStr=response!!.body()
                val analysisBean: AnalysisBean =HttpCodeUtils.analysis(jsonStr)
                if(!analysisBean.isJson){
                    showToast(analysisBean.msg)
                    return
                }

                if(analysisBean.code=="00000000"){
                    try {
                        // If Gson parsing fails, the exception skips the visibility changes and
                        // the notify call, so the list and screen are left as they were.
                        val myData: ResidentRegisterModel =mGson!!.fromJson(jsonStr, ResidentRegisterModel::class.java)
                        // A null or empty data array switches to the empty state without touching
                        // dataList.
                        if(myData.data !=null&&myData.data.size>0){
                            dataList.addAll(myData.data)

                            emptyLLT.visibility=View.GONE
                            dataRv.visibility=View.VISIBLE
                        }else{
                            emptyLLT.visibility=View.VISIBLE
                            dataRv.visibility=View.GONE
                        }
                        // Runs in both branches so the rows always match dataList after a
                        // successful parse.
                        dataAdapter!!.notifyDataSetChanged()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }else{
                    showErrorCode(analysisBean.code,analysisBean.msg)
                }
            }
            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    private fun initAdapter() {
        // Rows are built from item_resident_register_list, and convert is called for each visible
        // position as the RecyclerView binds or rebinds it.
        dataAdapter=object: BaseQuickAdapter<ResidentRegisterModel.DataBean, BaseViewHolder>(R.layout.item_resident_register_list, dataList){
            override fun convert(helper: BaseViewHolder, item: ResidentRegisterModel.DataBean) {
                val lineV=helper.getView<View>(R.id.line_View)
                val nameTv=helper.getView<TextView>(R.id.name_Tv)
                val relationShipTv=helper.getView<TextView>(R.id.relationShip_Tv)
                val detailTv=helper.getView<TextView>(R.id.desc_Tv)

                // Only the first row shows the divider line, unless there is a single row
                if(dataList.size==1){
                    lineV.visibility=View.VISIBLE
                }else{
                    if(helper.layoutPosition!=0){
                        lineV.visibility=View.GONE
                    }else{
                        lineV.visibility=View.VISIBLE
                    }
                }

                // Empty values are written as "" rather than skipped, because view holders are
                // reused and would otherwise keep a previous row's text.
                if(!StringTools.isEmpty(item.followName))nameTv.text=item.followName else nameTv.text=""
                if(!StringTools.isEmpty(item.relationship))relationShipTv.text=item.relationship else relationShipTv.text=""
                detailTv.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        val intent= Intent()
                        intent.putExtra("isWho","ResidentRegisterAty")
                        // The detail tap passes the row's item and an "isWho" tag. The add button
                        // instead opens the same screen with no extras.
                        intent.putExtra("bean",item)
                        startToAty(AddResidentRegisterAty::class.java,intent)
                    }
                })

                helper.getView<SuperTextView>(R.id.del_STV).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // adapterPosition is read when the click happens, not when the row is
                        // bound, so it reflects shifts caused by earlier deletions.
                        delFollow(item.id,helper.adapterPosition)
                    }
                })
            }
        }
        dataRv.adapter =dataAdapter
    }

    //删除人员
    fun delFollow(id:String,pos:Int){
        showLoadDialog()
        ApiTools.delFollowUser(this@ResidentRegisterAty,id,object :StringCallback(){
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val jsonStr=response!!.body()
                val analysisBean: AnalysisBean =HttpCodeUtils.analysis(jsonStr)
                if(!analysisBean.isJson){
                    showToast(analysisBean.msg)
                    return
                }

                if(analysisBean.code=="00000000"){
                    try {
                        // A pos outside the list throws here, and the catch leaves both the list
                        // and the rows unchanged.
                        dataList.removeAt(pos)
                        dataAdapter!!.notifyItemRemoved(pos)
                        // Rebinding the remaining rows reruns the divider rule in convert. For
                        // example, deleting pos 0 of 3 leaves a size of 2, so
                        // notifyItemRangeChanged(0, 2) rebinds rows 0–1 and the new first row gets
                        // the divider.
                        dataAdapter!!.notifyItemRangeChanged(0,dataList.size-pos)
                    }catch (e:Exception){e.printStackTrace()}
                }else{
                    showErrorCode(analysisBean.code,analysisBean.msg)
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
     * ButterKnife routes clicks on both ids to this method, and the switch tells them apart by
     * view id.
     */
    @OnClick(R.id.back_RL,R.id.add_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
            R.id.add_STV -> {
                startToAty(AddResidentRegisterAty::class.java)
            }
        }
    }

    /**
     * Runs on the main thread because it touches the adapter and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        // Only events whose who equals "AddResidentRegisterAty" trigger a reload. A null event
        // throws at msgEvent!!.
        if(!StringTools.isEmpty(msgEvent!!.who)&&"AddResidentRegisterAty"==msgEvent.who){
            // Clearing and notifying before loadDataList empties the rows during the request and
            // keeps the appended results from duplicating earlier ones.
            dataList.clear()
            dataAdapter?.notifyDataSetChanged()
            loadDataList()
        }
    }
}
