/*
 * State carrying slip data as a plain string.
 */
package ru.obvonex.payment.lib1c.sdk

internal class StateSlipData(
    val data: String
) : State()
