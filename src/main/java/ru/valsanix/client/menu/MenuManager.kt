/*
 * Keeps the current menu in memory; setMenu replaces the whole list, clear empties it, and each
 * call is logged.
 */
package ru.valsanix.client.menu

import android.util.Log

class MenuManager {

    /**
     * Starts empty, so hasMenu() stays false until setMenu() gets a non-empty list.
     */
    private var items: List<MenuItem> = emptyList()

    fun getItems(): List<MenuItem> {
        Log.d("MENU_MANAGER", "getItems() = ${items.size}")
        return items
    }

    fun setMenu(menu: List<MenuItem>) {
        Log.d("MENU_MANAGER", "setMenu() = ${menu.size}")
        this.items = menu
    }

    fun clear() {
        Log.d("MENU_MANAGER", "clear()")
        items = emptyList()
    }

    fun hasMenu(): Boolean = items.isNotEmpty()
}
