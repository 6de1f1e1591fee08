/*
 * Start state with the amount, the PurchaseType and optional QR data, which is null by default.
 */
package ru.obvonex.payment.lib1c.sdk

import ru.obvonex.payment.lib1c.PurchaseType

internal class StateStart(
    val amount: Long,
    val type: PurchaseType,
    val qrData: String? = null
) : State()
