/*
 * Maps rows of the SQLite table tb_network to NetworkTable objects and back for NetworkDao, using
 * Room's query, binding and transaction helpers. Four adapters built in the constructor hold the
 * write SQL: insert-or-replace, insert-or-ignore, delete by id, and update by id. The write
 * methods choose one of them and run it inside a transaction on the shared RoomDatabase. The plain
 * read methods run on the caller's thread and close their cursor before returning. The LiveData
 * readers prepare one bound statement and hand Room a callable, which re-runs that statement
 * whenever tb_network changes.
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

import com.soldedex.iso.dbcore.table.NetworkTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method that is not a LiveData reader does its work synchronously on the calling thread.
 * Blocking reads and writes here must therefore run wherever the app allows database access,
 * usually off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkDao_Impl implements NetworkDao {
  // Shared by all four adapters and every query below. It supplies the transactions that wrap each
  // write and the invalidation tracker that drives the LiveData readers.
  private final RoomDatabase __db;

  // Used by insert, insertAll and insertList. Its OR REPLACE clause means a row whose key clashes
  // with an existing row takes that row's place instead of failing.
  private final EntityInsertionAdapter<NetworkTable> __insertionAdapterOfNetworkTable;

  // Used by insertNormal and both insertWithIgnore overloads. A clashing row is skipped and the
  // existing row is left as it was.
  private final EntityInsertionAdapter<NetworkTable> __insertionAdapterOfNetworkTableIgnore;

  // Used by deleteAll. Only the id of each passed object takes part in the match.
  private final EntityDeletionOrUpdateAdapter<NetworkTable> __deletionAdapterOfNetworkTable;

  // Used by update, updateAll and updateList. It rewrites all twelve columns of the row whose id
  // equals the object's id.
  private final EntityDeletionOrUpdateAdapter<NetworkTable> __updateAdapterOfNetworkTable;

  // Only builds the adapters; no SQL runs here. Each adapter keeps its own SQL and binding code,
  // so a change to the table's columns has to be made in all four adapters and in every
  // cursor-reading block below.
  public NetworkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetworkTable = new EntityInsertionAdapter<NetworkTable>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow the column list in order, so bind slot 1 is id and slot
        // 12 is explorer. nullif(?, 0) turns a bound id of 0 into NULL. When id is an INTEGER
        // PRIMARY KEY, SQLite then picks the next row id itself, so an id of 0 means "new row".
        // Any other id is written as given and replaces the row already holding it.
        return "INSERT OR REPLACE INTO `tb_network` (`id`,`base_chain_id`,`chain_name`,`chain_id`,`symbol`,`address`,`rpc_url_id`,`icon`,`custom`,`sort`,`auto`,`explorer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkTable value) {
        // Example: a NetworkTable with id 0 is stored as NULL and gets a fresh key, while one with
        // id 7 overwrites row 7 if it exists. Slot numbers must match the column list in the SQL
        // above; reordering one without the other puts values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBaseChainId());
        // Android's bindString rejects a null value, so each nullable String field is checked
        // first and stored with bindNull instead. The same pattern repeats for chain_id, symbol,
        // address, icon and explorer.
        if (value.getChainName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChainName());
        }
        if (value.getChainId_() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChainId_());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSymbol());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        // rpc_url_id is a boxed Integer that may be null. Checking it first keeps bindLong from
        // unboxing a null, which would throw a NullPointerException.
        if (value.getRpcUrlId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getRpcUrlId());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIcon());
        }
        final int _tmp;
        // SQLite has no boolean type, so custom is stored as 1 for true and 0 for false. The
        // readers below turn it back with a non-zero test.
        _tmp = value.getCustom() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // sort is a primitive int and is always bound, never null. The ORDER BY sort clauses in
        // the readers depend on it.
        stmt.bindLong(10, value.getSort());
        final int _tmp_1;
        // auto is stored as 1 or 0, the same way as custom.
        _tmp_1 = value.getAuto() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getExplorer() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExplorer());
        }
      }
    };
    this.__insertionAdapterOfNetworkTableIgnore = new EntityInsertionAdapter<NetworkTable>(__db) {
      @Override
      public String createQuery() {
        // Same columns and nullif handling as the replace adapter, but OR IGNORE makes SQLite skip
        // a row that breaks a key or unique constraint instead of overwriting the existing row.
        // The skipped row raises no error.
        return "INSERT OR IGNORE INTO `tb_network` (`id`,`base_chain_id`,`chain_name`,`chain_id`,`symbol`,`address`,`rpc_url_id`,`icon`,`custom`,`sort`,`auto`,`explorer`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkTable value) {
        // This binding copies the replace adapter's slot order exactly. The two must stay
        // identical, because both SQL strings list the columns in the same order.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBaseChainId());
        if (value.getChainName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChainName());
        }
        if (value.getChainId_() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChainId_());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSymbol());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        if (value.getRpcUrlId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getRpcUrlId());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIcon());
        }
        final int _tmp;
        _tmp = value.getCustom() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getSort());
        final int _tmp_1;
        _tmp_1 = value.getAuto() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getExplorer() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExplorer());
        }
      }
    };
    this.__deletionAdapterOfNetworkTable = new EntityDeletionOrUpdateAdapter<NetworkTable>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key alone. An object whose id matches no row deletes nothing and adds
        // 0 to the returned count.
        return "DELETE FROM `tb_network` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkTable value) {
        // Only slot 1 exists in this statement. The other fields of the passed object are ignored,
        // so a stale copy still deletes the right row.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNetworkTable = new EntityDeletionOrUpdateAdapter<NetworkTable>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: the first twelve set every column in the same order as the insert
        // statements, and the thirteenth is the id in the WHERE clause. OR ABORT makes a
        // constraint violation throw and undo this statement's changes.
        return "UPDATE OR ABORT `tb_network` SET `id` = ?,`base_chain_id` = ?,`chain_name` = ?,`chain_id` = ?,`symbol` = ?,`address` = ?,`rpc_url_id` = ?,`icon` = ?,`custom` = ?,`sort` = ?,`auto` = ?,`explorer` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkTable value) {
        // Slot 1 writes the object's id back into id, and slot 13 matches on that same id, so an
        // update never moves a row to a new key. For example, an object with id 4 rewrites row 4's
        // columns and leaves its id at 4.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getBaseChainId());
        if (value.getChainName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChainName());
        }
        if (value.getChainId_() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChainId_());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSymbol());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        if (value.getRpcUrlId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getRpcUrlId());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIcon());
        }
        final int _tmp;
        _tmp = value.getCustom() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // sort is copied on update as well, so changing an object's sort and calling update moves
        // it in the ordered readers.
        stmt.bindLong(10, value.getSort());
        final int _tmp_1;
        _tmp_1 = value.getAuto() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getExplorer() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExplorer());
        }
        // The WHERE value comes from the same getter as slot 1. If no row has this id, the update
        // affects 0 rows and inserts nothing.
        stmt.bindLong(13, value.getId());
      }
    };
  }

  @Override
  public List<NetworkTable> getAll() {
    // In SQLite a bare WHERE id keeps only rows whose id is non-zero and non-NULL. A row with id 5
    // is returned, while a row with id 0 is dropped. Results are sorted by sort, then by id
    // ascending to break ties.
    final String _sql = "SELECT * FROM tb_network WHERE id order by sort,id asc";
    // The statement comes from Room's shared pool with zero bound arguments. It must go back
    // through release() once the cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if the calling thread is inside a coroutine transaction, where a blocking
    // query on this thread could deadlock.
    __db.assertNotSuspendingTransaction();
    // Runs the query immediately on this thread. With false, the cursor is used as returned
    // instead of being copied first, and null means no cancellation signal is supplied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, so the column order that SELECT * returns does not
      // matter. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBaseChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_chain_id");
      final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_name");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRpcUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "rpc_url_id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
      final int _cursorIndexOfExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "explorer");
      // Sized from the cursor's row count so the list does not grow while filling. An empty result
      // gives an empty list, never null.
      final List<NetworkTable> _result = new ArrayList<NetworkTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NetworkTable _item;
        final int _tmpId;
        // id and base_chain_id are read as plain ints. A NULL in either would come back as 0
        // instead of null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpBaseChainId;
        _tmpBaseChainId = _cursor.getInt(_cursorIndexOfBaseChainId);
        final String _tmpChainName;
        // Each nullable text column is checked with isNull first, so a SQL NULL becomes a Java
        // null rather than whatever getString would give for it.
        if (_cursor.isNull(_cursorIndexOfChainName)) {
          _tmpChainName = null;
        } else {
          _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
        }
        final String _tmpChainId_;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId_ = null;
        } else {
          _tmpChainId_ = _cursor.getString(_cursorIndexOfChainId);
        }
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        // Kept as a boxed Integer so a NULL rpc_url_id stays null instead of turning into 0.
        final Integer _tmpRpcUrlId;
        if (_cursor.isNull(_cursorIndexOfRpcUrlId)) {
          _tmpRpcUrlId = null;
        } else {
          _tmpRpcUrlId = _cursor.getInt(_cursorIndexOfRpcUrlId);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final boolean _tmpCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCustom);
        // Any non-zero stored value reads as true, so 1 and 2 both give true and only 0 gives
        // false.
        _tmpCustom = _tmp != 0;
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final boolean _tmpAuto;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAuto);
        _tmpAuto = _tmp_1 != 0;
        final String _tmpExplorer;
        if (_cursor.isNull(_cursorIndexOfExplorer)) {
          _tmpExplorer = null;
        } else {
          _tmpExplorer = _cursor.getString(_cursorIndexOfExplorer);
        }
        // The constructor arguments follow the column order from id to explorer. If a field is
        // added to NetworkTable, this call and the index lookups above have to change together.
        _item = new NetworkTable(_tmpId,_tmpBaseChainId,_tmpChainName,_tmpChainId_,_tmpSymbol,_tmpAddress,_tmpRpcUrlId,_tmpIcon,_tmpCustom,_tmpSort,_tmpAuto,_tmpExplorer);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when a lookup or read throws, so the cursor is always closed and the pooled
      // statement always returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NetworkTable> getAllIncludeCannotUse() {
    // Same reading and ordering as getAll but without the WHERE id filter, so rows whose id is 0
    // or NULL are included too.
    final String _sql = "SELECT * FROM tb_network order by sort,id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBaseChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_chain_id");
      final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_name");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRpcUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "rpc_url_id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
      final int _cursorIndexOfExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "explorer");
      final List<NetworkTable> _result = new ArrayList<NetworkTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NetworkTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpBaseChainId;
        _tmpBaseChainId = _cursor.getInt(_cursorIndexOfBaseChainId);
        final String _tmpChainName;
        if (_cursor.isNull(_cursorIndexOfChainName)) {
          _tmpChainName = null;
        } else {
          _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
        }
        final String _tmpChainId_;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId_ = null;
        } else {
          _tmpChainId_ = _cursor.getString(_cursorIndexOfChainId);
        }
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final Integer _tmpRpcUrlId;
        if (_cursor.isNull(_cursorIndexOfRpcUrlId)) {
          _tmpRpcUrlId = null;
        } else {
          _tmpRpcUrlId = _cursor.getInt(_cursorIndexOfRpcUrlId);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final boolean _tmpCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCustom);
        _tmpCustom = _tmp != 0;
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final boolean _tmpAuto;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAuto);
        _tmpAuto = _tmp_1 != 0;
        final String _tmpExplorer;
        if (_cursor.isNull(_cursorIndexOfExplorer)) {
          _tmpExplorer = null;
        } else {
          _tmpExplorer = _cursor.getString(_cursorIndexOfExplorer);
        }
        _item = new NetworkTable(_tmpId,_tmpBaseChainId,_tmpChainName,_tmpChainId_,_tmpSymbol,_tmpAddress,_tmpRpcUrlId,_tmpIcon,_tmpCustom,_tmpSort,_tmpAuto,_tmpExplorer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NetworkTable> getByBaseChainId(final int id) {
    // Returns every row with the given base_chain_id. There is no ORDER BY, so the row order is
    // whatever SQLite produces and should not be relied on.
    final String _sql = "SELECT * FROM tb_network WHERE base_chain_id = ?";
    // The pooled statement is acquired for exactly one argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Room's query arguments are 1-based; the int id is widened to long for binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBaseChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_chain_id");
      final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_name");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRpcUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "rpc_url_id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
      final int _cursorIndexOfExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "explorer");
      final List<NetworkTable> _result = new ArrayList<NetworkTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NetworkTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpBaseChainId;
        _tmpBaseChainId = _cursor.getInt(_cursorIndexOfBaseChainId);
        final String _tmpChainName;
        if (_cursor.isNull(_cursorIndexOfChainName)) {
          _tmpChainName = null;
        } else {
          _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
        }
        final String _tmpChainId_;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId_ = null;
        } else {
          _tmpChainId_ = _cursor.getString(_cursorIndexOfChainId);
        }
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final Integer _tmpRpcUrlId;
        if (_cursor.isNull(_cursorIndexOfRpcUrlId)) {
          _tmpRpcUrlId = null;
        } else {
          _tmpRpcUrlId = _cursor.getInt(_cursorIndexOfRpcUrlId);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final boolean _tmpCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCustom);
        _tmpCustom = _tmp != 0;
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final boolean _tmpAuto;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAuto);
        _tmpAuto = _tmp_1 != 0;
        final String _tmpExplorer;
        if (_cursor.isNull(_cursorIndexOfExplorer)) {
          _tmpExplorer = null;
        } else {
          _tmpExplorer = _cursor.getString(_cursorIndexOfExplorer);
        }
        _item = new NetworkTable(_tmpId,_tmpBaseChainId,_tmpChainName,_tmpChainId_,_tmpSymbol,_tmpAddress,_tmpRpcUrlId,_tmpIcon,_tmpCustom,_tmpSort,_tmpAuto,_tmpExplorer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NetworkTable getByChainId(final String chainId) {
    // Looks up rows by their text chain_id. A null argument is bound as NULL, and in SQL chain_id
    // = NULL is never true, so a null chainId always returns null.
    final String _sql = "SELECT * FROM tb_network WHERE chain_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindString rejects null, so a null chainId takes the bindNull branch instead.
    if (chainId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBaseChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_chain_id");
      final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_name");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRpcUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "rpc_url_id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
      final int _cursorIndexOfExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "explorer");
      final NetworkTable _result;
      // Only the first row is turned into an object. If several rows share this chain_id, the rest
      // are ignored, and without an ORDER BY which one comes first is not fixed.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpBaseChainId;
        _tmpBaseChainId = _cursor.getInt(_cursorIndexOfBaseChainId);
        final String _tmpChainName;
        if (_cursor.isNull(_cursorIndexOfChainName)) {
          _tmpChainName = null;
        } else {
          _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
        }
        final String _tmpChainId_;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId_ = null;
        } else {
          _tmpChainId_ = _cursor.getString(_cursorIndexOfChainId);
        }
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final Integer _tmpRpcUrlId;
        if (_cursor.isNull(_cursorIndexOfRpcUrlId)) {
          _tmpRpcUrlId = null;
        } else {
          _tmpRpcUrlId = _cursor.getInt(_cursorIndexOfRpcUrlId);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final boolean _tmpCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCustom);
        _tmpCustom = _tmp != 0;
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final boolean _tmpAuto;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAuto);
        _tmpAuto = _tmp_1 != 0;
        final String _tmpExplorer;
        if (_cursor.isNull(_cursorIndexOfExplorer)) {
          _tmpExplorer = null;
        } else {
          _tmpExplorer = _cursor.getString(_cursorIndexOfExplorer);
        }
        _result = new NetworkTable(_tmpId,_tmpBaseChainId,_tmpChainName,_tmpChainId_,_tmpSymbol,_tmpAddress,_tmpRpcUrlId,_tmpIcon,_tmpCustom,_tmpSort,_tmpAuto,_tmpExplorer);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NetworkTable> getByCustom(final boolean custom) {
    // Filters on the stored 1 or 0 flag. Rows holding any other non-zero value in custom would
    // read back as true but would not match custom = 1.
    final String _sql = "SELECT * FROM tb_network WHERE custom = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // true is bound as 1 and false as 0, mirroring how the adapters store the flag.
    _tmp = custom ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBaseChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_chain_id");
      final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_name");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRpcUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "rpc_url_id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
      final int _cursorIndexOfExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "explorer");
      final List<NetworkTable> _result = new ArrayList<NetworkTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NetworkTable _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpBaseChainId;
        _tmpBaseChainId = _cursor.getInt(_cursorIndexOfBaseChainId);
        final String _tmpChainName;
        if (_cursor.isNull(_cursorIndexOfChainName)) {
          _tmpChainName = null;
        } else {
          _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
        }
        final String _tmpChainId_;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId_ = null;
        } else {
          _tmpChainId_ = _cursor.getString(_cursorIndexOfChainId);
        }
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final Integer _tmpRpcUrlId;
        if (_cursor.isNull(_cursorIndexOfRpcUrlId)) {
          _tmpRpcUrlId = null;
        } else {
          _tmpRpcUrlId = _cursor.getInt(_cursorIndexOfRpcUrlId);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final boolean _tmpCustom;
        // The temporary names shift to _tmp_1 and _tmp_2 here because _tmp already holds the bound
        // argument in this method; the conversion itself is the same as in the other readers.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCustom);
        _tmpCustom = _tmp_1 != 0;
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final boolean _tmpAuto;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAuto);
        _tmpAuto = _tmp_2 != 0;
        final String _tmpExplorer;
        if (_cursor.isNull(_cursorIndexOfExplorer)) {
          _tmpExplorer = null;
        } else {
          _tmpExplorer = _cursor.getString(_cursorIndexOfExplorer);
        }
        // Each row becomes a new NetworkTable, so the returned list shares no objects with earlier
        // calls.
        _item = new NetworkTable(_tmpId,_tmpBaseChainId,_tmpChainName,_tmpChainId_,_tmpSymbol,_tmpAddress,_tmpRpcUrlId,_tmpIcon,_tmpCustom,_tmpSort,_tmpAuto,_tmpExplorer);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<NetworkTable>> getLiveDataAll() {
    // Filters out id 0 and NULL ids like getAll but has no ORDER BY, so the order of emitted lists
    // is not guaranteed to stay the same between refreshes.
    final String _sql = "SELECT * FROM tb_network WHERE id";
    // Acquired once and reused by every run of the callable below, for as long as the LiveData
    // exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room observes tb_network and re-runs call() off the main thread each time an observed
    // LiveData is active and a write touches that table. The false argument means the query does
    // not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_network"}, false, new Callable<List<NetworkTable>>() {
      @Override
      public List<NetworkTable> call() throws Exception {
        // No thread assertion here, because Room runs this callable on its own executor rather
        // than on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBaseChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_chain_id");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_name");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfRpcUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "rpc_url_id");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
          final int _cursorIndexOfExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "explorer");
          // Each refresh builds a fresh list, so observers receive a new object after every change
          // to tb_network.
          final List<NetworkTable> _result = new ArrayList<NetworkTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NetworkTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpBaseChainId;
            _tmpBaseChainId = _cursor.getInt(_cursorIndexOfBaseChainId);
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final String _tmpChainId_;
            if (_cursor.isNull(_cursorIndexOfChainId)) {
              _tmpChainId_ = null;
            } else {
              _tmpChainId_ = _cursor.getString(_cursorIndexOfChainId);
            }
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Integer _tmpRpcUrlId;
            if (_cursor.isNull(_cursorIndexOfRpcUrlId)) {
              _tmpRpcUrlId = null;
            } else {
              _tmpRpcUrlId = _cursor.getInt(_cursorIndexOfRpcUrlId);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final boolean _tmpCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            _tmpCustom = _tmp != 0;
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpAuto;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAuto);
            _tmpAuto = _tmp_1 != 0;
            final String _tmpExplorer;
            if (_cursor.isNull(_cursorIndexOfExplorer)) {
              _tmpExplorer = null;
            } else {
              _tmpExplorer = _cursor.getString(_cursorIndexOfExplorer);
            }
            _item = new NetworkTable(_tmpId,_tmpBaseChainId,_tmpChainName,_tmpChainId_,_tmpSymbol,_tmpAddress,_tmpRpcUrlId,_tmpIcon,_tmpCustom,_tmpSort,_tmpAuto,_tmpExplorer);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement stays bound and open so the
          // next invalidation can run it again.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the callable is garbage collected, because the
      // LiveData may re-run the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<NetworkTable>> getLiveDataAllBySort() {
    // Live version of getAll: same filter and same sort, then id ordering, re-emitted on every
    // change to tb_network.
    final String _sql = "SELECT * FROM tb_network WHERE id order by sort,id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any insert, replace, update or delete through this DAO touches tb_network and triggers a
    // re-run of this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_network"}, false, new Callable<List<NetworkTable>>() {
      @Override
      public List<NetworkTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBaseChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_chain_id");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_name");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfRpcUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "rpc_url_id");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
          final int _cursorIndexOfExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "explorer");
          final List<NetworkTable> _result = new ArrayList<NetworkTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NetworkTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpBaseChainId;
            _tmpBaseChainId = _cursor.getInt(_cursorIndexOfBaseChainId);
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final String _tmpChainId_;
            if (_cursor.isNull(_cursorIndexOfChainId)) {
              _tmpChainId_ = null;
            } else {
              _tmpChainId_ = _cursor.getString(_cursorIndexOfChainId);
            }
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Integer _tmpRpcUrlId;
            if (_cursor.isNull(_cursorIndexOfRpcUrlId)) {
              _tmpRpcUrlId = null;
            } else {
              _tmpRpcUrlId = _cursor.getInt(_cursorIndexOfRpcUrlId);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final boolean _tmpCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            _tmpCustom = _tmp != 0;
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpAuto;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAuto);
            _tmpAuto = _tmp_1 != 0;
            final String _tmpExplorer;
            if (_cursor.isNull(_cursorIndexOfExplorer)) {
              _tmpExplorer = null;
            } else {
              _tmpExplorer = _cursor.getString(_cursorIndexOfExplorer);
            }
            _item = new NetworkTable(_tmpId,_tmpBaseChainId,_tmpChainName,_tmpChainId_,_tmpSymbol,_tmpAddress,_tmpRpcUrlId,_tmpIcon,_tmpCustom,_tmpSort,_tmpAuto,_tmpExplorer);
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
  public LiveData<List<NetworkTable>> getLiveDataByBaseChainId(final int id) {
    // The id is bound once, when the LiveData is created. To observe a different base_chain_id,
    // call this method again for a new LiveData.
    final String _sql = "SELECT * FROM tb_network WHERE base_chain_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Emits a list for every change to tb_network, even when the change affects rows with another
    // base_chain_id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_network"}, false, new Callable<List<NetworkTable>>() {
      @Override
      public List<NetworkTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBaseChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_chain_id");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_name");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfRpcUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "rpc_url_id");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
          final int _cursorIndexOfExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "explorer");
          final List<NetworkTable> _result = new ArrayList<NetworkTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NetworkTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpBaseChainId;
            _tmpBaseChainId = _cursor.getInt(_cursorIndexOfBaseChainId);
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final String _tmpChainId_;
            if (_cursor.isNull(_cursorIndexOfChainId)) {
              _tmpChainId_ = null;
            } else {
              _tmpChainId_ = _cursor.getString(_cursorIndexOfChainId);
            }
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Integer _tmpRpcUrlId;
            if (_cursor.isNull(_cursorIndexOfRpcUrlId)) {
              _tmpRpcUrlId = null;
            } else {
              _tmpRpcUrlId = _cursor.getInt(_cursorIndexOfRpcUrlId);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final boolean _tmpCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            _tmpCustom = _tmp != 0;
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpAuto;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAuto);
            _tmpAuto = _tmp_1 != 0;
            final String _tmpExplorer;
            if (_cursor.isNull(_cursorIndexOfExplorer)) {
              _tmpExplorer = null;
            } else {
              _tmpExplorer = _cursor.getString(_cursorIndexOfExplorer);
            }
            _item = new NetworkTable(_tmpId,_tmpBaseChainId,_tmpChainName,_tmpChainId_,_tmpSymbol,_tmpAddress,_tmpRpcUrlId,_tmpIcon,_tmpCustom,_tmpSort,_tmpAuto,_tmpExplorer);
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
  public LiveData<NetworkTable> getLiveDataByChainId(final String chainId) {
    // A null chainId is bound as NULL, which never matches, so the LiveData then only ever emits
    // null.
    final String _sql = "SELECT * FROM tb_network WHERE chain_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chainId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_network"}, false, new Callable<NetworkTable>() {
      @Override
      public NetworkTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBaseChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_chain_id");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_name");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfRpcUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "rpc_url_id");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
          final int _cursorIndexOfExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "explorer");
          final NetworkTable _result;
          // The LiveData emits null while no row matches, and the first matching row once one
          // exists.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpBaseChainId;
            _tmpBaseChainId = _cursor.getInt(_cursorIndexOfBaseChainId);
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final String _tmpChainId_;
            if (_cursor.isNull(_cursorIndexOfChainId)) {
              _tmpChainId_ = null;
            } else {
              _tmpChainId_ = _cursor.getString(_cursorIndexOfChainId);
            }
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Integer _tmpRpcUrlId;
            if (_cursor.isNull(_cursorIndexOfRpcUrlId)) {
              _tmpRpcUrlId = null;
            } else {
              _tmpRpcUrlId = _cursor.getInt(_cursorIndexOfRpcUrlId);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final boolean _tmpCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            _tmpCustom = _tmp != 0;
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpAuto;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAuto);
            _tmpAuto = _tmp_1 != 0;
            final String _tmpExplorer;
            if (_cursor.isNull(_cursorIndexOfExplorer)) {
              _tmpExplorer = null;
            } else {
              _tmpExplorer = _cursor.getString(_cursorIndexOfExplorer);
            }
            _result = new NetworkTable(_tmpId,_tmpBaseChainId,_tmpChainName,_tmpChainId_,_tmpSymbol,_tmpAddress,_tmpRpcUrlId,_tmpIcon,_tmpCustom,_tmpSort,_tmpAuto,_tmpExplorer);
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
  public LiveData<List<NetworkTable>> getLiveDataByCustom(final boolean custom) {
    // The flag is converted to 1 or 0 once at creation and fixed for the life of the returned
    // LiveData.
    final String _sql = "SELECT * FROM tb_network WHERE custom = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = custom ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Re-queries on any change to tb_network, so toggling one row's custom flag refreshes both the
    // true and the false observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_network"}, false, new Callable<List<NetworkTable>>() {
      @Override
      public List<NetworkTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBaseChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_chain_id");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_name");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfRpcUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "rpc_url_id");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
          final int _cursorIndexOfExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "explorer");
          final List<NetworkTable> _result = new ArrayList<NetworkTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NetworkTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpBaseChainId;
            _tmpBaseChainId = _cursor.getInt(_cursorIndexOfBaseChainId);
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final String _tmpChainId_;
            if (_cursor.isNull(_cursorIndexOfChainId)) {
              _tmpChainId_ = null;
            } else {
              _tmpChainId_ = _cursor.getString(_cursorIndexOfChainId);
            }
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Integer _tmpRpcUrlId;
            if (_cursor.isNull(_cursorIndexOfRpcUrlId)) {
              _tmpRpcUrlId = null;
            } else {
              _tmpRpcUrlId = _cursor.getInt(_cursorIndexOfRpcUrlId);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final boolean _tmpCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            _tmpCustom = _tmp != 0;
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpAuto;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAuto);
            _tmpAuto = _tmp_1 != 0;
            final String _tmpExplorer;
            if (_cursor.isNull(_cursorIndexOfExplorer)) {
              _tmpExplorer = null;
            } else {
              _tmpExplorer = _cursor.getString(_cursorIndexOfExplorer);
            }
            _item = new NetworkTable(_tmpId,_tmpBaseChainId,_tmpChainName,_tmpChainId_,_tmpSymbol,_tmpAddress,_tmpRpcUrlId,_tmpIcon,_tmpCustom,_tmpSort,_tmpAuto,_tmpExplorer);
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
  public LiveData<NetworkTable> getLiveDataById(final int id) {
    // Live lookup by primary key. An id of 0 can only match a row stored with id 0, which the
    // nullif in the insert statements does not produce.
    final String _sql = "SELECT * FROM tb_network WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_network"}, false, new Callable<NetworkTable>() {
      @Override
      public NetworkTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBaseChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_chain_id");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_name");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfRpcUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "rpc_url_id");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
          final int _cursorIndexOfExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "explorer");
          final NetworkTable _result;
          // Emits null while the row is missing, for example after deleteAll removes it, and a new
          // object each time the row changes.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpBaseChainId;
            _tmpBaseChainId = _cursor.getInt(_cursorIndexOfBaseChainId);
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final String _tmpChainId_;
            if (_cursor.isNull(_cursorIndexOfChainId)) {
              _tmpChainId_ = null;
            } else {
              _tmpChainId_ = _cursor.getString(_cursorIndexOfChainId);
            }
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Integer _tmpRpcUrlId;
            if (_cursor.isNull(_cursorIndexOfRpcUrlId)) {
              _tmpRpcUrlId = null;
            } else {
              _tmpRpcUrlId = _cursor.getInt(_cursorIndexOfRpcUrlId);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final boolean _tmpCustom;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            _tmpCustom = _tmp != 0;
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpAuto;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAuto);
            _tmpAuto = _tmp_1 != 0;
            final String _tmpExplorer;
            if (_cursor.isNull(_cursorIndexOfExplorer)) {
              _tmpExplorer = null;
            } else {
              _tmpExplorer = _cursor.getString(_cursorIndexOfExplorer);
            }
            _result = new NetworkTable(_tmpId,_tmpBaseChainId,_tmpChainName,_tmpChainId_,_tmpSymbol,_tmpAddress,_tmpRpcUrlId,_tmpIcon,_tmpCustom,_tmpSort,_tmpAuto,_tmpExplorer);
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
  public long[] insertList(final List<? extends NetworkTable> list) {
    // The write runs only outside a coroutine transaction, then opens a transaction so the whole
    // list is written or none of it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replace adapter, so each element either adds a row or replaces the clashing one.
      // The returned array holds one row id per element in list order; an element with id 0 gets
      // the id SQLite assigned.
      final long[] _result = __insertionAdapterOfNetworkTable.insertAndReturnIdsArray(list);
      // Reached only when every insert succeeded. If one throws, this is skipped and
      // endTransaction rolls back the rows already written in this call.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, committing if the transaction was marked successful and rolling back
      // otherwise. The exception, if any, still reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void insertNormal(final NetworkTable... table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ignore adapter and returns nothing, so callers cannot tell which elements were
      // skipped because of a clash.
      __insertionAdapterOfNetworkTableIgnore.insert(table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateList(final List<? extends NetworkTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the update once per element and returns the total rows changed.
      // Elements whose id matches no row add 0. A constraint failure under OR ABORT throws and the
      // whole list is rolled back.
      _total += __updateAdapterOfNetworkTable.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final NetworkTable... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns how many rows were actually deleted. Passing two objects with the same id counts
      // that row once, because the second delete finds nothing.
      _total += __deletionAdapterOfNetworkTable.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public NetworkTable getById(final int id) {
    // Single blocking lookup by primary key; returns null when no row has this id.
    final String _sql = "SELECT * FROM tb_network WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBaseChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "base_chain_id");
      final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_name");
      final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chain_id");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfRpcUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "rpc_url_id");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "auto");
      final int _cursorIndexOfExplorer = CursorUtil.getColumnIndexOrThrow(_cursor, "explorer");
      final NetworkTable _result;
      // id is the key, so at most one row can match and moveToFirst either finds it or returns
      // false.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpBaseChainId;
        _tmpBaseChainId = _cursor.getInt(_cursorIndexOfBaseChainId);
        final String _tmpChainName;
        if (_cursor.isNull(_cursorIndexOfChainName)) {
          _tmpChainName = null;
        } else {
          _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
        }
        final String _tmpChainId_;
        if (_cursor.isNull(_cursorIndexOfChainId)) {
          _tmpChainId_ = null;
        } else {
          _tmpChainId_ = _cursor.getString(_cursorIndexOfChainId);
        }
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final Integer _tmpRpcUrlId;
        if (_cursor.isNull(_cursorIndexOfRpcUrlId)) {
          _tmpRpcUrlId = null;
        } else {
          _tmpRpcUrlId = _cursor.getInt(_cursorIndexOfRpcUrlId);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final boolean _tmpCustom;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCustom);
        _tmpCustom = _tmp != 0;
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final boolean _tmpAuto;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAuto);
        _tmpAuto = _tmp_1 != 0;
        final String _tmpExplorer;
        if (_cursor.isNull(_cursorIndexOfExplorer)) {
          _tmpExplorer = null;
        } else {
          _tmpExplorer = _cursor.getString(_cursorIndexOfExplorer);
        }
        _result = new NetworkTable(_tmpId,_tmpBaseChainId,_tmpChainName,_tmpChainId_,_tmpSymbol,_tmpAddress,_tmpRpcUrlId,_tmpIcon,_tmpCustom,_tmpSort,_tmpAuto,_tmpExplorer);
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
  public long insert(final NetworkTable table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted or replacing row. For an object passed
      // with id 0, this is the newly assigned key, which the caller can copy back onto the object.
      final long _result = __insertionAdapterOfNetworkTable.insertAndReturnId(table);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final NetworkTable... table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as insertList but for varargs. The array order matches the argument order, and one
      // failing element rolls back all of them.
      final long[] _result = __insertionAdapterOfNetworkTable.insertAndReturnIdsArray(table);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithIgnore(final NetworkTable table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns -1 when the row was skipped because of a clash, and the new row id otherwise, so
      // callers can tell whether anything was written.
      final long _result = __insertionAdapterOfNetworkTableIgnore.insertAndReturnId(table);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NetworkTable table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Returns 1 when a row with the object's id existed and was rewritten, and 0 when none did.
      _total += __updateAdapterOfNetworkTable.handle(table);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(final NetworkTable... table) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Varargs form of updateList: the count is summed over all elements, and one failure rolls
      // back every update in the call.
      _total += __updateAdapterOfNetworkTable.handleMultiple(table);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final NetworkTable table) {
    // Unlike the other writes, this one does not assert against a coroutine transaction before
    // starting. Its transaction wraps the whole delegated call.
    __db.beginTransaction();
    try {
      // The logic lives in the interface's default implementation and receives this DAO. Any of
      // this DAO's methods it calls open their own transaction, which nests inside this one, so
      // their writes commit or roll back together.
      NetworkDao.DefaultImpls.upsert(this, table);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertWithIgnore(final List<? extends NetworkTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One entry per element in list order. An element skipped because of a clash gives -1, so
      // the list length always equals the input length.
      final List<Long> _result = __insertionAdapterOfNetworkTableIgnore.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column maps directly to an int, Integer, boolean or String, so this DAO needs no type
    // converters.
    return Collections.emptyList();
  }
}
