/*
 * Drink menu screen: each button opens one drink category page of the website through the app's
 * web view screen. onClickDrink matches the tapped view against the buttons. It passes that
 * button's own label as the page title, together with the category URL, to goToWebView, which
 * hands both to ActivityWebView.start.
 */
package com.me.georgeanddragon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import kotlinx.android.synthetic.main.activity_drink.*

class ActivityDrink : AppCompatActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drink)


        img_back.setOnClickListener {
            finish()
        }


    }

    // Compares the tapped view with each button in turn. For example, a tap on btn_gin sends its
    // label and the gin category URL, while a view matching none of the nine buttons falls through
    // without opening anything.
    fun onClickDrink(v: View) {

        if (v == btn_beers) {
            goToWebView(
                btn_beers.text.toString(),
                "https://www.pub.example/product-category/draught/"
            )
        }
         else if (v == btn_bottled_beers) {
            goToWebView(
                btn_bottled_beers.text.toString(),
                "https://www.pub.example/product-category/bottled-beer/"
            )
        }
        else if (v == btn_wines) {
            goToWebView(
                btn_wines.text.toString(),
                "https://www.pub.example/product-category/wine/"
            )
        }
        else if (v == btn_spirites) {
            goToWebView(
                btn_spirites.text.toString(),
                "https://www.pub.example/product-category/spirits/"
            )
        }  else if (v == btn_gin) {
            goToWebView(
                btn_gin.text.toString(),
                "https://www.pub.example/product-category/gin/"
            )
        }  else if (v == btn_whisky) {
            goToWebView(
                btn_whisky.text.toString(),
                "https://www.pub.example/product-category/whiskey/"
            )
        }
             else if (v == btn_mixers) {
            goToWebView(
                btn_mixers.text.toString(),
                "https://www.pub.example/product-category/mixers/"
            )
        }
        else if (v == btn_soft_drink) {
            goToWebView(
                btn_soft_drink.text.toString(),
                "https://www.pub.example/product-category/soft-drinks/"
            )
        } else if (v == btn_hot_drink) {
            goToWebView(
                btn_hot_drink.text.toString(),
                "https://www.pub.example/product-category/hot-drinks/"
            )
        }


    }

    // This is the single exit point for every category button, so changing how pages open needs
    // editing only here.
    fun goToWebView(title:String,url:String) {
        ActivityWebView.start(this, title, url)
    }

    companion object {
        /**
         * Lets other screens open the drink menu from any Context without building the Intent
         * themselves.
         */
        fun start(context: Context) {
            val starter = Intent(context, ActivityDrink::class.java)
            context.startActivity(starter)
        }
    }

}
