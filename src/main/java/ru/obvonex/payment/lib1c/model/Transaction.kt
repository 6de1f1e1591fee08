/*
 * A mutable data class for one transaction's amount, date, card and reversal fields, plus an
 * isExpanded flag, with defaults for every property.
 */
package ru.obvonex.payment.lib1c.model

import java.util.Date

data class Transaction(var _id: String? = null,
                       var amount: Long = 0,
                       var date: Date? = null,
                       var aid: String? = null,
                       var reversaled: Int = 0,
                       var pan: String? = null,
                       var can_reversal: Boolean = false,
                       var isExpanded: Boolean = false)
