package app.listener

import io.solvotec.jeos.net.response.AccountResponse

/**
 * An empty subclass that fixes the type argument to List<AccountResponse.PermissionsBean>.
 */
class PermissionsListType2 : k5.a_2<List<AccountResponse.PermissionsBean>>()
