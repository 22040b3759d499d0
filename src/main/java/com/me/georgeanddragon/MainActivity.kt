/*
 * Shows the main menu screen and opens a different screen for each menu button tapped. On every
 * resume it sends the device token saved in Preferences to the server. When the server replies
 * with status 1, it saves the notification flag. Error bodies are turned into toast messages: code
 * 422 goes through the authentication handler and every other code goes through the general
 * handler. A failed call shows a failure message instead.
 */
package com.me.georgeanddragon

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.me.georgeanddragon.api.ApiHelper
import com.me.georgeanddragon.data.AddTokenResponse
import com.me.georgeanddragon.security.ApiFailureTypes
import com.me.georgeanddragon.utils.Constants.DEVICE_TOKEN
import com.me.georgeanddragon.utils.Constants.NOTIFICATION_STATUS
import com.me.georgeanddragon.utils.preferences.Preferences
import com.me.georgeanddragon.utils.preferences.saveValue

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//Set Main Screen
class MainActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    /**
     * Finds which button was tapped by comparing v with each button looked up by id; a view that
     * matches none of them opens nothing.
     */
    fun onMainActivity(v: View) {

        if (v == findViewById<LinearLayout>(R.id.btn_book_table)) {

            ActivityWebView.start(this, "Book a Table", "https://www.restaurant.example/booking/");

        } else if (v == findViewById<LinearLayout>(R.id.btn_other_drink)) {

            ActivityDrink.start(this);
        } else if (v == findViewById<LinearLayout>(R.id.btn_order_food)) {
            ActivityFood.start(this)
        } else if (v == findViewById<LinearLayout>(R.id.btn_special_event)) {
            ActivityEventList.start(this);

        } else if (v == findViewById<LinearLayout>(R.id.btn_about_us)) {
            ActivityAboutUs.start(this);
        } else if (v == findViewById<LinearLayout>(R.id.btn_contact_us)) {

            ActivityContactUs.start(this);
        }


    }

    /**
     * The token is sent again each time the activity resumes, not only once when it is created.
     */
    override fun onResume() {
        super.onResume()
        apiAddToken();

    }

    fun apiAddToken() {
        Log.d("Token", Preferences.prefs!!.getString(DEVICE_TOKEN, ""));
        // Reads the saved token, with a default for when none is stored, and queues the call; its
        // callbacks run after the request finishes.
        ApiHelper.createService().apiAddFcmToken(Preferences.prefs!!.getString(DEVICE_TOKEN, ""))
            .enqueue(object : Callback<AddTokenResponse> {
                override fun onResponse(
                    call: Call<AddTokenResponse>,
                    response: Response<AddTokenResponse>
                ) {
                    val result = response.body()
                    // The server stored the token, so push messages may now be shown.
                    if (result?.status == 1) {
                        Preferences.prefs!!.saveValue(NOTIFICATION_STATUS, true)
                    }

                    // The status check above runs whether or not this code matches, since the two
                    // checks do not depend on each other.
                    if (response.code() == 422) {
                        if (response.errorBody() != null) {
                            val apiError = ApiHelper.handleAuthenticationError(response.errorBody()!!);

                            showToast(apiError);

                        }
                    } else {
                        // A successful response has no error body, so it shows no toast; its
                        // status 1 turned notifications on above.
                        if (response.errorBody() != null) {
                            val apiError = ApiHelper.handleApiError(response.errorBody()!!);

                            showToast(apiError);

                        }
                    }

                }

                // Runs when no HTTP response arrives, so it maps the Throwable itself to a
                // message.
                override fun onFailure(call: Call<AddTokenResponse>, t: Throwable) {
                    Log.d("Error", t.message ?: "")
                    showToast(ApiFailureTypes().getFailureMessage(t));
                }
            });
    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

}
