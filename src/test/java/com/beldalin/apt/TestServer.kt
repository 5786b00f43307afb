package com.beldalin.apt

import android.content.Context
import android.os.Looper
import backend.BackendServer
import com.beldalin.apt.model.login.UserInfoModel
import com.beldalin.apt.uitls.PreferenceUtils
import com.beldalin.apt.uitls.ToolsUtils
import com.google.gson.Gson
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The backend stand-in, started once per test run on a free loopback port; the app's setting points at it. */
object TestServer {
    val server: BackendServer = BackendServer.start(0).also { System.setProperty("apt.server", it.root()) }

    /** Runs the main looper until [done] holds, while answers from the server arrive (10 s at most). */
    fun idleUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Signs the user with [phone] in through the server and leaves the prefs as LoginAty does (seed: u1 is 13800000001). */
    fun signIn(context: Context, phone: String = "13800000001") {
        val token = server.signIn(phone)!!
        val userId = server.userId(token)
        val http = URL(server.root() + "/gateway/app/user/getUserInfo").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.setRequestProperty("Authorization", "Bearer $token")
        val model = Gson().fromJson(http.inputStream.reader().readText(), UserInfoModel::class.java)
        PreferenceUtils.write(context, "easyLiveFile", "tokenID", token)
        PreferenceUtils.write(context, "easyLiveFile", "mobile", phone)
        PreferenceUtils.write(context, "easyLiveFile", "userId", userId)
        ToolsUtils.getUserInfoModel(context, model.data!!)
    }
}
