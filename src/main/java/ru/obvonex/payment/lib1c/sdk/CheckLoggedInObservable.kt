/*
 * Wraps a login check in a Single<Boolean>: subscribing stores the observer and passes the
 * callback to checkLogin. The callback's value or failure message then completes the Single.
 */
package ru.obvonex.payment.lib1c.sdk

import io.reactivex.Single
import io.reactivex.SingleObserver
import ru.obvonex.paymentcore.IBoolValueCallback

class CheckLoggedInObservable: Single<Boolean>() {

    lateinit var observer: SingleObserver<in Boolean>

    private val callback = object : IBoolValueCallback.Stub() {
        override fun onSuccess(value: Boolean) {
            observer.onSuccess(value)
        }

        override fun onFail(code: Int, message: String?) {
            observer.onError(Exception(message))
        }
    }

    override fun subscribeActual(observer: SingleObserver<in Boolean>) {
        this.observer = observer

        // With a null iInputService the call is skipped and the Single never emits.
        SdkEngine.iInputService?.checkLogin(callback)
    }
}
