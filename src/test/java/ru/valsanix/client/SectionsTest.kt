package ru.valsanix.client

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.valsanix.client.ui.chats.details.ChatDetailsFragment
import ru.valsanix.client.ui.events.details.EventDetailsFragment
import ru.valsanix.client.ui.main.MainActivity
import ru.valsanix.client.ui.messages.details.MessageDetailsFragment
import ru.valsanix.client.ui.orders.details.OrderDetailsFragment
import ru.valsanix.client.ui.phones.details.PhoneDetailsFragment

@RunWith(RobolectricTestRunner::class)
class SectionsTest : AppTest() {

    private lateinit var main: MainActivity

    @Before
    fun logIn() {
        main = connectAndLogin()
    }

    private fun open(section: String, rows: Int) {
        main.drawerRow(section).tap()
        assertEquals(section, main.supportActionBar!!.title)
        waitUntil("$section list") { main.list().rows().size == rows }
    }

    private fun filter(chip: Int, rows: Int) {
        main.findViewById<android.view.View>(chip).tap()
        waitUntil("filtered list") { !main.findViewById<android.view.View>(R.id.progress).isShown && main.list().rows().size == rows }
    }

    private fun status(section: String, id: Long) =
        server.items(section).map { it.asJsonObject }.firstOrNull { it.get("id").asLong == id }?.get("status")?.asInt

    private fun badge(section: String) = main.drawerRow(section).texts().drop(1).firstOrNull() ?: ""

    /** Taps an action and waits for the details screen to close. */
    private fun act(button: String) {
        main.tapText(button)
        waitUntil("details to close") { main.supportFragmentManager.backStackEntryCount == 0 }
    }

