/*
 * Shows the signed-in user's bills and lets the user pay one. getListData fetches bills through
 * ApiTools.myBillList and keeps only the rent, refund, repair and fee types in dataList, which the
 * adapter renders; the content or empty layout is shown to match. A row's pay button stores that
 * bill's type and amount in the activity fields and opens the bottom sheet. The chosen option sets
 * payType and then either calls payBillList, which opens PayBillWebAty or the CCB SDK, or hands
 * the stored values to ToolsUtils.goWxChatPay. Pull-to-refresh, a CCB success and several bus
 * events all clear the list and fetch it again.
 */
package com.beldalin.apt.activity.mine.bill

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.ccb.ccbnetpay.message.CcbPayResultListener
import com.ccb.ccbnetpay.platform.CcbPayPlatform
import com.ccb.ccbnetpay.platform.Platform
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.beldalin.apt.R
import com.beldalin.apt.activity.web.PayBillWebAty
import com.beldalin.apt.activity.web.WebFactoryAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ThirdSDKConstants
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.bill.MyTypeBillListModel
import com.beldalin.apt.uitls.DensityUtils
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools


import org.json.JSONObject

/**
 * //我的账单列表
 */
class ExpenseBillAty : BaseAty() {

    //账单状态栏
    @BindView(R.id.statusTopBar)
    lateinit var statusTopBar: View

    //账单返回键
    @BindView(R.id.backIv)
    lateinit var backTopIv: ImageView

    //我的账单标题
    @BindView(R.id.titleTopTv)
    lateinit var titleTopTv: TextView

    //账单列表顶部背景
    @BindView(R.id.billTop_Iv)
    lateinit var billTopIv: ImageView

    //标题栏背景
    @BindView(R.id.topView)
    lateinit var topView: View

    //顶部标题栏
    @BindView(R.id.top_LLT)
    lateinit var topLLT: LinearLayout

    //账单列表Nestedscrolview
    @BindView(R.id.my_NSV)
    lateinit var myNSV: NestedScrollView

    //状态栏
    @BindView(R.id.statusBar)
    lateinit var statusBar: View

    //返回键
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    //返回键2
    @BindView(R.id.backBlack_Iv)
    lateinit var backBlackIv: ImageView

    //标题栏
    @BindView(R.id.tabBill_LLT)
    lateinit var tabBillLLT: LinearLayout

    //标题
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    //我的账单title2
    @BindView(R.id.titleBlack_Tv)
    lateinit var titleBlackTv: TextView

    //数据列表
    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    //下拉刷新
    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout

    //空数据图标
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView

    //空数据标题
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    //账单空布局
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout

    //账单内容布局
    @BindView(R.id.content_FL)
    lateinit var contentFL: FrameLayout

    //账单列表
    var dataList: ArrayList<MyTypeBillListModel.DataBean> = ArrayList()
    /**
     * Built in initAdapter over this same dataList, so the rows it shows change whenever dataList
     * changes, once notifyDataSetChanged is called. It is null until initParams has run
     * initAdapter, and every use below dereferences it with !!.
     */
    var dataAdapter: BaseQuickAdapter<MyTypeBillListModel.DataBean, BaseViewHolder>? = null

    //支付类型 弹窗
    var payDialog: BottomSheetDialog? = null
    /**
     * Root of the payment sheet inflated in initBottom; the price label and the option rows are
     * looked up inside it.
     */
    var payView: View? = null

    //弹窗上的金额
    var popPriceTv: TextView? = null

    //判断支付凭证类型类型
    var billType: String? = null
    /**
     * Like billType, this is copied from the row whose pay button was tapped last. payBillList and
     * skipWeChatPay read these fields later, so they always act on that last row.
     */
    var billAmount: String? = null

