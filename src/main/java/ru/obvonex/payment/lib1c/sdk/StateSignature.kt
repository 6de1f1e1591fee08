/*
 * Signature state; ok takes the signature as bytes, and cancel declines.
 */
package ru.obvonex.payment.lib1c.sdk

internal class StateSignature(
    val ok: (signature: ByteArray) -> Unit,
    val cancel: () -> Unit
) : State()
