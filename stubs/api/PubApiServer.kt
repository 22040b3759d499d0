// Stands in for the pub's web API (Constants.BASE_URL_API), which can't be had here: a small server
// on this machine, at the paths that ApiHelper's service names, answering from what it holds.
// Point ApiHelper.baseUrl at url() to use it.
package stubs.api

import com.google.gson.Gson

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import java.net.URLDecoder

class PubApiServer : Dispatcher() {
    private val offers = mutableListOf<Map<String, String>>()
    /** The device tokens posted so far. */
    val tokens = mutableListOf<String>()
    /** When set, every request is answered 500 with this message. */
    var errorMessage: String? = null
    private val server = MockWebServer().also { it.dispatcher = this; it.start() }

    fun url() = server.url("/").toString()

    fun stop() = server.shutdown()

    /** createdAt as "yyyy-MM-dd HH:mm:ss" */
    fun addOffer(title: String, description: String, createdAt: String) {
        offers += mapOf("title" to title, "description" to description, "created_at" to createdAt)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        errorMessage?.let { return answer(500, mapOf("message" to it)) }
        return when (request.path) {
            "/api/offers" -> answer(200, mapOf("status" to if (offers.isEmpty()) 0 else 1, "offers" to offers))
            "/api/add-token" -> addToken(form(request.body.readUtf8())["device_token"].orEmpty())
            else -> answer(404, mapOf("message" to "Not found"))
        }
    }

    private fun addToken(token: String): MockResponse {
        if (token.isEmpty()) {
            return answer(422, mapOf(
                "message" to "The given data was invalid.",
                "errors" to mapOf("device_token" to listOf("The device token field is required."))
            ))
        }
        tokens += token
        return answer(200, mapOf("status" to 1, "message" to "Token stored"))
    }

    private fun form(body: String) = body.split("&").filter { "=" in it }.associate {
        val (key, value) = it.split("=", limit = 2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun answer(code: Int, body: Any) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(Gson().toJson(body))
}
