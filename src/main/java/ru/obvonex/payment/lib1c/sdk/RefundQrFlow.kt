/*
 * Runs a QR refund through the bound input service and turns its callbacks into a cold Flow of
 * State values. Each collection registers a new listener, starts refundQrNoPrinter and then
 * suspends in awaitClose. Service events become emitted states; onSuccess ends the flow normally
 * and onFail ends it with an exception carrying the service message.
 */
package ru.obvonex.payment.lib1c.sdk

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.obvonex.payment.lib1c.PurchaseTypeRefund
import ru.obvonex.paymentcore.IKeyValueStorage
import ru.obvonex.paymentcore.IOkCancelCallback
import ru.obvonex.paymentcore.IPurchaseQrEventListener
import ru.obvonex.paymentcore.ISelectIntValueListener

fun refundQrFlow(
    id: String,
    amount: Long,
): Flow<State> = callbackFlow {
    val listener = object : IPurchaseQrEventListener.Stub() {
        override fun onStart() {
            trySend(StateStart(amount, PurchaseTypeRefund, null))
        }

        override fun onSuccess() {
            close()
        }

        override fun onFail(
            code: Int,
            message: String?,
        ) {
            close(Exception(message))
        }

        override fun onAttributesReceived(data: IKeyValueStorage?) {
            processAttributes(this@callbackFlow, data)
        }

        override fun onProcess(message: String?) {
            trySend(StateProgress(message))
        }

        override fun onShowQr(
            qrData: String?,
            methodId: Int,
        ) {
            // Sends the start state again, now carrying the QR payload; methodId is not passed on.
            trySend(StateStart(amount, PurchaseTypeRefund, qrData))
        }

        override fun onSelectMethodId(
            values: MutableList<String>?,
            valueListener: ISelectIntValueListener?,
        ) {
            // The collector is never offered a method choice: the selection is cancelled at once,
            // and a null listener means nothing happens.
            valueListener?.onCancel()
        }

        override fun onCutPaper(
            callback: IOkCancelCallback,
            cancelAllow: Boolean,
        ) {
            trySend(StateCutPaper(cancelAllow, { callback.onOk() }, { callback.onCancel() }))
        }

        override fun onPrinterError(callback: IOkCancelCallback) {
            trySend(StatePrintError({ callback.onOk() }, { callback.onCancel() }))
        }

        override fun onPrint() {
            trySend(StatePrinting)
        }
    }

    // SdkEngine.iInputService must be set before collection; otherwise the !! throws and the flow
    // fails with that exception.
    SdkEngine.iInputService!!.refundQrNoPrinter(id, amount, 0, listener)
    awaitClose()
}
