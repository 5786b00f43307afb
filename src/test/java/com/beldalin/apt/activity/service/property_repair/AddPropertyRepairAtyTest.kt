/*
 * Tests the repair flow against TestServer: a new request with a picture, the list and its detail.
 * A finished repair is then rated, and its fee payment is refused. pickedPicture builds the picker
 * result that both this file and the fund test feed back to the screen. listScreen reaches the
 * list through the success screen, as the app does after a request.
 */
package com.beldalin.apt.activity.service.property_repair

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.rows
import com.beldalin.apt.model.property_repair.RepairRecordModel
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The result PictureSelector gives for one picture picked from the gallery (a small PNG). */
internal fun pickedPicture(context: Context): Intent {
    val file = File(context.cacheDir, "picked${System.nanoTime()}.png")
    file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    val media = LocalMedia()
    media.path = file.path
    media.compressPath = file.path
    media.isCompressed = true
    return PictureSelector.putIntentResult(arrayListOf(media))
}

/** 报修: a request with a picture is kept, listed and shown in detail; a finished one is rated and its fee unpaid. */
@RunWith(RobolectricTestRunner::class)
class AddPropertyRepairAtyTest {
    init {
        TestServer.server
    }

    /** A click, then the main looper runs (ButterKnife takes the next click only after that). */
    private fun View.tap() {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Opens the success screen, taps its button, and builds the list from the intent it started.
     * It waits for the server's records to fill dataList.
     */
    private fun listScreen(): PropertyRepairListAty {
        val success = Robolectric.buildActivity(PropertyRepairSuccessAty::class.java).setup().get()
        success.submitSTV.tap()
        val list = Robolectric.buildActivity(PropertyRepairListAty::class.java, shadowOf(success).nextStartedActivity).setup().get()
        assertTrue(TestServer.idleUntil { list.dataList.isNotEmpty() })
        return list
    }

    @Test
    fun aRequestWithAPictureIsListedAndShownInDetail() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        val aty = Robolectric.buildActivity(AddPropertyRepairAty::class.java).setup().get()
        assertTrue(TestServer.idleUntil { aty.contentLLT.visibility == View.VISIBLE })
        aty.findViewById<View>(R.id.add_STV).tap()
        assertEquals("请输入问题描述！", ShadowToast.getTextOfLatestToast())

        // nanoTime makes the description unique, so the newest record can be told apart on a
        // server shared by all tests.
        val desc = "厨房水槽堵塞 ${System.nanoTime()}"
        aty.questionET.setText(desc)
        shadowOf(aty.application).grantPermissions(Manifest.permission.CAMERA)
        aty.addIv.tap()
        TestServer.idleUntil { true }
        shadowOf(aty).receiveResult(shadowOf(aty).nextStartedActivityForResult.intent, Activity.RESULT_OK, pickedPicture(aty))
        // One picture of the four allowed.
        assertEquals("1/4", aty.numTv.text.toString())
        aty.timeTv.tap()
        aty.datePV!!.findViewById<TextView>(R.id.submit_Tv).tap()
        // The time slot is the picker's default, kept to compare with the detail later.
        val hopeTime = aty.timeTv.text.toString()
        assertTrue(hopeTime.endsWith(" 09:00-10:00"))
        // Drains the picker's started intent, so the next one read comes from the submit.
        while (shadowOf(aty).nextStartedActivity != null) continue
        aty.findViewById<View>(R.id.add_STV).tap()
        assertTrue(TestServer.idleUntil { aty.isFinishing })
        assertEquals(PropertyRepairSuccessAty::class.java.name, shadowOf(aty).nextStartedActivity.component!!.className)

        val list = listScreen()
        assertEquals(desc, list.dataList[0].propDesc)
        val count = list.dataList.size
        // 上拉: the records come whole, so loading more adds nothing and leaves no spinner
        val t = SystemClock.uptimeMillis()
        list.dataSRF.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 900f, 0))
        list.dataSRF.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100f, 100f, 0))
        assertFalse(list.dataSRF.isLoading)
        TestServer.idleUntil { true }
        assertEquals(count, list.dataList.size)

        val first = list.dataRv.rows()[0].findViewById<TextView>(R.id.status_Tv)
        assertEquals("待处理 >", first.text.toString())
        // The status label is tapped, and it opens the detail for that row.
        first.tap()
        val detail = Robolectric.buildActivity(PropertyRepairDescAty::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(TestServer.idleUntil { detail.descTv.text.toString() == desc })
        assertEquals(hopeTime, detail.timeTv.text.toString())
        assertEquals("待处理", detail.statusSTV.text.toString())
        assertEquals(1, detail.imgList.size)
        assertEquals("城南人才公寓3幢1单元1203室", detail.addressTv.text.toString())
    }

    @Test
    fun aFinishedRepairIsRatedOnceAndItsFeeIsNotPaid() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        val list = listScreen()
        // rp1 is a finished repair on the server; it is passed as the dataBean extra, as the list
        // would pass it.
        val done: RepairRecordModel.DataBean = list.dataList.single { it.id == "rp1" }
        val intent = Intent().putExtra("isWho", "PropertyRepairListAty").putExtra("dataBean", done)
        val detail = Robolectric.buildActivity(PropertyRepairDescAty::class.java, intent).setup().get()
        assertTrue(TestServer.idleUntil { detail.statusSTV.text.toString() == "已完成" })
        assertEquals(View.VISIBLE, detail.addAppraiseSTV.visibility)
        assertEquals(2, detail.dataList.size)

        // The rating bar is touched at 3.5 star widths, with each star taken as 30dp, and the
        // rating is expected to come out at 4.
        val star = 30 * detail.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        detail.appraiseNRB.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, star * 3.5f, 5f, 0))
        detail.addAppraiseSTV.tap()
        // A rating is taken once: after it is sent, the rate button is hidden.
        assertTrue(TestServer.idleUntil { detail.addAppraiseSTV.visibility == View.GONE })
        assertEquals(4f, detail.appraiseNRB.rating)

        detail.findViewById<View>(R.id.add_STV).tap()
        val pay = Robolectric.buildActivity(ProperRepairPayAty::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        pay.inputPriceET.setText("80")
        pay.findViewById<View>(R.id.pay_STV).tap()
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "支付渠道不可用" })
        // A refused payment keeps the pay screen open.
        assertFalse(pay.isFinishing)
    }
}
