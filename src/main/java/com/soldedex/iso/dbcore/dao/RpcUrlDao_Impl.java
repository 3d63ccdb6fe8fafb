/*
 * Maps rows of the tb_rpc_url table to RpcUrlTable objects and back through Room, offering
 * blocking reads, observable LiveData reads and transactional writes. Writes go through four
 * adapters built once in the constructor: a replacing insert, an ignoring insert, a delete matched
 * on id and a full-row update matched on id. Each public write method opens a transaction on the
 * shared database, runs one adapter, marks the transaction successful and ends it in a finally
 * block, so an exception rolls the whole call back. Blocking reads bind their parameters, run the
 * query, convert each cursor row column by column and then close the cursor and release the pooled
 * statement. LiveData reads bind their parameters once and re-run that same statement whenever
 * Room reports a change to tb_rpc_url.
 */
package com.soldedex.iso.dbcore.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedex.iso.dbcore.table.RpcUrlTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements RpcUrlDao over a single RoomDatabase. Every insert, update and read below handles the
 * ten columns in one fixed order: id, network_id, protocol, host, port, custom, nodeType, ping,
 * sortIndex, customChain. That order matches the RpcUrlTable constructor's argument order, so
 * adding or moving a column means changing every binder, every cursor block and every constructor
 * call together.
 */
public final class RpcUrlDao_Impl implements RpcUrlDao {
  /**
   * Database that every transaction, query and LiveData in this class runs against; all four
   * adapters are also bound to it, so their statements take part in the transactions opened on it
   * here.
   */
  private final RoomDatabase __db;

  /**
   * Replacing insert, used by insert, insertAll and insertList. When a new row conflicts on a
   * unique key, SQLite removes the old row and writes the new values in its place.
   */
  private final EntityInsertionAdapter<RpcUrlTable> __insertionAdapterOfRpcUrlTable;

  /**
   * Ignoring insert, used by both insertWithIgnore overloads and by insertNormal. When a new row
   * conflicts on a unique key, the existing row stays as it is and the new one is dropped without
   * an error.
   */
  private final EntityInsertionAdapter<RpcUrlTable> __insertionAdapterOfRpcUrlTable_1;

  /**
   * Delete adapter that matches rows on id alone. Every other field of the passed object is
   * ignored when choosing what to delete.
   */
  private final EntityDeletionOrUpdateAdapter<RpcUrlTable> __deletionAdapterOfRpcUrlTable;

