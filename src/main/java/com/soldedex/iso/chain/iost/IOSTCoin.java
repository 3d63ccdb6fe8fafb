/*
 * Submits IOST chain operations (granting and revoking permissions, buy, sell, pledge, unpledge
 * and token transfer) through one client built from an endpoint. Every operation follows the same
 * path: read a Base58 secret key from the params map, wrap it as an Ed25519 key, register it under
 * both "owner" and "active" in a Keychain for the acting account, build the transaction with IOST,
 * publish it with the keychain, send it through the client, and turn the returned PreTransaction
 * receipt into an IOSTTransaction. The steps must run in that order, because publishing signs the
 * finished transaction before it is sent. Any Exception raised along the way is printed and turns
 * into a null return, while a chain-side rejection gives a non-null result with success false.
 */
package com.soldedex.iso.chain.iost;

import com.soldedex.iso.chain.iost.crypto.Base58;
import com.soldedex.iso.chain.iost.crypto.Ed25519;
import com.soldedex.iso.chain.iost.model.api.IostFactory;
import com.soldedex.iso.chain.iost.model.transaction.PreTransaction;
import com.soldedex.iso.chain.iost.model.transaction.Transaction;
import com.soldedex.iso.chain.iost.model.transaction.TxReceipt;

import java.math.BigDecimal;
import java.util.HashMap;

import app.exception.ChainException;

/**
 * Each operation builds a fresh IOST and Keychain per call, so the only state kept between calls
 * is the client.
 */
public class IOSTCoin implements IOSTChain {


    /**
     * Assigned once by the endpoint constructor and used by every operation to send transactions;
     * transfer also uses it to read the current time.
     */
    private Client client;

    /**
     * Leaves client unset and can be called only from inside the class, so outside code must
     * create instances through the endpoint constructor.
     */
    private IOSTCoin() {
    }

