/*
 * Implements the wallet-token DAO over a RoomDatabase by reading and writing rows of the
 * tb_wallet_token table and mapping each row to a WalletTokenTable entity. The constructor builds
 * six reusable statement holders: two insert adapters that differ only in conflict policy (replace
 * versus ignore), a delete-by-id adapter, an update-by-id adapter, and two shared delete
 * statements keyed by wallet_id and by token_id. Every write runs inside a begin, mark-successful,
 * end transaction, so a failure part way through leaves the table unchanged. Reads either run at
 * once on the calling thread and return a list or a single entity, or return LiveData that re-runs
 * the same bound query whenever the invalidation tracker reports a change to tb_wallet_token.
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

import com.soldedex.iso.dbcore.table.WalletTokenTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Column-to-field mapping is written out by hand in each method below. Adding or renaming a column
 * means editing every bind method and every cursor loop. The column lists in the SQL strings must
 * also stay in the same order as the bind indices.
 */
@SuppressWarnings("unchecked")
public final class WalletTokenDao_Impl implements WalletTokenDao {
  /**
   * Database that every adapter and query is bound to. It also supplies the transaction calls and
   * the invalidation tracker used by the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Insert with the REPLACE policy, used by insert, insertAll and insertList. A row that clashes
   * on a unique or primary key is removed and the new values are written in its place.
   */
  private final EntityInsertionAdapter<WalletTokenTable> __insertionAdapterOfWalletTokenTable;

  /**
   * Insert with the IGNORE policy, used only by the insertWithIgnore overloads. A clashing row is
   * left untouched, and the statement reports -1 for that entity instead of a row id.
   */
  private final EntityInsertionAdapter<WalletTokenTable> __insertionAdapterOfWalletTokenTable_1;

  /**
   * Deletes by id only. Its bind reads just getId, so the other fields of the passed entity play
   * no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<WalletTokenTable> __deletionAdapterOfWalletTokenTable;

  /**
   * Rewrites every column of the row whose id matches the entity's id. It is used by update,
   * updateAll and updateList.
   */
  private final EntityDeletionOrUpdateAdapter<WalletTokenTable> __updateAdapterOfWalletTokenTable;

