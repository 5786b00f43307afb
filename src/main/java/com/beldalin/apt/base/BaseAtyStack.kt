/*
 * Keeps one process-wide stack of live activities so they can be looked up or finished together.
 * BaseAty adds each activity on create and removes it on destroy, and exitApp finishes the
 * activities before killing the process.
 */
package com.beldalin.apt.base

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import java.util.Stack

/**
 * 管理所有的页面
 */
class BaseAtyStack private constructor() {
    private val activityStack: Stack<Activity> = Stack()

    /**
     * 添加Activity
     * @param activity
     */
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * 删除Activity
     * @param activity
     */
    fun removeActivity(activity: Activity) {
        // Calling this for an activity that is not in the stack does nothing; otherwise it both
        // finishes and removes the activity.
        if (activityStack.contains(activity)) {
            activity.finish()
            activityStack.remove(activity)
        }
    }
    fun getTopActivity(): Activity {
         // The top entry is the most recently added activity; lastElement throws
         // NoSuchElementException when the stack is empty.
         return  activityStack.lastElement()
    }
    fun clearAty(){
        if (activityStack.size>0){
            for (activity in activityStack) {
                var componentName = activity.componentName
                // MainActivity is matched by class name and left running, but it is still cleared
                // from the stack below.
                if (!"com.beldalin.apt.activity.MainActivity".equals(componentName.className)){
                    activity.finish()
                    if (BaseApp.appContext!!.getHomeAty()!=null)
                        BaseApp.appContext!!.getHomeAty().isHomeChecked = true
                }
            }
            activityStack.clear()
        }
    }
    fun exitApp(context: Context) {
        clearAty()
                (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).killBackgroundProcesses(
                    context.packageName
                )
                System.exit(0)
    }

    companion object {
        /**
         * 单例模式
         */
        val instance by lazy { BaseAtyStack() }
    }

}
