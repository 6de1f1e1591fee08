/*
 * Singleton PurchaseType whose name string is "reversal", shared by every caller.
 */
package ru.obvonex.payment.lib1c

object PurchaseTypeReversal: PurchaseType("reversal")
