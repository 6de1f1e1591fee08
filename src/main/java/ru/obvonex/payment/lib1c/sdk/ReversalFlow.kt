/*
 * Runs a reversal by transaction id and turns the service callbacks into a Flow of State values.
 * Two listeners feed the same channel. The purchase listener reports stages, application choice,
 * printing, signature and the final outcome, while the pin-pad listener reports PIN progress and
 * the keypad layout. The flow completes after onSuccess and fails after onFail. Until one of these
 * happens, or the collector cancels, it stays open in awaitClose.
 */
package ru.obvonex.payment.lib1c.sdk

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import ru.obvonex.payment.lib1c.PurchaseTypeReversal
import ru.obvonex.payment.lib1c.utils.toHexString
import ru.obvonex.paymentcore.IButtonsLayout
import ru.obvonex.paymentcore.IKeyValueStorage
import ru.obvonex.paymentcore.IOkCancelCallback
import ru.obvonex.paymentcore.IPinPadListener
import ru.obvonex.paymentcore.IPurchaseEventListener
import ru.obvonex.paymentcore.ISelectIntValueListener
import ru.obvonex.paymentcore.ISignatureListener

fun reversalFlow(id: String): Flow<State> = callbackFlow {
    val coreListener = object : IPurchaseEventListener.Stub() {
        override fun onStart() {
            // A reversal has no amount here, so the start state carries zero.
            this@callbackFlow.trySend(StateStart(0L, PurchaseTypeReversal, null))
        }

        override fun onProcess(message: String?) {
            this@callbackFlow.trySend(StateProgress(message))
        }

        override fun onSuccess() {
            // The final progress message is sent before the channel is closed, because a trySend
            // after close would fail and the message would be lost.
            trySend(StateProgress("Отмена завершена"))
            close()
        }

        override fun onFail(
            code: Int,
            message: String?,
        ) {
            close(Exception(message))
        }

        override fun onInputPin() {
            // PIN entry starts at length 0; the pin-pad onUpdate callback then reports the current
            // length.
            trySend(StateInputPin(0))
        }

        override fun onSelectApplication(
            values: MutableList<String>,
            valueListener: ISelectIntValueListener?,
        ) {
            trySend(
                StateSelectApplication(
                    values,
                    { typeId -> valueListener?.onSelect(typeId) },
                    { valueListener?.onCancel() },
                )
            )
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

        override fun onAttributesReceived(data: IKeyValueStorage?) {
            this@callbackFlow.processAttributes(data)
        }

        override fun onSignature(signatureListener: ISignatureListener?) {
            trySend(
                StateSignature(
                    { signature -> signatureListener?.onSuccess(signature.toHexString()) },
                    { signatureListener?.onCancel() },
                )
            )
        }
    }

    val pinPadListener = object : IPinPadListener.Stub() {
        // The pin-pad outcome callbacks do nothing; the reversal result arrives only through
        // coreListener's onSuccess or onFail.
        override fun onSuccess() {
        }

        override fun onCancel() {
        }

        override fun onFail(
            code: Int,
            message: String?,
        ) {
        }

        override fun onUpdate(length: Int) {
            trySend(StateInputPin(length))
        }

        override fun onKeyboardShow(buttons: ByteArray?, timeout: Int, callback: IButtonsLayout?) {
            // Passes on the raw button layout, the timeout and the callback for the collector to
            // draw the keypad and answer the service.
            trySend(StatePinKeyboard(buttons, timeout, callback))
        }
    }

    SdkEngine.iInputService!!.reversalByIdNoPrinter(id, coreListener, pinPadListener)
    awaitClose()
}
