/*
 * Shows a non-cancelable update prompt on the splash screen. When the user confirms, it moves
 * through three stages: getting the install-from-unknown-sources grant, downloading the APK
 * through UpdateManager, and passing a checked file to the system installer. The local variables
 * downloadedApk and downloading are captured by the button listener and live as long as the
 * dialog. Because of that, a repeat tap either reinstalls the cached file or is ignored while a
 * download runs. Each download failure re-enables the button so the user can try again.
 */
package ru.valsanix.client.update

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import kotlinx.coroutines.launch
import ru.valsanix.client.ui.main.SplashActivity

object UpdateDialog {
    fun show(activity: SplashActivity, update: UpdateResponse) {
        val manager = UpdateManager(activity)
        // Holds the last checked download, so a retry after the user cancels the system installer
        // reopens it without fetching again.
        var downloadedApk: File? = null
        // Blocks a second download. It is set before the coroutine starts and cleared only when
        // the coroutine finishes while the activity is still alive.
        var downloading = false
        val density = activity.resources.displayMetrics.density
        // Converts dp to pixels with rounding. For example, 24 at density 2.75 gives 66.5 + 0.5 =
        // 67.
        fun Int.dp(): Int = (this * density + 0.5f).toInt()

        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24.dp(), 8.dp(), 24.dp(), 8.dp())
        }
        val status = TextView(activity).apply {
            text = "Загрузка APK… 0%"
            visibility = View.GONE
        }
        // Stays indeterminate until the first percent callback arrives.
        val progress = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            this.progress = 0
            isIndeterminate = true
            visibility = View.GONE
        }
        content.addView(status)
        content.addView(progress, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8.dp()).apply { topMargin = 12.dp() })
        val builder = MaterialAlertDialogBuilder(activity)
            .setTitle("Доступно обновление")
            .setMessage("Доступна новая версия ${update.versionName}")
            .setView(content)
            .setCancelable(false)
            .setPositiveButton("Обновить", null)
        // A forced update offers no way to skip. Otherwise the negative button moves on to the
        // main screen.
        if (!update.force) builder.setNegativeButton("Позже") { _, _ -> activity.openMain() }

        val dialog = builder.create()
        // The positive button can only be fetched once the dialog is shown, so its listener is
        // installed here.
        dialog.setOnShowListener {
            val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positive.setOnClickListener {
                if (downloading) return@setOnClickListener

                // From Android O, installing APKs needs a per-app grant. Without it the user is
                // sent to settings and must tap again after coming back.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    !activity.packageManager.canRequestPackageInstalls()
                ) {
                    dialog.setMessage(
                        "Разрешите установку приложений из этого источника в настройках Android, " +
                            "затем вернитесь сюда и нажмите «Обновить»."
                    )
                    try {
                        activity.startActivity(
                            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                .setData(Uri.parse("package:${activity.packageName}"))
                        )
                    } catch (e: Exception) {
                        Toast.makeText(
                            activity,
                            "Не удалось открыть настройки установки APK.",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    return@setOnClickListener
                }

                val cached = downloadedApk
                // A cached file of 1024 bytes or less is not reused. Such a file falls through to
                // a fresh download.
                if (cached != null && cached.isFile && cached.length() > 1024L) {
                    try {
                        manager.installApk(cached)
                        dialog.setMessage(
                            "Подтвердите установку в окне Android. " +
                                "Если вы отменили её, нажмите «Обновить» для повтора."
                        )
                    } catch (e: Exception) {
                        Toast.makeText(
                            activity,
                            "Не удалось открыть установщик: ${e.message}",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    return@setOnClickListener
                }

                downloading = true
                positive.isEnabled = false
                status.visibility = View.VISIBLE
                progress.visibility = View.VISIBLE
                progress.isIndeterminate = true
                progress.progress = 0
                dialog.setMessage("Скачиваем новую версию ValsaNix.")

                // The coroutine is bound to the activity's lifecycle scope, so it is cancelled
                // when the splash activity is destroyed.
                activity.lifecycleScope.launch {
                    // The callback is posted with runOnUiThread so the views are only touched on
                    // the main thread. The percent is clamped, so a reported 104 shows as 100.
                    val result = manager.downloadApk(update.apk) { percent ->
                        activity.runOnUiThread {
                            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
                            progress.isIndeterminate = false
                            progress.progress = percent.coerceIn(0, 100)
                            status.text = "Загрузка APK… ${percent.coerceIn(0, 100)}%"
                        }
                    }
                    // When the activity is finishing or destroyed, the views are left alone and
                    // downloading stays true.
                    if (activity.isFinishing || activity.isDestroyed) return@launch
                    downloading = false
                    positive.isEnabled = true
                    progress.visibility = View.GONE
                    status.visibility = View.GONE
                    // A null result means no file was produced. The button has already been
                    // re-enabled above, so the user can retry.
                    if (result == null) {
                        dialog.setMessage(
                            "Не удалось скачать APK. Проверьте соединение и попробуйте ещё раз."
                        )
                        return@launch
                    }

                    // Accept only an APK of this package with a newer version code
                    val archiveInfo = activity.packageManager.getPackageArchiveInfo(
                        result.absolutePath,
                        0
                    )
                    val installedInfo = activity.packageManager.getPackageInfo(
                        activity.packageName,
                        0
                    )
                    // The file passes only if it parses as a package with the same name and a
                    // higher version code. For example, installed 41 and archive 42 passes, while
                    // 41 against 41 fails.
                    val validPackage = archiveInfo != null &&
                        archiveInfo.packageName == activity.packageName &&
                        PackageInfoCompat.getLongVersionCode(archiveInfo) >
                        PackageInfoCompat.getLongVersionCode(installedInfo)
                    if (!validPackage) {
                        // A rejected file is deleted and never stored in downloadedApk, so a later
                        // tap downloads again.
                        result.delete()
                        dialog.setMessage(
                            "Скачанный APK не подходит для обновления ValsaNix. " +
                                "Проверьте версию файла на сервере."
                        )
                        return@launch
                    }

                    // The file is stored before installing, so a later tap takes the cached branch
                    // above instead of downloading again.
                    downloadedApk = result
                    try {
                        manager.installApk(result)
                        dialog.setMessage(
                            "Подтвердите установку в окне Android. " +
                                "Если вы отменили её, нажмите «Обновить» для повтора."
                        )
                    } catch (e: Exception) {
                        // Unlike the cached-file branch, which only shows a toast, an installer
                        // failure here also updates the dialog text.
                        dialog.setMessage(
                            "Не удалось открыть установщик. Нажмите «Обновить» для повтора."
                        )
                        Toast.makeText(
                            activity,
                            "Ошибка установщика: ${e.message}",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
        dialog.show()
    }
}
