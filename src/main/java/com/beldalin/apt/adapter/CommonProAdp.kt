/*
 * Backs an ExpandableListView whose groups and children all come from dataList, with group rows
 * built from item_commonpro_head and child rows from item_commonpro_head_child. Each callback
 * reads the list again by position and keeps no copy of it. Recycled rows are reset in full on
 * every bind, so no arrow, divider or text is left over from an earlier row.
 */
package com.beldalin.apt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import com.beldalin.apt.R
import com.beldalin.apt.model.consult.MyCommonProModel
import com.beldalin.apt.uitls.rx_tools.StringTools

import java.util.ArrayList

/**
 * Expandable list: each group is a question title, its children are the content entries.
 */
class CommonProAdp(
    var context: Context,
    list: ArrayList<MyCommonProModel.DataBean.DataListBean>
) :
    BaseExpandableListAdapter() {

    /**
     * Read afresh by every callback, so changes to it appear on the next call to the adapter.
     * getGroupCount treats null as zero groups, but the position-based methods dereference it with
     * !!.
     */
    var dataList: ArrayList<MyCommonProModel.DataBean.DataListBean>? = list

    /**
     * Returns the whole list entry. Callers must cast it back to
     * MyCommonProModel.DataBean.DataListBean.
     */
    override fun getGroup(groupPosition: Int): Any {
        return dataList!![groupPosition]
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true

    }

    override fun hasStableIds(): Boolean {
        return false

    }

    /**
     * Builds a header row from the entry's questionTitle, with an arrow and divider that show
     * whether the group is open.
     */
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {

        var holder: ParViewHolder
        var view: View

        // Inflation and findViewById run only for a new row. The holder kept in view.tag lets a
        // recycled row skip both.
        if (convertView == null) {
            holder = ParViewHolder()
            // Passing parent with false gives the row the parent's layout params without attaching
            // it, because the list attaches the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_commonpro_head, parent, false)
            holder.nameTv = view.findViewById(R.id.name_Tv)
            holder.headIv = view.findViewById(R.id.head_Iv)
            holder.lineView = view.findViewById(R.id.line_View)
            view.tag = holder
        } else {
            holder = convertView.tag as ParViewHolder
            view = convertView
        }

        // Both branches set the arrow and the divider, because a recycled row may still show the
        // other state. An open group hides the line under its header.
        if (isExpanded) {
            holder.headIv!!.setImageResource(R.drawable.ic_gray_down_arrow)
            holder.lineView!!.visibility = View.GONE
        } else {
            holder.headIv!!.setImageResource(R.drawable.ic_gray_down_up)
            holder.lineView!!.visibility = View.VISIBLE
        }

        // Falls back to "" so that a reused row never keeps the previous group's title.
        val name = if (!StringTools.isEmpty(dataList!![groupPosition].questionTitle)) {
            dataList!![groupPosition].questionTitle!!
        } else {
            ""
        }
        holder.nameTv!!.text = name

        return view
    }


    override fun getChildrenCount(groupPosition: Int): Int {
        // A null or empty contentList gives 0, so the group expands to nothing.
        return if (dataList!![groupPosition].contentList != null && dataList!![groupPosition].contentList.size > 0) {
            dataList!![groupPosition].contentList.size

        } else {
            0
        }

    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        var holder: ChdViewHolder
        var view: View

        // Uses the same holder-in-tag recycling as getGroupView, but with the child layout and a
        // single TextView.
        if (convertView == null) {
            holder = ChdViewHolder()
            view =
                LayoutInflater.from(context).inflate(R.layout.item_commonpro_head_child, parent, false)
            holder.contentTv = view.findViewById(R.id.content_Tv)
            view.tag = holder
        } else {
            holder = convertView.tag as ChdViewHolder
            view = convertView
        }

        // Null or empty entries are shown as "".
        val question = if (!StringTools.isEmpty(dataList!![groupPosition].contentList[childPosition])) {
            dataList!![groupPosition].contentList[childPosition]
        } else {
            ""
        }

        holder.contentTv!!.text = question

        return view
    }

    /**
     * Unlike getChildView, this applies !! to the element, so it never returns null.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return dataList!![groupPosition].contentList[childPosition]!!
    }

    /**
     * Child ids are only positions within their group, so two groups share ids such as 0 and 1.
     * This fits hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return  childPosition.toLong()
    }

    override fun getGroupCount(): Int {
        // A null list and an empty list both report 0 groups.
        return if (dataList != null && dataList!!.size > 0) {
            dataList!!.size
        } else {
            0
        }
    }


    /**
     * Group ids are positions, so they shift when entries are inserted or removed.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Caches the title, arrow and divider views of a group row. Fields are filled only when the
     * row is inflated.
     */
    inner class ParViewHolder {
        var nameTv: TextView? = null
        var headIv: ImageView? = null
        var lineView: View? = null
    }

    inner class ChdViewHolder {
        var contentTv: TextView? = null

    }
}
