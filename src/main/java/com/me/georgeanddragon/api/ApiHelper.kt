package com.me.georgeanddragon.api

import android.os.Handler
import android.os.Looper

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.me.georgeanddragon.data.AddTokenResponse
import com.me.georgeanddragon.data.ResponseListData
import com.me.georgeanddragon.utils.Constants

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    @GET("api/offers")
    fun apiGetOfferList(): Call<ResponseListData>

    @FormUrlEncoded
    @POST("api/add-token")
    fun apiAddFcmToken(@Field("device_token") token: String): Call<AddTokenResponse>
}

object ApiHelper {
    /** Where the pub's API is reached; a test or a run points it at a server on this machine. */
    var baseUrl = Constants.BASE_URL_API

    // Callbacks run on the main looper, as Retrofit does on a device, so they may touch views.
    fun createService(): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(ApiService::class.java)

    // A 422 body: {"message": ..., "errors": {"field": ["first message", ...]}}
    fun handleAuthenticationError(errorBody: ResponseBody): String = runCatching {
        val errors = parse(errorBody).getAsJsonObject("errors")
        errors.entrySet().first().value.asJsonArray[0].asString
    }.getOrDefault(Constants.SOMETHING_WENT_WRONG)

    fun handleApiError(errorBody: ResponseBody): String = runCatching {
        parse(errorBody)["message"].asString
    }.getOrDefault(Constants.SOMETHING_WENT_WRONG)

    private fun parse(errorBody: ResponseBody): JsonObject =
        JsonParser().parse(errorBody.string()).asJsonObject
}
