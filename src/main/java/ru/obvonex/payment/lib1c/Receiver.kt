/*
 * Turns UI-response broadcasts into callback calls. onReceive ignores any intent whose action is
 * not ACTION_UI_RESPONSE, then picks a callback by the "action" string extra and passes it the
 * matching byte-array extra. The owner supplies the callbacks at construction, and the receiver
 * keeps no state of its own.
 */
package ru.obvonex.payment.lib1c

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class Receiver(
    private val onStart: (key: ByteArray?) -> Unit,
    private val onSignature: (signature: ByteArray?) -> Unit,
    private val onPinKeyboardLayout: (layout: ByteArray?) -> Unit,
    private val onTerminate: () -> Unit,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Const.ACTION_UI_RESPONSE -> {
                // Unknown or missing sub-actions fall through silently; getByteArrayExtra yields
                // null when the extra is absent, hence the nullable callback parameters.
                when (intent.getStringExtra("action")) {
                    "on start" -> {
                        val key = intent.getByteArrayExtra("key")
                        onStart(key)
                    }
                    "signature" -> {
                        val signature = intent.getByteArrayExtra("signature")
                        onSignature(signature)
                    }
                    "pin keyboard layout" -> {
                        val layout = intent.getByteArrayExtra("layout")
                        onPinKeyboardLayout(layout)
                    }
                    "terminate" -> {
                        onTerminate()
                    }
                }
            }
        }
    }
}
