/*
 * Stores and reads transfer records in the SQLite table tb_transfer_record through Room, turning
 * each TransferRecordTable into 26 bound columns and each result row back into an object. Writes
 * go through adapters and shared statements built once in the constructor, and each write method
 * runs inside a database transaction that rolls back unless setTransactionSuccessful is reached.
 * Read methods bind their filter values, resolve column indexes by name, then walk a cursor that
 * is closed in a finally block. Two methods return LiveData that re-runs its query when the
 * invalidation tracker reports the table changed, and upsert hands off to the interface's default
 * logic under one outer transaction.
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

import com.soldedex.iso.dbcore.table.TransferRecordTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set once in the constructor, so every call on an instance reuses the
 * same adapters and shared statements. Each public method either runs a write in its own
 * transaction or runs one SELECT and maps the rows.
 */
public final class TransferRecordDao_Impl implements TransferRecordDao {
  /**
   * The database that every adapter, shared statement and query in this class is bound to. It also
   * supplies the transactions that each write method opens and closes around its work.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using INSERT OR REPLACE: when a new row collides with an existing row on a
   * unique or primary key, SQLite deletes the old row and writes the new one in its place. Used by
   * insert, insertAll and insertList.
   */
  private final EntityInsertionAdapter<TransferRecordTable> __insertionAdapterOfTransferRecordTable;

  /**
   * Second insert adapter with the same column binding but INSERT OR IGNORE, so a colliding row
   * leaves the stored row untouched and the write is skipped without an error. Only the two
   * insertWithIgnore overloads use it.
   */
  private final EntityInsertionAdapter<TransferRecordTable> __insertionAdapterOfTransferRecordTable_1;

  /**
   * Delete adapter matching on id alone; every other field of the record passed in is ignored, so
   * a record whose other fields are out of date still deletes the stored row with that id.
   */
  private final EntityDeletionOrUpdateAdapter<TransferRecordTable> __deletionAdapterOfTransferRecordTable;

  /**
   * Update adapter that rewrites all 26 columns of the row whose id matches the record's id. Used
   * by update, updateAll and updateList.
   */
  private final EntityDeletionOrUpdateAdapter<TransferRecordTable> __updateAdapterOfTransferRecordTable;

