/*
 * Carries the rent-subsidy application from RentalSubsidyZoneAty through four steps against
 * TestServer. toStepThree signs in the given phone, confirms the zone's dialog, fills steps 1 and
 * 2, and fills step 3 except the credit code and the fields after it. It returns all three
 * activities so each test can finish or stop at its own point. The main test submits step 4,
 * checks the codes in the JSON, and reads the stored record back through RentalSubsidyDescAty. The
 * other tests check the 18-character credit code, that a cleared major is passed on as null, and
 * that a deleted rent voucher is not sent.
 */
package com.beldalin.apt.activity.home.rental_subsidy

import android.content.Intent
import android.view.View
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.home.ApplyKit
import com.beldalin.apt.activity.home.ApplyKit.click
import com.beldalin.apt.activity.home.ApplyKit.next
import com.beldalin.apt.activity.home.ApplyKit.pickFirst
import com.beldalin.apt.activity.home.move_into.ApplySuccessAty
import com.beldalin.apt.model.subsidy_apply.AddSubsidyApplyModel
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

/** The rent-subsidy application from its zone: four steps, the promise and the SMS check, then the stored application. */
@RunWith(RobolectricTestRunner::class)
class RentalSubsidyApplyTest {

    /** Confirms the date picker just opened on its preset day. */
    private fun pickDate() {
        // submit_Tv accepts the day the picker opened on; the idle that follows lets the choice
        // reach the form before the next tap.
        ApplyKit.dialog(R.id.submit_Tv).findViewById<View>(R.id.submit_Tv).performClick()
        ApplyKit.idle()
    }

    /** From the zone's 申请 through steps 1 and 2 to step 3 with the employer filled but for the credit code. */
    private fun toStepThree(phone: String): Triple<RentalSubsidyFirstAty, RentalSubsidySecondAty, RentalSubsidyThirdAty> {
        TestServer.signIn(RuntimeEnvironment.getApplication(), phone)
        val zone = Robolectric.buildActivity(RentalSubsidyZoneAty::class.java).setup().get()
        // The zone's 申请 opens a dialog, and confirming it starts step 1.
        click(zone, R.id.submit_STV)
        ApplyKit.dialog(R.id.sure_STV).findViewById<View>(R.id.sure_STV).performClick()

        val first = next(zone, RentalSubsidyFirstAty::class.java)
        // Talent types and the other dictionaries come from the server, so the test waits for them
        // before the first picker.
        assertTrue(TestServer.idleUntil { first.talentTypeList.isNotEmpty() })
                click(first, R.id.marita_CB)
        pickFirst()
        // This social insurance number is read back on the detail page at the end of the main
        // test.
        first.socialNumberET.setText("SB20260001")
        // no_RB answers the local-household question; the main test expects it to be sent as
        // taicangFlagCode "0".
        click(first, R.id.no_RB)
        click(first, R.id.timeCome_CB)
        pickDate()
        click(first, R.id.education_CB)
        pickFirst()
        first.graduatedET.setText("南京大学")
        first.majorET.setText("软件工程")
        click(first, R.id.talentCategory_CB)
        pickFirst()
        click(first, R.id.next_Step_STV)

        val second = next(first, RentalSubsidySecondAty::class.java)
        assertTrue(TestServer.idleUntil { second.liveAreaList.isNotEmpty() })
        // The first living area is 城南区, which the detail page later shows as liveAreaName.
        click(second, R.id.landladyArea_CB)
        pickFirst()
        second.landladyAddressET.setText("城南路12号")
        // Both the rent start and the rent end take the picker's preset day.
        click(second, R.id.rentStart_CB)
        pickDate()
        click(second, R.id.rentEnd_CB)
        pickDate()
        click(second, R.id.next_Step_STV)

        val third = next(second, RentalSubsidyThirdAty::class.java)
        assertTrue(TestServer.idleUntil { third.areaList.isNotEmpty() })
        click(third, R.id.employed_RB)
        click(third, R.id.entryTime_CB)
        pickDate()
        third.unitNameET.setText("城东科技有限公司")
        click(third, R.id.unitArea_CB)
        pickFirst()
        third.contactNameET.setText("钱七")
        // The credit code is left empty so that each test decides what to type: a full code, a
        // short one, or none.
        third.contactPhoneET.setText("13900000001")
        return Triple(first, second, third)
    }

