/*
 * Computes the SHA-1 digest of a whole byte array, returning the 20-byte hash.
 */
package ru.obvonex.payment.lib1c.utils

import java.security.MessageDigest

object HashCalculator {

    fun sha1(text: ByteArray): ByteArray {
        val sha = MessageDigest.getInstance("SHA-1")
        sha.update(text, 0, text.size)
        return sha.digest()
    }
}
