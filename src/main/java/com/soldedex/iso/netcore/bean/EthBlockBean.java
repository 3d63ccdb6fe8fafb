/*
 * Holds public status, message and result strings, with no logic or parsing.
 */
package com.soldedex.iso.netcore.bean;

public class EthBlockBean {
    public String status;
    public String message;
    public String result;
}
