/*
 * Validates an 18-character ID number in three steps: the character pattern, a real birth date in
 * the 8 digits from index 6, and a weighted checksum character.
 */
package com.beldalin.apt.uitls

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 身份证号校验(18位居民身份证)
 */
object IdCardUtils {

    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    /**
     * 校验格式、出生日期和校验码(ISO 7064 MOD 11-2)
     */
    fun validateCard(idCard: String): Boolean {
        if (!Regex("^[1-9]\\d{16}[\\dXx]$").matches(idCard)) return false
        val format = SimpleDateFormat("yyyyMMdd")
        // Strict parsing rejects impossible dates such as a 30th of February instead of rolling
        // them over.
        format.isLenient = false
        val birthday = try {
            format.parse(idCard.substring(6, 14))
        } catch (e: ParseException) {
            return false
        }
        if (birthday.after(Date()) || idCard.substring(6, 10).toInt() < 1900) return false
        val sum = (0 until 17).sumOf { (idCard[it] - '0') * WEIGHTS[it] }
        // The sum of the first 17 digits times their weights, taken mod 11, indexes CHECK_CODES:
        // remainder 2 expects X, and a lowercase x is accepted.
        return CHECK_CODES[sum % 11] == idCard[17].uppercaseChar()
    }
}
