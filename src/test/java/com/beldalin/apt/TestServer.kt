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
        val model = Gson().fromJson(post("/gateway/app/user/getUserInfo", auth = "Bearer $token"), UserInfoModel::class.java)
        PreferenceUtils.write(context, "easyLiveFile", "tokenID", token)
        PreferenceUtils.write(context, "easyLiveFile", "mobile", phone)
        PreferenceUtils.write(context, "easyLiveFile", "userId", userId)
        ToolsUtils.getUserInfoModel(context, model.data!!)
    }

    /** Posts [body] of [type] to the server with [auth] as its Authorization, as the app does; the answer's text. */
    fun post(path: String, body: String = "", auth: String? = null, type: String = "application/json"): String {
        val http = URL(server.root() + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", type)
        auth?.let { http.setRequestProperty("Authorization", it) }
        http.outputStream.use { it.write(body.toByteArray()) }
        return http.inputStream.reader().readText()
    }
}
