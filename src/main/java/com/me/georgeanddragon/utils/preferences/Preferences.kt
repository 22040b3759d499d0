package com.me.georgeanddragon.utils.preferences

import android.content.SharedPreferences

/**
 * The app's settings, set by MyApplication when the app starts.
 */
object Preferences {
    var prefs: SharedPreferences? = null
}

// Stores a String or a Boolean under key; other types are not stored.
fun SharedPreferences.saveValue(key: String, value: Any) {
    when (value) {
        is String -> edit().putString(key, value).apply()
        is Boolean -> edit().putBoolean(key, value).apply()
    }
}
