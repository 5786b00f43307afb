/*
 * Walks the Mine tab from guest to signed-in user against TestServer. At first the header reads
 * 登录/注册 and starts LoginAty tagged MineFrg. After signing in as u2 and a pause and resume, it
 * shows 访客 and 未实名. The personal page then uploads an avatar returned from PictureSelector, and
 * the stored head image must become an upload URL. Last, it saves a fresh nickname that both the
 * header and the personal page must show.
 */
package com.beldalin.apt.fragment

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.tap
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.activity.login.LoginAty
import com.beldalin.apt.activity.mine.personal.PersonalEditAty
import com.beldalin.apt.activity.mine.personal.PersonalInfoAty
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.widget.tab.AdvancedSlidingTab
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The Mine tab's header and the personal page: login entry, then avatar and nickname kept by the server. */
@RunWith(RobolectricTestRunner::class)
class MineFrgTest {
    init {
        TestServer.server
    }

    @Test
    fun theHeaderLogsInThenShowsAndEditsTheUsersProfile() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.findViewById<AdvancedSlidingTab>(R.id.advanced_ST).getChildAt(3).tap()
        // The result is ignored, so this call cannot fail the test.
        TestServer.idleUntil { true }
        val mine = main.supportFragmentManager.fragments.single { it is MineFrg } as MineFrg
        val name = mine.requireView().findViewById<TextView>(R.id.name_Tv)
        assertEquals("登录/注册", name.text.toString())
        mine.requireView().findViewById<View>(R.id.user_LLT).tap()
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginAty::class.java.name, login.component!!.className)
        assertEquals("MineFrg", login.getStringExtra("isWho"))

        // Back from LoginAty, signed in as u2
        TestServer.signIn(main, "13800000002")
        // Pause then resume takes the place of coming back from LoginAty. name still refers to the
        // same header view, so the header must reread the user when it resumes.
        controller.pause().resume()
        assertEquals("访客", name.text.toString())
        assertEquals("未实名", mine.requireView().findViewById<TextView>(R.id.realName_Tv).text.toString())

        mine.requireView().findViewById<View>(R.id.user_LLT).tap()
        val info = Robolectric.buildActivity(PersonalInfoAty::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Avatar: the picture PictureSelector hands back is uploaded and set as the user's icon
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        info.findViewById<View>(R.id.head_Iv).tap()
        val gallery = shadowOf(info).nextStartedActivity
        val picture = File(info.cacheDir, "head.png")
        // An 8 by 8 PNG is written to the cache so that the compressPath handed back points at a
        // real file that can be uploaded.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val media = LocalMedia()
        media.compressPath = picture.path
        // The picker's result is delivered to PersonalInfoAty as if the gallery had returned it,
        // built with PictureSelector's own result format.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        assertTrue(TestServer.idleUntil { PreferenceUtils.getUserHeadImg(main).startsWith(ConstantTools.imgURL + "upload/") })

        // Nickname
        info.findViewById<View>(R.id.nickName_LLT).tap()
        val edit = Robolectric.buildActivity(PersonalEditAty::class.java, shadowOf(info).nextStartedActivity).setup().get()
        // Submit starts disabled while the nickname field is empty.
        assertFalse(edit.findViewById<View>(R.id.submit_STV).isEnabled)
        // The suffix, below 1000, makes the nickname vary between runs, so a value left on the
        // server by an earlier run is unlikely to satisfy the wait.
        val nickName = "昵称${System.nanoTime() % 1000}"
        edit.findViewById<EditText>(R.id.nickName_ET).setText(nickName)
        edit.findViewById<View>(R.id.submit_STV).tap()
        assertTrue(TestServer.idleUntil { edit.isFinishing && name.text.toString() == nickName })
        assertEquals(nickName, info.findViewById<TextView>(R.id.nickName_Tv).text.toString())
    }
}
