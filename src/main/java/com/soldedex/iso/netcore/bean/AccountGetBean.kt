/*
 * Carries a single account name, set through the constructor and still mutable.
 */
package com.soldedex.iso.netcore.bean

class AccountGetBean(var account_name: String) {

}
