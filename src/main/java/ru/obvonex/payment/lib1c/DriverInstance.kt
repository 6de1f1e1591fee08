/*
 * Runs card payment operations (purchase, refund, reversal, emergency reversal and settlement)
 * from a blocking caller thread while a separate UI activity, launched by explicit component name,
 * shows their progress. Each operation waits for the SDK binding, registers a broadcast receiver,
 * starts the activity with the public half of a per-instance RSA key pair, starts an observable,
 * and then blocks on a one-slot result queue until an error or completion handler puts a value in
 * it. SDK states are turned into broadcasts to the activity. The activity answers through the
 * receiver with an RSA-encrypted session key and Triple-DES encrypted signature and PIN pad layout
 * data. The slip, rrn and auth code collected along the way are copied into the caller's parameter
 * object before the call returns.
 */
package ru.obvonex.payment.lib1c

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Build
import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.security.KeyPair
import java.security.interfaces.RSAPrivateKey
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import ru.obvonex.payment.lib1c.model.PayParameters
import ru.obvonex.payment.lib1c.model.PrintData
import ru.obvonex.payment.lib1c.model.SettlementParameters
import ru.obvonex.payment.lib1c.sdk.AbstractOperationObservable
import ru.obvonex.payment.lib1c.sdk.EmergencyReversalObservable
import ru.obvonex.payment.lib1c.sdk.FindTransactionByApnObservable
import ru.obvonex.payment.lib1c.sdk.FindTransactionByRrnObservable
import ru.obvonex.payment.lib1c.sdk.FindTransactionObservable
import ru.obvonex.payment.lib1c.sdk.PurchaseObservable
import ru.obvonex.payment.lib1c.sdk.RefundObservable
import ru.obvonex.payment.lib1c.sdk.ReportObservable
import ru.obvonex.payment.lib1c.sdk.ReversalObservable
import ru.obvonex.payment.lib1c.sdk.SdkEngine
import ru.obvonex.payment.lib1c.sdk.State
import ru.obvonex.payment.lib1c.sdk.StateAuthCodeData
import ru.obvonex.payment.lib1c.sdk.StateCutPaper
import ru.obvonex.payment.lib1c.sdk.StateInputPin
import ru.obvonex.payment.lib1c.sdk.StatePinKeyboard
import ru.obvonex.payment.lib1c.sdk.StatePrintError
import ru.obvonex.payment.lib1c.sdk.StatePrinting
import ru.obvonex.payment.lib1c.sdk.StateProgress
import ru.obvonex.payment.lib1c.sdk.StateRrnData
import ru.obvonex.payment.lib1c.sdk.StateSelectApplication
import ru.obvonex.payment.lib1c.sdk.StateSignature
import ru.obvonex.payment.lib1c.sdk.StateSlipData
import ru.obvonex.payment.lib1c.sdk.StateStart
import ru.obvonex.payment.lib1c.utils.NumberUtils
import ru.obvonex.payment.lib1c.utils.RSA
import ru.obvonex.payment.lib1c.utils.TripleDES
import ru.obvonex.payment.lib1c.utils.decodeHex
import ru.obvonex.paymentcore.IButtonsLayout

/**
 * One instance serves one operation at a time. The fields result, activityStarted, currentState,
 * dataKey, slip, rrn and authcode are shared mutable state that operation and settlement reset or
 * clear, so calls must run one after another.
 */
class DriverInstance(private val activity: Activity, private val v8Object: Long) {
    companion object {
        private const val TAG = "DriverInstance"
        private const val SP_SESSION_START = "SESSION_START"

        /**
         * Returns true only for the models PT-10 and PT-5F. Every other model, including PT5 Lite,
         * gives false, and hasScanner is simply the negation.
         */
        private fun hasKeyboard(): Boolean {
            return when (Build.MODEL) {
                "PT-10", "PT-5F" -> true
                "PT5 Lite" -> false
                else -> false
            }
        }

        private fun hasScanner(): Boolean {
            return !hasKeyboard()
        }
    }

