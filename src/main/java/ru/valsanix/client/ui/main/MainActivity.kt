/*
 * Hosts the app's single screen, with a toolbar, a side drawer menu and a navigator that shows
 * content for the current app state. onCreate builds the views, registers the navigator, wires the
 * drawer, starts watching counters and then lays out the screen for the state. A push token is
 * fetched once notifications are allowed, and it is sent only when a user is logged in. Counter
 * updates rebuild the drawer menu, and each return to the foreground after the first start
 * refreshes counters while authorized.
 */
package ru.valsanix.client.ui.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import ru.valsanix.client.BuildConfig
import ru.valsanix.client.R
import ru.valsanix.client.core.AppNavigator
import ru.valsanix.client.core.AppState
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
    /**
     * Registered with ServiceLocator in onCreate and used by drawer clicks and refreshApplication.
     */
    lateinit var navigator: AppNavigator

    private lateinit var drawerToggle: ActionBarDrawerToggle
    private lateinit var drawerAdapter: DrawerMenuAdapter
    /**
     * Stays false through the first onStart, so counters are refreshed only when the activity
     * comes back to the foreground.
     */
    private var hasStartedOnce = false

    override fun onStart() {

        super.onStart()

        // The first start is skipped, and counters are refreshed only while authorized.
        if (hasStartedOnce &&
            ServiceLocator.appStateManager.getState() ==
            AppState.AUTHORIZED
        ) {

            lifecycleScope.launch {

                ServiceLocator
                    .counterUpdater()
                    .refresh()
            }

        }

        hasStartedOnce = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The order of these steps matters: setupToolbar must come before refreshApplication,
        // because updateHeader sets the title on the support action bar. setupDrawer must create
        // drawerAdapter before observeCounters or refreshApplication can call buildDrawerMenu, or
        // the lateinit access throws.
        binding = ActivityMainBinding.inflate(
            layoutInflater,
        )

        setContentView(binding.root)

        navigator = AppNavigator(this)

        ServiceLocator.registerNavigator(
            navigator
        )

        setupToolbar()

        setupDrawer()

        observeCounters()

        refreshApplication()

        requestNotificationPermission()

    }

    private fun requestNotificationPermission() {

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices fetch the
        // token at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

            Log.d(
                "FCM_PERMISSION",
                "Android < 13, отдельное разрешение не требуется"
            )

            getFcmToken()

            return
        }

        val permission =
            Manifest.permission.POST_NOTIFICATIONS

        val granted =
            ContextCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_GRANTED

        if (granted) {

            Log.d(
                "FCM_PERMISSION",
                "Разрешение на уведомления уже получено"
            )

            getFcmToken()

            return
        }

        Log.d(
            "FCM_PERMISSION",
            "Запрашиваем разрешение POST_NOTIFICATIONS"
        )

        // The result arrives in notificationPermissionLauncher's callback and is not returned
        // here.
        notificationPermissionLauncher
            .launch(permission)
    }

    /**
     * Registered in a property initializer, so it is in place before the activity starts, as the
     * Activity Result API requires. If the user denies, nothing is fetched here;
     * registerPushAfterLogin checks the permission again later.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->

            if (granted) {

                Log.d(
                    "FCM_PERMISSION",
                    "Разрешение на уведомления получено"
                )

                getFcmToken()

            } else {

                Log.w(
                    "FCM_PERMISSION",
                    "Разрешение на уведомления НЕ получено"
                )

            }

        }

    /**
     * Called once a login succeeds: the token fetched in onCreate was dropped with no user, so it
     * is fetched again now, if notifications are allowed (always below API 33).
     */
    fun registerPushAfterLogin() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            getFcmToken()

        }

    }

    /**
     * Asynchronous: the listener runs after Firebase completes the task, so callers get no result
     * back.
     */
    private fun getFcmToken() {

        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener { task ->

                if (!task.isSuccessful) {

                    Log.e(
                        "FCM_TOKEN",
                        "Ошибка получения FCM токена",
                        task.exception
                    )

                    return@addOnCompleteListener
                }

                // The token is read only after the success check above, so task.result is not
                // reached on failure.
                val token = task.result

                Log.d(
                    "FCM_TOKEN",
                    "FCM-токен получен"
                )

                // The token is registered only for a logged-in user.
                val user = ServiceLocator.sessionManager().getUser()
                    ?: return@addOnCompleteListener

                // The suspend register call is tied to the activity's lifecycleScope, so it is
                // cancelled if the activity is destroyed.
                lifecycleScope.launch {
                    ServiceLocator.getPushRepository().register(token, user.id)
                }
            }
    }

    private fun setupToolbar() {

        setSupportActionBar(binding.toolbar)

        // The same string serves as both the open and the close description of the drawer.
        drawerToggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.toolbar,
            R.string.app_name,
            R.string.app_name,
        )

        binding.drawerLayout.addDrawerListener(drawerToggle)

        // Syncs the toggle's indicator with whether the drawer is open now.
        drawerToggle.syncState()

    }

    private fun setupDrawer() {

        drawerAdapter = DrawerMenuAdapter { item ->

            if (item.isLogout) {

                // Log out only once the drawer has finished closing
                binding.drawerLayout.addDrawerListener(
                    object : DrawerLayout.SimpleDrawerListener() {

                        override fun onDrawerClosed(drawerView: View) {

                            // The listener removes itself first, so it fires for this one close
                            // and later closes don't log out again.
                            binding.drawerLayout.removeDrawerListener(this)

                            navigator.logout()

                        }

                    }
                )

                binding.drawerLayout.closeDrawers()

                return@DrawerMenuAdapter
            }

            // Ordinary items navigate by code at once, without waiting for the drawer to finish
            // closing.
            binding.drawerLayout.closeDrawers()

            navigator.open(
                item.code
            )

        }

        binding.drawerRecycler.layoutManager =
            LinearLayoutManager(this)

        binding.drawerRecycler.adapter =
            drawerAdapter

    }

    /**
     * Public so other code can redraw the screen after the app state changes. Every branch ends in
     * navigator.start(). Only AUTHORIZED shows the toolbar and drawer and fills the header and
     * menu first.
     */
    fun refreshApplication() {

        when (ServiceLocator.appStateManager.getState()) {

            AppState.NO_CONNECTION -> {

                binding.toolbar.visibility =
                    View.GONE

                binding.drawerContainer.visibility =
                    View.GONE

                navigator.start()

            }

            AppState.NO_USER -> {

                binding.toolbar.visibility =
                    View.GONE

                binding.drawerContainer.visibility =
                    View.GONE

                navigator.start()

            }

            AppState.AUTHORIZED -> {

                binding.toolbar.visibility =
                    View.VISIBLE

                binding.drawerContainer.visibility =
                    View.VISIBLE

                updateHeader()

                buildDrawerMenu()

                navigator.start()

            }

        }

    }

    private fun updateHeader() {

        val sessionManager =
            ServiceLocator.sessionManager()

        val user =
            sessionManager.getUser()

        val connection =
            sessionManager.getConnection()

        supportActionBar?.title = getString(R.string.menu_dashboard)
        // A missing connection shows the app name, and missing rate, login or email show empty
        // text.
        binding.txtProjectName.text = (connection?.projectName ?: getString(R.string.app_name))

        binding.txtTariff.text =
            connection?.rate ?: ""

        binding.txtUserName.text =
            user?.login ?: ""

        binding.txtUserEmail.text =
            user?.email ?: ""

        binding.txtVersion.text = "Версия ${BuildConfig.VERSION_NAME}"

    }

    /**
     * Rebuilds the whole list on each call. Ids are list positions, so three menu items get ids 0,
     * 1 and 2, and the logout entry always comes last with id -1 and no counter. Each counter is
     * looked up by the item's code.
     */
    private fun buildDrawerMenu() {

        val items = mutableListOf<DrawerMenuItem>()

        val counterManager =
            ServiceLocator.counterManager()

        val menuManager =
            ServiceLocator.menuManager()

        menuManager.getItems().forEachIndexed { index, item ->

            items.add(
                DrawerMenuItem(
                    id = index,
                    code = item.code,
                    title = item.title,
                    icon = item.icon,
                    counter = counterManager.getCounter(item.code),
                )
            )

        }

        items.add(
            DrawerMenuItem(
                id = -1,
                code = "logout",
                title = "Выход",
                icon = "logout",
                counter = 0,
                isLogout = true,
            )
        )

        drawerAdapter.submitList(items)

    }

    private fun observeCounters() {

        lifecycleScope.launch {

            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on the next start.
            repeatOnLifecycle(
                Lifecycle.State.STARTED
            ) {

                ServiceLocator
                    .counterManager()
                    .updates
                    .collect {

                        // Updates are ignored unless authorized, because the drawer is hidden in
                        // every other state.
                        if (
                            ServiceLocator
                                .appStateManager
                                .getState() ==
                            AppState.AUTHORIZED
                        ) {

                            buildDrawerMenu()

                        }

                    }

            }

        }

    }

}
