/*
 * Cut-paper state; ok and cancel are the two replies, and cancelAllow is passed along with them.
 */
package ru.obvonex.payment.lib1c.sdk

internal class StateCutPaper(
    val cancelAllow: Boolean,
    val ok: () -> Unit,
    val cancel: () -> Unit
) : State()
