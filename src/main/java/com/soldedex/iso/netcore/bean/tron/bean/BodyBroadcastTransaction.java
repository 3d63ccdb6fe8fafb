/*
 * Reuses Transaction unchanged as a broadcast request body, adding no members.
 */
package com.soldedex.iso.netcore.bean.tron.bean;

import com.soldedex.iso.netcore.bean.tron.response.Transaction;

public class BodyBroadcastTransaction extends Transaction {

}
