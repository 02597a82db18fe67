// The program's host for the start and the tests: the stand-in servers, and the app started as
// Android would start it, under Robolectric (the Application from the manifest, then the launcher
// activity and each activity that it starts).
package launch

import android.app.Activity
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.DriverApiServer
import stubserver.PushServer
import java.io.File

class AppHost(data: File = File(System.getProperty("DRIVER_DATA", "stubs/driver-data.json"))) {
    val api = DriverApiServer(data).start()

    @Suppress("UNCHECKED_CAST")
    val push = PushServer(api.state["pushMessages"] as List<Any?>? ?: emptyList()).start()

    init {
        System.setProperty("BASE_URL", api.url)
        System.setProperty("TCP_HOST", "localhost")
        System.setProperty("TCP_PORT", push.port.toString())
    }

    val activities = mutableListOf<ActivityController<out Activity>>()

    /** Starts the launcher activity, then each activity started after it, and returns the last. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val started = Robolectric.buildActivity(type, intent).setup()
            // as on Android, a page that finished itself stops and is destroyed behind the new one
            activities.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
            activities += started
            idle()
            intent = shadowOf(app).nextStartedActivity
        }
        return activities.last().get()
    }

    /** Destroys the activities that are left, then stops the servers. */
    fun stop() {
        activities.reversed().filter { !it.get().isDestroyed }.forEach { it.destroy() }
        idle()
        api.stop()
        push.stop()
    }

    companion object {
        /** Runs the main looper, also for what other threads post to it, until the condition holds. */
        fun idle(condition: () -> Boolean = { true }) {
            for (i in 0 until 400) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(25)
            }
            throw AssertionError("Timed out waiting for the main looper")
        }
    }
}