  /**
   * Update adapter that rewrites all ten columns of the row whose id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<RpcUrlTable> __updateAdapterOfRpcUrlTable;

  /**
   * Only builds the adapters here. Each adapter holds its SQL text and a bind routine, and Room's
   * shared statement prepares that SQL when the adapter is first used, then reuses it for later
   * calls.
   */
  public RpcUrlDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRpcUrlTable = new EntityInsertionAdapter<RpcUrlTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite choose the key for a new row
        // instead of storing 0. For example, an object with id 0 inserts as a fresh row, while an
        // object with id 7 overwrites any existing row 7 because of OR REPLACE.
        return "INSERT OR REPLACE INTO `tb_rpc_url` (`id`,`network_id`,`protocol`,`host`,`port`,`custom`,`nodeType`,`ping`,`sortIndex`,`customChain`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RpcUrlTable value) {
        // Parameter 1 receives the raw id, and the nullif in the SQL does the 0-to-NULL step.
        // Binding any other value here stores it as the key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNetworkId());
        // Android's bindString does not accept null, so each nullable string column is bound as
        // SQL NULL instead. The same branch repeats for host and port.
        if (value.getProtocol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProtocol());
        }
        if (value.getHost() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHost());
        }
        if (value.getPort() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPort());
        }
        // SQLite has no boolean type, so custom is stored as 1 for true and 0 for false. The
        // readers below turn any nonzero value back into true.
        final int _tmp = value.getCustom() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getNodeType());
        // ping is bound as a 64-bit value and is read back with getLong, so large values keep
        // their full range.
        stmt.bindLong(8, value.getPing());
        stmt.bindLong(9, value.getSortIndex());
        // customChain uses the same 1-or-0 encoding as custom.
        final int _tmp_1 = value.getCustomChain() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    // Uses the same column list and the same bind steps as the replacing adapter; only the
    // conflict clause differs. A change to the columns must be made in both adapters and in the
    // update adapter.
    this.__insertionAdapterOfRpcUrlTable_1 = new EntityInsertionAdapter<RpcUrlTable>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a conflicting row inserts nothing. insertAndReturnId then gets -1 from
        // Android's executeInsert, so callers can tell an ignored row from a stored one by that
        // value.
        return "INSERT OR IGNORE INTO `tb_rpc_url` (`id`,`network_id`,`protocol`,`host`,`port`,`custom`,`nodeType`,`ping`,`sortIndex`,`customChain`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RpcUrlTable value) {
        // Parameter positions here must stay identical to the replacing adapter, because both SQL
        // strings list the columns in the same order.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNetworkId());
        if (value.getProtocol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProtocol());
        }
        if (value.getHost() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHost());
        }
        if (value.getPort() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPort());
        }
        final int _tmp = value.getCustom() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getNodeType());
        stmt.bindLong(8, value.getPing());
        stmt.bindLong(9, value.getSortIndex());
        final int _tmp_1 = value.getCustomChain() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.__deletionAdapterOfRpcUrlTable = new EntityDeletionOrUpdateAdapter<RpcUrlTable>(__db) {
      @Override
      public String createQuery() {
        // Exactly one parameter: the id of the row to remove. If no row has that id, the statement
        // changes nothing and contributes 0 to the count.
        return "DELETE FROM `tb_rpc_url` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RpcUrlTable value) {
        // Only the id is read from the object, so a stale copy with outdated host or port still
        // deletes the current row that has the same id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRpcUrlTable = new EntityDeletionOrUpdateAdapter<RpcUrlTable>(__db) {
      @Override
      public String createQuery() {
        // SET id = ? and WHERE id = ? both receive the object's id, so the key itself never
        // changes. OR ABORT makes a constraint conflict raise an exception, which leaves the
        // caller's transaction unmarked so it rolls back.
        return "UPDATE OR ABORT `tb_rpc_url` SET `id` = ?,`network_id` = ?,`protocol` = ?,`host` = ?,`port` = ?,`custom` = ?,`nodeType` = ?,`ping` = ?,`sortIndex` = ?,`customChain` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RpcUrlTable value) {
        // Parameters 1 to 10 mirror the insert binding. The eleventh parameter, bound below,
        // selects which row is updated.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNetworkId());
        if (value.getProtocol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProtocol());
        }
        if (value.getHost() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHost());
        }
        if (value.getPort() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPort());
        }
        final int _tmp = value.getCustom() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getNodeType());
        stmt.bindLong(8, value.getPing());
        stmt.bindLong(9, value.getSortIndex());
        final int _tmp_1 = value.getCustomChain() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // The WHERE parameter repeats the id from parameter 1, so each object updates only its own
        // row. An id that matches no row changes nothing and counts as 0.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  /**
   * Returns an empty list because every column maps directly to an int, long, String or boolean
   * encoded as an integer, so this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final RpcUrlTable rpcUrlTable) {
    // Checks that this blocking call is not running inside one of Room's suspending transactions,
    // and fails fast if it is.
    __db.assertNotSuspendingTransaction();
    // The single insert runs inside its own transaction so that it follows the same
    // commit-or-rollback path as the batch methods.
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the new row. When OR REPLACE removes a conflicting
      // row, the returned id is that of the row just written.
      long _result = __insertionAdapterOfRpcUrlTable.insertAndReturnId(rpcUrlTable);
      // Must run before endTransaction. If an exception skips this line, endTransaction rolls the
      // insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, so the transaction never stays open after an exception; without the success
      // mark it discards the work.
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final RpcUrlTable... rpcUrlTables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element in order and returns their ids in the same positions. Because all of
      // them share one transaction, an exception on any element rolls back the earlier ones too.
      // For example, three rows give an array of three ids.
      long[] _result = __insertionAdapterOfRpcUrlTable.insertAndReturnIdsArray(rpcUrlTables);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithIgnore(final RpcUrlTable rpcUrlTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns -1 when the row is ignored because of a conflict, and the new rowid otherwise.
      long _result = __insertionAdapterOfRpcUrlTable_1.insertAndReturnId(rpcUrlTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertWithIgnore(final List<? extends RpcUrlTable> rpcUrlTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per list element in input order, with -1 for each element skipped by OR
      // IGNORE. For example, inserting [new, duplicate, new] gives something like [12, -1, 13].
      List<Long> _result = __insertionAdapterOfRpcUrlTable_1.insertAndReturnIdsList(rpcUrlTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertList(final List<? extends RpcUrlTable> rpcUrlTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Takes a List but returns a primitive array through the replacing adapter, with ids in list
      // order.
      long[] _result = __insertionAdapterOfRpcUrlTable.insertAndReturnIdsArray(rpcUrlTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNormal(final RpcUrlTable... rpcUrlTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ignoring adapter and discards the ids, so callers cannot tell which rows were
      // skipped.
      __insertionAdapterOfRpcUrlTable_1.insert(rpcUrlTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final RpcUrlTable... rpcUrlTables) {
    // Starts at 0 and receives the affected-row count reported by the delete adapter.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and adds up the rows each one removed. For
      // example, passing three rows where one id is already gone returns 2; an empty argument
      // returns 0.
      _total +=__deletionAdapterOfRpcUrlTable.handleMultiple(rpcUrlTables);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final RpcUrlTable rpcUrlTable) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed by the single UPDATE, which is 0 when no row has the
      // object's id.
      _total +=__updateAdapterOfRpcUrlTable.handle(rpcUrlTable);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(final RpcUrlTable... rpcUrlTables) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one UPDATE per element and sums the changed-row counts. Either every element's update
      // commits, or an exception rolls back all of them.
      _total +=__updateAdapterOfRpcUrlTable.handleMultiple(rpcUrlTables);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateList(final List<? extends RpcUrlTable> rpcUrlTables) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as updateAll but takes a List; an empty list performs no statement and returns 0.
      _total +=__updateAdapterOfRpcUrlTable.handleMultiple(rpcUrlTables);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final RpcUrlTable rpcUrlTable) {
    // Wraps the interface's default upsert body in a transaction so that the steps it takes commit
    // together or not at all.
    __db.beginTransaction();
    try {
      // DefaultImpls is how a Kotlin interface's default method body is reached from Java. Passing
      // this instance means any DAO calls made by that body come back into the methods of this
      // class.
      RpcUrlDao.DefaultImpls.upsert(RpcUrlDao_Impl.this, rpcUrlTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RpcUrlTable> getAll() {
    // Has no ORDER BY, so row order is whatever SQLite returns and is not guaranteed to be stable.
    final String _sql = "SELECT * FROM tb_rpc_url";
    // Takes a statement with zero parameters from Room's pool. It must be released in the finally
    // block so the pool slot is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal. The false flag means the cursor is used as
    // returned, without being copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query and reused for every row, so the
      // code does not depend on the table's column order. A missing column throws before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeType");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfCustomChain = CursorUtil.getColumnIndexOrThrow(_cursor, "customChain");
      // Sizes the list from the cursor's row count, so a query with no rows returns an empty list,
      // never null.
      final List<RpcUrlTable> _result = new ArrayList<RpcUrlTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RpcUrlTable _item;
        final int _tmpId;
        // getInt on a NULL column yields 0, so a NULL id, network_id, nodeType or sortIndex reads
        // back as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpProtocol;
        // NULL text columns become null fields and all other values are read as strings. The same
        // check repeats for host and port.
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final String _tmpPort;
        if (_cursor.isNull(_cursorIndexOfPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getString(_cursorIndexOfPort);
        }
        final boolean _tmpCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCustom);
        // Any nonzero stored value counts as true. For example, a stored 2 reads as true and only
        // 0 reads as false.
        _tmpCustom = _tmp != 0;
        final int _tmpNodeType;
        _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
        final long _tmpPing;
        // ping is read as a long, matching the 64-bit bind used on insert and update.
        _tmpPing = _cursor.getLong(_cursorIndexOfPing);
        final int _tmpSortIndex;
        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        final boolean _tmpCustomChain;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomChain);
        _tmpCustomChain = _tmp_1 != 0;
        // Constructor arguments are positional, so this line must follow the same column order as
        // the binders.
        _item = new RpcUrlTable(_tmpId,_tmpNetworkId,_tmpProtocol,_tmpHost,_tmpPort,_tmpCustom,_tmpNodeType,_tmpPing,_tmpSortIndex,_tmpCustomChain);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor first and then returns the statement to the pool. Both steps run even
      // when row conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RpcUrlTable> getByNetworkId(final int networkId) {
    // Ordered by ping ascending, so the row with the smallest ping comes first. Rows with equal
    // ping come back in no guaranteed order.
    final String _sql = "SELECT * FROM tb_rpc_url WHERE network_id = ? ORDER BY ping ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Position 1 is the only parameter; the network id is bound as a long.
    _statement.bindLong(_argIndex, networkId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeType");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfCustomChain = CursorUtil.getColumnIndexOrThrow(_cursor, "customChain");
      // Returns an empty list when no row matches the network id.
      final List<RpcUrlTable> _result = new ArrayList<RpcUrlTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RpcUrlTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final String _tmpPort;
        if (_cursor.isNull(_cursorIndexOfPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getString(_cursorIndexOfPort);
        }
        final boolean _tmpCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCustom);
        _tmpCustom = _tmp != 0;
        final int _tmpNodeType;
        _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
        final long _tmpPing;
        _tmpPing = _cursor.getLong(_cursorIndexOfPing);
        final int _tmpSortIndex;
        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        final boolean _tmpCustomChain;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomChain);
        _tmpCustomChain = _tmp_1 != 0;
        _item = new RpcUrlTable(_tmpId,_tmpNetworkId,_tmpProtocol,_tmpHost,_tmpPort,_tmpCustom,_tmpNodeType,_tmpPing,_tmpSortIndex,_tmpCustomChain);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RpcUrlTable getById(final int id) {
    final String _sql = "SELECT * FROM tb_rpc_url WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound into the WHERE clause; everything after this point is the same cursor
    // handling as in the list reads.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeType");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfCustomChain = CursorUtil.getColumnIndexOrThrow(_cursor, "customChain");
      final RpcUrlTable _result;
      // moveToFirst returns false on an empty result, so only the first matching row is converted
      // and any others are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final String _tmpPort;
        if (_cursor.isNull(_cursorIndexOfPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getString(_cursorIndexOfPort);
        }
        final boolean _tmpCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCustom);
        _tmpCustom = _tmp != 0;
        final int _tmpNodeType;
        _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
        final long _tmpPing;
        _tmpPing = _cursor.getLong(_cursorIndexOfPing);
        final int _tmpSortIndex;
        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        final boolean _tmpCustomChain;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomChain);
        _tmpCustomChain = _tmp_1 != 0;
        _result = new RpcUrlTable(_tmpId,_tmpNetworkId,_tmpProtocol,_tmpHost,_tmpPort,_tmpCustom,_tmpNodeType,_tmpPing,_tmpSortIndex,_tmpCustomChain);
      } else {
        // A missing id gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RpcUrlTable getFirstCustom(final int networkId, final boolean customChain) {
    // LIMIT 0,1 means offset 0, at most one row. With no ORDER BY, which matching row comes back
    // is left to SQLite.
    final String _sql = "SELECT * FROM tb_rpc_url WHERE network_id = ? AND custom = ? LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, networkId);
    _argIndex = 2;
    // The boolean argument is bound as 1 for true and 0 for false, the same encoding used when
    // writing rows.
    final int _tmp = customChain ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeType");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfCustomChain = CursorUtil.getColumnIndexOrThrow(_cursor, "customChain");
      final RpcUrlTable _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final String _tmpPort;
        if (_cursor.isNull(_cursorIndexOfPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getString(_cursorIndexOfPort);
        }
        final boolean _tmpCustom;
        // Named _tmp_1 only because _tmp already holds the bound argument; the decoding is the
        // same nonzero-is-true rule.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustom);
        _tmpCustom = _tmp_1 != 0;
        final int _tmpNodeType;
        _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
        final long _tmpPing;
        _tmpPing = _cursor.getLong(_cursorIndexOfPing);
        final int _tmpSortIndex;
        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        final boolean _tmpCustomChain;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCustomChain);
        _tmpCustomChain = _tmp_2 != 0;
        _result = new RpcUrlTable(_tmpId,_tmpNetworkId,_tmpProtocol,_tmpHost,_tmpPort,_tmpCustom,_tmpNodeType,_tmpPing,_tmpSortIndex,_tmpCustomChain);
      } else {
        // Returns null when no row matches both parameters.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<RpcUrlTable> getLiveDataById(final int id) {
    // The statement is acquired and bound once, when the LiveData is created. Every later refresh
    // reuses it with the same id.
    final String _sql = "SELECT * FROM tb_rpc_url WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room re-runs the Callable whenever a write touches tb_rpc_url while the LiveData has active
    // observers. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_rpc_url"}, false, new Callable<RpcUrlTable>() {
      @Override
      public RpcUrlTable call() throws Exception {
        // Runs on Room's query executor rather than the caller's thread, which is why this method
        // has no assertNotSuspendingTransaction check.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeType");
          final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfCustomChain = CursorUtil.getColumnIndexOrThrow(_cursor, "customChain");
          final RpcUrlTable _result;
          // Converts only the first row. If the row with this id is deleted, the next refresh
          // delivers null to observers.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final String _tmpProtocol;
            if (_cursor.isNull(_cursorIndexOfProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpPort;
            if (_cursor.isNull(_cursorIndexOfPort)) {
              _tmpPort = null;
            } else {
              _tmpPort = _cursor.getString(_cursorIndexOfPort);
            }
            final boolean _tmpCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            _tmpCustom = _tmp != 0;
            final int _tmpNodeType;
            _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
            final long _tmpPing;
            _tmpPing = _cursor.getLong(_cursorIndexOfPing);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final boolean _tmpCustomChain;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCustomChain);
            _tmpCustomChain = _tmp_1 != 0;
            _result = new RpcUrlTable(_tmpId,_tmpNetworkId,_tmpProtocol,_tmpHost,_tmpPort,_tmpCustom,_tmpNodeType,_tmpPing,_tmpSortIndex,_tmpCustomChain);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay alive for the next refresh, so
          // it is released in finalize instead.
          _cursor.close();
        }
      }

      // Returns the pooled statement when the Callable is garbage-collected. Until then, the
      // statement stays held for the life of the LiveData.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RpcUrlTable>> getLiveDataAll() {
    // Has no parameters and no ORDER BY. Any insert, update or delete on tb_rpc_url makes the
    // whole table load again for active observers.
    final String _sql = "SELECT * FROM tb_rpc_url";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_rpc_url"}, false, new Callable<List<RpcUrlTable>>() {
      @Override
      public List<RpcUrlTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeType");
          final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfCustomChain = CursorUtil.getColumnIndexOrThrow(_cursor, "customChain");
          // Each refresh builds a new list, so observers receive a fresh collection rather than
          // changes applied to the previous one.
          final List<RpcUrlTable> _result = new ArrayList<RpcUrlTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RpcUrlTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final String _tmpProtocol;
            if (_cursor.isNull(_cursorIndexOfProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpPort;
            if (_cursor.isNull(_cursorIndexOfPort)) {
              _tmpPort = null;
            } else {
              _tmpPort = _cursor.getString(_cursorIndexOfPort);
            }
            final boolean _tmpCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            _tmpCustom = _tmp != 0;
            final int _tmpNodeType;
            _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
            final long _tmpPing;
            _tmpPing = _cursor.getLong(_cursorIndexOfPing);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final boolean _tmpCustomChain;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCustomChain);
            _tmpCustomChain = _tmp_1 != 0;
            _item = new RpcUrlTable(_tmpId,_tmpNetworkId,_tmpProtocol,_tmpHost,_tmpPort,_tmpCustom,_tmpNodeType,_tmpPing,_tmpSortIndex,_tmpCustomChain);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each refresh; the statement is kept for reuse until
          // finalize.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RpcUrlTable>> getLiveDataByCustom(final boolean customChain) {
    // Filters on the customChain column only, so every network's rows with a matching flag are
    // included.
    final String _sql = "SELECT * FROM tb_rpc_url WHERE customChain = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp = customChain ? 1 : 0;
    // The flag is fixed at creation, so observing the other value needs a second call and a second
    // LiveData.
    _statement.bindLong(_argIndex, _tmp);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_rpc_url"}, false, new Callable<List<RpcUrlTable>>() {
      @Override
      public List<RpcUrlTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeType");
          final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfCustomChain = CursorUtil.getColumnIndexOrThrow(_cursor, "customChain");
          final List<RpcUrlTable> _result = new ArrayList<RpcUrlTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RpcUrlTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final String _tmpProtocol;
            if (_cursor.isNull(_cursorIndexOfProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpPort;
            if (_cursor.isNull(_cursorIndexOfPort)) {
              _tmpPort = null;
            } else {
              _tmpPort = _cursor.getString(_cursorIndexOfPort);
            }
            final boolean _tmpCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            _tmpCustom = _tmp != 0;
            final int _tmpNodeType;
            _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
            final long _tmpPing;
            _tmpPing = _cursor.getLong(_cursorIndexOfPing);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final boolean _tmpCustomChain;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCustomChain);
            _tmpCustomChain = _tmp_1 != 0;
            _item = new RpcUrlTable(_tmpId,_tmpNetworkId,_tmpProtocol,_tmpHost,_tmpPort,_tmpCustom,_tmpNodeType,_tmpPing,_tmpSortIndex,_tmpCustomChain);
            _result.add(_item);
          }
          // An empty list, not null, is delivered when no row has the requested flag.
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

  @Override
  public LiveData<List<RpcUrlTable>> getLiveDataByNetworkId(final int networkId) {
    // Unlike getByNetworkId, this query has no ORDER BY, so the rows are not sorted by ping.
    final String _sql = "SELECT * FROM tb_rpc_url WHERE network_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The network id is bound once, and every refresh of this LiveData reloads that same network's
    // rows.
    _statement.bindLong(_argIndex, networkId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_rpc_url"}, false, new Callable<List<RpcUrlTable>>() {
      @Override
      public List<RpcUrlTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeType");
          final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfCustomChain = CursorUtil.getColumnIndexOrThrow(_cursor, "customChain");
          final List<RpcUrlTable> _result = new ArrayList<RpcUrlTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RpcUrlTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final String _tmpProtocol;
            if (_cursor.isNull(_cursorIndexOfProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpPort;
            if (_cursor.isNull(_cursorIndexOfPort)) {
              _tmpPort = null;
            } else {
              _tmpPort = _cursor.getString(_cursorIndexOfPort);
            }
            final boolean _tmpCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            _tmpCustom = _tmp != 0;
            final int _tmpNodeType;
            _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
            final long _tmpPing;
            _tmpPing = _cursor.getLong(_cursorIndexOfPing);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final boolean _tmpCustomChain;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCustomChain);
            _tmpCustomChain = _tmp_1 != 0;
            _item = new RpcUrlTable(_tmpId,_tmpNetworkId,_tmpProtocol,_tmpHost,_tmpPort,_tmpCustom,_tmpNodeType,_tmpPing,_tmpSortIndex,_tmpCustomChain);
            _result.add(_item);
          }
          // Delivers the refreshed list for the bound network whenever any row of the table
          // changes, including rows of other networks.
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

  @Override
  public RpcUrlTable getByIndex(final int networkId, final String protocol, final String host,
      final String port) {
    // Finds a row by the full address: network, protocol, host and port. All four conditions are
    // plain equality.
    final String _sql = "SELECT * FROM tb_rpc_url WHERE network_id = ? AND protocol = ? AND host = ? AND port = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, networkId);
    _argIndex = 2;
    // A null argument is bound as SQL NULL, and NULL = NULL is not true in SQL, so a null
    // protocol, host or port never matches any row and the method returns null.
    if (protocol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, protocol);
    }
    _argIndex = 3;
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    _argIndex = 4;
    if (port == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, port);
    }
    __db.assertNotSuspendingTransaction();
    // The four bound parameters are now fixed for this single blocking query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeType");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfCustomChain = CursorUtil.getColumnIndexOrThrow(_cursor, "customChain");
      final RpcUrlTable _result;
      // If several rows share the same four values, only the first one returned is converted.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final String _tmpPort;
        if (_cursor.isNull(_cursorIndexOfPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getString(_cursorIndexOfPort);
        }
        final boolean _tmpCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCustom);
        _tmpCustom = _tmp != 0;
        final int _tmpNodeType;
        _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
        final long _tmpPing;
        _tmpPing = _cursor.getLong(_cursorIndexOfPing);
        final int _tmpSortIndex;
        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        final boolean _tmpCustomChain;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomChain);
        _tmpCustomChain = _tmp_1 != 0;
        _result = new RpcUrlTable(_tmpId,_tmpNetworkId,_tmpProtocol,_tmpHost,_tmpPort,_tmpCustom,_tmpNodeType,_tmpPing,_tmpSortIndex,_tmpCustomChain);
      } else {
        // No matching address gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RpcUrlTable> getByNetworkIdAndType(final int networkId, final int nodeType) {
    // Rows for one network and one nodeType, with the smallest sortIndex first. Rows with equal
    // sortIndex come back in no guaranteed order.
    final String _sql = "SELECT * FROM tb_rpc_url WHERE network_id = ? AND nodeType = ? ORDER BY sortIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, networkId);
    _argIndex = 2;
    // nodeType is bound as a plain integer at position 2.
    _statement.bindLong(_argIndex, nodeType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeType");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfCustomChain = CursorUtil.getColumnIndexOrThrow(_cursor, "customChain");
      final List<RpcUrlTable> _result = new ArrayList<RpcUrlTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RpcUrlTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final String _tmpPort;
        if (_cursor.isNull(_cursorIndexOfPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getString(_cursorIndexOfPort);
        }
        final boolean _tmpCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCustom);
        _tmpCustom = _tmp != 0;
        final int _tmpNodeType;
        _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
        final long _tmpPing;
        _tmpPing = _cursor.getLong(_cursorIndexOfPing);
        final int _tmpSortIndex;
        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        final boolean _tmpCustomChain;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomChain);
        _tmpCustomChain = _tmp_1 != 0;
        _item = new RpcUrlTable(_tmpId,_tmpNetworkId,_tmpProtocol,_tmpHost,_tmpPort,_tmpCustom,_tmpNodeType,_tmpPing,_tmpSortIndex,_tmpCustomChain);
        _result.add(_item);
      }
      // An empty list is returned when the network has no rows of that type.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RpcUrlTable> getByNetworkIdAndPing(final int networkId) {
    // Blocking read of every row for one network. The result order comes from the query's ORDER BY
    // clause, with ties left to SQLite.
    final String _sql = "SELECT * FROM tb_rpc_url WHERE network_id = ? ORDER BY sortIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, networkId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
      final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeType");
      final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfCustomChain = CursorUtil.getColumnIndexOrThrow(_cursor, "customChain");
      // The list is sized from the cursor count and filled in cursor order.
      final List<RpcUrlTable> _result = new ArrayList<RpcUrlTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RpcUrlTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpNetworkId;
        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
        final String _tmpProtocol;
        if (_cursor.isNull(_cursorIndexOfProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final String _tmpPort;
        if (_cursor.isNull(_cursorIndexOfPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getString(_cursorIndexOfPort);
        }
        final boolean _tmpCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCustom);
        _tmpCustom = _tmp != 0;
        final int _tmpNodeType;
        _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
        final long _tmpPing;
        _tmpPing = _cursor.getLong(_cursorIndexOfPing);
        final int _tmpSortIndex;
        _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
        final boolean _tmpCustomChain;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustomChain);
        _tmpCustomChain = _tmp_1 != 0;
        _item = new RpcUrlTable(_tmpId,_tmpNetworkId,_tmpProtocol,_tmpHost,_tmpPort,_tmpCustom,_tmpNodeType,_tmpPing,_tmpSortIndex,_tmpCustomChain);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs whether or not conversion succeeded, so the pooled statement is always
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RpcUrlTable>> getLiveDataByNetworkIdAndCustom(final int networkId,
      final boolean customChain) {
    // Two parameters, network id and a boolean, are bound once for the life of this LiveData. The
    // rows are ordered by sortIndex ascending.
    final String _sql = "SELECT * FROM tb_rpc_url WHERE network_id = ? AND custom = ? ORDER BY sortIndex ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, networkId);
    _argIndex = 2;
    // The boolean is encoded as 1 or 0 to match how the flag columns are stored.
    final int _tmp = customChain ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Changes to tb_rpc_url from any network trigger a re-query, although only rows matching the
    // bound parameters are delivered.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_rpc_url"}, false, new Callable<List<RpcUrlTable>>() {
      @Override
      public List<RpcUrlTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfNodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeType");
          final int _cursorIndexOfPing = CursorUtil.getColumnIndexOrThrow(_cursor, "ping");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfCustomChain = CursorUtil.getColumnIndexOrThrow(_cursor, "customChain");
          final List<RpcUrlTable> _result = new ArrayList<RpcUrlTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RpcUrlTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNetworkId;
            _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
            final String _tmpProtocol;
            if (_cursor.isNull(_cursorIndexOfProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_cursorIndexOfProtocol);
            }
            final String _tmpHost;
            if (_cursor.isNull(_cursorIndexOfHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_cursorIndexOfHost);
            }
            final String _tmpPort;
            if (_cursor.isNull(_cursorIndexOfPort)) {
              _tmpPort = null;
            } else {
              _tmpPort = _cursor.getString(_cursorIndexOfPort);
            }
            final boolean _tmpCustom;
            // Numbered _tmp_1 because _tmp holds the bound argument; custom is decoded with the
            // usual nonzero-is-true rule.
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCustom);
            _tmpCustom = _tmp_1 != 0;
            final int _tmpNodeType;
            _tmpNodeType = _cursor.getInt(_cursorIndexOfNodeType);
            final long _tmpPing;
            _tmpPing = _cursor.getLong(_cursorIndexOfPing);
            final int _tmpSortIndex;
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            final boolean _tmpCustomChain;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCustomChain);
            _tmpCustomChain = _tmp_2 != 0;
            _item = new RpcUrlTable(_tmpId,_tmpNetworkId,_tmpProtocol,_tmpHost,_tmpPort,_tmpCustom,_tmpNodeType,_tmpPing,_tmpSortIndex,_tmpCustomChain);
            _result.add(_item);
          }
          // Observers get a new list on each refresh, and an empty list when nothing matches.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the statement bound at creation once the Callable is collected; any use of the
        // Callable after this point would have no statement to run.
        _statement.release();
      }
    });
  }
}
