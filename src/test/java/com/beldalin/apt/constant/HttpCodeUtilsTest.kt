/*
 * Feeds raw response strings to HttpCodeUtils.analysis and checks the bean it returns. A JSON
 * object with a code gives isJson true, with the code and, when present, the message as msg. An
 * object missing its code and non-JSON text both give isJson false with the fixed msg
 * Json数据格式不正确!.
 */
package com.beldalin.apt.constant

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The response envelope that every request's answer goes through. */
@RunWith(RobolectricTestRunner::class)
class HttpCodeUtilsTest {

    @Test
    fun readsCodeAndMessageOfTheEnvelope() {
        val bean = HttpCodeUtils.analysis("""{"code":"00000000","message":"成功","data":{"id":1}}""")
        assertTrue(bean.isJson)
        assertEquals("00000000", bean.code)
        assertEquals("成功", bean.msg)
    }

    @Test
    fun readsTheCodeOfAnEnvelopeWithoutMessage() {
        val bean = HttpCodeUtils.analysis("""{"code":"00000000","data":{"id":1}}""")
        assertTrue(bean.isJson)
        assertEquals("00000000", bean.code)
    }

    @Test
    fun refusesJsonWithoutCodeAndMalformedText() {
        // An object lacking code and an HTML error page take the same refusal path.
        for (json in listOf("""{"message":"x"}""", "<html>502</html>")) {
            val bean = HttpCodeUtils.analysis(json)
            assertFalse(bean.isJson)
            assertEquals("Json数据格式不正确!", bean.msg)
        }
    }
}
