/*
 * Turns one purchase on the payment service into a cold Flow of State values. Collecting it builds
 * two Binder listener stubs, starts combinedPurchaseNoPrinter with them and then waits. Service
 * callbacks are mapped to State objects sent with trySend. Interactive states carry lambdas that
 * answer the service's own callback objects. onSuccess completes the flow, and onFail makes it
 * fail with an exception.
 */
package ru.obvonex.payment.lib1c.sdk

import android.annotation.SuppressLint
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import ru.obvonex.payment.lib1c.PurchaseTypePurchase
import ru.obvonex.payment.lib1c.utils.toHexString
import ru.obvonex.paymentcore.IButtonsLayout
import ru.obvonex.paymentcore.IKeyValueStorage
import ru.obvonex.paymentcore.IOkCancelCallback
import ru.obvonex.paymentcore.IPinPadListener
import ru.obvonex.paymentcore.IPurchaseCombinedEventListener
import ru.obvonex.paymentcore.ISelectIntValueListener
import ru.obvonex.paymentcore.ISignatureListener

/**
 * Создание потока событий для проведения транзакции через сервис
 * @param amount сумма в минимальных единицах в соответствии с кодом валюты
 * @param currency код валюты в ISO 4217
 */
@SuppressLint("SuspiciousIndentation", "NewApi")
fun purchaseFlow(amount: Long, currency: Int): Flow<State> = callbackFlow {
    // Every StateStart it emits uses the amount given to purchaseFlow and is tagged
    // PurchaseTypePurchase.
    val coreListener = object : IPurchaseCombinedEventListener.Stub() {
        override fun onStart() {
            trySend(StateStart(amount, PurchaseTypePurchase, null))
        }

        override fun onSuccess() {
            close()
        }

        override fun onFail(code: Int, message: String?) {
            // The collector receives an Exception that carries only the message; the numeric code
            // is not passed on.
            close(Exception(message))
        }

        override fun onInputPin() {
            // Reports zero digits entered so far; later counts arrive through
            // pinPadListener.onUpdate.
            trySend(StateInputPin( 0))
        }

        override fun onProcess(message: String?) {
            trySend(StateProgress(message))
        }

        override fun onSignature(signatureListener: ISignatureListener?) {
            trySend(StateSignature(
                { receipt: ByteArray ->  signatureListener?.onSuccess(toHexString(receipt))  },
                { signatureListener?.onCancel()  }
            ))
        }

        override fun onSelectApplication(values: MutableList<String>, valueListener: ISelectIntValueListener?) {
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
            processAttributes(this@callbackFlow, data)
        }

        // Повторно отправляем стартовое состояние, уже с данными QR-кода
        override fun onShowQr(qrData: String?, methodId: Int) {
            // methodId is not passed on; only the QR payload replaces the null sent from onStart.
            trySend(StateStart(amount, PurchaseTypePurchase, qrData ))
        }

        // Выбор способа оплаты всегда отменяется
        override fun onSelectMethodId(values: MutableList<String>?, valueListener: ISelectIntValueListener?) {
            // No State is emitted here, so the collector never sees this choice.
            valueListener?.onCancel()
        }
    }

    val pinPadListener = object : IPinPadListener.Stub() {
        override fun onUpdate(length: Int) {
            trySend(StateInputPin(length))
        }

        override fun onKeyboardShow(buttons: ByteArray?, timeout: Int, callback: IButtonsLayout?) {
            trySend(StatePinKeyboard(buttons, timeout, callback))
        }

        // These pin-pad outcomes emit nothing; the flow ends only through coreListener's onSuccess
        // or onFail.
        override fun onCancel() {
        }

        override fun onFail(code: Int, message: String?) {
        }

        override fun onSuccess() {
        }

    }

    // Runs only after both listeners exist. The !! throws NullPointerException when the service is
    // not set, and that exception reaches the collector.
    SdkEngine.iInputService!!.combinedPurchaseNoPrinter(amount, currency, coreListener, pinPadListener)
    // Suspends until onSuccess or onFail closes the flow or the collector cancels. callbackFlow
    // throws IllegalStateException if the block returns without it.
    awaitClose {}
}
