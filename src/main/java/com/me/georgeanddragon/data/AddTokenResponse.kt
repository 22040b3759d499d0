/*
 * Gson reads the add-token answer, a status and a message, into this.
 */
package com.me.georgeanddragon.data

data class AddTokenResponse(val status: Int, val message: String)
