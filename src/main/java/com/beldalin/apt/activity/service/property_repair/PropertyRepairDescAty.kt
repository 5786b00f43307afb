/*
 * Shows the full detail of one repair request and lets the user rate it or go on to pay for it.
 * initParams sets up the lists and their adapters first, then getPageData reads the caller's
 * intent and, for the repair-list caller, loads the detail through getRepairDesc. setLayoutValue
 * fills the views and refills imgList and dataList in place, because the two adapters were built
 * over those same list instances. Rating changes are kept in ratingEvaluate, and addAppraise
 * submits them and then reloads the detail. A message from the payment screen also triggers a
 * reload.
 */
package com.beldalin.apt.activity.service.property_repair

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.AnalysisBean
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.activity.home.look_picture.LookPicZoomAty
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.model.property_repair.AddRepairDescModel
import com.beldalin.apt.model.property_repair.ImageListBean
import com.beldalin.apt.model.property_repair.RepairRecordModel
import com.beldalin.apt.uitls.DensityUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.RoundedCornersTransform
import com.beldalin.apt.widget.ShadowLayout
import com.beldalin.apt.widget.rating_bar.NiceRatingBar
import com.beldalin.apt.widget.rating_bar.OnRatingChangedListener
import com.beldalin.apt.widget.rating_bar.RatingStatus

import java.io.Serializable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能描述：报修记录详情-Aty
 */
class PropertyRepairDescAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.content_NSV)
    lateinit var contentNSV: NestedScrollView

    @BindView(R.id.status_STV)
    lateinit var statusSTV: SuperTextView

    @BindView(R.id.time_Tv)
    lateinit var timeTv: TextView

    @BindView(R.id.address_Tv)
    lateinit var addressTv: TextView

    @BindView(R.id.progress_LLT)
    lateinit var progressLLT: LinearLayout

    @BindView(R.id.img_Rv)
    lateinit var imgRv: RecyclerView

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView

    @BindView(R.id.desc_LLT)
    lateinit var descLLT: LinearLayout

    @BindView(R.id.desc_Tv)
    lateinit var descTv: TextView

    @BindView(R.id.finishTime_Tv)
    lateinit var finishTimeTv: TextView

    @BindView(R.id.appraiseTitle_Tv)
    lateinit var appraiseTitleTv: TextView

    @BindView(R.id.appraise_NRB)
    lateinit var appraiseNRB: NiceRatingBar

    @BindView(R.id.appraiseDesc_Tv)
    lateinit var appraiseDescTv: TextView

    @BindView(R.id.addAppraise_STV)
    lateinit var addAppraiseSTV: SuperTextView

    @BindView(R.id.appraise_LLT)
    lateinit var appraiseLLT: LinearLayout

    @BindView(R.id.pay_SDL)
    lateinit var paySDL: ShadowLayout

    @BindView(R.id.add_STV)
    lateinit var addSTV: SuperTextView

    /**
     * The photo adapter was given this exact list instance, so setLayoutValue clears and refills
     * it rather than assigning a new list.
     */
    var imgList: ArrayList<ImageListBean> = arrayListOf()
    /**
     * Backs dataAdapter in the same way, and dataAdapter's convert also reads its size to decide
     * how the timeline connector is drawn.
     */
    var dataList: ArrayList<AddRepairDescModel.DataBean.PropWorkHandleRecordListBean> = arrayListOf()

    var imgAdapter: BaseQuickAdapter<ImageListBean, BaseViewHolder>? = null
    var dataAdapter: BaseQuickAdapter<AddRepairDescModel.DataBean.PropWorkHandleRecordListBean, BaseViewHolder>? = null

    /**
     * Set from the activity's intent in getPageData and read only there.
     */
    var getIntent: Intent? = null

    /**
     * Set only when the caller tag is "PropertyRepairListAty"; its id is the key for every request
     * on this screen.
     */
    var dataBean: RepairRecordModel.DataBean? = null

    /**
     * Tag naming the launching screen, read from the "isWho" extra.
     */
    var isWho: String? = null

    //报修ID
    var id: String? = null

    //报修评价
    var ratingEvaluate: Float = 0f


    override fun getLayoutId(): Int {
        return R.layout.activity_property_repair_desc_aty
    }

    /**
     * The adapters must exist before getPageData runs, because a fast response reaches
     * setLayoutValue, which calls notifyDataSetChanged on them with !!.
     */
    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "报修记录详情"
        // The request's own photos are shown in a four-column grid.
        imgRv.layoutManager = GridLayoutManager(this, 4)
        dataRv.layoutManager = LinearLayoutManager(this)

        appraiseNRB.setOnRatingChangedListener(object :
                OnRatingChangedListener {
            override fun onRatingChanged(rating: Float) {
                showToast("$rating")
            }
        })

        initAdapter()
        getPageData()
    }

    private fun getPageData() {

        getIntent = intent
        // Details are loaded only when the caller tag is "PropertyRepairListAty"; any other or
        // missing tag leaves the layout defaults in place.
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("PropertyRepairListAty" == isWho) {
                // That caller must supply a non-null "dataBean" extra, because its id is read with
                // !! on the next line.
                dataBean = getIntent!!.getSerializableExtra("dataBean") as RepairRecordModel.DataBean?
                id = dataBean!!.id
                getRepairDesc()
            }
        }

        //报修评价
        appraiseNRB.setOnRatingChangedListener(object : OnRatingChangedListener {
            // Keeps only the latest rating, which addAppraise submits when the user taps the
            // submit button.
            override fun onRatingChanged(rating: Float) {
                ratingEvaluate = rating
            }
        })

    }

    //获取报修记录详情
    private fun getRepairDesc() {
        showLoadDialog()
        // The dialog shown above is dismissed in both callbacks, and in onSuccess this happens
        // before parsing, so a parse failure cannot leave it open.
        ApiTools.repairApplyDesc(this, id.toString(), object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                dismissLoadDialog()
                try {
                    val responseStr: String = response.body()
                    val baseModel: AnalysisBean = HttpCodeUtils.analysis(responseStr)
                    // A non-JSON body only shows its message, and only the success code compared
                    // on the next line leads to parsing; any other code goes to showErrorCode.
                    if (baseModel.isJson) {
                        if (baseModel.code.equals("00000000")) {
                            val addRepairDescModel: AddRepairDescModel =
                                    mGson!!.fromJson(responseStr, AddRepairDescModel::class.java)
                            // Null data leaves the screen as it was.
                            if (addRepairDescModel.data != null) {
                                setLayoutValue(addRepairDescModel.data!!)
                            }
                        } else {
                            showErrorCode(baseModel.code, baseModel.msg)
                        }
                    } else {
                        showToast(baseModel.msg)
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

    //赋值
    private fun setLayoutValue(data: AddRepairDescModel.DataBean) {
        // Only the two status strings below change visibility; any other status leaves statusSTV
        // and the rating section at their layout defaults.
        if (!StringTools.isEmpty(data.propStatus)) {
            if ("待处理" == data.propStatus) {
                statusSTV.text = "待处理"

                statusSTV.visibility = View.VISIBLE
                appraiseLLT.visibility = View.GONE
            }

            if ("已完成" == data.propStatus) {
                statusSTV.text = "已完成"

                statusSTV.visibility = View.VISIBLE
                appraiseLLT.visibility = View.VISIBLE

                // An existing evaluation locks the rating bar and shows the stored score; for
                // example, "4" becomes rating 4.0. Text that is not numeric makes toFloat throw.
                if (!StringTools.isEmpty(data.evaluate)) {
                    appraiseTitleTv.visibility = View.INVISIBLE
                    addAppraiseSTV.visibility = View.GONE
                    appraiseDescTv.visibility = View.VISIBLE

                    //报修评价
                    appraiseNRB.ratingStatus = RatingStatus.Disable
                    appraiseNRB.rating = data.evaluate!!.toFloat()
                } else {
                    // With no evaluation yet, the bar is enabled and the submit button is shown,
                    // so the user can rate the completed repair.
                    appraiseTitleTv.visibility = View.VISIBLE
                    appraiseDescTv.visibility = View.GONE
                    addAppraiseSTV.visibility = View.VISIBLE

                    //报修评价
                    appraiseNRB.ratingStatus = RatingStatus.Enable
                }

                // Comparing with == true also covers null, so a missing flag shows the payment
                // section.
                if (data.flag == true) {
                    //flag 为 true 时隐藏缴纳费用
                    paySDL.visibility = View.GONE
                } else {
                    paySDL.visibility = View.VISIBLE
                }
            }
        }

        //描述
        if (!StringTools.isEmpty(data.propDesc)) {
            // Empty fields skip assignment, so those views keep their layout text or the text from
            // an earlier load.
            descTv.text = data.propDesc
        }
        //图片
        val imgListBeans: List<ImageListBean>? = data.imageList
        if (imgListBeans != null && imgListBeans.isNotEmpty()) {
            imgRv.visibility = View.VISIBLE
            // Replaces the contents, so a reload after rating or paying does not repeat photos.
            imgList.clear()
            imgList.addAll(imgListBeans)
            imgAdapter!!.notifyDataSetChanged()
        } else {
            imgRv.visibility = View.GONE
        }

        //完成时间
        if (!StringTools.isEmpty(data.createTime)) {
            // The record's createTime is shown in the finish-time view.
            finishTimeTv.text = data.createTime
        }

        //地址
        if (!StringTools.isEmpty(data.address)) {
            addressTv.text = data.address
        }

        //期待上门时间
        if (!StringTools.isEmpty(data.hopeTime)) {
            timeTv.text = data.hopeTime
        }

        //处理记录
        val propWorkHandleRecordListBean: List<AddRepairDescModel.DataBean.PropWorkHandleRecordListBean>? =
                data.propWorkHandleRecordList
        if (propWorkHandleRecordListBean != null && propWorkHandleRecordListBean.isNotEmpty()) {
            dataRv.visibility = View.VISIBLE
            dataList.clear()
            dataList.addAll(propWorkHandleRecordListBean)
            dataAdapter!!.notifyDataSetChanged()
        } else {
            dataRv.visibility = View.GONE
        }

        contentNSV.smoothScrollBy(0, 0)
    }

    private fun initAdapter() {
        imgAdapter = object : BaseQuickAdapter<ImageListBean, BaseViewHolder>(
                R.layout.item_property_repair_img, imgList
        ) {
            // An empty previewUrl passes an empty path to loadImg together with the failure
            // drawable.
            override fun convert(helper: BaseViewHolder, item: ImageListBean) {
                val imgView: ImageView = helper.getView(R.id.img_Iv)

                var imgPath = ""
                if (!StringTools.isEmpty(item.previewUrl)) {
                    imgPath = ConstantTools.getImgUrl(item.previewUrl)
                }
                ToolsUtils.loadImg(
                        this@PropertyRepairDescAty, imgPath, imgView, 5,
                        R.drawable.ic_load_failed_list_pic
                )

                //点击图片
                imgView.setOnClickListener(object : View.OnClickListener {
                    // Builds URLs for every photo so the zoom screen can page through them all,
                    // and "pos" is the tapped row's position, so it opens on that photo.
                    override fun onClick(view: View?) {
                        val zoomList: MutableList<String> = ArrayList()
                        for (zoomBean in imgList) {
                            zoomList.add(ConstantTools.getImgUrl(zoomBean.previewUrl))
                        }
                        val intent = Intent()
                        intent.putExtra("ZoomList", zoomList as Serializable)
                        intent.putExtra("pos", helper.adapterPosition)
                        startToAty(LookPicZoomAty::class.java, intent)
                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
                    }
                })
            }
        }
        imgRv.adapter = imgAdapter

        dataAdapter = object : BaseQuickAdapter<AddRepairDescModel.DataBean.PropWorkHandleRecordListBean, BaseViewHolder>(
                R.layout.item_property_repair_progress, dataList
        ) {
            override fun convert(helper: BaseViewHolder, item: AddRepairDescModel.DataBean.PropWorkHandleRecordListBean) {
                val imgView: ImageView = helper.getView(R.id.head_Iv)
                val lineTv: TextView = helper.getView(R.id.line_Tv)
                val statusTv: TextView = helper.getView(R.id.status_Tv)
                val timeTv: TextView = helper.getView(R.id.time_Tv)
                val contentTv: TextView = helper.getView(R.id.content_Tv)
                val view: View = helper.getView(R.id.line_View)

                // Draws the timeline connector. A single record keeps line_View and hides line_Tv.
                // With several records, the last one keeps line_View's space but hides it, and the
                // others show both; for example, with three records, rows 0 and 1 show both and
                // row 2 shows neither.
                if (dataList.size == 1) {
                    view.visibility = View.VISIBLE
                    lineTv.visibility = View.GONE
                } else {
                    if (helper.layoutPosition == itemCount - 1) {
                        view.visibility = View.INVISIBLE
                        lineTv.visibility = View.GONE
                    } else {
                        view.visibility = View.VISIBLE
                        lineTv.visibility = View.VISIBLE
                    }
                }


                // An empty icon URL loads null, so Glide shows the ic_default_zx error drawable
                // instead of a stale image in a recycled row.
                val imgPath: String? =
                        if (!StringTools.isEmpty(item.iconUrl)) item.iconUrl else null
                // A 360dp radius on all four corners rounds the avatar as far as its size allows.
                val transformation =
                        RoundedCornersTransform(this@PropertyRepairDescAty, DensityUtils.dp2px(360f))
                transformation.setNeedCorner(true, true, true, true)
                val options: RequestOptions = RequestOptions()
                        .placeholder(R.drawable.ic_default_zx)
                        .error(R.drawable.ic_default_zx)
                        .transform(transformation)

                Glide.with(this@PropertyRepairDescAty)
                        .asBitmap()
                        .load(imgPath)
                        .apply(options)
                        .into(imgView)

                // The system description takes priority, and the user name is shown only when
                // sysDesc is empty.
                if (!StringTools.isEmpty(item.sysDesc)) {
                    statusTv.text = item.sysDesc
                } else {
                    if (!StringTools.isEmpty(item.userName)) {
                        statusTv.text = item.userName
                    }
                }

                if (!StringTools.isEmpty(item.createTime)) {
                    timeTv.text = item.createTime
                }

                if (!StringTools.isEmpty(item.desc)) {
                    contentTv.text = item.desc
                }

                val dataImgRv: RecyclerView = helper.getView(R.id.img_Rv)
                // Each handling record shows its own photos in a three-column grid, and a new
                // adapter is built on every bind over that record's list.
                dataImgRv.layoutManager = GridLayoutManager(this@PropertyRepairDescAty, 3)

                val imgListBeans: List<ImageListBean>? = item.imageList
                // Visibility is set in both branches because rows are recycled and may still hold
                // another record's state.
                if (imgListBeans != null && imgListBeans.isNotEmpty()) {
                    dataImgRv.visibility = View.VISIBLE
                    dataImgRv.adapter = object : BaseQuickAdapter<ImageListBean, BaseViewHolder>(
                            R.layout.item_property_repair_progress_img, item.imageList
                    ) {
                        // These parameters shadow the outer helper and item, so inside this block
                        // they refer to the nested photo row.
                        override fun convert(helper: BaseViewHolder, item: ImageListBean) {
                            val dataImgView: ImageView = helper.getView(R.id.img_Iv)
                            var imgPath = ""
                            if (!StringTools.isEmpty(item.previewUrl)) {
                                imgPath = ConstantTools.getImgUrl(item.previewUrl)
                            }

                            ToolsUtils.loadImg(
                                    this@PropertyRepairDescAty, imgPath, dataImgView, 5,
                                    R.drawable.ic_load_failed_list_pic
                            )
                        }
                    }
                } else {
                    dataImgRv.visibility = View.GONE
                }

            }
        }
        dataRv.adapter = dataAdapter

    }

    @OnClick(
            R.id.back_RL, R.id.add_STV
            , R.id.addAppraise_STV
    )
    fun onViewClicked(view: View) {
        // The ids handled here match the views listed in the @OnClick annotation above.
        when (view.id) {
            R.id.back_RL -> {
                finish()
            }

            R.id.add_STV -> {
                //去缴纳
                if (StringTools.isEmpty(id)) {
                    showToast("未获取到列表id")
                    return
                }
                val intent = Intent()
                // Passes this class's simple name as the caller tag, together with the repair id.
                intent.putExtra("isWho", PropertyRepairDescAty::class.java.simpleName)
                intent.putExtra("id", id)
                startToAty(ProperRepairPayAty::class.java, intent)
            }

            R.id.addAppraise_STV -> {
                //提交评论
                addAppraise()
            }
        }
    }

    //提交评论
    private fun addAppraise() {
        // A rating of 0 means nothing was chosen, so it shows "请选择评价星级" instead of calling the
        // server.
        if (ratingEvaluate > 0) {
            showLoadDialog()
            // The rating is sent as the Float's string form, for example 4.0 becomes "4.0".
            ApiTools.repairApplyEvaluate(this, id!!, ratingEvaluate.toString(), object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    dismissLoadDialog()
                    try {
                        val responseStr: String = response.body()
                        val baseModel: AnalysisBean = HttpCodeUtils.analysis(responseStr)
                        if (baseModel.isJson) {
                            if (baseModel.code.equals("00000000")) {
                                // Reloading the detail re-runs setLayoutValue, which now finds an
                                // evaluation, locks the rating bar and hides the submit button.
                                getRepairDesc()
                            } else {
                                showErrorCode(baseModel.code, baseModel.msg)
                            }
                        } else {
                            showToast(baseModel.msg)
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
        } else {
            showToast("请选择评价星级")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(msgEvent: MsgEventTools?) {
        // Only messages whose who equals ProperRepairPayAty's simple name cause a reload, so the
        // payment section follows the updated flag. A null event throws at the !!.
        if (ProperRepairPayAty::class.java.simpleName == msgEvent!!.who) {
            getRepairDesc()
        }
    }

}
