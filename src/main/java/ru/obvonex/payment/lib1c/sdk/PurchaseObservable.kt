/*
 * Runs a purchase without printing for the given amount and currency on the core service, passing
 * both inherited listeners, core and PIN pad.
 */
package ru.obvonex.payment.lib1c.sdk

import ru.obvonex.payment.lib1c.PurchaseTypePurchase
import ru.obvonex.payment.lib1c.sdk.SdkEngine.iInputService

internal class PurchaseObservable(
    val amount: Long,
    val currency: Int
) : AbstractOperationObservable(amount, PurchaseTypePurchase) {

    override fun start() {
        iInputService!!.purchaseNoPrinter(amount, currency, coreListener, pinPadListener)
    }
}
