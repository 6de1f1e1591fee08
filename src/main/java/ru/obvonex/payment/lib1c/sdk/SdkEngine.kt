/*
 * Process-wide holder of the core service connection. bind() asks Android to bind the service by
 * action and package. On connection the binder is wrapped, init() is called on it, and then the
 * stored onConnect runs. The observables read iInputService with !!, so they need a live
 * connection.
 */
package ru.obvonex.payment.lib1c.sdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import ru.obvonex.paymentcore.ICoreServiceInterface

internal object SdkEngine {

    var iInputService: ICoreServiceInterface? = null
    private lateinit var onConnect: () -> Unit

    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            iInputService = ICoreServiceInterface.Stub.asInterface(service)
            iInputService!!.init()
            onConnect()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // After this, iInputService is null, so cancelPurchase() does nothing.
            iInputService = null
        }
    }

    fun bind(context: Context, onConnect: () -> Unit) {
        val intent = Intent("core.service")
        intent.setPackage("ru.obvonex.paymentcore")

        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
        this.onConnect = onConnect
    }

    fun cancelPurchase() { iInputService?.cancelPurchase() }
}
