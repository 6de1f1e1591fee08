/*
 * Runs a refund of an earlier operation through the payment service as a cold Flow of State
 * values, in the same way as the purchase flow. Collecting it starts refundByIdNoPrinter with a
 * core listener and a pin-pad listener, then waits. Callbacks become State objects sent with
 * trySend, and interactive ones carry lambdas that answer the service. onSuccess completes the
 * flow, and onFail makes it fail.
 */
package ru.obvonex.payment.lib1c.sdk

import android.annotation.SuppressLint
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import ru.obvonex.payment.lib1c.PurchaseTypeRefund
import ru.obvonex.payment.lib1c.utils.toHexString
import ru.obvonex.paymentcore.IButtonsLayout
import ru.obvonex.paymentcore.IKeyValueStorage
import ru.obvonex.paymentcore.IOkCancelCallback
import ru.obvonex.paymentcore.IPinPadListener
import ru.obvonex.paymentcore.IPurchaseEventListener
import ru.obvonex.paymentcore.ISelectIntValueListener
import ru.obvonex.paymentcore.ISignatureListener

/**
 * id selects the operation to refund and is passed to the service unchanged; amount goes both to
 * the service and into StateStart.
 */
@SuppressLint("SuspiciousIndentation", "NewApi")
fun refundFlow(id: String, amount: Long): Flow<State> = callbackFlow {
    // No QR or payment-method callbacks are handled here, so StateStart is sent only from onStart
    // and always with null QR data.
    val coreListener =
        object : IPurchaseEventListener.Stub() {
            override fun onStart() {
                trySend(StateStart(amount, PurchaseTypeRefund, null))
            }

            override fun onSuccess() {
                close()
            }

            override fun onFail(code: Int, message: String?) {
                // Only the message reaches the collector; the code is dropped.
                close(Exception(message))
            }

            override fun onInputPin() {
                trySend(StateInputPin(0))
            }

            override fun onProcess(message: String?) {
                trySend(StateProgress(message))
            }

            override fun onSignature(signatureListener: ISignatureListener?) {
                trySend(StateSignature(
                        { receipt: ByteArray ->  signatureListener?.onSuccess(receipt.toHexString())  },
                        { signatureListener?.onCancel()  }
                    ))
            }

            override fun onSelectApplication(
                values: MutableList<String>,
                valueListener: ISelectIntValueListener?
            ) {
                trySend(StateSelectApplication(
                        values,
                        { value: Int -> valueListener?.onSelect(value) },
                        { valueListener?.onCancel() }
                    ))
            }

            override fun onCutPaper(callback: IOkCancelCallback, cancelAllow: Boolean) {
                trySend(StateCutPaper(cancelAllow,
                        { callback.onOk()  }, { callback.onCancel()  }
                    ))
            }

            override fun onPrinterError(callback: IOkCancelCallback) {
                trySend(StatePrintError(
                        { callback.onOk()  }, { callback.onCancel()  }
                    ))
            }

            override fun onPrint() {
                trySend(StatePrinting)
            }

            override fun onAttributesReceived(data: IKeyValueStorage?) {
                this@callbackFlow.processAttributes(data)
            }
        }

    val pinPadListener =
        object : IPinPadListener.Stub() {
            override fun onUpdate(length: Int) {
                trySend(StateInputPin(length))
            }

            override fun onKeyboardShow(buttons: ByteArray?, timeout: Int, callback: IButtonsLayout?) {
                trySend(StatePinKeyboard(buttons, timeout, callback))
            }

            // These emit nothing; only coreListener's onSuccess or onFail ends the flow.
            override fun onCancel() {
            }

            override fun onFail(code: Int, message: String?) {
            }

            override fun onSuccess() {
            }

        }

    // 643 — код российского рубля по ISO 4217
    SdkEngine.iInputService!!.refundByIdNoPrinter(id, amount, 643, coreListener, pinPadListener)
    // Keeps the producer alive until close() is called or the collector cancels. callbackFlow
    // requires this call and throws IllegalStateException without it.
    awaitClose {}
}
