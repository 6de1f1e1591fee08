/*
 * A State subtype holding a single string value in data.
 */
package ru.obvonex.payment.lib1c.sdk

class StatePanData(val data: String) : State()
