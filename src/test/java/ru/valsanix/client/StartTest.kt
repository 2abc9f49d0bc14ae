package ru.valsanix.client

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.valsanix.client.ui.auth.AuthFragment

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {

    @Test
    fun withoutSessionStartsOnTokenScreen() {
        val main = launch()
        assertTrue(main.screen() is AuthFragment)
        assertEquals(View.GONE, main.binding.toolbar.visibility)
        assertEquals(View.GONE, main.binding.drawerContainer.visibility)
    }
}
