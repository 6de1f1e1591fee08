/*
 * Wraps Triple DES for ECB without padding, CBC with PKCS5 padding and a CBC-MAC, returning cipher
 * output as lowercase hex. Keys pass through makeKey first, and cbcMac reuses the ECB encrypt,
 * decoding its hex back to bytes.
 */
package ru.obvonex.payment.lib1c.utils

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.experimental.xor

object TripleDES {
    private const val ALGORITHM = "DESede"
    private const val ECB_NO_PADDING = "$ALGORITHM/ECB/NoPadding"
    private const val CBC_PKCS5_PADDING = "$ALGORITHM/CBC/PKCS5Padding"

    fun generateKey(): SecretKey {
        return KeyGenerator.getInstance(ALGORITHM).generateKey()
    }

    /**
     * With NoPadding, the data length must be a multiple of the 8-byte block size.
     */
    fun encrypt(key: ByteArray, data: ByteArray): String =
        Cipher.getInstance(ECB_NO_PADDING).let {
            it.init(Cipher.ENCRYPT_MODE, SecretKeySpec(makeKey(key), ALGORITHM))
            it.doFinal(data).toHexString()
        }

    fun decrypt(key: ByteArray, data: ByteArray): String =
        Cipher.getInstance(ECB_NO_PADDING).let {
            it.init(Cipher.DECRYPT_MODE, SecretKeySpec(makeKey(key), ALGORITHM))
            it.doFinal(data).toHexString()
        }

    fun encryptCBC(key: ByteArray, data: ByteArray, iv: ByteArray? = null): String {
        // Without an iv, eight zero bytes are used, so encryptCBC and decryptCBC must be given the
        // same iv.
        val ivSpec = iv?.let { IvParameterSpec(iv) } ?: IvParameterSpec(ByteArray(8) {0})
        return Cipher.getInstance(CBC_PKCS5_PADDING).let {
            it.init(Cipher.ENCRYPT_MODE, SecretKeySpec(makeKey(key), ALGORITHM), ivSpec)
            it.doFinal(data).toHexString()
        }
    }
    fun decryptCBC(key: ByteArray, data: ByteArray, iv: ByteArray? = null): String {
        val ivSpec = iv?.let { IvParameterSpec(iv) } ?: IvParameterSpec(ByteArray(8) {0})
        return Cipher.getInstance(CBC_PKCS5_PADDING).let {
            it.init(Cipher.DECRYPT_MODE, SecretKeySpec(makeKey(key), ALGORITHM), ivSpec)
            it.doFinal(data).toHexString()
        }
    }

    private fun makeKey(keyData: ByteArray): ByteArray = when (keyData.size) {
        // A 16-byte key is expanded by repeating its first 8 bytes as the third DES key, giving K1
        // K2 K1.
        16 -> ByteArray(24) { keyData[it % 16] }
        24 -> keyData
        else -> throw RuntimeException("Invalid key size")
    }

    /**
     * XORs each 8-byte block with the previous ciphertext before encrypting and zero-fills a
     * partial last block, so 12 bytes give two blocks, the second holding 4 data bytes and 4
     * zeros. Empty data returns 8 zero bytes.
     */
    fun cbcMac(key: ByteArray, data: ByteArray): ByteArray {
        var last = ByteArray(8)
        var blockCount = data.size/8
        if (data.size > blockCount * 8) blockCount++
        for (block in 0..blockCount-1) {
            val blockString = ByteArray(8)
            for (i in 0..7) {
                blockString[i] = (last[i] xor if (block*8+i < data.size) data[block*8+i] else 0)
            }
            last = encrypt(key, blockString).decodeHex()
        }
        return last
    }
}
