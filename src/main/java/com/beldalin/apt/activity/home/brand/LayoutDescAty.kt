/*
 * Shows an apartment's layout details as scrollable sections, each with a matching tab, and routes
 * the apply and appointment buttons to the next screen. initParams reads the intent extras, styles
 * the two buttons and calls getLayoutDesc. When that request succeeds, initListener turns each
 * DataBean into a LayoutPicView and a tab, then keeps the tab strip and the scroll position in
 * step through lastPos. Both buttons go through skipAty. It checks the login token and the
 * real-name status, then calls judge (move-in status query), opens BookRoomAty, or asks for camera
 * permission via jurisdiction.
 */
package com.beldalin.apt.activity.home.brand

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.androidkun.xtablayout.XTabLayout
import com.coorchice.library.SuperTextView
import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.face.RealNameAty
import com.beldalin.apt.activity.home.move_into.ApplyMoveIntoDescAty
import com.beldalin.apt.activity.login.LoginAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.UserApplyParent
import com.beldalin.apt.model.layout_desc.DataBean
import com.beldalin.apt.model.layout_desc.LayoutDescModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.FileTools
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.dialog.AlertDialogUtils
import com.beldalin.apt.widget.layout_desc.LayoutPicScrollView
import com.beldalin.apt.widget.layout_desc.LayoutPicView

/**
 * 户型描述
 */
class LayoutDescAty : BaseAty() {
    /**
     * ButterKnife fills these lateinit views; reading one before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.tab_RL)
    lateinit var tabRL: RelativeLayout
    @BindView(R.id.pic_XTab)
    lateinit var picXTab: XTabLayout
    @BindView(R.id.layoutPic_SCV)
    lateinit var layoutPicSCV: LayoutPicScrollView
    @BindView(R.id.container_LLT)
    lateinit var containerLLT: LinearLayout
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.content_LLT)
    lateinit var contentLLT: LinearLayout
    @BindView(R.id.userApply_STV)
    lateinit var userApplySTV: SuperTextView
    @BindView(R.id.appointment_STV)
    lateinit var appointmentSTV: SuperTextView

    /**
     * Holds the starting intent, assigned at the top of initParams.
     */
    var getIntent: Intent? = null
    /**
     * Value of the "who" extra; only "ApartmentDescAty" causes the other extras to be read and the
     * request to be sent.
     */
    var whoInto: String? = null

    /**
     * Sections from the server. Index i here, in anchorList and in the tab strip all refer to the
     * same section, because initListener adds them in the same order.
     */
    var dataList: ArrayList<DataBean> = ArrayList()
    /**
     * One LayoutPicView per section; their top positions serve as scroll anchors for the tabs.
     */
    var anchorList: ArrayList<LayoutPicView> = ArrayList()

    private var layoutId: String? = null
    var apartmentId: String? = null
    var apartmentName: String? = null
    /**
     * "N" turns the apply button grey and makes skipAty call ToolsUtils.isCanApply instead of
     * judge.
     */
    var userAppFlag: String? = null
    /**
     * Only "Y", null or empty leaves the appointment button visible; any other value hides it.
     */
    var appointmentflag: String? = null

