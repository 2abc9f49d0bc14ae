package ru.valsanix.client

import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.network.IconLoader
import ru.valsanix.client.ui.auth.AuthFragment
import ru.valsanix.client.ui.auth.LoginFragment
import ru.valsanix.client.ui.dashboard.DashboardFragment
import ru.valsanix.client.ui.events.EventsFragment
import ru.valsanix.client.ui.main.DrawerMenuAdapter
import ru.valsanix.client.ui.main.DrawerMenuItem
import ru.valsanix.client.ui.main.HomeFragment
import ru.valsanix.client.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class SessionTest : AppTest() {

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivity.tiles(): RecyclerView = findViewById(R.id.recyclerDashboard)

    private fun View.counter() = findViewById<TextView>(R.id.txtCounter).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    @Test
    fun connectChecksTokenBeforeSavingConnection() {
        val main = launch()
        val token = main.findViewById<TextView>(R.id.editToken)
        token.setText("   ")
        main.findViewById<View>(R.id.buttonLogin).tap()
        assertEquals("Введите внешний токен", token.error)
        assertNull(ShadowToast.getLatestToast())

        token.setText("wrong-token")
        main.findViewById<View>(R.id.buttonLogin).tap()
        waitUntil("server's message") { ShadowToast.getTextOfLatestToast() == "Токен не найден" }
        assertTrue(main.screen() is AuthFragment)
        assertNull(ServiceLocator.sessionManager().getConnection())

        token.setText("demo-token")
        main.findViewById<View>(R.id.buttonLogin).tap()
        waitUntil("login screen") { main.screen() is LoginFragment }
        assertEquals(server.url, ServiceLocator.sessionManager().getConnection()!!.siteUrl)
    }

    @Test
    fun loginChecksFieldsAndPasswordThenShowsWorkspace() {
        val main = launch()
        main.findViewById<TextView>(R.id.editToken).setText("demo-token")
        main.findViewById<View>(R.id.buttonLogin).tap()
        waitUntil("login screen") { main.screen() is LoginFragment }

        val email = main.findViewById<TextView>(R.id.editEmail)
        val password = main.findViewById<TextView>(R.id.editPassword)
        main.findViewById<View>(R.id.buttonLogin).tap()
        assertEquals("Введите e-mail", email.error)
        email.setText("manager@example.com")
        main.findViewById<View>(R.id.buttonLogin).tap()
        assertEquals("Введите пароль", password.error)

        password.setText("nope")
        main.findViewById<View>(R.id.buttonLogin).tap()
        waitUntil("server's message") { ShadowToast.getTextOfLatestToast() == "Неверный e-mail или пароль" }
        assertTrue(main.screen() is LoginFragment)
        assertEquals(View.GONE, main.binding.toolbar.visibility)

        password.setText("secret")
        main.findViewById<View>(R.id.buttonLogin).tap()
        waitUntil("dashboard") { main.screen() is DashboardFragment }
        assertEquals(View.VISIBLE, main.binding.toolbar.visibility)
        assertNotEquals(View.GONE, main.binding.drawerContainer.visibility)
        assertEquals("Рабочий стол", main.supportActionBar!!.title)
        assertEquals("Демо-магазин", main.text(R.id.txtProjectName))
        assertEquals("Бизнес", main.text(R.id.txtTariff))
        assertEquals("manager", main.text(R.id.txtUserName))
        assertEquals("manager@example.com", main.text(R.id.txtUserEmail))
        assertEquals("Версия 1.0.1", main.text(R.id.txtVersion))

        // A tile per menu item but the dashboard itself, each with its count of new items.
        val titles = main.tiles().rows().map { it.findViewById<TextView>(R.id.txtTitle).text.toString() }
        assertEquals(listOf("События", "Заявки", "Звонки", "Сообщения", "Диалоги", "О проекте"), titles)
        assertEquals("2", main.tiles().row("Заявки").counter())
        assertEquals("", main.tiles().row("О проекте").counter())
        assertEquals("2", main.drawerRow("Сообщения").counter())
        // Neither the project's token nor the password reaches the system log.
        assertTrue(ShadowLog.getLogs().none { "demo-token" in it.msg || "secret" in it.msg })
    }

    @Test
    fun savedSessionOpensStraightOnDashboard() {
        connectAndLogin()
        newProcess()
        ServiceLocator.init(org.robolectric.RuntimeEnvironment.getApplication())

        val main = launch()
        // The splash loaded the menu before the main screen opened.
        assertTrue(main.screen() is DashboardFragment)
        assertEquals(6, main.tiles().rows().size)
        assertEquals("manager", main.text(R.id.txtUserName))
    }

    @Test
    fun drawerAndTilesOpenSectionsAndLogoutReturnsToTokenScreen() {
        val main = connectAndLogin()
        main.tiles().row("События").tap()
        assertTrue(main.screen() is EventsFragment)
        assertEquals("События", main.supportActionBar!!.title)

        main.drawerRow("О проекте").tap()
        assertTrue(main.screen() is HomeFragment)
        assertEquals("О проекте", main.supportActionBar!!.title)
        assertEquals("Демо-магазин", main.text(R.id.textProjectName))
        assertEquals(server.url, main.text(R.id.textSiteUrl))
        assertEquals("2026", main.text(R.id.textYear))
        assertEquals("Лицензия активна", main.text(R.id.textLicense))

        // Icons load from the server.
        val icon = main.drawerRow("События").findViewById<android.widget.ImageView>(R.id.imgIcon)
        waitUntil("icon") { icon.drawable != null }
        // A row rebound to another item before its icon arrives does not take that late icon (the
        // stand-in answers no request while the test holds it).
        val drawer = main.binding.drawerRecycler
        synchronized(server) {
            (drawer.adapter as DrawerMenuAdapter).submitList(listOf(DrawerMenuItem(0, "late", "Поздний", "late")))
            drawer.rows()
            (drawer.adapter as DrawerMenuAdapter).submitList(listOf(DrawerMenuItem(0, "plain", "Без значка", null)))
            drawer.rows()
        }
        runBlocking { IconLoader.load("late") }
        repeat(5) { Thread.sleep(20); idle() }
        assertNull(drawer.row("Без значка").findViewById<android.widget.ImageView>(R.id.imgIcon).drawable)
        main.refreshApplication()

        main.navigator.open("reports")
        assertEquals("Раздел \"reports\" пока не реализован", ShadowToast.getTextOfLatestToast())

        main.drawerRow("Выход").tap()
        main.binding.drawerLayout.closeDrawer(GravityCompat.START, false)
        val next = startedMain(main)
        assertTrue(main.isFinishing)
        assertTrue(open(next).screen() is AuthFragment)
        assertNull(ServiceLocator.sessionManager().getSession())
        assertTrue(ServiceLocator.menuManager().getItems().isEmpty())
        assertEquals(0, ServiceLocator.counterManager().getCounter("orders"))
    }

    @Test
    fun badgesFollowServerAfterReturnToForeground() {
        val main = connectAndLogin()
        assertEquals("2", main.drawerRow("События").counter())

        server.items("events").forEach { it.asJsonObject.addProperty("status", 1) }
        mainController.pause().stop()
        mainController.restart().start().resume()
        waitUntil("badge cleared") { main.drawerRow("События").counter() == "" }
        assertEquals("", main.tiles().row("События").counter())
        assertNotNull(main.tiles().row("Заявки"))
    }
}
