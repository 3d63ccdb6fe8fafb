/*
 * Captures the generic type List of AccountResponse.PermissionsBean, so Gson can deserialize a
 * JSON array into that list despite type erasure.
 */
package app.listener

import io.solvotec.jeos.net.response.AccountResponse
import com.google.gson.reflect.TypeToken

class PermissionsListType : TypeToken<List<AccountResponse.PermissionsBean>>() {}
