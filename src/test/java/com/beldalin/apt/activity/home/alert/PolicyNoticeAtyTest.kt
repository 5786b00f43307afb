/*
 * From HomeFrg's publicity entry, opens PolicyNoticeAty without signing in and waits until its two
 * pager fragments each hold three rows. It then opens the first policy in RichTextWebViewAty. The
 * article body is checked through the WebView shadow's last loadDataWithBaseURL, so it is loaded
 * as data rather than by URL.
 */
package com.beldalin.apt.activity.home.alert

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.activity.web.RichTextWebViewAty
import com.beldalin.apt.fragment.HomeFrg
import com.beldalin.apt.fragment.notice.AnnounceNoticeFrg
import com.beldalin.apt.fragment.notice.PolicyGuidelinesFrg
import com.beldalin.apt.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's 公示公告 opens the policies and the notices; a row opens its article. */
@RunWith(RobolectricTestRunner::class)
class PolicyNoticeAtyTest {
    init {
        TestServer.server
    }

    @Test
    fun listsPoliciesAndNoticesAndOpensOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFrg>().single()
        home.requireView().findViewById<View>(R.id.publicity_Notice_LLT).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val aty = Robolectric.buildActivity(PolicyNoticeAty::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val policies = aty.mFragments[0] as PolicyGuidelinesFrg
        val notices = aty.mFragments[1] as AnnounceNoticeFrg
        // Both lists load on their own, so one wait covers the pair.
        assertTrue(TestServer.idleUntil { policies.dataList.size == 3 && notices.dataList.size == 3 })
        // The notices are checked by their data and the policies by their rendered row.
        assertEquals("城南人才公寓第三批房源配租结果公示", notices.dataList[0].title)
        val row = policies.dataRv.rows()[0]
        assertEquals("人才公寓租赁管理办法", row.findViewById<TextView>(R.id.title_Tv).text.toString())

        row.findViewById<View>(R.id.desc_Tv).performClick()
        val article = Robolectric.buildActivity(RichTextWebViewAty::class.java, shadowOf(aty).nextStartedActivity).setup().get()
        assertEquals("人才公寓租赁管理办法", article.titleTv.text.toString())
        // The text must appear in the HTML handed to the WebView.
        assertTrue(shadowOf(article.webView).lastLoadDataWithBaseURL.data.contains("申请人须在本市就业并缴纳社保"))
        // The back button finishes the article; the idle after it runs the posted work.
        article.findViewById<View>(R.id.back_RL).performClick()
        assertTrue(article.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
