/*
 * Builds the web screens straight from intents and reads back, through Robolectric's shadows, what
 * their WebViews were asked to load. WebFactoryAty takes its title and path from the isWho extra,
 * and VrWebAty loads the vrURL extra as given. RichTextWebViewAty loads the content HTML as data
 * with a base URL. The talent page shows native content instead, and in this test, which never
 * signs in, its apply button starts LoginAty.
 */
package com.beldalin.apt.activity.web

import android.content.Intent
import android.os.Looper
import android.view.View
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.login.LoginAty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web pages open with their title and load the address built from the server setting, or the content given. */
@RunWith(RobolectricTestRunner::class)
class WebFactoryAtyTest {
    /**
     * Each expected URL is this root plus a path, so the tests do not depend on the address the
     * server runs on.
     */
    private val root = TestServer.server.root()

    private fun web(isWho: String) =
            Robolectric.buildActivity(WebFactoryAty::class.java, Intent().putExtra("isWho", isWho)).setup().get()

    @Test
    fun webPagesLoadTheirAddress() {
        val agree = web("USER_AGREE")
        assertEquals("用户协议", agree.titleTv.text.toString())
        assertEquals("$root/h5/#/pages/about/agreement", shadowOf(agree.contentWV).lastLoadedUrl)
        val life = web("shjf")
        assertEquals("生活缴费", life.titleTv.text.toString())
        // The shjf key goes into the query string of a path under /life, not under /h5 like the
        // agreement.
        assertEquals("$root/life/#/pages/financial/detail?t=shjf", shadowOf(life.contentWV).lastLoadedUrl)
    }

    @Test
    fun talentPageShowsItsOwnContentAndItsApplyAsksForALogin() {
        val talent = web("TALENT_MSG")
        assertEquals("人才公寓", talent.titleTv.text.toString())
        assertEquals(View.VISIBLE, talent.contentLLT.visibility)
        talent.findViewById<View>(R.id.submit_STV).performClick()
        // Draining the main looper lets any work the click posted run before nextStartedActivity
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginAty::class.java.name, shadowOf(talent).nextStartedActivity.component!!.className)
    }

    @Test
    fun vrPageLoadsItsAddress() {
        val intent = Intent().putExtra("isWho", "VR").putExtra("vrURL", "$root/vr/p1")
        val vr = Robolectric.buildActivity(VrWebAty::class.java, intent).setup().get()
        assertEquals("VR看房", vr.titleTv.text.toString())
        assertEquals("$root/vr/p1", shadowOf(vr.vrWv).lastLoadedUrl)
    }

    @Test
    fun articleShowsPicturesAtFullWidth() {
        val intent = Intent().putExtra("isWho", "HomeFrg").putExtra("title", "头条").putExtra("content", "<p>正文</p><img src=\"a.png\">")
        val article = Robolectric.buildActivity(RichTextWebViewAty::class.java, intent).setup().get()
        assertEquals("头条", article.titleTv.text.toString())
        val data = shadowOf(article.webView).lastLoadDataWithBaseURL.data
        // Only substrings are checked: the body text survives and the image markup carries a width
        // of 100%.
        assertTrue(data.contains("正文") && data.contains("width=\"100%\""))
    }
}
