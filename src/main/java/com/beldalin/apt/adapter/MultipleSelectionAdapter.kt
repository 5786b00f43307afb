/*
 * Shows bill rows in a RecyclerView and lets the user tick unpaid bills. onBindViewHolder styles
 * each row by its billStatus, formats the amount and wires two click areas: the select area
 * toggles the row in two parallel selections, and the content area opens a detail screen for
 * unpaid bills. The selections are the positions in mulSelectedList and the matching beans in
 * mulList; the select click changes both and cleanSelList clears both. Each toggle posts an event
 * on the default EventBus, and callers read the choice through getSelectList or getSelList.
 */
package com.beldalin.apt.adapter

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beldalin.apt.R
import com.beldalin.apt.activity.mine.bill.ExpenseBillDesAty
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.bill.MySingleBillListModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools


import org.greenrobot.eventbus.EventBus

class MultipleSelectionAdapter(context: Context, val dataList : ArrayList<MySingleBillListModel.DataBean>) : RecyclerView.Adapter<MultipleSelectionAdapter.MyViewHolder>(){

    /**
     * Nullable, but the content click dereferences it with !!, so it must be non-null whenever a
     * row is tapped.
     */
    var mContext : Context? =context
    /**
     * Positions of ticked unpaid rows, in tick order; read on bind to restore each row's tick
     * icon.
     */
    var mulSelectedList: ArrayList<Int> = ArrayList<Int>()
    /**
     * Beans of ticked rows, kept in step with mulSelectedList: both are added to on tick, and on
     * untick the first bean with the same id is removed.
     */
    var mulList: ArrayList<MySingleBillListModel.DataBean> = ArrayList<MySingleBillListModel.DataBean>()

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var selectLLT: LinearLayout
        lateinit var selectIv: ImageView
        lateinit var contentLLT: LinearLayout
        lateinit var titleTv: TextView
        lateinit var statusIv: ImageView
        lateinit var expireTv: TextView
        lateinit var timeTv: TextView
        lateinit var priceTv: TextView
        lateinit var lineView: View

