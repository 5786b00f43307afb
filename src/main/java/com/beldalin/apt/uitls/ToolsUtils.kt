/*
 * Collects stateless helpers in one companion object: unit conversion, colours and status-bar
 * sizing, image and resource URIs, package-install checks, fixed menu lists, saving the user
 * profile to preferences, dialogs that open application screens, and hand-offs to a map app,
 * WeChat mini programs and the system APK installer. The functions keep no fields, so each call
 * depends only on its arguments and the Context passed in. A few call each other: skipWeChatMini
 * and goWxChatPay go through skipWeiXinMiNi or isWXInstalled, getAppVersionName relies on
 * getPackageInfo, and getClickableHtml delegates span rewriting to setLinkClickable. The
 * status-bar helpers cast their Context to Activity, so they work only when given an Activity.
 */
package com.beldalin.apt.uitls

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.coorchice.library.SuperTextView
import com.gyf.immersionbar.ImmersionBar
import com.beldalin.apt.R
import com.beldalin.apt.api.ConstantTools
import com.beldalin.apt.api.ThirdSDKConstants
import com.beldalin.apt.model.ServiceIconModel
import com.beldalin.apt.model.TrafficModel
import com.beldalin.apt.model.dictionary.DictItemsBean
import com.beldalin.apt.model.login.UserInfoModel
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.RoundedCornersTransform
import com.beldalin.apt.widget.dialog.AlertDialogUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yanzhenjie.alertdialog.AlertDialog

import com.beldalin.apt.activity.web.WebFactoryAty
import com.beldalin.apt.activity.home.move_into.MoveIntoFirstAty
import com.beldalin.apt.activity.home.rental_subsidy.RentalSubsidyFirstAty

import java.io.File

/**
 * 类描述：项目一些；公共的方法；
 */
class ToolsUtils {