    /**
     * Holds at most one value. Each run's finishing handler adds exactly one Boolean and operation
     * or settlement takes it, so a second add before the take would throw IllegalStateException.
     */
    var result: ArrayBlockingQueue<Boolean> = ArrayBlockingQueue(1)
    /**
     * The public key goes to the activity in the "key" extra. The private key decrypts the session
     * key that the activity sends back in onStart.
     */
    private val rsa: KeyPair
    /**
     * Latest SDK state, kept so that onStart can replay it when the activity reports readiness
     * after the state was already broadcast.
     */
    private var currentState: State? = null
    /**
     * Session key used for Triple-DES CBC on signature, button and layout data. It is cleared
     * after every run, so each operation needs a fresh key from the activity.
     */
    private var dataKey: ByteArray? = null
    private var slip: String? = null
    private var onSignatureOk: ((ByteArray) -> Unit)? = null
    private var onSignatureCancel: (() -> Unit)? = null
    private var pinButtonsLayoutSetter: IButtonsLayout? = null
    private var rrn: String? = null
    private var authcode: String? = null
    private val sharedPreferences: SharedPreferences
    /**
     * Column count passed to getStringsForPrinting when slips are formatted; it defaults to 40.
     */
    private var slipWidth = 40
    /**
     * Set by the SdkEngine.bind callback and polled by waitBinding. No operation proceeds until it
     * is true.
     */
    private val bound = AtomicBoolean(false)

    init {
        rsa = RSA.generateRsaKeys(1024)
        sharedPreferences =
            activity.getSharedPreferences("COMMON", Context.MODE_PRIVATE)
        // The bind completes asynchronously; only its callback flips bound.
        SdkEngine.bind(activity.applicationContext) {
            bound.set(true)
        }
        // runOnUiThread runs the block at once when the constructor is already on the UI thread,
        // and otherwise posts it.
        activity.runOnUiThread {
            System.loadLibrary("ru_obvonex_payment_diver1c")
        }
    }

    /**
     * A null input gives null without touching RSA.
     */
    private fun decryptDataKey(encryptedKey: ByteArray?): ByteArray? {
        return encryptedKey?.let { RSA.decrypt(it, rsa.private as RSAPrivateKey) }
    }

    /**
     * In onStart the activity's message carries the RSA-encrypted session key. The current state
     * is replayed with that key in place, then activityStarted receives true. Every finishing
     * handler takes from activityStarted before sending the finish broadcast, so the finish never
     * precedes the activity's start report.
     */
    private val uiCallbackReceiver = Receiver(
        onStart = {
            dataKey = decryptDataKey(it)
            currentState?.let { state -> processPurchaseState(state) }
            activityStarted?.put(true)
        },
        onSignature = {
            var sign: ByteArray? = null
            try {
                // Decryption needs dataKey. If it is missing or decryption fails, the exception is
                // swallowed and sign stays null, which leads to the cancel path below.
                if (it != null) {
                    sign = TripleDES.decryptCBC(dataKey!!, it).decodeHex()
                }
            } catch (e: Exception) {
            }

            var success = false
            if (sign != null) {
                // The ok handler runs only when a signature was decoded and a StateSignature
                // handler is pending.
                onSignatureOk?.let {
                    it(sign)
                    success = true
                }
            }
            if (!success) {
                // Both handlers are then cleared, so a repeated signature message finds neither
                // and does nothing.
                onSignatureCancel?.let { it() }
            }
            onSignatureOk = null
            onSignatureCancel = null
        },
        onPinKeyboardLayout = { layout ->
            val buttons = decryptLayout(layout)
            if (buttons != null) {
                // The rectangles go by index (0 to 12) to the setter stored by the last
                // StatePinKeyboard. They are dropped if decryption failed or no setter is stored.
                pinButtonsLayoutSetter?.let { setter ->
                    buttons.forEachIndexed { i, value ->
                        setter.setButton(i, value.left, value.top, value.right, value.bottom)
                    }
                }
            }
        },
        onTerminate = {
            SdkEngine.cancelPurchase()
        }
    )

