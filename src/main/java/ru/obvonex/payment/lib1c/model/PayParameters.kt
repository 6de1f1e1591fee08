/*
 * Mutable holder for payment result fields; numbers start at zero, strings null.
 */
package ru.obvonex.payment.lib1c.model

class PayParameters {
    var deviceId: String? = null
    var rrn: String? = null
    var ac: String? = null
    var pan: String? = null
    var amount: Long = 0
    var errorCode: Long = 0
    var errorText: String? = null
    var slip: String? = null
    var n: String? = null
}
