/*
 * Sets up and drives the vehicles of a Robolectric test. Tests call grantEverything first, and
 * vehicle then starts each service the same way and records it. StopAll shuts down everything
 * recorded; because the list lives in an object, it carries over from one test to the next until
 * stopAll clears it. Until is the polling wait for work done on the main looper or on network
 * threads.
 */
package app.intercom

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import com.velsafen.walkietalkie.IntercomService
import com.velsafen.walkietalkie.ShadowP2pRadio
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Vehicles of one test run: IntercomService instances started as MainActivity starts them, on a phone
 * whose permissions are granted and whose Wi-Fi and location are on. They share the radio stand-in's air
 * and reach each other's hub over loopback.
 */
object Convoy {
    val context: Context get() = RuntimeEnvironment.getApplication()

    fun grantEverything() {
        // Granted through Robolectric's shadow application, so permission checks made by the
        // services see these four permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.NEARBY_WIFI_DEVICES,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
        )
        context.getSystemService(WifiManager::class.java)!!.setWifiEnabled(true)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    private val started = mutableListOf<IntercomService>()

    /** Stops every vehicle of the test, as the exit button does, so its hub frees port 8888. */
    fun stopAll() {
        // Shutdown runs before the clear, so if any shutdown throws, the list stays as it was and
        // the next stopAll retries every service.
        started.forEach { it.shutdown() }
        started.clear()
    }

    /** Starts a vehicle whose phone is called [name]. */
    fun vehicle(name: String): IntercomService {
        // Written before the service is created, so anything the service reads during create or
        // the start command sees this name.
        Settings.Global.putString(context.contentResolver, "device_name", name)
        val intent = Intent(context, IntercomService::class.java).setAction("com.velsafen.walkietalkie.action.START")
        // Calls create and then startCommand with flags 0 and start id 1; get returns the live
        // instance the test drives.
        val service = Robolectric.buildService(IntercomService::class.java, intent).create().startCommand(0, 1).get()
        // The phone's Wi-Fi Direct name is its device name.
        service.discovery?.channel?.let { ShadowP2pRadio.setDeviceName(it, name) }
        started.add(service)
        return service
    }

    /** Lets the main thread and the network threads run until [done] holds, or fails after [millis]. */
    fun until(what: String, millis: Long = 10_000, done: () -> Boolean) {
        // The deadline is wall-clock time. Done is checked before the deadline, so a condition
        // that holds when time runs out still passes.
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            // IdleFor advances the main looper's clock by 20 ms and runs whatever falls due,
            // without real waiting. Only the 20 ms sleep lets the network threads progress, so a
            // 10 000 ms wait is at most about 500 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }
}
