/*
 * A web3j TypeReference subclass that fixes Uint8 as the decoded ABI type.
 */
package io.solvotec.application.view.viewmodel

import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.generated.Uint8

class DecimalsTypeReference : TypeReference<Uint8>() {

}