    /**
     * The params map must hold "seckey", "permission" and "item" as Strings and "weight" as an
     * Integer; a value of another type throws ClassCastException, which the catch below turns into
     * a null return.
     */
    @Override
    public IOSTTransaction assignPermission(String grantor, HashMap<String, Object> params) {
        try {
            String seckey = (String) params.get("seckey");
            IOST iost = new IOST();
            byte[] secBytes = Base58.decode(seckey);
            // The keychain is bound to the grantor, so publish records the grantor as the
            // transaction's publisher.
            Keychain keychain = new Keychain(grantor);
            Ed25519 ed = new Ed25519(secBytes);
            // Registering the same key under both names lets the keychain find it by either name;
            // publish looks up only "active".
            keychain.addKey("owner", ed);
            keychain.addKey("active", ed);
            Transaction transaction = iost.assignPermission(grantor, (String) params.get("permission"), (String) params.get("item"), (Integer) params.get("weight"));
            // Publishing has to come after the transaction is built, because the publisher
            // signature is made over the hash getPublishHash returns at this moment.
            keychain.publish(transaction);
            IOSTTransaction result = new IOSTTransaction();
            // A null reply is treated as a failure below, without a transaction id.
            PreTransaction preTransaction = client.sendTxProxy(transaction);
            if (preTransaction != null) {
                TxReceipt pre_tx_receipt = preTransaction.pre_tx_receipt;
                if (pre_tx_receipt != null) {
                    // Putting the constant first keeps a null status_code from throwing; a null
                    // status counts as a failure. For example, status "SUCCESS" with hash "abc"
                    // and gas_usage 1200 gives success true, trx_id "abc" and usage_gas 1200.0,
                    // with message left null.
                    if ("SUCCESS".equals(pre_tx_receipt.status_code)) {
                        result.setSuccess(true);
                        result.setTrx_id(preTransaction.hash);
                        result.setUsage_gas(preTransaction.pre_tx_receipt.gas_usage);
                        System.out.println("tx success : gas usage " + preTransaction.pre_tx_receipt.gas_usage);
                    } else {
                        // The hash is still recorded on a rejection, so callers can look the
                        // transaction up alongside the chain's message.
                        result.setSuccess(false);
                        result.setTrx_id(preTransaction.hash);
                        result.setMessage(preTransaction.pre_tx_receipt.message);
                    }
                } else {
                    // With a reply but no receipt, only the flag is set: trx_id and message stay
                    // null and usage_gas stays 0.
                    result.setSuccess(false);
                    System.out.println("tx failed :");
                }
            } else {
                // With no reply at all, the result carries only success false.
                result.setSuccess(false);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when an Exception escaped the try, so null means the request failed locally
        // (bad params, key decoding, building or sending), which is different from a result whose
        // success is false.
        return null;
    }

    @Override
    public IOSTTransaction buy(String account, String to, long amount, HashMap<String, Object> params) {
        try {
            String seckey = (String) params.get("seckey");
            String power = (String) params.get("power");
            IOST iost = new IOST();
            byte[] secBytes = Base58.decode(seckey);
            Keychain keychain = new Keychain(account);
            Ed25519 ed = new Ed25519(secBytes);
            keychain.addKey("owner", ed);
            keychain.addKey("active", ed);
            // The transaction is built only from account, to and amount; the other params entries
            // are not passed in.
            Transaction transaction = iost.buy(account, to, amount);
            keychain.publish(transaction);
            IOSTTransaction result = new IOSTTransaction();
            PreTransaction preTransaction = client.sendTxProxy(transaction);
            if (preTransaction != null) {
                TxReceipt pre_tx_receipt = preTransaction.pre_tx_receipt;
                if (pre_tx_receipt != null) {
                    if ("SUCCESS".equals(pre_tx_receipt.status_code)) {
                        result.setSuccess(true);
                        result.setTrx_id(preTransaction.hash);
                        result.setUsage_gas(preTransaction.pre_tx_receipt.gas_usage);
                        System.out.println("tx success : gas usage " + preTransaction.pre_tx_receipt.gas_usage);
                    } else {
                        result.setSuccess(false);
                        result.setTrx_id(preTransaction.hash);
                        result.setMessage(preTransaction.pre_tx_receipt.message);
                    }
                } else {
                    result.setSuccess(false);
                    System.out.println("tx failed :");
                }
            } else {
                result.setSuccess(false);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Same flow as buy, except that amount is a double here, so fractional amounts reach
     * iost.pledge.
     */
    @Override
    public IOSTTransaction pledge(String account, String to, double amount, HashMap<String, Object> params) {
        try {
            String seckey = (String) params.get("seckey");
            String power = (String) params.get("power");
            IOST iost = new IOST();
            byte[] secBytes = Base58.decode(seckey);
            Keychain keychain = new Keychain(account);
            Ed25519 ed = new Ed25519(secBytes);
            keychain.addKey("owner", ed);
            keychain.addKey("active", ed);
            Transaction transaction = iost.pledge(account, to, amount);
            keychain.publish(transaction);
            IOSTTransaction result = new IOSTTransaction();
            PreTransaction preTransaction = client.sendTxProxy(transaction);
            if (preTransaction != null) {
                TxReceipt pre_tx_receipt = preTransaction.pre_tx_receipt;
                if (pre_tx_receipt != null) {
                    if ("SUCCESS".equals(pre_tx_receipt.status_code)) {
                        result.setSuccess(true);
                        result.setTrx_id(preTransaction.hash);
                        result.setUsage_gas(preTransaction.pre_tx_receipt.gas_usage);
                        System.out.println("tx success : gas usage " + preTransaction.pre_tx_receipt.gas_usage);
                    } else {
                        result.setSuccess(false);
                        result.setTrx_id(preTransaction.hash);
                        result.setMessage(preTransaction.pre_tx_receipt.message);
                    }
                } else {
                    result.setSuccess(false);
                    System.out.println("tx failed :");
                }
            } else {
                result.setSuccess(false);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public IOSTTransaction revokePermission(String grantor, HashMap<String, Object> params) {

        try {
            String seckey = (String) params.get("seckey");
            IOST iost = new IOST();
            byte[] secBytes = Base58.decode(seckey);
            Keychain keychain = new Keychain(grantor);
            Ed25519 ed = new Ed25519(secBytes);
            keychain.addKey("owner", ed);
            keychain.addKey("active", ed);
            // Reads permission and item the same way as assignPermission, so revoking needs the
            // same pair that was granted.
            Transaction transaction = iost.revokePermission(grantor, (String) params.get("permission"), (String) params.get("item"));
            keychain.publish(transaction);
            IOSTTransaction result = new IOSTTransaction();
            PreTransaction preTransaction = client.sendTxProxy(transaction);
            if (preTransaction != null) {
                TxReceipt pre_tx_receipt = preTransaction.pre_tx_receipt;
                if (pre_tx_receipt != null) {
                    if ("SUCCESS".equals(pre_tx_receipt.status_code)) {
                        result.setSuccess(true);
                        result.setTrx_id(preTransaction.hash);
                        result.setUsage_gas(preTransaction.pre_tx_receipt.gas_usage);
                        System.out.println("tx success : gas usage " + preTransaction.pre_tx_receipt.gas_usage);
                    } else {
                        result.setSuccess(false);
                        result.setTrx_id(preTransaction.hash);
                        result.setMessage(preTransaction.pre_tx_receipt.message);
                    }
                } else {
                    result.setSuccess(false);
                    System.out.println("tx failed :");
                }
            } else {
                result.setSuccess(false);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    @Override
    public IOSTTransaction sell(String account, String to, long amount, HashMap<String, Object> params) {
        try {
            String seckey = (String) params.get("seckey");
            String power = (String) params.get("power");
            IOST iost = new IOST();
            byte[] secBytes = Base58.decode(seckey);
            Keychain keychain = new Keychain(account);
            Ed25519 ed = new Ed25519(secBytes);
            keychain.addKey("owner", ed);
            keychain.addKey("active", ed);
            Transaction transaction = iost.sell(account, to, amount);
            keychain.publish(transaction);
            IOSTTransaction result = new IOSTTransaction();
            PreTransaction preTransaction = client.sendTxProxy(transaction);
            if (preTransaction != null) {

                // Prints true when the reply carries no receipt, before the receipt is checked.
                System.out.println("333 pt.pre_tx_receipt=" + (preTransaction.pre_tx_receipt == null));
                TxReceipt pre_tx_receipt = preTransaction.pre_tx_receipt;
                if (pre_tx_receipt != null) {
                    if ("SUCCESS".equals(pre_tx_receipt.status_code)) {
                        result.setSuccess(true);
                        result.setTrx_id(preTransaction.hash);
                        result.setUsage_gas(preTransaction.pre_tx_receipt.gas_usage);
                        System.out.println("tx success : gas usage " + preTransaction.pre_tx_receipt.gas_usage);
                    } else {
                        result.setSuccess(false);
                        result.setTrx_id(preTransaction.hash);
                        result.setMessage(preTransaction.pre_tx_receipt.message);
                    }
                } else {
                    result.setSuccess(false);
                    System.out.println("tx failed :");
                }
            } else {
                result.setSuccess(false);
            }


            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public IOSTTransaction unpledge(String account, String to, double amount, HashMap<String, Object> params) {
        try {
            String seckey = (String) params.get("seckey");
            String power = (String) params.get("power");
            IOST iost = new IOST();
            byte[] secBytes = Base58.decode(seckey);
            Keychain keychain = new Keychain(account);
            Ed25519 ed = new Ed25519(secBytes);
            keychain.addKey("owner", ed);
            keychain.addKey("active", ed);
            Transaction transaction = iost.unpledge(account, to, amount);
            keychain.publish(transaction);
            IOSTTransaction result = new IOSTTransaction();
            PreTransaction preTransaction = client.sendTxProxy(transaction);
            if (preTransaction != null) {
                TxReceipt pre_tx_receipt = preTransaction.pre_tx_receipt;
                if (pre_tx_receipt != null) {
                    if ("SUCCESS".equals(pre_tx_receipt.status_code)) {
                        result.setSuccess(true);
                        result.setTrx_id(preTransaction.hash);
                        result.setUsage_gas(preTransaction.pre_tx_receipt.gas_usage);
                        System.out.println("tx success : gas usage " + preTransaction.pre_tx_receipt.gas_usage);
                    } else {
                        result.setSuccess(false);
                        result.setTrx_id(preTransaction.hash);
                        result.setMessage(preTransaction.pre_tx_receipt.message);
                    }
                } else {
                    result.setSuccess(false);
                    System.out.println("tx failed :");
                }
            } else {
                result.setSuccess(false);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The value returned by IostFactory.build is cast to IostFactory, and its client is kept for
     * the life of this instance, so every operation talks to this one endpoint.
     */
    public IOSTCoin(String endpoint) {
        IostFactory factory = (IostFactory) IostFactory.build(endpoint);
        this.client = factory.getClient();
    }

    @Override
    public IOSTTransaction transfer(String from, String to, HashMap<String, Object> params) throws ChainException {
        try {
            BigDecimal amount = (BigDecimal) params.get("amount");
            String seckey = (String) params.get("seckey");
            String memo = (String) params.get("memo");
            String power = (String) params.get("power");
            // The token name is lowercased before use, so "IOST" and "iost" build the same
            // transfer; a missing "token" entry throws here and the method returns null.
            String token = ((String) params.get("token")).toLowerCase();
            // Starts at 0 and keeps that value if getNow fails.
            long now = 0;
            try {
                now = client.getNow();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            IOST iost = new IOST();
            byte[] secBytes = Base58.decode(seckey);
            Keychain keychain = new Keychain(from);
            Ed25519 ed = new Ed25519(secBytes);
            keychain.addKey("owner", ed);
            keychain.addKey("active", ed);
            // The only operation that passes a memo and a time from the client to the IOST
            // builder.
            Transaction transaction = iost.transfer(token, from, to, amount, memo, now);
            keychain.publish(transaction);
            IOSTTransaction result = new IOSTTransaction();
            PreTransaction preTransaction = client.sendTxProxy(transaction);
            if (preTransaction != null) {
                TxReceipt pre_tx_receipt = preTransaction.pre_tx_receipt;
                if (pre_tx_receipt != null) {
                    if ("SUCCESS".equals(pre_tx_receipt.status_code)) {
                        result.setSuccess(true);
                        result.setTrx_id(preTransaction.hash);
                        result.setUsage_gas(preTransaction.pre_tx_receipt.gas_usage);
                        System.out.println("tx success : gas usage " + preTransaction.pre_tx_receipt.gas_usage);
                    } else {
                        result.setSuccess(false);
                        result.setTrx_id(preTransaction.hash);
                        result.setMessage(preTransaction.pre_tx_receipt.message);
                    }
                } else {
                    result.setSuccess(false);
                    System.out.println("tx failed :");
                }
            } else {
                result.setSuccess(false);
            }


            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public IOSTTransaction lend(String account, String to, long amount, HashMap<String, Object> params) {
        return null;
    }
}
