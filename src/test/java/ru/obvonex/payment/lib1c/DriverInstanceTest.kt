/*
 * Checks DriverInstance end to end through Host. Each test drives operations as the add-in would,
 * then compares what the driver wrote into the parameter objects with the transactions the core
 * recorded. JUnit builds a new instance, and so a new Host, for every test, so each test starts
 * with an empty transaction list; the single() calls and list comparisons rely on that. The
 * purchase helper asserts success, so a failed purchase stops the test right there.
 */
package ru.obvonex.payment.lib1c

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.obvonex.payment.lib1c.example.Host
import ru.obvonex.payment.lib1c.model.PayParameters
import ru.obvonex.payment.lib1c.model.SettlementParameters
import ru.obvonex.payment.lib1c.sdk.SdkEngine
import ru.obvonex.payment.lib1c.utils.toHexString
import ru.obvonex.paymentcore.ICoreServiceInterface
import ru.obvonex.paymentcore.IPinPadListener
import ru.obvonex.paymentcore.IPurchaseEventListener
import ru.obvonex.paymentcore.IStringValueCallback

@RunWith(RobolectricTestRunner::class)
class DriverInstanceTest {
    private val host = Host()

    private fun purchase(amount: Long) = PayParameters().also { data ->
        data.amount = amount
        assertTrue(host.run { purchase(data) })
    }

    @Test
    fun purchaseGivesTheSlipRrnAndAuthCode() {
        val data = purchase(12345)
        val transaction = host.core.transactions.single()
        assertEquals(transaction.rrn to transaction.authCode, data.rrn to data.ac)
        val rows = data.slip!!.lines()
        // The default row is 40 wide: "Сумма" is 5 characters and the amount padded to 35 fills
        // the rest, so 12345 shows as 123.45 ₽ pushed to the right edge after dots; the RRN row
        // likewise has 3 + 37.
        assertTrue(data.slip, rows.contains("Сумма" + "123.45 ₽".padStart(35, '.')))
        assertTrue(data.slip, rows.contains("RRN" + transaction.rrn.padStart(37)))
        assertEquals(0L, data.errorCode)
    }

    @Test
    fun refundByRrnOrAuthCode() {
        val paid = purchase(10000)
        val byRrn = PayParameters().apply { rrn = paid.rrn; amount = 3000 }
        val byAuthCode = PayParameters().apply { ac = paid.ac; amount = 2000 }
        assertTrue(host.run { refund(byRrn) })
        assertTrue(host.run { refund(byAuthCode) })
        assertEquals(listOf("purchase" to 10000L, "refund" to 3000L, "refund" to 2000L),
            host.core.transactions.map { it.type to it.amount })
        // A refund found by auth code still gets an RRN back, and it is the new refund
        // transaction's RRN, not the purchase's.
        assertEquals(host.core.transactions.last().rrn, byAuthCode.rrn)
    }

    @Test
    fun refundWithoutAKnownTransactionFails() {
        val nothing = PayParameters().apply { amount = 100 }
        assertFalse(host.run { refund(nothing) })
        // With neither rrn nor ac set, the driver fails with -1 and its own text; the later
        // empty-list check shows nothing was recorded.
        assertEquals(-1L to "Не задан идетнификатор транзакции", nothing.errorCode to nothing.errorText)

        val unknown = PayParameters().apply { rrn = "000000000000"; amount = 100 }
        assertFalse(host.run { refund(unknown) })
        assertEquals("Транзакция не найдена", unknown.errorText)
        assertTrue(host.core.transactions.isEmpty())
    }

    @Test
    fun reversalByRrnOrAuthCodeAndEmergencyReversal() {
        val first = purchase(100)
        val second = purchase(200)
        purchase(300)
        assertTrue(host.run { reversal(PayParameters().apply { rrn = first.rrn }) })
        assertTrue(host.run { reversal(PayParameters().apply { ac = second.ac }) })
        // Each of the first two purchases is reversed through a different key, and the third stays
        // unreversed until the emergency reversal below.
        assertEquals(listOf(true, true, false), host.core.transactions.map { it.reversed })
        assertTrue(host.run { emergencyReversal(PayParameters()) })
        assertEquals(listOf(true, true, true), host.core.transactions.map { it.reversed })

        // The core fails this one at once, before the UI app has answered.
        val nothingLeft = PayParameters()
        assertFalse(host.run { emergencyReversal(nothingLeft) })
        assertEquals(-1L to "Операция для отмены не найдена", nothingLeft.errorCode to nothingLeft.errorText)
    }

