/*
 * Plugs OkHttp's OkHostnameVerifier into the plain javax HostnameVerifier interface, so whatever
 * client takes it applies OkHttp's certificate-name check.
 */
package com.beldalin.apt.base

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

import okhttp3.internal.tls.OkHostnameVerifier

/**
 * 主机名校验: 主机名须与服务器证书相符
 */
class SafeHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session)
    }
}
