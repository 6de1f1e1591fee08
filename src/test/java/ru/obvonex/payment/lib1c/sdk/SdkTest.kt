/*
 * Tests the SDK layer under the driver: the Observable and Flow wrappers around core calls,
 * attribute parsing and reports. Each test runs against a core installed and bound before it, and
 * bind idles the main looper so the connection is made before any call. The purchase and collect
 * helpers answer the PIN keyboard and signature states as they pass, as the UI would.
 */
package ru.obvonex.payment.lib1c.sdk

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.obvonex.payment.lib1c.PurchaseTypePurchase
import ru.obvonex.payment.lib1c.example.Host
import ru.obvonex.payment.lib1c.utils.toHexString
import ru.obvonex.payment.lib1c.utils.toIso8601
import ru.obvonex.paymentcore.CoreService
import ru.obvonex.paymentcore.IKeyValueStorage

@RunWith(RobolectricTestRunner::class)
class SdkTest {
    private lateinit var core: CoreService

    @Before
    fun bind() {
        core = Host.installCore(RuntimeEnvironment.getApplication())
        // The callback is empty because the tests need only the binding, which idling the looper
        // below completes.
        SdkEngine.bind(RuntimeEnvironment.getApplication()) {}
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun refundFlowGoesThroughThePinKeyboard() {
        val id = purchase(10000)
        val states = collect(refundFlow(id, 4000))
        // COMPLETION is the fixed sequence of states a successful operation emits after its
        // cardholder step.
        assertEquals(listOf(StateStart::class, StatePinKeyboard::class) + COMPLETION, states.map { it::class })
        val refund = core.transactions.last()
        assertEquals("refund" to 4000L, refund.type to refund.amount)
        assertEquals(refund.id, states.filterIsInstance<StateIdData>().single().data)
        assertEquals(refund.card, states.filterIsInstance<StatePanData>().single().data)
    }

    @Test
    fun reversalFlowGoesThroughTheSignature() {
        val id = purchase(10000)
        val states = collect(reversalFlow(id))
        // A reversal emits one more progress state after the attribute states, and its message is
        // checked next.
        assertEquals(
            listOf(StateStart::class, StateSignature::class) + COMPLETION + StateProgress::class,
            states.map { it::class },
        )
        assertEquals("Отмена завершена", (states.last() as StateProgress).message)
        assertTrue(core.transactions.single().reversed)
        assertEquals(SIGNATURE.toHexString(), core.transactions.single().signature)
    }

    @Test
    fun emergencyReversalFlowReversesTheLastTransaction() {
        purchase(10000)
        purchase(20000)
        val states = collect(emergencyReversalFlow())
        assertEquals(listOf(StateStart::class, StateSignature::class) + COMPLETION, states.map { it::class })
        // Of the two purchases, only the later one is reversed.
        assertEquals(listOf(false, true), core.transactions.map { it.reversed })
    }

    @Test
    fun unknownIdEndsTheFlowWithTheCoreMessage() {
        for (flow in listOf(refundFlow("404", 100), reversalFlow("404"))) {
            // Both flows must fail with an exception that carries the core's own text for id 404.
            val error = assertThrows(Exception::class.java) { collect(flow) }
            assertEquals("Транзакция 404 не найдена", error.message)
        }
    }

    @Test
    fun loggedInAfterInit() {
        assertTrue(runBlocking { checkLoggedIn() })
        assertTrue(CheckLoggedInObservable().blockingGet())
    }

    @Test
    fun reportListsTheTransactionsMade() {
        purchase(12345)
        purchase(500)
        // One hour either side of now covers every transaction made in this test.
        val from = Date(System.currentTimeMillis() - 3_600_000).toIso8601()
        val to = Date(System.currentTimeMillis() + 3_600_000).toIso8601()
        val short = runBlocking { report(true, from, to) }
        val long = runBlocking { report(false, from, to) }
        for (report in listOf(short, long)) {
            assertTrue(report, report.contains("123.45 ₽") && report.contains("5.00 ₽"))
            // 12345 and 500 give 123.45 and 5.00, so the total row must read 128.45, still in the
            // unformatted line syntax.
            assertTrue(report, report.contains("ИТОГО{.}128.45 ₽"))
        }
        assertFalse(short.contains("Отчёт окончен"))
        assertTrue(long.endsWith("Отчёт окончен[center]"))
    }

    @Test
    fun processAttributesTakesTheIdByTransactionType() {
        // For qr the id comes from trans_id, and for card it comes from id, so q1 and c1 show
        // which key was read. The card case has no layout or card key, so neither slip nor PAN
        // states appear.
        val qr = attributes(mapOf("tr_type" to "qr", "trans_id" to "q1", "id" to "c1", "layout" to "L", "card" to "P"))
        assertEquals(listOf(StateIsQr::class, StateSlipData::class, StateIdData::class, StatePanData::class), qr.map { it::class })
        assertTrue((qr[0] as StateIsQr).isQr)
        assertEquals("q1", (qr[2] as StateIdData).data)

        val card = attributes(mapOf("tr_type" to "card", "trans_id" to "q1", "id" to "c1", "rrn" to "R", "auth_code" to "A"))
        assertEquals(listOf(StateIsQr::class, StateRrnData::class, StateAuthCodeData::class, StateIdData::class), card.map { it::class })
        assertFalse((card[0] as StateIsQr).isQr)
        assertEquals("c1", (card[3] as StateIdData).data)

        // An empty storage still yields the isQr state, while a null storage yields no states at
        // all.
        assertEquals(listOf(StateIsQr::class), attributes(emptyMap()).map { it::class })
        assertEquals(emptyList<State>(), attributes(null))
    }

    @Test
    fun onlyTheFirstTerminalEventPasses() {
        // After the first failure, the later success, failure and progress events must all be
        // dropped; the first terminal event decides the outcome.
        val failedFirst = object : AbstractOperationObservable(100, PurchaseTypePurchase) {
            override fun start() = coreListener.run {
                onFail(1, "first")
                onSuccess()
                onFail(2, "second")
                onProcess("late")
            }
        }
        // trampoline runs start on the calling thread, so every event has been delivered before
        // test() returns.
        failedFirst.subscribeOn(Schedulers.trampoline()).test()
            .assertError { it.message == "first" }.assertNotComplete().assertNoValues()
        val succeededFirst = object : AbstractOperationObservable(100, PurchaseTypePurchase) {
            override fun start() = coreListener.run {
                onSuccess()
                onFail(1, "late")
                onProcess("late")
            }
        }
        succeededFirst.subscribeOn(Schedulers.trampoline()).test().assertComplete().assertNoErrors().assertNoValues()
    }

    @Test
    fun aPlainObserverGetsTheStates() {
        val events = mutableListOf<Any>()
        // A hand-written Observer shows the states reach onNext and the completion reaches
        // onComplete in the order they were emitted.
        object : AbstractOperationObservable(100, PurchaseTypePurchase) {
            override fun start() = coreListener.run { onStart(); onSuccess() }
        }.subscribe(object : Observer<State> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(state: State) { events += state::class }
            override fun onError(e: Throwable) { events += e }
            override fun onComplete() { events += "complete" }
        })
        assertEquals(listOf(StateStart::class, "complete"), events)
    }

