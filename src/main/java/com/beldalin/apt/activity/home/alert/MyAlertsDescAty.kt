/*
 * Shows the details of one alert. getLayoutId supplies the layout, and initParams sets the back
 * icon, the status bar and a fixed title, then fills the head, time and content text from a
 * DataBean intent extra. The bean is read only when the "isWho" extra equals "MyAlertsAty", so any
 * other or missing value leaves those views as the layout defines them. Tapping the back area
 * closes the screen.
 */
package com.beldalin.apt.activity.home.alert

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.beldalin.apt.R
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.model.home.my_alerts.DataBean
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

class MyAlertsDescAty: BaseAty() {
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.time_Tv)
    lateinit var timeTv: TextView
    @BindView(R.id.head_Tv)
    lateinit var headTv: TextView
    @BindView(R.id.content_Tv)
    lateinit var contentTv: TextView

    /**
     * Stays empty unless the intent carries an "isWho" extra.
     */
    var isWho: String = ""
    var getIntent: Intent? = null
    var dataBean: DataBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_alerts_desc
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, getImmersionBar(), statusNavBar)
        titleTv.text = "通知详情"
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("MyAlertsAty" == isWho) {
                // The caller must put a DataBean under "dataBean", because the cast to a non-null
                // type needs it present.
                dataBean = getIntent!!.getSerializableExtra("dataBean") as DataBean
                // Each field is copied only when StringTools.isEmpty returns false, so an empty
                // value keeps the view's existing text.
                if (!StringTools.isEmpty(dataBean!!.title)) {
                    headTv.text = dataBean!!.title
                }
                if (!StringTools.isEmpty(dataBean!!.date)) {
                    timeTv.text = dataBean!!.date
                }
                if (!StringTools.isEmpty(dataBean!!.content)) {
                    contentTv.text = dataBean!!.content
                }
            }
        }
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        // back_RL is the only id handled here, and it ends the activity.
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
        }
    }
}
