/*
 * A State subtype that carries one flag, isQr.
 */
package ru.obvonex.payment.lib1c.sdk

class StateIsQr(val isQr: Boolean) : State()
