/*
 * Base Single for transaction-id lookups. On subscribe it stores the observer and then calls the
 * subclass's start(), which passes callback to the core service. The service's success or failure
 * reply is then forwarded to that observer.
 */
package ru.obvonex.payment.lib1c.sdk

import android.util.Log
import io.reactivex.Single
import io.reactivex.SingleObserver
import ru.obvonex.paymentcore.IStringValueCallback

internal abstract class FindTransactionObservable : Single<String>() {

    lateinit var observer: SingleObserver<in String>

    protected val callback = object : IStringValueCallback.Stub() {

        override fun onSuccess(value: String) {
            Log.d("DriverInstance", "FindTransactionObservable - onSuccess($value)")
            observer.onSuccess(value)
        }

        override fun onFail(code: Int, message: String?) {
            Log.d("DriverInstance", "FindTransactionObservable - onFail($message)")
            // The failure code is dropped; only the message, which may be null, goes into the
            // Exception.
            observer.onError(Exception(message))
        }
    }

    protected abstract fun start()

    override fun subscribeActual(observer: SingleObserver<in String>) {
        Log.d("DriverInstance", "FindTransactionObservable - subscribeActual")
        // Set before start() because callback reads it, and an unset lateinit would throw when the
        // reply arrives.
        this.observer = observer
        start()
    }
}
