/*
 * Startup gate that checks for an app update before opening the main screen. It compares the
 * update repository's version code with the installed one and either shows the update dialog or
 * continues. Continuing reads the app state: an authorized state runs initialization first, and
 * each listed state then opens MainActivity and finishes this activity. When the dialog is shown,
 * this code does not call continueLaunch.
 */
package ru.valsanix.client.ui.main

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.valsanix.client.core.AppState
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result
import ru.valsanix.client.repository.InitializationRepository
import ru.valsanix.client.update.UpdateDialog
import ru.valsanix.client.update.UpdateRepository

class SplashActivity : AppCompatActivity() {

    private val initializationRepository = InitializationRepository()
    private val updateRepository = UpdateRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d("SPLASH", "ACTION = ${intent?.action}")
        Log.d("SPLASH", "DATA = ${intent?.data}")

        // lifecycleScope cancels the check if the activity is destroyed first.
        lifecycleScope.launch {
            checkUpdates()
        }
    }

    private suspend fun checkUpdates() {

        Log.d("UPDATE", "Проверка обновлений началась")

        when (val result = updateRepository.check()) {

            is Result.Success -> {
                val update = result.data

                // Converts the installed long version code to Int. For example, server 12 against
                // installed 11 shows the dialog, while 11 against 11 continues.
                val currentVersionCode = packageManager.getPackageInfo(
                    packageName,
                    0
                ).longVersionCode.toInt()

                Log.d("UPDATE", "SERVER=${update.versionCode} APP=$currentVersionCode")

                if (update.versionCode > currentVersionCode) {
                    Log.d("UPDATE", "Показываем окно обновления")
                    UpdateDialog.show(this@SplashActivity, update)
                } else {
                    Log.d("UPDATE", "Обновление не требуется")
                    continueLaunch()
                }
            }

            is Result.Error -> {
                // A failed check does not block startup and proceeds as if no update exists.
                Log.e("UPDATE", "Ошибка: ${result.message}")
                continueLaunch()
            }
        }
    }

    private suspend fun continueLaunch() {

        when (ServiceLocator.appStateManager.getState()) {

            AppState.AUTHORIZED -> {
                // Runs inline before openMain, so initialization completes before the main screen
                // starts.
                initializationRepository.initialize()
                openMain()
            }

            AppState.NO_CONNECTION,
            AppState.NO_USER -> {
                openMain()
            }
        }
    }

    fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }


}
