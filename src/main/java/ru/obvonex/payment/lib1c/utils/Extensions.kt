/*
 * Formats dates, doubles and minor-unit money amounts as text, converts byte arrays to and from
 * hex, and reads Android styled attributes and settings strings with fallback defaults.
 */
package ru.obvonex.payment.lib1c.utils

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

fun Date.toIso8601(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(this)


fun ByteArray.toHexString() = asUByteArray().joinToString("") { it.toString(16).padStart(2, '0') }

fun String.toHexArray() = ByteArray(length / 2) {
    substring(it * 2, (it+1)*2).toInt(radix = 16).toByte()
}

fun Double.format(digits: Int) = String.format("%.${digits}f", this)

/**
 * Renders minor units with two fraction digits: -5 gives -0.05, 1234 gives 12.34, 1207 gives
 * 12.07.
 */
fun Long.toMoney() : String {
    var res = if (this < 0) "-" else ""
    val absValue = abs(this)
    res += if (absValue < 10) "0.0${absValue}"
    else if (absValue < 100) "0.${absValue}"
    else {
        val remainder = absValue % 100
        if (remainder < 10) "${absValue / 100}.0${remainder}"
        else "${absValue / 100}.${remainder}"
    }
    return res
}

/**
 * Inverse of toMoney; extra fraction digits are truncated and an empty integer part reads as zero,
 * so ".5" gives 50 and "12.345" gives 1234.
 */
fun String.fromMoney(): Long {
    if (startsWith('-')) return -substring(1).fromMoney()
    val delimiter = indexOf('.')
    return if (delimiter < 0) toLong() * 100
    else {
        val fraction = substring(delimiter + 1)
        ("0" + substring(0, delimiter)).toLong() * 100 + when (fraction.length) {
            0 -> 0L
            1 -> fraction.toLong() * 10
            2 -> fraction.toLong()
            else -> fraction.substring(0, 2).toLong()
        }
    }
}

fun Context.getStyledAttributes(attributeSet: AttributeSet?, styleArray: IntArray, block: (TypedArray) -> Unit) {
    val array = obtainStyledAttributes(attributeSet, styleArray, 0, 0)
    block(array)
    // The array is recycled once the block returns, so the block must not keep a reference to it.
    array.recycle()
}

fun String?.parseBoolean(defaultValue: Boolean): Boolean {
    return when {
        this == "true" -> true
        this == "false" -> false
        else -> defaultValue
    }
}

fun String?.parseInt(defaultValue: Int): Int {
    val value = this?.let {
        try {
            it.toInt()
        } catch (e: Exception) {
            0
        }
    }
    // Unparseable text becomes 0, so it falls back to defaultValue just like null, zero and
    // negative numbers.
    return if (value != null && value > 0) value
    else defaultValue
}

/**
 * Odd-length input gets a leading zero, so "abc" yields 0x0a, 0xbc.
 */
fun String.decodeHex(): ByteArray =
    if (length % 2 != 0) "0${this}".decodeHex()
    else chunked(2).map { it.toInt(16).toByte() }.toByteArray()
