/*
 * Maps rows of the tb_wallet_data table to WalletDataTable objects and back, through Room's SQLite
 * layer. The constructor builds four entity adapters and one shared delete statement, all tied to
 * the single RoomDatabase kept in __db. Each write method wraps one adapter or statement call in a
 * transaction that commits only when no exception escapes. Each read method acquires a pooled
 * query, binds its arguments, reads columns by name from a cursor and builds one object per row,
 * then closes the cursor and releases the query in a finally block. The three LiveData methods
 * hand their bound query to Room's invalidation tracker, which reruns it whenever the table
 * changes while the LiveData is observed.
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

import com.soldedex.iso.dbcore.table.WalletDataTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the WalletDataDao contract on top of one RoomDatabase. Apart from the database and
 * the adapters and statement built from it in the constructor, it keeps no fields, so every
 * method's behaviour depends only on its arguments and the table contents.
 */
public final class WalletDataDao_Impl implements WalletDataDao {
    /**
     * Every adapter, shared statement and query in this class runs against this database, and
     * every transaction that the write methods begin and end is opened on it.
     */
    private final RoomDatabase __db;
    /**
     * Deletes by the primary key id alone. deleteAll uses it, so only the id of each passed object
     * matters.
     */
    private final EntityDeletionOrUpdateAdapter<WalletDataTable> __deletionAdapterOfWalletDataTable;
    /**
     * Insert adapter with the REPLACE conflict rule, shared by insert, insertAll and insertList.
     */
    private final EntityInsertionAdapter<WalletDataTable> __insertionAdapterOfWalletDataTable;
    /**
     * Insert adapter with the IGNORE conflict rule, shared by both insertWithIgnore overloads. Its
     * column list and bindings must stay identical to the REPLACE adapter's.
     */
    private final EntityInsertionAdapter<WalletDataTable> __insertionAdapterOfWalletDataTable_1;
    /**
     * One compiled DELETE by wallet_id, reused across calls. Each acquire must be paired with a
     * release, or later calls cannot reuse the statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByWalletId;
    /**
     * UPDATE keyed by id, shared by update, updateAll and updateList.
     */
    private final EntityDeletionOrUpdateAdapter<WalletDataTable> __updateAdapterOfWalletDataTable;

