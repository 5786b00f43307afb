/*
 * Tests the update dialog that MainActivity shows at start against the server's version list.
 * newest() reads the server's private db field by reflection and takes the entry with the largest
 * versionCode, so the expectations follow whatever the seed data holds. start() builds
 * MainActivity and runs the looper until updateDialog is showing. The first test grants storage,
 * confirms, and compares the saved APK byte for byte with the server's copy before checking the
 * install intent. The second edits the newest entry's forceUpdate flag in place and restores it in
 * finally, because the server object is shared by the whole test run.
 */
package com.beldalin.apt.activity

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.tap
import com.beldalin.apt.uitls.rx_tools.FileTools
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/** The update offered at start: the server's newer version, its download and the install. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    private val server = TestServer.server

    /** The server's newest version (the seed holds one newer than the app). */
    private fun newest(): JsonObject {
        val db = BackendServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(server) as JsonObject
        return db.getAsJsonArray("versions").maxByOrNull { it.asJsonObject["versionCode"].asInt }!!.asJsonObject
    }

    private fun start(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The version request's answer arrives only while the looper runs; after TestServer's time
        // limit, idleUntil returns false and the assertion fails.
        assertTrue(TestServer.idleUntil { main.updateDialog!!.isShowing })
        return main
    }

    @Test
    fun aNewerVersionIsDownloadedAndInstalled() {
        val main = start()
        assertEquals(newest()["desc"].asString, main.updateContentTv!!.text.toString())
        assertEquals(View.VISIBLE, main.cancelSTV!!.visibility)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.sureSTV!!.tap()
        assertTrue(TestServer.idleUntil { !main.updateDialog!!.isShowing })
        val apk = File(FileTools.createFileDirPath(main, "APK"), main.getString(R.string.app_name) + ".apk")
        // The file must equal the server's /oss/ copy exactly, so a partial or altered download
        // fails here.
        assertTrue(apk.readBytes().contentEquals(URL(server.root() + "/oss/" + newest()["downloadUrl"].asString).readBytes()))
        assertEquals(100, main.updateNPB!!.getProgress())
        // The install should be a VIEW intent with the APK MIME type and a content URI under the
        // app's provider authority.
        val install = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.beldalin.apt.provider", install.data!!.authority)
    }

    @Test
    fun aForcedUpdateHasNoCancel() {
        newest().addProperty("forceUpdate", "Y")
        try {
            val main = start()
            assertEquals(View.GONE, main.cancelSTV!!.visibility)
            assertEquals("V" + newest()["version"].asString, main.versionSTV!!.text.toString())
        } finally {
            newest().addProperty("forceUpdate", "N")
        }
    }
}