  /**
   * Shared compiled statement. Each caller must acquire it, bind wallet_id, execute it and release
   * it. The release must happen even on failure so the next caller can reuse the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByWalletId;

  /**
   * Follows the same acquire, bind, execute and release pattern as the wallet statement, but
   * matches on token_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTokenId;

  /**
   * Each holder pairs an SQL string with a bind method. The order of columns in the SQL must match
   * the bind indices one to one, and all four entity adapters write the same nine columns.
   */
  public WalletTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWalletTokenTable = new EntityInsertionAdapter<WalletTokenTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 gets a fresh key from
        // SQLite when id is the table's integer primary key. A nonzero id targets that exact row
        // and, under REPLACE, overwrites it. Example: id 0 inserts a new row and returns its new
        // id, while id 7 with a row 7 present replaces row 7 and returns 7.
        return "INSERT OR REPLACE INTO `tb_wallet_token` (`id`,`token_id`,`wallet_id`,`balance`,`select`,`pos`,`state`,`pre_usdt_balance`,`last_usdt_balance`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WalletTokenTable value) {
        // Indices 1 to 9 follow the column list in createQuery. Shifting one without the other
        // writes values into the wrong columns.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTokenId());
        statement.bindLong(3, value.getWalletId());
        // Nullable text columns are bound with bindNull when the field is null, because the
        // platform's bindString does not accept a null value.
        if (value.getBalance() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getBalance());
        }
        final int _tmp;
        // SQLite has no boolean type, so select is stored as 1 for true and 0 for false. The
        // readers below treat any nonzero value as true.
        _tmp = value.getSelect() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, value.getPos());
        statement.bindLong(7, value.getState());
        if (value.getPre_usdt_balance() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPre_usdt_balance());
        }
        if (value.getLast_usdt_balance() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLast_usdt_balance());
        }
      }
    };
    this.__insertionAdapterOfWalletTokenTable_1 = new EntityInsertionAdapter<WalletTokenTable>(__db) {
      @Override
      public String createQuery() {
        // Uses the same column list and nullif handling as the REPLACE insert. The only difference
        // is OR IGNORE, so an existing row with the same key is kept and the call yields -1 for
        // that entity.
        return "INSERT OR IGNORE INTO `tb_wallet_token` (`id`,`token_id`,`wallet_id`,`balance`,`select`,`pos`,`state`,`pre_usdt_balance`,`last_usdt_balance`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WalletTokenTable value) {
        // This bind mirrors the REPLACE adapter's bind exactly. Changes to one must be copied to
        // the other, or the two insert paths will store different data.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTokenId());
        statement.bindLong(3, value.getWalletId());
        if (value.getBalance() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getBalance());
        }
        final int _tmp;
        _tmp = value.getSelect() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, value.getPos());
        statement.bindLong(7, value.getState());
        if (value.getPre_usdt_balance() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPre_usdt_balance());
        }
        if (value.getLast_usdt_balance() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLast_usdt_balance());
        }
      }
    };
    this.__deletionAdapterOfWalletTokenTable = new EntityDeletionOrUpdateAdapter<WalletTokenTable>(__db) {
      @Override
      public String createQuery() {
        // The placeholder is filled from the entity's id alone. An id with no row deletes nothing
        // and adds 0 to the returned count.
        return "DELETE FROM `tb_wallet_token` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WalletTokenTable value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWalletTokenTable = new EntityDeletionOrUpdateAdapter<WalletTokenTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw and abort the statement. The callers mark their
        // transaction successful only after the adapter returns, so the whole call is then rolled
        // back.
        return "UPDATE OR ABORT `tb_wallet_token` SET `id` = ?,`token_id` = ?,`wallet_id` = ?,`balance` = ?,`select` = ?,`pos` = ?,`state` = ?,`pre_usdt_balance` = ?,`last_usdt_balance` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, WalletTokenTable value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getTokenId());
        statement.bindLong(3, value.getWalletId());
        if (value.getBalance() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getBalance());
        }
        final int _tmp;
        _tmp = value.getSelect() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, value.getPos());
        statement.bindLong(7, value.getState());
        if (value.getPre_usdt_balance() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPre_usdt_balance());
        }
        if (value.getLast_usdt_balance() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLast_usdt_balance());
        }
        // Parameter 10 fills the WHERE clause, so the row is found by the entity's current id. SET
        // also writes id back to itself, which leaves the key unchanged.
        statement.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByWalletId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row for the wallet, whatever its token, select flag or state.
        final String _query = "DELETE FROM tb_wallet_token WHERE wallet_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTokenId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row for the token across all wallets.
        final String _query = "DELETE FROM tb_wallet_token WHERE token_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the new row id, or -1 when a row with the same key already exists and the insert was
   * skipped. The result is committed before the method returns.
   */
  @Override
  public long insertWithIgnore(final WalletTokenTable item) {
    // Room check that throws if this blocking call is made while a suspending transaction is
    // active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId executes the IGNORE statement once with this entity bound and reports
      // the row id SQLite gives back.
      long _result = __insertionAdapterOfWalletTokenTable_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction in finally commits only if setTransactionSuccessful was reached. If the
      // insert threw, it rolls back and the exception propagates to the caller.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertWithIgnore(final List<? extends WalletTokenTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Success is marked only after the whole list has been processed. If any insert throws, the
      // earlier inserts in this call are rolled back too.
      List<Long> _result = __insertionAdapterOfWalletTokenTable_1.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByWalletId(final int walletId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the compiled statement held for this query, so the wallet id is bound
    // again on each call rather than kept from the last one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWalletId.acquire();
    int _argIndex = 1;
    // The int is widened to long for binding. SQLite parameter indices start at 1, not 0.
    _stmt.bindLong(_argIndex, walletId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE affected.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the statement goes back for reuse
      // whether the delete succeeded or threw.
      __preparedStmtOfDeleteByWalletId.release(_stmt);
    }
  }

  @Override
  public int deleteByTokenId(final int tokenId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTokenId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tokenId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTokenId.release(_stmt);
    }
  }

  @Override
  public List<WalletTokenTable> getAll() {
    final String _sql = "SELECT * FROM tb_wallet_token";
    // Acquires a pooled query object with zero bind arguments. It is released in finally so the
    // pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor without making a copy, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and the lookup throws if a
      // column is missing. A result lacking any of these nine columns therefore fails here instead
      // of producing half-filled entities.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfPreUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_usdt_balance");
      final int _cursorIndexOfLastUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "last_usdt_balance");
      // Sized to the row count up front so the list does not need to grow while it fills.
      final List<WalletTokenTable> _result = new ArrayList<WalletTokenTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final String _tmpBalance;
        // isNull is checked before getString because what getString returns for SQL NULL is left
        // to the cursor implementation. This keeps a NULL balance as Java null.
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }
        final boolean _tmpSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelect);
        // Any nonzero stored value becomes true: 1 and 2 both read as true, and only 0 reads as
        // false.
        _tmpSelect = _tmp != 0;
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final WalletTokenTable _item;
        // The constructor takes only the first seven columns. The two USDT balance columns are set
        // afterwards through setters.
        _item = new WalletTokenTable(_tmpId,_tmpTokenId,_tmpWalletId,_tmpBalance,_tmpSelect,_tmpPos,_tmpState);
        final String _tmpPre_usdt_balance;
        if (_cursor.isNull(_cursorIndexOfPreUsdtBalance)) {
          _tmpPre_usdt_balance = null;
        } else {
          _tmpPre_usdt_balance = _cursor.getString(_cursorIndexOfPreUsdtBalance);
        }
        // Set before the entity is added to the result, so callers never see the entity without
        // this value.
        _item.setPre_usdt_balance(_tmpPre_usdt_balance);
        final String _tmpLast_usdt_balance;
        if (_cursor.isNull(_cursorIndexOfLastUsdtBalance)) {
          _tmpLast_usdt_balance = null;
        } else {
          _tmpLast_usdt_balance = _cursor.getString(_cursorIndexOfLastUsdtBalance);
        }
        _item.setLast_usdt_balance(_tmpLast_usdt_balance);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WalletTokenTable> getByWalletId(final int walletId) {
    final String _sql = "SELECT * FROM tb_wallet_token WHERE wallet_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, walletId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfPreUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_usdt_balance");
      final int _cursorIndexOfLastUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "last_usdt_balance");
      final List<WalletTokenTable> _result = new ArrayList<WalletTokenTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final String _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }
        final boolean _tmpSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelect);
        _tmpSelect = _tmp != 0;
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final WalletTokenTable _item;
        _item = new WalletTokenTable(_tmpId,_tmpTokenId,_tmpWalletId,_tmpBalance,_tmpSelect,_tmpPos,_tmpState);
        final String _tmpPre_usdt_balance;
        if (_cursor.isNull(_cursorIndexOfPreUsdtBalance)) {
          _tmpPre_usdt_balance = null;
        } else {
          _tmpPre_usdt_balance = _cursor.getString(_cursorIndexOfPreUsdtBalance);
        }
        _item.setPre_usdt_balance(_tmpPre_usdt_balance);
        final String _tmpLast_usdt_balance;
        if (_cursor.isNull(_cursorIndexOfLastUsdtBalance)) {
          _tmpLast_usdt_balance = null;
        } else {
          _tmpLast_usdt_balance = _cursor.getString(_cursorIndexOfLastUsdtBalance);
        }
        _item.setLast_usdt_balance(_tmpLast_usdt_balance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WalletTokenTable getByWalletIdAndTokenId(final int walletId, final int tokenId) {
    final String _sql = "SELECT * FROM tb_wallet_token WHERE wallet_id = ? AND token_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, walletId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tokenId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfPreUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_usdt_balance");
      final int _cursorIndexOfLastUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "last_usdt_balance");
      final WalletTokenTable _result;
      // Only the first cursor row is mapped. If several rows share this wallet and token pair,
      // which one comes back is not fixed, because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final String _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }
        final boolean _tmpSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelect);
        _tmpSelect = _tmp != 0;
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result = new WalletTokenTable(_tmpId,_tmpTokenId,_tmpWalletId,_tmpBalance,_tmpSelect,_tmpPos,_tmpState);
        final String _tmpPre_usdt_balance;
        if (_cursor.isNull(_cursorIndexOfPreUsdtBalance)) {
          _tmpPre_usdt_balance = null;
        } else {
          _tmpPre_usdt_balance = _cursor.getString(_cursorIndexOfPreUsdtBalance);
        }
        _result.setPre_usdt_balance(_tmpPre_usdt_balance);
        final String _tmpLast_usdt_balance;
        if (_cursor.isNull(_cursorIndexOfLastUsdtBalance)) {
          _tmpLast_usdt_balance = null;
        } else {
          _tmpLast_usdt_balance = _cursor.getString(_cursorIndexOfLastUsdtBalance);
        }
        _result.setLast_usdt_balance(_tmpLast_usdt_balance);
      } else {
        // No match gives null rather than an exception, so callers must null-check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WalletTokenTable> getByTokenId(final int tokenId) {
    final String _sql = "SELECT * FROM tb_wallet_token WHERE token_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tokenId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfPreUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_usdt_balance");
      final int _cursorIndexOfLastUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "last_usdt_balance");
      final List<WalletTokenTable> _result = new ArrayList<WalletTokenTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final String _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }
        final boolean _tmpSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelect);
        _tmpSelect = _tmp != 0;
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final WalletTokenTable _item;
        _item = new WalletTokenTable(_tmpId,_tmpTokenId,_tmpWalletId,_tmpBalance,_tmpSelect,_tmpPos,_tmpState);
        final String _tmpPre_usdt_balance;
        if (_cursor.isNull(_cursorIndexOfPreUsdtBalance)) {
          _tmpPre_usdt_balance = null;
        } else {
          _tmpPre_usdt_balance = _cursor.getString(_cursorIndexOfPreUsdtBalance);
        }
        _item.setPre_usdt_balance(_tmpPre_usdt_balance);
        final String _tmpLast_usdt_balance;
        if (_cursor.isNull(_cursorIndexOfLastUsdtBalance)) {
          _tmpLast_usdt_balance = null;
        } else {
          _tmpLast_usdt_balance = _cursor.getString(_cursorIndexOfLastUsdtBalance);
        }
        _item.setLast_usdt_balance(_tmpLast_usdt_balance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WalletTokenTable> getByWalletIdWithSelect(final int walletId, final boolean select) {
    final String _sql = "SELECT * FROM tb_wallet_token WHERE wallet_id = ? AND `select` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, walletId);
    _argIndex = 2;
    final int _tmp;
    // The boolean is bound as 1 or 0, matching how the insert and update adapters store it.
    _tmp = select ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfPreUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_usdt_balance");
      final int _cursorIndexOfLastUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "last_usdt_balance");
      final List<WalletTokenTable> _result = new ArrayList<WalletTokenTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final String _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }
        final boolean _tmpSelect;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSelect);
        // A separate local is needed here because _tmp already holds the bound flag in this
        // method's scope.
        _tmpSelect = _tmp_1 != 0;
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        final WalletTokenTable _item;
        _item = new WalletTokenTable(_tmpId,_tmpTokenId,_tmpWalletId,_tmpBalance,_tmpSelect,_tmpPos,_tmpState);
        final String _tmpPre_usdt_balance;
        if (_cursor.isNull(_cursorIndexOfPreUsdtBalance)) {
          _tmpPre_usdt_balance = null;
        } else {
          _tmpPre_usdt_balance = _cursor.getString(_cursorIndexOfPreUsdtBalance);
        }
        _item.setPre_usdt_balance(_tmpPre_usdt_balance);
        final String _tmpLast_usdt_balance;
        if (_cursor.isNull(_cursorIndexOfLastUsdtBalance)) {
          _tmpLast_usdt_balance = null;
        } else {
          _tmpLast_usdt_balance = _cursor.getString(_cursorIndexOfLastUsdtBalance);
        }
        _item.setLast_usdt_balance(_tmpLast_usdt_balance);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<WalletTokenTable>> getLiveDataAll() {
    final String _sql = "SELECT * FROM tb_wallet_token";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which writes trigger a re-run. The false
    // argument means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_wallet_token"}, false, new Callable<List<WalletTokenTable>>() {
      @Override
      public List<WalletTokenTable> call() throws Exception {
        // Runs off the caller's thread on each re-run and reuses the same statement. A fresh
        // cursor is opened and closed on every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
          final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
          final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPreUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_usdt_balance");
          final int _cursorIndexOfLastUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "last_usdt_balance");
          final List<WalletTokenTable> _result = new ArrayList<WalletTokenTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTokenId;
            _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
            final int _tmpWalletId;
            _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final boolean _tmpSelect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelect);
            _tmpSelect = _tmp != 0;
            final int _tmpPos;
            _tmpPos = _cursor.getInt(_cursorIndexOfPos);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final WalletTokenTable _item;
            _item = new WalletTokenTable(_tmpId,_tmpTokenId,_tmpWalletId,_tmpBalance,_tmpSelect,_tmpPos,_tmpState);
            final String _tmpPre_usdt_balance;
            if (_cursor.isNull(_cursorIndexOfPreUsdtBalance)) {
              _tmpPre_usdt_balance = null;
            } else {
              _tmpPre_usdt_balance = _cursor.getString(_cursorIndexOfPreUsdtBalance);
            }
            _item.setPre_usdt_balance(_tmpPre_usdt_balance);
            final String _tmpLast_usdt_balance;
            if (_cursor.isNull(_cursorIndexOfLastUsdtBalance)) {
              _tmpLast_usdt_balance = null;
            } else {
              _tmpLast_usdt_balance = _cursor.getString(_cursorIndexOfLastUsdtBalance);
            }
            _item.setLast_usdt_balance(_tmpLast_usdt_balance);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement stays acquired so later re-runs can
          // use it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<WalletTokenTable> getLiveDataByWalletIdAndTokenId(final int walletId,
      final int tokenId) {
    final String _sql = "SELECT * FROM tb_wallet_token WHERE wallet_id = ? AND token_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, walletId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tokenId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_wallet_token"}, false, new Callable<WalletTokenTable>() {
      @Override
      public WalletTokenTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
          final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
          final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPreUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_usdt_balance");
          final int _cursorIndexOfLastUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "last_usdt_balance");
          final WalletTokenTable _result;
          // Maps only the first row, as in the synchronous lookup by the same pair.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTokenId;
            _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
            final int _tmpWalletId;
            _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final boolean _tmpSelect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelect);
            _tmpSelect = _tmp != 0;
            final int _tmpPos;
            _tmpPos = _cursor.getInt(_cursorIndexOfPos);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _result = new WalletTokenTable(_tmpId,_tmpTokenId,_tmpWalletId,_tmpBalance,_tmpSelect,_tmpPos,_tmpState);
            final String _tmpPre_usdt_balance;
            if (_cursor.isNull(_cursorIndexOfPreUsdtBalance)) {
              _tmpPre_usdt_balance = null;
            } else {
              _tmpPre_usdt_balance = _cursor.getString(_cursorIndexOfPreUsdtBalance);
            }
            _result.setPre_usdt_balance(_tmpPre_usdt_balance);
            final String _tmpLast_usdt_balance;
            if (_cursor.isNull(_cursorIndexOfLastUsdtBalance)) {
              _tmpLast_usdt_balance = null;
            } else {
              _tmpLast_usdt_balance = _cursor.getString(_cursorIndexOfLastUsdtBalance);
            }
            _result.setLast_usdt_balance(_tmpLast_usdt_balance);
          } else {
            // Emits null instead of skipping the update, so observers see a removal as a null
            // value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<WalletTokenTable> getLiveDataById(final int id) {
    final String _sql = "SELECT * FROM tb_wallet_token WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_wallet_token"}, false, new Callable<WalletTokenTable>() {
      @Override
      public WalletTokenTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
          final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
          final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPreUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_usdt_balance");
          final int _cursorIndexOfLastUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "last_usdt_balance");
          final WalletTokenTable _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTokenId;
            _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
            final int _tmpWalletId;
            _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final boolean _tmpSelect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelect);
            _tmpSelect = _tmp != 0;
            final int _tmpPos;
            _tmpPos = _cursor.getInt(_cursorIndexOfPos);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            _result = new WalletTokenTable(_tmpId,_tmpTokenId,_tmpWalletId,_tmpBalance,_tmpSelect,_tmpPos,_tmpState);
            final String _tmpPre_usdt_balance;
            if (_cursor.isNull(_cursorIndexOfPreUsdtBalance)) {
              _tmpPre_usdt_balance = null;
            } else {
              _tmpPre_usdt_balance = _cursor.getString(_cursorIndexOfPreUsdtBalance);
            }
            _result.setPre_usdt_balance(_tmpPre_usdt_balance);
            final String _tmpLast_usdt_balance;
            if (_cursor.isNull(_cursorIndexOfLastUsdtBalance)) {
              _tmpLast_usdt_balance = null;
            } else {
              _tmpLast_usdt_balance = _cursor.getString(_cursorIndexOfLastUsdtBalance);
            }
            _result.setLast_usdt_balance(_tmpLast_usdt_balance);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WalletTokenTable>> getLiveDataByWalletIdWithSelect(final int walletId,
      final boolean select) {
    final String _sql = "SELECT * FROM tb_wallet_token WHERE wallet_id = ? AND `select` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, walletId);
    _argIndex = 2;
    final int _tmp;
    // Bound as 1 or 0 before the LiveData is built, so the stored statement already carries both
    // parameters for every re-run.
    _tmp = select ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_wallet_token"}, false, new Callable<List<WalletTokenTable>>() {
      @Override
      public List<WalletTokenTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
          final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
          final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPreUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_usdt_balance");
          final int _cursorIndexOfLastUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "last_usdt_balance");
          final List<WalletTokenTable> _result = new ArrayList<WalletTokenTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTokenId;
            _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
            final int _tmpWalletId;
            _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final boolean _tmpSelect;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSelect);
            _tmpSelect = _tmp_1 != 0;
            final int _tmpPos;
            _tmpPos = _cursor.getInt(_cursorIndexOfPos);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final WalletTokenTable _item;
            _item = new WalletTokenTable(_tmpId,_tmpTokenId,_tmpWalletId,_tmpBalance,_tmpSelect,_tmpPos,_tmpState);
            final String _tmpPre_usdt_balance;
            if (_cursor.isNull(_cursorIndexOfPreUsdtBalance)) {
              _tmpPre_usdt_balance = null;
            } else {
              _tmpPre_usdt_balance = _cursor.getString(_cursorIndexOfPreUsdtBalance);
            }
            _item.setPre_usdt_balance(_tmpPre_usdt_balance);
            final String _tmpLast_usdt_balance;
            if (_cursor.isNull(_cursorIndexOfLastUsdtBalance)) {
              _tmpLast_usdt_balance = null;
            } else {
              _tmpLast_usdt_balance = _cursor.getString(_cursorIndexOfLastUsdtBalance);
            }
            _item.setLast_usdt_balance(_tmpLast_usdt_balance);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WalletTokenTable>> getLiveDataByWalletId(final int walletId) {
    final String _sql = "SELECT * FROM tb_wallet_token WHERE wallet_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, walletId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_wallet_token"}, false, new Callable<List<WalletTokenTable>>() {
      @Override
      public List<WalletTokenTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
          final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
          final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPreUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_usdt_balance");
          final int _cursorIndexOfLastUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "last_usdt_balance");
          final List<WalletTokenTable> _result = new ArrayList<WalletTokenTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTokenId;
            _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
            final int _tmpWalletId;
            _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final boolean _tmpSelect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelect);
            _tmpSelect = _tmp != 0;
            final int _tmpPos;
            _tmpPos = _cursor.getInt(_cursorIndexOfPos);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final WalletTokenTable _item;
            _item = new WalletTokenTable(_tmpId,_tmpTokenId,_tmpWalletId,_tmpBalance,_tmpSelect,_tmpPos,_tmpState);
            final String _tmpPre_usdt_balance;
            if (_cursor.isNull(_cursorIndexOfPreUsdtBalance)) {
              _tmpPre_usdt_balance = null;
            } else {
              _tmpPre_usdt_balance = _cursor.getString(_cursorIndexOfPreUsdtBalance);
            }
            _item.setPre_usdt_balance(_tmpPre_usdt_balance);
            final String _tmpLast_usdt_balance;
            if (_cursor.isNull(_cursorIndexOfLastUsdtBalance)) {
              _tmpLast_usdt_balance = null;
            } else {
              _tmpLast_usdt_balance = _cursor.getString(_cursorIndexOfLastUsdtBalance);
            }
            _item.setLast_usdt_balance(_tmpLast_usdt_balance);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WalletTokenTable>> getLiveDataByTokenId(final int tokenId) {
    final String _sql = "SELECT * FROM tb_wallet_token WHERE token_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tokenId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_wallet_token"}, false, new Callable<List<WalletTokenTable>>() {
      @Override
      public List<WalletTokenTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
          final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
          final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPreUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_usdt_balance");
          final int _cursorIndexOfLastUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "last_usdt_balance");
          final List<WalletTokenTable> _result = new ArrayList<WalletTokenTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpTokenId;
            _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
            final int _tmpWalletId;
            _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final boolean _tmpSelect;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelect);
            _tmpSelect = _tmp != 0;
            final int _tmpPos;
            _tmpPos = _cursor.getInt(_cursorIndexOfPos);
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final WalletTokenTable _item;
            _item = new WalletTokenTable(_tmpId,_tmpTokenId,_tmpWalletId,_tmpBalance,_tmpSelect,_tmpPos,_tmpState);
            final String _tmpPre_usdt_balance;
            if (_cursor.isNull(_cursorIndexOfPreUsdtBalance)) {
              _tmpPre_usdt_balance = null;
            } else {
              _tmpPre_usdt_balance = _cursor.getString(_cursorIndexOfPreUsdtBalance);
            }
            _item.setPre_usdt_balance(_tmpPre_usdt_balance);
            final String _tmpLast_usdt_balance;
            if (_cursor.isNull(_cursorIndexOfLastUsdtBalance)) {
              _tmpLast_usdt_balance = null;
            } else {
              _tmpLast_usdt_balance = _cursor.getString(_cursorIndexOfLastUsdtBalance);
            }
            _item.setLast_usdt_balance(_tmpLast_usdt_balance);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long[] insertList(final List<? extends WalletTokenTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned array has the same length as the list, so index i holds the row id for list
      // element i.
      long[] _result = __insertionAdapterOfWalletTokenTable.insertAndReturnIdsArray(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateList(final List<? extends WalletTokenTable> list) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity and sums the affected counts. _total starts
      // at 0, so an empty list returns 0.
      _total += __updateAdapterOfWalletTokenTable.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final WalletTokenTable... walletTokens) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sums one affected count per entity. An entity passed twice counts 1 for the first delete
      // and 0 for the repeat.
      _total += __deletionAdapterOfWalletTokenTable.handleMultiple(walletTokens);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WalletTokenTable getById(final int id) {
    final String _sql = "SELECT * FROM tb_wallet_token WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "select");
      final int _cursorIndexOfPos = CursorUtil.getColumnIndexOrThrow(_cursor, "pos");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfPreUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "pre_usdt_balance");
      final int _cursorIndexOfLastUsdtBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "last_usdt_balance");
      final WalletTokenTable _result;
      // The delete and update adapters treat id alone as the row key, so one row is expected here.
      // moveToFirst either maps it or leaves the result null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final String _tmpBalance;
        if (_cursor.isNull(_cursorIndexOfBalance)) {
          _tmpBalance = null;
        } else {
          _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
        }
        final boolean _tmpSelect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelect);
        _tmpSelect = _tmp != 0;
        final int _tmpPos;
        _tmpPos = _cursor.getInt(_cursorIndexOfPos);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _result = new WalletTokenTable(_tmpId,_tmpTokenId,_tmpWalletId,_tmpBalance,_tmpSelect,_tmpPos,_tmpState);
        final String _tmpPre_usdt_balance;
        if (_cursor.isNull(_cursorIndexOfPreUsdtBalance)) {
          _tmpPre_usdt_balance = null;
        } else {
          _tmpPre_usdt_balance = _cursor.getString(_cursorIndexOfPreUsdtBalance);
        }
        _result.setPre_usdt_balance(_tmpPre_usdt_balance);
        final String _tmpLast_usdt_balance;
        if (_cursor.isNull(_cursorIndexOfLastUsdtBalance)) {
          _tmpLast_usdt_balance = null;
        } else {
          _tmpLast_usdt_balance = _cursor.getString(_cursorIndexOfLastUsdtBalance);
        }
        _result.setLast_usdt_balance(_tmpLast_usdt_balance);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final WalletTokenTable walletToken) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWalletTokenTable.insertAndReturnId(walletToken);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final WalletTokenTable... walletTokens) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfWalletTokenTable.insertAndReturnIdsArray(walletTokens);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final WalletTokenTable walletToken) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity and returns its affected count.
      _total +=__updateAdapterOfWalletTokenTable.handle(walletToken);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(final WalletTokenTable... walletTokens) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfWalletTokenTable.handleMultiple(walletTokens);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final WalletTokenTable walletToken) {
    __db.beginTransaction();
    try {
      // Passing WalletTokenDao_Impl.this routes the default implementation's calls back to the
      // methods of this object.
      WalletTokenDao.DefaultImpls.upsert(WalletTokenDao_Impl.this, walletToken);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because every column is read and written as int, long or String, with
   * select mapped to 1 or 0 inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
