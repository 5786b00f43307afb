/*
 * Second step of a rental subsidy application: it collects the rental area, rental address, lease
 * start and end dates and optional landlord name, ID number and phone into an
 * AddSubsidyApplyModel, then passes that model on to the third step. On setup it builds the area
 * bottom sheet and two date pickers, then requests the area list. The incoming intent is read and
 * the form refilled only inside that request's success handler, so a saved area name can be
 * matched to an id. startTime and endTime hold the chosen dates in milliseconds and both pickers
 * check against them so the start never falls after the end. When the third step posts its event,
 * this screen posts one under its own name and closes.
 */
package com.beldalin.apt.activity.home.rental_subsidy

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.aigestudio.wheelpicker.WheelPicker
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.view.TimePickerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.move_into.QueryAreaModel
import com.beldalin.apt.model.subsidy_apply.AddSubsidyApplyModel
import com.beldalin.apt.uitls.IdCardUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Overrides getLayoutId, initParams and onMessageEvent from BaseAty; the views below are bound by
 * ButterKnife from activity_rental_subsidy_second.
 */
class RentalSubsidySecondAty : BaseAty() {
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.landladyPhone_ET)
    lateinit var landladyPhoneET: EditText

    @BindView(R.id.landladyId_ET)
    lateinit var landladyIdET: EditText

    @BindView(R.id.landladyName_ET)
    lateinit var landladyNameET: EditText

    @BindView(R.id.rentEnd_CB)
    lateinit var rentEndCB: CheckBox

    @BindView(R.id.rentStart_CB)
    lateinit var rentStartCB: CheckBox

    @BindView(R.id.landladyAddress_ET)
    lateinit var landladyAddressET: EditText

    @BindView(R.id.landladyArea_CB)
    lateinit var landladyAreaCB: CheckBox

    /**
     * Only the sender value "RentalSubsidyFirstAty" causes the passed model to be loaded; any
     * other sender, or no isWho extra, leaves the form empty.
     */
    var getIntent: Intent? = null
    var isWho: String? = null
    /**
     * Starts empty and is replaced by the model from the first step; the pickers, area dialog and
     * nextStep all write into this same object, which is what gets forwarded.
     */
    var subsidyModel: AddSubsidyApplyModel = AddSubsidyApplyModel()

    //选择日期
    var startTime: Long = 0
    /**
     * Both are epoch milliseconds, with 0 meaning not chosen yet; the end date button refuses to
     * open while startTime is 0.
     */
    var endTime: Long = 0
    /**
     * Built once in initDate and reused on every show, so a picker keeps its last scrolled
     * position.
     */
    var startLiveTPV: TimePickerView? = null
    var endLiveTPV: TimePickerView? = null

    //存放区域集合
    var liveAreaList: ArrayList<QueryAreaModel.DataBean> = ArrayList()

    //选择区域
    private var areaDialog: BottomSheetDialog? = null
    /**
     * Inflated once in initBottomDialog; areaWP lives inside it and is filled with liveAreaList
     * after the request returns.
     */
    private var areaView: View? = null
    private var areaWP: WheelPicker? = null


    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        // msgEvent!! throws on a null event; the close signal is re-posted under this screen's
        // name before finishing, passing it on to other subscribers.
        if (msgEvent!!.getWho() == "RentalSubsidyThirdAty") {
            val event = MsgEventTools()
            event.setWho("RentalSubsidySecondAty")
            EventBus.getDefault().post(event)
            finish()
        }
    }

    /**
     * Called only from queryAreaList's success handler, so liveAreaList is already filled when
     * setSubsidyDesc looks up the area id.
     */
    private fun getIntentLayoutData() {
        getIntent = intent
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if (isWho == "RentalSubsidyFirstAty") {
                subsidyModel =
                    getIntent!!.getSerializableExtra("subsidyModel") as AddSubsidyApplyModel
                setSubsidyDesc()
            }
        }
    }

    /**
     * Each field is set only when its model value is non-empty, so blank values leave the view's
     * current text in place.
     */
    private fun setSubsidyDesc() {
        if (!StringTools.isEmpty(subsidyModel.liveAreaName)) {
            landladyAreaCB.text = subsidyModel.liveAreaName
            // The id is resolved by name against the fetched list; if the list is empty or no name
            // matches, liveAreaId keeps whatever value came with the model.
            if (liveAreaList.size > 0) {
                val area = selRegion(subsidyModel.liveAreaName, liveAreaList)
                if (area != null) {
                    subsidyModel.liveAreaId = area.id
                }
            }
        }
        if (!StringTools.isEmpty(subsidyModel.liveAdress)) {
            landladyAddressET.setText(subsidyModel.liveAdress)
        }
        if (!StringTools.isEmpty(subsidyModel.rentStartTime)) {
            rentStartCB.text = subsidyModel.rentStartTime
            // The "yyyy-MM-dd" text is parsed to midnight local time in milliseconds; a parse
            // failure is only logged and startTime stays 0, which keeps the end date picker
            // blocked.
            try {
                val format = SimpleDateFormat("yyyy-MM-dd")
                val date = format.parse(subsidyModel.rentStartTime)
                startTime = date!!.time
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!StringTools.isEmpty(subsidyModel.rentEndTime)) {
            rentEndCB.text = subsidyModel.rentEndTime
            try {
                val format = SimpleDateFormat("yyyy-MM-dd")
                val date = format.parse(subsidyModel.rentEndTime)
                endTime = date!!.time
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!StringTools.isEmpty(subsidyModel.landlordName)) {
            landladyNameET.setText(subsidyModel.landlordName)
        }
        if (!StringTools.isEmpty(subsidyModel.landlordCertificateId)) {
            landladyIdET.setText(subsidyModel.landlordCertificateId)
        }
        if (!StringTools.isEmpty(subsidyModel.landlordTelephone)) {
            landladyPhoneET.setText(subsidyModel.landlordTelephone)
        }
    }

    /**
     * Linear search returning the first entry whose areaName equals valueName, or null when the
     * list is empty or nothing matches.
     */
    private fun selRegion(
        valueName: String?,
        bean: ArrayList<QueryAreaModel.DataBean>
    ): QueryAreaModel.DataBean? {
        val size = bean.size
        for (i in 0 until size) {
            if (valueName == bean[i].areaName) {
                return bean[i]
            }
        }
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rental_subsidy_second
    }

    /**
     * initBottomDialog must run before queryAreaList, because the request's success handler writes
     * the list into areaWP with a non-null assertion.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "补贴申请"

        initBottomDialog()
        initDate()
        queryAreaList()
    }

    /**
     * Both pickers allow dates from 1 January ten years before the current year to 1 January
     * eighty years after it; in year Y that is Y-10 through Y+80, and only year, month and day
     * columns are shown.
     */
    private fun initDate() {
        //月份是从0开始计算的
        val now = Calendar.getInstance()
        val startTimer = Calendar.getInstance()
        val year = now[Calendar.YEAR];
        // The indexed set call is Calendar.set(year, month, date) with a 0-based month; the hour
        // and minute of now are kept.
        startTimer[year - 10, Calendar.JANUARY] = 1
        val endTimer = Calendar.getInstance()
        endTimer[year + 80, Calendar.JANUARY] = 1

        // When an end date exists, a start later than it is rejected and nothing is stored; a
        // start equal to the end passes.
        startLiveTPV = TimePickerBuilder(this) { date, v ->
            if (endTime > 0) {
                if (date.time > endTime) {
                    showToast("起租时间不得大于结束时间")
                } else {
                    startTime = date.time
                    subsidyModel.rentStartTime = getTime(date)
                    rentStartCB.setText(getTime(date))
                }
            } else {
                startTime = date.time
                subsidyModel.rentStartTime = getTime(date)
                rentStartCB.setText(getTime(date))
            }
        }
            .setDate(now)
            .setRangDate(startTimer, endTimer)
            .setLayoutRes(R.layout.pickerview_custom_lunar) { v ->
                val submitTv = v.findViewById<TextView>(R.id.submit_Tv)
                val cancelTv = v.findViewById<TextView>(R.id.cancel_Tv)

                // returnData fires the selection callback above with the wheel's current date,
                // then the picker is closed.
                submitTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        //点击确定按钮
                        startLiveTPV!!.returnData()
                        startLiveTPV!!.dismiss()
                    }
                })

                // Cancel closes without calling the selection callback, so startTime and the model
                // stay unchanged.
                cancelTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        //点击取消按钮
                        startLiveTPV!!.dismiss()
                    }
                })
            }
            .setOutSideCancelable(false)
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            ) //分别对应年月日时分秒
            .isCenterLabel(false)
            .setContentTextSize(18)
            .setDividerColor(-0x2a2a2b)
            .setTextColorCenter(ToolsUtils.getColor(this, R.color.color_FF3491FA))
            .setLineSpacingMultiplier(1.4f)
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date) {
                }
            })
            .build()
        //控制不需要展示的时分秒
        val pvTime: View = startLiveTPV!!.findViewById<View>(R.id.timeSlot_LLT)
        // Hides the timeSlot_LLT container in the custom layout, leaving only the date part
        // visible.
        pvTime.setVisibility(View.GONE)

        //月份是从0开始计算的
        val endNow = Calendar.getInstance()
        val endStartTimer = Calendar.getInstance()
        val endYear = endNow[Calendar.YEAR];
        endStartTimer[endYear - 10, Calendar.JANUARY] = 1
        val endsTimer = Calendar.getInstance()

        endsTimer[endYear + 80, Calendar.JANUARY] = 1
        // Rejects an end earlier than startTime; if the start is day D, choosing D passes and D-1
        // shows the toast.
        endLiveTPV = TimePickerBuilder(this) { date, v ->
            if (startTime > date.time) {
                showToast("起租时间不得大于结束时间")
            } else {
                endTime = date.time
                subsidyModel.rentEndTime = getTime(date)
                rentEndCB.text = getTime(date)
            }
        }
            .setDate(Calendar.getInstance())
            .setRangDate(endStartTimer, endsTimer)
            .setLayoutRes(R.layout.pickerview_custom_lunar) { v ->
                val submitTv = v.findViewById<TextView>(R.id.submit_Tv)
                val cancelTv = v.findViewById<TextView>(R.id.cancel_Tv)

                submitTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        //点击确定按钮
                        endLiveTPV!!.returnData()
                        endLiveTPV!!.dismiss()
                    }
                })

                cancelTv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        //点击取消按钮
                        endLiveTPV!!.dismiss()
                    }
                })
            }
            .setOutSideCancelable(false)
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            ) //分别对应年月日时分秒
            .isCenterLabel(false)
            .setContentTextSize(18)
            .setDividerColor(-0x2a2a2b)
            .setTextColorCenter(ToolsUtils.getColor(this, R.color.color_FF3491FA))
            .setLineSpacingMultiplier(1.4f)
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date) {
                }
            })
            .build()
        //控制不需要展示的时分秒
        val vTime: View = endLiveTPV!!.findViewById<View>(R.id.timeSlot_LLT)
        vTime.setVisibility(View.GONE)

    }

    /**
     * Uses the same "yyyy-MM-dd" pattern that setSubsidyDesc parses, so stored dates round-trip
     * between the model and startTime or endTime.
     */
    private fun getTime(date: Date): String {//可根据需要自行截取数据显示
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * setCancelable(false) stops the back key and outside touches from closing the sheet, so only
     * the cancel or confirm buttons dismiss it.
     */
    private fun initBottomDialog() {
        areaDialog = BottomSheetDialog(this, R.style.BottomSheetDialog);
        areaView = LayoutInflater.from(this).inflate(R.layout.pop_document_type, null);
        areaDialog!!.setContentView(areaView!!)
        areaDialog!!.setCancelable(false)
        //初始化控件
        areaWP = areaView!!.findViewById<WheelPicker>(R.id.document_WP)
        val cancelSTV = areaView!!.findViewById<View>(R.id.cancel_STV)
        cancelSTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                areaDialog!!.dismiss()
            }
        })
        val submitSTV = areaView!!.findViewById<View>(R.id.submit_STV)
        submitSTV.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                areaDialog!!.dismiss()

                // The wheel's data is this same list, so the wheel position indexes liveAreaList
                // directly; with an empty list confirm just closes the sheet.
                if (liveAreaList.size > 0) {
                    val itemPosition: Int = areaWP!!.getCurrentItemPosition()
                    landladyAreaCB.text = liveAreaList[itemPosition].areaName
                    subsidyModel.liveAreaId = liveAreaList[itemPosition].id
                    subsidyModel.liveAreaName = liveAreaList[itemPosition].areaName
                }
            }
        })

        setWheelPicker(areaWP!!)
    }

    /**
     * The later setIndicator(true) call is the one that takes effect, so the divider lines are
     * drawn at 1dp height.
     */
    private fun setWheelPicker(picker: WheelPicker) {
        picker.isCyclic = false // 是否循环
        picker.isCyclic() // 是否是循环的
        picker.setIndicator(false) // 设置水平线之间的间隔是否可显示
        picker.setIndicator(true) // 显示水平线
        picker.setIndicatorColor(-0x333334) // 水平线颜色
        picker.setIndicatorSize(ToolsUtils.dip2pxInt(this, 1f)) // 设置水平线的高度
        picker.setCurtain(false) // 是否有阴影
        picker.isAtmospheric = true // 是否有大气效果
        picker.setCurved(true) // 是否有弯曲
        picker.setItemAlign(WheelPicker.ALIGN_CENTER) // 设置item对齐形式
        picker.setSelectedItemTextColor(-0xbbbbbc) // 设置选中item文字的颜色
        picker.setItemTextColor(-0x656566) // 设置item文字的颜色
        picker.setItemTextSize(ToolsUtils.sp2px(this, 15f)) // 设置item文字的大小
    }

    /**
     * The loading dialog shown here is dismissed in both onSuccess and onError.
     */
    private fun queryAreaList() {
        showLoadDialog()

        ApiTools.queryInterestAreaList(
            this,
            "Taicang",
            "",
            object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    dismissLoadDialog()
                    val json: String = response!!.body()
                    val bean: AnalysisBean = HttpCodeUtils.analysis(json)
                    // On a body that is not JSON the method returns after the toast, so the intent
                    // data is never loaded into the form.
                    if (!bean.isJson) {
                        showToast(bean.msg)
                        return
                    }
                    // Only the code "00000000" leads to parsing; any other code goes to
                    // showErrorCode and the form is not refilled.
                    if (bean.code == "00000000") {
                        try {
                            if (bean.code == "00000000") {
                                val obj = mGson!!.fromJson(json, QueryAreaModel::class.java)
                                // getIntentLayoutData runs whether or not areas came back; with no
                                // data the area name is still shown but no id lookup happens.
                                if (obj.data != null && obj.data!!.size > 0) {
                                    liveAreaList.clear()
                                    liveAreaList.addAll(obj.data!!)
                                    if (liveAreaList.size > 0) {
                                        areaWP!!.visibility = View.VISIBLE
                                        areaWP!!.data = liveAreaList
                                    } else {
                                        areaWP!!.visibility = View.GONE
                                    }

                                    getIntentLayoutData()
                                } else {
                                    getIntentLayoutData()
                                }
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    } else {
                        showErrorCode(bean.code, bean.msg)
                    }
                }

                // A failed request leaves liveAreaList empty and the intent data unread.
                override fun onError(response: Response<String>?) {
                    super.onError(response)
                    dismissLoadDialog()
                    showToast(response!!.message())
                }
            })
    }

    @OnClick(
        R.id.landladyArea_CB,
        R.id.rentEnd_CB,
        R.id.rentStart_CB,
        R.id.previous_Step_STV,
        R.id.next_Step_STV,
        R.id.back_RL
    )
    fun onViewClicked(view: View) {
        when (view.id) {

            R.id.back_RL -> finish()

            R.id.landladyArea_CB -> {
                //出租区域
                areaDialog!!.show()
            }

            // The end picker compares against startTime, so the start date must be chosen first.
            R.id.rentEnd_CB -> {
                //选择日期
                if (startTime == 0L) {
                    showToast("请先选择起租时间")
                } else {
                    endLiveTPV!!.show()
                }
            }

            R.id.rentStart_CB -> {
                //选择日期
                startLiveTPV!!.show()
            }

            // The previous-step button behaves like back and just closes this screen.
            R.id.previous_Step_STV -> finish()

            R.id.next_Step_STV -> nextStep()
        }
    }

    /**
     * Area, address, start and end are required and checked in that order, stopping at the first
     * gap; landlord name, ID and phone are optional. An emptied optional field leaves the model's
     * earlier value in place, because the model is written only when the text is non-empty.
     */
    private fun nextStep() {

        if (StringTools.isEmpty(subsidyModel.liveAreaName)) {
            showToast("请选择租住区域!")
            return
        }
        if (StringTools.isEmpty(landladyAddressET.text.toString().trim())) {
            showToast("请输入租住地址!")
            return
        }
        subsidyModel.liveAdress = landladyAddressET.text.toString().trim()
        if (StringTools.isEmpty(subsidyModel.rentStartTime)) {
            showToast("请选择起租时间!")
            return
        }
        if (StringTools.isEmpty(subsidyModel.rentEndTime)) {
            showToast("请选择租住结束时间!")
            return
        }
        if (!StringTools.isEmpty(landladyNameET.text.toString().trim())) {
            subsidyModel.landlordName = landladyNameET.text.toString().trim()
        }
        // "1" marks a non-empty ID field; IdCardUtils.validateCard is checked only then, so an
        // empty field skips validation.
        val isIdCards = if (StringTools.isEmpty(landladyIdET.text.toString().trim())) "" else "1"
        if (!IdCardUtils.validateCard(
                landladyIdET.text.toString().trim()) && isIdCards == "1"
        ) {
            showToast("请输入正确的身份证号")
            return
        }
        if (isIdCards == "1") {
            subsidyModel.landlordCertificateId = landladyIdET.text.toString().trim()
        }
        // The phone follows the same rule: an empty field passes, and a non-empty one must satisfy
        // StringTools.isPhone.
        val isPhones = if (StringTools.isEmpty(landladyPhoneET.text.toString().trim())) "" else "1"
        if (!StringTools.isPhone(landladyPhoneET.text.toString().trim()) && isPhones == "1") {
            showToast("请输入正确的手机号")
            return
        }
        if (isPhones == "1") {
            subsidyModel.landlordTelephone = landladyPhoneET.text.toString().trim()
        }

        // isWho tells the third step which screen sent the model.
        val intent = Intent()
        intent.putExtra("isWho", "RentalSubsidySecondAty")
        // putExtra stores the model as a Serializable, which is how the next step reads it back.
        intent.putExtra("subsidyModel", subsidyModel)
        startToAty(RentalSubsidyThirdAty::class.java, intent)
    }

}