    /**
     * Polls every 500 ms with no limit. An interrupt during sleep throws, and the caller's catch
     * turns that into a false result.
     */
    private fun waitBinding() {
        while (!bound.get()) {
            Thread.sleep(500)
        }
    }

    /**
     * Truncates the Long with toInt, so 32 gives a 32-column slip.
     */
    fun setSlipWidth(value: Long) {
        slipWidth = value.toInt()
    }

    fun purchase(data: PayParameters): Boolean {
        // All purchase work happens inside executeOperation. The message is shown in the finish
        // broadcast on completion.
        return operation(data) {
            executeOperation(
                PurchaseObservable(
                    data.amount,
                    643
                ), data, "Оплата успешно завершена.\nБлагодарим за покупку!"
            )
        }
    }

    fun refund(data: PayParameters): Boolean {
        return operation(data) {
            Log.d(TAG, "refund")
            // The lookup key is chosen by rrn first and ac second, so rrn wins when both are set.
            val observable: FindTransactionObservable = if (data.rrn != null) {
                FindTransactionByRrnObservable(data.rrn!!)
            } else if (data.ac != null) {
                FindTransactionByApnObservable(data.ac!!)
            } else {
                Log.d(TAG, "refund - empty as and rrn")
                // With neither identifier set, the code waits for the activity's start report,
                // sends an error finish and puts false. return@operation leaves only the lambda,
                // so operation still takes that false.
                activityStarted?.take()
                data.errorCode = -1
                data.errorText = "Не задан идетнификатор транзакции"
                stateFinish(2, false, "Ошибка", data.errorText!!)
                result.add(false)
                return@operation
            }

            Log.d(TAG, "refund - 2")
            // The lookup runs on an io thread. Trampoline observation delivers the result on that
            // same thread, where the refund is then started.
            observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .subscribe({ tran ->
                    Log.d(TAG, "refund: transaction find success")
                    // The found transaction is refunded for the requested amount. executeOperation
                    // returns immediately, and its handlers supply the result later.
                    executeOperation(
                        RefundObservable(tran, data.amount),
                        data,
                        "Возврат выполнен.\nСредства будут возвращены на карту."
                    )
                }, { e ->
                    Log.d(TAG, "refund: transaction find fail")
                    // A failed lookup finishes the run the same way as a missing identifier, but
                    // carries the exception message as the error text.
                    activityStarted?.take()
                    data.errorCode = -1
                    data.errorText = e.message
                    stateFinish(2, false, "Ошибка", data.errorText ?: "")
                    result.add(false)
                })
            Log.d(TAG, "refund - 3")
        }
    }


