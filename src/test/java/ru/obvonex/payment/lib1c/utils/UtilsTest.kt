/*
 * Checks the utilities with worked values: money in hundredths to text and back, hex coding, RSA
 * and triple-DES round trips, the triple-DES CBC-MAC, and byte and text parsing.
 */
package ru.obvonex.payment.lib1c.utils

import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import kotlin.experimental.xor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class UtilsTest {

    @Test
    fun moneyToAndFromText() {
        assertEquals(
            listOf("0.00", "0.07", "0.42", "1.00", "12.05", "1234.56", "-0.05", "-123.45"),
            listOf(0L, 7L, 42L, 100L, 1205L, 123456L, -5L, -12345L).map { it.toMoney() },
        )
        // Extra decimals are cut, not rounded ("1.999" gives 199), and a missing whole or fraction
        // part is accepted (".5" gives 50, "1." gives 100).
        assertEquals(
            listOf(12345L, 150L, 1200L, 7L, 50L, 199L, 100L),
            listOf("123.45", "1.5", "12", "0.07", ".5", "1.999", "1.").map { it.fromMoney() },
        )
    }

    @Test
    fun hexBothWays() {
        val bytes = byteArrayOf(0, 0x0f, 0x7f, -0x80, -1)
        assertEquals("000f7f80ff", bytes.toHexString())
        assertArrayEquals(bytes, "000f7f80ff".decodeHex())
        assertArrayEquals(bytes, "000F7F80FF".toHexArray())
        // An odd-length string reads as if led by a zero: "abc" gives 0x0a and 0xbc.
        assertArrayEquals(byteArrayOf(0x0a, -0x44), "abc".decodeHex())
    }

    @Test
    fun rsaRoundTripOverSeveralBlocks() {
        val keys = RSA.generateRsaKeys(1024)
        val data = ByteArray(300) { it.toByte() }
        val encrypted = RSA.encrypt(data, keys.public as RSAPublicKey)
        // A 1024-bit key gives 128-byte output blocks, and the 300 bytes take three of them, so
        // the output is 384 bytes.
        assertEquals(3 * 128, encrypted.size)
        assertArrayEquals(data, RSA.decrypt(encrypted, keys.private as RSAPrivateKey))
    }

    @Test
    fun tripleDesCbcRoundTripAndKeySizes() {
        val key16 = ByteArray(16) { (it * 7).toByte() }
        val data = "PIN keyboard: 13 buttons".toByteArray()
        val encrypted = TripleDES.encryptCBC(key16, data)
        assertArrayEquals(data, TripleDES.decryptCBC(key16, encrypted.decodeHex()).decodeHex())
        // A 16-byte key must match a 24-byte key made by repeating its first eight bytes; an
        // 8-byte key must throw.
        assertEquals(encrypted, TripleDES.encryptCBC(key16 + key16.copyOf(8), data))

        val iv = ByteArray(8) { 1 }
        val key24 = TripleDES.generateKey().encoded
        val withIv = TripleDES.encryptCBC(key24, data, iv).decodeHex()
        assertArrayEquals(data, TripleDES.decryptCBC(key24, withIv, iv).decodeHex())
        assertThrows(RuntimeException::class.java) { TripleDES.encryptCBC(ByteArray(8), data) }
    }

    @Test
    fun cbcMacChainsBlocksAndZeroPadsTheLast() {
        val key = ByteArray(16) { it.toByte() }
        val first = "block 1!".toByteArray()
        val second = "block 2!".toByteArray()
        val firstMac = TripleDES.encrypt(key, first).decodeHex()
        assertArrayEquals(firstMac, TripleDES.cbcMac(key, first))
        // The MAC of two blocks is the encryption of the second block XORed with the first block's
        // MAC.
        val chained = ByteArray(8) { firstMac[it] xor second[it] }
        assertArrayEquals(TripleDES.encrypt(key, chained).decodeHex(), TripleDES.cbcMac(key, first + second))
        // A short last block is zero-padded, so "abc" and "abc" plus five zero bytes give the same
        // MAC.
        assertArrayEquals(TripleDES.cbcMac(key, "abc".toByteArray() + ByteArray(5)), TripleDES.cbcMac(key, "abc".toByteArray()))
    }

    @Test
    fun numberAndTextParsing() {
        assertEquals(0x12345678, NumberUtils.toInt(0x12, 0x34, 0x56, 0x78))
        // Bytes are combined big-endian as unsigned values, so -0x80 contributes 0x80 and not sign
        // bits.
        assertEquals(0x0080ff80, NumberUtils.toInt(0, -0x80, -1, -0x80))
        assertEquals(-2, NumberUtils.toInt(-1, -1, -1, -2))

        // Zero and negatives take the default, just as non-numbers and null do.
        assertEquals(listOf(42, 7, 7, 7, 7), listOf("42", "0", "-3", "x", null).map { it.parseInt(7) })
        assertEquals(listOf(true, false, true, false), listOf("true", "false", "yes", null).map { it.parseBoolean(it == "yes") })
    }
}
