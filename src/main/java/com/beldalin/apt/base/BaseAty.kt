/*
 * Gives every screen shared lifecycle behaviour. On create, an activity inflates getLayoutId,
 * joins BaseAtyStack, applies its status bar config, subscribes to EventBus and builds a loading
 * dialog; onDestroy undoes these steps and cancels the OkGo requests tagged with the activity.
 * View binding and initParams wait for the first onResume, so a subclass's initParams runs once,
 * after its views are bound. Touch dispatch also drops rapid repeat taps and hides the keyboard
 * when a tap lands outside the focused EditText.
 */
package com.beldalin.apt.base

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import butterknife.ButterKnife
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lzy.okgo.OkGo
import com.beldalin.apt.model.MsgEventTools
import com.beldalin.apt.uitls.ToastTools
import com.beldalin.apt.uitls.rx_tools.StringTools
import com.beldalin.apt.widget.dialog.AppDialog
import com.beldalin.apt.widget.dialog.DialogMaker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseAty : FragmentActivity() , DialogMaker.DialogCallBack {
    /**
     * This is true from onCreate until the first onResume, which limits binding and initParams to
     * a single run.
     */
    private var isCreate =false
    private var loadDialog: Dialog?=null
    var mGson: Gson? = null
    private var lastClickTime: Long=0 //上次点击的时间
    private val longTime:Long=500 //快速点击的时间间隔

    @JvmField var immersionBar:ImmersionBar? =null

    fun getImmersionBar(): ImmersionBar? = immersionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        BaseAtyStack.instance.addActivity(this)
        mGson = Gson()
        isCreate=true
        // Subclasses can change the status bar by overriding createStatusBarConfig, which is
        // called only on first access.
        getStatusBarConfig().init()
        // EventBus throws if the same subscriber registers twice, and it also needs at least one
        // @Subscribe method, which onMessageEvent provides.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The loading dialog is built once per activity and then shown or hidden by showLoadDialog
        // and dismissLoadDialog.
        loadDialog= AppDialog.loadingDialog(this,"数据加载中...")
    }

    protected abstract fun getLayoutId(): Int

    open fun getStatusBarConfig(): ImmersionBar {
        if (immersionBar == null) {
            immersionBar = createStatusBarConfig()
        }
        return immersionBar!!
    }

    protected open fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this) // 默认状态栏字体颜色为黑色
            .autoStatusBarDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true)
    }

    override fun onResume() {
        super.onResume()
        if (isCreate) {
            ButterKnife.bind(this)
            isCreate =false
            initParams()
        }
    }
    @Synchronized
    override fun onDestroy() {
        dismissLoadDialog()
        BaseAtyStack.instance.removeActivity(this)
        OkGo.getInstance().cancelTag(this)
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCancelDialog(dialog: Dialog?, tag: Any?) {

    }

    /**
     * tag 是可以携带任何类型的值
     * @param dialog
     * @param position
     */
    override fun onButtonClicked(dialog: Dialog?, position: Int, tag: Any?) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(msgEvent: MsgEventTools?) {

    }

    protected abstract fun initParams()


    open fun startToAty(act: Class<*>?) {
        startActivity(Intent(this, act))
    }

    open fun startToAty(act: Class<*>?, intent: Intent) {
        // The !! means a null act throws here; the caller's intent extras are kept.
        intent.setClass(this, act!!)
        startActivity(intent)
    }

    open fun showToast(msg : String?) {
        if (StringTools.isEmpty(msg)) {
            return
        }
        ToastTools.showToast(this, msg, Toast.LENGTH_SHORT)
    }

    open fun showToastLong(msg : String?) {
        if (StringTools.isEmpty(msg)) {
            return
        }
        ToastTools.showToast(this, msg, Toast.LENGTH_LONG)
    }



    /**
     * 自定义弹YewuChuli框
     */
    open fun showErrorCode(errorCode: String?,msg: String?) {
        // Only msg is checked, so errorCode may be null or empty when it is passed on.
        if (StringTools.isEmpty(msg)) {
            return
        }
        ToastTools.showToast(this, errorCode, msg, Toast.LENGTH_SHORT)
    }

    open fun dismissLoadDialog(){
        if (loadDialog!=null&&loadDialog!!.isShowing){
            loadDialog!!.dismiss()
        }
    }
    open fun showLoadDialog(){
        if (loadDialog!=null&&!loadDialog!!.isShowing){
            loadDialog!!.show()
        }
    }
    /**
     * 快速点击时间限制
     */
    open fun isFastDoubleClick(): Boolean {
        // Example: the last accepted tap was at 1000 ms and this one is at 1300 ms, so 300 < 500
        // returns true without moving lastClickTime; a tap at 1600 ms gives 600, returns false and
        // sets lastClickTime to 1600.
        val time = System.currentTimeMillis() - lastClickTime
        if (time < longTime) {
            return true
        }
        lastClickTime = System.currentTimeMillis()
        return false
    }
    /**
     * 点击输入框以外的区域时关闭键盘
     */
     override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // Returning true consumes this ACTION_DOWN, so no view in the activity receives the
            // tap.
            if (isFastDoubleClick()) {
                return true
            }
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    // 必不可少，否则所有的组件都不会有TouchEvent了

    open fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Example: left = 100 and width = 200 give right = 300; because the comparisons are
        // strict, a tap at x = 300 counts as outside and returns true.
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            val top: Int
            val bottom: Int
            val left: Int
            val right: Int
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            top = leftTop[1]
            bottom = top + v.height
            left = leftTop[0]
            right = left + v.width
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
            // 点击的是输入框区域，保留点击EditText的事件
        }
        return false
    }

    open fun hideSoftInput(token: IBinder?) {
        if (token != null) {
            val im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
