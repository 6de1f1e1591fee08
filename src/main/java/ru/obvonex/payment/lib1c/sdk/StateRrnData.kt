/*
 * State carrying RRN data as a plain string.
 */
package ru.obvonex.payment.lib1c.sdk

internal class StateRrnData(
    val data: String
) : State()
