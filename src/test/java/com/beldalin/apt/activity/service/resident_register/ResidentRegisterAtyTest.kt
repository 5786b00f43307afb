/*
 * Exercises the co-resident register against TestServer. list() opens the list screen and waits
 * until the entry named 李梅 is loaded. addForm() opens the add screen from the list's started
 * intent, waits for the relationships, and fills name, ID type, number and, if asked, relation
 * through the bottom pickers. One test adds a resident, sees it in a fresh list, opens its detail
 * read-only and deletes it. The other submits a bad number, then no relation, and expects refusal
 * toasts and no new entry.
 */
package com.beldalin.apt.activity.service.resident_register

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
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

/** 同住人登记: a co-resident is added, listed, seen in detail and deleted, all kept by the server. */
@RunWith(RobolectricTestRunner::class)
class ResidentRegisterAtyTest {
    /**
     * JUnit builds a new instance for each test method, so this runs before every test and each
     * one starts signed in.
     */
    init {
        TestServer.signIn(RuntimeEnvironment.getApplication())
    }

    /** A click, then the main looper runs (ButterKnife takes the next click only after that). */
    private fun View.tap() {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun list(): ResidentRegisterAty {
        val aty = Robolectric.buildActivity(ResidentRegisterAty::class.java).setup().get()
        // Waiting for the row named 李梅 rather than for a count keeps this helper independent of
        // how many residents earlier steps left on the server.
        assertTrue(TestServer.idleUntil { aty.dataList.any { it.followName == "李梅" } })
        return aty
    }

    /** The add form, filled with a 身份证 number and, unless [relation] is false, the first relationship (配偶). */
    private fun addForm(list: ResidentRegisterAty, name: String, idNumber: String, relation: Boolean = true): AddResidentRegisterAty {
        list.findViewById<View>(R.id.add_STV).tap()
        val add = Robolectric.buildActivity(AddResidentRegisterAty::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(TestServer.idleUntil { add.relationList.isNotEmpty() })
        add.nameET.setText(name)
        add.idTypeTv.tap()
        add.idTypeView!!.findViewById<View>(R.id.submit_STV).tap()
        assertEquals("身份证", add.idTypeTv.text.toString())
        add.idCardET.setText(idNumber)
        if (relation) {
            add.relationTv.tap()
            add.relationView!!.findViewById<View>(R.id.submit_STV).tap()
        }
        return add
    }

    @Test
    fun anAddedResidentIsListedAndDeletedFromItsDetail() {
        val list = list()
        val before = list.dataList.size
        val add = addForm(list, "王小宝", "320585202006150036")
        add.findViewById<View>(R.id.add_STV).tap()
        // Both conditions are needed: the add screen closes itself, and the first list screen,
        // still open behind it, must refresh to one more row.
        assertTrue(TestServer.idleUntil { add.isFinishing && list.dataList.size == before + 1 })
        val added = list.dataList.single { it.followName == "王小宝" }
        assertEquals("配偶", added.relationship)

        // A second, freshly built list screen shows that the new row comes from the server and not
        // only from the first screen's memory.
        val again = list()
        assertEquals(before + 1, again.dataList.size)
        // The RecyclerView is measured and laid out by hand at 1080 by up to 4000 pixels so its
        // rows exist as children. The added entry's index in dataList then picks its row, which
        // holds only while every row fits in that height.
        list.dataRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.dataRv.layout(0, 0, 1080, 4000)
        list.dataRv.getChildAt(list.dataList.indexOf(added)).findViewById<TextView>(R.id.desc_Tv).tap()
        val detail = Robolectric.buildActivity(AddResidentRegisterAty::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals("查看同住人", detail.titleTv.text.toString())
        assertEquals("320585202006150036", detail.idCardET.text.toString())
        // The detail is the same add screen in view mode: fields disabled, submit hidden and
        // delete available.
        assertFalse(detail.nameET.isEnabled)
        assertFalse(detail.findViewById<View>(R.id.add_STV).isShown)
        detail.delTv.tap()
        assertTrue(TestServer.idleUntil { detail.isFinishing && list.dataList.size == before })
        assertTrue(list.dataList.none { it.followName == "王小宝" })
    }

    @Test
    fun anInvalidIdNumberOrNoRelationIsRefused() {
        val list = list()
        val before = list.dataList.size
        val add = addForm(list, "赵六", "320585202006150037", relation = false)
        add.findViewById<View>(R.id.add_STV).tap()
        assertEquals("请输入正确的证件号码", ShadowToast.getTextOfLatestToast())
        add.idCardET.setText("320585202006150036")
        add.findViewById<View>(R.id.add_STV).tap()
        assertEquals("请选择人员关系!", ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
        assertEquals(before, list().dataList.size)
    }
}
