/*
 * Sealed root of the operation state types declared in this package, so a when over State can be
 * exhaustive.
 */
package ru.obvonex.payment.lib1c.sdk

sealed class State
