package ru.valsanix.client

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.network.NetworkManager
import ru.valsanix.client.ui.main.MainActivity
import ru.valsanix.client.ui.main.SplashActivity
import stub.cms.StubServer
import java.io.File

/**
 * Runs the app against a fresh stub server: the server setting points the app at it, and each
 * test starts as a newly installed app.
 */
abstract class AppTest {

    lateinit var server: StubServer
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        server = StubServer(seed = File("stubs/seed.json")).start()
        System.setProperty("valsanix.server", server.url)
        newProcess()
    }

    @After
    fun stopServer() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    /** Drops what the app keeps in memory, as a new process would; stored preferences stay. */
    fun newProcess() {
        listOf("sessionManager", "apiClient", "menuManager", "counterManager", "navigator", "counterUpdater").forEach {
            ServiceLocator::class.java.getDeclaredField(it).apply { isAccessible = true }.set(ServiceLocator, null)
        }
        NetworkManager.clear()
    }

    /** Idles the main looper until the condition holds, letting network calls finish. */
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Launches the app from its launcher activity and returns the main screen it opens. */
    fun launch(): MainActivity {
        val splash = track(Robolectric.buildActivity(SplashActivity::class.java)).setup().get()
        var next: Intent? = null
        waitUntil("MainActivity to start") { next = shadowOf(splash).nextStartedActivity; next != null }
        return open(next!!)
    }

    fun open(intent: Intent): MainActivity =
        track(Robolectric.buildActivity(MainActivity::class.java, intent)).setup().get().also { idle() }

    private fun <T : Activity> track(controller: ActivityController<T>) = controller.also { controllers += it }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** Clicks a view and lets the main looper run what the click posted. */
    fun View.tap() {
        assertTrue("$this is not clickable", isShown && isEnabled)
        performClick()
        idle()
    }

    /** Lays the list out so its rows exist, then returns the row views. */
    fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, 20000)
        return (0 until childCount).map { getChildAt(it) }
    }
}
