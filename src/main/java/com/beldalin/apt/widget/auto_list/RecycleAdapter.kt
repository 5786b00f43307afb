/*
 * Feeds a RecyclerView a near-endless strip of icons from a list of drawable resource ids,
 * repeating that list in order. Each row stores its raw adapter position as its view tag, and a
 * click on the row passes that position to the listener set through setOnItemClickListener. A
 * click on the icon itself acts on the wrapped index instead, either opening WebFactoryAty with an
 * "isWho" extra or calling ToolsUtils.skipWeChatMini.
 */
package com.beldalin.apt.widget.auto_list

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.beldalin.apt.R
import com.beldalin.apt.activity.web.WebFactoryAty
import com.beldalin.apt.uitls.ToolsUtils

class RecycleAdapter(activity: FragmentActivity, imList: ArrayList<Int>) : RecyclerView.Adapter<RecycleAdapter.ViewHolder?>(), View.OnClickListener {

    var mContext: Context? = activity
    var dataList: ArrayList<Int>? = imList
    var onItemClick: OnItemListener? = null


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var lineView: View? = itemView.findViewById(R.id.line_View)
        var iconIv: ImageView? = itemView.findViewById<View>(R.id.icon_Iv) as ImageView

    }

    interface OnItemListener {
        fun onItemClick(view: View?, tag: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val view = inflater.inflate(R.layout.item_service_life_layout, parent, false)
        val holder = ViewHolder(view)
        // The adapter handles row clicks itself in onClick, so every row reports through the
        // single onItemClick listener.
        view.setOnClickListener(this)
        return holder
    }

    /**
     * dataList must be non-empty, because its size is the modulo divisor; with 5 ids, position 12
     * shows entry 12 % 5 = 2.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The list is endless, so wrap the position around the real data
        val newPos = position % dataList!!.size
        holder.iconIv!!.setImageResource(dataList!![newPos])
        // The unwrapped position is stored here, so onClick reports values above the list size,
        // such as 12.
        holder.itemView.tag = position
        // Holders are recycled, so visibility is set on both branches; only the row at position 0
        // keeps its divider.
        if (position != 0){
            holder.lineView!!.visibility = View.GONE
        }else{
            holder.lineView!!.visibility = View.VISIBLE
        }

        holder.iconIv!!.setOnClickListener {
            // Wrapped indexes above 4 match no branch, so tapping those icons does nothing.
            when (newPos) {
                0 -> {
                    val intent = Intent()
                    intent.setClass(mContext!!,WebFactoryAty::class.java)
                    intent.putExtra("isWho", "shjf")
                    mContext!!.startActivity(intent)
                }
                1 -> {
                    val intent = Intent()
                    intent.setClass(mContext!!,WebFactoryAty::class.java)
                    intent.putExtra("isWho", "lxfw")
                    mContext!!.startActivity(intent)
                }
                2 -> {
                    ToolsUtils.skipWeChatMini(mContext!!, "PalmBank")
                }
                3 -> {
                    val intent = Intent()
                    intent.setClass(mContext!!,WebFactoryAty::class.java)
                    intent.putExtra("isWho", "jydk")
                    mContext!!.startActivity(intent)
                }
                4 -> {
                    ToolsUtils.skipWeChatMini(mContext!!, "LoanApply")
                }

            }

        }
    }

    override fun getItemCount(): Int {
        // This count only lets scrolling run on almost without end, because onBindViewHolder maps
        // each position back into dataList.
        return Int.MAX_VALUE
    }

    fun setOnItemClickListener(listener: OnItemListener) {
        onItemClick = listener
    }

    override fun onClick(view: View?) {
        // Row clicks are ignored until setOnItemClickListener has been called.
        if (onItemClick != null) {
            //注意这里使用getTag方法获取position
            onItemClick!!.onItemClick(view, view!!.tag as Int)
        }
    }

}
