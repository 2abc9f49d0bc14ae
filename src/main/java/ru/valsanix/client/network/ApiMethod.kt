/*
 * Holds the names of server API methods, used as a request's method argument.
 */
package ru.valsanix.client.network

object ApiMethod {

    const val AUTH_CHECK = "auth.check"
    const val MENU_GET = "menu.get"
    const val USER_LOGIN = "user.login"

}
