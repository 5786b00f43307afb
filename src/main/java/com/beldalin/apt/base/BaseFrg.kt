/*
 * Base fragment that wires shared lifecycle work for its subclasses. onCreateView inflates
 * getLayoutId and binds ButterKnife views; onCreate prepares Gson, the status bar, EventBus and a
 * loading dialog; onActivityCreated then calls initParams. Teardown mirrors setup: onDestroyView
 * cancels OkGo requests tagged with the host activity, and onDestroy dismisses the dialog and
 * unregisters from EventBus. The toast and navigation helpers dereference activity with !!, so
 * they need the fragment to be attached.
 */
package com.beldalin.apt.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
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

abstract class BaseFrg : Fragment(), DialogMaker.DialogCallBack {
    var mContext: Context? = null
    var mImmersionBar: ImmersionBar? = null
    var mGson: Gson? = null
    /**
     * Built in onCreate and null before that, which the show and dismiss helpers check for.
     */
    var loadingDialog: Dialog? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mContext = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        // Binding before the view is returned lets initParams, called later in onActivityCreated,
        // use the bound fields.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onCancelDialog(dialog: Dialog?, tag: Any?) {}
    override fun onButtonClicked(dialog: Dialog?, position: Int, tag: Any?) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mGson = Gson()
        // Reading statusBarConfig creates and caches the ImmersionBar; init then applies it.
        statusBarConfig.init()
        // EventBus throws if an already registered subscriber registers again, so the check guards
        // a repeated onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loadingDialog = AppDialog.loadingDialog(activity, "数据加载中...")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initParams()
    }

    protected abstract fun getLayoutId(): Int
    protected abstract fun initParams() //初始加载数据参数
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (mImmersionBar != null) {
                // Re-applies the cached bar when a hidden fragment is shown again, because another
                // fragment may have changed the status bar meanwhile.
                mImmersionBar!!.init()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        OkGo.getInstance().cancelTag(activity)
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The getter is a lazy initializer: the first read builds the bar through
     * createStatusBarConfig, and later reads return mImmersionBar.
     */
    open val statusBarConfig: ImmersionBar
        get() {
            if (mImmersionBar == null) {
                mImmersionBar = this.createStatusBarConfig()
            }
            return mImmersionBar!!
        }

    protected open fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
            .autoStatusBarDarkModeEnable(true, 0.2f)
            .statusBarDarkFont(true) //默认状态栏字体颜色为黑色
    }

    /**
     * 显示Dialog
     */
    open fun showLoadingDialog() {
        if (loadingDialog != null) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    /**
     * 取消Dialog
     */
    open fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    open fun startToAty(act: Class<*>?) {
        startActivity(Intent(activity, act))
    }

    /**
     * Reuses the caller's intent so its extras carry over; throws if the fragment is detached or
     * act is null.
     */
    open fun startToAty(act: Class<*>?, intent: Intent) {
        intent.setClass(activity!!, act!!)
        startActivity(intent)
    }

    open fun showToast(msg: String?) {
        // Null or empty messages are dropped silently, while showToastLong has no such check.
        if (StringTools.isEmpty(msg)) {
            return
        }
        ToastTools.showToast(activity!!.applicationContext, msg, Toast.LENGTH_SHORT)
    }

    open fun showToastLong(msg: String?) {
        ToastTools.showToast(activity!!.applicationContext, msg, Toast.LENGTH_LONG)
    }

    /**
     * 显示对应错误码内容
     *
     * @param errorCode
     * @param msg
     */
    open fun showErrorCode(errorCode: String, msg: String?) {
        if (StringTools.isEmpty(msg)) {
            return
        }
        // Unlike the other toasts, this passes the activity itself and the error code to
        // ToastTools.
        ToastTools.showToast(activity, errorCode, msg, Toast.LENGTH_SHORT)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onMessageEvent(messageEvent: MsgEventTools?) {
    }
}
