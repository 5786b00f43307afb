/*
 * Sets up the app when its process starts: it records the display size, stores itself in the
 * companion object and configures the HTTP client, screen adaptation and image loading. The map
 * and push SDKs are configured only after the user's stored consent is found. The companion fields
 * are process-wide state that other classes read; BaseAtyStack, for example, reaches getHomeAty
 * through appContext. The OkGo setup here has to run before any OkGo request is made, and
 * appContext has to be set before context is read.
 */
package com.beldalin.apt.base

import android.app.Activity
import android.app.Application
import android.content.Context
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.facebook.drawee.backends.pipeline.Fresco
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.cookie.CookieJarImpl
import com.lzy.okgo.cookie.store.DBCookieStore
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.beldalin.apt.activity.MainActivity
import com.beldalin.apt.push.PushHelper
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.umeng.commonsdk.utils.UMUtils
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.external.ExternalAdaptInfo
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import java.util.logging.Level

class BaseApp : Application() {
    companion object {
        /**
         * This instance is built with a plain constructor, not launched by the system, and
         * getHomeAty returns it unless some other code assigns this field.
         */
        var mainAty= MainActivity()
        var appContext: BaseApp? = null

        /**
         * These are filled once from displayMetrics in onCreate, and this class never refreshes
         * them afterwards.
         */
        var screenW = 0
        var screenH = 0
        /**
         * The !! makes this throw NullPointerException if it is read before onCreate has assigned
         * appContext.
         */
        val context: Context
            get() = appContext!!

        val screenWidth: Int
            get() = screenW
        val screenHeight: Int
            get() = screenH
    }
    override fun onCreate() {
        super.onCreate()
        val c = resources
        val dm = c.displayMetrics
         // This is assigned before the init calls below, so context is already usable while they
         // run.
         appContext = this
        screenW = dm.widthPixels
        screenH = dm.heightPixels
        initOkGo()
        initAutoSize()
        Fresco.initialize(this)
        initBaiDuSDK()
        initUMSDK()
    }
    /**
     * 百度地图
     */
    private fun initBaiDuSDK(){
        // An empty consent value means the map SDK stays uninitialized for this process; it is
        // only set up on a later start, once consent has been saved.
        var isAgree = PreferenceUtils.getIsAgree(this)
        if (StringTools.isEmpty(isAgree)) {
            return
        }
        SDKInitializer.initialize(this)
        // BD09LL sets the coordinate system in which the map SDK takes and returns latitude and
        // longitude.
        SDKInitializer.setCoordType(CoordType.BD09LL)
    }
    /**
     * 友盟初始化
     */
    private fun initUMSDK(){
        var isAgree = PreferenceUtils.getIsAgree(this)
        if (StringTools.isEmpty(isAgree)) {
            return
        }
        val isMainProgress: Boolean = UMUtils.isMainProgress(this)
        // preInit runs whenever consent exists, but the full push init below also needs a stored
        // device token and the main process.
        PushHelper.preInit(this);
         if(StringTools.isEmpty(PreferenceUtils.getDeviceToken(this))){
             return
         }
        if (isMainProgress) {
            //子线程中初始化推送
            Thread(Runnable { PushHelper.init(applicationContext) }).start()
        }
    }

    /**
     * 首页Activity
     */
    fun getHomeAty(): MainActivity {
        return mainAty
    }
    private fun initOkGo() {
        //必须调用初始化
        //全局的请求头信息
        val headers = HttpHeaders()
        //全局的请求参数
        val params = HttpParams()
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        //log相关
        val loggingInterceptor = HttpLoggingInterceptor("OkGo")
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY) //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO) //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor) //添加OkGo默认debug日志
        // Each of the three timeouts is 60000 ms, which is 60 seconds.
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS) //全局的读取超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS) //全局的写入超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS) //全局的连接超时时间

         // The cookie store is database-backed, so cookies persist across process restarts until
         // they expire.
         builder.cookieJar(CookieJarImpl(DBCookieStore(this))) //使用数据库保持cookie，如果cookie不过期，则一直有效

        // Hostname checks for every OkGo connection go through SafeHostnameVerifier.
        builder.hostnameVerifier(SafeHostnameVerifier())
        OkGo.getInstance().init(this) //必须调用初始化
            .setOkHttpClient(builder.build()) //建议设置OkHttpClient，不设置将使用默认的
            .setCacheMode(CacheMode.NO_CACHE) //全局统一缓存模式，默认不使用缓存，可以不传
            .setCacheTime(-1L) //全局统一缓存时间，默认永不过期，可以不传
            .setRetryCount(0) //全局统一超时重连次数，默认为三次，那么最差的情况会请求4次(一次原始请求，三次重连请求)，不需要可以设置为0
            .addCommonHeaders(headers) //全局公共头
            .addCommonParams(params) //全局公共参数
    }
    private fun initAutoSize() {

        // This initializes AutoSize in a way that also works when the app runs in more than one
        // process.
        AutoSize.initCompatMultiProcess(this)

        val config = AutoSizeConfig.getInstance().setUseDeviceSize(true)
            .setCustomFragment(true)
        // Before each adaptation, the listener reloads the activity's current screen size (index 0
        // is width, 1 is height), so later size changes are picked up.
        config.setOnAdaptListener(object : onAdaptListener {
            override fun onAdaptBefore(target: Any, activity: Activity) {
                //适配前按当前屏幕尺寸更新宽高
                AutoSizeConfig.getInstance()
                    .setScreenWidth(ScreenUtils.getScreenSize(activity)[0])
                AutoSizeConfig.getInstance()
                    .setScreenHeight(ScreenUtils.getScreenSize(activity)[1])
            }

            override fun onAdaptAfter(target: Any, activity: Activity) {}
        })

        /**
         * 给外部的三方库 [Activity] 自定义适配参数, 由于三方库的 [Activity] 的设计图尺寸不好改动源码
         * 而框架又支持三方库的 [Activity] 做比例适配, 所以配置这个参数即可完成适配
         */
        customAdaptForExternal()
    }

    /**
     * ExternalAdaptInfo(true, 375f) adapts by width against a 375 dp design; on a 1080 px wide
     * screen the density becomes 1080 / 375 = 2.88.
     */
    private fun customAdaptForExternal() {
        AutoSizeConfig.getInstance().externalAdaptManager
            .addExternalAdaptInfoOfActivity(
                DefaultErrorActivity::class.java,
                ExternalAdaptInfo(true, 375f)
            )
    }


}
