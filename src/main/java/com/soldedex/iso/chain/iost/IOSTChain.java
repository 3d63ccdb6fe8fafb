/*
 * Declares one client interface for chain operations: a transfer plus methods that each return an
 * IOSTTransaction for lending, pledging, unpledging, buying, selling and changing permissions,
 * each taking an options map for further parameters.
 */
package com.soldedex.iso.chain.iost;

import java.util.HashMap;

import app.exception.ChainException;

/**
 * Only transfer declares a checked exception and returns a plain Object, so callers must catch
 * ChainException and cast the result themselves.
 */
public interface IOSTChain {
    public Object transfer(String accountName, String externalAddress, HashMap<String, Object> options)
            throws ChainException;

    /**
     * Lend, buy and sell take the amount as a long, while pledge and unpledge take a double.
     */
    public IOSTTransaction lend(String from, String to, long amount,
                                HashMap<String, Object> options);

    public IOSTTransaction pledge(String from, String to, double amount,
                                  HashMap<String, Object> options);

    public IOSTTransaction unpledge(String from, String to, double amount,
                                    HashMap<String, Object> options);

    public IOSTTransaction buy(String from, String to, long amount,
                               HashMap<String, Object> options);

    public IOSTTransaction sell(String from, String to, long amount,
                                HashMap<String, Object> options);

    /**
     * The permission methods take only a target and options, with no sender or amount.
     */
    public IOSTTransaction assignPermission(String to, HashMap<String, Object> options);

    public IOSTTransaction revokePermission(String to, HashMap<String, Object> options);
}
