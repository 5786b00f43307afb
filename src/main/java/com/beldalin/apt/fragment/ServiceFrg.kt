/*
 * Builds the service tab: a horizontal row of frequently used icons, three five-column icon grids,
 * and a life-service image strip that scrolls by itself. initParams sets the header height, gives
 * each RecyclerView a layout manager, fills the icon lists from ToolsUtils and then calls
 * initAdapter, which attaches the adapters and click listeners. Each grid listener picks a screen
 * from the tapped item's type string. Most targets first check for a stored token, sending the
 * user to LoginAty if there is none, and then for a real-name status. The check-in application
 * entry goes through judge, which asks the server for the user's application status before
 * choosing a screen.
 */
package com.beldalin.apt.fragment

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.activity.GeneralSearchAty
import com.beldalin.apt.activity.face.FaceDetectAty
import com.beldalin.apt.activity.face.RealNameAty
import com.beldalin.apt.activity.home.ProgressQueryAty
import com.beldalin.apt.activity.home.alert.MyAlertsAty
import com.beldalin.apt.activity.home.alert.PolicyNoticeAty
import com.beldalin.apt.activity.home.move_into.ApplyMoveIntoDescAty
import com.beldalin.apt.activity.home.rental_subsidy.RentalSubsidyZoneAty
import com.beldalin.apt.activity.home.test.QualificationTestAty
import com.beldalin.apt.activity.login.LoginAty
import com.beldalin.apt.activity.mine.MyAppointmentAty
import com.beldalin.apt.activity.service.accumulate.AccumulateGuideAty
import com.beldalin.apt.activity.service.check_in.CheckInAty
import com.beldalin.apt.activity.service.check_in.GoodsCollectionAty
import com.beldalin.apt.activity.service.exit_rent.ExitRentAty
import com.beldalin.apt.activity.service.property_repair.AddPropertyRepairAty
import com.beldalin.apt.activity.service.renewal_house.HouseRenewalAty
import com.beldalin.apt.activity.service.rent_change.RentChangeAty
import com.beldalin.apt.activity.service.resident_register.ResidentRegisterAty
import com.beldalin.apt.activity.service.subsidy_collar.SubsidyApplyCollarAty
import com.beldalin.apt.activity.web.WebFactoryAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseFrg
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.ServiceIconModel
import com.beldalin.apt.model.UserApplyParent
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.auto_list.RecycleAdapter
import com.beldalin.apt.widget.dialog.AlertDialogTools

class ServiceFrg : BaseFrg() {

    @BindView(R.id.tab_LLT)
    lateinit var tabLLT: LinearLayout

    @BindView(R.id.msg_Iv)
    lateinit var msgIv: ImageView

    @BindView(R.id.used_Rv)
    lateinit var usedRv: RecyclerView

    @BindView(R.id.talent_Rv)
    lateinit var talentRv: RecyclerView

    @BindView(R.id.rental_Rv)
    lateinit var rentalRv: RecyclerView

    @BindView(R.id.houseService_Rv)
    lateinit var houseServiceRv: RecyclerView

    @BindView(R.id.lifeService_Rv)
    lateinit var lifeServiceRv: RecyclerView

    override fun getLayoutId(): Int {
        return R.layout.fragment_service
    }

