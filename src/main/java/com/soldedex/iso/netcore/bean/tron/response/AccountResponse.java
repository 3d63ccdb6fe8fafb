package com.soldedex.iso.netcore.bean.tron.response;

/**
 * Function :账户返回对象
 **/
public class AccountResponse extends AccountInfo {
}
