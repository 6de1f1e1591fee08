/*
 * Starts an emergency reversal on the core service with amount zero, reporting only through the
 * inherited core listener.
 */
package ru.obvonex.payment.lib1c.sdk

import ru.obvonex.payment.lib1c.PurchaseTypeReversal
import ru.obvonex.payment.lib1c.sdk.SdkEngine.iInputService

internal class EmergencyReversalObservable : AbstractOperationObservable(0, PurchaseTypeReversal) {

    override fun start() {
        iInputService!!.emergencyReversalById("", coreListener)
    }
}