    /** A purchase through the library's observables, subscribed as DriverInstance does; gives the transaction's id. */
    private fun purchase(amount: Long): String {
        // The purchase runs on a new thread, answering prompts on the way. Its RRN comes from the
        // first StateRrnData and is then turned back into the transaction id by a lookup.
        val rrn = PurchaseObservable(amount, 643).subscribeOn(Schedulers.newThread()).doOnNext(::answer)
            .ofType(StateRrnData::class.java).blockingFirst().data
        return FindTransactionByRrnObservable(rrn).blockingGet()
    }

    /** Collects a flow as the UI would, answering the PIN keyboard and the signature. */
    private fun collect(flow: Flow<State>) = runBlocking { flow.onEach(::answer).toList() }

    private fun answer(state: State) {
        // Button i gets left i, top 0, right i+1 and bottom 1; these are just distinct values for
        // the core to receive.
        if (state is StatePinKeyboard) repeat(13) { state.callback!!.setButton(it, it, 0, it + 1, 1) }
        if (state is StateSignature) state.ok(SIGNATURE)
    }

    private fun attributes(values: Map<String, String>?) = runBlocking {
        // processAttributes runs inside a callbackFlow so that the states it sends are collected;
        // close then ends the flow and lets toList return.
        callbackFlow {
            processAttributes(values?.let { object : IKeyValueStorage.Stub() { override fun get(key: String?) = values[key] } })
            close()
            awaitClose()
        }.toList()
    }

    companion object {
        private val SIGNATURE = byteArrayOf(1, 2, 3)

        /** What the core's completion gives a flow: progress, then the attribute states. */
        private val COMPLETION = listOf(
            StateProgress::class, StateIsQr::class, StateSlipData::class, StateRrnData::class,
            StateAuthCodeData::class, StateIdData::class, StatePanData::class,
        )
    }
}