    /**
     * Only builds the adapters and the shared statement here; no SQL runs until a method is
     * called. Each object returns its SQL from createQuery and fills placeholders in bind.
     */
    public WalletDataDao_Impl(RoomDatabase database) {
        this.__db = database;
        // REPLACE insert. The SQL and the binding order below must match column for column.
        this.__insertionAdapterOfWalletDataTable = new EntityInsertionAdapter<WalletDataTable>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // With OR REPLACE, a row that collides on a uniqueness constraint is deleted and
                // the new row is written in its place, so reinserting an existing id overwrites
                // that row instead of throwing. nullif(?, 0) sends an id of 0 as NULL, so an
                // object that has not been saved yet (id 0) gets its key from the database instead
                // of every such object landing on key 0.
                return "INSERT OR REPLACE INTO `tb_wallet_data` (`id`,`wallet_id`,`address`,`data`,`permission`,`mnemonic`,`weight`,`permissionSelected`,`extend_pub_key`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, WalletDataTable value) {
                // An id of 0 bound here becomes NULL through the nullif in the SQL.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getWalletId());
                if (value.getAddress() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAddress());
                }
                if (value.getData() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getData());
                }
                if (value.getPermission() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPermission());
                }
                if (value.getMnemonic() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMnemonic());
                }
                if (value.getWeight() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getWeight());
                }
                // The boolean is stored as the integer 1 or 0. The readers below turn it back with
                // != 0, so any nonzero stored value reads as true.
                stmt.bindLong(8, value.getPermissionSelected() ? 1L : 0L);
                if (value.getExtendPubKey() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExtendPubKey());
                }
            }
        };
        // Differs from the REPLACE adapter only in its conflict rule. Both bind methods must
        // change together.
        this.__insertionAdapterOfWalletDataTable_1 = new EntityInsertionAdapter<WalletDataTable>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // With OR IGNORE, a row that collides on a uniqueness constraint is skipped, the
                // existing row is left untouched, and the id reported for that object is -1.
                return "INSERT OR IGNORE INTO `tb_wallet_data` (`id`,`wallet_id`,`address`,`data`,`permission`,`mnemonic`,`weight`,`permissionSelected`,`extend_pub_key`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, WalletDataTable value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getWalletId());
                if (value.getAddress() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAddress());
                }
                if (value.getData() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getData());
                }
                if (value.getPermission() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPermission());
                }
                if (value.getMnemonic() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMnemonic());
                }
                if (value.getWeight() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getWeight());
                }
                stmt.bindLong(8, value.getPermissionSelected() ? 1L : 0L);
                if (value.getExtendPubKey() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExtendPubKey());
                }
            }
        };
        // Built once and reused by deleteAll for every object passed in.
        this.__deletionAdapterOfWalletDataTable = new EntityDeletionOrUpdateAdapter<WalletDataTable>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Only id is compared. The other fields of the passed object are ignored, and an
                // id that has no row deletes nothing and counts 0.
                return "DELETE FROM `tb_wallet_data` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, WalletDataTable value) {
                // The single placeholder is the WHERE id.
                stmt.bindLong(1, value.getId());
            }
        };
        // Shared by all three update methods. Each object updates at most the one row with its id.
        this.__updateAdapterOfWalletDataTable = new EntityDeletionOrUpdateAdapter<WalletDataTable>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // SET rewrites every column, including id itself. With OR ABORT, a uniqueness
                // conflict throws. In the calling methods that skips setTransactionSuccessful, so
                // endTransaction rolls the whole batch back.
                return "UPDATE OR ABORT `tb_wallet_data` SET `id` = ?,`wallet_id` = ?,`address` = ?,`data` = ?,`permission` = ?,`mnemonic` = ?,`weight` = ?,`permissionSelected` = ?,`extend_pub_key` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, WalletDataTable value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getWalletId());
                if (value.getAddress() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAddress());
                }
                if (value.getData() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getData());
                }
                if (value.getPermission() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPermission());
                }
                if (value.getMnemonic() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMnemonic());
                }
                if (value.getWeight() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getWeight());
                }
                stmt.bindLong(8, value.getPermissionSelected() ? 1L : 0L);
                if (value.getExtendPubKey() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getExtendPubKey());
                }
                // Positions 1 and 10 both take getId, so an update always lands on the row with
                // the object's own id and leaves that id unchanged. An object with id 7 rewrites
                // row 7 only. An object with id 0 matches no row unless a row with id 0 exists.
                stmt.bindLong(10, value.getId());
            }
        };
        // The statement is compiled once and reused through acquire and release in
        // deleteByWalletId.
        this.__preparedStmtOfDeleteByWalletId = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Removes every row for one wallet in a single statement, whatever their ids.
                return "DELETE FROM tb_wallet_data WHERE wallet_id = ?";
            }
        };
    }

    /**
     * Returns the row id reported by insertAndReturnId for the REPLACE insert. Every write method
     * below follows the same steps: check the transaction context, begin, run, mark successful,
     * and end in finally.
     */
    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public long insert(WalletDataTable data) {
        // Throws IllegalStateException when a suspending Room transaction is open and this thread
        // is not part of it, instead of letting this blocking write run outside it.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long rv = this.__insertionAdapterOfWalletDataTable.insertAndReturnId(data);
            // Reached only when the insert did not throw. Without this mark, endTransaction rolls
            // the write back.
            this.__db.setTransactionSuccessful();
            return rv;
        } finally {
            // Runs on every path. It commits when the transaction was marked successful and rolls
            // back otherwise.
            this.__db.endTransaction();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public long[] insertAll(WalletDataTable... datas) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long[] rv = this.__insertionAdapterOfWalletDataTable.insertAndReturnIdsArray(datas);
            this.__db.setTransactionSuccessful();
            return rv;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public long insertWithIgnore(WalletDataTable data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long rv = this.__insertionAdapterOfWalletDataTable_1.insertAndReturnId(data);
            this.__db.setTransactionSuccessful();
            return rv;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public int update(WalletDataTable data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int rv = this.__updateAdapterOfWalletDataTable.handle(data) + 0;
            this.__db.setTransactionSuccessful();
            return rv;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public int updateAll(WalletDataTable... datas) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int rv = this.__updateAdapterOfWalletDataTable.handleMultiple(datas) + 0;
            this.__db.setTransactionSuccessful();
            return rv;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public void upsert(WalletDataTable obj) {
        this.__db.beginTransaction();
        try {
            WalletDataDao.DefaultImpls.upsert(this, obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public int deleteAll(WalletDataTable... datas) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int rv = this.__deletionAdapterOfWalletDataTable.handleMultiple(datas) + 0;
            this.__db.setTransactionSuccessful();
            return rv;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public int deleteByWalletId(int walletId) {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. The wallet id is bound after acquiring
        // and before the transaction starts, and the statement must be given back by release.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByWalletId.acquire();
        _stmt.bindLong(1, walletId);
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete reports the number of rows removed, and that count is returned
            // as is.
            int executeUpdateDelete = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            // Releases the statement after the transaction ends, even if the delete threw, so the
            // next call can acquire it again.
            this.__preparedStmtOfDeleteByWalletId.release(_stmt);
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public WalletDataTable getById(int id) {
        WalletDataTable _result;
        // Takes a pooled query sized for one argument. The count must equal the number of
        // placeholders in the SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data WHERE id = ?", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is returned as it is rather than copied, and null means no
        // cancellation signal is used.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read, so the column
            // order of SELECT * does not matter. A missing column throws IllegalArgumentException
            // here.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
            int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
            // moveToFirst is false for an empty result, which leads to the null return.
            if (_cursor.moveToFirst()) {
                // Arguments must follow the order of the WalletDataTable constructor: id,
                // walletId, address, data, permission, mnemonic, weight, permissionSelected,
                // extendPubKey. NULL text columns become null fields, and permissionSelected is
                // true for any nonzero stored integer.
                _result = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor before handing the query back to the pool. Both run even when
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public List<WalletDataTable> getByWalletId(int walletId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data WHERE wallet_id = ?", 1);
        _statement.bindLong(1, walletId);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
            int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
            // The list is presized to the row count, so adding rows never has to grow it.
            List<WalletDataTable> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // and an empty result skips the loop.
            while (_cursor.moveToNext()) {
                WalletDataTable _item = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public LiveData<WalletDataTable> getLiveDataById(int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data WHERE id = ?", 1);
        _statement.bindLong(1, id);
        // Watches the table name, so any write to tb_wallet_data through this database reruns the
        // query, even one that touched a different id. false means the query does not run inside a
        // transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"tb_wallet_data"}, false, new Callable<WalletDataTable>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public WalletDataTable call() throws Exception {
                WalletDataTable _result;
                Cursor _cursor = DBUtil.query(WalletDataDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
                    int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
                    int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
                    int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
                    if (_cursor.moveToFirst()) {
                        _result = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The query stays bound for the next rerun and
                    // is released in finalize.
                    _cursor.close();
                }
            }
        });
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public LiveData<List<WalletDataTable>> getLiveDataByWalletId(int walletId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data WHERE wallet_id = ?", 1);
        _statement.bindLong(1, walletId);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"tb_wallet_data"}, false, new Callable<List<WalletDataTable>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<WalletDataTable> call() throws Exception {
                // Each rerun reads the wallet id bound when the LiveData was created. A new wallet
                // id needs a new LiveData.
                Cursor _cursor = DBUtil.query(WalletDataDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
                    int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
                    int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
                    int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
                    // The list is presized from the cursor's row count. It is an empty list, not
                    // null, when the wallet has no rows.
                    List<WalletDataTable> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        WalletDataTable _item = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public LiveData<List<WalletDataTable>> getLiveDataAll() {
        // The query takes zero arguments, so nothing is bound. Every emission holds the whole
        // table.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data", 0);
        // Shares the invalidation rule of the other LiveData methods: any write to tb_wallet_data
        // reruns the query and emits a new list.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"tb_wallet_data"}, false, new Callable<List<WalletDataTable>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<WalletDataTable> call() throws Exception {
                Cursor _cursor = DBUtil.query(WalletDataDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
                    int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
                    int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
                    int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
                    int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
                    List<WalletDataTable> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        WalletDataTable _item = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public List<WalletDataTable> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
            int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
            // Sized from getCount before iterating, so the list holds exactly one entry per row of
            // the snapshot.
            List<WalletDataTable> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                WalletDataTable _item = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public List<WalletDataTable> getByAddress(String address) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data WHERE address = ?", 1);
        // Nullable arguments are bound as NULL instead of being passed to bindString, which
        // rejects null.
        if (address == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, address);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
            int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
            List<WalletDataTable> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                WalletDataTable _item = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public List<WalletDataTable> getByData(String key) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data WHERE data = ?", 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
            int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
            List<WalletDataTable> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                WalletDataTable _item = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public List<WalletDataTable> getByMnemonic(String mnemonic) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data WHERE mnemonic = ?", 1);
        if (mnemonic == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, mnemonic);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
            int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
            List<WalletDataTable> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                WalletDataTable _item = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public List<WalletDataTable> getByMnemonicAndWeight(String mnemonic, String weight) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data WHERE mnemonic = ? And weight = ?", 2);
        if (mnemonic == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, mnemonic);
        }
        if (weight == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, weight);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
            int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
            List<WalletDataTable> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                WalletDataTable _item = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public WalletDataTable getWalletDataByUnique(int walletId, String address, String permission) {
        WalletDataTable _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data WHERE wallet_id = ? And address =? And permission = ?", 3);
        _statement.bindLong(1, walletId);
        if (address == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, address);
        }
        if (permission == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, permission);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
            int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
            // Only the first matching row is read, and any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public WalletDataTable getWalletDataByWalletIdAndAddress(int walletId, String address) {
        WalletDataTable _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data WHERE wallet_id = ? And address = ?", 2);
        _statement.bindLong(1, walletId);
        if (address == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, address);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
            int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
            if (_cursor.moveToFirst()) {
                _result = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public WalletDataTable getWalletDataByWalletIdAndPermission(int walletId, String permission) {
        WalletDataTable _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data WHERE wallet_id = ? And permission = ?", 2);
        _statement.bindLong(1, walletId);
        if (permission == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, permission);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
            int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
            if (_cursor.moveToFirst()) {
                _result = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public List<WalletDataTable> getWalletDataListByWalletAddress(String address) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_wallet_data WHERE address = ?", 1);
        if (address == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, address);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_id");
            int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
            int _cursorIndexOfMnemonic = CursorUtil.getColumnIndexOrThrow(_cursor, "mnemonic");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            int _cursorIndexOfPermissionSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionSelected");
            int _cursorIndexOfExtendPubKey = CursorUtil.getColumnIndexOrThrow(_cursor, "extend_pub_key");
            List<WalletDataTable> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                WalletDataTable _item = new WalletDataTable(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfWalletId), _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress), _cursor.isNull(_cursorIndexOfData) ? null : _cursor.getString(_cursorIndexOfData), _cursor.isNull(_cursorIndexOfPermission) ? null : _cursor.getString(_cursorIndexOfPermission), _cursor.isNull(_cursorIndexOfMnemonic) ? null : _cursor.getString(_cursorIndexOfMnemonic), _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight), _cursor.getInt(_cursorIndexOfPermissionSelected) != 0, _cursor.isNull(_cursorIndexOfExtendPubKey) ? null : _cursor.getString(_cursorIndexOfExtendPubKey));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public long[] insertList(List<? extends WalletDataTable> walletDataTables) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long[] rv = this.__insertionAdapterOfWalletDataTable.insertAndReturnIdsArray(walletDataTables);
            this.__db.setTransactionSuccessful();
            return rv;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public List<Long> insertWithIgnore(List<? extends WalletDataTable> walletDataTables) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            List<Long> rv = this.__insertionAdapterOfWalletDataTable_1.insertAndReturnIdsList(walletDataTables);
            this.__db.setTransactionSuccessful();
            return rv;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.soldedex.iso.dbcore.dao.WalletDataDao
    public int updateList(List<? extends WalletDataTable> walletDataTables) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int rv = this.__updateAdapterOfWalletDataTable.handleMultiple(walletDataTables) + 0;
            this.__db.setTransactionSuccessful();
            return rv;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The list is empty because every column maps directly to an int, a String or a boolean, so no
     * type converters are needed to read or write this table.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
