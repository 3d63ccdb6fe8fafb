/*
 * Same shape as TransferResponse, declared as its own type with no added members.
 */
package com.soldedex.iso.netcore.bean.tron.response;

public class ContractResponse extends TransferResponse {
}
