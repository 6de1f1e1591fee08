/*
 * Pays out the given amount through the input service's payroll call and reports progress as a
 * cold Flow of State values, in the same callback-to-state pattern as the reversal flow.
 * Interactive states hold lambdas that answer the service, and attribute data goes through
 * processAttributes. The flow completes on onSuccess or fails with the service message on onFail.
 */
package ru.obvonex.payment.lib1c.sdk

import android.util.Log

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import ru.obvonex.payment.lib1c.PurchaseTypePayroll
import ru.obvonex.paymentcore.IKeyValueStorage
import ru.obvonex.paymentcore.IOkCancelCallback
import ru.obvonex.paymentcore.IPayrollCallback
import ru.obvonex.paymentcore.ISelectIntValueListener

/**
 * Выдача ЗП
 *
 * @param amount - сумма
 *
 * @see ru.obvonex.paymentcore.ICoreServiceInterface.payrollNoPrinter
 */
fun payrollFlow(amount: Long): Flow<State> = callbackFlow {
    val listener: IPayrollCallback = object : IPayrollCallback.Stub() {
        override fun onStart() {
            // Only the start callback is logged, under a fixed tag.
            Log.d("AtolPayAddIn", "payrollFlow::onStart")
            // Unlike the reversal, the start state carries the requested amount.
            trySend(StateStart(amount, PurchaseTypePayroll, null))
        }

        override fun onSuccess() {
            close()
        }

        // The failure code is discarded; collectors receive an exception carrying only the
        // message.
        override fun onFail(code: Int, message: String?) {
            close(Exception(message))
        }

        override fun onProcess(message: String?) {
            trySend(StateProgress(message))
        }

        override fun onSelectApplication(
            values: MutableList<String>,
            valueListener: ISelectIntValueListener?
        ) {
            // A null valueListener turns both actions into no-ops.
            trySend(
                StateSelectApplication(
                    appNames = values,
                    onSelect = { value -> valueListener?.onSelect(value) },
                    onCancel = { valueListener?.onCancel() }
                )
            )
        }

        override fun onCutPaper(callback: IOkCancelCallback, cancelAllow: Boolean) {
            trySend(
                StateCutPaper(
                    cancelAllow = cancelAllow,
                    onOk = { callback.onOk() },
                    onCancel = { callback.onCancel() }
                )
            )
        }

        override fun onPrinterError(callback: IOkCancelCallback) {
            trySend(
                StatePrintError(
                    onOk = { callback.onOk() },
                    onCancel = { callback.onCancel() }
                )
            )
        }

        override fun onPrint() {
            trySend(StatePrinting)
        }

        override fun onAttributesReceived(data: IKeyValueStorage?) {
            processAttributes(data)
        }
    }

    // Throws NullPointerException when collection starts if iInputService is null.
    SdkEngine.iInputService!!.payrollNoPrinter(amount, listener)
    // Holds the flow open until the service closes it or the collector cancels.
    awaitClose { }
}
