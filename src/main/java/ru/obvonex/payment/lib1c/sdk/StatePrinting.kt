/*
 * Printing state with no data, so one shared object serves every use.
 */
package ru.obvonex.payment.lib1c.sdk

internal object StatePrinting : State()
