/*
 * Binds each LayoutListBean row in the floor-plan list of ApartmentDescAty. convert shows or hides
 * the top spacer, the VR entry, the remaining-units label, the wait label, the first banner image,
 * the name, the area and the price. The adapter reads the activity's own layoutList size to place
 * the spacer, and calls the activity to open VrWebAty and to load images. The price is built as a
 * SpannableStringBuilder with two text sizes.
 */
package com.beldalin.apt.activity.home.brand

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.beldalin.apt.R
import com.beldalin.apt.activity.web.VrWebAty
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.model.brand.LayoutListBean
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

class ApartmentDescLayoutAdapter(
    private val aty: ApartmentDescAty,
    layoutId: Int,
    data: MutableList<LayoutListBean>?
) :
    BaseQuickAdapter<LayoutListBean, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, layoutListBean: LayoutListBean) {
        val startView = helper.getView<View>(R.id.startView)
        // The spacer is visible on the first row, or on every row when the activity's layoutList
        // has exactly one entry. All other rows hide it, so only the list's top gets the extra
        // space.
        if (aty.layoutList.size == 1) {
            startView.visibility = View.VISIBLE
        } else if (helper.layoutPosition != 0) {
            startView.visibility = View.GONE
        } else {
            startView.visibility = View.VISIBLE
        }
        val vrRL = helper.getView<RelativeLayout>(R.id.vr_RL)
        if (!StringTools.isEmpty(layoutListBean.vrUrl)) {
            vrRL.visibility = View.VISIBLE
        } else {
            vrRL.visibility = View.GONE
        }
        // The listener is attached even when vrRL is GONE, but a hidden view gets no clicks.
        // VrWebAty receives isWho "VR" and the row's vrUrl under the key "vrURL".
        vrRL.setOnClickListener {
            val intent = Intent()
                .putExtra("isWho", "VR")
                .putExtra("vrURL", layoutListBean.vrUrl)
            aty.startToAty(VrWebAty::class.java, intent)
        }

        val surSetsTv = helper.getView<TextView>(R.id.surSets_Tv)
        if (!StringTools.isEmpty(layoutListBean.syNumber)) {
            surSetsTv.visibility = View.VISIBLE
            surSetsTv.text = "剩余" + layoutListBean.syNumber + "套"
        } else {
            surSetsTv.visibility = View.GONE
        }
        val waitDayNumberTv = helper.getView<TextView>(R.id.waitDayNumber_Tv)
        if (!StringTools.isEmpty(layoutListBean.waitDayNumber)) {
            waitDayNumberTv.text = "预计等待:" + layoutListBean.waitDayNumber + "天"
        } else {
            waitDayNumberTv.text = " "
        }
        val layoutIv = helper.getView<ImageView>(R.id.layout_Iv)
        // url stays an empty string unless the first banner exists and has a non-empty previewUrl.
        // In that case ToolsUtils.loadImg still runs, with the failure drawable supplied.
        var url: String? = ""
        if (layoutListBean.layoutBannerList != null && layoutListBean.layoutBannerList!!.size > 0) {
            if (!StringTools.isEmpty(layoutListBean.layoutBannerList!![0].previewUrl)) {
                url = ConstantTools.getImgUrl(layoutListBean.layoutBannerList!![0].previewUrl)
            }
        }
        ToolsUtils.loadImg(
            aty,
            url!!,
            layoutIv, 0,
            R.drawable.ic_load_failed_layout_list_pic
        )
        val layoutNameTv = helper.getView<TextView>(R.id.layoutName_Tv)
        if (!StringTools.isEmpty(layoutListBean.name)) {
            layoutNameTv.text = layoutListBean.name
        } else {
            layoutNameTv.text = ""
        }

        val layoutAreaTv = helper.getView<TextView>(R.id.layoutArea_Tv)
        if (!StringTools.isEmpty(layoutListBean.space)) {
            // The unit is appended as "m" plus the superscript-two character, so a space of "35"
            // shows as "35m²".
            layoutAreaTv.text = layoutListBean.space + "m" + "\u00B2"
        } else {
            layoutAreaTv.text = ""
        }
        val layoutPriceTv = helper.getView<TextView>(R.id.layoutPrice_Tv)
        // "0" and "0 - 0" count as no price and fall through to the pending-price text.
        if (!StringTools.isEmpty(layoutListBean.price)
            && layoutListBean.price != "0 - 0"
            && layoutListBean.price != "0"
        ) {
            val price = layoutListBean.price.toString()
            val priceString = SpannableStringBuilder()
            priceString.append(price)
            priceString.append("元/月")
            // For a price of "1500", the text becomes "1500元/月" with length 7. Characters 0–4 get
            // 18 dp and characters 4–7 get 14 dp, because the second argument true makes both
            // sizes dip.
            val sizeSpan1 = AbsoluteSizeSpan(18, true)
            priceString.setSpan(
                sizeSpan1,
                0,
                price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            val sizeSpan2 = AbsoluteSizeSpan(14, true)
            priceString.setSpan(
                sizeSpan2,
                price.length,
                priceString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            layoutPriceTv.text = priceString
        } else {
            layoutPriceTv.text = "价格待定"
        }
    }
}
