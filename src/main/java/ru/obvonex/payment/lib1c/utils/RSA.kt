/*
 * Generates RSA key pairs and runs PKCS#1 v1.5 RSA over data of any length by splitting it into
 * blocks. encrypt cuts plaintext into chunks of the modulus size minus 11 bytes and appends one
 * modulus-sized ciphertext per chunk; decrypt cuts its input into modulus-sized blocks and joins
 * the recovered chunks.
 */
package ru.obvonex.payment.lib1c.utils

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import javax.crypto.Cipher

object RSA {

    /**
     * Генерация пары ключей с заданным размером ключа
     */
    fun generateRsaKeys(keySize: Int) : KeyPair {
        val gen = KeyPairGenerator.getInstance("RSA")
        gen.initialize(keySize, SecureRandom())
        return gen.genKeyPair()
    }

    /**
     * Шифрование данных при помощи публичного ключа RSA
     * @param bytes Данные для шифрования
     * @param key Публичный ключ
     */
    fun encrypt(bytes: ByteArray, key: RSAPublicKey): ByteArray {
        // For a 2048-bit key this is 256 bytes, leaving 245 plaintext bytes per block after the
        // 11-byte padding overhead.
        val keyLen = key.modulus.bitLength() / 8
        val srcLens = keyLen - 11
        // Ceiling division: 500 bytes at 245 per chunk gives 3 blocks, the last holding 10 bytes.
        var srcCount = bytes.size / srcLens
        if (bytes.size > srcCount * srcLens)
            srcCount++

        val result = ByteArray(keyLen * srcCount)
        for (i in 0..srcCount - 1) {
            var blockLen =
                if (srcLens * (i + 1) > bytes.size) bytes.size - srcLens * i else srcLens
            val block = ByteArray(blockLen)
            System.arraycopy(bytes, srcLens * i, block, 0, blockLen)
            val encryptedBlock = encryptBlock(block, key)
            System.arraycopy(encryptedBlock, 0, result, keyLen * i, keyLen)
        }
        return result
    }

    private fun encryptBlock(d: ByteArray, key: RSAPublicKey): ByteArray {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return cipher.doFinal(d)
    }

    /**
     * Дешифрование данных при помощи приватного ключа RSA
     * @param bytes Данные для дешифрования
     * @param key Приватный ключ
     */
    fun decrypt(bytes: ByteArray,
                key: RSAPrivateKey,
                padding: String = "RSA/ECB/PKCS1Padding"): ByteArray {

        val keyLen = key.modulus.bitLength() / 8
        val dstLen = keyLen - 11
        var srcCount = bytes.size / keyLen
        if (bytes.size > srcCount * keyLen)
            ++srcCount
        // Sized for the largest possible output; dstPos tracks the real length, and the copy below
        // trims the result to it.
        val dst = ByteArray(dstLen * srcCount)
        var dstPos = 0

        for (i in 0..srcCount - 1) {
            val block = ByteArray(keyLen)
            System.arraycopy(bytes, keyLen * i, block, 0, keyLen)
            // Each block is decrypted with a fresh Cipher and its output is appended at dstPos,
            // because a block can decrypt to fewer bytes than the maximum.
            val dstBlock = decryptBlock(block, key, padding)
            System.arraycopy(dstBlock, 0, dst, dstPos, dstBlock.size)
            dstPos += dstBlock.size
        }

        val result = ByteArray(dstPos)
        System.arraycopy(dst, 0, result, 0, result.size)

        return result
    }

    private fun decryptBlock(d: ByteArray, key: RSAPrivateKey, padding: String): ByteArray {
        val cipher = Cipher.getInstance(padding)
        cipher.init(Cipher.DECRYPT_MODE, key)
        return cipher.doFinal(d)
    }
}
