/*
 * State for PIN input, carrying only the pinLength value.
 */
package ru.obvonex.payment.lib1c.sdk

internal class StateInputPin(
    val pinLength: Int
) : State()
