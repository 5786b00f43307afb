/*
 * Walks the move-in application through MoveIntoFirstAty, MoveIntoSecondAty and MoveIntoThirdAty
 * against TestServer. ApplyKit.next reaches each step from the intent the previous one started.
 * stepOne signs in the given phone, puts off the update dialog, confirms the routing dialog and
 * makes the marital, yes and education choices, leaving the school to each test. The main test
 * fills steps 2 and 3, checks the submitted JSON and the closing of the earlier steps, and reads
 * the stored row back through MyApplyAty. The other tests check step 1's validation toasts and
 * that a certificate deleted in step 3 is not sent.
 */
package com.beldalin.apt.activity.home.move_into

import android.content.Intent
import android.view.View
import com.aigestudio.wheelpicker.WheelPicker
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.turn
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.activity.mine.MyApplyAty
import com.beldalin.apt.fragment.mine.ApartmentApplyFrg
import com.beldalin.apt.activity.home.ApplyKit
import com.beldalin.apt.activity.home.ApplyKit.click
import com.beldalin.apt.activity.home.ApplyKit.next
import com.beldalin.apt.activity.home.ApplyKit.pickFirst
import com.beldalin.apt.fragment.HomeFrg
import com.beldalin.apt.model.move_into.UserApplyMoveInto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The move-in application from Home's 申请入住: three steps, the promise and the SMS check, then the stored application. */
@RunWith(RobolectricTestRunner::class)
class MoveIntoApplyTest {
    /** From Home's 申请入住, through the router's dialog, to step 1 with the dictionaries loaded and the required fields filled. */
    private fun stepOne(phone: String): MoveIntoFirstAty {
        // The phone picks which seeded profile is signed in; the profile's name and id type are
        // checked later.
        TestServer.signIn(RuntimeEnvironment.getApplication(), phone)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the seeded newer version's update dialog comes first: put off
        ApplyKit.dialog(R.id.cancel_STV).findViewById<View>(R.id.cancel_STV).performClick()
        main.supportFragmentManager.fragments.filterIsInstance<HomeFrg>().single().view!!.findViewById<View>(R.id.move_Into_LLT).performClick()
        // Confirming the routing dialog is what starts step 1.
        ApplyKit.dialog(R.id.sure_STV).findViewById<View>(R.id.sure_STV).performClick()
        val first = next(main, MoveIntoFirstAty::class.java)
        // The dictionaries come from the server, so the test waits for them before opening any
        // picker.
        assertTrue(TestServer.idleUntil { first.maritalList.isNotEmpty() })
        click(first, R.id.marita_CB)
        pickFirst()
        click(first, R.id.yes_RB)
        click(first, R.id.education_CB)
        pickFirst()
        return first
    }

