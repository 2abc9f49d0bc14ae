package ru.valsanix.client

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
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
import ru.valsanix.client.ui.auth.LoginFragment
import ru.valsanix.client.ui.dashboard.DashboardFragment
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
        newProcess()
        server.stop()
    }

    /** Ends the app's activities and drops what it keeps in memory, as a new process would; stored preferences stay. */
    fun newProcess() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        listOf("sessionManager", "apiClient", "menuManager", "counterManager", "navigator", "counterUpdater").forEach {
            ServiceLocator::class.java.getDeclaredField(it).apply { isAccessible = true }.set(ServiceLocator, null)
        }
        NetworkManager.clear()
    }

    /** Idles the main looper until the condition holds, letting network calls finish. */
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Launches the app from its launcher activity and returns the main screen it opens. */
    fun launch(): MainActivity {
        val splash = track(Robolectric.buildActivity(SplashActivity::class.java)).setup().get()
        return open(startedMain(splash))
    }

    /** Waits for the activity to start MainActivity, passing over other started intents such as permission requests. */
    fun startedMain(from: Activity): Intent {
        var next: Intent? = null
        waitUntil("MainActivity to start") {
            next = shadowOf(from).nextStartedActivity
            next?.component?.className == MainActivity::class.java.name
        }
        return next!!
    }

    lateinit var mainController: ActivityController<MainActivity>

    fun open(intent: Intent): MainActivity {
        mainController = track(Robolectric.buildActivity(MainActivity::class.java, intent)).setup()
        idle()
        return mainController.get()
    }

    /** Connects the seeded project and logs its user in through the screens, as a user would. */
    fun connectAndLogin(main: MainActivity = launch()): MainActivity {
        main.findViewById<TextView>(R.id.editToken).setText("demo-token")
        main.findViewById<View>(R.id.buttonLogin).tap()
        waitUntil("login screen") { main.screen() is LoginFragment }
        main.findViewById<TextView>(R.id.editEmail).setText("manager@example.com")
        main.findViewById<TextView>(R.id.editPassword).setText("secret")
        main.findViewById<View>(R.id.buttonLogin).tap()
        waitUntil("dashboard") { main.screen() is DashboardFragment }
        return main
    }

    /** The visible rows of a list whose title view shows the given text. */
    fun MainActivity.drawerRow(title: String): View {
        // Without drawing, Robolectric runs no drawer animation: the drawer is moved at once.
        binding.drawerLayout.openDrawer(GravityCompat.START, false)
        idle()
        return binding.drawerRecycler.row(title)
    }

    /** The texts a user sees in a view and its children. */
    fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    fun MainActivity.list(): RecyclerView = findViewById(R.id.recycler)

    /** The first texts of the rows the current list shows. */
    fun MainActivity.rowTitles(): List<String> = list().rows().map { it.texts().first() }

    /** Taps the shown view of the current screen whose text this is. */
    fun MainActivity.tapText(text: String) {
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // A text inside a list row is tapped through the row, which holds the click listener.
        var view: View = find(screen()!!.requireView())!!
        while (!view.isClickable) view = view.parent as View
        view.tap()
    }

    fun RecyclerView.row(title: String): View =
        rows().first { it.findViewById<TextView>(R.id.txtTitle)?.text?.toString() == title }

    private fun <T : Activity> track(controller: ActivityController<T>) = controller.also { controllers += it }

    /** Runs the main looper, with the frames that lay out and animate views. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    fun MainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** Clicks a view and lets the main looper run what the click posted. */
    fun View.tap() {
        assertTrue("$this is not clickable", isShown && isEnabled)
        performClick()
        // Lets animations such as the drawer's closing run to their end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    /** The row views of a list, once a frame has laid it out. */
    fun RecyclerView.rows(): List<View> {
        idle()
        return (0 until childCount).map { getChildAt(it) }
    }
}
