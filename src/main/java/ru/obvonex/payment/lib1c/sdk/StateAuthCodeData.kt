/*
 * State carrying auth code data as a plain string.
 */
package ru.obvonex.payment.lib1c.sdk

internal class StateAuthCodeData(
    val data: String
) : State()
