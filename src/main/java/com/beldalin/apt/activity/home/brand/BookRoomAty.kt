/*
 * Lets the user book a new apartment viewing or edit an existing one, depending on the "isWho"
 * extra read in initParams. Both modes fetch the project details, and setLayoutValue uses them to
 * fill the header and the selectable layout tags. A date picker with a built-in wheel of hourly
 * slots sets selectDate and selectTime. Submit checks the form, joins the selected layout ids, and
 * calls addAppointment or appointmentEdit. It then opens BookRoomSuccessAty and closes this
 * screen.
 */
package com.beldalin.apt.activity.home.brand

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.aigestudio.wheelpicker.WheelPicker
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.facebook.drawee.view.SimpleDraweeView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.appointment.DataListBean
import com.beldalin.apt.model.brand.ApartmentModel
import com.beldalin.apt.model.brand.DataBean
import com.beldalin.apt.model.brand.LayoutListBean
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.flow.FlowLayout
import com.beldalin.apt.widget.flow.TagAdapter
import com.beldalin.apt.widget.flow.TagFlowLayout

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus

/**
 * The bound views below are lateinit, so they must be bound before initParams reads any of them.
 */
class BookRoomAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.name_Tv)
    lateinit var nameTv: TextView
    @BindView(R.id.phone_Tv)
    lateinit var phoneTv: TextView
    @BindView(R.id.house_SDV)
    lateinit var houseSDV: SimpleDraweeView
    @BindView(R.id.brand_Tv)
    lateinit var brandTv: TextView
    @BindView(R.id.price_Tv)
    lateinit var priceTv: TextView
    @BindView(R.id.desc_Tv)
    lateinit var descTv: TextView
    @BindView(R.id.time_Tv)
    lateinit var timeTv: TextView
    @BindView(R.id.house_TFL)
    lateinit var houseTFL: TagFlowLayout
    @BindView(R.id.type_TFL)
    lateinit var typeTFL: TagFlowLayout

    /**
     * Holds the launching intent; it is set and read only in initParams.
     */
    var getIntent : Intent? = null
    /**
     * Caller tag from the "isWho" extra; it picks how the screen is prefilled and, on submit,
     * whether an appointment is created ("ApartmentDesc") or edited (any other value, including
     * null).
     */
    var isWho : String ?= null



    /**
     * tagAdapter was built over this same list instance, so setLayoutValue appends into it and
     * notifies instead of replacing it; the positions of selected tags index into this list.
     */
    var layoutList = mutableListOf<LayoutListBean>()
    /**
     * Sent as "id" to getBrandDetails and as "projectId" when a new appointment is created.
     */
    var apartmentId : String ?= null

    var tagAdapter: TagAdapter<LayoutListBean>?= null
    override fun getLayoutId(): Int = R.layout.activity_book_room

    /**
     * Order matters: initTime fills the slot list that initDate gives to the wheel, and
     * initAdapter must create tagAdapter before any getBrandDetails reply reaches setLayoutValue,
     * which uses it with !!.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "预约看房"

        initTime()
        initAdapter()
        initDate()

        getIntent = intent
        // Without an "isWho" extra, nothing is fetched and isWho stays null.
        if(getIntent!!.hasExtra("isWho")){
            isWho = getIntent!!.getStringExtra("isWho")

            if("ApartmentDesc" == isWho){
                apartmentId = getIntent!!.getStringExtra("apartmentId")
                if(!StringTools.isEmpty(apartmentId)){
                    getBrandDetails()
                }
            }

            // In edit mode, the saved appointment's id, project, layout ids, date and slot are
            // copied into the fields submit reads, so an unchanged resubmit sends the same values
            // back.
            if("MyAppointmentAty" == isWho){
                dataListBean = getIntent!!.getSerializableExtra("DataListBean") as DataListBean?
                listId = dataListBean!!.id
                apartmentId = dataListBean!!.projectId
                layoutIds = dataListBean!!.layoutIds
                selectDate = dataListBean!!.appointmentDate
                selectTime = dataListBean!!.appointmentTime

                // Uses the same "date, two spaces, slot" text format as the picker's confirm
                // handler.
                timeTv.text = "$selectDate  $selectTime"

                if(!StringTools.isEmpty(apartmentId)){
                    getBrandDetails()
                }
            }
        }

        // Name and phone come from stored preferences; if either is empty the view keeps its
        // layout text, and submit rejects blank values.
        if(!StringTools.isEmpty(PreferenceUtils.getUserName(this))){
            nameTv.text = PreferenceUtils.getUserName(this)
        }
        if(!StringTools.isEmpty(PreferenceUtils.getMobile(this))){
            phoneTv.text = PreferenceUtils.getMobile(this)
        }
    }

    /**
     * Posts the project id, plus userId when one is stored, as a JSON string; the loading dialog
     * is dismissed on both success and error.
     */
    private fun getBrandDetails() {
        val paramsBean = HashMap<String,String>()
        paramsBean["id"] = apartmentId!!
        if(!StringTools.isEmpty(PreferenceUtils.getUserId(this))){
            paramsBean["userId"] =  PreferenceUtils.getUserId(this)
        }
        val objectStr = mGson!!.toJson(paramsBean)
        showLoadDialog()
        ApiTools.getBrandDetails(this, objectStr,object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                val jsonObject = response.body()
                // analysis splits the body into isJson, code and msg; only code "00000000" with
                // non-null data reaches setLayoutValue, and other codes or non-JSON bodies show
                // msg.
                val analysisBean = HttpCodeUtils.analysis(jsonObject)
                    if(analysisBean.isJson){
                        try {
                            if(analysisBean.code == "00000000"){
                                val apartmentModel = mGson!!.fromJson(jsonObject, ApartmentModel::class.java)
                                if(apartmentModel.data != null){
                                    setLayoutValue(apartmentModel.data!!)
                                }
                            }else{
                                showToast(analysisBean.msg)
                            }
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                    }else{
                        showToast(analysisBean.msg)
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
     * Each field is written only when it is non-empty, so the layout's defaults stay for missing
     * values.
     */
    private fun setLayoutValue(data: DataBean) {
        if(!StringTools.isEmpty(data.previewBanner)){
            houseSDV.setImageURI(ConstantTools.getImgUrl(data.previewBanner))
        }
        if(!StringTools.isEmpty(data.projectName)){
            brandTv.text = data.projectName
        }
        if(!StringTools.isEmpty(data.aptType)){
            descTv.text = data.aptType
        }
        if(!StringTools.isEmpty(data.price)){
            // Both "0 - 0" and "0" show the placeholder text instead of a zero price.
            if("0 - 0" == data.price || "0" == data.price){
                priceTv.text = "价格待定"
            }else{
                val priceStr = data.price.toString()
                // The number is drawn at 16dp and the unit at 12dp, since the true flag makes the
                // sizes dip; for price "1500-2000" (length 9), 0..9 is 16dp and 9..12, the three
                // unit characters, is 12dp.
                val builder = SpannableStringBuilder()
                builder.append(priceStr)
                builder.append("元/月")
                builder.setSpan(AbsoluteSizeSpan(16, true), 0, priceStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.setSpan(AbsoluteSizeSpan(12, true), priceStr.length, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                priceTv.text = builder
            }

        }else{
            priceTv.text = "价格待定"
        }


        // Each successful reply appends its layouts to layoutList and redraws the tags.
        if(data.layoutList != null && data.layoutList!!.size > 0){
            this.layoutList.addAll(data.layoutList!!)
            tagAdapter!!.notifyDataChanged()


            // Previous choices are restored by name: each layout whose name appears in the saved
            // layoutNames gets its index preselected; layouts [A, B, C] with saved names [C, A]
            // give {0, 2}.
            if("MyAppointmentAty" == isWho){
                val otherList = HashSet<Int>()
                if(dataListBean!!.layoutNames != null && dataListBean!!.layoutNames!!.size > 0){
                    for (i in data.layoutList!!.indices) {

                        for (j in 0 until dataListBean!!.layoutNames!!.size) {

                            if(data.layoutList!![i].name == dataListBean!!.layoutNames!![j]){
                                otherList.add(i)
                                break
                            }

                        }

                    }
                }
                // This is called even with an empty set, which leaves nothing selected.
                tagAdapter!!.setSelectedList(otherList)
            }

        }
    }

    /**
     * selectTime is always one of these slot strings, picked by wheel position; selectDate uses
     * getTime's format, and listId is the appointment id used when editing.
     */
    var timeSlotList = ArrayList<String>()
    var selectDate: String ?= null
    var selectTime: String ?= null
    var layoutIds: String ?= null
    var listId : String ?= null
    /**
     * Ten one-hour slots from 09:00 to 19:00, in wheel order; this must run before initDate.
     */
    private fun initTime() {
        timeSlotList.add("09:00-10:00")
        timeSlotList.add("10:00-11:00")
        timeSlotList.add("11:00-12:00")
        timeSlotList.add("12:00-13:00")
        timeSlotList.add("13:00-14:00")
        timeSlotList.add("14:00-15:00")
        timeSlotList.add("15:00-16:00")
        timeSlotList.add("16:00-17:00")
        timeSlotList.add("17:00-18:00")
        timeSlotList.add("18:00-19:00")
    }

    var datePV: TimePickerView? = null
    var timeSlotLLT: LinearLayout? = null
    var timeSlotWP: WheelPicker? = null
    /**
     * One dialog sets both date and slot, because the custom picker layout also holds the slot
     * wheel.
     */
    private fun initDate() {

        // The earliest selectable date is tomorrow; Calendar normalizes day overflow, so on a
        // month's last day sDay+1 rolls into the next month.
        var startDate = Calendar.getInstance()
        var sYear = startDate.get(Calendar.YEAR)
        var sMonth = startDate.get(Calendar.MONTH)
        var sDay = startDate.get(Calendar.DAY_OF_MONTH)
        startDate.set(sYear, sMonth, sDay+1)

        var endDate = Calendar.getInstance()
        var eMonth = 0
        var eDay = 1
        // The latest date is 22:00 on January 1st, twenty years after the current year, since
        // Calendar months are zero-based and eMonth 0 is January.
        endDate.set(sYear + 20, eMonth, eDay, 22, 0)

        val selectedDate = Calendar.getInstance()



        // On confirm, the date and the wheel's current slot are read together; timeSlotWP is
        // assigned at the end of initDate, before the picker can be shown.
        datePV = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            selectDate = getTime(date)
            selectTime = timeSlotList[timeSlotWP!!.currentItemPosition]
            timeTv.text = "$selectDate  $selectTime"
        })
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.pickerview_custom_lunar,
                CustomListener { v ->
                    val submitTextView = v.findViewById<TextView>(R.id.submit_Tv)
                    val cancelTextView = v.findViewById<TextView>(R.id.cancel_Tv)

                    // The layout's own buttons replace the default ones: returnData fires the
                    // select listener above, then the dialog closes; cancel closes without
                    // changing the selection.
                    submitTextView.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(view: View?) {
                            datePV!!.returnData()
                            datePV!!.dismiss()
                        }
                    })
                    cancelTextView.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(view: View?) {
                            datePV!!.dismiss()
                        }
                    })
                })
            .setOutSideCancelable(false)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCenterLabel(false)
            .setContentTextSize(18)
            .setDividerColor(-0x2A2A2B)
            .setTextColorCenter(ToolsUtils.getColor(this, R.color.color_FF3491FA)) //设置选中项文字颜色
            .setLineSpacingMultiplier(1.4f)
            .setTimeSelectChangeListener(object : OnTimeSelectChangeListener{
                // Scrolling changes are ignored; only the confirm path updates the fields.
                override fun onTimeSelectChanged(date: Date?) {
                }

            })
            .build()

        // The slot wheel lives inside the picker's custom layout, so it can only be looked up
        // after build(); after setData its positions match timeSlotList indices.
        timeSlotWP = datePV!!.findViewById(R.id.timeSlot_WP) as WheelPicker?
        timeSlotLLT = datePV!!.findViewById(R.id.timeSlot_LLT) as LinearLayout?
        setWheelPicker(timeSlotWP!!)
        timeSlotWP!!.setData(timeSlotList)
    }

    /**
     * The wheel is non-cyclic, so scrolling stops at the first and last slots; sizes given in dp
     * are converted to px.
     */
    private fun setWheelPicker(picker: WheelPicker) {
        //视觉部分

        picker.isCyclic = false
        picker.setIndicator(false)
        picker.indicatorColor = -0x2A2A2B
        picker.indicatorSize = ToolsUtils.dip2pxInt(this,0.521f)
        picker.setCurtain(false)
        picker.setAtmospheric(true)
        picker.isCurved = true
        picker.itemAlign  = WheelPicker.ALIGN_CENTER
        picker.selectedItemTextColor = ToolsUtils.getColor(this, R.color.color_FF3491FA)
        picker.itemTextColor = ToolsUtils.getColor(this, R.color.color_FFA8A8A8)
        picker.itemTextSize = ToolsUtils.dip2pxInt(this,18f)
    }

    /**
     * Formats the picked date as yyyy-MM-dd in the default locale and time zone; this is the value
     * sent as appointmentDate.
     */
    private fun getTime(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    /**
     * Each tag is a TextView inflated from tag_book_room_type that shows the layout's name; the
     * adapter reads layoutList by reference.
     */
    private fun initAdapter() {
        tagAdapter = object : TagAdapter<LayoutListBean>(layoutList) {
            override fun getView(parent: FlowLayout?, position: Int, str: LayoutListBean?): View {
                val tv = LayoutInflater.from(this@BookRoomAty)
                    .inflate(R.layout.tag_book_room_type, typeTFL, false) as TextView
                tv.text = str!!.name
                return tv
            }

        }
       typeTFL.adapter = tagAdapter
    }


    /**
     * Starts as an empty bean and is replaced by the serialized extra in edit mode; setLayoutValue
     * reads it only in that mode.
     */
    var dataListBean : DataListBean? = DataListBean()
    @OnClick(
        R.id.back_RL,
        R.id.time_Tv,
        R.id.submit_STV)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> {finish()}
            R.id.time_Tv -> {datePV!!.show()}
            R.id.submit_STV -> {
                // The checks run in order and stop at the first failure with a toast: user id,
                // name, phone, then time.
                if(StringTools.isEmpty(PreferenceUtils.getUserId(this))){
                    showToast("用户id不能为空!")
                    return
                }
                if(StringTools.isEmpty(nameTv.text.toString())){
                    showToast("约看人姓名不能为空")
                    return
                }
                if(StringTools.isEmpty(phoneTv.text.toString())){
                    showToast("约看人联系方式不能为空")
                    return
                }

                // This rejects the form only when both date and slot are empty; the picker always
                // sets the two together.
                if(StringTools.isEmpty(selectDate) && StringTools.isEmpty(selectTime)){
                    showToast("约看时间不能为空")
                    return
                }

                // Turns selected tag positions into layout ids, skipping layouts whose id is
                // empty.
                val layoutIdList = ArrayList<String>()
                if(layoutList.size >0 && typeTFL != null && typeTFL.selectedList.size > 0){
                    for (index in typeTFL.selectedList){
                        if(!StringTools.isEmpty(layoutList[index].id)){
                            layoutIdList.add(layoutList[index].id.toString())
                        }
                    }
                }

                // Every id is followed by a comma, so ids 12 and 15 give "12,15,", and no
                // selection gives an empty string; this local hides the layoutList property inside
                // the block.
                val layoutList = if(layoutIdList.size > 0){
                        StringBuffer().run {
                            for(str in layoutIdList){
                                this.append(str)
                                this.append(",")
                            }
                            this.toString()
                        }
                    }else{
                        ""
                    }

                // Stored before branching, so both requests send the same value; in edit mode it
                // overwrites the value copied from the bean.
                layoutIds = layoutList

                // "ApartmentDesc" creates an appointment for the project; every other caller value
                // edits the appointment identified by listId.
                if("ApartmentDesc" == isWho){
                    val paramsBean = HashMap<String, String>()
                    paramsBean["userId"] = PreferenceUtils.getUserId(this)
                    paramsBean["projectId"] = apartmentId!!
                    paramsBean["layoutIds"] = layoutIds!!
                    paramsBean["appointmentDate"] = selectDate!!
                    paramsBean["appointmentTime"] = selectTime!!
                    val objectStr = mGson!!.toJson(paramsBean)

                    showLoadDialog()
                    ApiTools.addAppointment(this,objectStr,object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            dismissLoadDialog()
                            val jsonObject = response.body()
                            val analysisBean = HttpCodeUtils.analysis(jsonObject)
                                if(analysisBean.isJson){
                                    if(analysisBean.code == "00000000"){
                                        if("MyAppointmentAty" == isWho){
                                            val msgEventTools = MsgEventTools()
                                            msgEventTools.who = "bookRoomAty"
                                            EventBus.getDefault().post(msgEventTools)
                                        }
                                        // On success, opens the success screen and closes this
                                        // one; other codes go to showErrorCode with their code and
                                        // message.
                                        startToAty(BookRoomSuccessAty::class.java)
                                        finish()
                                    }else{
                                        showErrorCode(analysisBean.code,analysisBean.msg)
                                    }
                                }else{
                                    showToast(analysisBean.msg)
                                }

                        }

                        override fun onError(response: Response<String>) {
                            super.onError(response)
                            dismissLoadDialog()
                            showToast(response.message())
                        }
                    })
                }else{
                    // The edit request identifies the appointment by listId only and sends no
                    // userId or projectId.
                    val paramsBean = HashMap<String, String>()
                    paramsBean["id"] = listId!!
                    paramsBean["layoutIds"] = layoutIds!!
                    paramsBean["appointmentDate"] = selectDate!!
                    paramsBean["appointmentTime"] = selectTime!!
                    val objectStr = mGson!!.toJson(paramsBean)
                    showLoadDialog()
                    ApiTools.appointmentEdit(this,objectStr,object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            dismissLoadDialog()
                            val jsonObject = response.body()
                            val analysisBean = HttpCodeUtils.analysis(jsonObject)
                                if(analysisBean.isJson){
                                    if(analysisBean.code == "00000000"){

                                        // Posts a MsgEventTools tagged "bookRoomAty" on the
                                        // default EventBus, so subscribers learn of the edit
                                        // before this screen finishes.
                                        if("MyAppointmentAty" == isWho){
                                            val msgEventTools = MsgEventTools()
                                            msgEventTools.who = "bookRoomAty"
                                            EventBus.getDefault().post(msgEventTools)
                                        }

                                        startToAty(BookRoomSuccessAty::class.java)
                                        finish()
                                    }else{
                                        showErrorCode(analysisBean.code,analysisBean.msg)
                                    }
                                }else{
                                    showToast(analysisBean.msg)
                                }

                        }

                        // A network error dismisses the dialog and toasts the message, leaving the
                        // form filled in for a retry.
                        override fun onError(response: Response<String>) {
                            super.onError(response)
                            dismissLoadDialog()
                            showToast(response.message())
                        }
                    })
                }





            }
        }
    }
}
