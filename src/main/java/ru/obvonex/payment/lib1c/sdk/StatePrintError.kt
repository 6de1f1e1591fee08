/*
 * Print error state; whoever receives it resolves it by calling retry or cancel.
 */
package ru.obvonex.payment.lib1c.sdk

internal class StatePrintError(
    val retry: () -> Unit,
    val cancel: () -> Unit
) : State()
