/*
 * Shows the signed-in user's contracts in a list and lets the user preview or save each contract's
 * PDF. initParams sets up the views, builds the adapter over dataList, and then sends the list
 * request once. The response fills dataList, refreshes the adapter and switches between the list
 * and the empty view. In each row, preview opens PreviewPDFAty with that row's bean. Download
 * first asks for storage permissions, then either reports a copy already saved on disk or fetches
 * the file through the download endpoint. Pull-to-refresh and load-more are turned off, so the
 * list comes only from that first request.
 */
package com.beldalin.apt.activity.mine

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.luck.picture.lib.permissions.RxPermissions
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.activity.web.PreviewPDFAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MyContractListModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.FileTools
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.dialog.AlertDialogUtils
import io.reactivex.functions.Consumer
import java.io.File
import org.json.JSONObject

class ContractAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    /**
     * Stays null until initAdapter assigns it. The success callback in getListData dereferences it
     * with !!, so initAdapter must run before any response arrives; initParams guarantees this by
     * calling it first.
     */
    var dataAdapter: BaseQuickAdapter<MyContractListModel.DataBean, BaseViewHolder>? = null
    /**
     * The adapter is built over this same instance. New rows appear by adding to this list and
     * calling notifyDataSetChanged. Assigning a new list to the field would detach it from the
     * adapter.
     */
    var dataList: ArrayList<MyContractListModel.DataBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_contract;
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "合同管理"

        // The empty-state image and text are set once here; setEmpty later only switches which
        // layout is visible.
        dataRv.layoutManager = LinearLayoutManager(this)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        initAdapter()

        getListData()

        // Both gestures are disabled, so the list is never reloaded from this screen after the
        // first request.
        dataSRF.setEnableRefresh(false)
        dataSRF.setEnableLoadmore(false)
    }

    private fun getListData() {
        // The token is the only request field. The map is serialized into a JSON string body of
        // the form {"token":"..."}.
        val map: Map<String, String> = HashMap()
        (map as HashMap<String, String>)["token"] = PreferenceUtils.getTokenId(this)

        val requestJson = JSONObject(map).toString()
        // Both onSuccess and onError dismiss this dialog, so it closes whether or not the request
        // succeeds.
        showLoadDialog()

        ApiTools.getContractList(this, requestJson, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val resultJson = response.body()
                val httpModel = HttpCodeUtils.analysis(resultJson)
                // When the body is not JSON, only a toast is shown. dataList, the adapter and the
                // empty view stay unchanged.
                if (!httpModel.isJson) {
                    showToast(httpModel.msg)
                    return
                }
                // Only this exact code value leads to parsing; any other code goes to
                // showErrorCode.
                if (httpModel.code == "00000000") {
                    try {
                        val model = mGson!!.fromJson(resultJson, MyContractListModel::class.java)
                        // Null or empty data adds nothing, but the adapter is still notified and
                        // setEmpty still runs, so an empty result shows the empty layout. New
                        // entries are appended after whatever dataList already holds.
                        if (model.data != null && model.data.size > 0) {
                            dataList.addAll(model.data)
                        }
                        dataAdapter!!.notifyDataSetChanged()

                        setEmpty()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    showErrorCode(httpModel.code, httpModel.msg)
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    private fun initAdapter() {

        dataAdapter = object : BaseQuickAdapter<MyContractListModel.DataBean, BaseViewHolder>(R.layout.item_contract_layout, dataList) {
            override fun convert(helper: BaseViewHolder, item: MyContractListModel.DataBean) {
                // With a single item the divider is shown. Otherwise it is shown only at layout
                // position 0. For example, with three rows position 0 shows the divider and
                // positions 1 and 2 hide it.
                val line_View = helper.getView<View>(R.id.line_View)
                if (dataList.size == 1) {
                    line_View.visibility = View.VISIBLE
                } else {
                    val position = helper.layoutPosition
                    if (position == 0) {
                        line_View.visibility = View.VISIBLE
                    } else if (position == itemCount - 1) {
                        line_View.visibility = View.GONE
                    } else {
                        line_View.visibility = View.GONE
                    }
                }

                val time_Tv = helper.getView<TextView>(R.id.time_Tv)
                // Each text field falls back to an empty string so that a recycled holder never
                // keeps the previous row's text.
                if (!StringTools.isEmpty(item.signDate)) {
                    time_Tv.text = item.signDate
                } else {
                    time_Tv.text = ""
                }

                val preview_Tv = helper.getView<TextView>(R.id.preview_Tv)
                val download_Tv = helper.getView<TextView>(R.id.download_Tv)
                // Preview and download are shown only when the row has a non-empty url.
                if (!StringTools.isEmpty(item.url)) {
                    preview_Tv.visibility = View.VISIBLE
                    download_Tv.visibility = View.VISIBLE
                } else {
                    preview_Tv.visibility = View.GONE
                    download_Tv.visibility = View.GONE
                }

                // Listeners are set again on every bind and capture the current item, so a
                // recycled view always acts on the row it now shows.
                preview_Tv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (!StringTools.isEmpty(item.url)) {
                            val extentionName = FileTools.getExtensionName(item.url)
                            // The extension must equal exactly "pdf". A url ending in "x.pdf"
                            // opens the preview, while one ending in "x.docx" only shows a toast.
                            if (extentionName == "pdf") {
                                val intent = Intent()
                                intent.putExtra("isWho", "ContractAty")
                                // Because putExtra accepts the whole bean, DataBean must be
                                // Serializable or Parcelable.
                                intent.putExtra("contractBean", item)
                                startToAty(PreviewPDFAty::class.java, intent)
                            } else {
                                showToast("此合同不是pdf文件")
                            }
                        }
                    }
                })
                download_Tv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Unlike preview, this handler does not check url for emptiness itself; it
                        // depends on the button being hidden when url is empty.
                        val extentionName = FileTools.getExtensionName(item.url)
                        if (extentionName == "pdf") {
                            applyPermission(item)
                        } else {
                            showToast("此合同不是pdf文件")
                        }
                    }
                })

                val villageName_Tv = helper.getView<TextView>(R.id.villageName_Tv)
                if (!StringTools.isEmpty(item.projectName)) {
                    villageName_Tv.text = item.projectName
                } else {
                    villageName_Tv.text = ""
                }

                val houseNumber_Tv = helper.getView<TextView>(R.id.houseNumber_Tv)
                if (!StringTools.isEmpty(item.houseNumber)) {
                    houseNumber_Tv.text = item.houseNumber
                } else {
                    houseNumber_Tv.text = ""
                }

                val effectiveDate_Tv = helper.getView<TextView>(R.id.effectiveDate_Tv)
                if (!StringTools.isEmpty(item.times)) {
                    effectiveDate_Tv.text = item.times
                } else {
                    effectiveDate_Tv.text = ""
                }

                val status_Iv = helper.getView<ImageView>(R.id.status_Iv)
                // An empty status hides the icon. Each of the five listed codes picks its own
                // drawable.
                if (!StringTools.isEmpty(item.contractStatus)) {
                    status_Iv.visibility = View.VISIBLE
                    when (item.contractStatus) {
                        "YFQ" -> status_Iv.setBackgroundResource(R.drawable.ic_contract_expire)
                        "YSX" -> status_Iv.setBackgroundResource(R.drawable.ic_contract_in_effect)
                        "YTZ" -> status_Iv.setBackgroundResource(R.drawable.ic_contract_rent_withdrawal)
                        "WSX" -> status_Iv.setBackgroundResource(R.drawable.ic_contract_dsx)
                        "YGQ" -> status_Iv.setBackgroundResource(R.drawable.ic_yy_gq)
                    }
                } else {
                    status_Iv.visibility = View.GONE
                }
            }
        }

        dataRv.adapter = dataAdapter
    }

    fun applyPermission(dataBean: MyContractListModel.DataBean) {
        val rxPermissions = RxPermissions(this)
        // Both storage permissions are requested together. The consumer receives true only when
        // every requested permission is granted.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(object : Consumer<Boolean> {
            override fun accept(aBoolean: Boolean) {
                if (aBoolean) {
                    val url = dataBean.url!!
                    // A url without "/" does nothing: no download and no message.
                    if (url.contains("/")) {
                        val downLoadPath = FileTools.createFileDirPath(this@ContractAty, "合同管理")

                        // The saved name is the prefix from getFileName followed by the url's last
                        // path segment. For example, the url "a/b/c123.pdf" gives fileUrlName
                        // "c123.pdf", so mFileName is that prefix plus "c123.pdf".
                        val fileName = ToolsUtils.getFileName(this@ContractAty, dataBean.projectName ?: "", "合同管理")
                        val fileUrlName = url.substring(url.lastIndexOf("/") + 1, url.length)

                        val mFileName = fileName + fileUrlName
                        val projectFile = File("$downLoadPath/$mFileName")

                        // If a file with that name already exists in the folder, it is not
                        // downloaded again; the dialog with its saved path is shown instead.
                        if (projectFile.exists()) {
                            openFile(projectFile.path)
                        } else {
                            // downLoadPath is force-unwrapped here, so a null from
                            // createFileDirPath would throw.
                            downloadFile(dataBean.url!!, downLoadPath!!, mFileName)
                        }
                    }
                } else {
                    showToast(resources.getString(R.string.string_storage_permission))
                }
            }

        })
    }

    private fun openFile(path: String) {
        // Returns silently if the file no longer exists, so no dialog appears.
        if (!File(path).exists()) return
        val alertDialog = AlertDialogUtils(this).builder()
        alertDialog.setTitle("提示")
        alertDialog.setMsg("已保存:" + ToolsUtils.getFilePathTools(path))
        // The confirm button only closes the dialog
        alertDialog.setPositiveButton("确定") {
        }
        alertDialog.show()
    }

    private fun downloadFile(
        imgUrl: String,
        downLoadPath: String,
        mFileName: String
    ) {
        showLoadDialog()

        // The endpoint receives the source url, the target file name and a preview flag as query
        // parameters. FileCallback writes the body to downLoadPath/mFileName, the same path that
        // applyPermission checks for an existing copy.
        val httpParams = HttpParams()
        httpParams.put("url", imgUrl)
        httpParams.put("filename", mFileName)
        httpParams.put("preview", true)
        OkGo.get<File>(ConstantTools.FILE_DOWNLOAD)
            .params(httpParams)
            .tag(this)
            .headers(ApiTools.getHeaders(this))
            .execute(object : FileCallback(downLoadPath, mFileName) {
                override fun onSuccess(response: Response<File>) {
                    dismissLoadDialog()
                    val file = response.body()
                    // Reports the path of the file actually written, taken from the response body.
                    showToast("已保存:" + ToolsUtils.getFilePathTools(file.path))
                }

                override fun onError(response: Response<File>) {
                    super.onError(response)
                    dismissLoadDialog()
                    showToast(response.exception.message);
                }

                override fun downloadProgress(progress: Progress) {
                    super.downloadProgress(progress)
                }
            })
    }

    /**
     * Ends any running load-more or refresh at once, with a delay of 0. Each call is made only
     * when that state is active.
     */
    fun finishRefreshLoad() {
        if (dataSRF.isLoading) {
            dataSRF.finishLoadmore(0)
        }
        if (dataSRF.isRefreshing) {
            dataSRF.finishRefresh(0)
        }
    }

    private fun setEmpty() {
        // Shows the refresh layout when there is at least one contract and the empty layout
        // otherwise. It runs only after a successful parse.
        if (dataList.size == 0) {
            dataSRF.visibility = View.GONE
            emptyLLT.visibility = View.VISIBLE
        } else {
            dataSRF.visibility = View.VISIBLE
            emptyLLT.visibility = View.GONE
        }
    }

    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        // back_RL is the only id bound here, and clicking it closes the screen.
        when (view.id) {
            R.id.back_RL
            -> finish()
        }
    }
}
