/*
 * Tests the check-in screens for u1 against TestServer: status, detail, assets, goods, contract
 * download and the wrong-detail report. withStatus sets the first check-in's rentStatus in the
 * server's in-memory data for one test and restores it afterwards, so tests can run in any order.
 * names lays out a RecyclerView by hand before reading its rows, because rows exist only after
 * layout.
 */
package com.beldalin.apt.activity.service.check_in

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** 入住办理: u1's check-in by its status, the detail with its assets and goods, the contract download. */
@RunWith(RobolectricTestRunner::class)
class CheckInAtyTest {
    /**
     * Signs u1 in for each test instance, since JUnit builds a new instance per test.
     */
    init {
        TestServer.signIn(RuntimeEnvironment.getApplication())
    }

    /** A click, then the main looper runs (ButterKnife takes the next click only after that). */
    private fun View.tap() {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Sets u1's check-in status on the server for the duration of [block]. */
    private fun withStatus(status: String, block: () -> Unit) {
        val db = BackendServer::class.java.getDeclaredField("db").apply { isAccessible = true }.get(TestServer.server) as JsonObject
        val checkIn = db.getAsJsonArray("checkIns")[0].asJsonObject
        val before = checkIn.get("rentStatus")
        checkIn.addProperty("rentStatus", status)
        try {
            block()
        } finally {
            checkIn.add("rentStatus", before)
        }
    }

    /**
     * Measures at 1080 wide and up to 4000 tall, then lays out, so the RecyclerView creates its
     * child rows. It then returns the text of view id in each row, in row order.
     */
    private fun names(rv: RecyclerView, id: Int): List<String> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun theDetailShowsTheHouseItsAssetsAndGoods() {
        val aty = Robolectric.buildActivity(CheckInAty::class.java).setup().get()
        // With the server's own status the screen shows 待支付, and its button reads 去支付.
        assertTrue(TestServer.idleUntil { aty.statusTv.text.toString() == "待支付" })
        assertEquals("去支付", aty.submitSTV.text.toString())
        aty.submitSTV.tap()
        val desc = Robolectric.buildActivity(CheckInDescAty::class.java, shadowOf(aty).nextStartedActivity).setup().get()
        assertTrue(TestServer.idleUntil { desc.villageNameTv.text.toString() == "城南人才公寓" })
        assertEquals("3幢1单元1203室", desc.houseNumberTv.text.toString())
        assertEquals("一个月", desc.paymentTv.text.toString())
        assertEquals(View.VISIBLE, desc.btmLLT.visibility)

        desc.assetViewTv.tap()
        val assets = Robolectric.buildActivity(HouseAssetsAty::class.java, shadowOf(desc).nextStartedActivity).setup().get()
        assertEquals(listOf("空调x2", "冰箱x1", "洗衣机x1"), names(assets.assetsRv, R.id.device_Name_Tv))
        // The house pictures are the path strings as the server gives them.
        assertEquals(listOf("img/project1.png", "img/project2.png"), assets.housePicList)
        TestServer.idleUntil { true }

        desc.collectionTv.tap()
        val goods = Robolectric.buildActivity(GoodsCollectionAty::class.java, shadowOf(desc).nextStartedActivity).setup().get()
        assertEquals(listOf("门禁卡", "房门钥匙"), names(goods.dataRv, R.id.name_Tv))
        assertEquals("城南路88号", goods.addressTv.text.toString())

        desc.findViewById<View>(R.id.pay_STV).tap()
        // Paying reaches the server, which has no payment channel, so a toast is the expected end.
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "支付渠道不可用" })
    }

    @Test
    fun goodsFromTheServiceTabComeFromTheServer() {
        // The ServiceFrg value of isWho makes the goods screen load its list from the server
        // instead of from an extra.
        val goods = Robolectric.buildActivity(GoodsCollectionAty::class.java, Intent().putExtra("isWho", "ServiceFrg")).setup().get()
        assertTrue(TestServer.idleUntil { goods.dataList.size == 2 })
        assertEquals("3幢1单元1203室", goods.houseNumberTv.text.toString())
        assertEquals(listOf("门禁卡", "房门钥匙"), names(goods.dataRv, R.id.name_Tv))
    }

    @Test
    fun theContractIsSavedOnceUnderOneName() = withStatus("YLR") {
        val aty = Robolectric.buildActivity(CheckInAty::class.java).setup().get()
        assertTrue(TestServer.idleUntil { aty.submitSTV.text.toString() == "下载合同" })
        shadowOf(aty.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        aty.submitSTV.tap()
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("已保存:") == true })
        // The save folder is the one FileTools builds for 入住办理合同.
        val dir = File(FileTools.createFileDirPath(aty, "入住办理合同")!!)
        assertEquals(listOf("城南人才公寓_租赁合同_张三_contract1.pdf"), dir.list()!!.toList())
        // A second download does not write a second file; it shows a dialog with the saved path,
        // and the folder still holds one file.
        aty.submitSTV.tap()
        assertTrue(TestServer.idleUntil {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.msg_Tv)?.text?.startsWith("已保存: ") == true
        })
        assertEquals(listOf("城南人才公寓_租赁合同_张三_contract1.pdf"), dir.list()!!.toList())
    }

    @Test
    fun aWrongDetailIsReportedAndTheCheckInShowsItReturned() = withStatus("DZF") {
        val aty = Robolectric.buildActivity(CheckInAty::class.java).setup().get()
        assertTrue(TestServer.idleUntil { aty.statusTv.text.toString() == "待支付" })
        aty.submitSTV.tap()
        val desc = Robolectric.buildActivity(CheckInDescAty::class.java, shadowOf(aty).nextStartedActivity).setup().get()
        desc.findViewById<View>(R.id.error_STV).tap()
        assertTrue(TestServer.idleUntil { desc.isFinishing && aty.statusTv.text.toString() == "已退回" })
    }
}
