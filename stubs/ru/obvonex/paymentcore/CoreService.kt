/*
 * Stand-in for the terminal's payment core service (another app: package ru.obvonex.paymentcore,
 * action "core.service"). The real one drives a card reader, a PIN pad and the bank link; this one
 * keeps its transactions in memory and computes every answer from them. It implements only the
 * calls the library makes; the rest come from ICoreServiceInterface.Default.
 */
package ru.obvonex.paymentcore

import android.app.Service
import android.content.Intent
import android.graphics.Rect
import android.os.IBinder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import kotlin.concurrent.thread
import kotlin.random.Random
import ru.obvonex.payment.lib1c.utils.toMoney

class CoreService : Service() {

    class Transaction(
        val type: String,
        val amount: Long,
        val id: String,
        val rrn: String,
        val authCode: String,
        val card: String,
        val time: Date,
    ) {
        @Volatile var reversed = false
        @Volatile var signature: String? = null

        /** What the transaction adds to the day's total: a refund counts against it. */
        val signedAmount get() = if (type == "refund") -amount else amount
    }

    val transactions: MutableList<Transaction> = CopyOnWriteArrayList()

    /** The PIN keyboard as the UI placed it through IButtonsLayout, by button index. */
    val keyboard: MutableMap<Int, Rect> = ConcurrentHashMap()

    @Volatile private var loggedIn = false

    /** The cardholder's step of the operation in progress; cancelPurchase fails it. */
    @Volatile private var step = CompletableFuture<String?>()

