/*
 * A Transaction with no added members, kept as its own type for sign replies.
 */
package com.soldedex.iso.netcore.bean.tron.response;

public class TransactionSignResponse extends Transaction {
}
