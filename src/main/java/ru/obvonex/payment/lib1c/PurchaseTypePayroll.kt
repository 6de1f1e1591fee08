package ru.obvonex.payment.lib1c

/**
 * Оплата ЗП
 */
object PurchaseTypePayroll : PurchaseType("payroll")
