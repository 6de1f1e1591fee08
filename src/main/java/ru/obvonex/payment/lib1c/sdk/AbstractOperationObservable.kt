/*
 * Turns callbacks from paymentcore listener stubs into an RxJava Observable of State objects for
 * one purchase operation. Subscribing stores the observer, clears the finished flag and then calls
 * the subclass's start(). The two protected stubs map each core event to a State and mostly route
 * it through private onNext, onError and onComplete. Those three drop events once the observer is
 * disposed or a terminal event has been sent.
 */
package ru.obvonex.payment.lib1c.sdk

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import ru.obvonex.payment.lib1c.PurchaseType
import ru.obvonex.payment.lib1c.utils.toHexString
import ru.obvonex.paymentcore.IButtonsLayout
import ru.obvonex.paymentcore.IKeyValueStorage
import ru.obvonex.paymentcore.IOkCancelCallback
import ru.obvonex.paymentcore.IPinPadListener
import ru.obvonex.paymentcore.IPurchaseEventListener
import ru.obvonex.paymentcore.ISelectIntValueListener
import ru.obvonex.paymentcore.ISignatureListener

abstract class AbstractOperationObservable(private val amount: Long, private val type: PurchaseType) : Observable<State>() {

    lateinit var observer: Observer<in State>

    protected val pinPadListener: IPinPadListener.Stub = object : IPinPadListener.Stub() {
        override fun onSuccess() {
        }

        // Reports the current PIN length, so each key press emits a new StateInputPin.
        override fun onUpdate(length: Int) = onNext(StateInputPin(length))

        override fun onCancel() {
        }

        override fun onFail(code: Int, message: String?) {
        }

        override fun onKeyboardShow(buttons: ByteArray, timeout: Int, callback: IButtonsLayout?) {
            // Unlike the other events, this one goes straight to the observer, without the
            // disposed and finished checks.
            observer.onNext(StatePinKeyboard(buttons, timeout, callback))
        }
    }

    protected val coreListener: IPurchaseEventListener.Stub = object : IPurchaseEventListener.Stub() {
        override fun onStart() {
            onNext(StateStart(amount, type))
        }

        override fun onSuccess() = onComplete()

        // Failure becomes a terminal error that carries only the message; the code is dropped.
        override fun onFail(code: Int, message: String?) = onError(Exception(message))

        override fun onInputPin() = onNext(StateInputPin(0))

        override fun onProcess(message: String?) = onNext(StateProgress(message))

        // The emitted state carries two lambdas. The first hex-encodes the captured bytes before
        // passing them to the core. With a null listener, both lambdas do nothing.
        override fun onSignature(signatureListener: ISignatureListener?) = onNext(StateSignature(
                { onData -> signatureListener?.onSuccess(onData.toHexString()) },
                { signatureListener?.onCancel() }))

        override fun onSelectApplication(values: MutableList<String>, valueListener: ISelectIntValueListener?) =
                onNext(StateSelectApplication(values,
                        { value -> valueListener?.onSelect(value) },
                        { valueListener?.onCancel() }))

        override fun onCutPaper(callback: IOkCancelCallback, cancelAllow: Boolean) = onNext(StateCutPaper(cancelAllow,
                { callback.onOk() },
                { callback.onCancel() }))

        override fun onPrinterError(callback: IOkCancelCallback) = onNext(StatePrintError({ callback.onOk() }, { callback.onCancel() }))

        override fun onPrint() = onNext(StatePrinting)

        // Each key that is present emits its own state, in the order layout, rrn, auth_code. A
        // null storage or missing keys emit nothing.
        override fun onAttributesReceived(data: IKeyValueStorage?) {
            data?.let {
                it["layout"]?.let { layout -> onNext(StateSlipData(layout)) }
                it["rrn"]?.let { rrn -> onNext(StateRrnData(rrn)) }
                it["auth_code"]?.let { authCode -> onNext(StateAuthCodeData(authCode)) }
            }
        }
    }

    abstract fun start()

    /**
     * The observer must be assigned before start(), because callbacks read the lateinit field.
     * Resetting finished lets a new subscription emit again.
     */
    override fun subscribeActual(observer: Observer<in State>) {
        this.observer = observer
        finished.set(false)
        start()
    }

    /**
     * Set by the first terminal event of a subscription; later onError or onComplete calls, and any
     * onNext after it, are dropped.
     */
    private val finished: AtomicBoolean = AtomicBoolean(false)

    /**
     * This is false when the observer does not implement Disposable.
     */
    private val disposed: Boolean
        get() = this.observer.let { (it as? Disposable)?.isDisposed ?: false }

    private fun onError(e: Throwable) {
        // getAndSet lets only the first terminal call through, even when calls race.
        if (!disposed && !finished.getAndSet(true)) {
            this.observer.onError(e)
        }
    }

    private fun onComplete() {
        if (!disposed && !finished.getAndSet(true)) {
            this.observer.onComplete()
        }
    }

    private fun onNext(next: State) {
        // This uses a plain read, because onNext does not end the stream.
        if (!disposed && !finished.get()) {
            this.observer.onNext(next)
        }
    }

    companion object {
        private const val TAG = "OperationObservable"
    }
}