        init {
            selectLLT=itemView.findViewById(R.id.select_LLT)
            selectIv=itemView.findViewById(R.id.select_Iv)
            contentLLT=itemView.findViewById(R.id.content_LLT)
            titleTv=itemView.findViewById(R.id.title_Tv)
            statusIv=itemView.findViewById(R.id.status_Iv)
            expireTv=itemView.findViewById(R.id.expire_Tv)
            timeTv=itemView.findViewById(R.id.time_Tv)
            priceTv=itemView.findViewById(R.id.price_Tv)
            lineView=itemView.findViewById(R.id.line_View)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_expense_bill_desc, parent, false))
    }

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A lone row shows the divider; otherwise only position 0 does. With three rows, row 0 is
        // VISIBLE and rows 1 and 2 are GONE.
        if (dataList.size == 1) {
            holder.lineView.visibility = View.VISIBLE
        } else if (position != 0) {
            holder.lineView.visibility = View.GONE
        } else {
            holder.lineView.visibility = View.VISIBLE
        }

        if (!StringTools.isEmpty(dataList[position].billStatus)) {
            when (dataList[position].billStatus) {
                "paid" -> {
                    // Paid rows show the select icon but get no click listener, so they cannot be
                    // ticked; clearing it matters because the holder may be recycled from an
                    // unpaid row.
                    holder.selectLLT.setOnClickListener(null)
                    holder.statusIv.visibility = View.GONE
                    holder.selectIv.visibility = View.VISIBLE
                    holder.priceTv.setTextColor(ToolsUtils.getColor(mContext, R.color.color_FF86909C))
                }
                "unpaid" -> {
                    holder.selectIv.visibility = View.VISIBLE
                    // Icon and selected state come from mulSelectedList, so a recycled holder
                    // shows the correct tick for this position.
                    holder.selectIv.setBackgroundResource(if (mulSelectedList.contains(position)) R.drawable.ic_bill_selected else R.drawable.ic_bill_select)
                    holder.statusIv.visibility = View.VISIBLE
                    holder.selectIv.setSelected(mulSelectedList.contains(position))
                    // The listener captures this bind's position; each tap flips membership in
                    // both lists and the icon, then posts the event.
                    holder.selectLLT.setOnClickListener {
                        if (mulSelectedList.contains(position)) {
                            //已经被选中的，将它从列表中移除
                            mulSelectedList.remove(position)
                            if (mulList.size > 0){
                                // Matched by id, not index, because mulList is in tick order
                                // rather than position order.
                                for (i in 0 until mulList.size){
                                    if (dataList[position].id.equals(mulList[i].id)){
                                        mulList.removeAt(i)
                                        break
                                    }
                                }
                            }
                            holder.selectIv.setSelected(false)
                            holder.selectIv.setBackgroundResource(R.drawable.ic_bill_select)
                        } else {
                            mulSelectedList.add(position)
                            mulList.add(dataList[position])
                            holder.selectIv.setSelected(true)
                            holder.selectIv.setBackgroundResource(R.drawable.ic_bill_selected)
                        }
                        // Posted on both tick and untick with only the who tag set, so receivers
                        // must read the lists themselves.
                        val msgEventTools = MsgEventTools()
                        msgEventTools.who = "MultipleSelectionAdapter"
                        EventBus.getDefault().post(msgEventTools)
                    }
                    holder.priceTv.setTextColor(ToolsUtils.getColor(mContext, R.color.color_FF333333))
                }
                "failed" -> {
                    holder.selectLLT.setOnClickListener(null)
                    holder.statusIv.visibility = View.GONE
                    holder.selectIv.visibility = View.GONE
                    holder.priceTv.setTextColor(ToolsUtils.getColor(mContext, R.color.color_FF86909C))
                }
                else -> {
                    holder.statusIv.visibility = View.GONE
                    holder.selectIv.visibility = View.GONE
                    holder.priceTv.setTextColor(ToolsUtils.getColor(mContext, R.color.color_FF86909C))
                }
            }
        } else {
            // No status: both icons are hidden and the select icon is reset to unticked.
            holder.statusIv.visibility = View.GONE
            holder.selectIv.setBackgroundResource(R.drawable.ic_bill_select)
            holder.selectIv.visibility = View.GONE
        }

        if (!StringTools.isEmpty(dataList[position].billAmount)) {
            var billAmount = dataList[position].billAmount
            val priceSpannable = SpannableStringBuilder()
            priceSpannable.append("¥")
            priceSpannable.append(billAmount)
            // The ¥ sign is one character, so span 0..1 gets 16dp and the rest 20dp; an amount of
            // 12.50 shows as ¥12.50 with the sign smaller than the digits.
            priceSpannable.setSpan(AbsoluteSizeSpan(16, true), 0, "¥".length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            priceSpannable.setSpan(AbsoluteSizeSpan(20, true), "¥".length, priceSpannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.priceTv.setText(priceSpannable)
            holder.priceTv.visibility = View.VISIBLE
        } else {
            // An empty amount clears and hides the price so a recycled row shows no old value.
            holder.priceTv.setText("")
            holder.priceTv.visibility = View.GONE
        }

        // Each text field falls back to an empty string so a recycled holder never keeps another
        // row's text.
        if (!StringTools.isEmpty(dataList[position].title)) {
            holder.titleTv.setText(dataList[position].title)
        } else {
            holder.titleTv.setText("")
        }
        if (!StringTools.isEmpty(dataList[position].billDesc)) {
            holder.expireTv.setText(dataList[position].billDesc)
        } else {
            holder.expireTv.setText("")
        }
        if (!StringTools.isEmpty(dataList[position].date)) {
            holder.timeTv.setText(dataList[position].date)
        } else {
            holder.timeTv.setText("")
        }

        holder?.contentLLT?.setOnClickListener {
            // Only unpaid rows open the detail screen; the bean itself goes in as an extra, which
            // requires DataBean to be Parcelable or Serializable.
            if (!StringTools.isEmpty(dataList[position].billStatus) && "unpaid" == dataList[position].billStatus ){
                val intent = Intent()
                intent.setClass(mContext!!,ExpenseBillDesAty::class.java)
                intent.putExtra("isWho","ExpenseBillListAty")
                intent.putExtra("dataBean", dataList[position])
                intent.putExtra("billType",dataList[position].billType)
                mContext!!.startActivity(intent)
            }
        }
    }

    /**
     * Returns the live list rather than a copy, so caller changes alter the adapter's selection.
     */
    fun getSelectList(): ArrayList<Int> {
        return mulSelectedList
    }

    fun getSelList(): ArrayList<MySingleBillListModel.DataBean> {
        return mulList
    }

    /**
     * Empties both selections and rebinds every row, so each unpaid row redraws with the unticked
     * icon.
     */
    fun cleanSelList() {
        mulSelectedList.clear()
        mulList.clear()
        notifyDataSetChanged()
    }
}