    @Test
    fun fourStepsStoreTheApplication() {
        val (first, second, third) = toStepThree("13800001102")
        third.codeET.setText("91320585MA1XYZ1234")
        third.registeredET.setText("城东路1号")
        // The five values set from here on are expected back, in this order, on the detail page.
        third.socialNumberET.setText("DW20260001")
        third.contactPosET.setText("人事经理")
        third.accNameET.setText("城东科技有限公司")
        third.accNumET.setText("6222000011112222")
        click(third, R.id.next_Step_STV)

        val four = next(third, RentalSubsidyFourAty::class.java)
        ApplyKit.picturesPromiseAndSms(four, listOf(four.byList, four.eduList, four.laborList), "13800001102")
        // 否 for the local household and the profile's 身份证 are sent as codes
        assertTrue(four.jsonMap, four.jsonMap.contains("\"taicangFlagCode\":\"0\"") && four.jsonMap.contains("\"certTypeCode\":\"IdCard\""))
        // Step 4 finishes only once the server has answered the submission.
        assertTrue(TestServer.idleUntil { four.isFinishing })
        // the success event closes steps 3, 2 and 1
        assertTrue(third.isFinishing && second.isFinishing && first.isFinishing)
        next(four, ApplySuccessAty::class.java)
        // nextStartedActivity removes each intent it returns, so the loop ends when four has no
        // starts left.
        while (shadowOf(four).nextStartedActivity != null) Unit // the gallery screens opened for the pictures

        // the zone now routes to the application under review, which shows what was submitted
        val zone = Robolectric.buildActivity(RentalSubsidyZoneAty::class.java).setup().get()
        click(zone, R.id.submit_STV)
        // The zone asks the server before it routes, so the test waits for the start and then
        // takes it with next.
        assertTrue(TestServer.idleUntil { shadowOf(zone).peekNextStartedActivity() != null })
        val desc = next(zone, RentalSubsidyDescAty::class.java)
        assertTrue(TestServer.idleUntil { desc.liveAreaNameTv.text.toString() == "城南区" })
        assertEquals("王芳 SB20260001", "${desc.nameTv.text} ${desc.socialInsuranceNoTv.text}")
        assertEquals("城东路1号 DW20260001 人事经理 城东科技有限公司 6222000011112222", listOf(desc.enterpriseAddressTv, desc.eInsuranceNoTv,
            desc.elContactsPosTv, desc.accBankNameTv, desc.accBankNoTv).joinToString(" ") { it.text })
    }

    @Test
    fun aShortCreditCodeStopsStepThree() {
        val third = toStepThree("13800001103").third
        // Only 14 characters, where the rule needs 18.
        third.codeET.setText("91320585MA1XYZ")
        click(third, R.id.next_Step_STV)
        assertEquals("请输入18位单位信用代码", ShadowToast.getTextOfLatestToast())
        // Validation stops before any intent, so step 4 was never started.
        assertNull(shadowOf(third).nextStartedActivity)
    }

    @Test
    fun aMajorClearedOnStepOneIsNotSentAgain() {
        val first = toStepThree("13800001103").first
        // Step 1 is still open behind the later steps, so the major can be cleared there and the
        // step submitted again.
        first.majorET.setText("")
        click(first, R.id.next_Step_STV)
        // toStepThree's next(first, …) already took the first start, so this is the intent from
        // the second tap; its model must have major null rather than the earlier value or an empty
        // string.
        assertNull((shadowOf(first).nextStartedActivity.getSerializableExtra("subsidyModel") as AddSubsidyApplyModel).major)
    }

    @Test
    fun aRemovedRentVoucherIsNotSubmitted() {
        TestServer.signIn(RuntimeEnvironment.getApplication())
        // Step 4 is built directly from a model with one degree certificate, an academic
        // certificate and one rent voucher.
        val model = AddSubsidyApplyModel().apply {
            employmentStatus = "未就业"
            degreeCertUrls = arrayListOf("img/banner1.png")
            academicCertUrl = "img/banner2.png"
            rentPayUrls = arrayListOf("img/banner3.png")
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), RentalSubsidyFourAty::class.java)
            .putExtra("isWho", "RentalSubsidyThirdAty").putExtra("subsidyModel", model)
        val four = Robolectric.buildActivity(RentalSubsidyFourAty::class.java, intent).setup().get()
        ApplyKit.lay(four.rentVoucherRv)
        // The first row of rentVoucherRv is the only voucher; deleting it must remove banner3 from
        // what is sent.
        four.rentVoucherRv.getChildAt(0).findViewById<View>(R.id.delete_Iv).performClick()
        click(four, R.id.sure_STV)
        // jsonMap is checked right after the click with no wait, so it is built as part of the
        // tap; the degree certificate is still sent.
        assertTrue(four.jsonMap.contains("img/banner1.png"))
        assertFalse(four.jsonMap.contains("img/banner3.png"))
    }
}
