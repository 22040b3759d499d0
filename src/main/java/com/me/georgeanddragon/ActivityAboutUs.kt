/*
 * Shows the about-us layout. Callers open it through start(), which sends an explicit Intent with
 * no extras. Its back image ends the screen with finish(), returning to whichever screen started
 * it.
 */
package com.me.georgeanddragon

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import kotlinx.android.synthetic.main.activity_about_us.*

class ActivityAboutUs : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)

        img_back.setOnClickListener {
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ActivityAboutUs::class.java)
            context.startActivity(starter)
        }
    }
}
