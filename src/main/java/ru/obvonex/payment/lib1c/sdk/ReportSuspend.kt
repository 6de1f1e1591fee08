/*
 * Wraps the service's callback-based report calls in a suspend function that returns the report
 * text or throws on failure.
 */
package ru.obvonex.payment.lib1c.sdk

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.obvonex.paymentcore.IKeyValueReceiver
import ru.obvonex.paymentcore.IKeyValueStorage
import ru.obvonex.paymentcore.IStringValueCallback

suspend fun report(
    isShort: Boolean,
    dateFrom: String,
    dateTo: String,
): String {
    return suspendCancellableCoroutine { cont ->
        val stringCallback = object : IStringValueCallback.Stub() {
            override fun onSuccess(value: String?) {
                // A null report is returned as an empty string.
                cont.resume(value ?: "")
            }

            override fun onFail(
                code: Int,
                message: String?,
            ) {
                // The failure code is dropped; only the message reaches the caller.
                cont.resumeWithException(Exception(message))
            }
        }
        val keyValueReceiver = object : IKeyValueReceiver.Stub() {
            override fun onReceive(data: IKeyValueStorage?) {
            }
        }
        // Only the short report takes a key-value receiver, and the one passed here ignores
        // whatever it receives.
        if (isShort) {
            SdkEngine.iInputService!!.getShortReport(dateFrom, dateTo, stringCallback, keyValueReceiver)
        } else {
            SdkEngine.iInputService!!.getLongReport(dateFrom, dateTo, stringCallback)
        }
    }
}