    private val binder = object : ICoreServiceInterface.Stub(),
        ICoreServiceInterface by ICoreServiceInterface.Default() {

        override fun asBinder(): IBinder = this

        override fun init() {
            loggedIn = true
        }

        override fun checkLogin(callback: IBoolValueCallback) = callback.onSuccess(loggedIn)

        override fun cancelPurchase() {
            step.completeExceptionally(Exception("Операция отменена"))
        }

        override fun purchaseNoPrinter(
            amount: Long, method: Int, listener: IPurchaseEventListener, pinPadListener: IPinPadListener
        ) = operate(listener, { showKeyboard(pinPadListener, it) }) {
            "ОПЛАТА" to record("purchase", amount)
        }

        override fun refundByIdNoPrinter(
            id: String, amount: Long, method: Int, listener: IPurchaseEventListener, pinPadListener: IPinPadListener
        ) {
            known(id, listener) ?: return
            operate(listener, { showKeyboard(pinPadListener, it) }) { "ВОЗВРАТ" to record("refund", amount) }
        }

        override fun reversalByIdNoPrinter(
            id: String, listener: IPurchaseEventListener, pinPadListener: IPinPadListener?
        ) {
            reverse(known(id, listener) ?: return, listener)
        }

        override fun emergencyReversalById(apn: String, listener: IPurchaseEventListener) =
            reverse(transactions.lastOrNull(), listener)

        override fun emergencyReversalByIdNoPrinter(apn: String, listener: IPurchaseEventListener) =
            reverse(transactions.lastOrNull(), listener)

        override fun findTransactionIdByRrn(rrn: String, callback: IStringValueCallback) =
            answerId(callback) { it.rrn == rrn }

        override fun findTransactionIdByApn(apn: String, callback: IStringValueCallback) =
            answerId(callback) { it.authCode == apn }

        override fun getShortReport(
            dateFrom: String, dateTo: String, callback: IStringValueCallback, receiver: IKeyValueReceiver?
        ) = callback.onSuccess(report("КРАТКИЙ ОТЧЁТ", dateFrom, dateTo, false))

        override fun getLongReport(dateFrom: String, dateTo: String, callback: IStringValueCallback) =
            callback.onSuccess(report("ПОЛНЫЙ ОТЧЁТ", dateFrom, dateTo, true))
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Runs a card operation on its own thread, as the core does: it starts, waits for the
     * cardholder's step, then completes with the slip and attributes of the transaction.
     */
    private fun operate(
        listener: IPurchaseEventListener,
        cardholderStep: (CompletableFuture<String?>) -> Unit,
        complete: (String?) -> Pair<String, Transaction>,
    ) {
        val step = CompletableFuture<String?>()
        this.step = step
        thread {
            try {
                listener.onStart()
                cardholderStep(step)
                val answer = step.get()
                listener.onProcess("Связь с банком")
                val (title, transaction) = complete(answer)
                listener.onAttributesReceived(attributes(title, transaction))
                listener.onSuccess()
            } catch (e: ExecutionException) {
                listener.onFail(CANCELLED, e.cause?.message)
            }
        }
    }

    /** The cardholder's step of a purchase or refund: the PIN keyboard, done once every button is placed. */
    private fun showKeyboard(pinPadListener: IPinPadListener, step: CompletableFuture<String?>) {
        keyboard.clear()
        pinPadListener.onKeyboardShow(BUTTONS, KEYBOARD_TIMEOUT, object : IButtonsLayout.Stub() {
            override fun setButton(index: Int, left: Int, top: Int, right: Int, bottom: Int) {
                keyboard[index] = Rect(left, top, right, bottom)
                if (keyboard.size == BUTTONS.size) step.complete(null)
            }
        })
    }

    /** The transaction of that id, or null once the operation has failed for want of it. */
    private fun known(id: String, listener: IPurchaseEventListener) = transactions.firstOrNull { it.id == id }
        ?: null.also { listener.onFail(NOT_FOUND, "Транзакция $id не найдена") }

    /** A reversal asks for the cardholder's signature and keeps it with the reversed transaction. */
    private fun reverse(transaction: Transaction?, listener: IPurchaseEventListener) {
        if (transaction == null || transaction.reversed) {
            return listener.onFail(NOT_FOUND, "Операция для отмены не найдена")
        }
        operate(listener, { step ->
            listener.onSignature(object : ISignatureListener.Stub() {
                override fun onSuccess(signature: String?) {
                    step.complete(signature)
                }

                override fun onCancel() {
                    step.completeExceptionally(Exception("Подпись не получена"))
                }
            })
        }) { signature ->
            transaction.reversed = true
            transaction.signature = signature
            "ОТМЕНА" to transaction
        }
    }

    private fun record(type: String, amount: Long): Transaction {
        val time = Date()
        val authCode = generateSequence { "%06d".format(Random.nextInt(1_000_000)) }
            .first { code -> transactions.none { it.authCode == code } }
        val number = transactions.size + 1
        val rrn = SimpleDateFormat("yyDDDHH").format(time) + "%05d".format(number)
        return Transaction(type, amount, "$number", rrn, authCode, CARD, time)
            .also { transactions.add(it) }
    }

    private fun answerId(callback: IStringValueCallback, match: (Transaction) -> Boolean) {
        val transaction = transactions.firstOrNull(match)
        if (transaction != null) callback.onSuccess(transaction.id)
        else callback.onFail(NOT_FOUND, "Транзакция не найдена")
    }

    /** The keys the library reads, with the slip in PrintData's line format. */
    private fun attributes(title: String, t: Transaction): IKeyValueStorage {
        val slip = listOf(
            "ЧЕК[center, bold]",
            "$title[center]",
            "Дата{ }${SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(t.time)}[left]",
            "Карта{ }${t.card}[left]",
            "RRN{ }${t.rrn}[left]",
            "Код авторизации{ }${t.authCode}[left]",
            "Сумма{.}${t.amount.toMoney()} ₽[left, bold]",
            "ОДОБРЕНО[center]",
        ).joinToString("\n")
        val values = mapOf(
            "layout" to slip, "rrn" to t.rrn, "auth_code" to t.authCode, "id" to t.id,
            "card" to t.card, "tr_type" to "card",
        )
        return object : IKeyValueStorage.Stub() {
            override fun get(key: String?): String? = values[key]
        }
    }

    /** The transactions made between the two dates (to the second), with their total. */
    private fun report(title: String, dateFrom: String, dateTo: String, long: Boolean): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
        val period = format.parse(dateFrom).time..format.parse(dateTo).time
        val listed = transactions.filter { it.time.time / 1000 * 1000 in period }
        val lines = mutableListOf("$title[center, bold]", "С $dateFrom[left]", "ПО $dateTo[left]")
        listed.forEach { t ->
            lines += "${if (t.type == "refund") "Возврат" else "Оплата"} ${t.rrn}{.}${t.signedAmount.toMoney()} ₽[left]"
            if (long) lines += "Карта ${t.card} код ${t.authCode}[left]"
            if (t.reversed) lines += "ОТМЕНЕНА[right]"
        }
        val total = listed.filter { !it.reversed }.sumOf { it.signedAmount }
        lines += "Итого операций: ${listed.size}[left]"
        lines += "ИТОГО{.}${total.toMoney()} ₽[left, bold]"
        if (long) lines += "Отчёт окончен[center]"
        return lines.joinToString("\n")
    }

    companion object {
        private const val NOT_FOUND = 1
        private const val CANCELLED = 2
        private const val KEYBOARD_TIMEOUT = 30

        /** The card the cardholder presents to the reader, masked. */
        private const val CARD = "220000******0042"

        /** Digits 1 to 9 and 0, then cancel, clear and enter. */
        private val BUTTONS = "1234567890".toByteArray() + byteArrayOf(0x1B, 0x08, 0x0D)
    }
}
