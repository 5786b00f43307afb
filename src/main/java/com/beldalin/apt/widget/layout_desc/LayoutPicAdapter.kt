/*
 * Shows a list of DataBean groups as a grouped RecyclerView list. Each group gets a header and its
 * images become the child rows. The header shows the group's title and its space in m², plus a
 * horizontal strip of icon-and-name items built from layoutMeanList. Each child row loads one
 * image's previewUrl with Glide. Group and child counts are read live from mGroups, so setGroups
 * and clear call notifyDataChanged to make the list rebind from the current data.
 */
package com.beldalin.apt.widget.layout_desc

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.beldalin.apt.R
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.model.brand.LayoutMeanListBean
import com.beldalin.apt.model.layout_desc.DataBean
import com.beldalin.apt.uitls.rx_tools.FileTools
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.chad.library.adapter.base.BaseViewHolder as QuickViewHolder

class LayoutPicAdapter(context: Context?, var mGroups: ArrayList<DataBean>?) : GroupedRecyclerViewAdapter(context) {


    /**
     * A null list counts as zero groups, so the adapter can be created before any data is set.
     */
    override fun getGroupCount(): Int {
        return if (mGroups == null) 0 else mGroups!!.size
    }

    /**
     * A group whose images is null or empty has zero children and shows only its header.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        val images = mGroups!![groupPosition].images
        return images?.size ?: 0
    }

    /**
     * Every group has a header and none has a footer, so the footer layout of 0 and the empty
     * footer bind below go with hasFooter returning false.
     */
    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.item_parent_layout
    }

    override fun getFooterLayout(viewType: Int): Int {
        return 0
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.item_child_layout
    }

    /**
     * Empties the stored list itself, which is the same object the caller passed in, so the
     * caller's list is cleared too; throws if no list was ever set.
     */
    fun clear() {
        mGroups!!.clear()
        notifyDataChanged()
    }


    /**
     * Keeps the caller's list by reference; later edits to that list show up at the next notify.
     */
    fun setGroups(groups: ArrayList<DataBean>?) {
        this.mGroups = groups
        notifyDataChanged()
    }

    /**
     * Both texts are reset first because header holders are recycled; without this a previous
     * group's title or space would stay on screen when this bean has none.
     */
    override fun onBindHeaderViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
        val bean = mGroups!![groupPosition]
        holder!!.setText(R.id.title_Tv, "")
        holder!!.setText(R.id.desc_Tv, "")
        if (!StringTools.isEmpty(bean.title)) {
            // Image file names are shown without their extension
            if (!StringTools.isEmpty(bean.title) && FileTools.getExtensionName(bean.title) == "jpg" || FileTools.getExtensionName(bean.title) == "png" || FileTools.getExtensionName(bean.title) == "JPEG" || FileTools.getExtensionName(bean.title) == "PNG" || FileTools.getExtensionName(bean.title) == "JPG" || FileTools.getExtensionName(bean.title) == "jpeg") {
                holder!!.setText(R.id.title_Tv, FileTools.getFileNameNoEx(bean.title))
            } else {
                holder!!.setText(R.id.title_Tv, bean.title)
            }

        }
        if (!StringTools.isEmpty(bean.space)) {
            // A space of "89" shows as "89m²"; an empty space leaves the text blank.
            holder!!.setText(R.id.desc_Tv, "${bean.space}" + "m²")
        }
        // A horizontal nested list whose layout manager and adapter are rebuilt on every header
        // bind; nested scrolling and touch focus are turned off on it.
        val equipRv = holder!!.get<RecyclerView>(R.id.device_Rv)!!
        equipRv.isNestedScrollingEnabled = false
        equipRv.isFocusableInTouchMode = false
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        equipRv.layoutManager = manager
        // A null or empty layoutMeanList hides the strip with GONE, so it takes no room in the
        // header.
        if (bean.layoutMeanList != null && bean.layoutMeanList!!.size > 0) {
            equipRv.visibility = View.VISIBLE
            val adapter = object : BaseQuickAdapter<LayoutMeanListBean, QuickViewHolder>(R.layout.item_house_pic_device, bean.layoutMeanList) {
                override fun convert(helper: QuickViewHolder, item: LayoutMeanListBean) {
                    val deviceIv = helper.getView<ImageView>(R.id.device_Iv)
                    // The icon path is turned into a full URL by ConstantTools.getImgUrl only when
                    // meanIcon is non-empty; the same default device drawable is used for both the
                    // placeholder and the error image.
                    var pic_url = ""
                    if (!StringTools.isEmpty(item.meanIcon)) {
                        pic_url = ConstantTools.getImgUrl(item.meanIcon)
                    }
                    val options = RequestOptions()
                            .placeholder(R.drawable.ic_default_house_device)
                            .error(R.drawable.ic_default_house_device)
                    Glide.with(deviceIv)
                            .load(pic_url)
                            .apply(options)
                            .into(deviceIv)
                    val deviceNameTv = helper.getView<TextView>(R.id.device_Name_Tv)
                    // The name is written only when it is non-empty; otherwise the TextView is
                    // left unchanged.
                    if (!StringTools.isEmpty(item.meanName)) {
                        deviceNameTv.text = item.meanName
                    }
                }
            }
            equipRv.adapter = adapter
        } else {
            equipRv.visibility = View.GONE
        }
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder?, groupPosition: Int) {}

    /**
     * childPosition indexes into the group's images, whose size set the child count in
     * getChildrenCount.
     */
    override fun onBindChildViewHolder(holder: BaseViewHolder?, groupPosition: Int, childPosition: Int) {
        val imgIv = holder!!.get<ImageView>(R.id.img_Iv)
        val images = mGroups!![groupPosition].images
        if (images != null && images.size > 0) {
            var imgUrl = ""
            // The preview path becomes a full URL only when it is non-empty, mirroring the icon
            // handling in the header strip.
            if (!StringTools.isEmpty(images[childPosition].previewUrl)) {
                imgUrl = ConstantTools.getImgUrl(images[childPosition].previewUrl)
            }
            val options = RequestOptions()
                    .placeholder(R.drawable.ic_load_failed_home_banner_pic)
                    .error(R.drawable.ic_load_failed_home_banner_pic)
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(options)
                    .into(imgIv)
        }
    }
}
