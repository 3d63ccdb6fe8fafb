/*
 * Stores and reads TickerBean rows in tb_quotation_table through a RoomDatabase. Writes use an
 * insertion adapter, an update adapter and three shared DELETE statements, and each write runs in
 * its own transaction that commits only if the statement finishes without throwing. Reads build a
 * pooled RoomSQLiteQuery, look up column indexes by name, map each cursor row into a TickerBean,
 * and close the cursor and release the query in a finally block. The column order in the INSERT
 * and UPDATE text sets bind positions 1 to 18, and the read side rebuilds beans in that same
 * order. The boolean isCollected is stored as the integer 1 or 0.
 */
package com.soldedex.iso.dbcore.dao.record;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.soldedex.iso.dbcore.table.record.TickerBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room 交易对相关操作
 */
@SuppressWarnings("unchecked")
public final class QuotationDao_Impl implements QuotationDao {
  /**
   * The database that owns the connection; every adapter, shared statement and transaction in this
   * class runs against it.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the INSERT OR REPLACE text and binds a bean's fields to it. Under SQLite's REPLACE
   * conflict rule, a new row that breaks a unique or primary-key constraint makes SQLite delete
   * the old row before inserting.
   */
  private final EntityInsertionAdapter<TickerBean> __insertionAdapterOfTickerBean;

