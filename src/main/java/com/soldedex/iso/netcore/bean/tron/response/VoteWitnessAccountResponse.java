/*
 * Adds nothing to Transaction, so this reply is read with Transaction's fields alone.
 */
package com.soldedex.iso.netcore.bean.tron.response;

public class VoteWitnessAccountResponse extends Transaction {

}
