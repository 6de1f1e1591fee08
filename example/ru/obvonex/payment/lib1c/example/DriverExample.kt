/*
 * Runs the driver's operations in one test and prints each result instead of asserting anything.
 * Each PayParameters object is both the request and where the driver writes its answer. The order
 * is fixed: the refund and the reversal read rrn and ac from the purchase after it has run, and
 * the emergency reversal and settlement then act on what those steps left.
 */
package ru.obvonex.payment.lib1c.example

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.obvonex.payment.lib1c.model.PayParameters
import ru.obvonex.payment.lib1c.model.SettlementParameters

/**
 * Drives the library as the 1C add-in does: one purchase, a refund by RRN, a reversal by auth code,
 * an emergency reversal and a settlement, printing what each gives back. Robolectric runs the
 * Android side; README says how to run it alone.
 */
@RunWith(RobolectricTestRunner::class)
class DriverExample {

    @Test
    fun run() {
        val host = Host()
        // DriverInstanceTest expects every printed slip row to be exactly the width set here.
        host.driver.setSlipWidth(32)

        val purchase = PayParameters().apply { amount = 150000 }
        show("Purchase of 1500.00", host.run { purchase(purchase) }, purchase)

        // purchase.rrn is filled in only once the purchase above has returned; amounts are in
        // hundredths, so 50000 prints as 500.00.
        val refund = PayParameters().apply { rrn = purchase.rrn; amount = 50000 }
        show("Refund of 500.00 by RRN ${refund.rrn}", host.run { refund(refund) }, refund)

        val reversal = PayParameters().apply { ac = purchase.ac }
        show("Reversal by auth code ${reversal.ac}", host.run { reversal(reversal) }, reversal)

        val emergency = PayParameters()
        show("Emergency reversal", host.run { emergencyReversal(emergency) }, emergency)

        val settlement = SettlementParameters()
        val closed = host.run { settlement(settlement) }
        println("== Settlement: $closed, errorCode=${settlement.errorCode}, errorText=${settlement.errorText}")
        println(settlement.slip)
    }

    private fun show(title: String, result: Boolean, data: PayParameters) {
        println("== $title: $result, errorCode=${data.errorCode}, errorText=${data.errorText}, rrn=${data.rrn}, ac=${data.ac}")
        println(data.slip)
    }
}
