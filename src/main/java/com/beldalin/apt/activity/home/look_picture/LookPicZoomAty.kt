/*
 * Shows a full-screen, swipeable gallery of zoomable images whose sources come as strings in the
 * launching intent, with a current/total page indicator. initParams attaches the adapter while the
 * list is still empty, then fills that same list from the "ZoomList" extra and notifies the
 * adapter. After that, initListener sets the indicator and jumps to the "pos" page. The back row,
 * the back key and a tap on a photo each finish the activity with the same fade transition.
 */
package com.beldalin.apt.activity.home.look_picture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.widget.HackyViewPager

import uk.co.senab.photoview.PhotoView
import uk.co.senab.photoview.PhotoViewAttacher

class LookPicZoomAty : BaseAty() {
    override fun getLayoutId(): Int {
        return R.layout.activity_look_pic_zoom
    }

    @BindView(R.id.status_Bar)
    lateinit var statusBar: View

    @BindView(R.id.back_RL)
    lateinit var backRL: RelativeLayout

    @BindView(R.id.indicator_Tv)
    lateinit var indicatorTv: TextView

    @BindView(R.id.container_HVP)
    lateinit var containerHVP: HackyViewPager

    /**
     * The same list instance is handed to ZoomAdapter, so items added here appear in the pager
     * once the adapter is notified.
     */
    var picList = ArrayList<String>()
    /**
     * Page to open on, read from the "pos" extra and defaulting to 0.
     */
    var pagerPosition = 0
    var mAdapter: ZoomAdapter? = null
    var getIntent: Intent? = null


    /**
     * Order matters: initListener must run after the list is filled, because it does nothing when
     * the list is empty.
     */
    override fun initParams() {
        mAdapter = ZoomAdapter(this, picList)
        containerHVP.adapter = mAdapter

        getIntent = intent
        if (getIntent!!.hasExtra("ZoomList")) {
            // The extra must be a serializable ArrayList of strings.
            var zoomList = getIntent!!.getSerializableExtra("ZoomList") as ArrayList<String>
            pagerPosition = getIntent!!.getIntExtra("pos", 0)
            picList.addAll(zoomList)
            // Needed because the adapter was attached while its list was empty, so the pager must
            // re-read the count.
            mAdapter!!.notifyDataSetChanged()
        }
        initListener()
    }

    private fun initListener() {
        // With no pictures, no indicator text is set, no listener is added and the pager stays at
        // page 0.
        if (picList.size > 0) {
            indicatorTv.text = getString(
                R.string.viewpager_indicator, 1,
                containerHVP.adapter!!.count
            )
            containerHVP.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    indicatorTv.text = getString(
                        R.string.viewpager_indicator, position + 1,
                        containerHVP.adapter!!.count
                    )
                }

            })

            // The listener is registered first, so jumping to a page other than 0 fires
            // onPageSelected and overwrites the initial "1". For example, pos 2 of 5 passes 3 and
            // 5 to the format string.
            containerHVP.currentItem = pagerPosition


        }
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
            }
        }
    }

    /**
     * Skips super and closes with the same fade as the back row.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }

    //大图
    inner class ZoomAdapter(context: Context, picBeans: List<String>?) :
        PagerAdapter() {

        var mPicBeans: List<String>? = picBeans
        var mContext: Context? = context
        override fun getCount(): Int {
            return if (mPicBeans != null) mPicBeans!!.size else 0
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself as the key, so identity with the view
            // identifies the page.
            return obj == view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is View) {
                container.removeView(obj)
            }
        }

        /**
         * Both branches return POSITION_NONE, so every notifyDataSetChanged makes the pager
         * destroy and re-create all current pages.
         */
        override fun getItemPosition(obj: Any): Int {
            return if (mPicBeans == null || mPicBeans!!.size <= 0) {
                POSITION_NONE
            } else POSITION_NONE
        }


        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context).inflate(
                R.layout.item_zoom_big_pic, container, false
            )
            val lookPic = view.findViewById<PhotoView>(R.id.pic_Iv)
            // The position is below getCount, so the list is non-null here.
            val s = mPicBeans!![position]
            Glide.with(mContext!!).load(s).into(lookPic)

            lookPic.setOnPhotoTapListener(object : PhotoViewAttacher.OnPhotoTapListener {
                // mContext is the activity passed at construction, so tapping a photo closes the
                // gallery.
                override fun onPhotoTap(view: View, x: Float, y: Float) {
                    (mContext as Activity).finish()
                    (mContext as Activity).overridePendingTransition(
                        R.anim.alpha_in,
                        R.anim.alpha_out
                    )
                }
            })

            // Inflated with attachToRoot false, so the adapter must add the page itself.
            container.addView(view)
            return view
        }
    }
}
