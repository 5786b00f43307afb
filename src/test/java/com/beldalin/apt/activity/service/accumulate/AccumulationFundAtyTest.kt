/*
 * Walks the public-fund withdrawal flow from the guide to the apply form against TestServer.
 * fundScreen signs in a given phone and opens the fund screen the guide starts, so each test picks
 * its user by phone number. The first test fills the form and checks two things: the agreement box
 * gates the submit, and a ticked one leads to the face check. It then turns the same form into a
 * married application, which the server refuses. The second test uses a phone whose user has no
 * house.
 */
package com.beldalin.apt.activity.service.accumulate

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.activity.face.FaceDetectAty
import com.beldalin.apt.activity.service.property_repair.pickedPicture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 公积金租房提取: the tenant's house, the form, the server's qualification, then the face check. */
@RunWith(RobolectricTestRunner::class)
class AccumulationFundAtyTest {
    init {
        TestServer.server
    }

    /** A click, then the main looper runs (ButterKnife takes the next click only after that). */
    private fun View.tap() {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Signs in with the given phone, taps the guide's submit, and builds the fund screen from the
     * intent the guide started.
     */
    private fun fundScreen(phone: String): AccumulationFundAty {
        TestServer.signIn(RuntimeEnvironment.getApplication(), phone)
        val guide = Robolectric.buildActivity(AccumulateGuideAty::class.java).setup().get()
        guide.findViewById<View>(R.id.submit_STV).tap()
        return Robolectric.buildActivity(AccumulationFundAty::class.java, shadowOf(guide).nextStartedActivity).setup().get()
    }

    @Test
    fun theFormReachesTheFaceCheckOnceTheAgreementIsTicked() {
        val fund = fundScreen("13800000001")
        assertTrue(TestServer.idleUntil { fund.villageNameTv.text.toString() == "城南人才公寓" })
        assertEquals("3栋1单元1203", fund.houseNumberTv.text.toString())
        assertEquals("未申请", fund.applyStatusTv.text.toString())
        fund.submitSTV.tap()
        val aty = Robolectric.buildActivity(AccumulationFundApplyAty::class.java, shadowOf(fund).nextStartedActivity).setup().get()
        // Waits until both the ID type and the three banks from the server are loaded, since the
        // bank picker below reads that list.
        assertTrue(TestServer.idleUntil { aty.idTypeTv.text.toString() == "身份证" && aty.bankList.size == 3 })

        aty.findViewById<EditText>(R.id.accPwd_ET).setText("123456")
        // With the camera permission granted, the add tap goes straight to the picker, and its
        // result is fed back by hand with one picked picture.
        shadowOf(aty.application).grantPermissions(Manifest.permission.CAMERA)
        aty.addIv.tap()
        TestServer.idleUntil { true }
        shadowOf(aty).receiveResult(shadowOf(aty).nextStartedActivityForResult.intent, Activity.RESULT_OK, pickedPicture(aty))
        assertEquals(1, aty.picList.size)
        aty.bankNumET.setText("6222020000000000")
        // Opens the bank picker and confirms whatever it shows first, which the test expects to be
        // 城南银行.
        aty.bankNameTv.tap()
        aty.bankView!!.findViewById<View>(R.id.submit_STV).tap()
        assertEquals("城南银行", aty.bankNameTv.text.toString())
        aty.accountNameET.setText("张三")

        // The agreement box is still unticked, so the submit stops at a toast.
        aty.findViewById<View>(R.id.submit_STV).tap()
        assertEquals("您还未同意隐私服务协议!", ShadowToast.getTextOfLatestToast())
        TestServer.idleUntil { true }
        aty.findViewById<CheckBox>(R.id.select_CB).isChecked = true
        // Drains earlier started intents so that the next one peeked can only come from this
        // submit.
        while (shadowOf(aty).nextStartedActivity != null) continue
        aty.findViewById<View>(R.id.submit_STV).tap()
        assertTrue(TestServer.idleUntil { shadowOf(aty).peekNextStartedActivity() != null })
        val face = shadowOf(aty).nextStartedActivity
        assertEquals(FaceDetectAty::class.java.name, face.component!!.className)
        // The isWho extra names the form that started the face check.
        assertEquals("AccumulationFundApplyAty", face.getStringExtra("isWho"))

        // Back on the form, married, with the applicant's own number as the spouse's: refused, the earlier pass aside.
        aty.spouseCB.tap()
        aty.spNameET.setText("李梅")
        aty.findViewById<View>(R.id.spIdType_Tv).tap()
        // Confirms the certificate-type picker with its default choice.
        aty.certTypeView!!.findViewById<View>(R.id.submit_STV).tap()
        aty.spIdCardET.setText("320585199505011234")
        TestServer.idleUntil { true }
        aty.findViewById<View>(R.id.submit_STV).tap()
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast() == "您的申请资格未通过审核" })
        // A refused qualification starts no screen, not even a second face check.
        assertNull(shadowOf(aty).nextStartedActivity)
    }

    @Test
    fun aUserWithNoHouseSeesTheTenantsOnlyState() {
        val fund = fundScreen("13800000002")
        // An empty state and a hidden content view mean the server found no house for this phone.
        assertTrue(TestServer.idleUntil { fund.emptyLLT.visibility == View.VISIBLE && fund.contentNSV.visibility == View.GONE })
        assertEquals("此功能仅对租住太易居平台内人才公寓的租户开放", fund.findViewById<TextView>(R.id.empty_Tv).text.toString())
    }
}
