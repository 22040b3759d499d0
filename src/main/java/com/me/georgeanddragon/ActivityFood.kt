/*
 * Food menu screen: each button opens one food category page of the website through the app's web
 * view screen. onClickFood finds which of its fifteen buttons was tapped. It reads that button's
 * current label as the page title and pairs it with the category URL, then goToWebView hands both
 * to ActivityWebView.start. The back arrow just finishes the activity.
 */
package com.me.georgeanddragon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import kotlinx.android.synthetic.main.activity_food.*

class ActivityFood : AppCompatActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_food)



        // Finishing returns to whichever screen started this one.
        img_back.setOnClickListener {
            finish()
        }


    }


    // Checks the tapped view against the buttons in order and stops at the first match. For
    // example, a tap on btn_burgers opens the burgers category, titled with that button's text. A
    // view matching no button opens nothing.
    fun onClickFood(v: View) {

        // The title comes from the label at click time, so renaming a button in the layout also
        // renames the page it opens.
        if (v == btn_statrters) {
            goToWebView(
                btn_statrters.text.toString(),
                "https://www.pub.example/product-category/starters/"
            )
        } else if (v == btn_house_fav) {
            goToWebView(
                btn_house_fav.text.toString(),
                "https://www.pub.example/product-category/house-favourites/"
            )
        } else if (v == btn_grill) {
            goToWebView(
                btn_grill.text.toString(),
                "https://www.pub.example/product-category/the-grill/"
            )
        } else if (v == btn_homemade) {
            goToWebView(
                btn_homemade.text.toString(),
                "https://www.pub.example/product-category/homemade-pies/"
            )
        } else if (v == btn_burgers) {
            goToWebView(
                btn_burgers.text.toString(),
                "https://www.pub.example/product-category/burgers/"
            )
        } else if (v == btn_PIZZAS) {
            goToWebView(
                btn_PIZZAS.text.toString(),
                "https://www.pub.example/product-category/pizzas/"
            )
        } else if (v == btn_sizzling_fajitas) {
            goToWebView(
                btn_sizzling_fajitas.text.toString(),
                "https://www.pub.example/product-category/sizzling-fajitas/"
            )
        }
        else if (v == btn_house_kebabs) {
            goToWebView(
                btn_house_kebabs.text.toString(),
                "https://www.pub.example/product-category/house-kebabs/"
            )
        }
        else if (v == btn_sunday_lunch) {
            goToWebView(
                btn_sunday_lunch.text.toString(),
                "https://www.pub.example/product-category/sunday-lunch/"
            )
        } else if (v == btn_dirty_fries) {
            goToWebView(
                btn_dirty_fries.text.toString(),
                "https://www.pub.example/product-category/dirty-fries/"
            )
        } else if (v == btn_salads) {
            goToWebView(
                btn_salads.text.toString(),
                "https://www.pub.example/product-category/salads/"
            )
        } else if (v == btn_baguettes) {
            goToWebView(
                btn_baguettes.text.toString(),
                "https://www.pub.example/product-category/baguettes/"
            )
        }
        else if (v == btn_sides_orders) {
            goToWebView(
                btn_sides_orders.text.toString(),
                "https://www.pub.example/product-category/sides/"
            )
        }
        else if (v == btn_sauces) {
            goToWebView(
                btn_sauces.text.toString(),
                "https://www.pub.example/product-category/sauces/"
            )
        }
        else if (v == btn_Desserts) {
            goToWebView(
                btn_Desserts.text.toString(),
                "https://www.pub.example/product-category/desserts/"
            )
        }



    }

    // Every branch above goes through here, so one change alters how all fifteen category pages
    // open.
    fun goToWebView(title:String,url:String) {
        ActivityWebView.start(this, title, url)
    }

    companion object {
        /**
         * Builds an explicit Intent for this screen, so callers only need a Context.
         */
        fun start(context: Context) {
            val starter = Intent(context, ActivityFood::class.java)
            context.startActivity(starter)
        }
    }

}