    @Test
    fun coreFailuresWithoutAMessageEndTheOperation() {
        // The binding to the stand-in core ends first, then a core that fails every call without a message replaces it.
        shadowOf(Looper.getMainLooper()).idle()
        // Every overridden call fails with a null message; all three operations must still return
        // false with errorCode -1.
        SdkEngine.iInputService = object : ICoreServiceInterface.Default() {
            override fun purchaseNoPrinter(
                amount: Long, method: Int, listener: IPurchaseEventListener, pinPadListener: IPinPadListener
            ) = listener.onFail(1, null)

            override fun findTransactionIdByRrn(rrn: String, callback: IStringValueCallback) = callback.onFail(1, null)

            override fun getLongReport(dateFrom: String, dateTo: String, callback: IStringValueCallback) =
                callback.onFail(1, null)
        }
        val purchase = PayParameters().apply { amount = 100 }
        val refund = PayParameters().apply { rrn = "000000000001"; amount = 100 }
        val settlement = SettlementParameters()
        assertEquals(
            listOf(false, false, false),
            listOf(host.run { purchase(purchase) }, host.run { refund(refund) }, host.run { settlement(settlement) }),
        )
        assertEquals(listOf(-1L, -1L, -1L), listOf(purchase.errorCode, refund.errorCode, settlement.errorCode))
    }

    @Test
    fun settlementClosesTheSessionSinceTheLastOne() {
        val first = SettlementParameters()
        assertTrue(host.run { settlement(first) })
        // The pause puts the purchase at least a second after the first settlement's end, and the
        // second settlement's period starts at that end.
        Thread.sleep(1000)
        purchase(2500)
        val second = SettlementParameters()
        assertTrue(host.run { settlement(second) })

        // Row 2 of the first slip reads "ПО <end>"; the second slip's row 1 must start at that
        // same moment, so consecutive settlements leave no gap.
        val firstEnd = first.slip!!.lines()[2].trim().removePrefix("ПО ")
        val rows = second.slip!!.lines().map { it.trim() }
        assertEquals("С $firstEnd", rows[1])
        // Only the 2500 purchase lies between the two settlements, so the total reads 25.00.
        assertTrue(second.slip, rows.contains("ИТОГО" + "25.00".padStart(34, '.')))
        assertEquals("Смена закрыта", rows.last())
        assertFalse(second.slip!!.contains("Отчёт окончен") || second.slip!!.contains("₽"))
    }

    @Test
    fun slipRowsHaveTheWidthSet() {
        host.driver.setSlipWidth(24)
        val settlement = SettlementParameters()
        assertTrue(host.run { settlement(settlement) })
        for (slip in listOf(purchase(100).slip!!, settlement.slip!!)) {
            assertTrue(slip, slip.lines().all { it.length == 24 })
        }
    }

    @Test
    fun pinKeyboardLayoutAndSignatureReachTheCore() {
        purchase(100)
        // The core must hold, index by index, the same 13 rectangles the UI computed.
        assertEquals(host.ui.keyboard, (0 until 13).map { host.core.keyboard[it] })
        assertTrue(host.run { emergencyReversal(PayParameters()) })
        // The signature reaches the core as the hex of the bytes the UI produced.
        assertEquals(host.ui.signature!!.toHexString(), host.core.transactions.single().signature)
    }

    @Test
    fun terminateCancelsTheOperation() {
        val data = PayParameters().apply { amount = 100 }
        // With cancellation set, the UI answers with terminate, and the purchase must fail with
        // the cancelled text and record nothing.
        assertFalse(host.run(cardholderCancels = true) { purchase(data) })
        assertEquals("Операция отменена", data.errorText)
        assertTrue(host.core.transactions.isEmpty())
    }
}