    /**
     * The click listeners read these lists by adapter position, so each list must keep the same
     * order as its adapter's rows; addAll appends, so every call to initParams adds another copy
     * of the ToolsUtils entries.
     */
    var usedList: MutableList<ServiceIconModel> = ArrayList()
    var talentList: MutableList<ServiceIconModel> = ArrayList()
    var rentalList: MutableList<ServiceIconModel> = ArrayList()
    var houseServiceList: MutableList<ServiceIconModel> = ArrayList()
    /**
     * Stays null until initParams runs, and onResume and onStop skip the scroll loop while it is
     * null. The no-argument Handler constructor binds to the looper of the thread that calls
     * initParams.
     */
    var mHandler: Handler? = null
    /**
     * Drawable ids shown in the life-service strip, in the order they are added below.
     */
    var imList = ArrayList<Int>()
    var recycleAdp: RecycleAdapter? = null
    var layoutM: LinearLayoutManager? = null
    /**
     * Holds the last first-visible position of the life strip that scrollRunnable saw, but only
     * when that position is greater than 0.
     */
    var oldItem: Int = 0
    override fun initParams() {
        initTab()

        // The used-services row scrolls horizontally; the three grids below it lay icons out five
        // per row.
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        usedRv.layoutManager = manager
        usedList.addAll(ToolsUtils.getUsedServiceList())

        // Five columns per row, so for example seven icons fill one row of five and a second row
        // of two.
        talentRv.layoutManager = GridLayoutManager(activity, 5)
        talentList.addAll(ToolsUtils.getTalentApartment())

        rentalRv.layoutManager = GridLayoutManager(activity, 5)
        rentalList.addAll(ToolsUtils.getRentalSubsidy())

        houseServiceRv.layoutManager = GridLayoutManager(activity, 5)
        houseServiceList.addAll(ToolsUtils.getHouseService())

        // Runs after the lists are filled and every grid has its layout manager, so the adapters
        // are created with their data already in place.
        initAdapter()

        mHandler = Handler()
        imList.add(R.drawable.ic_service_life_shjf)
        imList.add(R.drawable.ic_service_life_lxfw)
        imList.add(R.drawable.ic_service_life_zsyh)
        imList.add(R.drawable.ic_service_life_jydk)
        imList.add(R.drawable.ic_service_life_dksq)

        // activity!! throws if the fragment is not attached when initParams runs.
        recycleAdp = RecycleAdapter(activity!!, imList)
        layoutM = LinearLayoutManager(activity!!)
        layoutM!!.orientation = LinearLayoutManager.HORIZONTAL
        lifeServiceRv.layoutManager = layoutM
        lifeServiceRv.adapter = recycleAdp
    }

    /**
     * Scrolls the life strip 3 px sideways, then posts itself again 10 ms later, so it moves about
     * 300 px per second while the handler keeps time. It keeps running until removeCallbacks is
     * called. It uses layoutM, which initParams sets in the same call that creates mHandler.
     */
    private val scrollRunnable = object : Runnable {
        override fun run() {
            lifeServiceRv.scrollBy(3, 0)// 每次滚动的偏移量
            val first: Int = layoutM!!.findFirstVisibleItemPosition()// 获取第一个可见的itemview对应的position
            // The first > 0 test means position 0 is never recorded, and neither is -1, which
            // findFirstVisibleItemPosition returns when no item is visible.
            if (first != oldItem && first > 0) {
                oldItem = first
            }// 置换一下
            mHandler!!.postDelayed(this, 10)// 继续给recyclerview滚动
        }
    }

    override fun onResume() {
        super.onResume()
        if (mHandler != null) {
            // Removing the callback before posting stops a second resume without an onStop from
            // starting a second loop, which would double the scroll speed.
            mHandler!!.removeCallbacks(scrollRunnable)
            // Scrolling begins 1.5 seconds after the fragment resumes.
            mHandler!!.postDelayed(scrollRunnable, 1500L)
        }
    }

    override fun onStop() {
        super.onStop()
        if (mHandler != null) {
            // The loop is stopped in onStop, not onPause, so it keeps running while the fragment
            // is paused but still visible.
            mHandler!!.removeCallbacks(scrollRunnable)
        }
    }

    /**
     * Assigned in initAdapter; the star types let differently typed adapters share one declaration
     * style.
     */
    private var usedAdapter: BaseQuickAdapter<*, *>? = null

    private var talentAdapter: BaseQuickAdapter<*, *>? = null
    private var rentalAdapter: BaseQuickAdapter<*, *>? = null
    private var houseServiceAdapter: BaseQuickAdapter<*, *>? = null

