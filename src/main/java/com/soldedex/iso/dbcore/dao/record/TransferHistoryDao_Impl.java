/*
 * Implements TransferHistoryDao on a RoomDatabase for the tb_transfer_histor table, and each row
 * maps one to one onto a TransferHistoryTable. An insert goes through an insertion adapter that
 * binds each field in a fixed column order. A delete reuses one shared prepared statement, and
 * both writes run inside their own transaction. Two reads turn cursor rows back into
 * TransferHistoryTable objects in that same column order. One runs once on the calling thread and
 * filters by account name, and the other returns LiveData that reruns its query whenever the table
 * changes.
 */
package com.soldedex.iso.dbcore.dao.record;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedex.iso.dbcore.table.record.TransferHistoryTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransferHistoryDao_Impl implements TransferHistoryDao {
  // Database that every statement and transaction here runs against; the insertion adapter and the
  // shared delete statement are built on it as well.
  private final RoomDatabase __db;

  // Built once and reused for every insert; its query and its bind method must list the seven
  // columns in the same order.
  private final EntityInsertionAdapter<TransferHistoryTable> __insertionAdapterOfTransferHistoryTable;

  // Single compiled DELETE kept for reuse; every acquire must be paired with a release so the
  // statement is handed back even when the delete fails.
  private final SharedSQLiteStatement __preparedStmtOfDeleteName;

  public TransferHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferHistoryTable = new EntityInsertionAdapter<TransferHistoryTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so such an object supplies no key of its own.
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the stored row
        // instead of failing.
        return "INSERT OR REPLACE INTO `tb_transfer_histor` (`id`,`walletId`,`accountName`,`memo`,`time`,`networkId`,`isHistory`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferHistoryTable value) {
        // Indexes 1 to 7 follow the column list in the query; the id is bound as a plain number,
        // and the SQL maps 0 to NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWalletId());
        // Null strings are bound as SQL NULL because bindString does not accept null.
        if (value.getAccountName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAccountName());
        }
        if (value.getMemo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMemo());
        }
        stmt.bindLong(5, value.getTime());
        stmt.bindLong(6, value.getNetworkId());
        final int _tmp;
        // The boolean is stored as 1 or 0; the reads below turn any nonzero value back into true.
        _tmp = value.isHistory() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__preparedStmtOfDeleteName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_transfer_histor  WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TransferHistoryTable value) {
    // Room check that throws if a suspending transaction is in progress on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for this insert.
      final long _result = __insertionAdapterOfTransferHistoryTable.insertAndReturnId(value);
      // Without this mark, endTransaction in the finally block rolls the insert back, so an
      // exception from the insert skips it and undoes the write.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteName(final int id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement, or a fresh one if another caller holds it, which is why it is
    // released in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteName.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so an id with no matching row simply deletes
      // nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handed back to the shared slot whether the delete committed or was rolled back.
      __preparedStmtOfDeleteName.release(_stmt);
    }
  }

  @Override
  public List<TransferHistoryTable> getDTransferHistory(int walletId, int networkId, String accountName) {
    // The placeholders take networkId first and walletId second, the reverse of the parameter
    // order, so the binding below follows the SQL, not the signature. accountName is a LIKE
    // pattern, so % and _ in it act as wildcards, and results come highest id first.
    final String _sql = "SELECT * FROM tb_transfer_histor WHERE networkId = ? AND walletId= ? AND accountName LIKE ? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, networkId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, walletId);
    _argIndex = 3;
    // A null name binds NULL, and LIKE NULL matches no row, so the method then returns an empty
    // list.
    if (accountName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountName);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; false leaves the cursor uncopied, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
      final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      // Sized to the row count; with no matching rows the method returns an empty list, never
      // null.
      final List<TransferHistoryTable> _result = new ArrayList<TransferHistoryTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferHistoryTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpWalletId;
        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        final String _tmpMemo;
        if (_cursor.isNull(_cursorIndexOfMemo)) {
          _tmpMemo = null;
        } else {
          _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final boolean _tmpIsHistory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHistory);
        // Any nonzero stored value reads as true, which matches the 1 or 0 written by bind.
        _tmpIsHistory = _tmp != 0;
        // Constructor arguments follow the column order: id, walletId, accountName, memo, time,
        // networkId, isHistory.
        _item = new TransferHistoryTable(_tmpId,_tmpWalletId,_tmpAccountName,_tmpMemo,_tmpTime,_tmpNetworkId,_tmpIsHistory);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's pool even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<TransferHistoryTable>> getLiveDTransferHistory(int walletId, int networkId) {
    // Same filter as getDTransferHistory without the account name, again binding networkId before
    // walletId.
    final String _sql = "SELECT * FROM tb_transfer_histor WHERE networkId = ? AND walletId= ?  order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, networkId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, walletId);
    // The invalidation tracker reruns the callable whenever tb_transfer_histor is written while
    // the LiveData is active, and false means the query is not wrapped in a transaction. Every
    // rerun reuses this one bound statement, so the filter values stay fixed for the life of the
    // returned LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_transfer_histor"}, false, new Callable<List<TransferHistoryTable>>() {
      @Override
      public List<TransferHistoryTable> call() throws Exception {
        // Runs on Room's query executor each time the LiveData refreshes; the row mapping is the
        // same as in the one-shot query above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
          final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final List<TransferHistoryTable> _result = new ArrayList<TransferHistoryTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransferHistoryTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpWalletId;
            _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
            final String _tmpAccountName;
            if (_cursor.isNull(_cursorIndexOfAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            }
            final String _tmpMemo;
            if (_cursor.isNull(_cursorIndexOfMemo)) {
              _tmpMemo = null;
            } else {
              _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
            }
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final boolean _tmpIsHistory;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsHistory);
            _tmpIsHistory = _tmp != 0;
            _item = new TransferHistoryTable(_tmpId,_tmpWalletId,_tmpAccountName,_tmpMemo,_tmpTime,_tmpNetworkId,_tmpIsHistory);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays bound for later reruns.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when this callable is finalized, because every rerun
        // needs it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column is a number, a string or a boolean.
    return Collections.emptyList();
  }
}
