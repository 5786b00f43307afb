/*
 * Shows the signed-in user's consultation questions as a vertical list. Each row has a title,
 * expandable content, a three-column image grid, a creation time and, when present, a two-colored
 * answer. initParams sets up the header and the empty view, builds the adapter over dataList, then
 * sends one request carrying the stored token. The success callback appends the returned items to
 * dataList, notifies the adapter and switches between the list and the empty view. Tapping an
 * image opens LookPicZoomAty with every image URL of that consultation. Pull-to-refresh and
 * load-more are disabled, so loading happens once in initParams.
 */
package com.beldalin.apt.activity.mine.consulting

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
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
import com.facebook.drawee.view.SimpleDraweeView
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.beldalin.apt.R
import com.beldalin.apt.activity.home.look_picture.LookPicZoomAty
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.consult.MyConsultListMode
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import org.json.JSONObject

class MyConsultListAty :BaseAty(){


    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    @BindView(R.id.data_SRF)
    lateinit var dataSRF: SmartRefreshLayout
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView

    /**
     * Created in initAdapter, which must run before getListData, because the success callback
     * dereferences this field with !!.
     */
    var dataAdapter: BaseQuickAdapter<MyConsultListMode.DataBean, BaseViewHolder>? = null
    /**
     * The adapter is built over this list. The success callback appends to it and then calls
     * notifyDataSetChanged so the rows appear.
     */
    var dataList = ArrayList<MyConsultListMode.DataBean>()
    /**
     * Stays at 1 in this class. setEmpty reads it to decide whether an empty list means "no data
     * at all".
     */
    private var page = 1
    var size = 10


    override fun initParams() {

        backIv.setBackgroundResource(R.drawable.ic_black_back)

        //状态栏颜色
        ToolsUtils.setStatusBar(this,immersionBar,statusNavBar)

        titleTv.text = "我的咨询"

        dataRv.layoutManager =LinearLayoutManager(this)

        //空图
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"

        //初始化适配器
        initAdapter()

        // Runs after initAdapter so that dataAdapter is already set when the response arrives.
        getListData()


        dataSRF.setEnableRefresh(false)
        dataSRF.setEnableLoadmore(false)
    }


