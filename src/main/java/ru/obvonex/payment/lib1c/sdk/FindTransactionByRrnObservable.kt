/*
 * Asks the core service for a transaction id matching the given RRN value; the reply reaches the
 * subscriber through the inherited callback.
 */
package ru.obvonex.payment.lib1c.sdk

import android.util.Log
import ru.obvonex.payment.lib1c.sdk.SdkEngine.iInputService

internal class FindTransactionByRrnObservable(private val value: String) : FindTransactionObservable() {

    override fun start() {
        Log.d("DriverInstance", "FindTransactionByRrnObservable - start")
        iInputService!!.findTransactionIdByRrn(value, callback)
    }
}
