/*
 * Fills Preferences.prefs with a private store named after the package before any activity or
 * service starts.
 */
package com.me.georgeanddragon

import android.app.Application
import android.content.Context

import com.me.georgeanddragon.utils.preferences.Preferences

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Preferences.prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
    }
}
