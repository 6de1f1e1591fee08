/*
 * Builds a Robolectric harness in which DriverInstance's blocking operations can finish. The core
 * service is registered so that a bind to the "core.service" intent reaches it. run executes each
 * operation on a separate thread while the calling thread keeps idling the main looper and turning
 * started activities into MainActivity instances. The core and activity exist from construction,
 * so one Host serves all the operations of a test.
 */
package ru.obvonex.payment.lib1c.example

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import java.util.concurrent.FutureTask
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.obvonex.payment.driver1c.ui.MainActivity
import ru.obvonex.payment.lib1c.DriverInstance
import ru.obvonex.paymentcore.CoreService

/**
 * The host's part around DriverInstance, as 1C's mobile platform and Android play it on a
 * terminal: the add-in's activity, the payment core bound at "core.service", the UI app started
 * when DriverInstance asks for it, and operations called from a worker thread while the main
 * thread runs the main looper.
 */
class Host {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val core = installCore(activity.application)
    val driver = DriverInstance(activity, 0L)

    /** The UI app as last started. */
    lateinit var ui: MainActivity

    /** Runs an operation as the add-in does; the cardholder may cancel it in the UI app. */
    fun <T> run(cardholderCancels: Boolean = false, operation: DriverInstance.() -> T): T {
        // The operation blocks until answers come in through the main looper, so it cannot run on
        // the thread that idles that looper; the worker thread leaves this loop free to do it.
        val task = FutureTask { driver.operation() }
        Thread(task).start()
        while (!task.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            // cardholderCancels is set on the built instance before setup, so it is already in
            // place when onCreate sends the first response.
            shadowOf(activity.application).nextStartedActivity?.let { intent ->
                ui = Robolectric.buildActivity(MainActivity::class.java, intent)
                    .also { it.get().cardholderCancels = cardholderCancels }.setup().get()
            }
            Thread.sleep(5)
        }
        // A failure inside the operation comes back from get wrapped in ExecutionException.
        return task.get()
    }

    companion object {
        /** Installs the payment core: binding to "core.service" reaches it from now on. */
        fun installCore(application: Application): CoreService =
            Robolectric.setupService(CoreService::class.java).also { core ->
                shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                    Intent("core.service").setPackage("ru.obvonex.paymentcore"),
                    ComponentName("ru.obvonex.paymentcore", CoreService::class.java.name),
                    core.onBind(null),
                )
            }
    }
}