    /**
     * Same lookup flow as refund, but it reverses the found transaction with no amount.
     */
    fun reversal(data: PayParameters): Boolean {
        return operation(data) {
            val observable: FindTransactionObservable
            if (data.rrn != null) {
                observable = FindTransactionByRrnObservable(data.rrn!!)
            } else if (data.ac != null) {
                observable = FindTransactionByApnObservable(data.ac!!)
            } else {
                activityStarted?.take()
                data.errorCode = -1
                data.errorText = "Не задан идетнификатор транзакции"
                stateFinish(2, false, "Ошибка", data.errorText!!)
                result.add(false)
                return@operation
            }

            observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline())
                .subscribe({ tran ->
                    executeOperation(
                        ReversalObservable(tran),
                        data,
                        "Операция отменена.\nСредства будут возвращены на карту."
                    )
                }, { e ->
                    activityStarted?.take()
                    data.errorCode = -1
                    data.errorText = e.message
                    stateFinish(2, false, "Ошибка", data.errorText ?: "")
                    result.add(false)
                })
        }
    }

    /**
     * Needs no transaction lookup; the observable is started directly.
     */
    fun emergencyReversal(data: PayParameters): Boolean {
        return operation(data) {
            executeOperation(
                EmergencyReversalObservable(),
                data,
                "Операция отменена.\nСредства будут возвращены на карту."
            )
        }
    }

    /**
     * Steps run in this order: wait for binding, post receiver registration and activity start to
     * the UI thread, reset the per-run fields, run startFunction, and block on result. It must be
     * called off the main thread, because take blocks and executeOperation delivers states on the
     * main thread.
     */
    fun operation(data: PayParameters, startFunction: () -> Unit): Boolean {
        try {
            waitBinding()
        } catch (e: Exception) {
            return false
        }

        // Registration is posted, so it may happen after startFunction has already begun.
        activity.runOnUiThread {
            activity.registerReceiver(
                uiCallbackReceiver,
                IntentFilter(Const.ACTION_UI_RESPONSE)
            )
            startPayActivity()
        }
        // A fresh handshake queue for this run; the onStart callback fills it and the finishing
        // handlers drain it.
        activityStarted = ArrayBlockingQueue(1)
        slip = null
        rrn = null
        authcode = null

        startFunction()

        var resultYes = false
        try {
            // Blocks until a handler adds a value. An interrupt records the error in data and
            // leaves the result false.
            resultYes = result.take()
        } catch (e: Exception) {
            activityStarted = null
            data.errorCode = -1
            data.errorText = e.message
            e.printStackTrace()
        }
        activityStarted = null
        currentState = null
        dataKey = null
        // The receiver is unregistered and the key dropped, so the next run repeats the whole key
        // exchange.
        activity.unregisterReceiver(uiCallbackReceiver)

        // Copied even on failure, so they may be null.
        data.slip = slip
        data.rrn = rrn
        data.ac = authcode
        return resultYes
    }

    /**
     * Follows operation step for step, but runs startSettlement and returns only the slip; rrn and
     * authcode are neither reset nor copied.
     */
    fun settlement(data: SettlementParameters): Boolean {
        try {
            waitBinding()
        } catch (e: Exception) {
            return false
        }

        activity.runOnUiThread {
            activity.registerReceiver(
                uiCallbackReceiver,
                IntentFilter(Const.ACTION_UI_RESPONSE)
            )
            startPayActivity()
        }
        activityStarted = ArrayBlockingQueue(1)
        slip = null
        // Because startSettlement subscribes on the trampoline, the report is produced on this
        // calling thread before take is reached.
        startSettlement(data)
        var resultYes = false
        try {
            resultYes = result.take()
        } catch (e: Exception) {
            activityStarted = null
            data.errorCode = -1
            data.errorText = e.message
            e.printStackTrace()
        }
        activityStarted = null
        currentState = null
        dataKey = null
        activity.unregisterReceiver(uiCallbackReceiver)

        data.slip = slip
        return resultYes
    }

    /**
     * Null outside a run, so the ?.take() calls in the handlers then skip the handshake.
     */
    internal var activityStarted: ArrayBlockingQueue<Boolean>? = null

    /**
     * The report covers the stored session start up to now. Its text is adjusted, wrapped to
     * slipWidth and kept as the slip. On success, endDate becomes the start of the next session.
     */
    private fun startSettlement(data: SettlementParameters) {
        val startDate = getSessionStartDate()
        // Stored so that onStart replays the progress screen if the activity reports readiness
        // later.
        currentState = StateProgress("Закрытие смены")
        stateProgress("Выполняется", "Закрытие смены")
        val endDate = Calendar.getInstance().time
        ReportObservable(false, startDate, endDate)
            .subscribeOn(Schedulers.trampoline())
            .observeOn(Schedulers.io())
            .subscribe({
                // A null report leaves slip null, yet the settlement still succeeds and the date
                // is still stored.
                if (it != null) {
                    val slipText = it
                        .replace("Отчёт окончен", "Смена закрыта")
                        .replace("₽", "")
                    val rows = PrintData(slipText).getStringsForPrinting(slipWidth)
                    slip = rows.joinToString(separator = "\n")
                }

                storeSessionStartDate(endDate)

                activityStarted?.take()
                stateFinish(1, true, "Успешно", "")
                result.add(true)
            }, {
                activityStarted?.take()
                stateFinish(2, false, "Ошибка", it.message ?: "")
                data.errorCode = -1
                data.errorText = it.message
                result.add(false)
            })
    }

    private fun getSessionStartDate(): Date {
        // The default is -1. Any value that is not positive, such as 0 or -1, falls back to the
        // current time, so the first settlement's period starts and ends at nearly the same
        // moment.
        val time = sharedPreferences.getLong(SP_SESSION_START, -1L)
        return if (time > 0) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            calendar.time
        } else {
            Calendar.getInstance().time
        }
    }

    private fun storeSessionStartDate(date: Date) {
        // apply writes asynchronously; the in-memory value is visible to getSessionStartDate at
        // once.
        sharedPreferences.edit().putLong(SP_SESSION_START, date.time).apply()
    }

    /**
     * Sends the standard X.509 encoding of the RSA public key, so the activity can encrypt the
     * session key it returns.
     */
    private fun startPayActivity() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.component = ComponentName(
            "ru.obvonex.payment.driver1c.ui",
            "ru.obvonex.payment.driver1c.ui.MainActivity"
        )

        intent.putExtra("key", rsa.public.encoded)
        activity.startActivity(intent)
    }

    /**
     * All state broadcasts use ACTION_DRIVER_REQUEST. The "state" string tells the requested
     * screens apart and the other extras carry its values.
     */
    private fun stateInputCard(amount: Long, purchaseType: PurchaseType) {
        val intent = Intent()
        intent.action = Const.ACTION_DRIVER_REQUEST
        intent.putExtra("state", "input card")
        intent.putExtra("amount", amount)
        intent.putExtra("type", purchaseType.name)
        activity.sendBroadcast(intent)
    }

    private fun stateProgress(title: String, text: String) {
        val intent = Intent()
        intent.action = Const.ACTION_DRIVER_REQUEST
        intent.putExtra("state", "progress")
        intent.putExtra("title", title)
        intent.putExtra("message", text)
        activity.sendBroadcast(intent)
    }

    private fun stateInputPin(len: Int) {
        val intent = Intent()
        intent.action = Const.ACTION_DRIVER_REQUEST
        intent.putExtra("state", "input pin")
        intent.putExtra("len", len)
        activity.sendBroadcast(intent)
    }

    private fun stateSignature() {
        val intent = Intent()
        intent.action = Const.ACTION_DRIVER_REQUEST
        intent.putExtra("state", "signature")
        activity.sendBroadcast(intent)
    }

    /**
     * Stores the callback so that a later onPinKeyboardLayout can feed the rectangles back through
     * it.
     */
    private fun statePinKeyboard(
        buttons: ByteArray?,
        timeout: Int,
        callback: IButtonsLayout?
    ) {
        pinButtonsLayoutSetter = callback

        val intent = Intent()
        intent.action = Const.ACTION_DRIVER_REQUEST
        intent.putExtra("state", "pin keyboard")
        // Null when there are no buttons or no session key yet.
        intent.putExtra("buttons", encryptButtons(buttons))
        intent.putExtra("timeout", timeout)
        activity.sendBroadcast(intent)
    }

    private fun encryptButtons(buttons: ByteArray?): ByteArray? {
        return if (buttons != null && dataKey != null) {
            // The output of encryptCBC is decoded from hex into the bytes that are sent.
            TripleDES.encryptCBC(dataKey!!, buttons).decodeHex()
        } else null
    }

    /**
     * Expects exactly 208 bytes: 13 records of 16 bytes, each made of four 4-byte groups for left,
     * top, right and bottom. For example, record 2 uses bytes 32 to 35 for left, 36 to 39 for top,
     * 40 to 43 for right and 44 to 47 for bottom. Any other size gives null.
     */
    private fun decryptLayout(encrypted: ByteArray?): List<Rect>? {
        return if (encrypted == null || dataKey == null) null
        else try {
            val bb = TripleDES.decryptCBC(dataKey!!, encrypted).decodeHex()
            if (bb.size == 13 * 16) {
                0.until(13).map {
                    return@map Rect(
                        NumberUtils.toInt(
                            bb[it * 16 + 0],
                            bb[it * 16 + 1],
                            bb[it * 16 + 2],
                            bb[it * 16 + 3]
                        ),
                        NumberUtils.toInt(
                            bb[it * 16 + 4],
                            bb[it * 16 + 5],
                            bb[it * 16 + 6],
                            bb[it * 16 + 7]
                        ),
                        NumberUtils.toInt(
                            bb[it * 16 + 8],
                            bb[it * 16 + 9],
                            bb[it * 16 + 10],
                            bb[it * 16 + 11]
                        ),
                        NumberUtils.toInt(
                            bb[it * 16 + 12],
                            bb[it * 16 + 13],
                            bb[it * 16 + 14],
                            bb[it * 16 + 15]
                        )
                    )
                }
            } else null
        } catch (e: Exception) {
            // Any decryption or decoding error also gives null, so the layout is ignored.
            null
        }
    }

    /**
     * Callers pass 2 for wait, except a successful settlement, which passes 1.
     */
    internal fun stateFinish(wait: Int, success: Boolean, title: String, message: String) {
        val intent = Intent()
        intent.action = Const.ACTION_DRIVER_REQUEST
        intent.putExtra("state", "finish")
        intent.putExtra("success", success)
        intent.putExtra("title", title)
        intent.putExtra("message", message)
        intent.putExtra("wait", wait)
        activity.sendBroadcast(intent)
    }

    /**
     * The observable runs on a new thread and its states arrive on the main thread. The error and
     * completion handlers move to an io thread because they block on activityStarted.take(), which
     * must not stall the main thread.
     */
    internal fun executeOperation(
        operationObservable: AbstractOperationObservable,
        data: PayParameters,
        successMessage: String
    ) {
        Log.d(TAG, "executeOperation")

        operationObservable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The state is processed first and then kept for replay by onStart.
                processPurchaseState(it)
                currentState = it
            }, {
                Schedulers.io().scheduleDirect {
                    activityStarted?.take()
                    stateFinish(2, false, "Ошибка", it.message ?: "")
                    data.errorCode = -1
                    data.errorText = it.message
                    result.add(false)
                }
            }, {
                Schedulers.io().scheduleDirect {
                    activityStarted?.take()
                    stateFinish(2, true, "Успешно", successMessage)
                    result.add(true)
                }
            })
    }

    /**
     * Some states become broadcasts and some only store data for the result. StatePrinting,
     * StatePrintError and StateSelectApplication produce nothing.
     */
    private fun processPurchaseState(purchaseState: State) {
        when (purchaseState) {
            is StateStart -> {
                stateInputCard(purchaseState.amount, purchaseState.type)
            }
            is StateProgress -> {
                stateProgress("Выполняется", "Дождитесь окончания операции")
            }
            is StateInputPin -> {
                stateInputPin(purchaseState.pinLength)
            }
            is StatePinKeyboard -> {
                statePinKeyboard(purchaseState.buttons, purchaseState.timeout, purchaseState.callback)
            }
            is StatePrinting -> {
            }
            is StateCutPaper -> {
                // printing is continued in both cases
                if (purchaseState.cancelAllow) {
                    purchaseState.ok()
                } else purchaseState.ok()
            }
            is StatePrintError, is StateSelectApplication -> {
            }
            is StateSignature -> {
                // Kept for the receiver's onSignature, which calls one of them and clears both.
                onSignatureOk = purchaseState.ok
                onSignatureCancel = purchaseState.cancel
                stateSignature()
            }
            is StateSlipData -> {
                // Each slip state replaces the previous slip, so only the last one reaches
                // data.slip.
                val rows = PrintData(purchaseState.data).getStringsForPrinting(slipWidth)
                slip = rows.joinToString(separator = "\n")
            }
            is StateRrnData -> {
                // Kept until operation copies it into data.rrn.
                rrn = purchaseState.data
            }
            is StateAuthCodeData -> {
                authcode = purchaseState.data
            }
            else -> {
            }
        }
    }
}
