/*
 * Fetches the offer list from the API and shows it as a one-column list, with a spinner while
 * loading and a no-data message when empty. listMessage is shared with the adapter: each result
 * clears or refills it, then initViews builds a fresh adapter over it. onCreate calls initViews
 * before apiGetMessage, so the list is attached before any response arrives.
 */
package com.me.georgeanddragon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.me.georgeanddragon.api.ApiHelper
import com.me.georgeanddragon.data.ResponseListData
import com.me.georgeanddragon.security.ApiFailureTypes

import kotlinx.android.synthetic.main.activity_evenet_list.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityEventList : AppCompatActivity() {
    /**
     * The same list instance is given to every adapter built in initViews, so the response
     * handlers change it in place with clear and addAll.
     */
    var listMessage = arrayListOf<ResponseListData.Offer>()
    lateinit var adapterEventList: AdapterEventList
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evenet_list)

        initViews()
        apiGetMessage()

        img_back.setOnClickListener {
            finish()
        }
    }

    fun initViews() {
        adapterEventList =
            AdapterEventList(
                this,
                listMessage
            )
        // A staggered grid with one vertical span lays the items out as a single column.
        rv_list.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        rv_list.adapter = adapterEventList

    }

    fun apiGetMessage() {

        spinner.visibility = View.VISIBLE



        val call = ApiHelper.createService().apiGetOfferList()

        call.enqueue(object : Callback<ResponseListData> {
            override fun onResponse(
                call: Call<ResponseListData>,
                response: Response<ResponseListData>
            ) {
                spinner.visibility = View.GONE



                val jsonResponse = response.body()

                // body() is null for an unsuccessful HTTP response, so this branch runs only on
                // success. Status 1 loads the offers; any other status clears the list and shows
                // the empty message. With status 1, offers must be non-null or the !! throws.
                if (jsonResponse != null) {
                    if (jsonResponse.status == 1) {

                        tv_no_data_found.visibility = View.GONE
                        listMessage.clear()
                        listMessage.addAll(jsonResponse.offers!!)
                        initViews()
                    } else {
                        tv_no_data_found.visibility = View.VISIBLE
                        listMessage.clear()
                        initViews()
                    }
                }
                // errorBody() is non-null only for failed HTTP responses. A 422 goes to the
                // authentication error parser, and any other code, say 500, goes to the general
                // one; each ends in a toast.
                if (response.code() == 422) {
                    response.errorBody()?.let { errorBody ->
                        val errorMessage = ApiHelper.handleAuthenticationError(errorBody)
                        showToast(errorMessage)
                    }
                } else {
                    response.errorBody()?.let { errorBody ->
                        val errorMessage = ApiHelper.handleApiError(errorBody)
                        showToast(errorMessage)
                    }
                }
            }

            // Runs when no HTTP response arrived at all, such as on a network error; the list is
            // emptied and the empty message is shown.
            override fun onFailure(call: Call<ResponseListData>, t: Throwable) {
                Log.d("Error", t.message)
                spinner.visibility = View.GONE
                showToast(ApiFailureTypes().getFailureMessage(t))
                tv_no_data_found.visibility = View.VISIBLE
                listMessage.clear()
                initViews()
            }
        })


    }

    fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ActivityEventList::class.java)
            context.startActivity(starter)
        }
    }
}
