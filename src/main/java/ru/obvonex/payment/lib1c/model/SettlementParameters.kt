/*
 * Mutable settlement result holder: device id, error code, error text, slip.
 */
package ru.obvonex.payment.lib1c.model

class SettlementParameters {
    var deviceId: String? = null
    var errorCode: Long = 0
    var errorText: String? = null
    var slip: String? = null
}
