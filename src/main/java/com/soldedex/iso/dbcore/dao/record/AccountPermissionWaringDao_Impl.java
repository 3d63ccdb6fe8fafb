/*
 * Stores and reads rows of tb_alert_account_active, where each row ties a wallet_id and a
 * network_id to two integer alert states, activeAlertState and invalidAlertState. Writes go
 * through one of four entity adapters or one of three shared prepared statements, all built in the
 * constructor around the same RoomDatabase. Each write runs in its own transaction, which commits
 * only when setTransactionSuccessful is reached before endTransaction. Reads bind their arguments
 * into a pooled RoomSQLiteQuery, map cursor columns by name into AccountPermissionWaringTable
 * objects and release the query. The two LiveData methods hand their query to the invalidation
 * tracker, which runs it again whenever the table changes.
 */
package com.soldedex.iso.dbcore.dao.record;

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

import com.soldedex.iso.dbcore.table.record.AccountPermissionWaringTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AccountPermissionWaringDao_Impl implements AccountPermissionWaringDao {

    /**
     * The database shared by every adapter and statement below and by every method; it is also the
     * transaction owner for each write.
     */
    private final RoomDatabase __db;
    /**
     * Adapter behind insert, insertAll and insertList; on a conflict it replaces the existing row
     * instead of failing.
     */
    private final EntityInsertionAdapter<AccountPermissionWaringTable> __insertionAdapterOfAccountPermissionWaringTable;
    /**
     * Adapter behind both insertWithIgnore overloads; on a conflict the stored row stays and the
     * new one is dropped, and Room then reports -1 as that entity's id.
     */
    private final EntityInsertionAdapter<AccountPermissionWaringTable> __insertionAdapterOfAccountPermissionWaringTable_1;
    /**
     * Matches rows by id alone, so an entity's other fields have no effect on which row is
     * deleted.
     */
    private final EntityDeletionOrUpdateAdapter<AccountPermissionWaringTable> __deletionAdapterOfAccountPermissionWaringTable;
    /**
     * Used by update, updateList and updateAll; it changes only a row that already has the
     * entity's id and never inserts.
     */
    private final EntityDeletionOrUpdateAdapter<AccountPermissionWaringTable> __updateAdapterOfAccountPermissionWaringTable;
    /**
     * The shared statements are compiled once and reused. Each caller must acquire one and release
     * it again in a finally block so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateActiveAlertState;
    private final SharedSQLiteStatement __preparedStmtOfUpdateInvalidAlertState;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByWalletId;

    public AccountPermissionWaringDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfAccountPermissionWaringTable = new EntityInsertionAdapter<AccountPermissionWaringTable>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. An
                // entity with id 0 therefore becomes a new row, while an entity with id 7 replaces
                // any existing row 7.
                return "INSERT OR REPLACE INTO `tb_alert_account_active` (`id`,`wallet_id`,`network_id`,`activeAlertState`,`invalidAlertState`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountPermissionWaringTable value) {
                // Bind positions 1 to 5 must follow the column list in the query text; reordering
                // either one alone would store values in the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getWalletId());
                stmt.bindLong(3, value.getNetworkId());
                stmt.bindLong(4, value.getActiveAlertState());
                stmt.bindLong(5, value.getInvalidAlertState());
            }
        };
        __insertionAdapterOfAccountPermissionWaringTable_1 = new EntityInsertionAdapter<AccountPermissionWaringTable>(__db) {
            @Override
            public String createQuery() {
                // Uses the same zero-to-NULL id rule as the REPLACE adapter, but a row that hits a
                // constraint is skipped rather than replaced.
                return "INSERT OR IGNORE INTO `tb_alert_account_active` (`id`,`wallet_id`,`network_id`,`activeAlertState`,`invalidAlertState`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountPermissionWaringTable value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getWalletId());
                stmt.bindLong(3, value.getNetworkId());
                stmt.bindLong(4, value.getActiveAlertState());
                stmt.bindLong(5, value.getInvalidAlertState());
            }
        };
        __deletionAdapterOfAccountPermissionWaringTable = new EntityDeletionOrUpdateAdapter<AccountPermissionWaringTable>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `tb_alert_account_active` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountPermissionWaringTable value) {
                stmt.bindLong(1, value.getId());
            }
        };
        __updateAdapterOfAccountPermissionWaringTable = new EntityDeletionOrUpdateAdapter<AccountPermissionWaringTable>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw, and the surrounding transaction is
                // then rolled back by endTransaction.
                return "UPDATE OR ABORT `tb_alert_account_active` SET `id` = ?,`wallet_id` = ?,`network_id` = ?,`activeAlertState` = ?,`invalidAlertState` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AccountPermissionWaringTable value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getWalletId());
                stmt.bindLong(3, value.getNetworkId());
                stmt.bindLong(4, value.getActiveAlertState());
                stmt.bindLong(5, value.getInvalidAlertState());
                // The id is bound twice, as the new value in position 1 and as the WHERE key in
                // position 6, so an update never moves a row to another id.
                stmt.bindLong(6, value.getId());
            }
        };
        __preparedStmtOfUpdateActiveAlertState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes every row with this wallet_id and network_id pair and leaves the other
                // columns untouched.
                final String _query = "UPDATE tb_alert_account_active SET activeAlertState = ? WHERE wallet_id = ? AND network_id=?";
                return _query;
            }
        };
        __preparedStmtOfUpdateInvalidAlertState = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE tb_alert_account_active SET invalidAlertState = ? WHERE wallet_id = ? AND network_id=?";
                return _query;
            }
        };
        __preparedStmtOfDeleteByWalletId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the wallet's rows on every network, not just one.
                final String _query = "DELETE FROM tb_alert_account_active WHERE wallet_id = ?";
                return _query;
            }
        };
    }

    @Override
    public long[] insertAll(AccountPermissionWaringTable... accountPermissionWaringTables) {
        // Guards against blocking database access from inside a suspending (coroutine)
        // transaction; Room throws in that case.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one rowid per entity, in argument order. Because everything runs in one
            // transaction, an exception part way through rolls back the rows already written.
            long[] _result = __insertionAdapterOfAccountPermissionWaringTable.insertAndReturnIdsArray(accountPermissionWaringTables);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // If an exception skipped setTransactionSuccessful, ending the transaction here rolls
            // it back instead of committing.
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insertWithIgnore(List<? extends AccountPermissionWaringTable> accountPermissionWaringTables) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list keeps the input order; rows skipped by the IGNORE rule show up as -1 rather
            // than being left out.
            List<Long> _result = __insertionAdapterOfAccountPermissionWaringTable_1.insertAndReturnIdsList(accountPermissionWaringTables);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll(AccountPermissionWaringTable... accountPermissionWaringTables) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // handleMultiple adds up the rows each entity removed. For example, deleting entities
            // with ids 3 and 99 when only row 3 exists returns 1.
            _total += __deletionAdapterOfAccountPermissionWaringTable.handleMultiple(accountPermissionWaringTables);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(AccountPermissionWaringTable accountPermissionWaringTable) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // Returns 0 when no row has the entity's id; nothing is inserted in that case.
            _total += __updateAdapterOfAccountPermissionWaringTable.handle(accountPermissionWaringTable);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateList(List<? extends AccountPermissionWaringTable> accountPermissionWaringTable) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // The total counts only rows that matched; entities with unknown ids add 0 to it.
            _total += __updateAdapterOfAccountPermissionWaringTable.handleMultiple(accountPermissionWaringTable);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void upsert(AccountPermissionWaringTable accountPermissionWaringTable) {
        // Unlike the other writes, this one has no suspending-transaction assertion. The body runs
        // the interface's default upsert against this same DAO, and the writes it makes join this
        // outer transaction, so the whole upsert commits or rolls back as one unit.
        __db.beginTransaction();
        try {
            AccountPermissionWaringDao.DefaultImpls.upsert(AccountPermissionWaringDao_Impl.this, accountPermissionWaringTable);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateAll(AccountPermissionWaringTable... accountPermissionWaringTables) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // Behaves like updateList but takes varargs; the result is the sum of changed rows.
            _total += __updateAdapterOfAccountPermissionWaringTable.handleMultiple(accountPermissionWaringTables);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteByWalletId(int id) {
        __db.assertNotSuspendingTransaction();
        // The wallet id is bound before the transaction starts. The statement goes back to the
        // pool only after endTransaction, in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWalletId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // Returns the number of deleted rows, which is 0 when the wallet has none.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByWalletId.release(_stmt);
        }
    }

    @Override
    public long insert(AccountPermissionWaringTable accountPermissionWaringTable) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new or replaced row's rowid; when the entity's id is 0, this is the id
            // SQLite just assigned.
            long _result = __insertionAdapterOfAccountPermissionWaringTable.insertAndReturnId(accountPermissionWaringTable);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertWithIgnore(AccountPermissionWaringTable accountPermissionWaringTable) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns -1 when an existing row caused this insert to be ignored.
            long _result = __insertionAdapterOfAccountPermissionWaringTable_1.insertAndReturnId(accountPermissionWaringTable);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertList(List<? extends AccountPermissionWaringTable> accountPermissionWaringTables) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the same REPLACE adapter as insertAll, so results and rollback behave the same
            // for a list.
            long[] _result = __insertionAdapterOfAccountPermissionWaringTable.insertAndReturnIdsArray(accountPermissionWaringTables);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public AccountPermissionWaringTable getByNameAndNetworkId(int id, int networkId) {
        // Filters on wallet_id, using the parameter named id, together with network_id.
        final String _sql = "SELECT * FROM tb_alert_account_active WHERE wallet_id = ? AND network_id=?";
        // Takes a pooled query sized for two arguments; it is released in the finally block once
        // the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, networkId);
        __db.assertNotSuspendingTransaction();
        // The false argument asks for no cursor copy and null means no cancellation signal, so the
        // live cursor is read and closed in this method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, so the order SELECT * returns does not
            // matter; a missing column throws instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
            final int _cursorIndexOfActiveAlertState = CursorUtil.getColumnIndexOrThrow(_cursor, "activeAlertState");
            final int _cursorIndexOfInvalidAlertState = CursorUtil.getColumnIndexOrThrow(_cursor, "invalidAlertState");
            final AccountPermissionWaringTable _result;
            // Only the first matching row is read and any others are ignored; with no match the
            // method returns null rather than throwing.
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                // Columns are read with getInt although they are bound with bindLong; stored
                // values beyond int range would not survive this read.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpWalletId;
                _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
                final int _tmpNetworkId;
                _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
                final int _tmpActiveAlertState;
                _tmpActiveAlertState = _cursor.getInt(_cursorIndexOfActiveAlertState);
                final int _tmpInvalidAlertState;
                _tmpInvalidAlertState = _cursor.getInt(_cursorIndexOfInvalidAlertState);
                _result = new AccountPermissionWaringTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpActiveAlertState,_tmpInvalidAlertState);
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
    public AccountPermissionWaringTable getById(int id) {
        // Looks up a single row by primary key; it returns null when that id does not exist.
        final String _sql = "SELECT * FROM tb_alert_account_active WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
            final int _cursorIndexOfActiveAlertState = CursorUtil.getColumnIndexOrThrow(_cursor, "activeAlertState");
            final int _cursorIndexOfInvalidAlertState = CursorUtil.getColumnIndexOrThrow(_cursor, "invalidAlertState");
            final AccountPermissionWaringTable _result;
            if(_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpWalletId;
                _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
                final int _tmpNetworkId;
                _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
                final int _tmpActiveAlertState;
                _tmpActiveAlertState = _cursor.getInt(_cursorIndexOfActiveAlertState);
                final int _tmpInvalidAlertState;
                _tmpInvalidAlertState = _cursor.getInt(_cursorIndexOfInvalidAlertState);
                _result = new AccountPermissionWaringTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpActiveAlertState,_tmpInvalidAlertState);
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
    public List<AccountPermissionWaringTable> getAll() {
        final String _sql = "SELECT * FROM tb_alert_account_active";
        // The query has no arguments, so the pooled query is acquired with a count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
            final int _cursorIndexOfActiveAlertState = CursorUtil.getColumnIndexOrThrow(_cursor, "activeAlertState");
            final int _cursorIndexOfInvalidAlertState = CursorUtil.getColumnIndexOrThrow(_cursor, "invalidAlertState");
            // The list is sized from the cursor's row count. An empty table yields an empty list,
            // never null.
            final List<AccountPermissionWaringTable> _result = new ArrayList<AccountPermissionWaringTable>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row, including
            // the first.
            while(_cursor.moveToNext()) {
                final AccountPermissionWaringTable _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpWalletId;
                _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
                final int _tmpNetworkId;
                _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
                final int _tmpActiveAlertState;
                _tmpActiveAlertState = _cursor.getInt(_cursorIndexOfActiveAlertState);
                final int _tmpInvalidAlertState;
                _tmpInvalidAlertState = _cursor.getInt(_cursorIndexOfInvalidAlertState);
                _item = new AccountPermissionWaringTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpActiveAlertState,_tmpInvalidAlertState);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int updateActiveAlertState(int activeAlertState, int id, int networkId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateActiveAlertState.acquire();
        int _argIndex = 1;
        // The bind order (state, wallet, network) matches the three placeholders in the SET and
        // WHERE clauses.
        _stmt.bindLong(_argIndex, activeAlertState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, networkId);
        __db.beginTransaction();
        try {
            // Returns the number of rows changed. If no row exists for the wallet and network
            // pair, it returns 0 and no row is created.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateActiveAlertState.release(_stmt);
        }
    }

    @Override
    public int updateInvalidAlertState(int invalidAlertState, int id, int networkId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInvalidAlertState.acquire();
        int _argIndex = 1;
        // Same order as updateActiveAlertState but sets invalidAlertState, so the two states can
        // change without affecting each other.
        _stmt.bindLong(_argIndex, invalidAlertState);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, networkId);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateInvalidAlertState.release(_stmt);
        }
    }

    @Override
    public LiveData<List<AccountPermissionWaringTable>> getLiveDataAll() {
        final String _sql = "SELECT * FROM tb_alert_account_active";
        // The query is acquired once and lives as long as the LiveData; it is released only in
        // finalize below, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable runs again whenever tb_alert_account_active is invalidated by a write;
        // false means it does not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"tb_alert_account_active"}, false, new Callable<List<AccountPermissionWaringTable>>() {
            @Override
            public List<AccountPermissionWaringTable> call() throws Exception {
                // Each run opens and closes its own cursor, while the bound query object is reused
                // across runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
                    final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
                    final int _cursorIndexOfActiveAlertState = CursorUtil.getColumnIndexOrThrow(_cursor, "activeAlertState");
                    final int _cursorIndexOfInvalidAlertState = CursorUtil.getColumnIndexOrThrow(_cursor, "invalidAlertState");
                    final List<AccountPermissionWaringTable> _result = new ArrayList<AccountPermissionWaringTable>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AccountPermissionWaringTable _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpWalletId;
                        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
                        final int _tmpNetworkId;
                        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
                        final int _tmpActiveAlertState;
                        _tmpActiveAlertState = _cursor.getInt(_cursorIndexOfActiveAlertState);
                        final int _tmpInvalidAlertState;
                        _tmpInvalidAlertState = _cursor.getInt(_cursorIndexOfInvalidAlertState);
                        _item = new AccountPermissionWaringTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpActiveAlertState,_tmpInvalidAlertState);
                        _result.add(_item);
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

    @Override
    public LiveData<AccountPermissionWaringTable> getLiveDataById(int id) {
        final String _sql = "SELECT * FROM tb_alert_account_active WHERE id = ?";
        // The id is fixed when the LiveData is created; to observe a different row, call this
        // method again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return __db.getInvalidationTracker().createLiveData(new String[]{"tb_alert_account_active"}, false, new Callable<AccountPermissionWaringTable>() {
            @Override
            public AccountPermissionWaringTable call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
                    final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
                    final int _cursorIndexOfActiveAlertState = CursorUtil.getColumnIndexOrThrow(_cursor, "activeAlertState");
                    final int _cursorIndexOfInvalidAlertState = CursorUtil.getColumnIndexOrThrow(_cursor, "invalidAlertState");
                    final AccountPermissionWaringTable _result;
                    // Emits null when the row is absent, for example after it has been deleted,
                    // and emits the row again if it comes back.
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpWalletId;
                        _tmpWalletId = _cursor.getInt(_cursorIndexOfWalletId);
                        final int _tmpNetworkId;
                        _tmpNetworkId = _cursor.getInt(_cursorIndexOfNetworkId);
                        final int _tmpActiveAlertState;
                        _tmpActiveAlertState = _cursor.getInt(_cursorIndexOfActiveAlertState);
                        final int _tmpInvalidAlertState;
                        _tmpInvalidAlertState = _cursor.getInt(_cursorIndexOfInvalidAlertState);
                        _result = new AccountPermissionWaringTable(_tmpId,_tmpWalletId,_tmpNetworkId,_tmpActiveAlertState,_tmpInvalidAlertState);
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

    /**
     * Returns an empty list because every column maps directly to an int and no type converters
     * are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
