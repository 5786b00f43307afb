/*
 * Feeds a list of image URLs to the youth banner library. Each page is a full-size, center-cropped
 * ImageView built in code, and Glide fills it from that page's URL.
 */
package com.beldalin.apt.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.beldalin.apt.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class BannerIvAdapter(imageUrls: ArrayList<String>): BannerAdapter<String, BannerIvAdapter.ImageHolder>(imageUrls) {

    /*创建ViewHolder*/
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        /*注意，必须设置为match_parent，这个是viewpager2强制要求的*/
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        BannerUtils.setBannerRound(imageView, 0f)
        return ImageHolder(imageView)
    }

    /*绑定数据*/
    override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
        // The same drawable is shown while the image loads and again if the load fails.
        val options = RequestOptions()
            .placeholder(R.drawable.ic_load_failed_banner_pic)
            .error(R.drawable.ic_load_failed_banner_pic)
        // Glide is scoped to holder.itemView, so the request follows that view's lifecycle.
        // Loading into a reused ImageView replaces its earlier request.
        Glide.with(holder.itemView)
            .load(data)
            .apply(options)
            .into(holder.imageView)
    }

    class ImageHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always passes a bare ImageView as the holder's
         * root view.
         */
        var imageView: ImageView = view as ImageView
    }

}
