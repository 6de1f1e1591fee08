/*
 * Progress state whose message may be null when no text is supplied.
 */
package ru.obvonex.payment.lib1c.sdk

internal class StateProgress(
    val message: String?
) : State()
