/*
 * Holds shared strings: user-facing failure messages, the API base address and Preferences keys.
 */
package com.me.georgeanddragon.utils

object Constants {
    const val FAILURE_INTERNET_CONNECTION = "Internet connection error"
    const val FAILURE_TIME_OUT_ERROR = "Time Out"
    const val FAILURE_SERVER_NOT_RESPONDING = "Oops! server not responding"
    const val FAILURE_SOMETHING_WENT_WRONG = "Failure Something went wrong"
    const val SOMETHING_WENT_WRONG = "Something went wrong"
    const val BASE_URL_API = "https://www.pub-app.example/"
    /**
     * Key under which onNewToken stores the messaging token.
     */
    const val DEVICE_TOKEN = "device_token"
    /**
     * Key for the boolean that decides whether incoming messages are shown.
     */
    const val NOTIFICATION_STATUS = "notification_status"
}
