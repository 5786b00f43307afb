/*
 * Follows one consultation from being asked to being found again, as the default signed-in user.
 * ConsultHomeAty opens from the Mine tab, and its add button shows a dialog whose confirm starts
 * AddConsultAty, where a title is required. A picture is supplied by answering the picker's
 * request with a LocalMedia that points at a file copied from test resources. After posting,
 * MyConsultListAty shows the new consultation with its picture, and the home screen's search finds
 * it by a word of its title.
 */
package com.beldalin.apt.activity.mine.consulting

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.home.look_picture.LookPicZoomAty
import com.beldalin.apt.activity.mine.MineEntries
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** 我要咨询 from the Mine tab: ask with a picture, my consultations, the search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ConsultHomeAtyTest {
    /**
     * The application context, used for sign-in, permissions and the cache dir that holds the
     * picture.
     */
    private val app = RuntimeEnvironment.getApplication()

    init {
        TestServer.server
    }

    @Test
    fun askedWithAPictureItIsInMineAndFoundByAWordOfItsTitle() {
        TestServer.signIn(app)
        // Camera permission is granted before the picture step.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = Robolectric.buildActivity(ConsultHomeAty::class.java, MineEntries.open(R.id.consult_LLT)).setup().get()
        // At least two consultations are loaded before asking.
        assertTrue(TestServer.idleUntil { home.dataList.size >= 2 })
        home.findViewById<View>(R.id.addConsult_STV).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure_STV).performClick()
        val add = Robolectric.buildActivity(AddConsultAty::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // Posting with no title is refused with a toast asking for one.
        add.findViewById<View>(R.id.add_STV).performClick()
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())
        add.inputET.setText("阳台晾衣架松动")
        add.contentET.setText("阳台的晾衣架有些松动，请问找谁处理？")
        TestServer.idleUntil { true }
        // addPic_LLT shows the picture area, and add_Iv then launches the picker for a result.
        add.findViewById<View>(R.id.addPic_LLT).performClick()
        TestServer.idleUntil { true }
        add.findViewById<View>(R.id.add_Iv).performClick()
        val gallery = shadowOf(add).nextStartedActivityForResult
        val picture = File(app.cacheDir, "balcony.png")
        // The bytes of a bundled test image are written into the cache so that the upload has a
        // real PNG.
        picture.writeBytes(javaClass.getResourceAsStream("/backend/img/avatar1.png")!!.readBytes())
        val media = LocalMedia()
        media.setPath(picture.path)
        // The path and the compress path both point at the same file.
        media.setCompressPath(picture.path)
        // putIntentResult wraps the media list as the picker's result, delivered as RESULT_OK to
        // the pending request.
        shadowOf(add).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        assertEquals(1, add.picList.size)
        TestServer.idleUntil { true }
        add.findViewById<View>(R.id.add_STV).performClick()
        assertTrue(TestServer.idleUntil { add.isFinishing })
        assertEquals("发布咨询成功!", ShadowToast.getTextOfLatestToast())

        home.findViewById<View>(R.id.consultList_STV).performClick()
        val mine = Robolectric.buildActivity(MyConsultListAty::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The new consultation is the only entry in this user's list.
        assertTrue(TestServer.idleUntil { mine.dataRv.childCount == 1 })
        assertEquals("阳台晾衣架松动", mine.dataList[0].questionTitle)
        val pictures = mine.dataRv.getChildAt(0).findViewById<RecyclerView>(R.id.img_Rv)
        // The row's picture list fills in on its own, so it is awaited before the image is tapped;
        // the tap opens LookPicZoomAty.
        assertTrue(TestServer.idleUntil { pictures.childCount == 1 })
        pictures.getChildAt(0).findViewById<View>(R.id.img_SDV).performClick()
        assertEquals(LookPicZoomAty::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)

        home.searchContentET.setText("晾衣架")
        // The search runs from the keyboard's search action and must narrow the list to the one
        // match.
        home.searchContentET.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(TestServer.idleUntil { home.dataList.size == 1 })
        assertEquals("阳台晾衣架松动", home.dataList[0].questionTitle)
    }
}
