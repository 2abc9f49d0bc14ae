/*
 * Gives ServiceLocator the application context when the Application is created.
 */
package ru.valsanix.client.core

import android.app.Application

class ValsaNixApp : Application() {
    override fun onCreate() {
        super.onCreate()
        ServiceLocator.init(this)
    }
}
