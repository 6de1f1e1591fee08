/*
 * Packs four bytes big-endian into an Int, masking all but b0 as unsigned.
 */
package ru.obvonex.payment.lib1c.utils

object NumberUtils {
    fun toInt(b0: Byte, b1: Byte, b2: Byte, b3: Byte): Int {
        return (b0.toInt() shl 24) or ((0xff and b1.toInt()) shl 16) or ((0xff and b2.toInt()) shl 8) or ((0xff and b3.toInt()) shl 0)
    }
}