  /**
   * Supplies the UPDATE text and binds a bean's fields, plus the code used in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<TickerBean> __updateAdapterOfTickerBean;

  /**
   * Reusable compiled DELETE for rows with a positive latelyTime. It is handed out by acquire()
   * and must come back through release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteQuotationRecentlyList;

  /**
   * Reusable compiled DELETE filtered by isCollected. Its single parameter is rebound on every
   * call, so a call never sees the previous call's value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteQuotationCollectList;

  /**
   * Reusable compiled DELETE with no WHERE clause, which empties the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllQuotationList;

  /**
   * The constructor only wires the adapters and shared statements to the database and supplies
   * their SQL text. No SQL runs until one of the DAO methods below is called.
   */
  public QuotationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTickerBean = new EntityInsertionAdapter<TickerBean>(__db) {
      @Override
      public String createQuery() {
        // The position of each column in this list is its bind index in bind() below. For example,
        // code is 1, isCollected is 14 and latelyTime is 18, so a new column must be added both
        // here and at the matching index.
        return "INSERT OR REPLACE INTO `tb_quotation_table` (`code`,`currencyPrice`,`currencyPriceUsd`,`currencyPrecision`,`fromChainType`,`fromContract`,`fromSymbol`,`toSymbol`,`lastPrice`,`pricePrecision`,`riseRate`,`toChainType`,`vol`,`isCollected`,`exChangesStr`,`optinalSort`,`codeLabel`,`latelyTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TickerBean value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        stmt.bindDouble(2, value.getCurrencyPrice());
        stmt.bindDouble(3, value.getCurrencyPriceUsd());
        stmt.bindLong(4, value.getCurrencyPrecision());
        if (value.getFromChainType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFromChainType());
        }
        if (value.getFromContract() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromContract());
        }
        if (value.getFromSymbol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFromSymbol());
        }
        if (value.getToSymbol() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToSymbol());
        }
        stmt.bindDouble(9, value.getLastPrice());
        stmt.bindLong(10, value.getPricePrecision());
        stmt.bindDouble(11, value.getRiseRate());
        if (value.getToChainType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getToChainType());
        }
        stmt.bindDouble(13, value.getVol());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // collect-list query and delete bind their parameter the same way, which is what lets them
        // match rows written here.
        _tmp = value.isCollected() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getExChangesStr() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExChangesStr());
        }
        stmt.bindLong(16, value.getOptinalSort());
        if (value.getCodeLabel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCodeLabel());
        }
        // latelyTime is the last bound column. The recent-list query and delete select only rows
        // where it is greater than 0, so a bean saved with 0 stays out of that list.
        stmt.bindLong(18, value.getLatelyTime());
      }
    };
    this.__updateAdapterOfTickerBean = new EntityDeletionOrUpdateAdapter<TickerBean>(__db) {
      @Override
      public String createQuery() {
        // The SET clause rewrites every column, including code itself, and the row is chosen by
        // the old code in the WHERE clause. Because of OR REPLACE, an update that breaks a unique
        // constraint replaces the conflicting row instead of failing.
        return "UPDATE OR REPLACE `tb_quotation_table` SET `code` = ?,`currencyPrice` = ?,`currencyPriceUsd` = ?,`currencyPrecision` = ?,`fromChainType` = ?,`fromContract` = ?,`fromSymbol` = ?,`toSymbol` = ?,`lastPrice` = ?,`pricePrecision` = ?,`riseRate` = ?,`toChainType` = ?,`vol` = ?,`isCollected` = ?,`exChangesStr` = ?,`optinalSort` = ?,`codeLabel` = ?,`latelyTime` = ? WHERE `code` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TickerBean value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        stmt.bindDouble(2, value.getCurrencyPrice());
        stmt.bindDouble(3, value.getCurrencyPriceUsd());
        stmt.bindLong(4, value.getCurrencyPrecision());
        if (value.getFromChainType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFromChainType());
        }
        if (value.getFromContract() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromContract());
        }
        if (value.getFromSymbol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFromSymbol());
        }
        if (value.getToSymbol() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToSymbol());
        }
        stmt.bindDouble(9, value.getLastPrice());
        stmt.bindLong(10, value.getPricePrecision());
        stmt.bindDouble(11, value.getRiseRate());
        if (value.getToChainType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getToChainType());
        }
        stmt.bindDouble(13, value.getVol());
        final int _tmp;
        _tmp = value.isCollected() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.getExChangesStr() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExChangesStr());
        }
        stmt.bindLong(16, value.getOptinalSort());
        if (value.getCodeLabel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCodeLabel());
        }
        stmt.bindLong(18, value.getLatelyTime());
        // When the code is null, SQL evaluates WHERE code = NULL as never true, so the update
        // changes no row at all.
        if (value.getCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCode());
        }
      }
    };
    this.__preparedStmtOfDeleteQuotationRecentlyList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose latelyTime is 0 or negative survive. For example, with rows at latelyTime 0,
        // 5 and 12, the rows at 5 and 12 are deleted.
        final String _query = "DELETE  FROM tb_quotation_table WHERE latelyTime > 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQuotationCollectList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameter is the 1 or 0 form of the flag, bound in deleteQuotationCollectList before
        // the statement runs.
        final String _query = "DELETE  FROM tb_quotation_table WHERE isCollected =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllQuotationList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No filter, so every row in the table is removed, and the method that runs it returns how
        // many rows that was.
        final String _query = "DELETE  FROM tb_quotation_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TickerBean tickerBean) {
    // This check runs before any statement work, and every DAO method here does it first. It keeps
    // these blocking calls from running while Room is inside a suspending, coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTickerBean.insertAndReturnId(tickerBean);
      // Marking success must come before endTransaction in the finally block. If the adapter
      // throws, this line is skipped and endTransaction rolls back the insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final TickerBean... tickerBeans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfTickerBean.insertAndReturnIdsArray(tickerBeans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update adapter inside a transaction. handle() reports how many rows changed, but this
   * method drops that count, so a caller cannot tell whether any row matched the code.
   */
  @Override
  public void update(final TickerBean tickerBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTickerBean.handle(tickerBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteQuotationRecentlyList() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuotationRecentlyList.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which becomes the method's result.
      // A result of 0 means no row had a positive latelyTime.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQuotationRecentlyList.release(_stmt);
    }
  }

  @Override
  public int deleteQuotationCollectList(final boolean isCollected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuotationCollectList.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isCollected ? 1 : 0;
    // Binding happens before beginTransaction. That is safe because the shared statement belongs
    // to this call until it is released in the finally block.
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQuotationCollectList.release(_stmt);
    }
  }

  @Override
  public int deleteAllQuotationList() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllQuotationList.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllQuotationList.release(_stmt);
    }
  }

  @Override
  public List<TickerBean> getQuotationRecentlyList() {
    final String _sql = "SELECT * FROM tb_quotation_table WHERE latelyTime > 0 order by latelyTime desc limit 5";
    // Takes a pooled query object sized for zero bind arguments. It goes back to the pool through
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query rather than once per row.
      // getColumnIndexOrThrow throws if the table lacks a named column, so a renamed column fails
      // here rather than when a row is read.
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPrice");
      final int _cursorIndexOfCurrencyPriceUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPriceUsd");
      final int _cursorIndexOfCurrencyPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPrecision");
      final int _cursorIndexOfFromChainType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromChainType");
      final int _cursorIndexOfFromContract = CursorUtil.getColumnIndexOrThrow(_cursor, "fromContract");
      final int _cursorIndexOfFromSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSymbol");
      final int _cursorIndexOfToSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "toSymbol");
      final int _cursorIndexOfLastPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPrice");
      final int _cursorIndexOfPricePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePrecision");
      final int _cursorIndexOfRiseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "riseRate");
      final int _cursorIndexOfToChainType = CursorUtil.getColumnIndexOrThrow(_cursor, "toChainType");
      final int _cursorIndexOfVol = CursorUtil.getColumnIndexOrThrow(_cursor, "vol");
      final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollected");
      final int _cursorIndexOfExChangesStr = CursorUtil.getColumnIndexOrThrow(_cursor, "exChangesStr");
      final int _cursorIndexOfOptinalSort = CursorUtil.getColumnIndexOrThrow(_cursor, "optinalSort");
      final int _cursorIndexOfCodeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "codeLabel");
      final int _cursorIndexOfLatelyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latelyTime");
      // The list is presized to the cursor's row count, which is at most 5 here because of the
      // LIMIT.
      final List<TickerBean> _result = new ArrayList<TickerBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TickerBean _item;
        final String _tmpCode;
        // Each nullable String column is checked with isNull first, so a SQL NULL becomes a Java
        // null rather than whatever getString would return for it.
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final double _tmpCurrencyPrice;
        _tmpCurrencyPrice = _cursor.getDouble(_cursorIndexOfCurrencyPrice);
        final double _tmpCurrencyPriceUsd;
        _tmpCurrencyPriceUsd = _cursor.getDouble(_cursorIndexOfCurrencyPriceUsd);
        final int _tmpCurrencyPrecision;
        _tmpCurrencyPrecision = _cursor.getInt(_cursorIndexOfCurrencyPrecision);
        final String _tmpFromChainType;
        if (_cursor.isNull(_cursorIndexOfFromChainType)) {
          _tmpFromChainType = null;
        } else {
          _tmpFromChainType = _cursor.getString(_cursorIndexOfFromChainType);
        }
        final String _tmpFromContract;
        if (_cursor.isNull(_cursorIndexOfFromContract)) {
          _tmpFromContract = null;
        } else {
          _tmpFromContract = _cursor.getString(_cursorIndexOfFromContract);
        }
        final String _tmpFromSymbol;
        if (_cursor.isNull(_cursorIndexOfFromSymbol)) {
          _tmpFromSymbol = null;
        } else {
          _tmpFromSymbol = _cursor.getString(_cursorIndexOfFromSymbol);
        }
        final String _tmpToSymbol;
        if (_cursor.isNull(_cursorIndexOfToSymbol)) {
          _tmpToSymbol = null;
        } else {
          _tmpToSymbol = _cursor.getString(_cursorIndexOfToSymbol);
        }
        final double _tmpLastPrice;
        _tmpLastPrice = _cursor.getDouble(_cursorIndexOfLastPrice);
        final int _tmpPricePrecision;
        _tmpPricePrecision = _cursor.getInt(_cursorIndexOfPricePrecision);
        final float _tmpRiseRate;
        // riseRate is written with bindDouble but read back with getFloat. The value a bean gets
        // back can therefore carry less precision than a double, and is only as precise as a
        // float.
        _tmpRiseRate = _cursor.getFloat(_cursorIndexOfRiseRate);
        final String _tmpToChainType;
        if (_cursor.isNull(_cursorIndexOfToChainType)) {
          _tmpToChainType = null;
        } else {
          _tmpToChainType = _cursor.getString(_cursorIndexOfToChainType);
        }
        final double _tmpVol;
        _tmpVol = _cursor.getDouble(_cursorIndexOfVol);
        final boolean _tmpIsCollected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCollected);
        // Any nonzero integer reads as true, not only the 1 that bind() writes. Rows holding other
        // nonzero values would still map to collected.
        _tmpIsCollected = _tmp != 0;
        final String _tmpExChangesStr;
        if (_cursor.isNull(_cursorIndexOfExChangesStr)) {
          _tmpExChangesStr = null;
        } else {
          _tmpExChangesStr = _cursor.getString(_cursorIndexOfExChangesStr);
        }
        final int _tmpOptinalSort;
        _tmpOptinalSort = _cursor.getInt(_cursorIndexOfOptinalSort);
        final String _tmpCodeLabel;
        if (_cursor.isNull(_cursorIndexOfCodeLabel)) {
          _tmpCodeLabel = null;
        } else {
          _tmpCodeLabel = _cursor.getString(_cursorIndexOfCodeLabel);
        }
        final long _tmpLatelyTime;
        _tmpLatelyTime = _cursor.getLong(_cursorIndexOfLatelyTime);
        // The arguments follow the same order as the SQL column list. Adjacent parameters of the
        // same type, such as currencyPrice and currencyPriceUsd, would still compile if they were
        // swapped, so any change here must be checked against TickerBean's constructor by hand.
        _item = new TickerBean(_tmpCode,_tmpCurrencyPrice,_tmpCurrencyPriceUsd,_tmpCurrencyPrecision,_tmpFromChainType,_tmpFromContract,_tmpFromSymbol,_tmpToSymbol,_tmpLastPrice,_tmpPricePrecision,_tmpRiseRate,_tmpToChainType,_tmpVol,_tmpIsCollected,_tmpExChangesStr,_tmpOptinalSort,_tmpCodeLabel,_tmpLatelyTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so neither
      // the cursor nor the query object leaks on failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TickerBean> getQuotationCollectList(final boolean isCollected) {
    final String _sql = "SELECT * FROM tb_quotation_table WHERE isCollected =? order by optinalSort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isCollected ? 1 : 0;
    // The flag is converted the same way bind() converts it. Passing true therefore finds the rows
    // that were written with isCollected set.
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPrice");
      final int _cursorIndexOfCurrencyPriceUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPriceUsd");
      final int _cursorIndexOfCurrencyPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPrecision");
      final int _cursorIndexOfFromChainType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromChainType");
      final int _cursorIndexOfFromContract = CursorUtil.getColumnIndexOrThrow(_cursor, "fromContract");
      final int _cursorIndexOfFromSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSymbol");
      final int _cursorIndexOfToSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "toSymbol");
      final int _cursorIndexOfLastPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPrice");
      final int _cursorIndexOfPricePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePrecision");
      final int _cursorIndexOfRiseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "riseRate");
      final int _cursorIndexOfToChainType = CursorUtil.getColumnIndexOrThrow(_cursor, "toChainType");
      final int _cursorIndexOfVol = CursorUtil.getColumnIndexOrThrow(_cursor, "vol");
      final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollected");
      final int _cursorIndexOfExChangesStr = CursorUtil.getColumnIndexOrThrow(_cursor, "exChangesStr");
      final int _cursorIndexOfOptinalSort = CursorUtil.getColumnIndexOrThrow(_cursor, "optinalSort");
      final int _cursorIndexOfCodeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "codeLabel");
      final int _cursorIndexOfLatelyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latelyTime");
      final List<TickerBean> _result = new ArrayList<TickerBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TickerBean _item;
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final double _tmpCurrencyPrice;
        _tmpCurrencyPrice = _cursor.getDouble(_cursorIndexOfCurrencyPrice);
        final double _tmpCurrencyPriceUsd;
        _tmpCurrencyPriceUsd = _cursor.getDouble(_cursorIndexOfCurrencyPriceUsd);
        final int _tmpCurrencyPrecision;
        _tmpCurrencyPrecision = _cursor.getInt(_cursorIndexOfCurrencyPrecision);
        final String _tmpFromChainType;
        if (_cursor.isNull(_cursorIndexOfFromChainType)) {
          _tmpFromChainType = null;
        } else {
          _tmpFromChainType = _cursor.getString(_cursorIndexOfFromChainType);
        }
        final String _tmpFromContract;
        if (_cursor.isNull(_cursorIndexOfFromContract)) {
          _tmpFromContract = null;
        } else {
          _tmpFromContract = _cursor.getString(_cursorIndexOfFromContract);
        }
        final String _tmpFromSymbol;
        if (_cursor.isNull(_cursorIndexOfFromSymbol)) {
          _tmpFromSymbol = null;
        } else {
          _tmpFromSymbol = _cursor.getString(_cursorIndexOfFromSymbol);
        }
        final String _tmpToSymbol;
        if (_cursor.isNull(_cursorIndexOfToSymbol)) {
          _tmpToSymbol = null;
        } else {
          _tmpToSymbol = _cursor.getString(_cursorIndexOfToSymbol);
        }
        final double _tmpLastPrice;
        _tmpLastPrice = _cursor.getDouble(_cursorIndexOfLastPrice);
        final int _tmpPricePrecision;
        _tmpPricePrecision = _cursor.getInt(_cursorIndexOfPricePrecision);
        final float _tmpRiseRate;
        _tmpRiseRate = _cursor.getFloat(_cursorIndexOfRiseRate);
        final String _tmpToChainType;
        if (_cursor.isNull(_cursorIndexOfToChainType)) {
          _tmpToChainType = null;
        } else {
          _tmpToChainType = _cursor.getString(_cursorIndexOfToChainType);
        }
        final double _tmpVol;
        _tmpVol = _cursor.getDouble(_cursorIndexOfVol);
        final boolean _tmpIsCollected;
        // The name _tmp is already taken by the bound parameter in this method's scope, so the
        // per-row flag read uses a second local.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollected);
        _tmpIsCollected = _tmp_1 != 0;
        final String _tmpExChangesStr;
        if (_cursor.isNull(_cursorIndexOfExChangesStr)) {
          _tmpExChangesStr = null;
        } else {
          _tmpExChangesStr = _cursor.getString(_cursorIndexOfExChangesStr);
        }
        final int _tmpOptinalSort;
        _tmpOptinalSort = _cursor.getInt(_cursorIndexOfOptinalSort);
        final String _tmpCodeLabel;
        if (_cursor.isNull(_cursorIndexOfCodeLabel)) {
          _tmpCodeLabel = null;
        } else {
          _tmpCodeLabel = _cursor.getString(_cursorIndexOfCodeLabel);
        }
        final long _tmpLatelyTime;
        _tmpLatelyTime = _cursor.getLong(_cursorIndexOfLatelyTime);
        _item = new TickerBean(_tmpCode,_tmpCurrencyPrice,_tmpCurrencyPriceUsd,_tmpCurrencyPrecision,_tmpFromChainType,_tmpFromContract,_tmpFromSymbol,_tmpToSymbol,_tmpLastPrice,_tmpPricePrecision,_tmpRiseRate,_tmpToChainType,_tmpVol,_tmpIsCollected,_tmpExChangesStr,_tmpOptinalSort,_tmpCodeLabel,_tmpLatelyTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TickerBean> getAllQuotationList() {
    final String _sql = "SELECT * FROM tb_quotation_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPrice");
      final int _cursorIndexOfCurrencyPriceUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPriceUsd");
      final int _cursorIndexOfCurrencyPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPrecision");
      final int _cursorIndexOfFromChainType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromChainType");
      final int _cursorIndexOfFromContract = CursorUtil.getColumnIndexOrThrow(_cursor, "fromContract");
      final int _cursorIndexOfFromSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSymbol");
      final int _cursorIndexOfToSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "toSymbol");
      final int _cursorIndexOfLastPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPrice");
      final int _cursorIndexOfPricePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePrecision");
      final int _cursorIndexOfRiseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "riseRate");
      final int _cursorIndexOfToChainType = CursorUtil.getColumnIndexOrThrow(_cursor, "toChainType");
      final int _cursorIndexOfVol = CursorUtil.getColumnIndexOrThrow(_cursor, "vol");
      final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollected");
      final int _cursorIndexOfExChangesStr = CursorUtil.getColumnIndexOrThrow(_cursor, "exChangesStr");
      final int _cursorIndexOfOptinalSort = CursorUtil.getColumnIndexOrThrow(_cursor, "optinalSort");
      final int _cursorIndexOfCodeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "codeLabel");
      final int _cursorIndexOfLatelyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latelyTime");
      // An empty table gives an empty list, never null, because the loop simply never runs.
      final List<TickerBean> _result = new ArrayList<TickerBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TickerBean _item;
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final double _tmpCurrencyPrice;
        _tmpCurrencyPrice = _cursor.getDouble(_cursorIndexOfCurrencyPrice);
        final double _tmpCurrencyPriceUsd;
        _tmpCurrencyPriceUsd = _cursor.getDouble(_cursorIndexOfCurrencyPriceUsd);
        final int _tmpCurrencyPrecision;
        _tmpCurrencyPrecision = _cursor.getInt(_cursorIndexOfCurrencyPrecision);
        final String _tmpFromChainType;
        if (_cursor.isNull(_cursorIndexOfFromChainType)) {
          _tmpFromChainType = null;
        } else {
          _tmpFromChainType = _cursor.getString(_cursorIndexOfFromChainType);
        }
        final String _tmpFromContract;
        if (_cursor.isNull(_cursorIndexOfFromContract)) {
          _tmpFromContract = null;
        } else {
          _tmpFromContract = _cursor.getString(_cursorIndexOfFromContract);
        }
        final String _tmpFromSymbol;
        if (_cursor.isNull(_cursorIndexOfFromSymbol)) {
          _tmpFromSymbol = null;
        } else {
          _tmpFromSymbol = _cursor.getString(_cursorIndexOfFromSymbol);
        }
        final String _tmpToSymbol;
        if (_cursor.isNull(_cursorIndexOfToSymbol)) {
          _tmpToSymbol = null;
        } else {
          _tmpToSymbol = _cursor.getString(_cursorIndexOfToSymbol);
        }
        final double _tmpLastPrice;
        _tmpLastPrice = _cursor.getDouble(_cursorIndexOfLastPrice);
        final int _tmpPricePrecision;
        _tmpPricePrecision = _cursor.getInt(_cursorIndexOfPricePrecision);
        final float _tmpRiseRate;
        _tmpRiseRate = _cursor.getFloat(_cursorIndexOfRiseRate);
        final String _tmpToChainType;
        if (_cursor.isNull(_cursorIndexOfToChainType)) {
          _tmpToChainType = null;
        } else {
          _tmpToChainType = _cursor.getString(_cursorIndexOfToChainType);
        }
        final double _tmpVol;
        _tmpVol = _cursor.getDouble(_cursorIndexOfVol);
        final boolean _tmpIsCollected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCollected);
        _tmpIsCollected = _tmp != 0;
        final String _tmpExChangesStr;
        if (_cursor.isNull(_cursorIndexOfExChangesStr)) {
          _tmpExChangesStr = null;
        } else {
          _tmpExChangesStr = _cursor.getString(_cursorIndexOfExChangesStr);
        }
        final int _tmpOptinalSort;
        _tmpOptinalSort = _cursor.getInt(_cursorIndexOfOptinalSort);
        final String _tmpCodeLabel;
        if (_cursor.isNull(_cursorIndexOfCodeLabel)) {
          _tmpCodeLabel = null;
        } else {
          _tmpCodeLabel = _cursor.getString(_cursorIndexOfCodeLabel);
        }
        final long _tmpLatelyTime;
        _tmpLatelyTime = _cursor.getLong(_cursorIndexOfLatelyTime);
        _item = new TickerBean(_tmpCode,_tmpCurrencyPrice,_tmpCurrencyPriceUsd,_tmpCurrencyPrecision,_tmpFromChainType,_tmpFromContract,_tmpFromSymbol,_tmpToSymbol,_tmpLastPrice,_tmpPricePrecision,_tmpRiseRate,_tmpToChainType,_tmpVol,_tmpIsCollected,_tmpExChangesStr,_tmpOptinalSort,_tmpCodeLabel,_tmpLatelyTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isExists(final String code) {
    final String _sql = "SELECT EXISTS(SELECT * FROM tb_quotation_table WHERE code =?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The else branch is a fallback in case the cursor comes back with no row, and it returns
      // false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TickerBean getQuotation(final String code) {
    final String _sql = "SELECT * FROM tb_quotation_table WHERE code =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPrice");
      final int _cursorIndexOfCurrencyPriceUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPriceUsd");
      final int _cursorIndexOfCurrencyPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyPrecision");
      final int _cursorIndexOfFromChainType = CursorUtil.getColumnIndexOrThrow(_cursor, "fromChainType");
      final int _cursorIndexOfFromContract = CursorUtil.getColumnIndexOrThrow(_cursor, "fromContract");
      final int _cursorIndexOfFromSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSymbol");
      final int _cursorIndexOfToSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "toSymbol");
      final int _cursorIndexOfLastPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPrice");
      final int _cursorIndexOfPricePrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePrecision");
      final int _cursorIndexOfRiseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "riseRate");
      final int _cursorIndexOfToChainType = CursorUtil.getColumnIndexOrThrow(_cursor, "toChainType");
      final int _cursorIndexOfVol = CursorUtil.getColumnIndexOrThrow(_cursor, "vol");
      final int _cursorIndexOfIsCollected = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollected");
      final int _cursorIndexOfExChangesStr = CursorUtil.getColumnIndexOrThrow(_cursor, "exChangesStr");
      final int _cursorIndexOfOptinalSort = CursorUtil.getColumnIndexOrThrow(_cursor, "optinalSort");
      final int _cursorIndexOfCodeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "codeLabel");
      final int _cursorIndexOfLatelyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "latelyTime");
      final TickerBean _result;
      // Only the first row is mapped. If several rows shared a code, the query has no ORDER BY, so
      // which one is returned is not defined.
      if(_cursor.moveToFirst()) {
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final double _tmpCurrencyPrice;
        _tmpCurrencyPrice = _cursor.getDouble(_cursorIndexOfCurrencyPrice);
        final double _tmpCurrencyPriceUsd;
        _tmpCurrencyPriceUsd = _cursor.getDouble(_cursorIndexOfCurrencyPriceUsd);
        final int _tmpCurrencyPrecision;
        _tmpCurrencyPrecision = _cursor.getInt(_cursorIndexOfCurrencyPrecision);
        final String _tmpFromChainType;
        if (_cursor.isNull(_cursorIndexOfFromChainType)) {
          _tmpFromChainType = null;
        } else {
          _tmpFromChainType = _cursor.getString(_cursorIndexOfFromChainType);
        }
        final String _tmpFromContract;
        if (_cursor.isNull(_cursorIndexOfFromContract)) {
          _tmpFromContract = null;
        } else {
          _tmpFromContract = _cursor.getString(_cursorIndexOfFromContract);
        }
        final String _tmpFromSymbol;
        if (_cursor.isNull(_cursorIndexOfFromSymbol)) {
          _tmpFromSymbol = null;
        } else {
          _tmpFromSymbol = _cursor.getString(_cursorIndexOfFromSymbol);
        }
        final String _tmpToSymbol;
        if (_cursor.isNull(_cursorIndexOfToSymbol)) {
          _tmpToSymbol = null;
        } else {
          _tmpToSymbol = _cursor.getString(_cursorIndexOfToSymbol);
        }
        final double _tmpLastPrice;
        _tmpLastPrice = _cursor.getDouble(_cursorIndexOfLastPrice);
        final int _tmpPricePrecision;
        _tmpPricePrecision = _cursor.getInt(_cursorIndexOfPricePrecision);
        final float _tmpRiseRate;
        _tmpRiseRate = _cursor.getFloat(_cursorIndexOfRiseRate);
        final String _tmpToChainType;
        if (_cursor.isNull(_cursorIndexOfToChainType)) {
          _tmpToChainType = null;
        } else {
          _tmpToChainType = _cursor.getString(_cursorIndexOfToChainType);
        }
        final double _tmpVol;
        _tmpVol = _cursor.getDouble(_cursorIndexOfVol);
        final boolean _tmpIsCollected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCollected);
        _tmpIsCollected = _tmp != 0;
        final String _tmpExChangesStr;
        if (_cursor.isNull(_cursorIndexOfExChangesStr)) {
          _tmpExChangesStr = null;
        } else {
          _tmpExChangesStr = _cursor.getString(_cursorIndexOfExChangesStr);
        }
        final int _tmpOptinalSort;
        _tmpOptinalSort = _cursor.getInt(_cursorIndexOfOptinalSort);
        final String _tmpCodeLabel;
        if (_cursor.isNull(_cursorIndexOfCodeLabel)) {
          _tmpCodeLabel = null;
        } else {
          _tmpCodeLabel = _cursor.getString(_cursorIndexOfCodeLabel);
        }
        final long _tmpLatelyTime;
        _tmpLatelyTime = _cursor.getLong(_cursorIndexOfLatelyTime);
        _result = new TickerBean(_tmpCode,_tmpCurrencyPrice,_tmpCurrencyPriceUsd,_tmpCurrencyPrecision,_tmpFromChainType,_tmpFromContract,_tmpFromSymbol,_tmpToSymbol,_tmpLastPrice,_tmpPricePrecision,_tmpRiseRate,_tmpToChainType,_tmpVol,_tmpIsCollected,_tmpExChangesStr,_tmpOptinalSort,_tmpCodeLabel,_tmpLatelyTime);
      } else {
        // A null result means no row matched; the caller must check for null before using the
        // bean.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every column maps to a primitive or a String with built-in cursor and bind calls, so no type
   * converter classes are reported.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
