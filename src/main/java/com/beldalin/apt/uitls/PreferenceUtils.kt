/*
 * Reads and writes SharedPreferences entries in private-mode files chosen by name. It offers typed
 * write/read overloads, key removal, clearing a whole file, and lists stored as a size entry plus
 * one string entry per index. Every write goes through an editor and commit(), which writes
 * synchronously before returning. The getX helpers fix the file and key for stored user fields,
 * mostly in "easyLiveFile", and return "" when the entry is absent. The shared list field is
 * replaced only by writeList and readList.
 */
package com.beldalin.apt.uitls

import android.content.Context
import android.content.SharedPreferences

object PreferenceUtils  {
    /**
     * The list that readList last filled; each read fills a new one.
     */
    private var list: MutableList<String> = ArrayList()

    /**
     * 写入Int
     * @param context
     */
    fun write(context: Context, fileName: String?, k: String?, v: Int) {
        val share = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val editor = share.edit()
        editor.putInt(k, v)
        // commit() returns whether the write succeeded; that result is not checked here.
        editor.commit()
    }

    /**
     * 写入boolean
     * @param context
     */
    fun write(context: Context, fileName: String?, k: String?, v: Boolean) {
        val share = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val editor = share.edit()
        editor.putBoolean(k, v)
        editor.commit()
    }

    /**
     * 写入String
     * @param context
     */
    fun write(context: Context, fileName: String?, k: String?, v: String?) {
        val share = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val editor = share.edit()
        editor.putString(k, v)
        editor.commit()
    }


    /**
     * 保存List
     * @param context
     */
    fun writeList(context: Context, fileName: String?, k: String?, v: List<String>) {
        // list now holds a copy of v, so later changes to the caller's list do not affect it.
        list = ArrayList(v)
        val prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        // Each list is kept under its own key k. readList stops at k_size, so entries left over
        // from a longer earlier list are ignored.
        editor.putInt("${k}_size", v.size)
        // For example, writeList(ctx, f, "tags", ["a", "b"]) stores tags_size=2, tags_0="a" and
        // tags_1="b".
        for (i in v.indices) {
            editor.remove("${k}_$i")
            editor.putString("${k}_$i", v[i])
        }
        editor.commit()
    }

    /**
     * 获取保存的List
     * @param context
     */
    fun readList(context: Context, fileName: String?, k: String?): List<String> {
        val prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // A new list is filled, so a list returned earlier keeps its contents.
        list = ArrayList()
        // A missing size entry reads as 0 and gives an empty list; missing index entries are
        // skipped, so the result can be shorter than the stored size.
        val list_size = prefs.getInt("${k}_size", 0)
        for (i in 0 until list_size) {
            val string = prefs.getString("${k}_$i", null)
            if (string != null) {
                list.add(string)
            }
        }
        return list
    }


    /**
     * 读取Int
     * @param context
     */
    fun readInt(context: Context, fileName: String?, k: String?): Int {
        val share = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // An absent key returns 0, which looks the same as a stored 0; the overload with defv
        // tells the two apart.
        return share.getInt(k, 0)
    }

    /**
     * 读取Int
     * @param context
     * @param defv 默认值
     */
    fun readInt(context: Context, fileName: String?, k: String?, defv: Int): Int {
        val share = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        return share.getInt(k, defv)
    }

    /**
     * 读取boolean
     * @param context
     */
    fun readBoolean(context: Context, fileName: String?, k: String?): Boolean {
        val share = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        share.all
        return share.getBoolean(k, false)
    }

    /**
     * 读取boolean
     * @param context
     * @param defBool
     */
    fun readBoolean(
        context: Context,
        fileName: String?,
        k: String?,
        defBool: Boolean
    ): Boolean {
        val share = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        return share.getBoolean(k, defBool)
    }

    /**
     * 读取String
     * @param context
     */
    fun readString(context: Context, fileName: String?, k: String?): String {
        val share = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // getString throws ClassCastException if the key holds a non-String value.
        return share.getString(k, "")!!
    }

    /**
     * 读取 String
     * @param context
     * @param defV
     */
    fun readString(
        context: Context,
        fileName: String?,
        k: String?,
        defV: String?
    ): String {
        val share = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // If defV is null and the key is absent, getString returns null and the !! throws a
        // NullPointerException.
        return share.getString(k, defV)!!
    }



    /**
     * 根据key删除存储数据
     * @param context
     */
    fun remove(context: Context, fileName: String?, k: String?) {
        val share = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val editor = share.edit()
        editor.remove(k)
        editor.commit()
    }

    /**
     * 清除数据
     */
    fun clean(cxt: Context, fileName: String?) {
        val sp = cxt.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val editor = sp.edit()
        // clear() empties the whole named file, not one key.
        editor.clear()
        editor.commit()
    }

    fun getMobile(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "mobile")
    }

    fun getTokenId(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "tokenID")
    }

    /**
     * LocationHelper.start() does nothing while this returns an empty string.
     */
    fun getIsAgree(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "IS_AGREE")
    }

    fun getUserId(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "userId")
    }

    fun getUserName(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "userName")
    }

    fun getUserRealNameStatus(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "realNameStatus")
    }

    fun getUserRealFaceStatus(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "faceStatus")
    }

    fun getIdCard(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "idCard")
    }


    fun getIdCardType(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "idCardType")
    }

    fun getUserNickName(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "nickName")
    }

    fun getUserHeadImg(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "headImgUrl")
    }

    fun getUserGender(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "gender")
    }

    fun getUserBirth(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "birthDay")
    }

    fun getUserUnitMsg(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "unitMSG")
    }

    fun getDeviceToken(mContext: Context): String {
        // Unlike the other getters, this one reads from "deviceTokenFile", not "easyLiveFile".
        return readString(mContext, "deviceTokenFile", "deviceToken")
    }


    /**
     * search_history is a single string entry, separate from the writeList key scheme.
     */
    fun getSearchHistory(mContext: Context): String {
        return readString(mContext, "easyLiveFile", "search_history")
    }

}
