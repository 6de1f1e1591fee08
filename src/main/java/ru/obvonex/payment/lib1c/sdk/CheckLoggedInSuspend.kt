/*
 * Wraps the service's callback-based login check as a suspend call that returns the reported
 * Boolean, or throws when the service reports failure.
 */
package ru.obvonex.payment.lib1c.sdk

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import ru.obvonex.paymentcore.IBoolValueCallback

suspend fun checkLoggedIn(): Boolean = suspendCancellableCoroutine { cont ->
    SdkEngine.iInputService?.checkLogin(object : IBoolValueCallback.Stub() {
        override fun onSuccess(value: Boolean) {
            cont.resume(value)
        }

        // Only the message survives; the failure code is dropped.
        override fun onFail(code: Int, message: String?) {
            cont.resumeWithException(Exception(message))
        }
    })
}
