/*
 * Captures the generic type List<AccountResponse.PermissionsBean> for Gson deserialization.
 */
package app.listener

import com.google.gson.reflect.TypeToken
import io.solvotec.jeos.net.response.AccountResponse

class PermissionsListType2 : TypeToken<List<AccountResponse.PermissionsBean>>()
