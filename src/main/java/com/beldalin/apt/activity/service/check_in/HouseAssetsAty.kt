/*
 * Shows the house assets and house photos handed over by the check-in detail screen. initParams
 * sets up the header and the two grids, then builds the adapters. After that it reads the intent:
 * the meansList JSON string becomes MeansListBean items, and facilityImg becomes a list of photo
 * paths. Each adapter is built over the activity's own list, so filling that list and calling
 * notifyDataSetChanged redraws its grid. Because the data step calls the adapters with !!,
 * initAdapter must run before it.
 */
package com.beldalin.apt.activity.service.check_in

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.beldalin.apt.R
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.base.BaseAty
import com.beldalin.apt.model.service.check_in.CheckInDescModel
import com.beldalin.apt.model.service.check_in.MeansListBean
import com.beldalin.apt.uitls.ToolsUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import org.json.JSONArray
import org.json.JSONObject

/**
 * Description:   房屋资产展示页
 */
class HouseAssetsAty : BaseAty() {

    @BindView(R.id.status_Nav_Bar)
    lateinit var statusNavBar: View

    @BindView(R.id.back_Iv)
    lateinit var backIv: ImageView

    @BindView(R.id.title_Tv)
    lateinit var titleTv: TextView

    @BindView(R.id.assets_Rv)
    lateinit var assetsRv: RecyclerView

    @BindView(R.id.housePic_Rv)
    lateinit var housePicRv: RecyclerView

    @BindView(R.id.houseInfo_Tv)
    lateinit var houseInfoTv: TextView

    /**
     * Backed by assetsList itself, so beans added to that list show up once the adapter is
     * notified.
     */
    private var assetsAdapter: BaseQuickAdapter<*, *>? = null
    var assetsList = ArrayList<MeansListBean>()

    var housePicList = ArrayList<String>()
    var housePicAdapter: BaseQuickAdapter<*, *>? = null

    var getIntent: Intent? = null
    var dateBean: CheckInDescModel.DataBean? = null

    var isWho: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_housing_assets
    }

    override fun initParams() {
        backIv.setBackgroundResource(R.drawable.ic_black_back)

        ToolsUtils.setStatusBar(this, immersionBar, statusNavBar)
        titleTv.text = "房屋资产"

        assetsRv.layoutManager = GridLayoutManager(this, 4)
        housePicRv.layoutManager = GridLayoutManager(this, 3)
        // Must come before the intent is read, because the parsing below dereferences both
        // adapters with !!.
        initAdapter()

        getIntent = intent
        // Without this extra, or with any other isWho value, the page stays with empty grids and
        // no description.
        if (getIntent!!.hasExtra("isWho")) {
            isWho = getIntent!!.getStringExtra("isWho")
            if ("CheckInDescAty" == isWho) {
                //说明从入住信息页来的，需要对页面参数赋值
                dateBean = getIntent!!.getSerializableExtra("dataBean") as CheckInDescModel.DataBean
                //房屋资产
                if (!StringTools.isEmpty(dateBean!!.meansList)) {
                    // A malformed meansList or a non-object element throws, and the catch only
                    // prints the stack trace. That stops parsing and skips the notify call at the
                    // end of the try.
                    try {
                        val meansList = dateBean!!.meansList
                        val jsonArray: JSONArray = JSONArray(meansList)
                        for (i in 0 until jsonArray.length()) {
                            val bean = MeansListBean()
                            val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                            if (jsonObject.has("meansName")) {
                                bean.meansName = jsonObject.getString("meansName")
                            }
                            // only entries that carry a count are listed
                            if (jsonObject.has("count")) {
                                bean.count = jsonObject.getString("count")
                                // url is optional, and a missing one leaves the bean's url unset.
                                // meansName is likewise read only when present.
                                if (jsonObject.has("url")) {
                                    bean.url = jsonObject.getString("url")
                                }
                                assetsList.add(bean)
                            }
                        }
                        assetsAdapter!!.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                //房屋照片
                if (!StringTools.isEmpty(dateBean!!.facilityImg)) {
                    val picStr = dateBean!!.facilityImg
                    // Example: "a.jpg,b.jpg" gives two entries. "a.jpg," gives "a.jpg" plus an
                    // empty string, which convert turns into a null image URI.
                    if (picStr!!.contains(",")) {
                        val picArr = picStr.split(",")
                        for (i in picArr.indices) {
                            housePicList.add(picArr[i])
                        }
                    } else {
                        // A value with no comma is added whole as the single photo.
                        housePicList.add(dateBean!!.facilityImg.toString())
                    }
                }
                // Runs even when facilityImg is empty, so the photo grid simply refreshes with no
                // items.
                housePicAdapter!!.notifyDataSetChanged()
                if (!StringTools.isEmpty(dateBean!!.desc)) {
                    houseInfoTv.text = dateBean!!.desc
                }
            }
        }
    }

    private fun initAdapter() {
        //房屋资产
        assetsAdapter = object : BaseQuickAdapter<MeansListBean, BaseViewHolder>(R.layout.item_house_assets, assetsList) {

            override fun convert(helper: BaseViewHolder, item: MeansListBean) {
                val deviceIv = helper.getView<ImageView>(R.id.device_Iv)
                val options = RequestOptions()
                        .placeholder(R.drawable.ic_default_house_device)
                        .error(R.drawable.ic_default_house_device)
                Glide.with(mContext).asBitmap().load(ConstantTools.getImgUrl(item.url)).apply(options).into(deviceIv)

                //设备名称和个数
                val deviceNameTv = helper.getView<TextView>(R.id.device_Name_Tv)
                var info = ""
                if (!StringTools.isEmpty(item.meansName)) {
                    // Names longer than five characters are cut to five plus "..", so
                    // "Refrigerator" with count 2 shows "Refri..x2". An empty name with count 3
                    // shows just "x3".
                    if (item.meansName!!.length > 5) {
                        info = item.meansName!!.substring(0, 5) + ".."
                    } else {
                        info = item.meansName + ""
                    }
                }
                if (!StringTools.isEmpty(item.count)) {
                    info = info + "x" + item.count
                }
                deviceNameTv.text = info
            }

        }
        assetsRv.adapter = assetsAdapter

        //房屋照片
        housePicAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_house_assets_info_pic, housePicList) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val sdv: SimpleDraweeView = helper.getView(R.id.house_SDV)
                val lineView: View = helper.getView(R.id.line_View)
                // A lone photo always shows its line. Otherwise layoutPosition 0, 3, 6 and so on,
                // the first column of the three-column grid, hides it and the other columns show
                // it.
                if (housePicList.size == 1) {
                    lineView.visibility = View.VISIBLE
                } else {
                    if (helper.layoutPosition % 3 == 0) {
                        lineView.visibility = View.GONE
                    } else {
                        lineView.visibility = View.VISIBLE
                    }
                }
                // An empty path gives a null URI instead of being passed to
                // ConstantTools.getImgUrl.
                sdv.setImageURI(if (!StringTools.isEmpty(item)) ConstantTools.getImgUrl(item) else null)
            }
        }
        housePicRv.adapter = housePicAdapter
    }

    /**
     * Both ids are bound, but only back_RL finishes the activity; a click reported with back_Iv's
     * id falls into the empty else branch.
     */
    @OnClick(R.id.back_Iv, R.id.back_RL)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_RL -> finish()
            else -> {
            }
        }
    }
}
