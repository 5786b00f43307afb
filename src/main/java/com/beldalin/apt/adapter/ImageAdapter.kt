/*
 * Provides the pages of a banner from a list of image URL strings. onCreateHolder builds each page
 * as a bare ImageView that fills the banner, and onBindView loads the URL for that position into
 * it with Glide. ImageHolder relies on that page being an ImageView.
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

class ImageAdapter(imageUrls: List<String>) : BannerAdapter<String, ImageAdapter.ImageHolder>(imageUrls) {


    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val imageView = ImageView(parent!!.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // A radius of 0f keeps square corners.
        BannerUtils.setBannerRound(imageView, 0f)
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {

        // Uses one drawable for both the loading placeholder and the failure image, so a failed
        // page looks the same as one still loading.
        val options = RequestOptions()
            .placeholder(R.drawable.ic_load_failed_home_banner_pic)
            .error(R.drawable.ic_load_failed_home_banner_pic)
        // Scoping Glide to itemView ties the request to that view's lifecycle.
        Glide.with(holder.itemView).load(data).apply(options).into(holder. imageView)

    }

    class ImageHolder(view: View) :
        RecyclerView.ViewHolder(view){
        /**
         * The cast holds because onCreateHolder always passes an ImageView as the item view.
         */
        var imageView: ImageView = view as ImageView
    }
}
