/*
 * Robolectric drives the contact screen and checks what each button asks Android to do. The map
 * test calls onMapReady directly with a Mockito map and checks the marker and the camera move. The
 * phone test checks that a call waits for CALL_PHONE. The last test follows the website, email and
 * back buttons.
 */
package com.me.georgeanddragon

import android.Manifest
import android.content.Intent
import android.view.View

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityContactUsTest {
    /**
     * JUnit makes a fresh instance for each test method, so each test gets a new screen and
     * started intents or permission requests do not carry over.
     */
    private val contact = Robolectric.buildActivity(ActivityContactUs::class.java).setup().get()

    /**
     * Presses the view, then returns the next Intent the activity started, or null if it started
     * none.
     */
    private fun click(button: Int): Intent? {
        contact.findViewById<View>(button).performClick()
        return shadowOf(contact).nextStartedActivity
    }

    // Google Play services is played here: it would call onMapReady with the map.
    @Test
    fun mapMarksThePubAndMovesThere() {
        val pub = LatLng(52.759795, -1.374847)
        val map = mock(GoogleMap::class.java)
        val update = mock(CameraUpdate::class.java)
        val factory = mockStatic(CameraUpdateFactory::class.java)
        // Only this exact camera position (target, zoom 15, tilt 30, bearing 90) returns update;
        // any other position gives null, and the animateCamera(update) check below would then
        // fail.
        factory.`when`<CameraUpdate> {
            CameraUpdateFactory.newCameraPosition(CameraPosition(pub, 15f, 30f, 90f))
        }.thenReturn(update)
        contact.onMapReady(map)
        // Closed before verifying, so the static mock of CameraUpdateFactory does not reach later
        // tests on this thread.
        factory.close()
        val marker = ArgumentCaptor.forClass(MarkerOptions::class.java)
        verify(map).addMarker(marker.capture())
        assertEquals(pub, marker.value.position)
        verify(map).animateCamera(update)
    }

    @Test
    fun phoneAsksForThePermissionThenCalls() {
        // With no permission granted, the first click starts something other than a call and
        // requests permission with code 993; after granting, the same click places the call.
        assertNotEquals(Intent.ACTION_CALL, click(R.id.btn_phone)!!.action)
        assertEquals(993, shadowOf(contact).lastRequestedPermission.requestCode)
        shadowOf(contact.application).grantPermissions(Manifest.permission.CALL_PHONE)
        val call = click(R.id.btn_phone)!!
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:01632960000", call.dataString)
    }

    @Test
    fun websiteAndEmailOpenTheirApps() {
        val site = click(R.id.btn_website)!!
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://www.pub.example/", site.dataString)
        val chooser = click(R.id.btn_email)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:info@pub.example", "${mail.scheme}:${mail.data!!.schemeSpecificPart}")
        assertEquals("Write to The Red Lantern", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        contact.findViewById<View>(R.id.img_back).performClick()
        assertTrue(contact.isFinishing)
    }
}
