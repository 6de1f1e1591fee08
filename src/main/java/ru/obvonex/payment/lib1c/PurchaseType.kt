/*
 * Closed set of transaction kinds, each object carrying a fixed lowercase name.
 */
package ru.obvonex.payment.lib1c

sealed class PurchaseType(val name: String)