  /**
   * Shared statement for the time-bounded delete. acquire and release let repeated calls reuse one
   * compiled statement rather than preparing the SQL again on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelByTokenIdAndWalletIdAndDownUpdateTime;

  /**
   * Shared statement that deletes by transaction id, used by delBy.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelBy;

  /**
   * Shared statement that deletes every row of one wallet, used by deleteByWalletId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByWalletId;

  /**
   * Builds the helper objects around __db. The SQL text each one returns from createQuery is what
   * it compiles and runs later, when a DAO method first uses it.
   */
  public TransferRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies the INSERT text and the bind method that copies one record
    // into its 26 parameters; insertAndReturnId and the list variants call bind once per record.
    this.__insertionAdapterOfTransferRecordTable = new EntityInsertionAdapter<TransferRecordTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL. For an integer primary key SQLite then
        // assigns a fresh rowid, so a record built with id 0 is stored as a new row, while a
        // nonzero id replaces any row already holding that id. Example: id 0 gets a new rowid such
        // as 8; id 5 replaces row 5 if it exists.
        return "INSERT OR REPLACE INTO `tb_transfer_record` (`id`,`wallet_id`,`network_id`,`token_id`,`self`,`other`,`out`,`time`,`quantity`,`trx_id`,`memo`,`status`,`progress`,`seq`,`confirmation`,`contract`,`evmType`,`fee`,`gas`,`gasPrice`,`input`,`maxFeePerGas`,`maxPriorityFeePerGas`,`nonce`,`trx_content`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferRecordTable value) {
        // Parameter numbers follow the column list in createQuery exactly: id is 1 and updateTime
        // is 26. Adding or reordering a column means changing the SQL and every index here
        // together, or values land in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWalletId());
        stmt.bindLong(3, value.getNetworkId());
        stmt.bindLong(4, value.getTokenId());
        // Nullable String fields bind NULL explicitly, because Android's bindString rejects a null
        // value with an exception. The same pattern repeats for every String column below.
        if (value.getSelf() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSelf());
        }
        if (value.getOther() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOther());
        }
        // The boolean out has no SQLite type of its own, so it is stored as integer 1 for true and
        // 0 for false; every reader turns it back with a != 0 test.
        final int _tmp;
        _tmp = value.getOut() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // time binds as a long and so keeps its full 64-bit range; it is the column
        // getByTokenIdAndWalletIdWithPage sorts on.
        stmt.bindLong(8, value.getTime());
        if (value.getQuantity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuantity());
        }
        if (value.getTrxId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTrxId());
        }
        if (value.getMemo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMemo());
        }
        // status, progress, seq and confirmation bind as numbers with no null branch; the readers
        // below also treat them as non-null numbers.
        stmt.bindLong(12, value.getStatus());
        stmt.bindLong(13, value.getProgress());
        stmt.bindLong(14, value.getSeq());
        stmt.bindLong(15, value.getConfirmation());
        if (value.getContract() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getContract());
        }
        if (value.getEvmType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEvmType());
        }
        if (value.getFee() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFee());
        }
        if (value.getGas() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGas());
        }
        if (value.getGasPrice() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGasPrice());
        }
        if (value.getInput() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getInput());
        }
        if (value.getMaxFeePerGas() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMaxFeePerGas());
        }
        if (value.getMaxPriorityFeePerGas() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMaxPriorityFeePerGas());
        }
        if (value.getNonce() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNonce());
        }
        // The getter named Trxstr feeds the trx_content column. Column and accessor names differ,
        // so a search for one name will not find the other.
        if (value.getTrxstr() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTrxstr());
        }
        // updateTime is the last parameter. delByTokenIdAndWalletIdAndDownUpdateTime compares
        // against this column, so the value stored here decides whether that delete can later
        // remove the row.
        stmt.bindLong(26, value.getUpdateTime());
      }
    };
    // Second anonymous insert adapter; its bind body is a separate copy of the one above rather
    // than a shared method, so both copies must be kept in step.
    this.__insertionAdapterOfTransferRecordTable_1 = new EntityInsertionAdapter<TransferRecordTable>(__db) {
      @Override
      public String createQuery() {
        // Same column list and nullif handling as the replace adapter; with OR IGNORE a key
        // collision skips this one row instead of failing the statement, and the caller sees no
        // exception.
        return "INSERT OR IGNORE INTO `tb_transfer_record` (`id`,`wallet_id`,`network_id`,`token_id`,`self`,`other`,`out`,`time`,`quantity`,`trx_id`,`memo`,`status`,`progress`,`seq`,`confirmation`,`contract`,`evmType`,`fee`,`gas`,`gasPrice`,`input`,`maxFeePerGas`,`maxPriorityFeePerGas`,`nonce`,`trx_content`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferRecordTable value) {
        // Must stay in step with the replace adapter's binding and with the column list above: the
        // same 26 parameters, in the same order, from the same getters.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWalletId());
        stmt.bindLong(3, value.getNetworkId());
        stmt.bindLong(4, value.getTokenId());
        if (value.getSelf() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSelf());
        }
        if (value.getOther() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOther());
        }
        final int _tmp;
        // Same 1 or 0 encoding of out as in the replace adapter, so rows written by either adapter
        // read back alike.
        _tmp = value.getOut() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getTime());
        if (value.getQuantity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuantity());
        }
        if (value.getTrxId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTrxId());
        }
        if (value.getMemo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMemo());
        }
        stmt.bindLong(12, value.getStatus());
        stmt.bindLong(13, value.getProgress());
        stmt.bindLong(14, value.getSeq());
        stmt.bindLong(15, value.getConfirmation());
        if (value.getContract() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getContract());
        }
        if (value.getEvmType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEvmType());
        }
        if (value.getFee() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFee());
        }
        if (value.getGas() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGas());
        }
        if (value.getGasPrice() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGasPrice());
        }
        if (value.getInput() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getInput());
        }
        if (value.getMaxFeePerGas() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMaxFeePerGas());
        }
        if (value.getMaxPriorityFeePerGas() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMaxPriorityFeePerGas());
        }
        if (value.getNonce() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNonce());
        }
        if (value.getTrxstr() == null) {
          stmt.bindNull(25);
        } else {
          // trx_content again comes from getTrxstr, as in the replace adapter.
          stmt.bindString(25, value.getTrxstr());
        }
        stmt.bindLong(26, value.getUpdateTime());
      }
    };
    // Delete adapter; handle and handleMultiple bind each record's id into the single placeholder
    // and sum the rows removed.
    this.__deletionAdapterOfTransferRecordTable = new EntityDeletionOrUpdateAdapter<TransferRecordTable>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound. A record whose id is not in the table deletes nothing and
        // adds 0 to the total that handleMultiple returns.
        return "DELETE FROM `tb_transfer_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferRecordTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter; its bind fills 27 parameters, 26 for the SET list and one more for the WHERE
    // clause.
    this.__updateAdapterOfTransferRecordTable = new EntityDeletionOrUpdateAdapter<TransferRecordTable>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint failure throw. Since the calling method has not yet
        // marked its transaction successful, endTransaction then rolls back every change made in
        // that call, including earlier records in the same list.
        return "UPDATE OR ABORT `tb_transfer_record` SET `id` = ?,`wallet_id` = ?,`network_id` = ?,`token_id` = ?,`self` = ?,`other` = ?,`out` = ?,`time` = ?,`quantity` = ?,`trx_id` = ?,`memo` = ?,`status` = ?,`progress` = ?,`seq` = ?,`confirmation` = ?,`contract` = ?,`evmType` = ?,`fee` = ?,`gas` = ?,`gasPrice` = ?,`input` = ?,`maxFeePerGas` = ?,`maxPriorityFeePerGas` = ?,`nonce` = ?,`trx_content` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferRecordTable value) {
        // Parameters 1 to 26 fill the SET list in the same order and from the same getters as the
        // insert adapters.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWalletId());
        stmt.bindLong(3, value.getNetworkId());
        stmt.bindLong(4, value.getTokenId());
        if (value.getSelf() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSelf());
        }
        if (value.getOther() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOther());
        }
        final int _tmp;
        _tmp = value.getOut() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getTime());
        if (value.getQuantity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuantity());
        }
        if (value.getTrxId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTrxId());
        }
        if (value.getMemo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMemo());
        }
        stmt.bindLong(12, value.getStatus());
        stmt.bindLong(13, value.getProgress());
        stmt.bindLong(14, value.getSeq());
        stmt.bindLong(15, value.getConfirmation());
        if (value.getContract() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getContract());
        }
        if (value.getEvmType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEvmType());
        }
        if (value.getFee() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFee());
        }
        if (value.getGas() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGas());
        }
        if (value.getGasPrice() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGasPrice());
        }
        if (value.getInput() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getInput());
        }
        if (value.getMaxFeePerGas() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMaxFeePerGas());
        }
        if (value.getMaxPriorityFeePerGas() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMaxPriorityFeePerGas());
        }
        if (value.getNonce() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNonce());
        }
        if (value.getTrxstr() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTrxstr());
        }
        stmt.bindLong(26, value.getUpdateTime());
        // Parameter 27 fills WHERE id = ? and repeats getId(), so the SET id clause always writes
        // the same value back: a record's id cannot be changed through this update, and a record
        // whose id is absent updates 0 rows.
        stmt.bindLong(27, value.getId());
      }
    };
    // Shared delete statement whose SQL takes updateTime, token_id and wallet_id in that order;
    // the method that uses it must bind in that order.
    this.__preparedStmtOfDelByTokenIdAndWalletIdAndDownUpdateTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows for one token and wallet whose updateTime is strictly older than the bound
        // time, keeping every row with status 0. Example: with time 1000, a row at 999 with status
        // 2 is deleted, while a row at 999 with status 0 or a row at exactly 1000 stays.
        final String _query = "DELETE FROM tb_transfer_record WHERE updateTime < ? AND token_id = ? AND wallet_id = ? AND status <>0 ";
        return _query;
      }
    };
    this.__preparedStmtOfDelBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches trx_id with SQLite's default binary comparison, unlike the COLLATE NOCASE lookup
        // in getByTokenIdAndWalletIdAndTrxId. Example: a stored "AB" is found by that lookup with
        // "ab" but is not removed by delBy("ab").
        final String _query = "DELETE FROM tb_transfer_record WHERE trx_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByWalletId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Wallet-wide delete; token, network and status play no part, so every record of the
        // wallet goes.
        final String _query = "DELETE FROM tb_transfer_record WHERE wallet_id = ?";
        return _query;
      }
    };
  }

  /**
   * Deletes a wallet's records for one token that have not been refreshed since updateTime,
   * sparing status-0 rows. It returns nothing, so callers cannot learn how many rows went.
   */
  @Override
  public void delByTokenIdAndWalletIdAndDownUpdateTime(final int tokenId, final int walletId,
      final long updateTime) {
    // Room check that throws if this blocking call is made while a suspending transaction is
    // active and this thread is not part of it.
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; it must go back through release in the finally block, otherwise
    // later calls cannot reuse it and would each compile a new statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByTokenIdAndWalletIdAndDownUpdateTime.acquire();
    int _argIndex = 1;
    // Parameter order follows the SQL, not the method signature: updateTime goes to 1, tokenId to
    // 2 and walletId to 3. Binding them in signature order would compare the wrong values and
    // delete a different set of rows.
    _stmt.bindLong(_argIndex, updateTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tokenId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, walletId);
    // Only execution sits inside the transaction; binding is done beforehand, so
    // setTransactionSuccessful is reached only when the delete itself finishes without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits when the transaction was marked successful and rolls back
      // otherwise; releasing the statement after it returns the statement to the shared slot even
      // when the delete threw.
      __db.endTransaction();
      __preparedStmtOfDelByTokenIdAndWalletIdAndDownUpdateTime.release(_stmt);
    }
  }

  /**
   * Deletes every record carrying the given transaction id, across all wallets, tokens and
   * statuses.
   */
  @Override
  public void delBy(final String trxId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelBy.acquire();
    int _argIndex = 1;
    // A null trxId binds SQL NULL, and trx_id = NULL is never true in SQLite, so delBy(null)
    // deletes no rows, not even rows whose trx_id is NULL.
    if (trxId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trxId);
    }
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded here, unlike in deleteByWalletId.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelBy.release(_stmt);
    }
  }

  /**
   * Removes all of one wallet's records and reports how many went.
   */
  @Override
  public int deleteByWalletId(final int walletId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWalletId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, walletId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; the value is kept until the
      // transaction is marked successful and then returned. Example: a wallet with 3 records
      // returns 3; a wallet id with no records returns 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByWalletId.release(_stmt);
    }
  }

  /**
   * Reads the whole table in one blocking call and maps every row to a TransferRecordTable.
   */
  @Override
  public List<TransferRecordTable> getAll() {
    final String _sql = "SELECT * FROM tb_transfer_record";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for its argument count, 0 here. It
    // must go back through release in the finally block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory before use, and null means no cancellation
    // signal, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the column order of SELECT
      // * does not matter; a missing column makes getColumnIndexOrThrow throw before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_id");
      final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmation");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfEvmType = CursorUtil.getColumnIndexOrThrow(_cursor, "evmType");
      final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
      final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "gas");
      final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
      final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
      final int _cursorIndexOfMaxFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeePerGas");
      final int _cursorIndexOfMaxPriorityFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPriorityFeePerGas");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      // The trx_content column is read into the object's Trxstr property through a setter after
      // construction.
      final int _cursorIndexOfTrxstr = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_content");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // The list is presized to the cursor's row count; an empty table gives an empty list, never
      // null.
      final List<TransferRecordTable> _result = new ArrayList<TransferRecordTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferRecordTable _item;
        final int _tmpId;
        // The four ids are read as int, matching the ints the bind methods write and the int
        // parameters of the filter methods.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final String _tmpSelf;
        // Each nullable text column is tested with isNull first, so SQL NULL becomes Java null
        // rather than whatever getString would return for it.
        if (_cursor.isNull(_cursorIndexOfSelf)) {
          _tmpSelf = null;
        } else {
          _tmpSelf = _cursor.getString(_cursorIndexOfSelf);
        }
        final String _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getString(_cursorIndexOfOther);
        }
        final boolean _tmpOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOut);
        // Any nonzero stored value reads as true: a row written with out true holds 1 and reads
        // back true, one holding 0 reads back false.
        _tmpOut = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        final String _tmpTrxId;
        if (_cursor.isNull(_cursorIndexOfTrxId)) {
          _tmpTrxId = null;
        } else {
          _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
        }
        final String _tmpMemo;
        if (_cursor.isNull(_cursorIndexOfMemo)) {
          _tmpMemo = null;
        } else {
          _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpSeq;
        // seq and confirmation are read as long, wider than the int that
        // getByTokenIdAndWalletIdAndTrxId binds for seq.
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        final long _tmpConfirmation;
        _tmpConfirmation = _cursor.getLong(_cursorIndexOfConfirmation);
        final String _tmpContract;
        if (_cursor.isNull(_cursorIndexOfContract)) {
          _tmpContract = null;
        } else {
          _tmpContract = _cursor.getString(_cursorIndexOfContract);
        }
        final String _tmpEvmType;
        if (_cursor.isNull(_cursorIndexOfEvmType)) {
          _tmpEvmType = null;
        } else {
          _tmpEvmType = _cursor.getString(_cursorIndexOfEvmType);
        }
        final String _tmpFee;
        if (_cursor.isNull(_cursorIndexOfFee)) {
          _tmpFee = null;
        } else {
          _tmpFee = _cursor.getString(_cursorIndexOfFee);
        }
        final String _tmpGas;
        if (_cursor.isNull(_cursorIndexOfGas)) {
          _tmpGas = null;
        } else {
          _tmpGas = _cursor.getString(_cursorIndexOfGas);
        }
        final String _tmpGasPrice;
        if (_cursor.isNull(_cursorIndexOfGasPrice)) {
          _tmpGasPrice = null;
        } else {
          _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
        }
        final String _tmpInput;
        if (_cursor.isNull(_cursorIndexOfInput)) {
          _tmpInput = null;
        } else {
          _tmpInput = _cursor.getString(_cursorIndexOfInput);
        }
        final String _tmpMaxFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxFeePerGas)) {
          _tmpMaxFeePerGas = null;
        } else {
          _tmpMaxFeePerGas = _cursor.getString(_cursorIndexOfMaxFeePerGas);
        }
        final String _tmpMaxPriorityFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxPriorityFeePerGas)) {
          _tmpMaxPriorityFeePerGas = null;
        } else {
          _tmpMaxPriorityFeePerGas = _cursor.getString(_cursorIndexOfMaxPriorityFeePerGas);
        }
        final String _tmpNonce;
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _tmpNonce = null;
        } else {
          _tmpNonce = _cursor.getString(_cursorIndexOfNonce);
        }
        // The constructor takes 24 values in column order, leaving out trx_content and updateTime,
        // which are applied by setters right after. Argument order must match the constructor's
        // parameters; most neighbours share a type, so a swap would still compile and put values
        // in the wrong fields.
        _item = new TransferRecordTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpTokenId,_tmpSelf,_tmpOther,_tmpOut,_tmpTime,_tmpQuantity,_tmpTrxId,_tmpMemo,_tmpStatus,_tmpProgress,_tmpSeq,_tmpConfirmation,_tmpContract,_tmpEvmType,_tmpFee,_tmpGas,_tmpGasPrice,_tmpInput,_tmpMaxFeePerGas,_tmpMaxPriorityFeePerGas,_tmpNonce);
        final String _tmpTrxstr;
        if (_cursor.isNull(_cursorIndexOfTrxstr)) {
          _tmpTrxstr = null;
        } else {
          _tmpTrxstr = _cursor.getString(_cursorIndexOfTrxstr);
        }
        // Set after construction because the constructor call above does not take this value.
        _item.setTrxstr(_tmpTrxstr);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      // Rows come back in whatever order SQLite produces, since the query has no ORDER BY.
      return _result;
    } finally {
      // Closing the cursor and then releasing the query object both happen even when mapping a row
      // throws part way through.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every record on one network, whatever its wallet or token.
   */
  @Override
  public List<TransferRecordTable> getByNetworkId(final int networkId) {
    // network_id is the only filter, so records of every wallet and token on that network are
    // returned, unordered.
    final String _sql = "SELECT * FROM tb_transfer_record WHERE network_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder takes the network id; acquire was sized for exactly one argument.
    _statement.bindLong(_argIndex, networkId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_id");
      final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmation");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfEvmType = CursorUtil.getColumnIndexOrThrow(_cursor, "evmType");
      final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
      final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "gas");
      final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
      final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
      final int _cursorIndexOfMaxFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeePerGas");
      final int _cursorIndexOfMaxPriorityFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPriorityFeePerGas");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfTrxstr = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_content");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // Presized from getCount, so a network with no records yields an empty list.
      final List<TransferRecordTable> _result = new ArrayList<TransferRecordTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferRecordTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final String _tmpSelf;
        if (_cursor.isNull(_cursorIndexOfSelf)) {
          _tmpSelf = null;
        } else {
          _tmpSelf = _cursor.getString(_cursorIndexOfSelf);
        }
        final String _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getString(_cursorIndexOfOther);
        }
        final boolean _tmpOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOut);
        _tmpOut = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        final String _tmpTrxId;
        if (_cursor.isNull(_cursorIndexOfTrxId)) {
          _tmpTrxId = null;
        } else {
          _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
        }
        final String _tmpMemo;
        if (_cursor.isNull(_cursorIndexOfMemo)) {
          _tmpMemo = null;
        } else {
          _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        final long _tmpConfirmation;
        _tmpConfirmation = _cursor.getLong(_cursorIndexOfConfirmation);
        final String _tmpContract;
        if (_cursor.isNull(_cursorIndexOfContract)) {
          _tmpContract = null;
        } else {
          _tmpContract = _cursor.getString(_cursorIndexOfContract);
        }
        final String _tmpEvmType;
        if (_cursor.isNull(_cursorIndexOfEvmType)) {
          _tmpEvmType = null;
        } else {
          _tmpEvmType = _cursor.getString(_cursorIndexOfEvmType);
        }
        final String _tmpFee;
        if (_cursor.isNull(_cursorIndexOfFee)) {
          _tmpFee = null;
        } else {
          _tmpFee = _cursor.getString(_cursorIndexOfFee);
        }
        final String _tmpGas;
        if (_cursor.isNull(_cursorIndexOfGas)) {
          _tmpGas = null;
        } else {
          _tmpGas = _cursor.getString(_cursorIndexOfGas);
        }
        final String _tmpGasPrice;
        if (_cursor.isNull(_cursorIndexOfGasPrice)) {
          _tmpGasPrice = null;
        } else {
          _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
        }
        final String _tmpInput;
        if (_cursor.isNull(_cursorIndexOfInput)) {
          _tmpInput = null;
        } else {
          _tmpInput = _cursor.getString(_cursorIndexOfInput);
        }
        final String _tmpMaxFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxFeePerGas)) {
          _tmpMaxFeePerGas = null;
        } else {
          _tmpMaxFeePerGas = _cursor.getString(_cursorIndexOfMaxFeePerGas);
        }
        final String _tmpMaxPriorityFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxPriorityFeePerGas)) {
          _tmpMaxPriorityFeePerGas = null;
        } else {
          _tmpMaxPriorityFeePerGas = _cursor.getString(_cursorIndexOfMaxPriorityFeePerGas);
        }
        final String _tmpNonce;
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _tmpNonce = null;
        } else {
          _tmpNonce = _cursor.getString(_cursorIndexOfNonce);
        }
        // Same field mapping as getAll; a change to the entity's columns must be repeated in every
        // method here that reads rows.
        _item = new TransferRecordTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpTokenId,_tmpSelf,_tmpOther,_tmpOut,_tmpTime,_tmpQuantity,_tmpTrxId,_tmpMemo,_tmpStatus,_tmpProgress,_tmpSeq,_tmpConfirmation,_tmpContract,_tmpEvmType,_tmpFee,_tmpGas,_tmpGasPrice,_tmpInput,_tmpMaxFeePerGas,_tmpMaxPriorityFeePerGas,_tmpNonce);
        final String _tmpTrxstr;
        if (_cursor.isNull(_cursorIndexOfTrxstr)) {
          _tmpTrxstr = null;
        } else {
          _tmpTrxstr = _cursor.getString(_cursorIndexOfTrxstr);
        }
        _item.setTrxstr(_tmpTrxstr);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      // Returns an empty list, not null, when no record has that network id.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one wallet's records for one token, in no set order.
   */
  @Override
  public List<TransferRecordTable> getByTokenIdAndWalletId(final int tokenId, final int walletId) {
    // Both filters must match; there is no ORDER BY, so callers wanting newest-first use
    // getByTokenIdAndWalletIdWithPage instead.
    final String _sql = "SELECT * FROM tb_transfer_record WHERE token_id = ? AND wallet_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // tokenId goes to parameter 1 and walletId to 2, matching the order of the placeholders in the
    // SQL.
    _statement.bindLong(_argIndex, tokenId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, walletId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_id");
      final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmation");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfEvmType = CursorUtil.getColumnIndexOrThrow(_cursor, "evmType");
      final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
      final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "gas");
      final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
      final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
      final int _cursorIndexOfMaxFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeePerGas");
      final int _cursorIndexOfMaxPriorityFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPriorityFeePerGas");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfTrxstr = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_content");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // Presized from getCount; no matching record gives an empty list.
      final List<TransferRecordTable> _result = new ArrayList<TransferRecordTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferRecordTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final String _tmpSelf;
        if (_cursor.isNull(_cursorIndexOfSelf)) {
          _tmpSelf = null;
        } else {
          _tmpSelf = _cursor.getString(_cursorIndexOfSelf);
        }
        final String _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getString(_cursorIndexOfOther);
        }
        final boolean _tmpOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOut);
        _tmpOut = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        final String _tmpTrxId;
        if (_cursor.isNull(_cursorIndexOfTrxId)) {
          _tmpTrxId = null;
        } else {
          _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
        }
        final String _tmpMemo;
        if (_cursor.isNull(_cursorIndexOfMemo)) {
          _tmpMemo = null;
        } else {
          _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        final long _tmpConfirmation;
        _tmpConfirmation = _cursor.getLong(_cursorIndexOfConfirmation);
        final String _tmpContract;
        if (_cursor.isNull(_cursorIndexOfContract)) {
          _tmpContract = null;
        } else {
          _tmpContract = _cursor.getString(_cursorIndexOfContract);
        }
        final String _tmpEvmType;
        if (_cursor.isNull(_cursorIndexOfEvmType)) {
          _tmpEvmType = null;
        } else {
          _tmpEvmType = _cursor.getString(_cursorIndexOfEvmType);
        }
        final String _tmpFee;
        if (_cursor.isNull(_cursorIndexOfFee)) {
          _tmpFee = null;
        } else {
          _tmpFee = _cursor.getString(_cursorIndexOfFee);
        }
        final String _tmpGas;
        if (_cursor.isNull(_cursorIndexOfGas)) {
          _tmpGas = null;
        } else {
          _tmpGas = _cursor.getString(_cursorIndexOfGas);
        }
        final String _tmpGasPrice;
        if (_cursor.isNull(_cursorIndexOfGasPrice)) {
          _tmpGasPrice = null;
        } else {
          _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
        }
        final String _tmpInput;
        if (_cursor.isNull(_cursorIndexOfInput)) {
          _tmpInput = null;
        } else {
          _tmpInput = _cursor.getString(_cursorIndexOfInput);
        }
        final String _tmpMaxFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxFeePerGas)) {
          _tmpMaxFeePerGas = null;
        } else {
          _tmpMaxFeePerGas = _cursor.getString(_cursorIndexOfMaxFeePerGas);
        }
        final String _tmpMaxPriorityFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxPriorityFeePerGas)) {
          _tmpMaxPriorityFeePerGas = null;
        } else {
          _tmpMaxPriorityFeePerGas = _cursor.getString(_cursorIndexOfMaxPriorityFeePerGas);
        }
        final String _tmpNonce;
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _tmpNonce = null;
        } else {
          _tmpNonce = _cursor.getString(_cursorIndexOfNonce);
        }
        // A row holding NULL in any text column builds an object with null in that field; only the
        // numeric and boolean fields are always set.
        _item = new TransferRecordTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpTokenId,_tmpSelf,_tmpOther,_tmpOut,_tmpTime,_tmpQuantity,_tmpTrxId,_tmpMemo,_tmpStatus,_tmpProgress,_tmpSeq,_tmpConfirmation,_tmpContract,_tmpEvmType,_tmpFee,_tmpGas,_tmpGasPrice,_tmpInput,_tmpMaxFeePerGas,_tmpMaxPriorityFeePerGas,_tmpNonce);
        final String _tmpTrxstr;
        if (_cursor.isNull(_cursorIndexOfTrxstr)) {
          _tmpTrxstr = null;
        } else {
          _tmpTrxstr = _cursor.getString(_cursorIndexOfTrxstr);
        }
        _item.setTrxstr(_tmpTrxstr);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      // Returned unordered; equal token and wallet are the only guarantees about its members.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like getByTokenIdAndWalletId, with an extra exact match on status.
   */
  @Override
  public List<TransferRecordTable> getByTokenIdAndWalletIdAndStatus(final int tokenId,
      final int walletId, final int status) {
    // status is compared as an exact integer. Example: status 0 selects exactly the rows that
    // delByTokenIdAndWalletIdAndDownUpdateTime never removes.
    final String _sql = "SELECT * FROM tb_transfer_record WHERE token_id = ? AND wallet_id = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tokenId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, walletId);
    _argIndex = 3;
    // status is bound last, at parameter 3, after token and wallet, in placeholder order.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_id");
      final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmation");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfEvmType = CursorUtil.getColumnIndexOrThrow(_cursor, "evmType");
      final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
      final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "gas");
      final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
      final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
      final int _cursorIndexOfMaxFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeePerGas");
      final int _cursorIndexOfMaxPriorityFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPriorityFeePerGas");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfTrxstr = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_content");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final List<TransferRecordTable> _result = new ArrayList<TransferRecordTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferRecordTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final String _tmpSelf;
        if (_cursor.isNull(_cursorIndexOfSelf)) {
          _tmpSelf = null;
        } else {
          _tmpSelf = _cursor.getString(_cursorIndexOfSelf);
        }
        final String _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getString(_cursorIndexOfOther);
        }
        final boolean _tmpOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOut);
        _tmpOut = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        final String _tmpTrxId;
        if (_cursor.isNull(_cursorIndexOfTrxId)) {
          _tmpTrxId = null;
        } else {
          _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
        }
        final String _tmpMemo;
        if (_cursor.isNull(_cursorIndexOfMemo)) {
          _tmpMemo = null;
        } else {
          _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        final long _tmpConfirmation;
        _tmpConfirmation = _cursor.getLong(_cursorIndexOfConfirmation);
        final String _tmpContract;
        if (_cursor.isNull(_cursorIndexOfContract)) {
          _tmpContract = null;
        } else {
          _tmpContract = _cursor.getString(_cursorIndexOfContract);
        }
        final String _tmpEvmType;
        if (_cursor.isNull(_cursorIndexOfEvmType)) {
          _tmpEvmType = null;
        } else {
          _tmpEvmType = _cursor.getString(_cursorIndexOfEvmType);
        }
        final String _tmpFee;
        if (_cursor.isNull(_cursorIndexOfFee)) {
          _tmpFee = null;
        } else {
          _tmpFee = _cursor.getString(_cursorIndexOfFee);
        }
        final String _tmpGas;
        if (_cursor.isNull(_cursorIndexOfGas)) {
          _tmpGas = null;
        } else {
          _tmpGas = _cursor.getString(_cursorIndexOfGas);
        }
        final String _tmpGasPrice;
        if (_cursor.isNull(_cursorIndexOfGasPrice)) {
          _tmpGasPrice = null;
        } else {
          _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
        }
        final String _tmpInput;
        if (_cursor.isNull(_cursorIndexOfInput)) {
          _tmpInput = null;
        } else {
          _tmpInput = _cursor.getString(_cursorIndexOfInput);
        }
        final String _tmpMaxFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxFeePerGas)) {
          _tmpMaxFeePerGas = null;
        } else {
          _tmpMaxFeePerGas = _cursor.getString(_cursorIndexOfMaxFeePerGas);
        }
        final String _tmpMaxPriorityFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxPriorityFeePerGas)) {
          _tmpMaxPriorityFeePerGas = null;
        } else {
          _tmpMaxPriorityFeePerGas = _cursor.getString(_cursorIndexOfMaxPriorityFeePerGas);
        }
        final String _tmpNonce;
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _tmpNonce = null;
        } else {
          _tmpNonce = _cursor.getString(_cursorIndexOfNonce);
        }
        // Same mapping as the other readers; trx_content and updateTime follow through setters
        // below.
        _item = new TransferRecordTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpTokenId,_tmpSelf,_tmpOther,_tmpOut,_tmpTime,_tmpQuantity,_tmpTrxId,_tmpMemo,_tmpStatus,_tmpProgress,_tmpSeq,_tmpConfirmation,_tmpContract,_tmpEvmType,_tmpFee,_tmpGas,_tmpGasPrice,_tmpInput,_tmpMaxFeePerGas,_tmpMaxPriorityFeePerGas,_tmpNonce);
        final String _tmpTrxstr;
        if (_cursor.isNull(_cursorIndexOfTrxstr)) {
          _tmpTrxstr = null;
        } else {
          _tmpTrxstr = _cursor.getString(_cursorIndexOfTrxstr);
        }
        _item.setTrxstr(_tmpTrxstr);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      // An empty list means no record of that token and wallet has the requested status.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one record by token, wallet, transaction id, status and seq together, returning it or
   * null.
   */
  @Override
  public TransferRecordTable getByTokenIdAndWalletIdAndTrxId(final int tokenId, final int walletId,
      final String trxId, final int status, final int seq) {
    // COLLATE NOCASE applies to the trx_id comparison only, making it ignore case for ASCII
    // letters, while token, wallet, status and seq must match exactly. Example: a stored trx_id
    // "ABC" matches the argument "abc" when the other four values also match.
    final String _sql = "SELECT * FROM tb_transfer_record WHERE token_id = ? AND wallet_id = ? AND trx_id = ? COLLATE NOCASE AND status = ? AND seq = ?";
    // The query object is sized for five arguments, one per placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tokenId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, walletId);
    _argIndex = 3;
    // A null trxId binds NULL, which equals nothing in SQL, so the lookup then finds no row and
    // returns null.
    if (trxId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trxId);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, status);
    _argIndex = 5;
    // seq arrives as an int and binds as a long. Example: seq 7 binds 7L and matches a stored seq
    // of 7.
    _statement.bindLong(_argIndex, seq);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_id");
      final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmation");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfEvmType = CursorUtil.getColumnIndexOrThrow(_cursor, "evmType");
      final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
      final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "gas");
      final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
      final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
      final int _cursorIndexOfMaxFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeePerGas");
      final int _cursorIndexOfMaxPriorityFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPriorityFeePerGas");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfTrxstr = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_content");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // Only the first row is used; if several rows match, which one is returned depends on
      // SQLite's scan order.
      final TransferRecordTable _result;
      // moveToFirst is false when no row matched, which leads to the null result below.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final String _tmpSelf;
        if (_cursor.isNull(_cursorIndexOfSelf)) {
          _tmpSelf = null;
        } else {
          _tmpSelf = _cursor.getString(_cursorIndexOfSelf);
        }
        final String _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getString(_cursorIndexOfOther);
        }
        final boolean _tmpOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOut);
        _tmpOut = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        final String _tmpTrxId;
        if (_cursor.isNull(_cursorIndexOfTrxId)) {
          _tmpTrxId = null;
        } else {
          _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
        }
        final String _tmpMemo;
        if (_cursor.isNull(_cursorIndexOfMemo)) {
          _tmpMemo = null;
        } else {
          _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        final long _tmpConfirmation;
        _tmpConfirmation = _cursor.getLong(_cursorIndexOfConfirmation);
        final String _tmpContract;
        if (_cursor.isNull(_cursorIndexOfContract)) {
          _tmpContract = null;
        } else {
          _tmpContract = _cursor.getString(_cursorIndexOfContract);
        }
        final String _tmpEvmType;
        if (_cursor.isNull(_cursorIndexOfEvmType)) {
          _tmpEvmType = null;
        } else {
          _tmpEvmType = _cursor.getString(_cursorIndexOfEvmType);
        }
        final String _tmpFee;
        if (_cursor.isNull(_cursorIndexOfFee)) {
          _tmpFee = null;
        } else {
          _tmpFee = _cursor.getString(_cursorIndexOfFee);
        }
        final String _tmpGas;
        if (_cursor.isNull(_cursorIndexOfGas)) {
          _tmpGas = null;
        } else {
          _tmpGas = _cursor.getString(_cursorIndexOfGas);
        }
        final String _tmpGasPrice;
        if (_cursor.isNull(_cursorIndexOfGasPrice)) {
          _tmpGasPrice = null;
        } else {
          _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
        }
        final String _tmpInput;
        if (_cursor.isNull(_cursorIndexOfInput)) {
          _tmpInput = null;
        } else {
          _tmpInput = _cursor.getString(_cursorIndexOfInput);
        }
        final String _tmpMaxFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxFeePerGas)) {
          _tmpMaxFeePerGas = null;
        } else {
          _tmpMaxFeePerGas = _cursor.getString(_cursorIndexOfMaxFeePerGas);
        }
        final String _tmpMaxPriorityFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxPriorityFeePerGas)) {
          _tmpMaxPriorityFeePerGas = null;
        } else {
          _tmpMaxPriorityFeePerGas = _cursor.getString(_cursorIndexOfMaxPriorityFeePerGas);
        }
        final String _tmpNonce;
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _tmpNonce = null;
        } else {
          _tmpNonce = _cursor.getString(_cursorIndexOfNonce);
        }
        _result = new TransferRecordTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpTokenId,_tmpSelf,_tmpOther,_tmpOut,_tmpTime,_tmpQuantity,_tmpTrxId,_tmpMemo,_tmpStatus,_tmpProgress,_tmpSeq,_tmpConfirmation,_tmpContract,_tmpEvmType,_tmpFee,_tmpGas,_tmpGasPrice,_tmpInput,_tmpMaxFeePerGas,_tmpMaxPriorityFeePerGas,_tmpNonce);
        final String _tmpTrxstr;
        if (_cursor.isNull(_cursorIndexOfTrxstr)) {
          _tmpTrxstr = null;
        } else {
          _tmpTrxstr = _cursor.getString(_cursorIndexOfTrxstr);
        }
        _result.setTrxstr(_tmpTrxstr);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
      } else {
        // No match gives null rather than an exception, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of a wallet's records for one token, newest first.
   */
  @Override
  public List<TransferRecordTable> getByTokenIdAndWalletIdWithPage(final int tokenId,
      final int walletId, final int index, final int limit) {
    // SQLite reads LIMIT a, b as offset a and count b, so index is the number of rows skipped, not
    // a page number. Example: index 20 and limit 10 return the 21st to 30th newest records by
    // time. Rows with equal time have no fixed order and can shift between pages.
    final String _sql = "SELECT * FROM tb_transfer_record WHERE token_id = ? AND wallet_id = ? ORDER BY time DESC LIMIT ? ,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tokenId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, walletId);
    _argIndex = 3;
    // index fills the offset placeholder and limit fills the count; SQLite treats a negative count
    // as no limit and returns all remaining rows.
    _statement.bindLong(_argIndex, index);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_id");
      final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmation");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfEvmType = CursorUtil.getColumnIndexOrThrow(_cursor, "evmType");
      final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
      final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "gas");
      final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
      final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
      final int _cursorIndexOfMaxFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeePerGas");
      final int _cursorIndexOfMaxPriorityFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPriorityFeePerGas");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfTrxstr = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_content");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // getCount here is already bounded by the LIMIT clause, at most limit when limit is
      // non-negative.
      final List<TransferRecordTable> _result = new ArrayList<TransferRecordTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferRecordTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final String _tmpSelf;
        if (_cursor.isNull(_cursorIndexOfSelf)) {
          _tmpSelf = null;
        } else {
          _tmpSelf = _cursor.getString(_cursorIndexOfSelf);
        }
        final String _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getString(_cursorIndexOfOther);
        }
        final boolean _tmpOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOut);
        _tmpOut = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        final String _tmpTrxId;
        if (_cursor.isNull(_cursorIndexOfTrxId)) {
          _tmpTrxId = null;
        } else {
          _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
        }
        final String _tmpMemo;
        if (_cursor.isNull(_cursorIndexOfMemo)) {
          _tmpMemo = null;
        } else {
          _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        final long _tmpConfirmation;
        _tmpConfirmation = _cursor.getLong(_cursorIndexOfConfirmation);
        final String _tmpContract;
        if (_cursor.isNull(_cursorIndexOfContract)) {
          _tmpContract = null;
        } else {
          _tmpContract = _cursor.getString(_cursorIndexOfContract);
        }
        final String _tmpEvmType;
        if (_cursor.isNull(_cursorIndexOfEvmType)) {
          _tmpEvmType = null;
        } else {
          _tmpEvmType = _cursor.getString(_cursorIndexOfEvmType);
        }
        final String _tmpFee;
        if (_cursor.isNull(_cursorIndexOfFee)) {
          _tmpFee = null;
        } else {
          _tmpFee = _cursor.getString(_cursorIndexOfFee);
        }
        final String _tmpGas;
        if (_cursor.isNull(_cursorIndexOfGas)) {
          _tmpGas = null;
        } else {
          _tmpGas = _cursor.getString(_cursorIndexOfGas);
        }
        final String _tmpGasPrice;
        if (_cursor.isNull(_cursorIndexOfGasPrice)) {
          _tmpGasPrice = null;
        } else {
          _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
        }
        final String _tmpInput;
        if (_cursor.isNull(_cursorIndexOfInput)) {
          _tmpInput = null;
        } else {
          _tmpInput = _cursor.getString(_cursorIndexOfInput);
        }
        final String _tmpMaxFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxFeePerGas)) {
          _tmpMaxFeePerGas = null;
        } else {
          _tmpMaxFeePerGas = _cursor.getString(_cursorIndexOfMaxFeePerGas);
        }
        final String _tmpMaxPriorityFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxPriorityFeePerGas)) {
          _tmpMaxPriorityFeePerGas = null;
        } else {
          _tmpMaxPriorityFeePerGas = _cursor.getString(_cursorIndexOfMaxPriorityFeePerGas);
        }
        final String _tmpNonce;
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _tmpNonce = null;
        } else {
          _tmpNonce = _cursor.getString(_cursorIndexOfNonce);
        }
        _item = new TransferRecordTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpTokenId,_tmpSelf,_tmpOther,_tmpOut,_tmpTime,_tmpQuantity,_tmpTrxId,_tmpMemo,_tmpStatus,_tmpProgress,_tmpSeq,_tmpConfirmation,_tmpContract,_tmpEvmType,_tmpFee,_tmpGas,_tmpGasPrice,_tmpInput,_tmpMaxFeePerGas,_tmpMaxPriorityFeePerGas,_tmpNonce);
        final String _tmpTrxstr;
        if (_cursor.isNull(_cursorIndexOfTrxstr)) {
          _tmpTrxstr = null;
        } else {
          _tmpTrxstr = _cursor.getString(_cursorIndexOfTrxstr);
        }
        _item.setTrxstr(_tmpTrxstr);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      // Keeps the newest-first order set by ORDER BY time DESC; an offset past the last row gives
      // an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists all records of one wallet across every token and network.
   */
  @Override
  public List<TransferRecordTable> getByWalletId(final int walletId) {
    // The only filter is wallet_id, and there is no ORDER BY.
    final String _sql = "SELECT * FROM tb_transfer_record WHERE wallet_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, walletId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_id");
      final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmation");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfEvmType = CursorUtil.getColumnIndexOrThrow(_cursor, "evmType");
      final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
      final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "gas");
      final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
      final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
      final int _cursorIndexOfMaxFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeePerGas");
      final int _cursorIndexOfMaxPriorityFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPriorityFeePerGas");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfTrxstr = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_content");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // Presized from getCount; an unknown wallet gives an empty list.
      final List<TransferRecordTable> _result = new ArrayList<TransferRecordTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferRecordTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final String _tmpSelf;
        if (_cursor.isNull(_cursorIndexOfSelf)) {
          _tmpSelf = null;
        } else {
          _tmpSelf = _cursor.getString(_cursorIndexOfSelf);
        }
        final String _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getString(_cursorIndexOfOther);
        }
        final boolean _tmpOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOut);
        _tmpOut = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        final String _tmpTrxId;
        if (_cursor.isNull(_cursorIndexOfTrxId)) {
          _tmpTrxId = null;
        } else {
          _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
        }
        final String _tmpMemo;
        if (_cursor.isNull(_cursorIndexOfMemo)) {
          _tmpMemo = null;
        } else {
          _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        final long _tmpConfirmation;
        _tmpConfirmation = _cursor.getLong(_cursorIndexOfConfirmation);
        final String _tmpContract;
        if (_cursor.isNull(_cursorIndexOfContract)) {
          _tmpContract = null;
        } else {
          _tmpContract = _cursor.getString(_cursorIndexOfContract);
        }
        final String _tmpEvmType;
        if (_cursor.isNull(_cursorIndexOfEvmType)) {
          _tmpEvmType = null;
        } else {
          _tmpEvmType = _cursor.getString(_cursorIndexOfEvmType);
        }
        final String _tmpFee;
        if (_cursor.isNull(_cursorIndexOfFee)) {
          _tmpFee = null;
        } else {
          _tmpFee = _cursor.getString(_cursorIndexOfFee);
        }
        final String _tmpGas;
        if (_cursor.isNull(_cursorIndexOfGas)) {
          _tmpGas = null;
        } else {
          _tmpGas = _cursor.getString(_cursorIndexOfGas);
        }
        final String _tmpGasPrice;
        if (_cursor.isNull(_cursorIndexOfGasPrice)) {
          _tmpGasPrice = null;
        } else {
          _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
        }
        final String _tmpInput;
        if (_cursor.isNull(_cursorIndexOfInput)) {
          _tmpInput = null;
        } else {
          _tmpInput = _cursor.getString(_cursorIndexOfInput);
        }
        final String _tmpMaxFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxFeePerGas)) {
          _tmpMaxFeePerGas = null;
        } else {
          _tmpMaxFeePerGas = _cursor.getString(_cursorIndexOfMaxFeePerGas);
        }
        final String _tmpMaxPriorityFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxPriorityFeePerGas)) {
          _tmpMaxPriorityFeePerGas = null;
        } else {
          _tmpMaxPriorityFeePerGas = _cursor.getString(_cursorIndexOfMaxPriorityFeePerGas);
        }
        final String _tmpNonce;
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _tmpNonce = null;
        } else {
          _tmpNonce = _cursor.getString(_cursorIndexOfNonce);
        }
        _item = new TransferRecordTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpTokenId,_tmpSelf,_tmpOther,_tmpOut,_tmpTime,_tmpQuantity,_tmpTrxId,_tmpMemo,_tmpStatus,_tmpProgress,_tmpSeq,_tmpConfirmation,_tmpContract,_tmpEvmType,_tmpFee,_tmpGas,_tmpGasPrice,_tmpInput,_tmpMaxFeePerGas,_tmpMaxPriorityFeePerGas,_tmpNonce);
        final String _tmpTrxstr;
        if (_cursor.isNull(_cursorIndexOfTrxstr)) {
          _tmpTrxstr = null;
        } else {
          _tmpTrxstr = _cursor.getString(_cursorIndexOfTrxstr);
        }
        _item.setTrxstr(_tmpTrxstr);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        _result.add(_item);
      }
      // Every record of the wallet, unordered.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns LiveData over the whole table; the query does not run here but when the LiveData is
   * observed and refreshed.
   */
  @Override
  public LiveData<List<TransferRecordTable>> getLiveDataAll() {
    final String _sql = "SELECT * FROM tb_transfer_record";
    // The query object is acquired once and reused for every re-run of the callable, so it is not
    // released after each query but only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker which table to watch; a committed write
    // to tb_transfer_record, including writes made through this class, makes Room run call() again
    // and post the new list. false means call() does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_transfer_record"}, false, new Callable<List<TransferRecordTable>>() {
      @Override
      public List<TransferRecordTable> call() throws Exception {
        // call() runs each time the LiveData refreshes, on a background executor rather than on
        // the thread that called getLiveDataAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
          final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
          final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
          final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_id");
          final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmation");
          final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
          final int _cursorIndexOfEvmType = CursorUtil.getColumnIndexOrThrow(_cursor, "evmType");
          final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
          final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "gas");
          final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
          final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
          final int _cursorIndexOfMaxFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeePerGas");
          final int _cursorIndexOfMaxPriorityFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPriorityFeePerGas");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfTrxstr = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_content");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          // Presized from getCount; an empty table posts an empty list.
          final List<TransferRecordTable> _result = new ArrayList<TransferRecordTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransferRecordTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpWalletId;
            _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final int _tmpTokenId;
            _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
            final String _tmpSelf;
            if (_cursor.isNull(_cursorIndexOfSelf)) {
              _tmpSelf = null;
            } else {
              _tmpSelf = _cursor.getString(_cursorIndexOfSelf);
            }
            final String _tmpOther;
            if (_cursor.isNull(_cursorIndexOfOther)) {
              _tmpOther = null;
            } else {
              _tmpOther = _cursor.getString(_cursorIndexOfOther);
            }
            final boolean _tmpOut;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOut);
            _tmpOut = _tmp != 0;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            }
            final String _tmpTrxId;
            if (_cursor.isNull(_cursorIndexOfTrxId)) {
              _tmpTrxId = null;
            } else {
              _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
            }
            final String _tmpMemo;
            if (_cursor.isNull(_cursorIndexOfMemo)) {
              _tmpMemo = null;
            } else {
              _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final long _tmpConfirmation;
            _tmpConfirmation = _cursor.getLong(_cursorIndexOfConfirmation);
            final String _tmpContract;
            if (_cursor.isNull(_cursorIndexOfContract)) {
              _tmpContract = null;
            } else {
              _tmpContract = _cursor.getString(_cursorIndexOfContract);
            }
            final String _tmpEvmType;
            if (_cursor.isNull(_cursorIndexOfEvmType)) {
              _tmpEvmType = null;
            } else {
              _tmpEvmType = _cursor.getString(_cursorIndexOfEvmType);
            }
            final String _tmpFee;
            if (_cursor.isNull(_cursorIndexOfFee)) {
              _tmpFee = null;
            } else {
              _tmpFee = _cursor.getString(_cursorIndexOfFee);
            }
            final String _tmpGas;
            if (_cursor.isNull(_cursorIndexOfGas)) {
              _tmpGas = null;
            } else {
              _tmpGas = _cursor.getString(_cursorIndexOfGas);
            }
            final String _tmpGasPrice;
            if (_cursor.isNull(_cursorIndexOfGasPrice)) {
              _tmpGasPrice = null;
            } else {
              _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
            }
            final String _tmpInput;
            if (_cursor.isNull(_cursorIndexOfInput)) {
              _tmpInput = null;
            } else {
              _tmpInput = _cursor.getString(_cursorIndexOfInput);
            }
            final String _tmpMaxFeePerGas;
            if (_cursor.isNull(_cursorIndexOfMaxFeePerGas)) {
              _tmpMaxFeePerGas = null;
            } else {
              _tmpMaxFeePerGas = _cursor.getString(_cursorIndexOfMaxFeePerGas);
            }
            final String _tmpMaxPriorityFeePerGas;
            if (_cursor.isNull(_cursorIndexOfMaxPriorityFeePerGas)) {
              _tmpMaxPriorityFeePerGas = null;
            } else {
              _tmpMaxPriorityFeePerGas = _cursor.getString(_cursorIndexOfMaxPriorityFeePerGas);
            }
            final String _tmpNonce;
            if (_cursor.isNull(_cursorIndexOfNonce)) {
              _tmpNonce = null;
            } else {
              _tmpNonce = _cursor.getString(_cursorIndexOfNonce);
            }
            _item = new TransferRecordTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpTokenId,_tmpSelf,_tmpOther,_tmpOut,_tmpTime,_tmpQuantity,_tmpTrxId,_tmpMemo,_tmpStatus,_tmpProgress,_tmpSeq,_tmpConfirmation,_tmpContract,_tmpEvmType,_tmpFee,_tmpGas,_tmpGasPrice,_tmpInput,_tmpMaxFeePerGas,_tmpMaxPriorityFeePerGas,_tmpNonce);
            final String _tmpTrxstr;
            if (_cursor.isNull(_cursorIndexOfTrxstr)) {
              _tmpTrxstr = null;
            } else {
              _tmpTrxstr = _cursor.getString(_cursorIndexOfTrxstr);
            }
            _item.setTrxstr(_tmpTrxstr);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmpUpdateTime);
            _result.add(_item);
          }
          // Each refresh builds new objects, so observers receive a new list rather than the
          // earlier one changed in place.
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays acquired for the next refresh.
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is garbage-collected, since no other point
      // marks the end of the LiveData's use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData that follows one record by id.
   */
  @Override
  public LiveData<TransferRecordTable> getLiveDataById(final int id) {
    final String _sql = "SELECT * FROM tb_transfer_record WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the LiveData is created; the LiveData keeps following that id for
    // its whole life.
    _statement.bindLong(_argIndex, id);
    // The whole table is watched, so a write to any row triggers a re-query, which may post the
    // same record again unchanged.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_transfer_record"}, false, new Callable<TransferRecordTable>() {
      @Override
      public TransferRecordTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
          final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
          final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
          final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_id");
          final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmation");
          final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
          final int _cursorIndexOfEvmType = CursorUtil.getColumnIndexOrThrow(_cursor, "evmType");
          final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
          final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "gas");
          final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
          final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
          final int _cursorIndexOfMaxFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeePerGas");
          final int _cursorIndexOfMaxPriorityFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPriorityFeePerGas");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfTrxstr = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_content");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final TransferRecordTable _result;
          // moveToFirst is false while no row has this id, for example before it is inserted or
          // after it is deleted.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpWalletId;
            _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final int _tmpTokenId;
            _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
            final String _tmpSelf;
            if (_cursor.isNull(_cursorIndexOfSelf)) {
              _tmpSelf = null;
            } else {
              _tmpSelf = _cursor.getString(_cursorIndexOfSelf);
            }
            final String _tmpOther;
            if (_cursor.isNull(_cursorIndexOfOther)) {
              _tmpOther = null;
            } else {
              _tmpOther = _cursor.getString(_cursorIndexOfOther);
            }
            final boolean _tmpOut;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfOut);
            _tmpOut = _tmp != 0;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
            }
            final String _tmpTrxId;
            if (_cursor.isNull(_cursorIndexOfTrxId)) {
              _tmpTrxId = null;
            } else {
              _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
            }
            final String _tmpMemo;
            if (_cursor.isNull(_cursorIndexOfMemo)) {
              _tmpMemo = null;
            } else {
              _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final long _tmpConfirmation;
            _tmpConfirmation = _cursor.getLong(_cursorIndexOfConfirmation);
            final String _tmpContract;
            if (_cursor.isNull(_cursorIndexOfContract)) {
              _tmpContract = null;
            } else {
              _tmpContract = _cursor.getString(_cursorIndexOfContract);
            }
            final String _tmpEvmType;
            if (_cursor.isNull(_cursorIndexOfEvmType)) {
              _tmpEvmType = null;
            } else {
              _tmpEvmType = _cursor.getString(_cursorIndexOfEvmType);
            }
            final String _tmpFee;
            if (_cursor.isNull(_cursorIndexOfFee)) {
              _tmpFee = null;
            } else {
              _tmpFee = _cursor.getString(_cursorIndexOfFee);
            }
            final String _tmpGas;
            if (_cursor.isNull(_cursorIndexOfGas)) {
              _tmpGas = null;
            } else {
              _tmpGas = _cursor.getString(_cursorIndexOfGas);
            }
            final String _tmpGasPrice;
            if (_cursor.isNull(_cursorIndexOfGasPrice)) {
              _tmpGasPrice = null;
            } else {
              _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
            }
            final String _tmpInput;
            if (_cursor.isNull(_cursorIndexOfInput)) {
              _tmpInput = null;
            } else {
              _tmpInput = _cursor.getString(_cursorIndexOfInput);
            }
            final String _tmpMaxFeePerGas;
            if (_cursor.isNull(_cursorIndexOfMaxFeePerGas)) {
              _tmpMaxFeePerGas = null;
            } else {
              _tmpMaxFeePerGas = _cursor.getString(_cursorIndexOfMaxFeePerGas);
            }
            final String _tmpMaxPriorityFeePerGas;
            if (_cursor.isNull(_cursorIndexOfMaxPriorityFeePerGas)) {
              _tmpMaxPriorityFeePerGas = null;
            } else {
              _tmpMaxPriorityFeePerGas = _cursor.getString(_cursorIndexOfMaxPriorityFeePerGas);
            }
            final String _tmpNonce;
            if (_cursor.isNull(_cursorIndexOfNonce)) {
              _tmpNonce = null;
            } else {
              _tmpNonce = _cursor.getString(_cursorIndexOfNonce);
            }
            _result = new TransferRecordTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpTokenId,_tmpSelf,_tmpOther,_tmpOut,_tmpTime,_tmpQuantity,_tmpTrxId,_tmpMemo,_tmpStatus,_tmpProgress,_tmpSeq,_tmpConfirmation,_tmpContract,_tmpEvmType,_tmpFee,_tmpGas,_tmpGasPrice,_tmpInput,_tmpMaxFeePerGas,_tmpMaxPriorityFeePerGas,_tmpNonce);
            final String _tmpTrxstr;
            if (_cursor.isNull(_cursorIndexOfTrxstr)) {
              _tmpTrxstr = null;
            } else {
              _tmpTrxstr = _cursor.getString(_cursorIndexOfTrxstr);
            }
            _result.setTrxstr(_tmpTrxstr);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            _result.setUpdateTime(_tmpUpdateTime);
          } else {
            // Posts null while the record is absent, so observers must handle null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getLiveDataAll, the query object lives as long as the callable and is released here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Inserts a list with OR REPLACE in one transaction and returns one rowid per element.
   */
  @Override
  public long[] insertList(final List<? extends TransferRecordTable> tables) {
    // The assertion runs before beginTransaction, so a call from the wrong context fails without
    // opening a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one rowid per element, in list order; because every insert runs in one
      // transaction, a failure part way through rolls back the earlier inserts too.
      final long[] _result = __insertionAdapterOfTransferRecordTable.insertAndReturnIdsArray(tables);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Rolls back when setTransactionSuccessful was not reached, for example when binding or
      // inserting any element threw.
      __db.endTransaction();
    }
  }

  /**
   * Inserts a list with OR IGNORE in one transaction, skipping rows that collide on a key.
   */
  @Override
  public List<Long> insertWithIgnore(final List<? extends TransferRecordTable> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // For a skipped row, Android's executeInsert reports -1, so an element of -1 marks a record
      // that was not written; the others carry their new rowids.
      final List<Long> _result = __insertionAdapterOfTransferRecordTable_1.insertAndReturnIdsList(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each listed record by id in one transaction.
   */
  @Override
  public int updateList(final List<? extends TransferRecordTable> tables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple sums the rows changed by each update. Example: three records, two of whose
      // ids exist, return 2.
      final int _total = __updateAdapterOfTransferRecordTable.handleMultiple(tables);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the given records by id in one transaction.
   */
  @Override
  public int deleteAll(final TransferRecordTable... tables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes only the records passed in, matched by id; it does not clear the table, and a call
      // with no arguments deletes nothing and returns 0.
      final int _total = __deletionAdapterOfTransferRecordTable.handleMultiple(tables);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking counterpart of getLiveDataById, running the same SQL once.
   */
  @Override
  public TransferRecordTable getById(final int id) {
    final String _sql = "SELECT * FROM tb_transfer_record WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is the only argument, bound at parameter 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfTokenId = CursorUtil.getColumnIndexOrThrow(_cursor, "token_id");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final int _cursorIndexOfOut = CursorUtil.getColumnIndexOrThrow(_cursor, "out");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfTrxId = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_id");
      final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
      final int _cursorIndexOfConfirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmation");
      final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
      final int _cursorIndexOfEvmType = CursorUtil.getColumnIndexOrThrow(_cursor, "evmType");
      final int _cursorIndexOfFee = CursorUtil.getColumnIndexOrThrow(_cursor, "fee");
      final int _cursorIndexOfGas = CursorUtil.getColumnIndexOrThrow(_cursor, "gas");
      final int _cursorIndexOfGasPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "gasPrice");
      final int _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(_cursor, "input");
      final int _cursorIndexOfMaxFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxFeePerGas");
      final int _cursorIndexOfMaxPriorityFeePerGas = CursorUtil.getColumnIndexOrThrow(_cursor, "maxPriorityFeePerGas");
      final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
      final int _cursorIndexOfTrxstr = CursorUtil.getColumnIndexOrThrow(_cursor, "trx_content");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final TransferRecordTable _result;
      // moveToFirst is false when no row has this id.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final int _tmpTokenId;
        _tmpTokenId = _cursor.getInt(_cursorIndexOfTokenId);
        final String _tmpSelf;
        if (_cursor.isNull(_cursorIndexOfSelf)) {
          _tmpSelf = null;
        } else {
          _tmpSelf = _cursor.getString(_cursorIndexOfSelf);
        }
        final String _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getString(_cursorIndexOfOther);
        }
        final boolean _tmpOut;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfOut);
        _tmpOut = _tmp != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        }
        final String _tmpTrxId;
        if (_cursor.isNull(_cursorIndexOfTrxId)) {
          _tmpTrxId = null;
        } else {
          _tmpTrxId = _cursor.getString(_cursorIndexOfTrxId);
        }
        final String _tmpMemo;
        if (_cursor.isNull(_cursorIndexOfMemo)) {
          _tmpMemo = null;
        } else {
          _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpProgress;
        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
        final long _tmpSeq;
        _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
        final long _tmpConfirmation;
        _tmpConfirmation = _cursor.getLong(_cursorIndexOfConfirmation);
        final String _tmpContract;
        if (_cursor.isNull(_cursorIndexOfContract)) {
          _tmpContract = null;
        } else {
          _tmpContract = _cursor.getString(_cursorIndexOfContract);
        }
        final String _tmpEvmType;
        if (_cursor.isNull(_cursorIndexOfEvmType)) {
          _tmpEvmType = null;
        } else {
          _tmpEvmType = _cursor.getString(_cursorIndexOfEvmType);
        }
        final String _tmpFee;
        if (_cursor.isNull(_cursorIndexOfFee)) {
          _tmpFee = null;
        } else {
          _tmpFee = _cursor.getString(_cursorIndexOfFee);
        }
        final String _tmpGas;
        if (_cursor.isNull(_cursorIndexOfGas)) {
          _tmpGas = null;
        } else {
          _tmpGas = _cursor.getString(_cursorIndexOfGas);
        }
        final String _tmpGasPrice;
        if (_cursor.isNull(_cursorIndexOfGasPrice)) {
          _tmpGasPrice = null;
        } else {
          _tmpGasPrice = _cursor.getString(_cursorIndexOfGasPrice);
        }
        final String _tmpInput;
        if (_cursor.isNull(_cursorIndexOfInput)) {
          _tmpInput = null;
        } else {
          _tmpInput = _cursor.getString(_cursorIndexOfInput);
        }
        final String _tmpMaxFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxFeePerGas)) {
          _tmpMaxFeePerGas = null;
        } else {
          _tmpMaxFeePerGas = _cursor.getString(_cursorIndexOfMaxFeePerGas);
        }
        final String _tmpMaxPriorityFeePerGas;
        if (_cursor.isNull(_cursorIndexOfMaxPriorityFeePerGas)) {
          _tmpMaxPriorityFeePerGas = null;
        } else {
          _tmpMaxPriorityFeePerGas = _cursor.getString(_cursorIndexOfMaxPriorityFeePerGas);
        }
        final String _tmpNonce;
        if (_cursor.isNull(_cursorIndexOfNonce)) {
          _tmpNonce = null;
        } else {
          _tmpNonce = _cursor.getString(_cursorIndexOfNonce);
        }
        _result = new TransferRecordTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpTokenId,_tmpSelf,_tmpOther,_tmpOut,_tmpTime,_tmpQuantity,_tmpTrxId,_tmpMemo,_tmpStatus,_tmpProgress,_tmpSeq,_tmpConfirmation,_tmpContract,_tmpEvmType,_tmpFee,_tmpGas,_tmpGasPrice,_tmpInput,_tmpMaxFeePerGas,_tmpMaxPriorityFeePerGas,_tmpNonce);
        final String _tmpTrxstr;
        if (_cursor.isNull(_cursorIndexOfTrxstr)) {
          _tmpTrxstr = null;
        } else {
          _tmpTrxstr = _cursor.getString(_cursorIndexOfTrxstr);
        }
        _result.setTrxstr(_tmpTrxstr);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result.setUpdateTime(_tmpUpdateTime);
      } else {
        // A missing id gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts one record with OR REPLACE in its own transaction.
   */
  @Override
  public long insert(final TransferRecordTable t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid written; for a record with id 0 this is the newly assigned id, which the
      // caller may need to learn the key SQLite picked.
      final long _result = __insertionAdapterOfTransferRecordTable.insertAndReturnId(t);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of insertList, using the same replace adapter.
   */
  @Override
  public long[] insertAll(final TransferRecordTable... ts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One rowid per argument, in argument order; all inserts commit or roll back together.
      final long[] _result = __insertionAdapterOfTransferRecordTable.insertAndReturnIdsArray(ts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one record with OR IGNORE in its own transaction.
   */
  @Override
  public long insertWithIgnore(final TransferRecordTable datum) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // -1 signals that a colliding row already existed and nothing was written; otherwise the new
      // rowid.
      final long _result = __insertionAdapterOfTransferRecordTable_1.insertAndReturnId(datum);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one record by id in its own transaction.
   */
  @Override
  public int update(final TransferRecordTable t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed: 0 when no row has this id.
      final int _total = __updateAdapterOfTransferRecordTable.handle(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Varargs form of updateList.
   */
  @Override
  public int updateAll(final TransferRecordTable... ts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All updates share one transaction, so an ABORT on any record undoes the others as well.
      final int _total = __updateAdapterOfTransferRecordTable.handleMultiple(ts);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the other write methods, upsert calls beginTransaction without the
   * assertNotSuspendingTransaction check first.
   */
  @Override
  public void upsert(final TransferRecordTable t) {
    // Transactions begun by methods of this DAO during the default logic nest inside this one; if
    // any call throws, endTransaction here rolls back the whole upsert.
    __db.beginTransaction();
    try {
      // Runs the interface's default upsert logic inside one transaction.
      TransferRecordDao.DefaultImpls.upsert(this, t);
      // Reached only when the default logic returns normally.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because every column maps directly to an int, long, boolean or String, so Room needs to
   * supply no TypeConverter for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
