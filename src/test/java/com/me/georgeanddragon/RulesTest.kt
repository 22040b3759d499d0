/*
 * Plain JUnit tests, run without Robolectric, of rules that need no screen. They cover how a
 * failed call's exception picks its message, how ApiHelper takes text out of error bodies, and how
 * GeneralFuncion formats a server date.
 */
package com.me.georgeanddragon

import com.me.georgeanddragon.api.ApiHelper
import com.me.georgeanddragon.security.ApiFailureTypes
import com.me.georgeanddragon.utils.Constants
import com.me.georgeanddragon.utils.GeneralFuncion

import okhttp3.MediaType
import okhttp3.ResponseBody

import org.junit.Assert.assertEquals
import org.junit.Test

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.TimeZone

class RulesTest {

    @Test
    fun failureMessageFollowsTheKindOfFailure() {
        val types = ApiFailureTypes()
        assertEquals(Constants.FAILURE_INTERNET_CONNECTION, types.getFailureMessage(UnknownHostException()))
        assertEquals(Constants.FAILURE_TIME_OUT_ERROR, types.getFailureMessage(SocketTimeoutException()))
        assertEquals(Constants.FAILURE_SERVER_NOT_RESPONDING, types.getFailureMessage(ConnectException()))
        // IOException is none of the three matched types, so it falls to the generic message.
        assertEquals(Constants.FAILURE_SOMETHING_WENT_WRONG, types.getFailureMessage(IOException()))
    }

    private fun body(json: String) = ResponseBody.create(MediaType.get("application/json"), json)

    @Test
    fun errorBodiesGiveTheirMessage() {
        val invalid = """{"message":"Invalid","errors":{"device_token":["The device token field is required."]}}"""
        assertEquals("The device token field is required.", ApiHelper.handleAuthenticationError(body(invalid)))
        assertEquals("Closed", ApiHelper.handleApiError(body("""{"message":"Closed"}""")))
        // A body with no message field makes the lookup throw, so runCatching returns the default.
        assertEquals(Constants.SOMETHING_WENT_WRONG, ApiHelper.handleApiError(body("""{"status":0}""")))
    }

    @Test
    fun dateIsReadAsUtcAndShownInTheDeviceZone() {
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"))
        Locale.setDefault(Locale.US)
        // The default zone and locale are process-wide, so they are restored in finally even when
        // the assertion fails.
        try {
            // 16:41 read as UTC is 17:41 in GMT+1, shown on a 12-hour clock as 05:41 PM, with the
            // seconds dropped.
            assertEquals("27 Jun, 2022 | 05:41 PM", GeneralFuncion.dateFormattChange("2022-06-27 16:41:16"))
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }
}
