package com.me.georgeanddragon.security

import com.me.georgeanddragon.utils.Constants

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Turns a call that got no HTTP response into the text shown to the user.
 */
class ApiFailureTypes {

    fun getFailureMessage(t: Throwable): String = when (t) {
        is UnknownHostException -> Constants.FAILURE_INTERNET_CONNECTION
        is SocketTimeoutException -> Constants.FAILURE_TIME_OUT_ERROR
        is ConnectException -> Constants.FAILURE_SERVER_NOT_RESPONDING
        else -> Constants.FAILURE_SOMETHING_WENT_WRONG
    }
}
