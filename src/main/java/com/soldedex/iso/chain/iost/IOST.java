package com.soldedex.iso.chain.iost;

import com.google.gson.Gson;
import com.soldedex.iso.chain.iost.model.transaction.Transaction;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Builds the unsigned transactions of the system contracts (token, RAM, gas and auth). Each
 * expires 90 seconds after its time.
 */
public class IOST {

    private static final long EXPIRATION_NANOS = 90L * 1000000000L;

    private final Gson gson = new Gson();

    private Transaction newTransaction(long time, String contract, String actionName, Object... args) {
        Transaction transaction = new Transaction();
        transaction.time = time;
        transaction.expiration = time + EXPIRATION_NANOS;
        transaction.actions.add(new Transaction.Action(contract, actionName, gson.toJson(Arrays.asList(args))));
        return transaction;
    }

    private static long now() {
        return System.currentTimeMillis() * 1000000L;
    }

    private static String plain(double amount) {
        return BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString();
    }

    public Transaction transfer(String token, String from, String to, BigDecimal amount, String memo, long time) {
        String value = amount.stripTrailingZeros().toPlainString();
        Transaction transaction = newTransaction(time, "token.iost", "transfer", token, from, to, value, memo == null ? "" : memo);
        transaction.amount_limit.add(new Transaction.AmountLimit(token, value));
        return transaction;
    }

    public Transaction buy(String payer, String receiver, long bytes) {
        Transaction transaction = newTransaction(now(), "ram.iost", "buy", payer, receiver, bytes);
        transaction.amount_limit.add(new Transaction.AmountLimit("iost", "unlimited"));
        return transaction;
    }

    public Transaction sell(String seller, String receiver, long bytes) {
        return newTransaction(now(), "ram.iost", "sell", seller, receiver, bytes);
    }

    public Transaction pledge(String pledger, String receiver, double amount) {
        Transaction transaction = newTransaction(now(), "gas.iost", "pledge", pledger, receiver, plain(amount));
        transaction.amount_limit.add(new Transaction.AmountLimit("iost", plain(amount)));
        return transaction;
    }

    public Transaction unpledge(String pledger, String receiver, double amount) {
        return newTransaction(now(), "gas.iost", "unpledge", pledger, receiver, plain(amount));
    }

    public Transaction assignPermission(String account, String permission, String item, Integer weight) {
        return newTransaction(now(), "auth.iost", "assignPermission", account, permission, item, weight);
    }

    public Transaction revokePermission(String account, String permission, String item) {
        return newTransaction(now(), "auth.iost", "revokePermission", account, permission, item);
    }
}