    private fun confirm(positive: Boolean) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(if (positive) DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).tap()
        if (positive) waitUntil("details to close") { main.supportFragmentManager.backStackEntryCount == 0 }
    }

    @Test
    fun eventsFilterOpenAndMarkViewed() {
        open("События", 4)
        filter(R.id.chipStatus0, 2)
        assertEquals(listOf("Новая заявка", "Вход в панель"), main.rowTitles())
        main.tapText("Вход в панель")
        assertTrue(main.screen() is EventDetailsFragment)
        assertEquals(listOf("Вход в панель", "admin", "03.12.2026", "12:30", "Отметить как просмотренное"), main.screen()!!.requireView().texts())

        act("Отметить как просмотренное")
        assertEquals(1, status("events", 2))
        waitUntil("list reloaded") { main.list().rows().size == 1 }
        assertEquals("1", badge("События"))
    }

    @Test
    fun listShowsEmptyTextAndServerRefusal() {
        open("События", 4)
        server.items("events").forEach { it.asJsonObject.addProperty("status", 1) }
        filter(R.id.chipStatus0, 0)
        assertTrue(main.findViewById<android.view.View>(R.id.txtEmpty).isShown)

        server.issuedTokens.clear()
        main.findViewById<android.view.View>(R.id.chipAll).tap()
        waitUntil("server's refusal") { ShadowToast.getTextOfLatestToast() == "Доступ запрещён" }
        assertFalse(main.findViewById<android.view.View>(R.id.txtEmpty).isShown)
    }

    @Test
    fun ordersFilterDetailsAndStatusWithUser() {
        open("Заявки", 5)
        filter(R.id.chipWork, 1)
        filter(R.id.chipNew, 2)
        main.tapText("Заказ №101")
        assertTrue(main.screen() is OrderDetailsFragment)
        val texts = main.screen()!!.requireView().texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Клиент 1", "Москва".let { "+7 900 000-00-01\nМосква" }, "Товар 1", "Товар 2", "1 234 567 ₽", "01.12.2026", "09:11")))

        act("Отправить в работу")
        val order = server.items("orders").first { it.asJsonObject.get("id").asInt == 101 }.asJsonObject
        assertEquals(2, order.get("status").asInt)
        assertEquals(7, order.get("user").asInt)
        waitUntil("list reloaded") { main.rowTitles() == listOf("Заказ №102") }
        assertEquals("1", badge("Заявки"))
    }

    @Test
    fun orderButtonsSendStatusForEachStatus() {
        open("Заявки", 5)
        main.tapText("Заказ №103")
        assertEquals(listOf("Выполнен — в архив", "Не выполнен — в архив"), main.screen()!!.requireView().texts().takeLast(2))
        act("Не выполнен — в архив")
        assertEquals(3, status("orders", 103))

        waitUntil("list reloaded") { main.rowTitles().contains("Заказ №102") }
        main.tapText("Заказ №102")
        act("Выполнен — в архив")
        assertEquals(1, status("orders", 102))

        // A finished order offers no action.
        waitUntil("list reloaded") { main.rowTitles().contains("Заказ №104") }
        main.tapText("Заказ №104")
        assertTrue(main.screen()!!.requireView().texts().contains("Выполнен"))
        assertFalse(main.findViewById<android.view.View>(R.id.buttons).isShown)
    }

    @Test
    fun callbacksMarkReadThenDeleteOnlyAfterConfirmation() {
        open("Звонки", 4)
        filter(R.id.chipNew, 2)
        main.tapText("Иван")
        assertTrue(main.screen() is PhoneDetailsFragment)
        act("Отметить как прочитанное")
        assertEquals(1, status("phones", 1))
        assertEquals("1", badge("Звонки"))

        filter(R.id.chipViewed, 3)
        main.tapText("Иван")
        assertFalse(main.screen()!!.requireView().texts().contains("Новое"))
        main.tapText("Удалить")
        confirm(positive = false)
        assertEquals(1, status("phones", 1))
        main.tapText("Удалить")
        confirm(positive = true)
        assertEquals(null, status("phones", 1))
        waitUntil("list reloaded") { main.list().rows().size == 2 }
    }

    @Test
    fun messagesMoveThroughStatusesAndDeleteFromTrash() {
        open("Сообщения", 6)
        listOf(R.id.chipUnread to 2, R.id.chipRead to 1, R.id.chipSpam to 1, R.id.chipArchive to 1, R.id.chipTrash to 1)
            .forEach { (chip, rows) -> filter(chip, rows) }

        filter(R.id.chipUnread, 2)
        main.tapText("Автор 1")
        assertTrue(main.screen() is MessageDetailsFragment)
        act("В корзину")
        assertEquals(4, status("messages", 1))
        assertEquals("1", badge("Сообщения"))

        // 0 -> 1 -> 2 -> 4 through the primary button.
        filter(R.id.chipAll, 6)
        main.tapText("Автор 2")
        act("Отметить как прочитанное")
        assertEquals(1, status("messages", 2))
        main.tapText("Автор 2")
        act("В спам")
        assertEquals(2, status("messages", 2))
        main.tapText("Автор 2")
        act("В корзину")
        assertEquals(4, status("messages", 2))

        filter(R.id.chipTrash, 3)
        main.tapText("Автор 6")
        main.tapText("Удалить")
        confirm(positive = true)
        waitUntil("list reloaded") { main.list().rows().size == 2 }
        assertEquals(null, status("messages", 6))
    }

    @Test
    fun chatsReplyMoveAndDelete() {
        open("Диалоги", 5)
        assertTrue(main.list().rows().first().texts().containsAll(listOf("Диалог №1", "Здравствуйте, вопрос 1", "Добрый день!")))
        filter(R.id.chipWait, 2)
        main.tapText("Диалог №1")
        assertTrue(main.screen() is ChatDetailsFragment)
        assertTrue(main.screen()!!.requireView().texts().contains("Открыт 11.12.2026 в 10:01:00"))

        val reply = main.findViewById<EditText>(R.id.editReply)
        reply.setText("  ")
        main.tapText("Отправить")
        assertEquals("Введите сообщение", reply.error)

        reply.setText("Спасибо за вопрос")
        act("Отправить")
        val chat = server.items("chats").first { it.asJsonObject.get("id").asInt == 1 }.asJsonObject.getAsJsonArray("chat")
        assertEquals("Спасибо за вопрос", chat.last().asJsonObject.get("message").asString)
        assertEquals("manager", chat.last().asJsonObject.get("user").asString)
        waitUntil("reply in the list") { main.list().rows().first().texts().contains("Спасибо за вопрос") }
        main.tapText("Диалог №1")
        assertTrue(main.screen()!!.requireView().texts().contains("Спасибо за вопрос"))

        act("Отметить как прочитанное")
        assertEquals(1, status("chats", 1))
        assertEquals("1", badge("Диалоги"))
        filter(R.id.chipRead, 2)
        main.tapText("Диалог №1")
        act("Отправить в корзину")
        assertEquals(3, status("chats", 1))

        filter(R.id.chipTrash, 2)
        main.tapText("Диалог №1")
        main.tapText("Удалить")
        confirm(positive = true)
        waitUntil("list reloaded") { main.list().rows().size == 1 }
        assertEquals(null, status("chats", 1))
    }
}
