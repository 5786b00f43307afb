/*
 * Shows the signed-in user's appointments as a paged list fetched from the server, with
 * pull-to-refresh, load-more, and per-row reschedule and cancel actions. getListData posts userId,
 * page and size as JSON and appends each successful page to dataList, the same list the adapter
 * renders, then refreshes the adapter and the empty view. Cancelling a row, or an EventBus message
 * whose who is "bookRoomAty", resets page to 1, clears the list and reloads. initParams must build
 * the adapter before the first fetch, because the callbacks dereference dataAdapter with !!.
 */
package com.beldalin.apt.activity.mine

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.activity.home.brand.BookRoomAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.appointment.AppointmentModel
import com.beldalin.apt.model.appointment.DataListBean
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyAppointmentAty : BaseAty() {
	
	@BindView(R.id.back_Iv)
	lateinit var backIv: ImageView
	@BindView(R.id.status_Nav_Bar)
	lateinit var statusNavBar: View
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
	@BindView(R.id.data_SRF)
	lateinit var dataSRF: SmartRefreshLayout
	
	/**
	 * One-based page index: load-more raises it before the request, and a failed load-more lowers
	 * it again.
	 */
	private var page: Int = 1
	var size: Int = 10
	var dataAdapter: BaseQuickAdapter<DataListBean, BaseViewHolder>? = null
	/**
	 * The adapter is built over this exact list object, so it must be changed in place; assigning
	 * a new list would leave the adapter showing the old one.
	 */
	var dataList = ArrayList<DataListBean>()
	
	override fun getLayoutId(): Int {
		return R.layout.activity_my_appointment
	}
	
	override fun initParams() {
		backIv.setBackgroundResource(R.drawable.ic_black_back)
		ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
		titleTv.text = "我的约看"
		dataRv.layoutManager = LinearLayoutManager(this)
		
		emptyIv.setBackgroundResource(R.drawable.ic_no_data)
		emptyTv.text = "暂无数据"
		
		initAdapter()
		getListData()
		
		// Refresh clears the rows and notifies the adapter before fetching, so old rows are gone
		// while page 1 reloads.
		dataSRF.setOnRefreshListener { page = 1;dataList.clear(); dataAdapter!!.notifyDataSetChanged(); getListData() }
		dataSRF.setOnLoadmoreListener { page++; getListData() }
		
	}
	
	
	/**
	 * Only appends results and never clears dataList, so any caller that resets page to 1 must
	 * clear the list first.
	 */
	private fun getListData() {
		val map: MutableMap<String, Any> = HashMap()
		map["userId"] = PreferenceUtils.getUserId(this)
		map["page"] = page
		map["size"] = size
		
		val json = mGson!!.toJson(map)
		
		showLoadDialog()
		ApiTools.myAppointment(this, json, object : StringCallback() {
			override fun onSuccess(response: Response<String>?) {
				dismissLoadDialog()
				finishRefreshLoad()
				
				val jsonStr = response!!.body()
				val errBean = HttpCodeUtils.analysis(jsonStr)
				if (!errBean.isJson) {
					showToast(errBean.msg)
					return
				}
				// Only a code equal to this string counts as success; any other code is passed to
				// showErrorCode with the message.
				if (errBean.code.equals("00000000")) {

					// A parse failure is only printed, leaving the list unchanged; the adapter is
					// still notified and the empty state recomputed below.
					try {
						val mAppointmentModel = mGson!!.fromJson(jsonStr, AppointmentModel::class.java)
						if (mAppointmentModel.data != null) {
							if (mAppointmentModel.data!!.dataList != null) {
								if (mAppointmentModel.data!!.dataList!!.size > 0) {
									dataList.addAll(mAppointmentModel.data!!.dataList!!)
								}
							}
						}
					} catch (e: Exception) {
						e.printStackTrace()
					}
					dataAdapter!!.notifyDataSetChanged()
					setEmpty()
					
				} else {
					showErrorCode(errBean.code, errBean.msg)
				}
			}
			
			override fun onError(response: Response<String>?) {
				super.onError(response)
				showToast(response!!.message())
				dismissLoadDialog()
				// Rolls back only a failed load-more, e.g. page 3 fails, page returns to 2 and the
				// next pull asks for 3 again; it must run before finishRefreshLoad ends the
				// loading state.
				if (dataSRF.isLoading && page > 1) {
					page--
				}
				finishRefreshLoad()
			}
		})
	}
	
	
	private fun initAdapter() {
		dataAdapter = object : BaseQuickAdapter<DataListBean, BaseViewHolder>(R.layout.item_my_appointment, dataList) {
			override fun convert(helper: BaseViewHolder, item: DataListBean) {
				val timeTv = helper.getView<TextView>(R.id.time_Tv)
				if (!StringTools.isEmpty(item.appointmentDate)) {
					timeTv.text = "预约时间： " + item.appointmentDate + " " + item.appointmentTime
				} else {
					timeTv.text = "预约时间： "
				}
				
				val nameTv = helper.getView<TextView>(R.id.name_Tv)
				if (!StringTools.isEmpty(item.projectName)) {
					nameTv.text = item.projectName
				} else {
					nameTv.text = ""
				}
				
				val descTv = helper.getView<TextView>(R.id.desc_Tv)
				// Every name gets a trailing slash, so ["A", "B"] becomes "A/B/"; a null or empty
				// list leaves the text after the label blank.
				var layoutNamesStr = ""
				if (item.layoutNames != null) {
					if (item.layoutNames!!.size > 0) {
						val size = item.layoutNames!!.size
						for (i in 0 until size) {
							layoutNamesStr = layoutNamesStr + item.layoutNames!![i] + "/"
						}
					}
				}
				descTv.text = "约看房型： $layoutNamesStr"
				
				val addressTv = helper.getView<TextView>(R.id.address_Tv)
				if (!StringTools.isEmpty(item.address)) {
					addressTv.text = "地址： " + item.address
				} else {
					addressTv.text = "地址： "
				}
				
				val btmLLT = helper.getView<LinearLayout>(R.id.btm_LLT)
				val reScheduleSTV = helper.getView<SuperTextView>(R.id.reschedule_STV)
				val cancelSTV = helper.getView<SuperTextView>(R.id.cancel_STV)
				val resultIv = helper.getView<ImageView>(R.id.result_Iv)
				
				// "0" shows both buttons, "1" keeps the bar but hides reschedule while keeping its
				// space, and "2" and "3" hide the whole bottom bar; an empty status only hides the
				// result icon.
				if (!StringTools.isEmpty(item.status)) {
					resultIv.visibility = View.VISIBLE
					when (item.status) {
						"0" -> {
							btmLLT.visibility = View.VISIBLE
							reScheduleSTV.visibility = View.VISIBLE
							resultIv.setImageResource(R.drawable.ic_yy_dqr)
						}
						"1" -> {
							btmLLT.visibility = View.VISIBLE
							reScheduleSTV.visibility = View.INVISIBLE
							resultIv.setImageResource(R.drawable.ic_yy_qr)
						}
						"2" -> {
							btmLLT.visibility = View.GONE
							resultIv.setImageResource(R.drawable.ic_yy_sb)
						}
						"3" -> {
							btmLLT.visibility = View.GONE
							resultIv.setImageResource(R.drawable.ic_yy_gq)
						}
					}
				} else {
					resultIv.visibility = View.INVISIBLE
				}
				
				// Hands the whole row bean and an isWho marker to BookRoomAty; this list is
				// reloaded when onMessageEvent later receives "bookRoomAty".
				reScheduleSTV.setOnClickListener {
					val mIntent = Intent()
					mIntent.putExtra("DataListBean", item)
					mIntent.putExtra("isWho", "MyAppointmentAty")
					startToAty(BookRoomAty::class.java, mIntent)
				}
				
				cancelSTV.setOnClickListener { cancelAppointment(item.id) }
				
			}
		}
		dataRv.adapter = dataAdapter
	}
	
	/**
	 * Sends status "3" for the given id; a null id throws at the !! before any request is made.
	 */
	internal fun cancelAppointment(id: String?) {
		val map: MutableMap<String, Any> = HashMap()
		map["id"] = id!!
		map["status"] = "3"
		
		val json = mGson!!.toJson(map)
		showLoadDialog()
		ApiTools.appointmentEdit(this, json, object : StringCallback() {
			override fun onSuccess(response: Response<String>?) {
				dismissLoadDialog()
				
				val jsonStr = response!!.body()
				val errBean = HttpCodeUtils.analysis(jsonStr)
				if (!errBean.isJson) {
					showToast(errBean.msg)
					return
				}
				if (errBean.code.equals("00000000")) {
					// Reloads from the first page, so the cancelled row comes back with the status
					// the server now reports.
					page = 1
					dataList.clear()
					getListData()
				} else {
					showErrorCode(errBean.code, errBean.msg)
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
	 * Ends whichever of load-more or refresh is active, with no delay; both fetch callbacks call
	 * it, so neither spinner stays running.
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
		// The empty view shows only when the first page returns no rows; an empty later page keeps
		// the existing list visible.
		if (page == 1 && dataList.size == 0) {
			dataRv.visibility = View.GONE
			emptyLLT.visibility = View.VISIBLE
		} else {
			dataRv.visibility = View.VISIBLE
			emptyLLT.visibility = View.GONE
		}
	}
	

	@OnClick(R.id.back_RL)
	fun onViewClicked(view: View) {
		when (view.id) {
			R.id.back_RL -> finish()
		}
	}
	
	
	
	/**
	 * Runs on the main thread because it touches the list and the views; a null event throws at
	 * the !!.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	override fun onMessageEvent(msgEvent: MsgEventTools?) {
		if ("bookRoomAty" == msgEvent!!.who) {
			page = 1
			dataList.clear()
			getListData()
		}
	}
}
