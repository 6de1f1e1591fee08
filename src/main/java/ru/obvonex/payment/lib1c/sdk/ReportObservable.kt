/*
 * Fetches a short or long report for a date range from the core service as a Single of the report
 * text. Both dates are turned into ISO 8601 strings once, at construction, so every subscription
 * sends the same range. On subscribe it stores the observer, then isShort picks the service call.
 * callback forwards the text or failure to that observer.
 */
package ru.obvonex.payment.lib1c.sdk

import io.reactivex.Single
import io.reactivex.SingleObserver
import java.util.Date
import ru.obvonex.payment.lib1c.sdk.SdkEngine.iInputService
import ru.obvonex.payment.lib1c.utils.toIso8601
import ru.obvonex.paymentcore.IKeyValueReceiver
import ru.obvonex.paymentcore.IKeyValueStorage
import ru.obvonex.paymentcore.IStringValueCallback

internal class ReportObservable(
    private val isShort: Boolean,
    dateFrom: Date,
    dateTo: Date
) : Single<String>() {

    lateinit var observer: SingleObserver<in String>

    private val callback = object : IStringValueCallback.Stub() {

        // The report text is passed on as received; a Single cannot carry null, so a null report
        // becomes an empty string, as in report().
        override fun onSuccess(value: String?) {
            observer.onSuccess(value ?: "")
        }

        override fun onFail(code: Int, message: String?) {
            observer.onError(Exception(message))
        }
    }

    private val totalsReceiver = object : IKeyValueReceiver.Stub() {

        // Only the short report call delivers totals here, and they are dropped, so the subscriber
        // gets nothing but the report text.
        override fun onReceive(data: IKeyValueStorage?) {
            // ignore totals for short report
        }
    }

    private val dateFrom: String
    private val dateTo: String

    init {
        this.dateFrom = dateFrom.toIso8601()
        this.dateTo = dateTo.toIso8601()
    }


    override fun subscribeActual(observer: SingleObserver<in String>) {
        this.observer = observer

        if (isShort)
            iInputService!!.getShortReport(dateFrom, dateTo, callback, totalsReceiver)
        else
            iInputService!!.getLongReport(dateFrom, dateTo, callback)
    }
}
