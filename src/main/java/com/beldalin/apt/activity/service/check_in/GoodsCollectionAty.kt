/*
 * Shows a list of goods, each with a name, a value and a count, together with a project name, an
 * address and a room or house number. The "isWho" intent extra chooses where the data comes from.
 * For "CheckInDescAty", it parses the goodsList JSON string of a passed-in
 * CheckInDescModel.DataBean on the spot. For "ServiceFrg", it requests the data through
 * ApiTools.getUserGoods and parses the response. Both paths append to the shared dataList, which
 * the adapter holds, then call notifyDataSetChanged and toggle the content view, the empty-state
 * layout and the goods card.
 */
package com.beldalin.apt.activity.service.check_in

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.beldalin.apt.R
import com.beldalin.apt.api.ApiTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.constant.HttpCodeUtils
import com.beldalin.apt.model.service.check_in.CheckInDescModel
import com.beldalin.apt.model.service.check_in.GoodsListBean
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.ShadowLayout
import org.json.JSONArray
import org.json.JSONObject

/**
 * 物品领用Aty
 */
class GoodsCollectionAty : BaseAty() {

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView
    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View
    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView
    @BindView(R.id.data_Rv)
    lateinit var dataRv: RecyclerView
    @BindView(R.id.empty_Iv)
    lateinit var emptyIv: ImageView
    @BindView(R.id.empty_Tv)
    lateinit var emptyTv: TextView
    @BindView(R.id.content_NSV)
    lateinit var contentNSV: NestedScrollView
    @BindView(R.id.empty_LLT)
    lateinit var emptyLLT: LinearLayout
    @BindView(R.id.goods_SLT)
    lateinit var goodsSLT: ShadowLayout
    @BindView(R.id.villageName_Tv)
    lateinit var villageNameTv: TextView
    @BindView(R.id.address_Tv)
    lateinit var addressTv: TextView
    @BindView(R.id.houseNumber_Tv)
    lateinit var houseNumberTv: TextView

