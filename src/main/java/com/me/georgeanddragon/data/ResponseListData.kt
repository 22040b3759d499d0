/*
 * Holds the offers answer as Gson reads it; offers and createdAt come back null when the JSON
 * lacks them.
 */
package com.me.georgeanddragon.data

import com.google.gson.annotations.SerializedName

data class ResponseListData(val status: Int, val offers: List<Offer>?) {

    data class Offer(
        val title: String,
        val description: String,
        @SerializedName("created_at") val createdAt: String?
    )
}
