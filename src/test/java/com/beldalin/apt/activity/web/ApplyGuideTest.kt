/*
 * Opens WebFactoryAty with isWho APPLY_GUIDE and checks that it shows 申请指南 and loads the guide
 * route of the H5 site under the test server's root address.
 */
package com.beldalin.apt.activity.web

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.beldalin.apt.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Service tab's application guide (sqzn) is the guide page of the H5 site. */
@RunWith(RobolectricTestRunner::class)
class ApplyGuideTest {
    @Test
    fun opensTheGuidePage() {
        // The root comes from the test server, so the expected URL follows whatever address the
        // server runs on.
        val root = TestServer.server.root()
        val intent = Intent(RuntimeEnvironment.getApplication(), WebFactoryAty::class.java).putExtra("isWho", "APPLY_GUIDE")
        val web = Robolectric.buildActivity(WebFactoryAty::class.java, intent).setup().get()
        assertEquals("申请指南", web.titleTv.text.toString())
        assertEquals(root + "/h5/#/pages/guide/index", shadowOf(web.contentWV).lastLoadedUrl)
    }
}
