/*
 * Binds one house-listing row per DataListBean for the list owned by HouseListFrg. For each row,
 * convert uses the fragment's dataList to decide on the divider and loads the preview image. It
 * then fills title and description, shows up to four tags in a non-selectable TagFlowLayout and
 * formats the price. When the fragment has currentLoc and the item has coordinates, it also shows
 * the distance. Every text view is overwritten or hidden in each branch, with placeholder text for
 * empty data.
 */
package com.beldalin.apt.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.beldalin.apt.R
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.model.home.house_list.DataListBean
import com.beldalin.apt.model.home.house_list.TagListBean
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.flow.FlowLayout
import com.beldalin.apt.widget.flow.TagAdapter
import com.beldalin.apt.widget.flow.TagFlowLayout
import java.math.BigDecimal

class HouseListAdapter(
    private val frg: HouseListFrg,
    layoutResId: Int,
    data: List<DataListBean?>?
) :
    BaseQuickAdapter<DataListBean?, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: DataListBean?) {
        //设置分割线
        val line_View = helper.getView<View>(R.id.line_View)
        // A one-item list shows no divider; otherwise only the last row hides it, so with 5 rows
        // position 4 hides it and positions 0–3 show it.
        if (frg.dataList!!.size == 1) {
            line_View.visibility = View.GONE
        } else {
            if (helper.layoutPosition == itemCount - 1) {
                line_View.visibility = View.GONE
            } else {
                line_View.visibility = View.VISIBLE
            }
        }
        //中间条目加载
        val house_Iv = helper.getView<ImageView>(R.id.house_Iv)
        // An empty previewBanner is passed on as "" instead of going through
        // ConstantTools.getImgUrl.
        val housePicUrl =
            if (StringTools.isEmpty(item!!.previewBanner)) "" else ConstantTools.getImgUrl(
                item.previewBanner
            )
        ToolsUtils.loadImg(
            frg.activity!!,
            housePicUrl,
            house_Iv,
            5,
            R.drawable.ic_load_failed_list_pic
        )
        val title_Tv = helper.getView<TextView>(R.id.title_Tv)
        if (!StringTools.isEmpty(item.projectName)) {
            title_Tv.text = item.projectName
        } else {
            title_Tv.text = ""
        }
        val desc_Tv = helper.getView<TextView>(R.id.desc_Tv)
        var descStr: String
        // Four-way choice on which parts exist: area A and number 12 give "A | 12套", either one
        // alone gives that part alone, and neither gives the placeholder.
        descStr = if (!StringTools.isEmpty(item.areaName) && !StringTools.isEmpty(item.number)) {
            item.areaName!! + " | " + item.number + "套"
        } else if (!StringTools.isEmpty(item.areaName) && StringTools.isEmpty(item.number)) {
            item.areaName!!
        } else if (StringTools.isEmpty(item.areaName) && !StringTools.isEmpty(item.number)) {
            item.number + "套"
        } else {
            "暂无描述"
        }
        desc_Tv.text = descStr
        val house_TFL  = helper.getView<TagFlowLayout>(R.id.house_TFL)
        //设置不能选中
        house_TFL.setSelectOnTagView(false)
        val tagData: MutableList<TagListBean?> = ArrayList()
        // Only indices 0–3 are kept, so a list of 6 tags shows its first four.
        if (item.tagList != null && item.tagList!!.size > 0) {
            house_TFL.visibility = View.VISIBLE
            if (item.tagList!!.size <= 4) {
                tagData.addAll(item.tagList!!)
            } else {
                for (i in item.tagList!!.indices) {
                    if (i <= 3) {
                        tagData.add(item.tagList!![i])
                    }
                }
            }
            // A fresh TagAdapter is set on every bind because the row view is reused for different
            // items; tags with empty names are inflated but hidden.
            house_TFL.setAdapter(object : TagAdapter<TagListBean?>(tagData) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    labelBean: TagListBean?
                ): View {
                    val inflater = LayoutInflater.from(mContext)
                    val topBarLeftTxt = inflater.inflate(R.layout.tag_home_hot_house, house_TFL, false) as SuperTextView
                    if (!StringTools.isEmpty(labelBean!!.tagName)) {
                        topBarLeftTxt.visibility = View.VISIBLE
                        topBarLeftTxt.text = labelBean.tagName
                    } else {
                        topBarLeftTxt.visibility = View.GONE
                    }
                    return topBarLeftTxt
                }
            })
        } else {
            // INVISIBLE rather than GONE keeps the space the tag row occupies.
            house_TFL.visibility = View.INVISIBLE
        }
        val price_Tv = helper.getView<TextView>(R.id.price_Tv)
            if (!StringTools.isEmpty(item.minPrice) && !StringTools.isEmpty(item.maxPrice)) {
            // Prices are parsed as doubles and then truncated toward zero, so "2999.9" becomes
            // 2999.
            val minPrice = item.minPrice!!.toDouble().toInt()
            val maxPrice = item.maxPrice!!.toDouble().toInt()
            // Zero counts as missing: 0 and 0 give the pending text, equal values or a single zero
            // show one number (0 and 3500 show 3500), and anything else shows a range such as
            // "2000 - 3500".
            if (minPrice == 0 && maxPrice == 0) {
                price_Tv.text = "价格待定"
            } else if (minPrice == maxPrice) {
                ToolsUtils.setPrice(price_Tv, maxPrice.toString(), 12, 16)
            } else if (minPrice == 0 && maxPrice > 0) {
                ToolsUtils.setPrice(price_Tv, maxPrice.toString(), 12, 16)
            } else if (minPrice > 0 && maxPrice == 0) {
                ToolsUtils.setPrice(price_Tv, minPrice.toString(), 12, 16)
            } else {
                ToolsUtils.setPrice(price_Tv, "$minPrice - $maxPrice", 12, 16)
            }
        } else if (!StringTools.isEmpty(item.minPrice) && StringTools.isEmpty(item.maxPrice)) {
            val minPrice = item.minPrice!!.toDouble().toInt()
            ToolsUtils.setPrice(price_Tv, minPrice.toString(), 12, 16)
        } else if (StringTools.isEmpty(item.minPrice) && !StringTools.isEmpty(item.maxPrice)) {
            val maxPrice = item.maxPrice!!.toDouble().toInt()
            ToolsUtils.setPrice(price_Tv, maxPrice.toString(), 12, 16)
        } else {
            price_Tv.text = "价格待定"
        }
        //设置距离
        val distance_Tv = helper.getView<TextView>(R.id.distance_Tv)
        // Distance needs both the fragment's currentLoc and the item's coordinates; otherwise the
        // label is removed with GONE.
        if (frg.currentLoc != null && !StringTools.isEmpty(item.latitude)
            && !StringTools.isEmpty(item.longitude)
        ) {
            val distance = DistanceUtil.getDistance(
                frg.currentLoc,
                LatLng(item.latitude!!.toDouble(), item.longitude!!.toDouble())
            )
            // Below 1000 m the raw double is shown in meters. From 1000 m up it becomes km with
            // two decimals rounded half-up, so 2345.678 m gives about 2.345678, which is shown as
            // 距离2.35km.
            if (distance < 1000) {
                distance_Tv.text = "距离" + distance + "m"
            } else {
                // BigDecimal(distance) holds the exact binary value of the double, so dividing by
                // 1000 always terminates and divide needs no scale.
                var b1 = BigDecimal(distance)
                var b2 = BigDecimal(1000)
                var dis = b1.divide(b2).setScale(
                    2,
                    BigDecimal.ROUND_HALF_UP
                )
                distance_Tv.text = "距离" + dis + "km"
            }
            distance_Tv.visibility = View.VISIBLE
        } else {
            distance_Tv.visibility = View.GONE
        }
    }

}
