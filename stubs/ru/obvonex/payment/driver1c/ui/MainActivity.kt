/*
 * Stand-in for the driver's UI app (another app: ru.obvonex.payment.driver1c.ui), which shows the
 * operation's screens to the cardholder. It draws nothing; it does the UI app's part of the
 * broadcast protocol with DriverInstance: the data key exchange, the PIN keyboard layout, the
 * signature, "finish", and "terminate" when the cardholder cancels.
 */
package ru.obvonex.payment.driver1c.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import ru.obvonex.payment.lib1c.Const
import ru.obvonex.payment.lib1c.utils.RSA
import ru.obvonex.payment.lib1c.utils.TripleDES
import ru.obvonex.payment.lib1c.utils.decodeHex

class MainActivity : Activity() {

    /** Set by the cardholder: cancel at the PIN keyboard or the signature instead of going on. */
    var cardholderCancels = false

    /** The PIN keyboard as last laid out, a rectangle a button. */
    val keyboard = mutableListOf<Rect>()

    /** The signature the cardholder gave on this screen: the pen's strokes, random here. */
    var signature: ByteArray? = null

    private lateinit var dataKey: ByteArray

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra("state")) {
                "pin keyboard" -> intent.getByteArrayExtra("buttons")?.let { buttons ->
                    if (cardholderCancels) respond("terminate")
                    else respond("pin keyboard layout", "layout" to encrypt(layout(decrypt(buttons))))
                }
                "signature" -> if (cardholderCancels) respond("terminate") else {
                    // The driver sends its current state again on "on start", so the same screen
                    // may be asked for twice; it shows the signature already given.
                    val strokes = signature ?: ByteArray(64).also { SecureRandom().nextBytes(it) }
                    signature = strokes
                    respond("signature", "signature" to encrypt(strokes))
                }
                "finish" -> {
                    unregisterReceiver(this)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val driverKey = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(intent.getByteArrayExtra("key"))) as RSAPublicKey
        dataKey = TripleDES.generateKey().encoded
        registerReceiver(receiver, IntentFilter(Const.ACTION_DRIVER_REQUEST))
        respond("on start", "key" to RSA.encrypt(dataKey, driverKey))
    }

    /** One key after another, four to a row: left, top, right and bottom as big-endian ints. */
    private fun layout(buttons: ByteArray): ByteArray {
        keyboard.clear()
        val bytes = ByteBuffer.allocate(buttons.size * 16)
        buttons.indices.forEach { i ->
            val key = Rect(i % 4 * KEY_WIDTH, i / 4 * KEY_HEIGHT, (i % 4 + 1) * KEY_WIDTH, (i / 4 + 1) * KEY_HEIGHT)
            keyboard += key
            bytes.putInt(key.left).putInt(key.top).putInt(key.right).putInt(key.bottom)
        }
        return bytes.array()
    }

    private fun encrypt(data: ByteArray) = TripleDES.encryptCBC(dataKey, data).decodeHex()

    private fun decrypt(data: ByteArray) = TripleDES.decryptCBC(dataKey, data).decodeHex()

    private fun respond(action: String, extra: Pair<String, ByteArray>? = null) {
        val intent = Intent(Const.ACTION_UI_RESPONSE).putExtra("action", action)
        extra?.let { intent.putExtra(it.first, it.second) }
        sendBroadcast(intent)
    }

    companion object {
        private const val KEY_WIDTH = 120
        private const val KEY_HEIGHT = 100
    }
}
