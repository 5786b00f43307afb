package com.beldalin.apt.activity.home

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Steps the application screens share in the tests: following started screens, dialogs, gallery picks, promise and SMS. */
object ApplyKit {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen [from] started, asserted to be a [cls], built and shown. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun click(aty: Activity, id: Int) {
        aty.findViewById<View>(id).performClick()
        idle()
    }

    /** Measures and lays out a view as on a tall phone screen, so lists hold their rows. */
    fun lay(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    /** The dialog on screen that holds a view [id] (loading dialogs come and go beside it), once the answers let it show. */
    fun dialog(id: Int): Dialog {
        assertTrue(TestServer.idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null } })
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
    }

    /** Confirms the wheel dialog just opened on its first row. */
    fun pickFirst() {
        dialog(R.id.submit_STV).findViewById<View>(R.id.submit_STV).performClick()
        idle()
    }

    /** Returns a gallery pick of one picture to the screen, as PictureSelector would, and waits for its upload. */
    fun pickPicture(aty: Activity, uploaded: () -> Boolean) {
        val started = shadowOf(aty).nextStartedActivityForResult
        val file = File.createTempFile("pic", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        val media = LocalMedia().apply { compressPath = file.path }
        shadowOf(aty).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        assertTrue(TestServer.idleUntil(uploaded))
        // PictureSelector ignores a second open within 800 ms of the first
        Thread.sleep(800)
    }

    /** The last step: one picture each for the graduation, education and labour entries (filling [lists]), then the promise and SMS. */
    fun picturesPromiseAndSms(aty: Activity, lists: List<List<*>>, phone: String) {
        shadowOf(aty.application).grantPermissions(Manifest.permission.CAMERA)
        for ((entry, list) in listOf(R.id.graduation_Iv, R.id.edu_Iv, R.id.labor_Iv).zip(lists)) {
            click(aty, entry)
            pickPicture(aty) { list.size == 1 }
        }
        click(aty, R.id.sure_STV)
        promiseAndSms(phone)
    }

    /** Ticks the promise dialog's agreement, confirms it, then enters the SMS code the server sent to [phone]. */
    fun promiseAndSms(phone: String) {
        val promise = dialog(R.id.content_Tv)
        val content = promise.findViewById<TextView>(R.id.content_Tv)
        (content.text as Spanned).getSpans(0, 1, ClickableSpan::class.java)[0].onClick(content)
        promise.findViewById<View>(R.id.sure_STV).performClick()
        assertTrue(TestServer.idleUntil { TestServer.server.smsCode(phone) != null })
        val sms = dialog(R.id.code_ET)
        sms.findViewById<EditText>(R.id.code_ET).setText(TestServer.server.smsCode(phone))
        sms.findViewById<View>(R.id.sure_STV).performClick()
    }
}
