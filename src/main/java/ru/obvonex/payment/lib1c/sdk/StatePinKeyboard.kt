/*
 * PIN keyboard state with raw button bytes, a timeout and a nullable IButtonsLayout callback.
 */
package ru.obvonex.payment.lib1c.sdk

import ru.obvonex.paymentcore.IButtonsLayout

internal class StatePinKeyboard(
    val buttons: ByteArray?,
    val timeout: Int,
    val callback: IButtonsLayout?
) : State()
