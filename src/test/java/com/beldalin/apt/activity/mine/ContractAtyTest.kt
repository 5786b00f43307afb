/*
 * Checks the contract list for the default signed-in user under Robolectric. Of the two contracts
 * loaded, only the first offers a download. Downloading writes a PDF into the folder that
 * FileTools.createFileDirPath builds, and a second download shows a dialog instead. Previewing
 * then opens PreviewPDFAty on that same path. Both storage permissions are granted first.
 */
package com.beldalin.apt.activity.mine

import android.Manifest
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.beldalin.apt.R
import com.beldalin.apt.TestServer
import com.beldalin.apt.rows
import com.beldalin.apt.activity.service.click
import com.beldalin.apt.activity.web.PreviewPDFAty
import com.beldalin.apt.uitls.rx_tools.FileTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Contracts: u1's list; the PDF saved once into the app's folder, and previewed. */
@RunWith(RobolectricTestRunner::class)
class ContractAtyTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun savesTheContractOnceAndPreviewsIt() {
        TestServer.signIn(app)
        // Granting both storage permissions up front lets saving go ahead without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val contracts = Robolectric.buildActivity(ContractAty::class.java).setup().get()
        assertTrue(TestServer.idleUntil { contracts.dataList.size == 2 })
        val list = contracts.dataRv.rows()
        // The second contract's row hides its download button.
        assertEquals(View.GONE, list[1].findViewById<View>(R.id.download_Tv).visibility)
        val current = list[0]
        // The file is expected under this exact name in the 合同管理 folder.
        val saved = File(FileTools.createFileDirPath(app, "合同管理"), "城南人才公寓_合同管理_张三_contract1.pdf")
        click(current.findViewById(R.id.download_Tv))
        // The save reports itself in a toast starting 已保存:, and orEmpty turns a missing toast into
        // an empty string so the condition is simply false.
        assertTrue(TestServer.idleUntil { ShadowToast.getTextOfLatestToast().orEmpty().startsWith("已保存:") })
        assertTrue(saved.readText().contains("Lease contract"))
        click(current.findViewById(R.id.download_Tv))
        // With the file already saved, a second tap shows a dialog rather than saving again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        saved.delete()
        click(current.findViewById(R.id.preview_Tv))
        val preview = Robolectric.buildActivity(PreviewPDFAty::class.java, shadowOf(contracts).nextStartedActivity).setup().get()
        val shown = PDFView_file.also { it.isAccessible = true }
        // The preview is expected to end up showing a File equal to the saved path, even though
        // that file was deleted before the tap.
        assertTrue(TestServer.idleUntil { shown.get(preview.pdfView) == saved })
    }

    /**
     * PDFView keeps the file it shows in a private field named file, which the test reads by
     * reflection.
     */
    private val PDFView_file = com.github.barteksc.pdfviewer.PDFView::class.java.getDeclaredField("file")
}
