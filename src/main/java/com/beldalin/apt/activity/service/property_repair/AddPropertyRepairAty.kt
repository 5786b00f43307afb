/*
 * Lets a user file a property repair request with a problem description, a visit date plus an
 * hourly slot, and up to four photos. Setup builds the photo grid, the 200-character counter and
 * the date-and-slot picker. It then asks the server whether the user has an active contract and
 * shows either the form or the empty panel. Gallery results arrive in onActivityResult, are
 * appended to picList (which the adapter was built with), and the add controls hide once picNum is
 * reached. Submitting checks the text and time, uploads any photos first, and posts the request
 * from the upload's success callback; with no photos it posts directly.
 */
package com.beldalin.apt.activity.service.property_repair

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.aigestudio.wheelpicker.WheelPicker
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.coorchice.library.SuperTextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.permissions.RxPermissions
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.adapter.AddRepairPicAdp
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.UploadImgFileModel
import com.beldalin.apt.model.add_img.PictureModel
import com.beldalin.apt.model.property_repair.AddPropertyRepairModel
import com.beldalin.apt.model.property_repair.ImageListBean
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools

import io.reactivex.functions.Consumer

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.json.JSONObject

class AddPropertyRepairAty:BaseAty() {
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.content_LLT)
    lateinit var contentLLT: LinearLayout
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView
    @BindView(R.id.question_ET)
    lateinit var questionET: EditText
    @BindView(R.id.inputNum_Tv)
    lateinit var inputNumTv: TextView
    @BindView(R.id.add_Iv)
    lateinit var addIv: ImageView
    @BindView(R.id.img_Rv)
    lateinit var imgRv: RecyclerView
    @BindView(R.id.num_Tv)
    lateinit var numTv: TextView
    @BindView(R.id.time_Tv)
    lateinit var timeTv: TextView
    @BindView(R.id.add_STV)
    lateinit var addSTV: SuperTextView

    /**
     * Handed to AddRepairPicAdp at construction; onActivityResult appends to it and then calls
     * notifyDataSetChanged, while deletions go through the adapter's removeData.
     */
    var picList:MutableList<PictureModel> = mutableListOf()
    /**
     * Caps the total photo count; jurisdiction asks the gallery for picNum minus the current size,
     * so with 1 photo already chosen up to 3 more can be picked.
     */
    var picNum = 4//图片最大数量
    var addRepairPicAdp:AddRepairPicAdp? = null
    var addPicRL:RelativeLayout? = null
    var addPicIv:ImageView? = null
    //选择时间
    var datePV: TimePickerView? = null
    /**
     * Both slot views are looked up inside the date picker's custom layout after it is built, so
     * they stay null until initDate has run.
     */
    var timeSlotLLT:LinearLayout? = null
    var timeSlotWP:WheelPicker? = null
    var timeSlotList = ArrayList<String>()
    /**
     * Stays null until the user confirms the picker, and addRepairMsg refuses to submit while it
     * is empty; it holds the formatted date, a space, then a slot such as "10:00-11:00".
     */
    var selectTime:String? = null

    /**
     * initTime fills timeSlotList before initDate assigns that list to the wheel, and the contract
     * check runs last so the loader covers a screen that is already built.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "报修申请"

        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        addConsultPic()
        numTv.text = "${picList.size}/$picNum"

        inputListener()

        initTime()
        initDate()

        judgeContractEffect()
    }

    /**
     *判断用户是否有生效的租房合同
     */
    private fun judgeContractEffect(){
        // Both callbacks dismiss the loader, whether the request succeeds or fails.
        showLoadDialog()
        val map:MutableMap<String,Any?> = mutableMapOf()
        map["token"] = PreferenceUtils.getTokenId(this)
        val json = JSONObject(map).toString()
        ApiTools.judgeContract(this,json,object:StringCallback(){
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val json = response!!.body()
                val bean = HttpCodeUtils.analysis(json)
                if(!bean.isJson){
                    showToast(bean.msg)
                }else{
                    // "00000000" is the code every callback in this screen treats as success; any
                    // other code goes to showErrorCode.
                    if(bean.code == "00000000"){
                        try {
                            val jsonObject = JSONObject(json)
                            // A reply without a "data" key leaves both panels at whatever
                            // visibility the layout gives them.
                            if(jsonObject.has("data")){
                                // true means the user has an active contract, so the form is
                                // shown; false shows the empty panel with a no-contract message
                                // instead.
                                if(jsonObject.getBoolean("data")){
                                    emptyLLT.visibility = View.GONE
                                    contentLLT.visibility = View.VISIBLE
                                }else{
                                    emptyLLT.visibility = View.VISIBLE
                                    contentLLT.visibility = View.GONE

                                    emptyTv.text = "未查询到该用户的相关合同数据"
                                }
                            }
                        }catch (e:Exception){
                            // A parse failure is only printed, and the panels keep their current
                            // visibility.
                            e.printStackTrace()
                        }
                    }else{
                        showErrorCode(bean.code,bean.msg)
                    }
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })

    }

    /**
     * Keeps inputNumTv in step with the description length and holds the text to at most num
     * characters.
     */
    private fun inputListener() {
        questionET.addTextChangedListener(object : TextWatcher {

            private var temp: CharSequence? = null
            private var selectionStart: Int = 0
            private var selectionEnd: Int = 0
            private var num = 200

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //实时显示输入的字符数
                temp = s
            }

            override fun afterTextChanged(s: Editable) {
                // The counter shows the current length, e.g. "37/200", and is refreshed on every
                // edit.
                inputNumTv.text = s.length.toString() + "/" + num
                selectionStart = questionET.selectionStart
                selectionEnd = questionET.selectionEnd
                // Over the limit, the character just before the cursor is deleted. For example,
                // typing a 201st character at the end gives start=end=201, and delete(200, 201)
                // brings the text back to 200. setText then fires this watcher again with the
                // shortened text.
                if (temp!!.length > num) {
                    s.delete(selectionStart - 1, selectionEnd)
                    val tempSelection = selectionStart
                    questionET.setText(s)
                    questionET.setSelection(tempSelection)

                }
            }
        })
    }

    /**
     * Ten one-hour slots from 09:00 to 19:00; the wheel's currentItemPosition indexes straight
     * into this list.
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

    private fun initDate() {
        val startDate = Calendar.getInstance()
        val year = startDate.get(Calendar.YEAR)
        val day = startDate.get(Calendar.DAY_OF_MONTH)
        // Tomorrow is the earliest selectable day; Calendar is lenient by default, so day+1 on the
        // last day of a month rolls over to the 1st of the next.
        startDate.set(year, startDate.get(Calendar.MONTH), day + 1)
        //结束时间
        val endDate = Calendar.getInstance()
        // Months are zero-based, so 11 is December, and hour 24 on the 30th rolls forward to
        // December 31 at 00:00, the last selectable moment of the current year.
        endDate.set(year, 11, 30, 24, 0)
        //正中间时间
        val selectDate = Calendar.getInstance()

        datePV = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            selectTime = "${getTime(date)} ${timeSlotList[timeSlotWP!!.currentItemPosition]}"
            timeTv.text = selectTime
        })
            .setDate(selectDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.pickerview_custom_lunar) { v ->
                val submitTV = v.findViewById<TextView>(R.id.submit_Tv)
                val cancelTV = v.findViewById<TextView>(R.id.cancel_Tv)
                submitTV.setOnClickListener {
                    // returnData is what fires the OnTimeSelectListener above; dismiss alone, as
                    // on cancel, leaves selectTime unchanged.
                    datePV!!.returnData()
                    datePV!!.dismiss()
                }
                cancelTV.setOnClickListener { datePV!!.dismiss() }
            }
            .setOutSideCancelable(false)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCenterLabel(false)
            .setContentTextSize(18)
            .setDividerColor(-2763307)
            .setTextColorCenter(ToolsUtils.getColor(this, com.beldalin.apt.R.color.color_FF3491FA))
            .setLineSpacingMultiplier(1.4f)
            .setTimeSelectChangeListener { }
            .build()

        // This lookup needs the built picker, so it has to come after build(); the custom layout
        // pickerview_custom_lunar must contain these ids.
        timeSlotWP = datePV!!.findViewById(R.id.timeSlot_WP) as WheelPicker
        timeSlotLLT = datePV!!.findViewById(R.id.timeSlot_LLT) as LinearLayout

        setWheelPicker(timeSlotWP!!)
        timeSlotWP!!.data = timeSlotList
    }

    /**
     * Applies the wheel style: non-cyclic, curved, faded neighbours, centred items, with the
     * selected item in the same blue as the date picker's centre text.
     */
    private fun setWheelPicker(picker:WheelPicker){
        picker.setCyclic(false)  //否循环滚动
        picker.setIndicator(false)  //设置是否有指示器
        picker.setIndicatorColor(-2763307)  //设置指示器颜色
        picker.setIndicatorSize(ToolsUtils.dip2pxInt(this,0.521f))  //设置指示器大小
        picker.setCurtain(false)    //帷幕
        picker.setAtmospheric(true) //是否有大气感 当前项上下的两项有朦胧感
        picker.setCurved(true)  //是否支持卷曲效果
        picker.itemAlign = WheelPicker.ALIGN_CENTER // 条目对齐方式
        picker.selectedItemTextColor = ToolsUtils.getColor(this,R.color.color_FF3491FA)  //设置选中项几何字体颜色
        picker.itemTextColor = ToolsUtils.getColor(this,R.color.color_FFA8A8A8)     //设置其他项肌体字体颜色
        picker.setItemTextSize(ToolsUtils.dip2pxInt(this,18f))
    }

    //获取时间
    private fun getTime(date: Date): String {
        // Produces text like "yyyy年MM月dd日" with zero-padded month and day, in the default locale
        // and time zone.
        val format = SimpleDateFormat("yyyy年MM月dd日")
        return format.format(date)
    }

    /**
     * 添加图片
     */
    private fun addConsultPic(){
        // Four columns, matching the picNum cap, so a full set of photos fills one row.
        imgRv.layoutManager = GridLayoutManager(this,4)
        addRepairPicAdp = AddRepairPicAdp(this,picList)
        imgRv.adapter = addRepairPicAdp

        // The footer cell carries the add button; its visibility is toggled as picList fills and
        // empties.
        val footerView = LayoutInflater.from(this).inflate(R.layout.item_add_repair_footer,imgRv,false)
        addPicRL = footerView.findViewById(R.id.add_RL)
        addPicIv = footerView.findViewById(R.id.item_add_Iv)
        addRepairPicAdp!!.setFooterView(footerView)

        addRepairPicAdp!!.setDeletePhotoListener(object : AddRepairPicAdp.OnDeleteClickListener{
            override fun onDeteleClick(position: Int) {
                // Ignores delete clicks when there is nothing left to remove.
                if(picList.size == 0){
                    return
                }
                delPictureFile(position)
            }
        })

        addPicIv!!.setOnClickListener{
            jurisdiction()
        }
    }

    private fun jurisdiction(){
        // The gallery opens only after the camera permission is granted; request code 100 is the
        // one onActivityResult handles.
        RxPermissions(this).request(Manifest.permission.CAMERA)
            .subscribe(object :Consumer<Boolean>{
                override fun accept(t: Boolean?) {
                    if(t!!){
                        selectPicture(picNum - picList.size,100)
                    }else{
                        showToast(resources.getString(R.string.string_camera_permission))
                    }
                }
            })
    }

    private fun delPictureFile(position:Int) {
        addRepairPicAdp!!.removeData(position)
        // Any removal brings the count below the cap, so the footer add button reappears before
        // the layout and counter refresh.
        if (picList.size < picNum) {
            addPicRL!!.visibility = View.VISIBLE
            addPicIv!!.visibility = View.VISIBLE
        }
        setPicLayout()
    }

    private fun selectPicture(srcNum:Int,requestCode: Int){
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(srcNum)// 最大图片选择数量
            .compress(true)// 是否压缩
            .forResult(requestCode)
    }
    /**
     * Only RESULT_OK with request code 100 is handled; cancelling the gallery leaves picList
     * untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                100 ->{
                    // 图片选择
                    val selectList: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    val selectData = PictureSelector.obtainMultipleResult(data)
                    // The loop length comes from a second call to obtainMultipleResult, while the
                    // items are read from selectList obtained by the first call.
                    val length: Int = selectData.size
                    for (i in 0 until length) {
                        val localMedia= selectList[i]
                        // compressPath is used because selectPicture turns compression on; this is
                        // the file that is later uploaded.
                        val path = localMedia.compressPath
                        val pathUri = Uri.fromFile(File(path))
                        if (pathUri != null) {
                            val pictureModel = PictureModel()
                            pictureModel.compressPath =path
                            picList.add(pictureModel)
                        }
                    }
                    addRepairPicAdp!!.notifyDataSetChanged()
                    // Once picNum photos are held, the footer add controls are hidden so no
                    // further selection can start.
                    if (picList.size < picNum) {
                        addPicRL!!.visibility = View.VISIBLE
                        addPicIv!!.visibility = View.VISIBLE
                    } else {
                        addPicRL!!.visibility = View.GONE
                        addPicIv!!.visibility = View.GONE
                    }
                    setPicLayout()
                }
            }
        }
    }

    private fun setPicLayout(){
        // With no photos the large add icon stands in for the empty grid; otherwise the grid shows
        // and the icon is hidden.
        if(picList.size == 0){
            picList.clear()
            addIv.visibility =View.VISIBLE
            imgRv.visibility = View.GONE
        }else{
            addIv.visibility = View.GONE
            imgRv.visibility = View.VISIBLE
        }
        numTv.text = "${picList.size}/$picNum"
    }

    /**
     * One handler routes the four bound click targets: add photo, back, submit and choose time.
     */
    @OnClick(R.id.add_Iv,R.id.back_RL,R.id.add_STV,R.id.time_Tv)
    fun onViewClicked(view: View) {
       when(view.id){
           R.id.add_Iv ->{
                jurisdiction()
           }
           R.id.back_RL ->{
                finish()
           }
           R.id.add_STV ->{//确定添加
               addRepairMsg()
           }
           R.id.time_Tv ->{//选择时间
               datePV!!.show()
           }
       }

    }

    /**
     * 添加报修信息
     */
    private fun addRepairMsg(){
        // Validation runs in order, description then time, and stops at the first missing field
        // with a toast.
        val addRepairModel = AddPropertyRepairModel()
        val descStr = questionET.text.toString()
        if(StringTools.isEmpty(descStr)){
            showToast("请输入问题描述！")
            return
        }
        addRepairModel.propDesc =descStr

        if(StringTools.isEmpty(selectTime)){
            showToast("请选择上门时间!")
            return
        }
        addRepairModel.hopeTime = selectTime

        // With photos, the request is sent only from the upload callback, so the server-side URLs
        // can go into imageList first.
        if(picList.size > 0){//有照片的情况下上传图片
            val list = mutableListOf<File>()
            val imageList = mutableListOf<ImageListBean>()
            for(i in 0 until picList.size){
                list.add(File(picList[i].compressPath))
            }
            if(list.size > 0){
                showLoadDialog()
                ApiTools.filesUpload(this,list,object :StringCallback(){
                    override fun onSuccess(response: Response<String>?) {
                        dismissLoadDialog()
                        val json = response!!.body()
                        val bean = HttpCodeUtils.analysis(json)
                        if(!bean.isJson){
                            showToast(bean.msg)
                            return
                        }else{
                            if(bean.code == "00000000"){
                                val uploadImg = mGson!!.fromJson(json,UploadImgFileModel::class.java)
                                // The repair request is posted only when the upload returned at
                                // least one image; an empty data list ends the flow with no
                                // message.
                                if(uploadImg.data != null && uploadImg.data.size > 0){
                                    for(i in 0 until uploadImg.data.size){
                                        val bean = ImageListBean()
                                        bean.url = uploadImg.data[i].url
                                        bean.previewUrl = uploadImg.data[i].previewUrl
                                        imageList.add(bean)
                                    }
                                    if(imageList.size > 0){
                                        addRepairModel.imageList =imageList
                                        // The loader was dismissed at the top of this callback,
                                        // and addRepairHttp shows it again for the second request.
                                        addRepairHttp(mGson!!.toJson(addRepairModel))
                                    }
                                }
                            }else{
                                showErrorCode(bean.code,bean.msg)
                            }
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        dismissLoadDialog()
                        showToast(response!!.message())
                    }

                })
            }
        }else{//无图片情况下走
            addRepairHttp(mGson!!.toJson(addRepairModel))
        }
    }

    /**
     * Posts the serialized AddPropertyRepairModel. On success it opens PropertyRepairSuccessAty
     * and finishes, so going back does not return to the filled-in form.
     */
    private fun addRepairHttp(json:String){
        showLoadDialog()
        ApiTools.addRepairApply(this,json,object :StringCallback(){
            override fun onSuccess(response: Response<String>?) {
                dismissLoadDialog()
                val json = response!!.body()
                val bean = HttpCodeUtils.analysis(json)
                if(!bean.isJson){
                    showToast(bean.msg)
                    return
                }else{
                    if(bean.code == "00000000"){
                        startToAty(PropertyRepairSuccessAty::class.java)
                        finish()
                    }else{
                        showErrorCode(bean.code,bean.msg)
                    }
                }
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }
        })
    }

    /**
     * The layout this activity inflates, which has to contain every id bound above.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_add_property_repair_aty
    }
}