    private fun initAdapter() {
        usedAdapter = object : BaseQuickAdapter<ServiceIconModel, BaseViewHolder>(R.layout.item_service_used, usedList) {
            override fun convert(helper: BaseViewHolder, item: ServiceIconModel) {
                val endView = helper.getView<View>(R.id.end_View)
                val layoutPosition = helper.layoutPosition
                // The end spacer shows only on the last row. Position 0 is tested first, so a list
                // with one item (where 0 equals itemCount - 1) keeps it hidden.
                if (layoutPosition == 0) {
                    endView.visibility = View.GONE
                } else if (layoutPosition == itemCount - 1) {
                    endView.visibility = View.VISIBLE
                } else {
                    endView.visibility = View.GONE
                }
                val icon_Iv = helper.getView<ImageView>(R.id.icon_Iv)
                // drawableId!! throws if an icon model has no drawable.
                icon_Iv.setBackgroundResource(item.drawableId!!)

                val iconName_Tv = helper.getView<TextView>(R.id.iconName_Tv)
                iconName_Tv.text = item.name
            }
        }
        usedRv.adapter = usedAdapter

        talentAdapter = object : BaseQuickAdapter<ServiceIconModel, BaseViewHolder>(R.layout.item_service_talent_apartment, talentList) {
            override fun convert(helper: BaseViewHolder, item: ServiceIconModel) {
                val icon_Iv = helper.getView<ImageView>(R.id.icon_Iv)
                icon_Iv.setBackgroundResource(item.drawableId!!)

                val iconName_Tv = helper.getView<TextView>(R.id.iconName_Tv)
                iconName_Tv.text = item.name
            }
        }
        talentRv.adapter = talentAdapter
        // Dispatches on the tapped item's type, and types with no branch do nothing. The gated
        // entries follow one pattern: with no token they open LoginAty, with an empty real-name
        // status they show the real-name dialog, and otherwise they go on. For "rzsq" going on
        // means judge, which decides the next screen from the server's reply.
        talentAdapter!!.setOnItemClickListener { adapter, view, position ->
            when (talentList[position].type) {
                "rzsq" -> //人才公寓入住申请
                    if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                        startToAty(LoginAty::class.java)
                    } else {
                        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                            AlertDialogTools.showRealNameDialog(activity!!)
                        } else {
                            judge()
                        }
                    }
                "sqzn" -> {//申请指南
                    // WebFactoryAty is started with the isWho extra set to "APPLY_GUIDE".
                    val away = Intent()
                    away.putExtra("isWho", "APPLY_GUIDE")
                    startToAty(WebFactoryAty::class.java, away)
                }
                "zgzc" -> //资格政策
                    startToAty(QualificationTestAty::class.java)
                "zczy" -> //政策资源
                    startToAty(PolicyNoticeAty::class.java)
                "yykf" -> //预约看房
                    if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                        startToAty(LoginAty::class.java)
                    } else {
                        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                            AlertDialogTools.showRealNameDialog(activity!!)
                        } else {
                            startToAty(MyAppointmentAty::class.java)
                        }
                    }
                "gjjzf" -> //公积金租房
                    startToAty(AccumulateGuideAty::class.java)
                "gysqjd" -> //申请进度查询
                    if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                        startToAty(LoginAty::class.java)
                    } else {
                        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                            AlertDialogTools.showRealNameDialog(activity!!)
                        } else {
                            startToAty(ProgressQueryAty::class.java)
                        }
                    }
            }
        }

        rentalAdapter = object : BaseQuickAdapter<ServiceIconModel, BaseViewHolder>(R.layout.item_service_talent_apartment, rentalList) {
            override fun convert(helper: BaseViewHolder, item: ServiceIconModel) {
                val icon_Iv = helper.getView<ImageView>(R.id.icon_Iv)
                icon_Iv.setBackgroundResource(item.drawableId!!)

                val iconName_Tv = helper.getView<TextView>(R.id.iconName_Tv)
                iconName_Tv.text = item.name
            }
        }
        rentalRv.adapter = rentalAdapter
        // The "btsl" branch differs from the others. With an empty real-name status it opens
        // RealNameAty directly instead of the dialog. It then adds a third check, opening
        // FaceDetectAty while the face status is empty, and only after that SubsidyApplyCollarAty.
        // "btzc" shows a toast and opens nothing.
        rentalAdapter!!.setOnItemClickListener { adapter, view, position ->
            when (rentalList[position].type) {
                "rcbtsq" -> //人才公寓租房补贴申请
                    startToAty(RentalSubsidyZoneAty::class.java)
                "btsqjd" -> //租房补贴申请进度
                    if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                        startToAty(LoginAty::class.java)
                    } else {
                        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                            AlertDialogTools.showRealNameDialog(activity!!)
                        } else {
                            startToAty(ProgressQueryAty::class.java)
                        }
                    }
                "btsl" -> //补贴申领
                    if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                        startToAty(LoginAty::class.java)
                    } else {
                        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                            startToAty(RealNameAty::class.java)
                        } else {
                            if (StringTools.isEmpty(PreferenceUtils.getUserRealFaceStatus(activity!!))) {
                                startToAty(FaceDetectAty::class.java)
                            } else {
                                startToAty(SubsidyApplyCollarAty::class.java)
                            }
                        }
                    }
                "btzc" -> //补贴政策
                    showToast("暂未开放此功能")
            }
        }


        houseServiceAdapter = object : BaseQuickAdapter<ServiceIconModel, BaseViewHolder>(R.layout.item_service_talent_apartment, houseServiceList) {
            override fun convert(helper: BaseViewHolder, item: ServiceIconModel) {
                val icon_Iv = helper.getView<ImageView>(R.id.icon_Iv)
                icon_Iv.setBackgroundResource(item.drawableId!!)

                val iconName_Tv = helper.getView<TextView>(R.id.iconName_Tv)
                iconName_Tv.text = item.name
            }
        }
        houseServiceRv.adapter = houseServiceAdapter
        // All seven house-service types use the same login and real-name gate and differ only in
        // the screen they open.
        houseServiceAdapter!!.setOnItemClickListener { adapter, view, position ->
            when (houseServiceList[position].type) {
                "bxsq" -> //报修申请
                    if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                        startToAty(LoginAty::class.java)
                    } else {
                        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                            AlertDialogTools.showRealNameDialog(activity!!)
                        } else {
                            startToAty(AddPropertyRepairAty::class.java)
                        }
                    }
                "hfsq" -> //换房申请
                    if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                        startToAty(LoginAty::class.java)
                    } else {
                        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                            AlertDialogTools.showRealNameDialog(activity!!)
                        } else {
                            startToAty(RentChangeAty::class.java)
                        }
                    }

                "fwxz" -> //房屋续租
                    if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                        startToAty(LoginAty::class.java)
                    } else {
                        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                            AlertDialogTools.showRealNameDialog(activity!!)
                        } else {
                            startToAty(HouseRenewalAty::class.java)
                        }
                    }
                "tzsq" -> //退租申请
                    if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                        startToAty(LoginAty::class.java)
                    } else {
                        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                            AlertDialogTools.showRealNameDialog(activity!!)
                        } else {
                            startToAty(ExitRentAty::class.java)
                        }
                    }
                "wply" -> //物品领用
                    if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                        startToAty(LoginAty::class.java)
                    } else {
                        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                            AlertDialogTools.showRealNameDialog(activity!!)
                        } else {
                            val away = Intent()
                            // GoodsCollectionAty gets the isWho extra set to "ServiceFrg".
                            away.putExtra("isWho", "ServiceFrg")
                            startToAty(GoodsCollectionAty::class.java, away)
                        }
                    }
                "tzrdj" -> //住户登记
                    if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                        startToAty(LoginAty::class.java)
                    } else {
                        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                            AlertDialogTools.showRealNameDialog(activity!!)
                        } else {
                            startToAty(ResidentRegisterAty::class.java)
                        }
                    }

                "rzdj" -> //入住登记
                    if (StringTools.isEmpty(PreferenceUtils.getTokenId(activity!!))) {
                        startToAty(LoginAty::class.java)
                    } else {
                        if (StringTools.isEmpty(PreferenceUtils.getUserRealNameStatus(activity!!))) {
                            AlertDialogTools.showRealNameDialog(activity!!)
                        } else {
                            startToAty(CheckInAty::class.java)
                        }
                    }
            }
        }
    }

    /**
     * 在入住申请，详情跳转前要判断状态
     */
    private fun judge() {
        // The loading dialog stays up until the asynchronous request returns. Both onSuccess and
        // onError dismiss it before doing anything else.
        showLoadingDialog()
        ApiTools.applyUserMoveIntoStatus(activity!!, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadingDialog()
                val tokenJson = response!!.body()
                val mModel = HttpCodeUtils.analysis(tokenJson)
                // When HttpCodeUtils finds the body is not JSON, its message is shown and the
                // status is not parsed.
                if (!mModel.isJson) {
                    showToast(mModel.msg)
                    return
                }
                try {
                    // Only the code "00000000" leads to parsing the body as UserApplyParent; any
                    // other code goes to showErrorCode with the server's message.
                    if (mModel.code == "00000000") {
                        val userApplyModel = mGson!!.fromJson(tokenJson, UserApplyParent::class.java)
                        if (userApplyModel.data != null) {
                            // The status picks one of three paths. "init" starts a new application
                            // with an empty applyId, "processing" opens the detail screen, and
                            // "rejected" starts again with the earlier applyId. A missing data
                            // object or any other status does nothing beyond dismissing the
                            // dialog.
                            if (!StringTools.isEmpty(userApplyModel.data!!.status) && "init" == userApplyModel.data!!.status) {
                                ToolsUtils.moveUserApply(this@ServiceFrg.activity!!, "")
                            }
                            if (!StringTools.isEmpty(userApplyModel.data!!.status) && "processing" == userApplyModel.data!!.status) {
                                // The literal text "null" is treated the same as an empty applyId.
                                // In that case the toast shows the value received and no screen
                                // opens.
                                if (StringTools.isEmpty(userApplyModel.data!!.applyId) || userApplyModel.data!!.applyId == "null") {
                                    showToast("获取到的applyId=" + userApplyModel.data!!.applyId)
                                } else {
                                    //登录且已经提交入住申请，可以查看详情
                                    val away = Intent()
                                    // The detail screen is given isWho "HomeFrg" along with the
                                    // applyId.
                                    away.putExtra("isWho", "HomeFrg");
                                    away.putExtra("applyId", userApplyModel.data!!.applyId)
                                    startToAty(ApplyMoveIntoDescAty::class.java, away)
                                }
                            }
                            if (!StringTools.isEmpty(userApplyModel.data!!.status) && "rejected" == userApplyModel.data!!.status) {
                                ToolsUtils.moveUserApply(activity!!, userApplyModel.data!!.applyId)
                            }
                        }
                    } else {
                        showErrorCode(mModel.code, mModel.msg)
                    }
                } catch (e: Exception) {
                    // Parse failures are only printed. The dialog was already dismissed, so the
                    // user sees no message.
                    e.printStackTrace()
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadingDialog()
                // Shows the failed response's message; response!! throws if the callback passes
                // null.
                showToast(response!!.message())
            }
        })
    }

    /**
     * tab的高度加上系统状态栏高度的2/3
     */
    private fun initTab() {
        val paramTab = tabLLT.layoutParams
        // Integer division runs before the multiplication, so a 75 px status bar adds 75 / 3 * 2 =
        // 50 px, and a 76 px one adds 50 px as well. The height is added to the existing value, so
        // running this twice would add it twice.
        paramTab.height += ToolsUtils.getStatusBar(activity!!) / 3 * 2
        tabLLT.layoutParams = paramTab

        msgIv.setBackgroundResource(R.drawable.ic_home_msg_selected)
    }

    @OnClick(R.id.msg_RL, R.id.search_LLT)
    fun onViewClicked(view: View) {
        when (view.id) {
            // Search opens with no login check.
            R.id.search_LLT -> //搜索
            {
                startToAty(GeneralSearchAty::class.java)
            }
            R.id.msg_RL -> //消息
            {
                // The message entry checks only the token, through StringTools.isTokenId, and does
                // not check real-name status.
                if (!StringTools.isTokenId(activity)) {
                    startToAty(LoginAty::class.java)
                    return
                }
                startToAty(MyAlertsAty::class.java)
            }
        }
    }
}
