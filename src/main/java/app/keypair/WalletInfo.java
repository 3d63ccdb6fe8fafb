/*
 * Pairs a name with a list of WalletTable records.
 */
package app.keypair;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.List;

public final class WalletInfo {
    public String name;
    public List<WalletTable> wallets;
}
