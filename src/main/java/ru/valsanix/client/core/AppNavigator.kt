/*
 * Drives screen changes in one activity's fragment container: start picks the first screen from
 * the session state, the authorization callbacks move from login to the dashboard, and open maps a
 * section code to a title and fragment, all going through show, while logout clears shared state
 * and relaunches MainActivity.
 */
package ru.valsanix.client.core

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ru.valsanix.client.R
import ru.valsanix.client.ui.auth.AuthFragment
import ru.valsanix.client.ui.auth.LoginFragment
import ru.valsanix.client.ui.chats.ChatsFragment
import ru.valsanix.client.ui.dashboard.DashboardFragment
import ru.valsanix.client.ui.events.EventsFragment
import ru.valsanix.client.ui.main.HomeFragment
import ru.valsanix.client.ui.main.MainActivity
import ru.valsanix.client.ui.messages.MessagesFragment
import ru.valsanix.client.ui.orders.OrdersFragment
import ru.valsanix.client.ui.phones.PhonesFragment

class AppNavigator(private val activity: FragmentActivity) {

    fun start() {
        // AppState has three values, so this when covers every case; AUTHORIZED goes through open
        // so the dashboard also gets its title.
        when (ServiceLocator.appStateManager.getState()) {
            AppState.NO_CONNECTION -> show(AuthFragment())
            AppState.NO_USER -> show(LoginFragment())
            AppState.AUTHORIZED -> open("dashboard")
        }
    }

    fun onConnectionAuthorized() {
        show(LoginFragment())
    }

    fun onUserAuthorized() {
        open("dashboard")
    }

    fun logout() {
        // Clearing happens before the new activity starts, so its start call reads the state left
        // after clearing.
        ServiceLocator.sessionManager().clear()
        ServiceLocator.menuManager().clear()
        ServiceLocator.counterManager().clear()

        val intent = Intent(activity, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return to the
        // old screens; finish also ends this one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
        activity.finish()
    }

    fun open(code: String) {
        when (code) {
            "dashboard" -> {
                setTitle("Рабочий стол")
                show(DashboardFragment())
            }
            "home" -> {
                setTitle("О проекте")
                show(HomeFragment())
            }
            "events" -> {
                setTitle("События")
                show(EventsFragment())
            }
            "orders" -> {
                setTitle("Заявки")
                show(OrdersFragment())
            }
            "phones" -> {
                setTitle("Звонки")
                show(PhonesFragment())
            }
            "messages" -> {
                setTitle("Сообщения")
                show(MessagesFragment())
            }
            "chats" -> {
                setTitle("Диалоги")
                show(ChatsFragment())
            }
            else -> {
                // Unknown codes change neither title nor screen; for example open("reports") only
                // shows a short toast.
                Toast.makeText(
                    activity,
                    "Раздел \"$code\" пока не реализован",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun setTitle(title: String) {
        // Only MainActivity's action bar is set; in any other host the title stays unchanged.
        if (activity is MainActivity) {
            activity.supportActionBar?.title = title
        }
    }

    private fun show(fragment: Fragment) {
        // Bundle equality is by reference, so two null argument sets match while any two distinct
        // bundles never do.
        val current =
            activity.supportFragmentManager
                .findFragmentById(R.id.fragmentContainer)

        // Skip replacing when the same screen with the same arguments is already shown
        if (current != null &&
            current.javaClass == fragment.javaClass &&
            current.arguments == fragment.arguments
        ) {
            return
        }

        // replace removes the current fragment, and the transaction is not added to the back
        // stack.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }
}
