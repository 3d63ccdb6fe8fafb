/*
 * Builds an Action for the given account and action name, carrying one authorization made from an
 * "x@y" string: the part before the "@" and the part after it become the two Names of a
 * PermissionLevel. Any other shape of string is rejected with PermissionException.
 */
@file:JvmName("ActionKt")

package app.eos

import io.solvotec.jeos.Name
import io.solvotec.jeos.exception.NameConversionException
import io.solvotec.jeos.exception.PermissionException
import io.solvotec.jeos.raw.core.Action
import io.solvotec.jeos.raw.core.PermissionLevel

@Throws(NameConversionException::class, PermissionException::class)
fun createAction(account: String, name: String, authorization: String): Action {
    val action = Action()
    action.account = Name(account)
    action.name = Name(name)
    val authorizations = ArrayList<PermissionLevel>()
    //检查权限格式
    val strings = authorization.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    // The string must split into exactly two parts. For example, "alice@active" passes, while
    // "alice" (one part) and "a@b@c" (three parts) throw. Trailing empty parts are dropped first,
    // so "alice@" also ends with one part and throws.
    if (strings.size != 2) {
        throw PermissionException("Permission Error $authorization")
    }else{
        authorizations.add(PermissionLevel(Name(strings[0]), Name(strings[1])))
    }

    action.authorization = authorizations
    return action
}
