/*
 * Looks up the device's public IP from a city-info service and, if one is found, stores it in the
 * shared DAppFragment.forwardedFor value and in the owning fragment's request headers.
 */
package app.listener

import app.api2.PublicServiceServices
import app.util.loge
import org.json.JSONObject

class FetchIpCoroutine(
    val owner: DAppFragment
) {

    suspend operator fun invoke() {
        val response = PublicServiceServices.publicServiceApi.getCityInfo().await().quickBody()
        val ip = when {
            response.isNullOrBlank() -> ""
            // A '{' or '}' that is missing, or that sits at index 0, gives an empty ip.
            response.indexOf("{") <= 0 || response.indexOf("}") <= 0 -> ""
            else -> {
                try {
                    // The body runs from the first '{' and leaves out the response's final
                    // character.
                    val body = response.substring(response.indexOf("{"), response.length - 1)
                    val json = JSONObject(body)
                    // A blank "cip" fails the check, and the catch below turns that into an empty
                    // ip.
                    json.optString("cip").also { check(it.isNotBlank()) }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ""
                }
            }
        }

        "dealGetIpResponse: ip = $ip".loge("utils")

        // An empty result leaves the stored value and the header unchanged.
        if (!ip.isNullOrEmpty()) {
            DAppFragment.forwardedFor = ip
            owner.headers["x-Forward-For"] = ip
        }

    }

}
