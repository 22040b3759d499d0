/*
 * Holds helpers shared by the Robolectric tests in this package, and the main screen's tests.
 * idleUntil pumps the main looper, where Retrofit callbacks are posted, until a condition holds.
 * open() follows a button's started Intent into a real activity. The tests check that each menu
 * button opens its screen. They also check that on start the screen posts the saved device token,
 * turning notifications on when the server accepts it and toasting its validation message when no
 * token is saved.
 */
package com.me.georgeanddragon

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView

import com.me.georgeanddragon.api.ApiHelper
import com.me.georgeanddragon.utils.Constants
import com.me.georgeanddragon.utils.preferences.Preferences
import com.me.georgeanddragon.utils.preferences.saveValue

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import stubs.api.PubApiServer

/** Runs the main looper, where the API's answers arrive, until done() holds (5 s at most). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    // The sleep gives OkHttp's background thread time to deliver the answer; idle() then runs the
    // callbacks that were posted to the main looper.
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    // Asserted once more so that a timeout fails here with this message, not in a later check.
    assertTrue("timed out", done())
}

/** Clicks the button and starts the screen that the click asked for, as Android would. */
@Suppress("UNCHECKED_CAST")
fun open(from: Activity, button: Int): Activity {
    from.findViewById<View>(button).performClick()
    val intent = shadowOf(from).nextStartedActivity
    // Loads the target class by the name in the Intent's component and builds it with that same
    // Intent, so extras such as title and URL reach its onCreate.
    val screen = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(screen, intent).setup().get()
}

fun loadedUrl(page: Activity): String = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl

// Starts the app as Android does, from the manifest's launcher: `mvn test -Dtest=MainActivityTest`
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val api = PubApiServer().also { ApiHelper.baseUrl = it.url() }

    @After
    fun stop() = api.stop()

    @Test
    fun eachMenuButtonOpensItsScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screens = mapOf(
            R.id.btn_book_table to ActivityWebView::class.java,
            R.id.btn_other_drink to ActivityDrink::class.java,
            R.id.btn_order_food to ActivityFood::class.java,
            R.id.btn_special_event to ActivityEventList::class.java,
            R.id.btn_about_us to ActivityAboutUs::class.java,
            R.id.btn_contact_us to ActivityContactUs::class.java
        )
        // map keeps the mapOf order, so opened[0] is the book-table screen, whose URL is checked
        // next.
        val opened = screens.map { (button, screen) -> open(main, button).also { assertEquals(screen, it.javaClass) } }
        assertEquals("https://www.restaurant.example/booking/", loadedUrl(opened[0]))
    }

    @Test
    fun savedTokenReachesServerAndTurnsNotificationsOn() {
        Preferences.prefs!!.saveValue(Constants.DEVICE_TOKEN, "token-1")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { Preferences.prefs!!.getBoolean(Constants.NOTIFICATION_STATUS, false) }
        assertEquals(listOf("token-1"), api.tokens)
    }

    @Test
    fun missingTokenShowsValidationMessage() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The device token field is required.", ShadowToast.getTextOfLatestToast())
        assertFalse(Preferences.prefs!!.getBoolean(Constants.NOTIFICATION_STATUS, false))
    }
}