    @Test
    fun threeStepsStoreTheApplication() {
        val first = stepOne("13800001101")
        // The name is not typed: it comes from the signed-in profile for this phone.
        assertEquals("李四", first.nameTv.text.toString())
        first.graduatedET.setText("苏州大学")
        click(first, R.id.next_Step_STV)

        val second = next(first, MoveIntoSecondAty::class.java)
        // Three areas are expected; the employer's area and the intention area each take the first
        // row with pickFirst.
        assertTrue(TestServer.idleUntil { second.areaList.size == 3 })
        click(second, R.id.employed_RB)
        second.unitNameET.setText("城东科技有限公司")
        click(second, R.id.area_CB)
        pickFirst()
        second.codeET.setText("91320585MA1XYZ1234")
        second.unitContactET.setText("钱七")
        second.phoneET.setText("13900000001")
        click(second, R.id.intention_Area_CB)
        pickFirst()
        // The pickers depend on each other: picking the intention area loads its communities, and
        // picking a community loads its layouts. Each wait below therefore follows the pick before
        // it.
        assertTrue(TestServer.idleUntil { second.communityList.isNotEmpty() })
        click(second, R.id.community_CB)
        pickFirst()
        assertTrue(TestServer.idleUntil { second.layoutList.isNotEmpty() })
        click(second, R.id.layout_CB)
        pickFirst()
        // u1's seeded application waits in the queue for the same layout
        assertTrue(TestServer.idleUntil { second.waitNumTv.text.toString() == "当前户型排队人数：1人" })
        click(second, R.id.next_Step_STV)

        val third = next(second, MoveIntoThirdAty::class.java)
        // The three picture lists and the phone are passed to ApplyKit.picturesPromiseAndSms,
        // which carries step 3 through the pictures, the promise and the SMS check.
        ApplyKit.picturesPromiseAndSms(third, listOf(third.graduationList, third.eduList, third.laborList), "13800001101")
        // the profile's 身份证 is sent as its code
        assertTrue(third.jsonMap, third.jsonMap.contains("\"certTypeCode\":\"IdCard\""))
        // Step 3 finishes only once the server has answered the submission.
        assertTrue(TestServer.idleUntil { third.isFinishing })
        // the success event closes steps 2 and 1
        assertTrue(second.isFinishing && first.isFinishing)
        val success = next(third, ApplySuccessAty::class.java)

        // 查看申请列表: My applications reads back what was stored
        click(success, R.id.submit_STV)
        val mine = next(success, MyApplyAty::class.java)
        // dataList is read once and checked as it fills, so idleUntil watches the same list the
        // fragment adds the server's rows to.
        val rows = (mine.mFragments[0] as ApartmentApplyFrg).dataList
        assertTrue(TestServer.idleUntil { rows.size == 1 })
        // A new application is stored with statusCode RAISED.
        assertEquals("城南人才公寓 一室户 RAISED", rows[0].run { "$projName $layoutName $statusCode" })
    }

    @Test
    fun anEmptySchoolOrAMembersIdTypeStopsStepOne() {
        val first = stepOne("13800001103")
        // The school is still empty here, so it is the first check to fail and its toast is the
        // latest.
        click(first, R.id.next_Step_STV)
        assertEquals("请输入您的毕业院校!", ShadowToast.getTextOfLatestToast())

        // 已婚 (the wheel's second row) asks for the family: a member with only a name has no id type chosen
        first.graduatedET.setText("苏州大学")
        click(first, R.id.marita_CB)
        val marital = ApplyKit.dialog(R.id.document_WP)
        // turn(1) moves the wheel to its second row, 已婚.
        marital.findViewById<WheelPicker>(R.id.document_WP).turn(1)
        marital.findViewById<View>(R.id.submit_STV).performClick()
        // Exactly one family row is added; single() fails if there are none or more than one.
        click(first, R.id.addFamily_LLT)
        first.anchorList.single().nameET.setText("王五")
        click(first, R.id.next_Step_STV)
        assertEquals("请选择证件类型", ShadowToast.getTextOfLatestToast())
        // No next step was started, because validation stops before the intent.
        assertNull(shadowOf(first).nextStartedActivity)
    }

    @Test
    fun aRemovedOtherCertificateIsNotSubmitted() {
        // Builds step 3 directly from an intent, with a model holding three certificate URLs, so
        // no earlier steps are needed.
        TestServer.signIn(RuntimeEnvironment.getApplication())
        val apply = UserApplyMoveInto().apply {
            employmentStatus = "未就业"
            degreeCertUrl = "img/banner1.png"
            academicCertUrl = "img/banner2.png"
            otherCertUrl = "img/banner3.png"
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), MoveIntoThirdAty::class.java)
            .putExtra("isWho", "MoveIntoSecondAty").putExtra("userBean", apply)
        val third = Robolectric.buildActivity(MoveIntoThirdAty::class.java, intent).setup().get()
        ApplyKit.lay(third.enclosureRv)
        // The first row of enclosureRv shows the other certificate; deleting it must remove
        // banner3 from what is sent.
        third.enclosureRv.getChildAt(0).findViewById<View>(R.id.delete_Iv).performClick()
        click(third, R.id.sure_STV)
        // jsonMap is checked right after the click with no wait, so it is built as part of the
        // tap; the degree certificate is still sent.
        assertTrue(third.jsonMap.contains("img/banner1.png"))
        assertFalse(third.jsonMap.contains("img/banner3.png"))
    }
}
