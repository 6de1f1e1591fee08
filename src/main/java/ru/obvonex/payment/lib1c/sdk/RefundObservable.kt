/*
 * Refunds the given amount against a transaction id without printing; the currency is fixed in the
 * call and not taken from a parameter.
 */
package ru.obvonex.payment.lib1c.sdk

import ru.obvonex.payment.lib1c.PurchaseTypeRefund
import ru.obvonex.payment.lib1c.sdk.SdkEngine.iInputService

internal class RefundObservable(
    private val id: String,
    private val amount: Long
) : AbstractOperationObservable(amount, PurchaseTypeRefund) {

    override fun start() {
        iInputService!!.refundByIdNoPrinter(id, amount, 643, coreListener, pinPadListener)
    }
}
