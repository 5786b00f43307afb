/*
 * Shows a contract PDF in a PDFView, downloading it first when no local copy exists. initParams
 * handles only the "isWho" value "ContractAty": it reads the serialized contract bean, takes its
 * url and prepares a local directory through FileTools. When a url was found, applyPermission
 * requests storage access; once it is granted, it builds a file name from the project name and the
 * url's last path segment and either renders the existing file or downloads it with OkGo into that
 * directory under that name, then renders it. State passes between these steps through fields, so
 * downloadFile depends on the mFileName and downLoadPath set earlier.
 */
package com.beldalin.apt.activity.web

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.github.barteksc.pdfviewer.PDFView
import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.model.MyContractListModel
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.FileTools
import com.beldalin.apt.uitls.rx_tools.StringTools

import io.reactivex.functions.Consumer

import java.io.File

class PreviewPDFAty : BaseAty() {

    override fun getLayoutId() = R.layout.activity_preview_pdf_aty

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.pdfView)
    lateinit var pdfView: PDFView
    var getIntent: Intent? = null
    var isWho = ""
    var contractUrl = ""
    var dataBean: MyContractListModel.DataBean? = null
    var downLoadPath: String? = null
    var mFileName: String? = null

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back);
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "合同预览"
        val context = this
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")!!
            if (!StringTools.isEmpty(isWho)) {
                // Any other value leaves contractUrl empty, so no permission request or load
                // follows.
                when (isWho) {
                    "ContractAty" -> {
                        // The next line dereferences dataBean, so a caller passing "ContractAty"
                        // must also pass "contractBean".
                        dataBean =
                            getIntent!!.getSerializableExtra("contractBean") as MyContractListModel.DataBean?
                        if (!StringTools.isEmpty(dataBean!!.url))
                            contractUrl = dataBean!!.url.toString()
                        downLoadPath = FileTools.createFileDirPath(context, "合同管理")
                    }
                }
            }
        }
        if (!StringTools.isEmpty(contractUrl)) applyPermission();
    }

    fun applyPermission() {
        val rxPermissions = RxPermissions(this) // where this is an Activity or Fragment instance
        // RxPermissions emits one combined result, true only when both storage permissions are
        // granted.
        rxPermissions
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe(object : Consumer<Boolean> {
                @Throws(Exception::class)
                override fun accept(granted: Boolean) {
                    if (granted) {
                        // A url without "/" has no segment to take, so nothing is shown in that
                        // case.
                        if (contractUrl.contains("/")) {
                            mFileName = ToolsUtils.getFileName(
                                this@PreviewPDFAty,
                                dataBean!!.projectName ?: "",
                                "合同管理"
                            )
                            val mSplit = contractUrl.lastIndexOf("/") + 1
                            mFileName += contractUrl.substring(mSplit, contractUrl.length)
                            // downloadFile passes this same directory and name to FileCallback, so
                            // a finished download is found here next time and shown without a
                            // network request.
                            val file = File(downLoadPath + "/" + mFileName)
                            if (file.exists())
                                showPdf(file.path)
                            else
                                downloadFile()
                        }
                    } else {
                        showToast(resources.getString(R.string.string_storage_permission))
                    }
                }
            })

    }

    private fun showPdf(filePath: String) {
        // Opens at page 0 with vertical swiping, double-tap zoom, annotation rendering and 10
        // units of spacing between pages.
        pdfView.fromFile(File(filePath))
            .defaultPage(0)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .enableAntialiasing(true)
            .enableAnnotationRendering(true)
            .spacing(10)
            .load()
    }

    private fun downloadFile() {
        showLoadDialog()
        val params = HttpParams()
        // The server receives the remote url, the chosen file name and a preview flag; the request
        // is tagged with this activity.
        params.put("url", contractUrl)
        params.put("filename", mFileName!!)
        params.put("preview", true)
        OkGo.get<File>(ConstantTools.FILE_DOWNLOAD)
            .params(params)
            .tag(this)
            .headers(ApiTools.getHeaders(this@PreviewPDFAty))
            .execute(object : FileCallback(downLoadPath, mFileName) {
                // FileCallback writes the body to downLoadPath under mFileName, and that file's
                // path is handed to showPdf.
                override fun onSuccess(response: Response<File>) {
                    dismissLoadDialog()
                    val file_down_path = response.body().path
                    showPdf(file_down_path)
                }

                // The loading dialog is dismissed on both success and error; on error the
                // exception message is shown as a toast.
                override fun onError(response: Response<File>) {
                    super.onError(response)
                    dismissLoadDialog()
                    showToast(response.exception.message)
                }

                override fun downloadProgress(progress: Progress) {
                    super.downloadProgress(progress)
                }
            })
    }

    /**
     * Only back_RL is bound, so the single branch closes the activity.
     */
    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }
        }
    }
}
