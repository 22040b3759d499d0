/*
 * Shows the contact screen: a map with one marker, plus buttons that phone, open the website or
 * start an email. onCreate inflates the layout, asks the map fragment for its map asynchronously
 * and wires the back arrow. The Maps library later calls onMapReady on this activity, which places
 * the marker and moves the camera. Button taps arrive in onClickContact, and the phone path goes
 * through callToPhoneNO so the CALL_PHONE permission is checked before dialling.
 */
package com.me.georgeanddragon

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import kotlinx.android.synthetic.main.activity_contact_us.*

import org.jetbrains.anko.makeCall

class ActivityContactUs : AppCompatActivity(), OnMapReadyCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)


        // The layout must hold a SupportMapFragment with id myMap; if this lookup returns null,
        // the !! on the next line throws a NullPointerException.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.myMap) as SupportMapFragment?

        mapFragment!!.getMapAsync(this)

        img_back.setOnClickListener {
            finish()
        }
    }

    /**
     * Tells the buttons apart by comparing the clicked view with each one; a view that matches
     * none of the three does nothing.
     */
    fun onClickContact(v: View) {
        if (v == btn_phone) {

            callToPhoneNO("01632960000")
        }
        else if (v == btn_website) {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse("https://www.pub.example/")
            )
            startActivity(intent)

        }
        else if (v == btn_email) {

            // ACTION_SENDTO with a mailto URI narrows the handlers to email apps, and the subject
            // extra pre-fills the message; the chooser is given a null title.
            val intent =
                Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@pub.example", null))
            intent.putExtra(Intent.EXTRA_SUBJECT, "Write to The Red Lantern")
            startActivity(Intent.createChooser(intent, null))
        }
    }

    /**
     * Dials only when CALL_PHONE is already granted; otherwise it shows the system permission
     * prompt with request code 993 and places no call in that pass.
     */
    fun callToPhoneNO(tel: String) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 993)
        }
        else {
            makeCall(tel)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {



        val latlong = LatLng(52.759795, -1.374847)
        googleMap.addMarker(MarkerOptions().position(latlong))


        val cameraPosition = CameraPosition.Builder()
            .target(latlong)      // Sets the center of the map to the marker
            .zoom(15f)                   // Sets the zoom
            .bearing(90f)                // Sets the orientation of the camera to east
            .tilt(30f)                   // Sets the tilt of the camera to 30 degrees
            .build()                   // Creates a CameraPosition from the builder
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }
    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ActivityContactUs::class.java)
            context.startActivity(starter)
        }
    }
}
