/*
 * Intent action names for the driver broadcast exchange; Receiver matches ACTION_UI_RESPONSE.
 */
package ru.obvonex.payment.lib1c

internal object Const {
    const val ACTION_DRIVER_REQUEST = "ru.obvonex.payment.driver1c.action-driver-request"
    const val ACTION_UI_RESPONSE = "ru.obvonex.payment.driver1c.action-ui-response"
}
