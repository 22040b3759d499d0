/*
 * Opens the drink and food screens and clicks one button on each through the shared open() helper.
 * It checks that the web screen they start shows the button's title and loads its page. The drink
 * case also checks that back finishes the page.
 */
package com.me.georgeanddragon

import android.view.View
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test
    fun drinkButtonOpensItsPageUnderItsTitle() {
        val drinks = Robolectric.buildActivity(ActivityDrink::class.java).setup().get()
        val page = open(drinks, R.id.btn_wines)
        assertEquals("Wines", page.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("https://www.pub.example/product-category/wine/", loadedUrl(page))
        // A screen whose finish() was called reports isFinishing true, and that is how the back
        // button is checked.
        page.findViewById<View>(R.id.img_back).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun foodButtonOpensItsPageUnderItsTitle() {
        val food = Robolectric.buildActivity(ActivityFood::class.java).setup().get()
        val page = open(food, R.id.btn_sunday_lunch)
        assertEquals("Sunday Lunch", page.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("https://www.pub.example/product-category/sunday-lunch/", loadedUrl(page))
    }
}
