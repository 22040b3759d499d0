/*
 * Callers go through start(), which packs the title and URL into the Intent under private keys.
 * onCreate reads them back, puts the title in the header and loads the URL in the WebView. The
 * back image finishes the screen.
 */
package com.me.georgeanddragon

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import kotlinx.android.synthetic.main.activity_web_view.*

// Shows one web page under its title.
class ActivityWebView : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        tv_title.text = intent.getStringExtra(TITLE)
        // Started without a URL extra, this !! throws; start() always supplies one.
        webView.loadUrl(intent.getStringExtra(URL)!!)

        img_back.setOnClickListener {
            finish()
        }
    }

    companion object {
        private const val TITLE = "title"
        private const val URL = "url"

        fun start(context: Context, title: String, url: String) {
            val starter = Intent(context, ActivityWebView::class.java)
                .putExtra(TITLE, title)
                .putExtra(URL, url)
            context.startActivity(starter)
        }
    }
}