    /**
     *  获取列表数据
     */
    private fun getListData() {

        // The request body is a JSON object holding only the token, e.g. {"token":"abc"}.
        val map = mutableMapOf<String, Any?>()
        map["token"] = PreferenceUtils.getTokenId(this)

        val json = JSONObject(map).toString()
        // The dialog is dismissed first thing in both onSuccess and onError, so it closes whatever
        // the outcome.
        showLoadDialog()
        ApiTools.myConsult(this, json, object : StringCallback() {
            override fun onSuccess(response: Response<String?>?) {

                dismissLoadDialog()

                val body = response!!.body()
                val analysis = HttpCodeUtils.analysis(body)

                // A body that is not JSON only shows the parsed message. The list and the empty
                // view stay untouched.
                if (!analysis.isJson) {
                    showToast(analysis.msg)
                    return
                }

                // Only "00000000" counts as success. Any other code goes to showErrorCode together
                // with the server's message.
                when (analysis.code) {
                    "00000000" -> {
                        //成功
                        try {
                            val mode = mGson!!.fromJson(body, MyConsultListMode::class.java)

                            // Null or empty data leaves the list unchanged. The adapter is still
                            // notified and setEmpty still runs, so the empty view appears.
                            if (mode.data != null && mode.data.size > 0) {

                                // Items are appended, not replaced, so calling getListData a
                                // second time would add the same items again.
                                dataList.addAll(mode.data)

                            }

                            //刷新适配器
                            dataAdapter!!.notifyDataSetChanged()

                            setEmpty()

                        } catch (e: Exception) {
                            // A parse failure is only printed. The adapter and the empty view keep
                            // their previous state.
                            e.printStackTrace()

                        }
                    }


                    else -> {
                        showErrorCode(analysis.code, analysis.msg)
                    }

                }


            }

            override fun onError(response: Response<String?>?) {
                super.onError(response)
                dismissLoadDialog()
                showToast(response!!.message())
            }


        }
        )
    }


    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when(view.id){
            R.id.back_RL->{
                // back_RL is the only bound id, so every click here closes the activity.
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_consult_list_aty
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter(){
        dataAdapter = object : BaseQuickAdapter<MyConsultListMode.DataBean, BaseViewHolder>(R.layout.item_my_consult_list, dataList) {
            override fun convert(helper: BaseViewHolder, item: MyConsultListMode.DataBean) {


                val questionTv = helper.getView<TextView>(R.id.question_Tv)

                if (!StringTools.isEmpty(item.questionTitle)) {
                    questionTv.text =item.questionTitle
                } else {
                    // Views are recycled, so each else branch overwrites what a previous item left
                    // in the same row.
                    questionTv.text = " "
                }


                //内容
                val itemIntroductionETV  = helper.getView<com.ctetin.expandabletextviewlibrary.ExpandableTextView>(R.id.introduction_ETV)
                if (! StringTools.isEmpty(item.questionContent)) {

                    itemIntroductionETV.setContent(item.questionContent)

                } else {
                    itemIntroductionETV.setContent("")
                }
                //需要图片的集合
                val helpPicRv = helper.getView<RecyclerView>(R.id.img_Rv)

                // A new three-column GridLayoutManager is assigned on every bind of the row.
                helpPicRv.layoutManager = GridLayoutManager(this@MyConsultListAty, 3)

                if(item.imgList != null && item.imgList.size >0){

                    // The grid is shown only for a non-empty imgList. Otherwise it is hidden, so a
                    // recycled row does not keep old images.
                    helpPicRv.visibility = View.VISIBLE

                    //需要图片的适配器
                    val picAdapter = object : BaseQuickAdapter<MyConsultListMode.DataBean. ImgListBean, BaseViewHolder>(R.layout.item_consult_home_img, item.imgList) {
                        override fun convert(helper: BaseViewHolder, pic: MyConsultListMode.DataBean.ImgListBean) {
                            val itemHelpSDV = helper.getView<SimpleDraweeView>(R.id.img_SDV)
                            // An empty previewUrl sets an empty URI. A non-empty one is turned
                            // into a full URL by ConstantTools.getImgUrl.
                            itemHelpSDV.setImageURI( if (!StringTools.isEmpty(pic.previewUrl)) ConstantTools.getImgUrl(pic.previewUrl) else "")

                            val line  = helper.getView<View>(R.id.line_View)
                            // The check uses the consultation's total image count, so every cell
                            // gets the same result. With 3 or 6 images the line is hidden in all
                            // cells; with 4 it is shown in all.
                            if(item.imgList.size % 3 == 0){

                                line.visibility = View.GONE
                            } else {
                                line.visibility = View.VISIBLE

                            }



                            itemHelpSDV.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {

                                    // Every image of this consultation is collected, not just the
                                    // tapped one, so the viewer receives the whole set.
                                    val zoomList: ArrayList<String?> = ArrayList()
                                    for (i in item.imgList.indices) {
                                        val itemGoodsBean = item.imgList[i]
                                        zoomList.add(ConstantTools.getImgUrl(itemGoodsBean.previewUrl))
                                    }

                                    val intent = Intent()
                                    intent.putExtra("ZoomList", zoomList)
                                    // This is the tapped cell's position within the grid. Tapping
                                    // the second image sends 1, which indexes into ZoomList.
                                    intent.putExtra("pos", helper.adapterPosition)
                                    startToAty(LookPicZoomAty::class.java, intent)
                                    //给进入和退出做渐变效果
                                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)

                                }

                            })
                        }
                    }

                    helpPicRv.adapter = picAdapter

                } else {
                    helpPicRv.visibility = View.GONE

                }

                val timeTv = helper.getView<TextView>(R.id.time_Tv)
                if (!StringTools.isEmpty(item.createTime)) {
                    timeTv.text = item.createTime
                } else {
                    timeTv.text = " "
                }


                //回答
                val answerLLT =  helper.getView<LinearLayout>(R.id.answer_LLT)
                val answerTv =  helper.getView<TextView>(R.id.answer_Tv)

                // The answer block is shown only when answerContent is non-empty; otherwise the
                // whole block is hidden.
                if (! StringTools.isEmpty(item.answerContent)) {

                    answerLLT.visibility = View.VISIBLE

                    val content1: String = item.answerContent

                    val builder = SpannableStringBuilder()
                    builder.append("答复：")
                    builder.append(content1)

                    // "答复：" is three characters long, so the span 0..3 colors only that prefix.
                    // The answer text gets the second color from 3 to the end. For an answer of
                    // two characters, the length is 5 and the second span covers 3..5.
                    builder.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_FF3491FA)), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    builder.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_FF333333)), 3, builder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    answerTv.text = builder

                } else {
                    answerLLT.visibility = View.GONE

                }
            }
        }

        dataRv.adapter = dataAdapter
    }

    //结束刷新和加载
    fun finishRefreshLoad() {
        // Passing 0 ends a running load-more or refresh with no delay. Each state is checked
        // before it is finished.
        if (dataSRF.isLoading) {
            dataSRF.finishLoadmore(0)
        }
        if (dataSRF.isRefreshing) {
            dataSRF.finishRefresh(0)
        }
    }

    //处理是否有数据
    private fun setEmpty() {
        // The empty view replaces the list only when page is 1 and no items were loaded. In every
        // other case the list is shown and the empty view is hidden.
        if (page == 1 && dataList.size == 0) {
            dataRv.visibility = View.GONE
            emptyLLT.visibility = View.VISIBLE
        } else {
            dataRv.visibility = View.VISIBLE
            emptyLLT.visibility = View.GONE
        }
    }
}