    /**
     * Everything is declared here so callers use ToolsUtils.name() without an instance; no shared
     * state means calls can run in any order.
     */
    companion object {

        /**
         * ContextCompat picks the theme-aware colour lookup on newer platforms and the older one
         * otherwise; a null context throws at the !! before any lookup.
         */
        fun getColor(mContext: Context?, color: Int): Int {
            return ContextCompat.getColor(mContext!!, color)
        }

        /**
         * scaledDensity includes the user's font-size setting, so the result grows with it; adding
         * 0.5 before truncating rounds to nearest, e.g. 14sp at 2.75 gives 38.5 + 0.5 = 39.0, so
         * 39px.
         */
        fun sp2px(context: Context, spValue: Float): Int {
            val fontScale = context.resources.displayMetrics.scaledDensity
            return (spValue * fontScale + 0.5f).toInt()
        }

        /**
         * Uses density, which ignores the font-size setting; e.g. 10dp at 2.625 gives 26.25 + 0.5
         * = 26.75, truncated to 26px.
         */
        fun dip2pxInt(context: Context, dipValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            return (dipValue * scale + 0.5f).toInt()
        }

        /**
         * 设置状态栏高度
         */
        fun setStatusBar(mContext: Context?, mImmersionBar: ImmersionBar?, statusBar: View) {
            // Sizes a placeholder view to the real status-bar height so content below it is not
            // drawn under the bar; the context must be an Activity, otherwise the cast throws
            // ClassCastException.
            val lp = statusBar.layoutParams
            lp.height = ImmersionBar.getStatusBarHeight((mContext as Activity?)!!) // 获取状态栏的高度
            // Assigning layoutParams back is what requests a new layout; changing lp.height alone
            // would not redraw the view at the new height.
            statusBar.layoutParams = lp
        }

        /**
         * 获取状态栏高度
         */
        fun getStatusBar(mContext: Context): Int {
            // Throws ClassCastException if the context is not an Activity.
            return ImmersionBar.getStatusBarHeight(mContext as Activity) // 获取状态栏的高度
        }

        /**
         * Same lookup as getColor, including the exception on a null context.
         */
        fun getToolsColor(mContext: Context?, color: Int): Int {
            return ContextCompat.getColor(mContext!!, color)
        }

        /**
         * @param priceTv
         * @param price
         * @param minSize
         * @param maxSize
         */
        fun setPrice(priceTv: TextView, price: String, minSize: Int, maxSize: Int) {
            // Produces "<price>元/月" with the number at maxSize and the suffix at minSize, both in
            // dp because the second AbsoluteSizeSpan argument is true; e.g. price "3500" gets
            // maxSize over 0..4 and minSize over 4..7.
            val builder = SpannableStringBuilder()
            builder.append(price)
            builder.append("元/月")
            // INCLUSIVE_EXCLUSIVE means text inserted at the start of a range takes that range's
            // size, and text inserted at its end does not.
            builder.setSpan(AbsoluteSizeSpan(maxSize, true), 0, price.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(
                AbsoluteSizeSpan(minSize, true),
                price.length,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            priceTv.text = builder
        }

        /**
         * The corner radius is given in dp and converted by DensityUtils; the same drawable serves
         * as placeholder while loading and as the image on failure, and all four corners are
         * rounded.
         */
        fun loadImg(mContext: Context, imgUrl: String, imageView: ImageView, round: Int, drawableId: Int) {


            //设置图片圆角角度
            val roundedCorners = RoundedCornersTransform(mContext, DensityUtils.dp2px(round))
            //设置圆角的四个角都生效
            roundedCorners.setNeedCorner(true, true, true, true)
            val options = RequestOptions()
                .placeholder(drawableId).error(drawableId)
                .transform(roundedCorners)

            // Glide ties the request to the lifecycle of the given context, and asBitmap decodes
            // the result to a bitmap before the rounded-corner transform is applied.
            Glide.with(mContext)
                .asBitmap()
                .load(imgUrl)
                .apply(options)
                .into(imageView)
        }

        /**
         * 百度跳转
         *
         * @param context
         * @param latLng
         * @param address
         */
        fun goBdMap(context: Context, latLng: LatLng, address: String) {
            try {
                // 百度
                val intent = Intent.getIntent(
                    "intent://map/direction?" +
                            "destination=latlng:${latLng.latitude},${latLng.longitude}|name:$address&mode=driving&" +
                            "region=" +
                            "&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"
                )
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 是否安装微信
         *
         * @param context
         * @return
         */
        fun isInStalledWeChat(context: Context): Boolean {
            // Scans every installed package linearly for the WeChat package name; flag 0 asks for
            // no extra package details. On newer Android versions the list only contains packages
            // the app's manifest makes visible.
            val packageInfoList = context.packageManager.getInstalledPackages(0)
            if (packageInfoList != null) {
                for (i in packageInfoList.indices) {
                    if (packageInfoList[i].packageName == "com.tencent.mm") {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * 是否安装QQ
         *
         * @param context
         * @return
         */
        fun isInStalledQQ(context: Context): Boolean {
            // Same linear scan as above, matching the package com.tencent.mobileqq.
            val packageInfoList = context.packageManager.getInstalledPackages(0)
            if (packageInfoList != null) {
                for (i in packageInfoList.indices) {
                    if (packageInfoList[i].packageName == "com.tencent.mobileqq") {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * 加载本地图片
         *
         * @param context
         * @param id
         * @return
         */
        fun loadResPicStr(context: Context, id: Int): String {
            // 这里是项目的包名
            val uri = Uri.parse("res://" + context.packageName + "/" + id)
            return uri.toString()
        }

        fun getResourcesUri(mContext: Context?, id: Int): String {
            val r: Resources = mContext!!.resources
            val uri: String = (ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + r.getResourcePackageName(id)
                    + "/" + r.getResourceTypeName(id)
                    + "/" + r.getResourceEntryName(id))
            return uri
        }

        fun getImgUri(path: String?): Uri {
            return Uri.fromFile(File(path))
        }

        /**
         * The loop index picks the entry in the when, so list order is the order of k: seven
         * entries, indices 0 to 6. If the range is widened without a matching branch, an extra
         * ServiceIconModel with default fields is added.
         */
        fun getTalentApartment(): List<ServiceIconModel> {
            val list: MutableList<ServiceIconModel> = arrayListOf()
            for (k in 0..6) {
                var model: ServiceIconModel = ServiceIconModel()
                when (k) {
                    0 -> {
                        model.type = "zgzc"
                        model.drawableId = R.drawable.ic_service_talent_zc
                        model.name = "资格自测"
                    }
                    1 -> {
                        model.type = "yykf"
                        model.drawableId = R.drawable.ic_service_talent_kf
                        model.name = "预约看房"
                    }
                    2 -> {
                        model.type = "rzsq"
                        model.drawableId = R.drawable.ic_service_talent_rz
                        model.name = "公寓申请"
                    }
                    3 -> {
                        model.type = "gysqjd"
                        model.drawableId = R.drawable.ic_service_talent_jd
                        model.name = "公寓申请进度"
                    }
                    4 -> {
                        model.type = "gjjzf"
                        model.drawableId = R.drawable.ic_service_talent_gjj
                        model.name = "公积金租房"
                    }
                    5 -> {
                        model.type = "zczy"
                        model.drawableId = R.drawable.ic_service_talent_zczy
                        model.name = "政策指引"
                    }
                    6 -> {
                        model.type = "sqzn"
                        model.drawableId = R.drawable.ic_service_talent_sqzn
                        model.name = "申请指南"
                    }
                }
                list.add(model)
            }
            return list
        }

        /**
         * Three entries, indices 0 to 2, built the same way as getTalentApartment.
         */
        fun getRentalSubsidy(): List<ServiceIconModel> {
            val list: MutableList<ServiceIconModel> = arrayListOf()
            for (k in 0..2) {
                var model: ServiceIconModel = ServiceIconModel()
                when (k) {
                    0 -> {
                        model.type = "rcbtsq"
                        model.drawableId = R.drawable.ic_service_rental_subsidy_sq
                        model.name = "租房补贴申请"
                    }
                    1 -> {
                        model.type = "btsqjd"
                        model.drawableId = R.drawable.ic_service_rental_subsidy_jd
                        model.name = "补贴申请进度"
                    }
                    2 -> {
                        model.type = "btsl"
                        model.drawableId = R.drawable.ic_service_rental_subsidy_sl
                        model.name = "补贴申领"
                    }
                }
                list.add(model)
            }
            return list
        }

        /**
         * Seven entries, indices 0 to 6; the type string is the key each entry carries, and name
         * is the label shown.
         */
        fun getHouseService(): List<ServiceIconModel> {
            val list: MutableList<ServiceIconModel> = arrayListOf()
            for (k in 0..6) {
                var model: ServiceIconModel = ServiceIconModel()
                when (k) {
                    0 -> {
                        model.type = "rzdj"
                        model.drawableId = R.drawable.ic_service_hosue_rzdj
                        model.name = "入住登记"
                    }
                    1 -> {
                        model.type = "wply"
                        model.drawableId = R.drawable.ic_service_hosue_wpsl
                        model.name = "物品领用"
                    }
                    2 -> {
                        model.type = "tzrdj"
                        model.drawableId = R.drawable.ic_service_hosue_tzrdj
                        model.name = "同住人登记"
                    }
                    3 -> {
                        model.type = "bxsq"
                        model.drawableId = R.drawable.ic_service_hosue_bxsq
                        model.name = "报修申请"
                    }
                    4 -> {
                        model.type = "tzsq"
                        model.drawableId = R.drawable.ic_service_hosue_tzsq
                        model.name = "退租申请"
                    }
                    5 -> {
                        model.type = "hfsq"
                        model.drawableId = R.drawable.ic_service_hosue_hfsq
                        model.name = "换房申请"
                    }
                    6 -> {
                        model.type = "fwxz"
                        model.drawableId = R.drawable.ic_service_hosue_hwxz
                        model.name = "房屋续租"
                    }
                }
                list.add(model)
            }
            return list
        }

        /**
         * Five entries, indices 0 to 4.
         */
        fun getLifeService(): List<ServiceIconModel> {
            val list: MutableList<ServiceIconModel> = arrayListOf()
            for (k in 0..4) {
                var model: ServiceIconModel = ServiceIconModel()
                when (k) {
                    0 -> {
                        model.type = "shjf"
                        model.drawableId = R.drawable.ic_service_life_shjf
                        model.name = "生活缴费"
                    }
                    1 -> {
                        model.type = "lxfw"
                        model.drawableId = R.drawable.ic_service_life_lxfw
                        model.name = "礼享服务"
                    }
                    2 -> {
                        model.type = "zsyh"
                        model.drawableId = R.drawable.ic_service_life_zsyh
                        model.name = "掌上银行"
                    }
                    3 -> {
                        model.type = "jydk"
                        model.drawableId = R.drawable.ic_service_life_jydk
                        model.name = "经营贷款"
                    }
                    4 -> {
                        model.type = "dksq"
                        model.drawableId = R.drawable.ic_service_life_dksq
                        model.name = "贷款申请"
                    }
                }
                list.add(model)
            }
            return list
        }

        /**
         * 最近使用
         *
         * @return
         */
        fun getUsedServiceList(): List<ServiceIconModel> {
            // Returns a new empty list on every call; nothing is stored or read.
            return arrayListOf()
        }

        /**
         * Four categories; nameTag can differ from the display name (e.g. "交通" is paired with
         * "交通设施"), and mapZoom gives the zoom level used for each category, from 14.5 to 15.0.
         */
        fun getTrafficList(): List<TrafficModel> {
            val list: MutableList<TrafficModel> = arrayListOf()
            for (k in 0..3) {
                var model: TrafficModel = TrafficModel()
                when (k) {
                    0 -> {
                        model.name = "交通"
                        model.nameTag = "交通设施"
                        model.mapZoom = 14.5f
                    }
                    1 -> {
                        model.name = "购物"
                        model.nameTag = "购物"
                        model.mapZoom = 14.5f
                    }
                    2 -> {
                        model.name = "医疗"
                        model.nameTag = "医疗"
                        model.mapZoom = 15.0f
                    }
                    3 -> {
                        model.name = "教育"
                        model.nameTag = "教育培训"
                        model.mapZoom = 14.7f
                    }
                }
                list.add(model)
            }
            return list
        }

        /**
         * General form of the WeChat and QQ checks: true as soon as any visible package has
         * exactly this name.
         */
        fun isInstallApp(context: Context, packageName: String): Boolean {
            val packageInfoList = context.packageManager.getInstalledPackages(0)
            if (packageInfoList != null) {
                for (i in packageInfoList.indices) {
                    if (packageInfoList[i].packageName == packageName) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * 查找字典对应项
         *
         * @param dictValue
         * @param dictItems
         * @return
         */
        fun searchByDic(dictValue: String?, dictItems: ArrayList<DictItemsBean>): DictItemsBean? {
            // Each item is checked on both dictValue and dictName before moving to the next, so
            // the earliest item matching either field wins. A null dictValue matches an item whose
            // field is null, and an empty list returns null.
            for (i in dictItems.indices) {
                if (dictValue == dictItems[i].dictValue) {
                    return dictItems[i]
                }
                if (dictValue == dictItems[i].dictName) {
                    return dictItems[i]
                }
            }
            return null
        }

        /**
         * 记录用户信息
         *
         * @param content
         * @param parent
         */
        fun getUserInfoModel(content: Context, parent: UserInfoModel.DataBean) {

            // Non-empty fields overwrite their key in the "easyLiveFile" preferences; empty fields
            // skip the write, so a value saved for an earlier user stays in place.
            if (!StringTools.isEmpty(parent.name)) {
                PreferenceUtils.write(content, "easyLiveFile", "userName", parent.name)
            }
            if (!StringTools.isEmpty(parent.certificateType)) {
                PreferenceUtils.write(content, "easyLiveFile", "idCardType", parent.certificateType)
            }

            if (!StringTools.isEmpty(parent.certificateId)) {
                PreferenceUtils.write(content, "easyLiveFile", "idCard", parent.certificateId)
            }

            // Unlike the other keys, this one is always written: the status is kept only when it
            // equals "YSM", and any other value, or none, clears it to "".
            if (StringTools.isEmpty(parent.status) || "YSM" != parent.status) {
                PreferenceUtils.write(content, "easyLiveFile", "realNameStatus", "")
            } else {
                PreferenceUtils.write(content, "easyLiveFile", "realNameStatus", parent.status)
            }

            // Same rule as realNameStatus: faceStatus is stored only when it equals "YSM",
            // otherwise it is written as "".
            if (StringTools.isEmpty(parent.faceStatus) || "YSM" != parent.faceStatus) {
                PreferenceUtils.write(content, "easyLiveFile", "faceStatus", "")
            } else {
                PreferenceUtils.write(content, "easyLiveFile", "faceStatus", parent.faceStatus)
            }

            if (!StringTools.isEmpty(parent.nickName)) {
                PreferenceUtils.write(content, "easyLiveFile", "nickName", parent.nickName)
            }
            // The stored headImgUrl is the result of ConstantTools.getImgUrl, not the raw iconUrl.
            if (!StringTools.isEmpty(parent.iconUrl)) {
                // 获取头像地址
                val imgUrl = ConstantTools.getImgUrl(parent.iconUrl)

                PreferenceUtils.write(content, "easyLiveFile", "headImgUrl", imgUrl)
            }
            if (!StringTools.isEmpty(parent.gender)) {
                PreferenceUtils.write(content, "easyLiveFile", "gender", parent.gender)
            }
            if (!StringTools.isEmpty(parent.birthday)) {
                PreferenceUtils.write(content, "easyLiveFile", "birthDay", parent.birthday)
            }
            if (!StringTools.isEmpty(parent.telephone)) {
                PreferenceUtils.write(content, "easyLiveFile", "mobile", parent.telephone)
            }
            // Checking enterpriseVO for null first keeps the enterpriseName access from throwing
            // when no enterprise is attached.
            if (parent.enterpriseVO != null && !StringTools.isEmpty(parent.enterpriseVO.enterpriseName)) {
                PreferenceUtils.write(
                    content,
                    "easyLiveFile",
                    "unitMSG",
                    parent.enterpriseVO.enterpriseName
                )
            }
        }

        /**
         * 获取版本号
         */
        fun getAppVersionName(context: Context?): String? {
            // getPackageInfo returns null when the lookup fails, and the !! then throws
            // NullPointerException; a null context throws earlier at the first !!.
            val packageInfo = getPackageInfo(context!!)
            return packageInfo!!.versionName
        }

        /**
         * @Description: 获取手机包信息
         */
        private fun getPackageInfo(context: Context): PackageInfo? {
            var packageInfo: PackageInfo? = null
            try {
                // Looks up this app's own package; only versionName is read from the result.
                // NameNotFoundException is caught and printed, leaving null.
                packageInfo =
                    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return packageInfo
        }

        /**
         * 是否安装微信 false 则未安装
         *
         * @param context
         * @return
         */
        fun isWXInstalled(context: Context): Boolean {
            // Same scan as isInStalledWeChat; the mini-program helpers below use this one to
            // decide between launching and showing a toast.
            val packageInfoList: List<PackageInfo> = context.packageManager.getInstalledPackages(0)
            if (packageInfoList != null) {
                for (i in packageInfoList.indices) {
                    if (packageInfoList[i].packageName == "com.tencent.mm") {
                        return true
                    }
                }
            }
            return false
        }


        /**
         * 隐藏软键盘
         */
        fun hideSoftKeyboard(editText: EditText?, context: Context?) {
            // Returns quietly when either argument is null, so callers may pass views that are not
            // yet bound.
            if (editText == null || context == null) {
                return
            }
            // hideSoftInputFromWindow uses the EditText's window token; if the view is not
            // attached, the token is null and no keyboard is hidden.
            val im = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            (im as InputMethodManager).hideSoftInputFromWindow(editText.windowToken, 0)
        }


        /**
         * 人才公寓申请
         *
         * @param mContext
         */
        fun moveUserApply(mContext: Context, applyId: String?) {
            // Shows pop_apply_data_layout with the move-in tip; confirming dismisses the dialog
            // and opens MoveIntoFirstAty with "applyId" (which may be null). Because the dialog is
            // cancelable, back or an outside tap closes it without navigating.
            var alertDialog: AlertDialog? = null
            val builder: AlertDialog.Builder? = AlertDialog.newBuilder(mContext)
            val view: View = LayoutInflater.from(mContext).inflate(R.layout.pop_apply_data_layout, null)
            val msgTv = view.findViewById(R.id.msg_Tv) as TextView
            builder!!.setView(view)
            builder.setCancelable(true)
            alertDialog = builder.create()
            // Both !! assume the builder produced a dialog with a window; the window is needed to
            // set the animation and background before show.
            val window = alertDialog!!.getWindow()!!

            window.setWindowAnimations(R.style.MyStyle)
            // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
            // is visible instead of the default dialog frame.
            window.setBackgroundDrawable(ColorDrawable(0))
            val sureSTV = view.findViewById<SuperTextView>(R.id.sure_STV)
            msgTv.setText(mContext.getResources().getString(R.string.string_apply_move_tip))
            sureSTV.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The dialog is dismissed before the new activity starts, so it is not left
                    // attached when the user returns.
                    alertDialog!!.dismiss()
                    val intent: Intent = Intent()
                    intent.setClass(mContext, MoveIntoFirstAty::class.java)
                    intent.putExtra("applyId", applyId)
                    mContext.startActivity(intent)
                }
            })
            alertDialog.show()
        }

        /**
         * 补贴申请
         *
         * @param mContext
         */
        fun subsidyUserApply(mContext: Context, applyId: String?) {
            // Same dialog as moveUserApply but with the subsidy tip text, and confirmation opens
            // RentalSubsidyFirstAty with the same "applyId" extra.
            var alertDialog: AlertDialog? = null
            val builder: AlertDialog.Builder? = AlertDialog.newBuilder(mContext)
            val view: View = LayoutInflater.from(mContext).inflate(R.layout.pop_apply_data_layout, null)
            val msgTv = view.findViewById(R.id.msg_Tv) as TextView
            builder!!.setView(view)
            builder.setCancelable(true)
            alertDialog = builder.create()
            val window = alertDialog!!.getWindow()!!

            window.setWindowAnimations(R.style.MyStyle)
            window.setBackgroundDrawable(ColorDrawable(0))
            val sureSTV = view.findViewById<SuperTextView>(R.id.sure_STV)
            msgTv.setText(mContext.getResources().getString(R.string.string_apply_subsidy_tip))
            sureSTV.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    alertDialog!!.dismiss()
                    val intent: Intent = Intent()
                    intent.setClass(mContext, RentalSubsidyFirstAty::class.java)
                    intent.putExtra("applyId", applyId)
                    mContext.startActivity(intent)
                }
            })
            alertDialog.show()
        }

        /**
         * 转换为文件管理中显示的路径
         *
         * @param filePath
         * @return
         */
        fun getFilePathTools(filePath: String): String {
            // When external storage is mounted and the path is longer than the storage root, the
            // root is replaced by the label "文件管理/我的手机", e.g. root "/storage/emulated/0" turns
            // ".../Download/a.pdf" into "文件管理/我的手机/Download/a.pdf". Unmounted storage, or a path
            // no longer than the root, returns the input unchanged.
            var mFilePath: String = filePath
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val sdRootPath: String = Environment.getExternalStorageDirectory().toString()
                if (mFilePath.length > sdRootPath.length) {
                    if (mFilePath.contains(sdRootPath)) {
                        mFilePath = mFilePath.replace(sdRootPath, "文件管理/我的手机")
                    } else {
                        mFilePath = sdRootPath
                    }
                }
            }
            return mFilePath
        }

        /**
         * 跳转微信小程序
         */
        fun skipWeiXinMiNi(mContext: Context, gh_id: String, path: String) {
            // Sends a launch request to the released version of the mini program whose original id
            // is gh_id; path selects the page inside it. This helper creates the API object with
            // APP_ID but does not call registerApp before sendReq.
            if (isWXInstalled(mContext)) {
                //获取IWXAPI实例
                val iwxapi: IWXAPI =
                    WXAPIFactory.createWXAPI(mContext, ThirdSDKConstants.APP_ID)

                val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                req.userName = gh_id
                req.path = path
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                iwxapi.sendReq(req)
            } else {
                // Runs only when the WeChat package is not visible; nothing is sent in that case.
                ToastTools.showToast(mContext, "请安装微信客户端", Toast.LENGTH_SHORT)
            }
        }

        /**
         * 跳到小程序
         *
         * @param mContext
         * @param map
         */
        fun goWxChatPay(mContext: Context, map: Map<String, Any?>) {
            // Registers APP_ID, then opens the configured mini program at "pages/index/index?"
            // followed by the query string MapTools.buildParam builds from map. The same install
            // check and toast fallback apply as in skipWeiXinMiNi.
            if (isWXInstalled(mContext)) {
                val iwxapi: IWXAPI =
                    WXAPIFactory.createWXAPI(mContext, ThirdSDKConstants.APP_ID)
                iwxapi.registerApp(ThirdSDKConstants.APP_ID)
                val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                val extData = req.extData
                req.userName = ThirdSDKConstants.wxUserName
                req.path = "pages/index/index?" + MapTools.buildParam(map)
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                iwxapi.sendReq(req)
            } else {
                ToastTools.showToast(mContext, "请安装微信客户端!", Toast.LENGTH_SHORT)
            }
        }

        /**
         * 公寓申请；判是否符合申请
         */
        fun isCanApply(mContext: Context) {

            // Only informs the user: the positive button's listener does nothing itself, so
            // whether the dialog closes depends on AlertDialogUtils.
            val utils: AlertDialogUtils = AlertDialogUtils(mContext).builder()
            utils.setTitle("温馨提示")
            utils.setMsg("此人才公寓面向特定单位，请咨询所在区域人才公寓服务热线（详见www.talent-housing.example)")
            utils.setPositiveButton("确定", object : View.OnClickListener {
                override fun onClick(v: View?) {}
            })
            utils.show()
        }

        /**
         * 初始化百度地图SDK
         */
        fun initBaiDuSDK(mContext: Context) {
            // initialize must run before setCoordType. BD09LL makes the SDK treat the LatLng
            // values it receives as BD09 latitude/longitude. Any exception is printed and
            // swallowed, so the map may stay uninitialised without the caller knowing.
            try {
                SDKInitializer.initialize(mContext)
                // 设置坐标类型为BD09LL
                SDKInitializer.setCoordType(CoordType.BD09LL)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Yields "<start>_<sec>_<userName>_", e.g. "contract", "2" and user name "user" give
         * "contract_2_user_"; an empty startName gives "" whatever secName is.
         */
        fun getFileName(mContext: Context, startName: String, secName: String): String {
            return if (!StringTools.isEmpty(startName)) "${startName}_${secName}_${PreferenceUtils.getUserName(
                mContext
            )}_" else ""
        }

        /**
         * 安装应用
         *
         * @param context
         * @param apkFile
         */
        fun installApk(context: Context, apkFile: File?) {
            try {
                val intent: Intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                var uriFile: Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uriFile = FileProvider.getUriForFile(
                        context.applicationContext,
                        context.applicationContext.packageName + ".provider",
                        apkFile!!
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    uriFile = Uri.fromFile(apkFile)
                }
                // The APK MIME type routes the intent to the system package installer; any failure
                // here, or in starting the activity, is caught and only printed.
                intent.setDataAndType(uriFile, "application/vnd.android.package-archive")
                context.startActivity(intent)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 获取可点击字符串
         *
         * @param mContext
         * @param html
         * @return
         */
        fun getClickableHtml(mContext: Context, html: String?): CharSequence {
            // Parses the HTML, copies it into a mutable builder, and gives each URLSpan a click
            // handler: a URL containing "agreement" opens WebFactoryAty with isWho "USER_AGREE",
            // and one containing "privacy" opens it with "USER_POLICY". The two checks are
            // independent, so a URL with neither opens nothing and one with both opens two
            // screens. The TextView only reacts to clicks when it has a link movement method.
            val spannedHtml: Spanned = Html.fromHtml(html)
            val clickableHtmlBuilder: SpannableStringBuilder = SpannableStringBuilder(spannedHtml)
            val urls: Array<URLSpan> = clickableHtmlBuilder.getSpans(
                0, spannedHtml.length,
                URLSpan::class.java
            )
            for (span: URLSpan in urls) {
                setLinkClickable(clickableHtmlBuilder, span, object : NoticeClickableSpan {
                    override fun onContentClick(url: String) {
                        if (url.contains("agreement")) {
                            val intent: Intent = Intent()
                            intent.setClass(mContext, WebFactoryAty::class.java)
                            intent.putExtra("isWho", "USER_AGREE")
                            mContext.startActivity(intent)
                        }
                        if (url.contains("privacy")) {
                            val intent: Intent = Intent()
                            intent.setClass(mContext, WebFactoryAty::class.java)
                            intent.putExtra("isWho", "USER_POLICY")
                            mContext.startActivity(intent)
                        }
                    }
                })
            }
            return clickableHtmlBuilder
        }

        private fun setLinkClickable(
            clickableHtmlBuilder: SpannableStringBuilder, urlSpan: URLSpan?,
            onContentSpan: NoticeClickableSpan?
        ) {
            // Start, end and flags are read from the existing URL span so the new spans cover
            // exactly the same characters; the URL span itself is left in the builder.
            val start = clickableHtmlBuilder.getSpanStart(urlSpan)
            val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
            val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Passes the original span's URL on to the caller's handler, where the keyword
                    // routing happens.
                    onContentSpan?.onContentClick(urlSpan!!.url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Overrides the default link look: text in the given colour instead of the
                    // theme link colour, and no underline.
                    ds.color = Color.parseColor("#FF3491FA")
                    ds.isUnderlineText = false
                }
            }

            // 创建StyleSpan并设置文字样式为粗体
            val boldSpan = StyleSpan(Typeface.BOLD)

            // 将BoldSpan应用到所需范围
            clickableHtmlBuilder.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The bold span always uses EXCLUSIVE_EXCLUSIVE, while the clickable span reuses the
            // URL span's own flags so it behaves the same way when text is edited at its edges.
            clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags)
        }

        /**
         * 打开微信小程序
         */
        fun skipWeChatMini(mContext: Context, type: String) {
            // Asks for confirmation first, then maps type to a mini program: "YouthPost" and
            // "LoanApply" open their default page (empty path), and "PalmBank" opens a configured
            // path. Any other type does nothing, and the cancel button has no action of its own.
            val utils: AlertDialogUtils = AlertDialogUtils(mContext).builder()
            utils.setTitle("温馨提示")
            utils.setMsg("更多内容，即将跳转微信小程序")
            utils.setPositiveButton("确认", object : View.OnClickListener {
                override fun onClick(v: View?) {
                    when (type) {
                        // 中青年；youthPost
                        "YouthPost" -> {
                            skipWeiXinMiNi(
                                mContext, ThirdSDKConstants.YOUTH_POST_ID,
                                ""
                            )
                        }
                        // 贷款申请
                        "LoanApply" -> {
                            skipWeiXinMiNi(
                                mContext, ThirdSDKConstants.LOAN_APPLY_ID,
                                ""
                            )
                        }
                        "PalmBank" -> {
                            skipWeiXinMiNi(
                                mContext, ThirdSDKConstants.PALM_BRANCH_ID,
                                ThirdSDKConstants.PALM_BRANCH_PATH
                            )
                        }
                    }
                }
            })
            utils.setNegativeButton("取消", object : View.OnClickListener {
                override fun onClick(v: View?) {
                }

            })
            utils.show()
        }

        fun autoInput(): Boolean {
            // True only when baseURL exactly equals one of the two fixed gateway strings; any
            // difference, such as a trailing slash, gives false.
            return "http://203.0.113.10:10088/gateway" == ConstantTools.baseURL || "http://dev.service.example:8081" == ConstantTools.baseURL
        }
    }
}
