/*
 * Waits on its own thread for the payment core to report whether it started. The core calls back
 * through coreListener. There, onSuccess and onFail push true or false into the one-slot started
 * queue. run blocks on that queue, so the thread finishes only after one of those two callbacks
 * fires. Most other callbacks, in both coreListener and pinPadListener, just log the event under
 * the "paymentcorelistener" tag.
 */
package ru.obvonex.payment.lib1c

import android.os.RemoteException
import android.util.Log
import java.util.concurrent.ArrayBlockingQueue
import ru.obvonex.paymentcore.IButtonsLayout
import ru.obvonex.paymentcore.IKeyValueStorage
import ru.obvonex.paymentcore.IOkCancelCallback
import ru.obvonex.paymentcore.IPinPadListener
import ru.obvonex.paymentcore.IPurchaseEventListener
import ru.obvonex.paymentcore.ISelectIntValueListener
import ru.obvonex.paymentcore.ISignatureListener

internal class Sdk: Thread() {
    /**
     * Holds at most one start result; ArrayBlockingQueue.add throws IllegalStateException when
     * full, so a second report is accepted only after run has taken the first.
     */
    val started = ArrayBlockingQueue<Boolean>(1)

    /**
     * Handed to the payment core as its event listener; its callbacks may arrive on a thread other
     * than run's, which is why results travel through the blocking queue.
     */
    val coreListener: IPurchaseEventListener.Stub =
        object : IPurchaseEventListener.Stub() {

            override fun onStart() {
                Log.d("paymentcorelistener", "start onStart()")
            }

            override fun onSuccess() {
                Log.d("paymentcorelistener", "start onSuccess()")
                // Releases the take in run with a positive start result.
                started.add(true)
            }

            override fun onFail(code: Int, message: String?) {
                Log.d("paymentcorelistener", "start onFail($code, \"$message\")")
                // code and message are only logged; run receives just false.
                started.add(false)
            }

            override fun onInputPin() {
                Log.d("paymentcorelistener", "start onInputPin()")
            }

            override fun onProcess(message: String?) {
                Log.d("paymentcorelistener", "start onProcess($message)")
            }

            override fun onSignature(signatureListener: ISignatureListener?) {
                Log.d("paymentcorelistener", "start onSignature()")
            }

            override fun onSelectApplication(
                values: List<String>,
                valueListener: ISelectIntValueListener?
            ) {
                Log.d("paymentcorelistener", "start onSelectApplication()")
            }

            override fun onCutPaper(callback: IOkCancelCallback, cancelAllow: Boolean) {
                Log.d("paymentcorelistener", "start onCutPaper($cancelAllow)")
            }

            override fun onPrinterError(callback: IOkCancelCallback) {
                Log.d("paymentcorelistener", "start onPrinterError()")
            }

            override fun onPrint() {
                Log.d("paymentcorelistener", "start onPrint()")
            }

            @Throws(RemoteException::class)
            override fun onAttributesReceived(data: IKeyValueStorage?) {
                Log.d("paymentcorelistener", "start onAttributesReceived()")
                data?.apply {
                    get("layout")?.let {}
                    get("rrn")?.let {}
                    get("auth_code")?.let {}
                }
            }
        }

    protected val pinPadListener: IPinPadListener.Stub =
        object : IPinPadListener.Stub() {

            override fun onUpdate(length: Int) {
                Log.d("paymentcorelistener", "start onUpdate($length)")
                var s = ""
                for (i in 1..length) {
                    s += "*"
                }
            }

            override fun onSuccess() {
                Log.d("paymentcorelistener", "start onSuccess()")
            }

            override fun onCancel() {
                Log.d("paymentcorelistener", "start onCancel()")
            }

            override fun onFail(code: Int, message: String?) {
                Log.d("paymentcorelistener", "start onFail($code, \"$message\")")
            }

            override fun onKeyboardShow(buttons: ByteArray?, timeout: Int, callback: IButtonsLayout?) {
                TODO("Not yet implemented")
            }
        }


    /**
     * Interrupting the thread while it waits makes take throw InterruptedException, ending run
     * without a result.
     */
    override fun run() {
        // Blocks until the core reports the start result
        started.take()
    }
}
