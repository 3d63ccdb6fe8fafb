package app.listener

import io.solvotec.jeos.net.response.AccountResponse
import k5.a_2

/**
 * An empty subclass. Its superclass type argument, List<AccountResponse.PermissionsBean>, is
 * recorded on the class and can be read by reflection.
 */
class PermissionsListType : a_2<List<AccountResponse.PermissionsBean>>() {}
