/*
 * A web3j TypeReference subclass that fixes Utf8String as the decoded ABI type.
 */
package io.solvotec.application.view.viewmodel

import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Utf8String

class SymbolTypeReference : TypeReference<Utf8String>() {

}
