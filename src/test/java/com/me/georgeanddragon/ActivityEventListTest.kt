/*
 * Runs the offers screen against PubApiServer, a server on this machine. openOffers() starts the
 * screen and pumps the main looper until the spinner is gone, which marks the answer as handled.
 * The tests then read rows, the empty label or the latest toast.
 */
package com.me.georgeanddragon

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.me.georgeanddragon.api.ApiHelper
import com.me.georgeanddragon.utils.Constants
import com.me.georgeanddragon.utils.GeneralFuncion

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

import stubs.api.PubApiServer

@RunWith(RobolectricTestRunner::class)
class ActivityEventListTest {
    /**
     * ApiHelper.createService reads baseUrl on each call, so setting it here, before any screen is
     * built, sends that screen's requests to this server.
     */
    private val api = PubApiServer().also { ApiHelper.baseUrl = it.url() }

    @After
    fun stop() = api.stop()

    private fun openOffers(): ActivityEventList {
        val offers = Robolectric.buildActivity(ActivityEventList::class.java).setup().get()
        idleUntil { offers.findViewById<View>(R.id.spinner).visibility == View.GONE }
        return offers
    }

    /**
     * Reads one view from a laid-out row; rows are RecyclerView children in list order, so row 1
     * is the second offer added.
     */
    private fun ActivityEventList.text(row: Int, id: Int) =
        findViewById<RecyclerView>(R.id.rv_list).getChildAt(row).findViewById<TextView>(id).text

    @Test
    fun heldOffersAreListed() {
        api.addOffer("Quiz night", "Thursdays at eight", "2022-06-27 16:41:16")
        api.addOffer("Curry club", "Two for one", "2022-07-01 09:05:00")
        val offers = openOffers()
        assertEquals(2, offers.findViewById<RecyclerView>(R.id.rv_list).childCount)
        assertEquals("Curry club", offers.text(1, R.id.tv_message))
        assertEquals("Two for one", offers.text(1, R.id.tv_description))
        assertEquals(GeneralFuncion.dateFormattChange("2022-07-01 09:05:00"), offers.text(1, R.id.tv_time))
        assertEquals(View.GONE, offers.findViewById<View>(R.id.tv_no_data_found).visibility)
    }

    @Test
    fun noOffersShowsNoDataFound() {
        assertEquals(View.VISIBLE, openOffers().findViewById<View>(R.id.tv_no_data_found).visibility)
    }

    @Test
    fun errorAnswerShowsItsMessage() {
        api.errorMessage = "Closed for maintenance"
        openOffers()
        assertEquals("Closed for maintenance", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serverDownShowsFailureAndEmptyList() {
        // Stopping the server first makes the connection be refused, which ApiFailureTypes turns
        // into the server-not-responding message.
        api.stop()
        val offers = openOffers()
        assertEquals(Constants.FAILURE_SERVER_NOT_RESPONDING, ShadowToast.getTextOfLatestToast())
        assertEquals(0, offers.listMessage.size)
    }
}
