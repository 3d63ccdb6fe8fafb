package app.listener

import app.api2.PublicServiceServices
import app.util.AppUtils
import io.solvotec.application.view.activity.DAppApiActivity
import org.json.JSONObject

internal class DAppIpFetcher(private val activity: DAppApiActivity) {
  suspend fun run() {
    val apiCall = PublicServiceServices.getPublicServiceApi().getCityInfo()
    val publicIpRequest = apiCall.await()
    val result = publicIpRequest.quickBody()
    val activity = activity
    // The check needs '{' after the first character, so a body that starts with '{' counts as
    // invalid and yields an empty ip.
    val isValid = !result.isNullOrBlank() && result.indexOf("{") > 0 && result.indexOf("}") > 0
    val ipContent = if (isValid) {
      try {
        // the JSON object starts at the first '{'; the last character of the body is dropped
        val json = result!!.substring(result.indexOf("{"), result.length - 1)
        // parse json
        val ip = JSONObject(json).optString("cip")
        // a blank ip fails the check and falls back to an empty string
        check(!ip.isNullOrBlank())
        ip
      } catch (e: Throwable) {
        e.printStackTrace()
        ""
      }
    } else ""
    AppUtils.logVerbose(
      "dealGetIpResponse: ip = $ipContent",
      "utils"
    )
    // When no ip was found, the headers and the shared forwardedFor keep their previous values.
    if (ipContent.isNotEmpty()) {
      DAppApiActivity.forwardedFor = ipContent
      activity.headers["x-Forward-For"] = ipContent
    }
  }
}
