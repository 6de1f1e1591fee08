/*
 * Reverses the transaction with the given id without printing, using amount zero and passing both
 * inherited listeners, core and PIN pad, to the core service.
 */
package ru.obvonex.payment.lib1c.sdk

import ru.obvonex.payment.lib1c.PurchaseTypeReversal
import ru.obvonex.payment.lib1c.sdk.SdkEngine.iInputService

internal class ReversalObservable(private val id: String) : AbstractOperationObservable(0, PurchaseTypeReversal) {

    override fun start() {
        iInputService!!.reversalByIdNoPrinter(
            id,
            coreListener,
            pinPadListener)
    }
}
