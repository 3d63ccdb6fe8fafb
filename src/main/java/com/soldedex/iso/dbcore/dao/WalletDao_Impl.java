/*
 * Maps rows of the tb_wallet SQLite table to WalletTable objects and back through Room, giving the
 * wallet store its inserts, updates, deletes, lookups and observable queries. Writes go through
 * adapters and shared statements built once in the constructor. Each write opens a transaction on
 * the shared RoomDatabase and ends it in a finally block, so an exception leaves the change rolled
 * back. Reads bind their arguments into a pooled query, walk the cursor and rebuild each row
 * column by column, turning stored integers back into booleans. The LiveData queries rerun that
 * same mapping whenever Room reports tb_wallet as changed.
 */
package com.soldedex.iso.dbcore.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedex.iso.dbcore.table.WalletTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set once in the constructor. Per-call state lives in acquired
 * statements and cursors, which every method releases or closes in a finally block before
 * returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletDao_Impl implements WalletDao {
  // The database that every adapter, statement and query here is bound to; its transactions wrap
  // each write method.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR REPLACE: a row whose key already exists is replaced by the new
  // values rather than making the insert fail. insert, insertAll and insertList use it.
  private final EntityInsertionAdapter<WalletTable> __insertionAdapterOfWalletTable;

  // Insert adapter using INSERT OR IGNORE: a conflicting row leaves the stored row untouched, and
  // the id reported for it is -1. Only the two insertWithIgnore overloads use it.
  private final EntityInsertionAdapter<WalletTable> __insertionAdapterOfWalletTable_1;

  // Deletes by id alone. The other fields of the passed WalletTable are never read, so an outdated
  // object still deletes whatever row currently has that id.
  private final EntityDeletionOrUpdateAdapter<WalletTable> __deletionAdapterOfWalletTable;

  // Rewrites all nine columns of the row whose id matches the object's id; update, updateAll and
  // updateList use it.
  private final EntityDeletionOrUpdateAdapter<WalletTable> __updateAdapterOfWalletTable;

  // Reusable compiled DELETE keyed by a raw id, for callers that hold an id but no WalletTable.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByWalletId;

  // Reusable compiled UPDATE that changes only wallet_name and leaves every other column as
  // stored.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWalletName;

  // Wires every adapter and shared statement to the one database passed in. No SQL is compiled
  // here; each statement is compiled when it is first acquired and then reused.
  public WalletDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletTable = new EntityInsertionAdapter<WalletTable>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the bind indexes in bind(): 1 is id, 2 wallet_name,
        // and so on up to 9 for privacy_policy. nullif(?, 0) turns an id of 0 into NULL, so an
        // unsaved object built with id 0 lets SQLite choose the key when id is the integer primary
        // key. For example, id 7 is inserted as 7, while id 0 is inserted as NULL.
        return "INSERT OR REPLACE INTO `tb_wallet` (`id`,`wallet_name`,`network_id`,`account_name`,`pos`,`show_usdt_account`,`usdt_address`,`had_self_backup`,`privacy_policy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalletTable value) {
        // The id is always bound as a number, 0 included; it is the nullif in the SQL, not this
        // code, that decides whether it becomes NULL.
        stmt.bindLong(1, value.getId());
        // Nullable strings need an explicit bindNull because bindString rejects null. The same
        // pattern repeats below for account_name and usdt_address.
        if (value.getWalletName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWalletName());
        }
        stmt.bindLong(3, value.getNetworkId());
        if (value.getAccountName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountName());
        }
        stmt.bindLong(5, value.getPos());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; every
        // reader below turns it back with a "!= 0" test.
        _tmp = value.getShow_usdt_account() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getUsdtAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsdtAddress());
        }
        final int _tmp_1;
        _tmp_1 = value.getHadSelfBackup() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getPrivacyPolicy() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
      }
    };
    this.__insertionAdapterOfWalletTable_1 = new EntityInsertionAdapter<WalletTable>(__db) {
      @Override
      public String createQuery() {
        // Same columns and bind order as the REPLACE adapter; only the conflict clause differs.
        // When a row clashes with an existing key or unique constraint, SQLite skips it and keeps
        // the stored row.
        return "INSERT OR IGNORE INTO `tb_wallet` (`id`,`wallet_name`,`network_id`,`account_name`,`pos`,`show_usdt_account`,`usdt_address`,`had_self_backup`,`privacy_policy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalletTable value) {
        // Binding must stay identical to the REPLACE adapter's. A new column has to be added here,
        // there and in the update adapter at the same index.
        stmt.bindLong(1, value.getId());
        if (value.getWalletName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWalletName());
        }
        stmt.bindLong(3, value.getNetworkId());
        if (value.getAccountName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountName());
        }
        stmt.bindLong(5, value.getPos());
        final int _tmp;
        _tmp = value.getShow_usdt_account() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getUsdtAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsdtAddress());
        }
        final int _tmp_1;
        _tmp_1 = value.getHadSelfBackup() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getPrivacyPolicy() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
      }
    };
    this.__deletionAdapterOfWalletTable = new EntityDeletionOrUpdateAdapter<WalletTable>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound. Deleting an object whose id is not in the table changes
        // nothing and counts as 0 rows.
        return "DELETE FROM `tb_wallet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalletTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWalletTable = new EntityDeletionOrUpdateAdapter<WalletTable>(__db) {
      @Override
      public String createQuery() {
        // id appears twice: once in SET with the object's own id and once in WHERE to find the
        // row. Both positions take the same value, so the key never moves. OR ABORT makes a
        // constraint violation throw and undo this statement. The calling method's transaction
        // then ends without being marked successful, so earlier statements in it are undone as
        // well.
        return "UPDATE OR ABORT `tb_wallet` SET `id` = ?,`wallet_name` = ?,`network_id` = ?,`account_name` = ?,`pos` = ?,`show_usdt_account` = ?,`usdt_address` = ?,`had_self_backup` = ?,`privacy_policy` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalletTable value) {
        stmt.bindLong(1, value.getId());
        if (value.getWalletName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWalletName());
        }
        stmt.bindLong(3, value.getNetworkId());
        if (value.getAccountName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountName());
        }
        stmt.bindLong(5, value.getPos());
        final int _tmp;
        _tmp = value.getShow_usdt_account() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getUsdtAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsdtAddress());
        }
        final int _tmp_1;
        _tmp_1 = value.getHadSelfBackup() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getPrivacyPolicy() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        // Index 10 feeds the WHERE clause. It reads getId() just like index 1, which is what keeps
        // the row's key unchanged by the SET.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByWalletId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the entity adapters, these shared statements receive their arguments at the call
        // site; deleteByWalletId binds the single id.
        final String _query = "DELETE FROM tb_wallet WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWalletName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Argument 1 is the new name and argument 2 the row id; updateWalletName binds them in
        // that order.
        final String _query = "UPDATE tb_wallet SET wallet_name = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Inserts one row and returns the rowid SQLite reports. With REPLACE, an existing row with the
  // same key is deleted and the new one inserted, so a duplicate id never makes this call fail.
  @Override
  public long insert(final WalletTable wallet) {
    // Room's check against mixing this blocking call with a suspending transaction runs before any
    // work starts; most methods below open with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWalletTable.insertAndReturnId(wallet);
      // Marking success before returning is what makes endTransaction in the finally block commit.
      // If insertAndReturnId throws, this line is skipped and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Every element is inserted inside one transaction, so either all rows go in or, on an
  // exception, none do. The array holds one rowid per element in argument order, and an empty
  // argument yields an empty array.
  @Override
  public long[] insertAll(final WalletTable... walletList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfWalletTable.insertAndReturnIdsArray(walletList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same as insertAll but takes a List. Because both use the REPLACE adapter, two elements sharing
  // an id leave only the later one stored.
  @Override
  public long[] insertList(final List<? extends WalletTable> walletList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfWalletTable.insertAndReturnIdsArray(walletList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns -1 instead of a rowid when the row conflicts and is skipped, so a caller can tell a
  // newly added wallet from one that was already stored.
  @Override
  public long insertWithIgnore(final WalletTable wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWalletTable_1.insertAndReturnId(wallet);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List form that returns a List<Long> rather than an array. For example, inserting ids [3, 0]
  // while 3 already exists gives [-1, rowid of the new row], and the stored row 3 keeps its old
  // values.
  @Override
  public List<Long> insertWithIgnore(final List<? extends WalletTable> walletList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfWalletTable_1.insertAndReturnIdsList(walletList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the delete once per element and sums the rows each one removed, so the
  // result counts the wallets actually found. An element whose id is absent adds 0.
  @Override
  public int deleteAll(final WalletTable... walletList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total starts at 0, so an empty argument returns 0 after an empty transaction.
      int _total = 0;
      _total +=__deletionAdapterOfWalletTable.handleMultiple(walletList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows matched by the object's id. An object whose id is not stored gives
  // 0, and nothing is inserted in its place.
  @Override
  public int update(final WalletTable wallet) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle runs the UPDATE for this single object and returns the rows it changed; the
      // addition to 0 leaves that count as it is.
      _total +=__updateAdapterOfWalletTable.handle(wallet);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Each element is updated separately inside one transaction and the counts are summed. If any
  // update aborts on a constraint, success is never marked and the whole batch is rolled back.
  @Override
  public int updateAll(final WalletTable... walletList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfWalletTable.handleMultiple(walletList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // List counterpart of updateAll, with the same summing and the same all-or-nothing behaviour.
  @Override
  public int updateList(final List<? extends WalletTable> walletList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfWalletTable.handleMultiple(walletList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted for this id; 0 means no row had it.
  @Override
  public int deleteByWalletId(final int wallet_id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts. It is released in
    // the finally block after endTransaction, so it returns to reuse whether or not the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWalletId.acquire();
    int _argIndex = 1;
    // The int id widens to a long for binding, so every int value is bound exactly.
    _stmt.bindLong(_argIndex, wallet_id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByWalletId.release(_stmt);
    }
  }

  @Override
  public int updateWalletName(final String wallet_name, final int wallet_id) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound outside the try, like deleteByWalletId. The release in the finally block
    // covers only failures after the transaction begins.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWalletName.acquire();
    int _argIndex = 1;
    // A null name is bound as SQL NULL, so passing null clears wallet_name rather than leaving it
    // unchanged.
    if (wallet_name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, wallet_name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, wallet_id);
    __db.beginTransaction();
    try {
      // Returns how many rows had their name changed; an unknown id gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWalletName.release(_stmt);
    }
  }

  // Delegates to the interface's default upsert body and passes this object, so its inner calls
  // reach the methods above. Wrapping it in one transaction makes everything it reads and writes
  // commit together or not at all. The transactions those inner methods open nest inside this
  // outer one.
  @Override
  public void upsert(final WalletTable wallet) {
    __db.beginTransaction();
    try {
      // An exception thrown from the default body skips setTransactionSuccessful, so any partial
      // write it made is rolled back by endTransaction.
      WalletDao.DefaultImpls.upsert(WalletDao_Impl.this, wallet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row with this id, or null when none exists. The 1 passed to acquire is how many
  // arguments the pooled query must hold.
  @Override
  public WalletTable getById(final int wallet_id) {
    final String _sql = "SELECT * FROM tb_wallet WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, wallet_id);
    __db.assertNotSuspendingTransaction();
    // The false argument makes DBUtil hand back the live cursor instead of copying its rows; the
    // null means no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks a column, so a table missing any of the nine columns fails here
      // rather than returning half-filled objects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfShowUsdtAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_usdt_account");
      final int _cursorIndexOfUsdtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "usdt_address");
      final int _cursorIndexOfHadSelfBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "had_self_backup");
      final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy");
      final WalletTable _result;
      // moveToFirst returns false when no row matched, which leads to the null result. Only the
      // first row is ever read.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpWalletName;
        // A NULL in a text column maps to a null String, so wallet_name, account_name and
        // usdt_address can each come back null.
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmpWalletName = null;
        } else {
          _tmpWalletName = _cursor.getString(_cursorIndexOfWalletName);
        }
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        final boolean _tmpShow_usdt_account;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowUsdtAccount);
        // Any non-zero stored value reads as true, so a 2 in the column would also give true; only
        // 0 gives false.
        _tmpShow_usdt_account = _tmp != 0;
        final String _tmpUsdtAddress;
        if (_cursor.isNull(_cursorIndexOfUsdtAddress)) {
          _tmpUsdtAddress = null;
        } else {
          _tmpUsdtAddress = _cursor.getString(_cursorIndexOfUsdtAddress);
        }
        final boolean _tmpHadSelfBackup;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHadSelfBackup);
        _tmpHadSelfBackup = _tmp_1 != 0;
        final boolean _tmpPrivacyPolicy;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrivacyPolicy);
        _tmpPrivacyPolicy = _tmp_2 != 0;
        // Arguments follow table column order. Their order must match WalletTable's constructor,
        // because id, networkId and pos are all ints and a swap among them would still compile.
        _result = new WalletTable(_tmpId,_tmpWalletName,_tmpNetworkId,_tmpAccountName,_tmpPos,_tmpShow_usdt_account,_tmpUsdtAddress,_tmpHadSelfBackup,_tmpPrivacyPolicy);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in the finally block returns the pooled
      // query to Room even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a wallet by account name and network together and returns the first match or null.
  // SQL "= ?" never matches NULL, so a null account_name always gives null.
  @Override
  public WalletTable getByMnemonic(final String account_name, final int network_id) {
    // This is the same SQL as getByAccountName, so both methods return the same row for the same
    // arguments.
    final String _sql = "SELECT * FROM tb_wallet WHERE account_name = ? AND network_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account_name);
    }
    _argIndex = 2;
    // Argument 2 is the network id; it follows the account name in the order of the placeholders.
    _statement.bindLong(_argIndex, network_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfShowUsdtAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_usdt_account");
      final int _cursorIndexOfUsdtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "usdt_address");
      final int _cursorIndexOfHadSelfBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "had_self_backup");
      final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy");
      final WalletTable _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpWalletName;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmpWalletName = null;
        } else {
          _tmpWalletName = _cursor.getString(_cursorIndexOfWalletName);
        }
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        final boolean _tmpShow_usdt_account;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowUsdtAccount);
        _tmpShow_usdt_account = _tmp != 0;
        final String _tmpUsdtAddress;
        if (_cursor.isNull(_cursorIndexOfUsdtAddress)) {
          _tmpUsdtAddress = null;
        } else {
          _tmpUsdtAddress = _cursor.getString(_cursorIndexOfUsdtAddress);
        }
        final boolean _tmpHadSelfBackup;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHadSelfBackup);
        _tmpHadSelfBackup = _tmp_1 != 0;
        final boolean _tmpPrivacyPolicy;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrivacyPolicy);
        _tmpPrivacyPolicy = _tmp_2 != 0;
        _result = new WalletTable(_tmpId,_tmpWalletName,_tmpNetworkId,_tmpAccountName,_tmpPos,_tmpShow_usdt_account,_tmpUsdtAddress,_tmpHadSelfBackup,_tmpPrivacyPolicy);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a wallet by account name within one network. The same account name stored under two
  // network ids is treated as two different rows, and the network argument picks which one comes
  // back.
  @Override
  public WalletTable getByAccountName(final String account_name, final int network_id) {
    final String _sql = "SELECT * FROM tb_wallet WHERE account_name = ? AND network_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (account_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account_name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, network_id);
    __db.assertNotSuspendingTransaction();
    // Reads the first match only; a missing row gives null, the same way as in getById.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfShowUsdtAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_usdt_account");
      final int _cursorIndexOfUsdtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "usdt_address");
      final int _cursorIndexOfHadSelfBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "had_self_backup");
      final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy");
      final WalletTable _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpWalletName;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmpWalletName = null;
        } else {
          _tmpWalletName = _cursor.getString(_cursorIndexOfWalletName);
        }
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        final boolean _tmpShow_usdt_account;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowUsdtAccount);
        _tmpShow_usdt_account = _tmp != 0;
        final String _tmpUsdtAddress;
        if (_cursor.isNull(_cursorIndexOfUsdtAddress)) {
          _tmpUsdtAddress = null;
        } else {
          _tmpUsdtAddress = _cursor.getString(_cursorIndexOfUsdtAddress);
        }
        final boolean _tmpHadSelfBackup;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHadSelfBackup);
        _tmpHadSelfBackup = _tmp_1 != 0;
        final boolean _tmpPrivacyPolicy;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrivacyPolicy);
        _tmpPrivacyPolicy = _tmp_2 != 0;
        _result = new WalletTable(_tmpId,_tmpWalletName,_tmpNetworkId,_tmpAccountName,_tmpPos,_tmpShow_usdt_account,_tmpUsdtAddress,_tmpHadSelfBackup,_tmpPrivacyPolicy);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(*) always returns exactly one row, so an empty table yields 0 from the first branch. The
  // else branch only applies if the cursor comes back empty.
  @Override
  public int getCount() {
    final String _sql = "SELECT   COUNT(*)  FROM tb_wallet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The count is the single column of the result, so it is read by position 0 instead of by
        // name.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every wallet grouped by ascending network_id. Within one network the order is whatever
  // SQLite produces, not pos.
  @Override
  public List<WalletTable> getAll() {
    final String _sql = "SELECT * FROM tb_wallet ORDER BY network_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfShowUsdtAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_usdt_account");
      final int _cursorIndexOfUsdtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "usdt_address");
      final int _cursorIndexOfHadSelfBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "had_self_backup");
      final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy");
      // The list is presized to the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<WalletTable> _result = new ArrayList<WalletTable>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final WalletTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpWalletName;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmpWalletName = null;
        } else {
          _tmpWalletName = _cursor.getString(_cursorIndexOfWalletName);
        }
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        final boolean _tmpShow_usdt_account;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowUsdtAccount);
        _tmpShow_usdt_account = _tmp != 0;
        final String _tmpUsdtAddress;
        if (_cursor.isNull(_cursorIndexOfUsdtAddress)) {
          _tmpUsdtAddress = null;
        } else {
          _tmpUsdtAddress = _cursor.getString(_cursorIndexOfUsdtAddress);
        }
        final boolean _tmpHadSelfBackup;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHadSelfBackup);
        _tmpHadSelfBackup = _tmp_1 != 0;
        final boolean _tmpPrivacyPolicy;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrivacyPolicy);
        _tmpPrivacyPolicy = _tmp_2 != 0;
        _item = new WalletTable(_tmpId,_tmpWalletName,_tmpNetworkId,_tmpAccountName,_tmpPos,_tmpShow_usdt_account,_tmpUsdtAddress,_tmpHadSelfBackup,_tmpPrivacyPolicy);
        // Each mapped row is appended in cursor order, so the list keeps the network_id ordering
        // of the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all wallets of one network. There is no ORDER BY, so unlike getWalletList the order is
  // not defined by pos.
  @Override
  public List<WalletTable> getByNetworkId(final int network_id) {
    final String _sql = "SELECT * FROM tb_wallet WHERE network_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, network_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfShowUsdtAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_usdt_account");
      final int _cursorIndexOfUsdtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "usdt_address");
      final int _cursorIndexOfHadSelfBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "had_self_backup");
      final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy");
      // An unknown network id gives an empty list rather than null.
      final List<WalletTable> _result = new ArrayList<WalletTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WalletTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpWalletName;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmpWalletName = null;
        } else {
          _tmpWalletName = _cursor.getString(_cursorIndexOfWalletName);
        }
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        final boolean _tmpShow_usdt_account;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowUsdtAccount);
        _tmpShow_usdt_account = _tmp != 0;
        final String _tmpUsdtAddress;
        if (_cursor.isNull(_cursorIndexOfUsdtAddress)) {
          _tmpUsdtAddress = null;
        } else {
          _tmpUsdtAddress = _cursor.getString(_cursorIndexOfUsdtAddress);
        }
        final boolean _tmpHadSelfBackup;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHadSelfBackup);
        _tmpHadSelfBackup = _tmp_1 != 0;
        final boolean _tmpPrivacyPolicy;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrivacyPolicy);
        _tmpPrivacyPolicy = _tmp_2 != 0;
        _item = new WalletTable(_tmpId,_tmpWalletName,_tmpNetworkId,_tmpAccountName,_tmpPos,_tmpShow_usdt_account,_tmpUsdtAddress,_tmpHadSelfBackup,_tmpPrivacyPolicy);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The same key fills both LIKE placeholders, so a row matches when either its account name or
  // its wallet name fits the pattern. The OR sits in parentheses, so the network filter applies to
  // both tests. Results come back by ascending pos.
  @Override
  public List<WalletTable> getSearchData(final int network_id, final String key) {
    final String _sql = "SELECT * FROM tb_wallet WHERE network_id = ? AND (account_name LIKE ? or wallet_name LIKE ? ) ORDER BY pos ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, network_id);
    _argIndex = 2;
    // The key is used exactly as given, so the caller must add wildcards. "%abc%" matches a wallet
    // named "my abc", while "abc" matches only a name equal to it; SQLite's LIKE ignores case for
    // ASCII letters. A null key makes both LIKE tests NULL, so nothing matches.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfShowUsdtAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_usdt_account");
      final int _cursorIndexOfUsdtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "usdt_address");
      final int _cursorIndexOfHadSelfBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "had_self_backup");
      final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy");
      // No match yields an empty list, and the mapping loop never runs.
      final List<WalletTable> _result = new ArrayList<WalletTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WalletTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpWalletName;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmpWalletName = null;
        } else {
          _tmpWalletName = _cursor.getString(_cursorIndexOfWalletName);
        }
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        final boolean _tmpShow_usdt_account;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowUsdtAccount);
        _tmpShow_usdt_account = _tmp != 0;
        final String _tmpUsdtAddress;
        if (_cursor.isNull(_cursorIndexOfUsdtAddress)) {
          _tmpUsdtAddress = null;
        } else {
          _tmpUsdtAddress = _cursor.getString(_cursorIndexOfUsdtAddress);
        }
        final boolean _tmpHadSelfBackup;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHadSelfBackup);
        _tmpHadSelfBackup = _tmp_1 != 0;
        final boolean _tmpPrivacyPolicy;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrivacyPolicy);
        _tmpPrivacyPolicy = _tmp_2 != 0;
        _item = new WalletTable(_tmpId,_tmpWalletName,_tmpNetworkId,_tmpAccountName,_tmpPos,_tmpShow_usdt_account,_tmpUsdtAddress,_tmpHadSelfBackup,_tmpPrivacyPolicy);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData that runs the query off the main thread while it is observed, and again
  // each time a write invalidates tb_wallet, so observers see every committed change. There is no
  // ORDER BY, so row order is unspecified.
  @Override
  public LiveData<List<WalletTable>> getLiveDataAll() {
    final String _sql = "SELECT * FROM tb_wallet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array is what Room watches for invalidation. The false flag means the query is not
    // wrapped in a transaction on each run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_wallet"}, false, new Callable<List<WalletTable>>() {
      @Override
      public List<WalletTable> call() throws Exception {
        // call() closes its cursor after each run but keeps the statement, because the same
        // statement serves every rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
          final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
          final int _cursorIndexOfShowUsdtAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_usdt_account");
          final int _cursorIndexOfUsdtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "usdt_address");
          final int _cursorIndexOfHadSelfBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "had_self_backup");
          final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy");
          // Each run builds a fresh list, so a list already delivered to an observer is not
          // changed by later runs.
          final List<WalletTable> _result = new ArrayList<WalletTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WalletTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpWalletName;
            if (_cursor.isNull(_cursorIndexOfWalletName)) {
              _tmpWalletName = null;
            } else {
              _tmpWalletName = _cursor.getString(_cursorIndexOfWalletName);
            }
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final String _tmpAccountName;
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            final int _tmpPos;
            _tmpPos = _cursor.getInt(_cursorIndexOfPos);
            final boolean _tmpShow_usdt_account;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowUsdtAccount);
            _tmpShow_usdt_account = _tmp != 0;
            final String _tmpUsdtAddress;
            if (_cursor.isNull(_cursorIndexOfUsdtAddress)) {
              _tmpUsdtAddress = null;
            } else {
              _tmpUsdtAddress = _cursor.getString(_cursorIndexOfUsdtAddress);
            }
            final boolean _tmpHadSelfBackup;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHadSelfBackup);
            _tmpHadSelfBackup = _tmp_1 != 0;
            final boolean _tmpPrivacyPolicy;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPrivacyPolicy);
            _tmpPrivacyPolicy = _tmp_2 != 0;
            _item = new WalletTable(_tmpId,_tmpWalletName,_tmpNetworkId,_tmpAccountName,_tmpPos,_tmpShow_usdt_account,_tmpUsdtAddress,_tmpHadSelfBackup,_tmpPrivacyPolicy);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is finalized by the garbage
      // collector, since the LiveData may rerun the query at any time before then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the matching row, or null while no row has this id. Deleting that row makes the next run
  // deliver null to observers.
  @Override
  public LiveData<WalletTable> getLiveDataById(final int wallet_id) {
    final String _sql = "SELECT * FROM tb_wallet WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, before the LiveData exists, so every rerun queries the same id; a
    // different id needs a new call.
    _statement.bindLong(_argIndex, wallet_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_wallet"}, false, new Callable<WalletTable>() {
      @Override
      public WalletTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
          final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
          final int _cursorIndexOfShowUsdtAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_usdt_account");
          final int _cursorIndexOfUsdtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "usdt_address");
          final int _cursorIndexOfHadSelfBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "had_self_backup");
          final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy");
          final WalletTable _result;
          // As in getById, only the first row is mapped and an empty result becomes a null value.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpWalletName;
            if (_cursor.isNull(_cursorIndexOfWalletName)) {
              _tmpWalletName = null;
            } else {
              _tmpWalletName = _cursor.getString(_cursorIndexOfWalletName);
            }
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final String _tmpAccountName;
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            final int _tmpPos;
            _tmpPos = _cursor.getInt(_cursorIndexOfPos);
            final boolean _tmpShow_usdt_account;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowUsdtAccount);
            _tmpShow_usdt_account = _tmp != 0;
            final String _tmpUsdtAddress;
            if (_cursor.isNull(_cursorIndexOfUsdtAddress)) {
              _tmpUsdtAddress = null;
            } else {
              _tmpUsdtAddress = _cursor.getString(_cursorIndexOfUsdtAddress);
            }
            final boolean _tmpHadSelfBackup;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHadSelfBackup);
            _tmpHadSelfBackup = _tmp_1 != 0;
            final boolean _tmpPrivacyPolicy;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPrivacyPolicy);
            _tmpPrivacyPolicy = _tmp_2 != 0;
            _result = new WalletTable(_tmpId,_tmpWalletName,_tmpNetworkId,_tmpAccountName,_tmpPos,_tmpShow_usdt_account,_tmpUsdtAddress,_tmpHadSelfBackup,_tmpPrivacyPolicy);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Observable form of getByNetworkId. Room tracks whole tables, so any write to tb_wallet reruns
  // the query, even one that only touches another network's rows.
  @Override
  public LiveData<List<WalletTable>> getLiveDataByNetworkId(final int network_id) {
    final String _sql = "SELECT * FROM tb_wallet WHERE network_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The network id is fixed at this point for the life of the returned LiveData.
    _statement.bindLong(_argIndex, network_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_wallet"}, false, new Callable<List<WalletTable>>() {
      @Override
      public List<WalletTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
          final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
          final int _cursorIndexOfShowUsdtAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_usdt_account");
          final int _cursorIndexOfUsdtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "usdt_address");
          final int _cursorIndexOfHadSelfBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "had_self_backup");
          final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy");
          final List<WalletTable> _result = new ArrayList<WalletTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WalletTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpWalletName;
            if (_cursor.isNull(_cursorIndexOfWalletName)) {
              _tmpWalletName = null;
            } else {
              _tmpWalletName = _cursor.getString(_cursorIndexOfWalletName);
            }
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final String _tmpAccountName;
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            final int _tmpPos;
            _tmpPos = _cursor.getInt(_cursorIndexOfPos);
            final boolean _tmpShow_usdt_account;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowUsdtAccount);
            _tmpShow_usdt_account = _tmp != 0;
            final String _tmpUsdtAddress;
            if (_cursor.isNull(_cursorIndexOfUsdtAddress)) {
              _tmpUsdtAddress = null;
            } else {
              _tmpUsdtAddress = _cursor.getString(_cursorIndexOfUsdtAddress);
            }
            final boolean _tmpHadSelfBackup;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHadSelfBackup);
            _tmpHadSelfBackup = _tmp_1 != 0;
            final boolean _tmpPrivacyPolicy;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPrivacyPolicy);
            _tmpPrivacyPolicy = _tmp_2 != 0;
            _item = new WalletTable(_tmpId,_tmpWalletName,_tmpNetworkId,_tmpAccountName,_tmpPos,_tmpShow_usdt_account,_tmpUsdtAddress,_tmpHadSelfBackup,_tmpPrivacyPolicy);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared statement at garbage collection, the same as in the other LiveData
      // queries.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Same filter as getByNetworkId, but ordered by ascending pos, so this gives one network's
  // wallets in stored position order. Wallets that share a pos value have no defined order among
  // themselves.
  @Override
  public List<WalletTable> getWalletList(final int network_id) {
    final String _sql = "SELECT * FROM tb_wallet WHERE  network_id = ? ORDER BY pos ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, network_id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletName = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "account_name");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfShowUsdtAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_usdt_account");
      final int _cursorIndexOfUsdtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "usdt_address");
      final int _cursorIndexOfHadSelfBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "had_self_backup");
      final int _cursorIndexOfPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy_policy");
      // An unknown network gives an empty list; the result is never null.
      final List<WalletTable> _result = new ArrayList<WalletTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WalletTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpWalletName;
        if (_cursor.isNull(_cursorIndexOfWalletName)) {
          _tmpWalletName = null;
        } else {
          _tmpWalletName = _cursor.getString(_cursorIndexOfWalletName);
        }
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        final boolean _tmpShow_usdt_account;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowUsdtAccount);
        _tmpShow_usdt_account = _tmp != 0;
        final String _tmpUsdtAddress;
        if (_cursor.isNull(_cursorIndexOfUsdtAddress)) {
          _tmpUsdtAddress = null;
        } else {
          _tmpUsdtAddress = _cursor.getString(_cursorIndexOfUsdtAddress);
        }
        final boolean _tmpHadSelfBackup;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHadSelfBackup);
        _tmpHadSelfBackup = _tmp_1 != 0;
        final boolean _tmpPrivacyPolicy;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPrivacyPolicy);
        _tmpPrivacyPolicy = _tmp_2 != 0;
        _item = new WalletTable(_tmpId,_tmpWalletName,_tmpNetworkId,_tmpAccountName,_tmpPos,_tmpShow_usdt_account,_tmpUsdtAddress,_tmpHadSelfBackup,_tmpPrivacyPolicy);
        // Items are appended in cursor order, which keeps the pos ordering from the SQL.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to an int, String or boolean that the code
  // above converts directly, so no TypeConverter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