    /**
     * Kept in a field so the listener can remove itself after its first call.
     */
    private var listener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Index of the section last matched while scrolling, used to skip redundant setScrollPosition
     * calls.
     */
    var lastPos: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_layout_desc
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        // If "who" is missing or different, nothing is loaded and the title and buttons keep their
        // layout defaults.
        getIntent = intent
        if (getIntent!!.hasExtra("who")) {
            whoInto = getIntent!!.getStringExtra("who")
            if ("ApartmentDescAty" == whoInto) {
                layoutId = getIntent!!.getStringExtra("layoutId")
                apartmentId = getIntent!!.getStringExtra("apartmentId")
                apartmentName = getIntent!!.getStringExtra("apartmentName")
                userAppFlag = getIntent!!.getStringExtra("userAppFlag")
                appointmentflag = getIntent!!.getStringExtra("appointment_flag")

                // Example: "Y" shows the button, "N" hides it, and a missing extra shows it.
                if (!StringTools.isEmpty(appointmentflag)) {
                    if ("Y" == appointmentflag) {
                        appointmentSTV.visibility = View.VISIBLE
                    } else {
                        appointmentSTV.visibility = View.GONE
                    }
                } else {
                    appointmentSTV.visibility = View.VISIBLE
                }

                // Example: "N" gives grey FFE8E8E8; "Y" or a missing extra gives blue FF3491FA.
                if (!StringTools.isEmpty(userAppFlag)) {
                    if ("N" == userAppFlag) {
                        userApplySTV.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FFE8E8E8))
                    } else {
                        userApplySTV.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF3491FA))
                    }
                } else {
                    userApplySTV.setSolid(ToolsUtils.getToolsColor(this, R.color.color_FF3491FA))
                }

                // getLayoutDesc also unwraps apartmentId with !!, so apartmentId must be non-null
                // whenever layoutId is set.
                if (!StringTools.isEmpty(layoutId)) {
                    getLayoutDesc()
                }

                if (!StringTools.isEmpty(apartmentName)) {
                    titleTv.text = apartmentName
                }
            }
        }
    }

    /**
     * Sends {"layoutId", "id"} as a Gson-built JSON body while a loading dialog shows; the dialog
     * is dismissed on both success and error.
     */
    private fun getLayoutDesc() {
        val jsonMap = HashMap<String, String>()
        jsonMap["layoutId"] = layoutId!!
        jsonMap["id"] = apartmentId!!
        val json = mGson!!.toJson(jsonMap)

        showLoadDialog()
        ApiTools.getLayoutDetails(this, json, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val json = response.body()
                    //解析数据代码
                    val analysisBean = HttpCodeUtils.analysis(json)
                    // A body that is not JSON only produces a toast of the parsed message.
                    if (!analysisBean.isJson) {
                        showToast(analysisBean.msg)
                        return
                    }
                    // Only this exact code counts as success; any other code goes to
                    // showErrorCode.
                    if (analysisBean.code == "00000000") {
                        val baseModel = mGson!!.fromJson(json, LayoutDescModel::class.java)
                        // Null or empty data shows the empty view instead of the content.
                        if (baseModel.data != null && baseModel.data.size > 0) {
                            dataList.addAll(baseModel.data)

                            initListener()
                            contentLLT.visibility = View.VISIBLE
                            emptyLLT.visibility = View.GONE

                        } else {
                            contentLLT.visibility = View.GONE
                            emptyLLT.visibility = View.VISIBLE
                        }
                    } else {
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    private fun initListener() {
        for (i in dataList.indices) {
            val layoutPicView = LayoutPicView(this)
            // Null image and meaning lists become empty ArrayLists before the bean is handed to
            // the view.
            if (dataList[i].images == null) {
                dataList[i].images = ArrayList()
            }
            if (dataList[i].layoutMeanList == null) {
                dataList[i].layoutMeanList = ArrayList()
            }
            layoutPicView.setDataList(dataList[i])
            anchorList.add(layoutPicView)
            containerLLT.addView(layoutPicView)
        }

        // Tab text for a title with an image extension is passed through
        // FileTools.getFileNameNoEx; any other title is used unchanged.
        for (i in dataList.indices) {
            if (!StringTools.isEmpty(dataList[i].title) && FileTools.getExtensionName(dataList[i].title) == "jpg" || FileTools.getExtensionName(dataList[i].title) == "png" || FileTools.getExtensionName(dataList[i].title) == "JPEG" || FileTools.getExtensionName(dataList[i].title) == "PNG" ||
                FileTools.getExtensionName(dataList[i].title) == "JPG" || FileTools.getExtensionName(dataList[i].title) == "jpeg") {
                picXTab.addTab(picXTab.newTab().setText(FileTools.getFileNameNoEx(dataList[i].title)))
            } else {
                picXTab.addTab(picXTab.newTab().setText(dataList[i].title))
            }
        }


        // After the first layout pass, the last section is stretched to the height left below the
        // status bar, tabRL, the tab strip and 48 more pixels. This lets scrolling bring its top
        // up far enough for its tab to be picked. Example: 2000 screen, 60 bar, 150 tabRL, 100
        // tabs gives 1642, so a 900-pixel last view becomes 1642 tall.
        listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val screenHeight = resources.displayMetrics.heightPixels
                val newScreenHeight = screenHeight - ToolsUtils.getStatusBar(this@LayoutDescAty) - tabRL.height - picXTab.height - 48
                // anchorList is non-empty here, since initListener only runs when data has at
                // least one item.
                val layoutPicView = anchorList[anchorList.size - 1]
                if (layoutPicView.height < newScreenHeight) {
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.height = newScreenHeight
                    layoutPicView.layoutParams = layoutParams
                }
                //移除布局变化监听
                containerLLT.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
        containerLLT.viewTreeObserver.addOnGlobalLayoutListener(listener)

        layoutPicSCV.setCallbacks(object : LayoutPicScrollView.Callbacks {
            // Walks sections from last to first and takes the first whose top minus 245 lies above
            // y. Example: tops 0, 800, 1600 and y=600 gives 1355 (no), then 555 (yes), so index 1.
            // y=100 gives index 0.
            override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
                for (i in anchorList.indices.reversed()) {
                    val layoutPicView = anchorList[i]
                    if (y > layoutPicView.top - 245) {
                        if (lastPos != i) {
                            // The indicator only moves when the matched section changes; lastPos
                            // is updated either way.
                            picXTab.setScrollPosition(i, 0f, true)
                        }
                        lastPos = i
                        break
                    }
                }
            }
        })

        // Selecting or reselecting a tab scrolls to its section; unselecting does nothing.
        picXTab.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab) {
                setSelectTabPos(tab)
            }

            override fun onTabUnselected(tab: XTabLayout.Tab) {}

            override fun onTabReselected(tab: XTabLayout.Tab) {
                setSelectTabPos(tab)
            }
        })
    }

    /**
     * The tab position indexes anchorList directly; top is measured inside containerLLT.
     */
    private fun setSelectTabPos(tab: XTabLayout.Tab?) {
        layoutPicSCV.smoothScrollTo(0, anchorList[tab!!.position].top)
    }

    /**
     * Back finishes the screen; apply passes type "1" and appointment passes "2".
     */
    @OnClick(R.id.back_RL, R.id.userApply_STV, R.id.appointment_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            R.id.userApply_STV -> {
                skipAty("1")
            }
            R.id.appointment_STV -> {
                skipAty("2")
            }
        }
    }

    /**
     * An empty token sends the user to LoginAty before anything else. Only the "YSM" real-name
     * status reaches the type branches; any other status goes to the camera permission request.
     */
    private fun skipAty(type: String) {
        if (StringTools.isEmpty(PreferenceUtils.getTokenId(this))) {
            startToAty(LoginAty::class.java)
            return
        }
        val userRealNameStatus = PreferenceUtils.getUserRealNameStatus(this)
        if (!StringTools.isEmpty(userRealNameStatus) && "YSM" == userRealNameStatus) {
            if ("1" == type) {
                if (!StringTools.isEmpty(userAppFlag)) {
                    if ("N" == userAppFlag) {
                        ToolsUtils.isCanApply(this)
                    } else {
                        judge()
                    }
                } else {
                    judge()
                }
            } else if ("2" == type) {
                // The appointment path passes apartmentId and isWho "ApartmentDesc" to
                // BookRoomAty.
                val intent = Intent()
                intent.putExtra("apartmentId", apartmentId)
                intent.putExtra("isWho", "ApartmentDesc")
                startToAty(BookRoomAty::class.java, intent)
            }
        } else {
            jurisdiction()
        }
    }

    /**
     * Queries the user's move-in status. "init" calls moveUserApply with an empty id and
     * "rejected" passes the returned applyId. "processing" shows a dialog only when applyId is
     * neither empty nor the literal "null"; other statuses do nothing.
     */
    private fun judge() {
        showLoadDialog()
        ApiTools.applyUserMoveIntoStatus(this, object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val json = response.body()
                //解析数据代码
                val analysisBean = HttpCodeUtils.analysis(json)
                // Here the non-JSON check runs outside the try block, unlike in getLayoutDesc.
                if (!analysisBean.isJson) {
                    showToast(analysisBean.msg)
                    return
                }
                try {
                    if (analysisBean.code == "00000000") {
                        val baseModel = mGson!!.fromJson(json, UserApplyParent::class.java)
                        if (baseModel.data != null) {
                            val dataBean = baseModel.data!!
                            if (!StringTools.isEmpty(dataBean.status)) {
                                if ("init" == dataBean.status) {
                                    ToolsUtils.moveUserApply(this@LayoutDescAty, "")
                                }
                            }
                            if (!StringTools.isEmpty(dataBean.status)) {
                                if ("processing" == dataBean.status) {
                                    if (!StringTools.isEmpty(dataBean.applyId) && "null" != dataBean.applyId) {
                                        val alertDialogUtils = AlertDialogUtils(this@LayoutDescAty).builder()
                                        alertDialogUtils.setTitle("温馨提示")
                                        alertDialogUtils.setMsg("您已经提交入住申请信息，无需再次申请")
                                        // The dialog button opens ApplyMoveIntoDescAty with the
                                        // same applyId and isWho "HomeFrg".
                                        alertDialogUtils.setPositiveButton("查看详情", object : View.OnClickListener {
                                            override fun onClick(view: View) {
                                                val intent1 = Intent()
                                                intent1.putExtra("isWho", "HomeFrg")
                                                intent1.putExtra("applyId", baseModel.data!!.applyId)
                                                startToAty(ApplyMoveIntoDescAty::class.java, intent1)
                                            }
                                        })
                                        alertDialogUtils.show()
                                    } else {
                                        showToast("获取到的applyId=" + dataBean.applyId)
                                    }
                                }
                            }
                            if (!StringTools.isEmpty(dataBean.status)) {
                                if ("rejected" == dataBean.status) {
                                    ToolsUtils.moveUserApply(this@LayoutDescAty, dataBean.applyId)
                                }
                            }
                        }
                    } else {
                        showErrorCode(analysisBean.code, analysisBean.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response.message())
            }
        })
    }

    /**
     * Asks for the camera permission through RxPermissions; granting opens RealNameAty, refusing
     * shows string_camera_permission as a toast.
     */
    private fun jurisdiction() {
        RxPermissions(this).request(Manifest.permission.CAMERA)
            .subscribe { agree ->
                // 用户已经同意该权限
                if (agree) {
                    startToAty(RealNameAty::class.java)
                } else {
                    showToast(resources.getString(R.string.string_camera_permission))
                }
            }
    }

}