    //点击支付按钮查询订单列表接口返回的字段
    var payParams: String? = null
    /**
     * Set by the sheet's option rows just before a request. payBillList sends it and also reads it
     * again in the response, to choose between the "dcep" and "bacs" branches. "" and " " match
     * neither branch.
     */
    var payType: String? = null //支付方式

    override fun getLayoutId(): Int {
        return R.layout.activity_expense_bill
    }

    /**
     * The order matters: initBottom and initAdapter must run before getListData, because the
     * response and the click handlers use payDialog and dataAdapter through !!.
     */
    override fun initParams() {
        dataRv.setLayoutManager(LinearLayoutManager(this))
        initLayoutListener()

        initBottom()

        initAdapter()

        //获取数据
        getListData()

        // Clearing and notifying first empties the screen while the new request runs. Both
        // callbacks of getListData call finishRefresh, so the spinner stops on success and on
        // error alike.
        dataSRF.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //清空 数据
                dataList.clear()
                dataAdapter!!.notifyDataSetChanged()
                getListData()
            }
        })
    }

    private fun initBottom() {
        // One dialog is built here and reused for every bill. Each pay tap only rewrites
        // popPriceTv before show().
        payDialog = BottomSheetDialog(this@ExpenseBillAty, R.style.BottomSheetDialog)
        payView = LayoutInflater.from(this@ExpenseBillAty)
            .inflate(R.layout.pop_select_pay_type, null)
        payDialog!!.setContentView(payView!!)
        payDialog!!.setCancelable(true)

        //账单金额
        popPriceTv = payView!!.findViewById(R.id.popPrice_Tv)

        //数币操作指南
        val guideCNYTv: TextView = payView!!.findViewById(R.id.guideCNY_Tv)
        // Closes the sheet first, then opens WebFactoryAty with the isWho extra "CNY_GUIDE". No
        // payment request is made.
        guideCNYTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                payDialog!!.dismiss()

                val intent = Intent()
                intent.putExtra("isWho", "CNY_GUIDE")
                startToAty(WebFactoryAty::class.java, intent)
            }
        })

        //数字人民币支付
        val payNumberRL: RelativeLayout = payView!!.findViewById(R.id.payNumber_RL)
        payNumberRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                payDialog!!.dismiss()

                // payType must be assigned before payBillList runs, since that method reads the
                // field both when it builds the request and when it handles the answer.
                payType = "dcep"
                payBillList()
            }
        })

        //建行支付
        val payCCBRL: RelativeLayout = payView!!.findViewById(R.id.payCCB_RL)
        payCCBRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                payDialog!!.dismiss()

                payType = "bacs"
                payBillList()
            }
        })

        //微信支付
        val payWxRL: RelativeLayout = payView!!.findViewById(R.id.payWX_RL)
        payWxRL.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                payDialog!!.dismiss()

                // This option does not go through payBillList. skipWeChatPay sends billAmount and
                // billType directly.
                payType = ""
                skipWeChatPay()
            }
        })

        //银联支付
        val unionPayRel: RelativeLayout = payView!!.findViewById(R.id.unionPay_RL)
        unionPayRel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                payDialog!!.dismiss()

                // Only shows a toast. No request is sent.
                payType = " "
                showToast("暂未开通")
            }
        })
    }

    //跳转微信支付
    private fun skipWeChatPay() {
        // onMessageEvent reloads the list when an event arrives whose who is "ExpenseBillAty".
        ThirdSDKConstants.setWhichPagePay("ExpenseBillAty")
        val hashMap: HashMap<String, Any> = HashMap()
        hashMap["userId"] = PreferenceUtils.getUserId(this@ExpenseBillAty)
        hashMap["authorization"] = PreferenceUtils.getTokenId(this@ExpenseBillAty)

        // billAmount was stored with ?: "", so a bill with no amount sends an empty payment string
        // here. The concatenation turns both values into Strings for the map.
        hashMap["payment"] = "" + billAmount
        hashMap["feeType"] = "" + billType
        ToolsUtils.goWxChatPay(this@ExpenseBillAty, hashMap)
    }


    //获取数据
    private fun getListData() {
        // Both onSuccess and onError dismiss this dialog, so it never stays up after a reply.
        showLoadDialog()
        ApiTools.myBillList(this, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                // finishRefresh(0) ends the refresh state with no delay, and is harmless when the
                // load was not started by a pull.
                dataSRF.finishRefresh(0)
                dismissLoadDialog()
                try {
                    val bodyData = response!!.body()
                    val analysis = HttpCodeUtils.analysis(bodyData)
                    // HttpCodeUtils.analysis yields isJson, code and msg. A body that is not JSON
                    // shows msg. JSON with a code other than "00000000" goes to showErrorCode, and
                    // the list is left as it was.
                    if (analysis.isJson) {
                        if (analysis.code.equals("00000000", ignoreCase = false)) {
                            //解析数据
                            val myTypeBillListModel = mGson!!.fromJson(
                                bodyData,
                                MyTypeBillListModel::class.java
                            )
                            // Several reloads can be asked for at once, so each answer replaces the rows.
                            dataList.clear()
                            // Only the four listed billType values are kept. A row whose billType
                            // is null is dropped, because the nullable String.equals extension
                            // returns false. For example, server rows typed rent, deposit and fee
                            // give a dataList of two.
                            if (myTypeBillListModel.getData() != null && myTypeBillListModel.getData().size > 0) {
                                val size = myTypeBillListModel.getData().size
                                for (i in 0 until size) {
                                    if (myTypeBillListModel.getData().get(i).getBillType()
                                            .equals("rent", ignoreCase = false)
                                        || myTypeBillListModel.getData().get(i).getBillType()
                                            .equals("refund", ignoreCase = false)
                                        || myTypeBillListModel.getData().get(i).getBillType()
                                            .equals("repair", ignoreCase = false)
                                        || myTypeBillListModel.getData().get(i).getBillType()
                                            .equals("fee", ignoreCase = false)
                                    ) {
                                        dataList.add(myTypeBillListModel.getData().get(i))
                                    }
                                }
                            }
                            // A non-empty list shows contentFL and hides the top_LLT header. An
                            // empty list swaps the two and shows the empty image and text set in
                            // initLayoutListener.
                            if (dataList.size > 0) {
                                //显示顶部内容列表
                                contentFL.setVisibility(View.VISIBLE)
                                topLLT.setVisibility(View.GONE)
                            } else {
                                //隐藏顶部内容列表
                                contentFL.setVisibility(View.GONE)
                                topLLT.setVisibility(View.VISIBLE)
                                emptyLLT.setVisibility(View.VISIBLE)
                            }
                            // Called on both branches, so the adapter also redraws after the list
                            // has been emptied.
                            dataAdapter!!.notifyDataSetChanged()
                        } else {
                            showErrorCode(analysis.code, analysis.msg)
                        }
                    } else {
                        showToast(analysis.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception in this block, such as bad JSON from Gson, lands here. If Gson
                    // throws, dataList has not been cleared yet and keeps its old rows.
                    showToast("数据解析失败")
                }
            }

            // super.onError runs first, then the refresh and loading states are closed before the
            // toast. response is dereferenced with !!.
            override fun onError(response: Response<String>?) {
                super.onError(response)
                dataSRF.finishRefresh(0)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    //初始化监听
    private fun initLayoutListener() {
        //空图标
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        //空文字
        emptyTv.setText("暂无数据")

        // Called twice, once for each header bar: statusTopBar belongs to top_LLT, which is shown
        // when the list is empty, and statusBar belongs to the fading tabBill_LLT.
        ToolsUtils.setStatusBar(this@ExpenseBillAty, immersionBar, statusTopBar)
        backTopIv.setBackgroundResource(R.drawable.ic_black_back)
        titleTopTv.setText("缴费中心")

        ToolsUtils.setStatusBar(this@ExpenseBillAty, immersionBar, statusBar)

        //标题布局
        val layoutParams = tabBillLLT.getLayoutParams()
        // Each of these three views grows by the status bar height, so its content sits below the
        // status bar. initParams is the only caller, so the height is added once.
        layoutParams.height += ToolsUtils.getStatusBar(this@ExpenseBillAty)
        tabBillLLT.setLayoutParams(layoutParams)

        //顶部背景
        val layoutParams1 = billTopIv.getLayoutParams()
        layoutParams1.height += ToolsUtils.getStatusBar(this@ExpenseBillAty)
        billTopIv.setLayoutParams(layoutParams1)

        //顶部标题布局
        val layoutParams2 = topView.getLayoutParams()
        layoutParams2.height += ToolsUtils.getStatusBar(this@ExpenseBillAty)
        topView.setLayoutParams(layoutParams2)

        titleTv.setText("缴费中心")
        titleBlackTv.setText("缴费中心")

        backIv.setBackgroundResource(R.drawable.ic_white_back)
        backBlackIv.setBackgroundResource(R.drawable.ic_black_back)

        // titleHeight is 60dp in pixels. windowHeight uses integer division, so with a titleHeight
        // of 165 px it is 165 * 2 / 3 + 165 = 110 + 165 = 275.
        val titleHeight = DensityUtils.dip2px(this@ExpenseBillAty, 60f);
        val windowHeight = titleHeight * 2 / 3 + titleHeight //将标题栏滑动范围改为标题栏的 1又三分之一

        myNSV.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Below titleHeight the bar stays clear. From 180 to 300 px the alpha is (scrollY
                // - 180) / 120, for example 240 gives 0.5 and 300 gives 1. Past 300 it is 1.
                if (titleHeight > scrollY) {
                    // For scrollY below titleHeight, exactly 0f is passed, so setTitleViewAlpha
                    // takes its transparent branch.
                    setTitleViewAlpha(0f)
                } else if (titleHeight <= scrollY && windowHeight >= scrollY) {
                    // At scrollY == titleHeight this gives exactly 0f, and at scrollY ==
                    // windowHeight exactly 1f. The end points therefore reach the exact-match
                    // branches of setTitleViewAlpha, and values in between reach the blend branch.
                    setTitleViewAlpha(((scrollY - titleHeight) * 1.0 / (windowHeight - titleHeight)).toFloat())
                } else {
                    setTitleViewAlpha(1f)
                }
            }
        })

        // Starts the bar transparent before the first scroll event, which matches the 0f state.
        tabBillLLT.setBackgroundColor(Color.TRANSPARENT)
    }

    //用来将标题栏的透明度恢复到正常显示，透明代表当前的透明度，范围是0~1.0
    private fun setTitleViewAlpha(alpha: Float) {
        // Exact float comparisons: only the literal 0f and 1f from the scroll listener, or the
        // computed end points, match these two branches. Any other value takes the final branch.
        if (alpha == 0f) {
            tabBillLLT.setBackgroundColor(Color.TRANSPARENT)

            //title
            titleTv.setAlpha(1f)
            titleBlackTv.setAlpha(0f)

            //back
            backIv.setAlpha(1f)
            backBlackIv.setAlpha(0f)

            //String
            titleTv.setVisibility(View.VISIBLE)
            titleBlackTv.setVisibility(View.INVISIBLE)

            //image
            backIv.setVisibility(View.VISIBLE)
            backBlackIv.setVisibility(View.INVISIBLE)
        } else if (alpha == 1.0f) {
            // Fully opaque: a white bar with the black title and black back icon. The white pair
            // is GONE.
            tabBillLLT.setBackgroundColor(ToolsUtils.getColor(this@ExpenseBillAty, R.color.white))

            //title
            titleTv.setAlpha(0f)
            titleBlackTv.setAlpha(1f)

            //back
            backIv.setAlpha(0f)
            backBlackIv.setAlpha(1f)

            //String
            titleTv.setVisibility(View.GONE)
            titleBlackTv.setVisibility(View.VISIBLE)

            //image
            backIv.setVisibility(View.GONE)
            backBlackIv.setVisibility(View.VISIBLE)
        } else {
            // The alpha is mapped to 0..255 for the background. For example, alpha 0.5 gives (255
            // * 0.5).toInt() = 127, which is argb(127, 255, 255, 255), half-opaque white.
            val color = (255 * alpha).toInt()
            tabBillLLT.setBackgroundColor(Color.argb(color, 255, 255, 255))

            //title
            titleTv.setAlpha(alpha)
            // In this middle range the white title and back icon are GONE. Only the black pair
            // shows, at the same alpha as the background.
            titleBlackTv.setAlpha(alpha)

            //back
            backIv.setAlpha(alpha)
            backBlackIv.setAlpha(alpha)

            //String
            titleTv.setVisibility(View.GONE)
            titleBlackTv.setVisibility(View.VISIBLE)

            //image
            backIv.setVisibility(View.GONE)
            backBlackIv.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The adapter holds dataList itself, not a copy. Callers change dataList and then call
     * notifyDataSetChanged; they never hand in a new list.
     */
    private fun initAdapter() {
        dataAdapter =
            object :
                BaseQuickAdapter<MyTypeBillListModel.DataBean, BaseViewHolder>(R.layout.item_expense_bill, dataList) {
                override fun convert(
                    helper: BaseViewHolder,
                    item: MyTypeBillListModel.DataBean
                ) {
                    val lineView: View = helper.getView(R.id.line_View) //分割线
                    // The divider shows on the first row only. A single-row list falls into the
                    // first branch, with the same result.
                    if (dataList.size == 1) {
                        lineView.setVisibility(View.VISIBLE);
                    } else if (helper.layoutPosition == 0) {
                        lineView.setVisibility(View.VISIBLE);
                    } else {
                        lineView.setVisibility(View.GONE);
                    }
                    val contentLLT: LinearLayout = helper.getView(R.id.content_LLT) //布局背景
                    val typeIv: ImageView = helper.getView(R.id.type_Iv) //图标
                    val typeTv: TextView = helper.getView(R.id.type_Tv) //账单类型
                    val addressTv: TextView = helper.getView(R.id.address_Tv) //地址
                    val priceTv: TextView = helper.getView(R.id.price_Tv) //金额
                    val descTv: TextView = helper.getView(R.id.desc_Tv) //账单明细
                    val paySTV: SuperTextView = helper.getView(R.id.pay_STV) //缴费按钮

                    //房源地址
                    if (!StringTools.isEmpty(item.getAptName())) {
                        addressTv.setText(item.getAptName())
                    }

                    //账单类型
                    if (item.billType != null) {
                        // Exact, case-sensitive matches on the same four types that getListData
                        // keeps. Each type sets its own label, icon and card background.
                        if (item.getBillType().equals("refund", ignoreCase = false)) {
                            typeTv.setText("退租账单")
                            typeIv.setBackgroundResource(R.drawable.ic_bill_exit_rent_cost_icon)
                            contentLLT.setBackgroundResource(R.drawable.ic_bill_exit_rent_cost)
                        } else if (item.getBillType().equals("repair", ignoreCase = false)) {
                            typeTv.setText("维修账单")
                            typeIv.setBackgroundResource(R.drawable.ic_bill_repair_cost_icon)
                            contentLLT.setBackgroundResource(R.drawable.ic_bill_repair_cost)
                        } else if (item.getBillType().equals("fee", ignoreCase = false)) {
                            typeTv.setText("生活账单")
                            typeIv.setBackgroundResource(R.drawable.ic_bill_life_cost_icon)
                            contentLLT.setBackgroundResource(R.drawable.ic_bill_life_cost)
                        } else if (item.getBillType().equals("rent", ignoreCase = false)) {
                            typeTv.setText("房租账单")
                            typeIv.setBackgroundResource(R.drawable.ic_bill_house_cost_icon)
                            contentLLT.setBackgroundResource(R.drawable.ic_bill_house_cost)
                        }
                    }

                    //账单金额
                    val spannableString: SpannableStringBuilder = SpannableStringBuilder()
                    if (!StringTools.isEmpty(item.billAmount)) {
                        // An amount of zero or less counts as paid. For example, "0.00" parses to
                        // 0.0, so the row reads 已付清 in grey with a disabled, grey pay button.
                        if (item.billAmount!!.toDouble() <= 0) {
                            spannableString.append("已付清")
                            spannableString.setSpan(
                                AbsoluteSizeSpan(20, true),
                                0,
                                spannableString.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            priceTv.setText(spannableString)
                            priceTv.setTextColor(
                                ToolsUtils.getColor(
                                    this@ExpenseBillAty,
                                    R.color.color_FF86909C
                                )
                            )
                            paySTV.setSolid(
                                ToolsUtils.getColor(
                                    this@ExpenseBillAty,
                                    R.color.color_FFE5E6E8
                                )
                            )
                            paySTV.setEnabled(false)
                        } else if (!StringTools.isEmpty(item.getBillStatus()) && "YJQ" == item.getBillStatus()) {
                            spannableString.append("已付清")
                            spannableString.setSpan(
                                AbsoluteSizeSpan(20, true),
                                0,
                                spannableString.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            priceTv.setText(spannableString)
                            priceTv.setTextColor(
                                ToolsUtils.getColor(
                                    this@ExpenseBillAty,
                                    R.color.color_FF86909C
                                )
                            )
                            paySTV.setSolid(
                                ToolsUtils.getColor(
                                    this@ExpenseBillAty,
                                    R.color.color_FFE5E6E8
                                )
                            )
                            paySTV.setEnabled(false)
                        } else {
                            // Unpaid: the text is "¥" plus the amount, with the ¥ at 18sp and the
                            // digits at 26sp. For "128.50" the spans cover 0..1 and 1..7.
                            val amount: String = "" + item.getBillAmount()

                            spannableString.append("¥")
                            spannableString.append(amount)
                            spannableString.setSpan(
                                AbsoluteSizeSpan(18, true),
                                0,
                                1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                AbsoluteSizeSpan(26, true),
                                1,
                                spannableString.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            priceTv.setText(spannableString)
                            priceTv.setTextColor(
                                ToolsUtils.getColor(
                                    this@ExpenseBillAty,
                                    R.color.color_FF333333
                                )
                            )
                            paySTV.setSolid(
                                ToolsUtils.getColor(
                                    this@ExpenseBillAty,
                                    R.color.color_FF3491FA
                                )
                            )
                            paySTV.setEnabled(true)
                        }
                    } else {
                        // With no amount, only a billStatus of "YJQ" marks the row as paid. Any
                        // other status falls to the payable branch.
                        if (!StringTools.isEmpty(item.getBillStatus()) && "YJQ" == item.getBillStatus()) {
                            spannableString.append("已付清")
                            spannableString.setSpan(
                                AbsoluteSizeSpan(20, true),
                                0,
                                spannableString.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            priceTv.setText(spannableString)
                            priceTv.setTextColor(
                                ToolsUtils.getColor(
                                    this@ExpenseBillAty,
                                    R.color.color_FF86909C
                                )
                            )
                            paySTV.setSolid(
                                ToolsUtils.getColor(
                                    this@ExpenseBillAty,
                                    R.color.color_FFE5E6E8
                                )
                            )
                            paySTV.setEnabled(false)
                        } else {
                            // With no amount, the text is just "¥". The second span then covers
                            // 1..1 and styles nothing, yet the pay button is still enabled.
                            val amount: String = item.getBillAmount() ?: ""

                            spannableString.append("¥")
                            spannableString.append(amount)
                            spannableString.setSpan(
                                AbsoluteSizeSpan(18, true),
                                0,
                                1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                AbsoluteSizeSpan(26, true),
                                1,
                                spannableString.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            priceTv.setText(spannableString)
                            priceTv.setTextColor(
                                ToolsUtils.getColor(
                                    this@ExpenseBillAty,
                                    R.color.color_FF333333
                                )
                            )
                            paySTV.setSolid(
                                ToolsUtils.getColor(
                                    this@ExpenseBillAty,
                                    R.color.color_FF3491FA
                                )
                            )
                            paySTV.setEnabled(true)
                        }
                    }


                    //账单明细
                    descTv.setOnClickListener(object : View.OnClickListener {
                        // Opens ExpenseBillListAty with isWho "ExpenseBillAty" and the whole
                        // DataBean under "dataBean". putExtra only compiles for this type because
                        // DataBean is Serializable or Parcelable.
                        override fun onClick(v: View?) {
                            val it = Intent()
                            it.putExtra("isWho", "ExpenseBillAty")
                            it.putExtra("dataBean", item)
                            startToAty(ExpenseBillListAty::class.java, it)
                        }
                    })

                    //缴费
                    paySTV.setOnClickListener(object : View.OnClickListener {
                        // Copies this row's type and amount into the activity fields, which the
                        // sheet's options then read. A missing amount becomes "", and the sheet
                        // label shows the same value.
                        override fun onClick(v: View?) {
                            billType = item.getBillType()
                            billAmount = item.getBillAmount() ?: ""

                            popPriceTv!!.setText("" + billAmount)
                            payDialog!!.show()
                        }
                    })
                }
            }
        // Attached after the adapter exists. initParams set the LayoutManager earlier.
        dataRv.setAdapter(dataAdapter)
    }


    /**
     * All three back controls just finish the activity.
     */
    @OnClick(R.id.backRL, R.id.back_RL, R.id.backBlack_Iv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.backRL -> {
                finish()
            }
            R.id.back_RL -> {
                finish()
            }
            R.id.backBlack_Iv -> {
                finish()
            }
        }
    }

    private fun payBillList() {
        // The request body is a JSON object with the keys payType and type, taken from the current
        // field values.
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap.set("payType", payType)
        hashMap.set("type", billType)
        val jsonObject: JSONObject = JSONObject(hashMap)
        val json: String = jsonObject.toString()

        showLoadDialog()
        ApiTools.payBillList(this, json, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                try {
                    val bodyData = response!!.body()
                    val analysis = HttpCodeUtils.analysis(bodyData)
                    if (analysis.isJson) {
                        if (analysis.code.equals("00000000", ignoreCase = false)) {
                            // Branches on the payType field as it is when the answer arrives, not
                            // on a value captured when the request was sent.
                            if (payType.equals("dcep")) {
                                payParams = ""
                                if (JSONObject(bodyData).has("data")) {
                                    // "data" is read as a string and parsed again, so it must be a
                                    // JSON object such as {"data":{"payParams":"..."}}. A missing
                                    // "payParams" throws, and the catch below reports it with a
                                    // toast.
                                    payParams = JSONObject(
                                        JSONObject(bodyData).getString("data")
                                    ).getString("payParams")
                                }

                                // A "data" object without usable payParams leaves the string empty
                                // and shows a toast; no screen is opened.
                                if (!StringTools.isEmpty(payParams)) {
                                    val it = Intent()
                                    it.putExtra("payParams", payParams)
                                    startToAty(PayBillWebAty::class.java, it)
                                } else {
                                    showToast("未获取到支付链接")
                                }
                            }

                            // Same parsing as the dcep branch, but the payParams string goes to
                            // the CCB SDK instead of a web page.
                            if (payType.equals("bacs")) {
                                payParams = ""
                                if (JSONObject(bodyData).has("data")) {
                                    payParams = JSONObject(
                                        JSONObject(bodyData).getString("data")
                                    ).getString("payParams")
                                }

                                if (!StringTools.isEmpty(payParams)) {
                                    skipCCBPay(payParams)
                                } else {
                                    showToast("未获取到订单字符串")
                                }
                            }
                        } else {
                            showErrorCode(analysis.code, analysis.msg)
                        }
                    } else {
                        showToast(analysis.msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The toast text depends on payType, so a parse failure reads the same as an
                    // empty payParams in that branch.
                    showToast(if (payType == "bacs") "未获取到订单字符串" else "未获取到支付链接")
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    private fun skipCCBPay(params: String?) {
        // The SDK is given this activity, the listener below, payParams and APP_OR_H5_PAY, then
        // built and started in one chain.
        CcbPayPlatform.Builder()
            .setActivity(this@ExpenseBillAty)
            .setListener(object : CcbPayResultListener {
                override fun onSuccess(result: Map<String, String>) {
                    // The loop body reads only result["SUCCESS"] and ignores key and value. With
                    // SUCCESS "Y" or "true" the first pass reloads and breaks; with "N" or "false"
                    // it shows ERRORMSG and breaks. Any other SUCCESS value runs every pass with
                    // no effect.
                    if (!result.isEmpty()) {
                        for ((key, value) in result) {
                            if (result.get("SUCCESS").equals("false") || result.get("SUCCESS")
                                    .equals("N")
                            ) {//{“SUCCESS”:”Y”/”N”,{“ERRORMSG”:”错误信息”}}
                                showToast("错误信息：" + result.get("ERRORMSG"))
                                break
                            }
                            if (result.get("SUCCESS").equals("Y") || result.get("SUCCESS")
                                    .equals("true")
                            ) {
                                showToast("支付成功!")

                                //恢复初始数据
                                dataList.clear()
                                dataAdapter!!.notifyDataSetChanged()
                                getListData()
                                break
                            }
                        }
                    } else {
                        // An empty result map is treated as success, and the list is reloaded the
                        // same way.
                        showToast("支付成功!")

                        //恢复初始数据
                        dataList.clear()
                        dataAdapter!!.notifyDataSetChanged()
                        getListData()
                    }
                }

                //接口请求失败回调
                override fun onFailed(errorMsg: String) {
                    // A failure reported by the SDK is only shown as a toast. The list is not
                    // reloaded.
                    showToast("接口请求失败" + errorMsg)
                }
            })
            .setParams(params)
            .setPayStyle(
                Platform.PayStyle.APP_OR_H5_PAY
            )
            .build()
            .pay()
    }

    /**
     * super runs first. msgEvent is dereferenced with !!, so a null event throws here.
     */
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        super.onMessageEvent(msgEvent)
        // Each who value below leads to the same clear-and-reload. The four strings are distinct,
        // so one event triggers at most one reload.
        if (msgEvent!!.who.equals("ExpenseBillListAty", ignoreCase = false)) {
            //数据恢复
            dataList.clear()
            dataAdapter!!.notifyDataSetChanged()
            getListData()
        }

        if (msgEvent.who.equals("PayBillWebAty", ignoreCase = false)) {
            //数据恢复
            dataList.clear()
            dataAdapter!!.notifyDataSetChanged()
            getListData()
        }

        // "ExpenseBillAty" is the page name passed to ThirdSDKConstants in skipWeChatPay.
        // "ExpenseBillListAtySuccess" is handled together with it.
        if (msgEvent.who.equals("ExpenseBillAty", ignoreCase = false) || msgEvent.who.equals(
                "ExpenseBillListAtySuccess",
                ignoreCase = false
            )
        ) {
            //恢复初始数据
            dataList.clear()
            dataAdapter!!.notifyDataSetChanged()
            getListData()
        }
    }
}
