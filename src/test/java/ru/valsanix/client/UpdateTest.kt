package ru.valsanix.client

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.FirebaseMessaging
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.valsanix.client.ui.main.MainActivity
import ru.valsanix.client.ui.main.SplashActivity

@RunWith(RobolectricTestRunner::class)
class UpdateTest : AppTest() {

    @get:Rule
    val temp = TemporaryFolder()

    /** Builds a resource-free APK with Debian's aapt, as the release build would for its manifest. */
    private fun apk(packageName: String, versionCode: Int): File {
        val manifest = File(temp.newFolder(), "AndroidManifest.xml").apply {
            writeText("""<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="$packageName" android:versionCode="$versionCode"/>""")
        }
        val out = File(temp.root, "$packageName-$versionCode.apk")
        val process = ProcessBuilder("aapt", "package", "-f", "-M", manifest.path,
            "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", out.path).redirectErrorStream(true).start()
        assertEquals(process.inputStream.readBytes().decodeToString(), 0, process.waitFor())
        return out
    }

    private fun offer(versionCode: Int, force: Boolean = false) {
        server.data.getAsJsonObject("update").apply {
            addProperty("versionCode", versionCode)
            addProperty("versionName", "1.0.$versionCode")
            addProperty("force", force)
        }
    }

    private fun splash(): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun dialog(): AlertDialog {
        waitUntil("update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Robolectric keeps this leave from one test to the next, so each test that needs it sets it. */
    private fun allowInstalls(allowed: Boolean = true) =
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(allowed)

    @Test
    fun newerVersionDownloadsCheckedApkAndStartsInstaller() {
        offer(3)
        server.apkFile = apk("ru.valsanix.client", 3)
        allowInstalls()
        val splash = splash()
        val dialog = dialog()
        assertEquals("Доступна новая версия 1.0.3", dialog.message())
        assertEquals("Позже", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        var install: Intent? = null
        waitUntil("installer") { install = shadowOf(splash).nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("content://ru.valsanix.client.fileprovider/updates/update.apk", install!!.data.toString())
        assertTrue(dialog.message().startsWith("Подтвердите установку"))
    }

    /**
     * Serves the archive for an offered version 3 and checks that it is rejected, not installed.
     * Robolectric caches a parsed archive by its path, so each test downloads one archive only.
     */
    private fun assertRejected(archive: File) {
        offer(3)
        server.apkFile = archive
        allowInstalls()
        val splash = splash()
        val dialog = dialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        waitUntil("rejection") { dialog.message().startsWith("Скачанный APK не подходит") }
        assertFalse(File(splash.cacheDir, "updates/update.apk").exists())
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun otherPackageIsRejected() = assertRejected(apk("ru.other.app", 3))

    @Test
    fun thisPackageWithoutHigherVersionIsRejected() = assertRejected(apk("ru.valsanix.client", 2))

    @Test
    fun failedDownloadLetsUserRetry() {
        offer(3)
        allowInstalls()
        splash()
        val dialog = dialog()
        val update = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        update.tap()
        waitUntil("failure") { dialog.message().startsWith("Не удалось скачать APK") }
        assertTrue(update.isEnabled)
    }

    @Test
    fun laterGoesOnAndForcedUpdateHasNoLater() {
        offer(3)
        val splash = splash()
        val dialog = dialog()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).tap()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        // Installing needs the user's leave first: the button opens that setting.
        allowInstalls(false)
        offer(4, force = true)
        val forced = splash()
        val forcedDialog = dialog().takeIf { it !== dialog } ?: error("no new dialog")
        assertFalse(forcedDialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        forcedDialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(forced).nextStartedActivity.action)
    }

    @Test
    fun sameVersionStartsApp() {
        offer(2)
        val main = launch()
        assertTrue(main.screen() is ru.valsanix.client.ui.auth.AuthFragment)
    }

    @Test
    fun pushTokenReachesServerOnLoginAndOnStartOnceAllowed() {
        // Notifications are allowed on the token screen, before anyone is logged in.
        val main = launch()
        val request = shadowOf(main).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertTrue(server.pushTokens.isEmpty())

        connectAndLogin(main)
        val token = mapOf(7L to FirebaseMessaging.getInstance().token.result)
        waitUntil("push token after login") { server.pushTokens == token }

        server.pushTokens.clear()
        newProcess()
        launch()
        waitUntil("push token on start") { server.pushTokens == token }
    }

    @Test
    fun pushTokenIsNotSentWhenPermissionDenied() {
        connectAndLogin()
        newProcess()
        val main = launch()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        Thread.sleep(300)
        idle()
        assertTrue(server.pushTokens.isEmpty())
    }
}