    /**
     * Value of the "isWho" extra; only "CheckInDescAty" and "ServiceFrg" trigger loading, and any
     * other value leaves the layout as inflated.
     */
    var isWho: String? = null
    /**
     * Backing list handed to dataAdapter by reference, so adding here and then notifying the
     * adapter is how rows appear; both loading paths only append to it.
     */
    var dataList = ArrayList<GoodsListBean>()
    /**
     * Record passed in by the check-in description screen; it is set only on the "CheckInDescAty"
     * path.
     */
    var dateBean: CheckInDescModel.DataBean? = null
    /**
     * Null until initAdapter runs, which is why initParams must create it before getGoodsList
     * reaches its notifyDataSetChanged calls.
     */
    var dataAdapter: BaseQuickAdapter<GoodsListBean, BaseViewHolder>? = null
    /**
     * Holds the activity's intent once getGoodsList starts; the later extra reads in that method
     * go through it.
     */
    var getIntent: Intent? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_goods_collection
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)
        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "物品领用"

        dataRv.layoutManager = LinearLayoutManager(this)
        emptyIv.setBackgroundResource(R.drawable.ic_no_data)
        emptyTv.text = "暂无数据"


        // The adapter must exist before loading, because both loading paths dereference
        // dataAdapter with !! to notify it.
        initAdapter()
        getGoodsList()
    }


    /**
     * 初始化Rv
     */
    private fun initAdapter() {
        // Binds each GoodsListBean row and reads dataList directly to decide the divider.
        dataAdapter = object : BaseQuickAdapter<GoodsListBean, BaseViewHolder>(R.layout.item_goods_collection, dataList) {
            override fun convert(helper: BaseViewHolder, item: GoodsListBean) {
                val lineView = helper.getView<View>(R.id.line_View)
                // The divider is hidden on the last row and shown on the others; with 3 items,
                // positions 0 and 1 show it and position 2 hides it, and a one-row list hides it
                // because position 0 is also the last.
                if (dataList.size == 1) {
                    lineView.visibility = View.GONE
                } else {
                    if (helper.layoutPosition == itemCount - 1) {
                        lineView.visibility = View.GONE
                    } else {
                        lineView.visibility = View.VISIBLE
                    }
                }

                val nameTv = helper.getView<TextView>(R.id.name_Tv)
                // An empty field leaves the view's existing text in place instead of clearing it;
                // the same applies to price and count below.
                if (!StringTools.isEmpty(item.goodsName)) {
                    nameTv.text = item.goodsName
                }

                val priceTv = helper.getView<TextView>(R.id.price_Tv)
                if (!StringTools.isEmpty(item.goodsValue)) {
                    // For example, a goodsValue of "25" shows as "25元" and a goodsNum of "2" shows
                    // as "x2".
                    priceTv.text = item.goodsValue + "元"
                }

                val numTv = helper.getView<TextView>(R.id.num_Tv)
                if (!StringTools.isEmpty(item.goodsNum)) {
                    numTv.text = "x" + item.goodsNum
                }

            }
        }

        dataRv.adapter = dataAdapter
    }


    /**
     * 获取信息
     */
    private fun getGoodsList() {
        getIntent = intent
        // Without an "isWho" extra nothing is loaded and no visibility is changed.
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("CheckInDescAty" == isWho) {
                // On the local path the content view is shown even when no goods parse; an empty
                // list only hides the goods card further down.
                contentNSV.visibility = View.VISIBLE
                emptyLLT.visibility = View.GONE
                // Precondition: the "dataBean" extra must hold a CheckInDescModel.DataBean, since
                // the result is cast and then dereferenced without a null check.
                dateBean = getIntent!!.getSerializableExtra("dataBean") as CheckInDescModel.DataBean
                if (!StringTools.isEmpty(dateBean!!.goodsList)) {
                    try {
                        // goodsList is expected to be a JSON array of objects; a missing
                        // goodsName, goodsNum or goodsValue key leaves that bean field unset.
                        val jsonArray = JSONArray(dateBean!!.goodsList)
                        val length = jsonArray.length()
                        for (i in 0 until length) {
                            val goodsListBean = GoodsListBean()
                            val jsonObject = jsonArray.getJSONObject(i)

                            if (jsonObject.has("goodsName")) {
                                goodsListBean.goodsName = jsonObject.getString("goodsName")
                            }

                            if (jsonObject.has("goodsNum")) {
                                goodsListBean.goodsNum = jsonObject.getString("goodsNum")
                            }

                            if (jsonObject.has("goodsValue")) {
                                goodsListBean.goodsValue = jsonObject.getString("goodsValue")
                            }

                            dataList.add(goodsListBean)
                        }

                        dataAdapter!!.notifyDataSetChanged()
                    } catch (e: Exception) {
                        // A malformed entry ends parsing at that point; beans added before it
                        // remain in dataList.
                        e.printStackTrace()
                    }
                }

                // The goods card is shown only when at least one entry was added.
                if (dataList.size > 0) {
                    goodsSLT.visibility = View.VISIBLE
                } else {
                    goodsSLT.visibility = View.GONE
                }

                if (!StringTools.isEmpty(dateBean!!.projectName)) {
                    villageNameTv.text = dateBean!!.projectName
                }

                // The address comes from its own "address" extra, not from dataBean.
                if (!StringTools.isEmpty(getIntent!!.getStringExtra("address"))) {
                    addressTv.text = getIntent!!.getStringExtra("address")
                }

                if (!StringTools.isEmpty(dateBean!!.roomNumber)) {
                    houseNumberTv.text = dateBean!!.roomNumber
                }
            } else if ("ServiceFrg" == isWho) {
                // The server path fills the same views and list asynchronously.
                getUserGoodsList()
            }
        }


    }


    /**
     * 获取用户物品
     */
    private fun getUserGoodsList() {
        // The loading dialog is dismissed in both onSuccess and onError.
        showLoadDialog()
        ApiTools.getUserGoods(this,
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        dismissLoadDialog()
                        val body = response.body()
                        // HttpCodeUtils.analysis supplies isJson, code and msg; a body that is not
                        // JSON only shows msg as a toast and stops here.
                        val bean = HttpCodeUtils.analysis(body)
                        val isJson = bean.isJson
                        if (!isJson) {
                            showToast(bean.msg)
                            return
                        }

                        try {
                            // Only the code "00000000" takes the success branch; every other code
                            // goes to showErrorCode and leaves the layout unchanged.
                            if (bean.code == "00000000") {
                                val jsonObject = JSONObject(body)
                                if (jsonObject.has("data")) {

                                    // "data" is read as a string and parsed as an object; a
                                    // missing key or an object with no keys both lead to the empty
                                    // state.
                                    val objData = JSONObject(jsonObject.getString("data"))
                                    if (objData.length() > 0) {
                                        contentNSV.visibility = View.VISIBLE
                                        emptyLLT.visibility = View.GONE

                                        // The server reports the room as "houseNumber" and puts
                                        // the address in the payload, where the local path uses
                                        // roomNumber and an intent extra.
                                        if (objData.has("projectName")) {
                                            villageNameTv.text = objData.getString("projectName")
                                        }
                                        if (objData.has("address")) {
                                            addressTv.text = objData.getString("address")
                                        }
                                        if (objData.has("houseNumber")) {
                                            houseNumberTv.text = objData.getString("houseNumber")
                                        }

                                        if (objData.has("appGoodsVOList")) {
                                            // appGoodsVOList is parsed with the same per-key rules
                                            // as the local goodsList array.
                                            val jsonArray = JSONArray(objData.getString("appGoodsVOList"))
                                            val length = jsonArray.length()
                                            for (i in 0 until length) {
                                                val goodsListBean = GoodsListBean()
                                                val jsonObject1 = jsonArray.getJSONObject(i)
                                                if (jsonObject1.has("goodsName")) {
                                                    goodsListBean.goodsName = jsonObject1.getString("goodsName")
                                                }
                                                if (jsonObject1.has("goodsNum")) {
                                                    goodsListBean.goodsNum = jsonObject1.getString("goodsNum")
                                                }
                                                if (jsonObject1.has("goodsValue")) {
                                                    goodsListBean.goodsValue = jsonObject1.getString("goodsValue")
                                                }

                                                dataList.add(goodsListBean)
                                            }
                                        }

                                        // A non-empty response with no goods still shows the
                                        // content view; only the goods card is hidden.
                                        if (dataList.size > 0) {
                                            goodsSLT.visibility = View.VISIBLE
                                        } else {
                                            goodsSLT.visibility = View.GONE
                                        }


                                        // Notifies only after all entries are appended, so the
                                        // adapter sees the complete list at once.
                                        dataAdapter!!.notifyDataSetChanged()
                                    } else {
                                        contentNSV.visibility = View.GONE
                                        emptyLLT.visibility = View.VISIBLE
                                    }
                                } else {
                                    contentNSV.visibility = View.GONE
                                    emptyLLT.visibility = View.VISIBLE
                                }
                            } else {
                                showErrorCode(bean.code, bean.msg)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            // On a parse failure, any goods appended before it are still shown
                            // with the card visible; with none, the empty state is shown instead.
                            if (dataList.size > 0) {
                                contentNSV.visibility = View.VISIBLE
                                emptyLLT.visibility = View.GONE
                                goodsSLT.visibility = View.VISIBLE
                                dataAdapter!!.notifyDataSetChanged()
                            } else {
                                contentNSV.visibility = View.GONE
                                emptyLLT.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun onError(response: Response<String>) {
                        // The dialog is dismissed and the response message is toasted; the layout
                        // is not touched, so it keeps its inflated visibility.
                        super.onError(response)
                        dismissLoadDialog()
                        showToast(response.message())
                    }
                })
    }


    /**
     * Bound to the back container rather than the back icon; a click closes the screen.
     */
    @OnClick(R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
        }
    }
}
