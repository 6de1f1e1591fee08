/*
 * Selection state; ok takes an Int choice for the offered list, and cancel declines.
 */
package ru.obvonex.payment.lib1c.sdk

internal class StateSelectApplication(
    val list: List<String>,
    val ok: (Int) -> Unit,
    val cancel: () -> Unit
) : State()
