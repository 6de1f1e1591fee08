/*
 * Runs an emergency reversal through the input service and exposes its progress as a cold Flow of
 * State values. Collecting the flow registers one listener that turns each callback into a state.
 * Interactive states carry lambdas that the collector calls to answer the service. The flow ends
 * normally on onSuccess and with an exception on onFail.
 */
package ru.obvonex.payment.lib1c.sdk

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import ru.obvonex.payment.lib1c.PurchaseTypeReversal
import ru.obvonex.payment.lib1c.utils.toHexString
import ru.obvonex.paymentcore.IKeyValueStorage
import ru.obvonex.paymentcore.IOkCancelCallback
import ru.obvonex.paymentcore.IPurchaseEventListener
import ru.obvonex.paymentcore.ISelectIntValueListener
import ru.obvonex.paymentcore.ISignatureListener

/**
 * trySend never suspends and its result is ignored, so a state the channel cannot take is dropped.
 */
fun emergencyReversalFlow(): Flow<State> = callbackFlow {
    val listener: IPurchaseEventListener = object : IPurchaseEventListener.Stub() {
        override fun onStart() {
            trySend(StateStart(0L, PurchaseTypeReversal, null))
        }

        override fun onSuccess() {
            close()
        }

        // Closing with the exception makes collectors see a failure; the code value is not kept.
        override fun onFail(code: Int, message: String?) {
            close(Exception(message))
        }

        override fun onInputPin() {
            trySend(StateInputPin(0))
        }

        override fun onProcess(message: String?) {
            trySend(StateProgress(message))
        }

        // Signature bytes are hex-encoded before being handed back; if the service passed no
        // listener, both actions do nothing.
        override fun onSignature(signatureListener: ISignatureListener?) {
            trySend(
                StateSignature(
                    ok = { bytes -> signatureListener?.onSuccess(bytes.toHexString()) },
                    cancel = {
                        signatureListener?.onCancel()
                    }
                )
            )
        }

        override fun onSelectApplication(
            values: MutableList<String>,
            valueListener: ISelectIntValueListener?
        ) {
            trySend(
                StateSelectApplication(
                    list = values,
                    ok = { position -> valueListener?.onSelect(position) },
                    cancel = { valueListener?.onCancel() }
                )
            )
        }

        override fun onCutPaper(callback: IOkCancelCallback, cancelAllow: Boolean) {
            trySend(
                StateCutPaper(
                    cancelAllow = cancelAllow,
                    ok = { callback.onOk() },
                    cancel = { callback.onCancel() }
                )
            )
        }

        override fun onPrinterError(callback: IOkCancelCallback) {
            trySend(
                StatePrintError(
                    retry = { callback.onOk() },
                    cancel = { callback.onCancel() }
                )
            )
        }

        override fun onPrint() {
            trySend(StatePrinting)
        }

        override fun onAttributesReceived(data: IKeyValueStorage?) {
            processAttributes(data)
        }
    }

    // Throws NullPointerException when collection starts if iInputService is null.
    SdkEngine.iInputService!!.emergencyReversalByIdNoPrinter("", listener)
    // Keeps the producer open until onSuccess or onFail closes the channel, or the collector
    // cancels.
    awaitClose { }
}
