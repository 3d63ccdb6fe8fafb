/*
 * Builds the Room database behind the record DAOs: eleven tables, from accounts and transfer
 * history to a key/value app cache, each served by one lazily created DAO. createOpenHelper wraps
 * a RoomOpenHelper delegate that Room drives through the open lifecycle: createAllTables on a
 * fresh file, onValidateSchema on an existing one, dropAllTables on a destructive migration, then
 * onOpen. The table names, column definitions and index definitions appear several times: in the
 * CREATE statements, in the validation expectations, in the invalidation tracker list and in
 * clearAllTables. Any schema change must be made in every one of those places and in the identity
 * hash, or opening fails validation.
 */
package com.soldedex.iso.dbcore;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.soldedex.iso.dbcore.dao.record.AccountDao;
import com.soldedex.iso.dbcore.dao.record.AccountDao_Impl;
import com.soldedex.iso.dbcore.dao.record.AccountPermissionWaringDao;
import com.soldedex.iso.dbcore.dao.record.AccountPermissionWaringDao_Impl;
import com.soldedex.iso.dbcore.dao.record.AppCacheDao;
import com.soldedex.iso.dbcore.dao.record.AppCacheDao_Impl;
import com.soldedex.iso.dbcore.dao.record.CircleSearchDao;
import com.soldedex.iso.dbcore.dao.record.CircleSearchDao_Impl;
import com.soldedex.iso.dbcore.dao.record.DAppDetailDao;
import com.soldedex.iso.dbcore.dao.record.DAppDetailDao_Impl;
import com.soldedex.iso.dbcore.dao.record.DappSearchHistoryDao;
import com.soldedex.iso.dbcore.dao.record.DappSearchHistoryDao_Impl;
import com.soldedex.iso.dbcore.dao.record.DappSearchRecordDao;
import com.soldedex.iso.dbcore.dao.record.DappSearchRecordDao_Impl;
import com.soldedex.iso.dbcore.dao.record.KeyPairGeneratorRecordDao;
import com.soldedex.iso.dbcore.dao.record.KeyPairGeneratorRecordDao_Impl;
import com.soldedex.iso.dbcore.dao.record.QuotationDao;
import com.soldedex.iso.dbcore.dao.record.QuotationDao_Impl;
import com.soldedex.iso.dbcore.dao.record.ToolApplicationDao;
import com.soldedex.iso.dbcore.dao.record.ToolApplicationDao_Impl;
import com.soldedex.iso.dbcore.dao.record.TransferHistoryDao;
import com.soldedex.iso.dbcore.dao.record.TransferHistoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database; callers obtain DAOs from it, and every DAO implementation is constructed with
 * this instance so that it shares one open helper and one invalidation tracker.
 */
@SuppressWarnings("unchecked")
public final class DBRecord_Impl extends DBRecord {
  /**
   * Each DAO field is volatile because its getter checks it once without a lock. Volatile ensures
   * that a thread seeing a non-null value also sees the fully constructed DAO, not a partially
   * initialised one.
   */
  private volatile AccountDao _accountDao;

  private volatile TransferHistoryDao _transferHistoryDao;

  private volatile DappSearchHistoryDao _dappSearchHistoryDao;

  private volatile DAppDetailDao _dAppDetailDao;

  private volatile QuotationDao _quotationDao;

  private volatile ToolApplicationDao _toolApplicationDao;

  private volatile AccountPermissionWaringDao _accountPermissionWaringDao;

  private volatile CircleSearchDao _circleSearchDao;

  private volatile DappSearchRecordDao _dappSearchRecordDao;

  private volatile KeyPairGeneratorRecordDao _keyPairGeneratorRecordDao;

  private volatile AppCacheDao _appCacheDao;

  /**
   * Room calls this once while building the database. It returns the helper through which every
   * later read and write goes, with the open callback below installed to create, validate or drop
   * the schema.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 8, which Room compares with the file's stored version to
    // decide whether to run migrations. The first string after the delegate is the identity hash
    // and must equal the value inserted into room_master_table in createAllTables. The second is
    // the legacy hash Room accepts as a fallback match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs only on a new, empty database file, or after dropAllTables during a destructive
      // migration. IF NOT EXISTS keeps a rerun from failing on a table that is already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The unique index on id duplicates what the primary key already guarantees, but
        // onValidateSchema expects index_tb_account_id to exist. Removing it from one place and
        // not the other makes validation fail on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_account` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_name` TEXT NOT NULL, `data` TEXT NOT NULL, `date` TEXT NOT NULL, `networkId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `state` INTEGER NOT NULL, `public_key` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_account_id` ON `tb_account` (`id`)");
        // Columns are all NOT NULL, so an insert that binds a null accountName or memo fails with
        // a constraint error rather than storing null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_transfer_histor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `walletId` INTEGER NOT NULL, `accountName` TEXT NOT NULL, `memo` TEXT NOT NULL, `time` INTEGER NOT NULL, `networkId` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_transfer_histor_id` ON `tb_transfer_histor` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_dapp_search_histor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `walletId` INTEGER NOT NULL, `content` TEXT NOT NULL, `networkId` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_dapp_search_histor_id` ON `tb_dapp_search_histor` (`id`)");
        // Unlike most tables here, id has no AUTOINCREMENT, so the caller supplies it. Inserting a
        // second row with an existing id conflicts on the primary key, and the DAO's conflict
        // strategy decides the outcome.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_dapp` (`id` INTEGER NOT NULL, `appName` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `categoryName` TEXT NOT NULL, `commentSize` INTEGER NOT NULL, `context` TEXT NOT NULL, `description` TEXT NOT NULL, `language` TEXT NOT NULL, `languageId` INTEGER NOT NULL, `languages` TEXT NOT NULL, `logo` TEXT NOT NULL, `path` TEXT NOT NULL, `score` TEXT NOT NULL, `supportAndroid` INTEGER NOT NULL, `supportIos` INTEGER NOT NULL, `updateTime` TEXT NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `sort` INTEGER NOT NULL, `isCollection` INTEGER NOT NULL, `openTime` INTEGER NOT NULL, `chainTypes` TEXT NOT NULL, `isOpenAlert` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by the text column code rather than a numeric id, so each code can appear in at
        // most one row. REAL columns hold the price and rate values as floating point.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_quotation_table` (`code` TEXT NOT NULL, `currencyPrice` REAL NOT NULL, `currencyPriceUsd` REAL NOT NULL, `currencyPrecision` INTEGER NOT NULL, `fromChainType` TEXT NOT NULL, `fromContract` TEXT NOT NULL, `fromSymbol` TEXT NOT NULL, `toSymbol` TEXT NOT NULL, `lastPrice` REAL NOT NULL, `pricePrecision` INTEGER NOT NULL, `riseRate` REAL NOT NULL, `toChainType` TEXT NOT NULL, `vol` REAL NOT NULL, `isCollected` INTEGER NOT NULL, `exChangesStr` TEXT NOT NULL, `optinalSort` INTEGER NOT NULL, `codeLabel` TEXT NOT NULL, `latelyTime` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_wallet_small_tool` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `nameEn` TEXT NOT NULL, `iconPath` TEXT NOT NULL, `isAdd` INTEGER NOT NULL, `canEdit` INTEGER NOT NULL, `route` TEXT NOT NULL, `baseName` TEXT NOT NULL, `sort` INTEGER NOT NULL, `type` INTEGER NOT NULL, `dappId` TEXT NOT NULL, `networkId` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_wallet_small_tool_id` ON `tb_wallet_small_tool` (`id`)");
        // wallet_id and network_id use snake_case names, unlike the camelCase walletId and
        // networkId in other tables. Queries must use the exact spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_alert_account_active` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallet_id` INTEGER NOT NULL, `network_id` INTEGER NOT NULL, `activeAlertState` INTEGER NOT NULL, `invalidAlertState` INTEGER NOT NULL)");
        // Composite unique index allows at most one alert row per (wallet_id, network_id) pair.
        // For example, rows (3, 1) and (3, 2) can coexist, but a second (3, 1) conflicts.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_alert_account_active_wallet_id_network_id` ON `tb_alert_account_active` (`wallet_id`, `network_id`)");
        // keyword is the primary key, so each search keyword is stored once and a repeated keyword
        // collides with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_circle_history_table` (`keyword` TEXT NOT NULL, `timelamp` INTEGER NOT NULL, PRIMARY KEY(`keyword`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_dapp_search_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chainTypes` TEXT NOT NULL, `title` TEXT NOT NULL, `time` INTEGER NOT NULL, `url` TEXT NOT NULL, `logo` TEXT NOT NULL)");
        // Unique index on url means two search records with the same url cannot coexist, even
        // though each gets its own autoincrement id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_dapp_search_record_url` ON `tb_dapp_search_record` (`url`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_key_pair_generator_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `privateKey` TEXT NOT NULL, `publicKey` TEXT NOT NULL, `chainId` INTEGER NOT NULL, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_app_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL)");
        // Unique index on key gives the cache one value per key; a second insert with the same key
        // conflicts instead of adding a duplicate.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_app_cache_key` ON `tb_app_cache` (`key`)");
        // Room's bookkeeping table; it is not a record table and is left out of dropAllTables, the
        // tracker and clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row with id 42, so rerunning creation leaves
        // exactly one stored identity hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94ee8d78c3ae70184ce798a3aef42489')");
      }

      // Used during a destructive migration: every record table is dropped, and all of its data is
      // lost, before Room calls createAllTables again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tb_account`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_transfer_histor`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_dapp_search_histor`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_dapp`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_quotation_table`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_wallet_small_tool`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_alert_account_active`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_circle_history_table`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_dapp_search_record`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_key_pair_generator_record`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_app_cache`");
        // mCallbacks is null when no callbacks were registered on the builder, so the guard skips
        // notification instead of throwing.
        if (mCallbacks != null) {
          // Callbacks are told about the destructive migration only after every DROP has run, so
          // they see the database already emptied.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new database and only forwards the event to
      // registered callbacks, in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or validation has succeeded.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before callbacks run, so
        // that anything they do goes through the database just opened.
        mDatabase = _db;
        // Sets up change tracking on this connection, so observers of the tables listed in
        // createInvalidationTracker are notified after writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Drops any full-text-search sync triggers before migrations run so they cannot fire while
      // tables are altered. None of the tables here are full-text tables, so the call has nothing
      // to match.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: there is no post-migration step.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks an existing database, after any migrations, against the expected schema, one table
      // at a time in a fixed order. The first table whose actual shape differs produces a failing
      // result naming that table with both descriptions, and later tables are not checked. Only
      // when all eleven match does it return success.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (1 for
        // the first key column, 0 if not part of it), and default value. For example, id is
        // INTEGER, not null, key position 1, with no default. A change of type or nullability in
        // the CREATE statement must be mirrored here.
        final HashMap<String, TableInfo.Column> _columnsTbAccount = new HashMap<String, TableInfo.Column>(8);
        _columnsTbAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("account_name", new TableInfo.Column("account_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("networkId", new TableInfo.Column("networkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAccount.put("public_key", new TableInfo.Column("public_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty foreign-key set means the existing table must also have none; adding a foreign
        // key only in the CREATE statement fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAccount = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, indexed columns and their sort orders; this must
        // match the CREATE UNIQUE INDEX statement exactly, including the name.
        _indicesTbAccount.add(new TableInfo.Index("index_tb_account_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTbAccount = new TableInfo("tb_account", _columnsTbAccount, _foreignKeysTbAccount, _indicesTbAccount);
        // Reads the table's real columns, foreign keys and indices from the open database, so the
        // check reflects the file on disk rather than any assumption.
        final TableInfo _existingTbAccount = TableInfo.read(_db, "tb_account");
        // TableInfo equality covers the table name, every column, the foreign keys and the
        // indices. Any one difference, such as an index missing on disk, makes the open fail with
        // this message.
        if (!_infoTbAccount.equals(_existingTbAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_account(com.soldedex.iso.dbcore.table.record.AccountTable).\n"
                  + " Expected:\n" + _infoTbAccount + "\n"
                  + " Found:\n" + _existingTbAccount);
        }
        // Same construction as for tb_account: seven columns, with id as the only key column, and
        // a unique index on id.
        final HashMap<String, TableInfo.Column> _columnsTbTransferHistor = new HashMap<String, TableInfo.Column>(7);
        _columnsTbTransferHistor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferHistor.put("walletId", new TableInfo.Column("walletId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferHistor.put("accountName", new TableInfo.Column("accountName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferHistor.put("memo", new TableInfo.Column("memo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferHistor.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferHistor.put("networkId", new TableInfo.Column("networkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferHistor.put("isHistory", new TableInfo.Column("isHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbTransferHistor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbTransferHistor = new HashSet<TableInfo.Index>(1);
        _indicesTbTransferHistor.add(new TableInfo.Index("index_tb_transfer_histor_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTbTransferHistor = new TableInfo("tb_transfer_histor", _columnsTbTransferHistor, _foreignKeysTbTransferHistor, _indicesTbTransferHistor);
        final TableInfo _existingTbTransferHistor = TableInfo.read(_db, "tb_transfer_histor");
        if (!_infoTbTransferHistor.equals(_existingTbTransferHistor)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_transfer_histor(com.soldedex.iso.dbcore.table.record.TransferHistoryTable).\n"
                  + " Expected:\n" + _infoTbTransferHistor + "\n"
                  + " Found:\n" + _existingTbTransferHistor);
        }
        // Four columns; walletId and networkId are ordinary not-null integers with key position 0.
        final HashMap<String, TableInfo.Column> _columnsTbDappSearchHistor = new HashMap<String, TableInfo.Column>(4);
        _columnsTbDappSearchHistor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDappSearchHistor.put("walletId", new TableInfo.Column("walletId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDappSearchHistor.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDappSearchHistor.put("networkId", new TableInfo.Column("networkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDappSearchHistor = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbDappSearchHistor = new HashSet<TableInfo.Index>(1);
        _indicesTbDappSearchHistor.add(new TableInfo.Index("index_tb_dapp_search_histor_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTbDappSearchHistor = new TableInfo("tb_dapp_search_histor", _columnsTbDappSearchHistor, _foreignKeysTbDappSearchHistor, _indicesTbDappSearchHistor);
        final TableInfo _existingTbDappSearchHistor = TableInfo.read(_db, "tb_dapp_search_histor");
        if (!_infoTbDappSearchHistor.equals(_existingTbDappSearchHistor)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_dapp_search_histor(com.soldedex.iso.dbcore.table.record.DappSearchHistoryTable).\n"
                  + " Expected:\n" + _infoTbDappSearchHistor + "\n"
                  + " Found:\n" + _existingTbDappSearchHistor);
        }
        // Twenty-three columns. The CREATE statement has PRIMARY KEY(id) without AUTOINCREMENT,
        // which gives the same key position 1 for id.
        final HashMap<String, TableInfo.Column> _columnsTbDapp = new HashMap<String, TableInfo.Column>(23);
        _columnsTbDapp.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("categoryName", new TableInfo.Column("categoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("commentSize", new TableInfo.Column("commentSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("context", new TableInfo.Column("context", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("languageId", new TableInfo.Column("languageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("languages", new TableInfo.Column("languages", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("score", new TableInfo.Column("score", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("supportAndroid", new TableInfo.Column("supportAndroid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("supportIos", new TableInfo.Column("supportIos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("isCollection", new TableInfo.Column("isCollection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("openTime", new TableInfo.Column("openTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("chainTypes", new TableInfo.Column("chainTypes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDapp.put("isOpenAlert", new TableInfo.Column("isOpenAlert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDapp = new HashSet<TableInfo.ForeignKey>(0);
        // The index set is empty and sized zero: tb_dapp defines no secondary index, and an index
        // created on it outside this schema would make validation fail.
        final HashSet<TableInfo.Index> _indicesTbDapp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbDapp = new TableInfo("tb_dapp", _columnsTbDapp, _foreignKeysTbDapp, _indicesTbDapp);
        final TableInfo _existingTbDapp = TableInfo.read(_db, "tb_dapp");
        if (!_infoTbDapp.equals(_existingTbDapp)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_dapp(com.soldedex.iso.dbcore.table.record.DAppDetailTable).\n"
                  + " Expected:\n" + _infoTbDapp + "\n"
                  + " Found:\n" + _existingTbDapp);
        }
        // code is TEXT with key position 1, matching PRIMARY KEY(code); the REAL entries must stay
        // REAL, or the type comparison fails.
        final HashMap<String, TableInfo.Column> _columnsTbQuotationTable = new HashMap<String, TableInfo.Column>(18);
        _columnsTbQuotationTable.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("currencyPrice", new TableInfo.Column("currencyPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("currencyPriceUsd", new TableInfo.Column("currencyPriceUsd", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("currencyPrecision", new TableInfo.Column("currencyPrecision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("fromChainType", new TableInfo.Column("fromChainType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("fromContract", new TableInfo.Column("fromContract", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("fromSymbol", new TableInfo.Column("fromSymbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("toSymbol", new TableInfo.Column("toSymbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("lastPrice", new TableInfo.Column("lastPrice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("pricePrecision", new TableInfo.Column("pricePrecision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("riseRate", new TableInfo.Column("riseRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("toChainType", new TableInfo.Column("toChainType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("vol", new TableInfo.Column("vol", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("isCollected", new TableInfo.Column("isCollected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("exChangesStr", new TableInfo.Column("exChangesStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("optinalSort", new TableInfo.Column("optinalSort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("codeLabel", new TableInfo.Column("codeLabel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbQuotationTable.put("latelyTime", new TableInfo.Column("latelyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbQuotationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbQuotationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbQuotationTable = new TableInfo("tb_quotation_table", _columnsTbQuotationTable, _foreignKeysTbQuotationTable, _indicesTbQuotationTable);
        final TableInfo _existingTbQuotationTable = TableInfo.read(_db, "tb_quotation_table");
        if (!_infoTbQuotationTable.equals(_existingTbQuotationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_quotation_table(com.soldedex.iso.dbcore.table.record.TickerBean).\n"
                  + " Expected:\n" + _infoTbQuotationTable + "\n"
                  + " Found:\n" + _existingTbQuotationTable);
        }
        // Twelve columns, with a unique index on id matching index_tb_wallet_small_tool_id.
        final HashMap<String, TableInfo.Column> _columnsTbWalletSmallTool = new HashMap<String, TableInfo.Column>(12);
        _columnsTbWalletSmallTool.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletSmallTool.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletSmallTool.put("nameEn", new TableInfo.Column("nameEn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletSmallTool.put("iconPath", new TableInfo.Column("iconPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletSmallTool.put("isAdd", new TableInfo.Column("isAdd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletSmallTool.put("canEdit", new TableInfo.Column("canEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletSmallTool.put("route", new TableInfo.Column("route", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletSmallTool.put("baseName", new TableInfo.Column("baseName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletSmallTool.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletSmallTool.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletSmallTool.put("dappId", new TableInfo.Column("dappId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletSmallTool.put("networkId", new TableInfo.Column("networkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbWalletSmallTool = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbWalletSmallTool = new HashSet<TableInfo.Index>(1);
        _indicesTbWalletSmallTool.add(new TableInfo.Index("index_tb_wallet_small_tool_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoTbWalletSmallTool = new TableInfo("tb_wallet_small_tool", _columnsTbWalletSmallTool, _foreignKeysTbWalletSmallTool, _indicesTbWalletSmallTool);
        final TableInfo _existingTbWalletSmallTool = TableInfo.read(_db, "tb_wallet_small_tool");
        if (!_infoTbWalletSmallTool.equals(_existingTbWalletSmallTool)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_wallet_small_tool(com.soldedex.iso.dbcore.table.record.ToolApplicationTable).\n"
                  + " Expected:\n" + _infoTbWalletSmallTool + "\n"
                  + " Found:\n" + _existingTbWalletSmallTool);
        }
        // Five columns, with id as the autoincrement key and the alert pair described by the
        // composite index below.
        final HashMap<String, TableInfo.Column> _columnsTbAlertAccountActive = new HashMap<String, TableInfo.Column>(5);
        _columnsTbAlertAccountActive.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAlertAccountActive.put("wallet_id", new TableInfo.Column("wallet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAlertAccountActive.put("network_id", new TableInfo.Column("network_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAlertAccountActive.put("activeAlertState", new TableInfo.Column("activeAlertState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAlertAccountActive.put("invalidAlertState", new TableInfo.Column("invalidAlertState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAlertAccountActive = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAlertAccountActive = new HashSet<TableInfo.Index>(1);
        // Column order in the list matters: wallet_id first, then network_id, each ascending,
        // exactly as in the CREATE INDEX statement.
        _indicesTbAlertAccountActive.add(new TableInfo.Index("index_tb_alert_account_active_wallet_id_network_id", true, Arrays.asList("wallet_id","network_id"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoTbAlertAccountActive = new TableInfo("tb_alert_account_active", _columnsTbAlertAccountActive, _foreignKeysTbAlertAccountActive, _indicesTbAlertAccountActive);
        final TableInfo _existingTbAlertAccountActive = TableInfo.read(_db, "tb_alert_account_active");
        if (!_infoTbAlertAccountActive.equals(_existingTbAlertAccountActive)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_alert_account_active(com.soldedex.iso.dbcore.table.record.AccountPermissionWaringTable).\n"
                  + " Expected:\n" + _infoTbAlertAccountActive + "\n"
                  + " Found:\n" + _existingTbAlertAccountActive);
        }
        // Two columns, and keyword is the key column; no separate index is expected.
        final HashMap<String, TableInfo.Column> _columnsTbCircleHistoryTable = new HashMap<String, TableInfo.Column>(2);
        _columnsTbCircleHistoryTable.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCircleHistoryTable.put("timelamp", new TableInfo.Column("timelamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbCircleHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbCircleHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbCircleHistoryTable = new TableInfo("tb_circle_history_table", _columnsTbCircleHistoryTable, _foreignKeysTbCircleHistoryTable, _indicesTbCircleHistoryTable);
        final TableInfo _existingTbCircleHistoryTable = TableInfo.read(_db, "tb_circle_history_table");
        if (!_infoTbCircleHistoryTable.equals(_existingTbCircleHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_circle_history_table(com.soldedex.iso.dbcore.table.record.CircleSearchHistoryBean).\n"
                  + " Expected:\n" + _infoTbCircleHistoryTable + "\n"
                  + " Found:\n" + _existingTbCircleHistoryTable);
        }
        // Six columns, with the uniqueness expectation on url rather than on the key column.
        final HashMap<String, TableInfo.Column> _columnsTbDappSearchRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsTbDappSearchRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDappSearchRecord.put("chainTypes", new TableInfo.Column("chainTypes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDappSearchRecord.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDappSearchRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDappSearchRecord.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbDappSearchRecord.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDappSearchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbDappSearchRecord = new HashSet<TableInfo.Index>(1);
        _indicesTbDappSearchRecord.add(new TableInfo.Index("index_tb_dapp_search_record_url", true, Arrays.asList("url"), Arrays.asList("ASC")));
        final TableInfo _infoTbDappSearchRecord = new TableInfo("tb_dapp_search_record", _columnsTbDappSearchRecord, _foreignKeysTbDappSearchRecord, _indicesTbDappSearchRecord);
        final TableInfo _existingTbDappSearchRecord = TableInfo.read(_db, "tb_dapp_search_record");
        if (!_infoTbDappSearchRecord.equals(_existingTbDappSearchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_dapp_search_record(com.soldedex.iso.dbcore.table.record.DappSearchRecordTable).\n"
                  + " Expected:\n" + _infoTbDappSearchRecord + "\n"
                  + " Found:\n" + _existingTbDappSearchRecord);
        }
        // Six columns and an empty index set; unlike most autoincrement tables here, no unique
        // index on id is created or expected.
        final HashMap<String, TableInfo.Column> _columnsTbKeyPairGeneratorRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsTbKeyPairGeneratorRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbKeyPairGeneratorRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbKeyPairGeneratorRecord.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbKeyPairGeneratorRecord.put("publicKey", new TableInfo.Column("publicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbKeyPairGeneratorRecord.put("chainId", new TableInfo.Column("chainId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbKeyPairGeneratorRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbKeyPairGeneratorRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbKeyPairGeneratorRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbKeyPairGeneratorRecord = new TableInfo("tb_key_pair_generator_record", _columnsTbKeyPairGeneratorRecord, _foreignKeysTbKeyPairGeneratorRecord, _indicesTbKeyPairGeneratorRecord);
        final TableInfo _existingTbKeyPairGeneratorRecord = TableInfo.read(_db, "tb_key_pair_generator_record");
        if (!_infoTbKeyPairGeneratorRecord.equals(_existingTbKeyPairGeneratorRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_key_pair_generator_record(com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable).\n"
                  + " Expected:\n" + _infoTbKeyPairGeneratorRecord + "\n"
                  + " Found:\n" + _existingTbKeyPairGeneratorRecord);
        }
        // Three columns, with uniqueness expected on key.
        final HashMap<String, TableInfo.Column> _columnsTbAppCache = new HashMap<String, TableInfo.Column>(3);
        _columnsTbAppCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppCache.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbAppCache.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbAppCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbAppCache = new HashSet<TableInfo.Index>(1);
        _indicesTbAppCache.add(new TableInfo.Index("index_tb_app_cache_key", true, Arrays.asList("key"), Arrays.asList("ASC")));
        final TableInfo _infoTbAppCache = new TableInfo("tb_app_cache", _columnsTbAppCache, _foreignKeysTbAppCache, _indicesTbAppCache);
        final TableInfo _existingTbAppCache = TableInfo.read(_db, "tb_app_cache");
        if (!_infoTbAppCache.equals(_existingTbAppCache)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_app_cache(com.soldedex.iso.dbcore.table.record.AppCacheTable).\n"
                  + " Expected:\n" + _infoTbAppCache + "\n"
                  + " Found:\n" + _existingTbAppCache);
        }
        // Reached only when all eleven tables matched; Room then proceeds to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "94ee8d78c3ae70184ce798a3aef42489", "46ab5a273a1bb4e1f9e97c8c1b81e5f0");
    // The helper configuration reuses the database name from Room's configuration, so the schema
    // callback above is tied to that named file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper implementation is used; this
    // class only supplies the configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches the eleven listed record tables. Empty shadow-table and view maps follow
   * from the schema defining no full-text tables and no views. A new table must be added to this
   * list, or observers of it are never notified.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_account","tb_transfer_histor","tb_dapp_search_histor","tb_dapp","tb_quotation_table","tb_wallet_small_tool","tb_alert_account_active","tb_circle_history_table","tb_dapp_search_record","tb_key_pair_generator_record","tb_app_cache");
  }

  /**
   * Deletes every row from every record table in one transaction while keeping the tables, indices
   * and room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, the checkpoint and the VACUUM all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction, so if any DELETE throws, setTransactionSuccessful is
      // never reached and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_account`");
      _db.execSQL("DELETE FROM `tb_transfer_histor`");
      _db.execSQL("DELETE FROM `tb_dapp_search_histor`");
      _db.execSQL("DELETE FROM `tb_dapp`");
      _db.execSQL("DELETE FROM `tb_quotation_table`");
      _db.execSQL("DELETE FROM `tb_wallet_small_tool`");
      _db.execSQL("DELETE FROM `tb_alert_account_active`");
      _db.execSQL("DELETE FROM `tb_circle_history_table`");
      _db.execSQL("DELETE FROM `tb_dapp_search_record`");
      _db.execSQL("DELETE FROM `tb_key_pair_generator_record`");
      _db.execSQL("DELETE FROM `tb_app_cache`");
      super.setTransactionSuccessful();
    } finally {
      // The cleanup runs in finally, so endTransaction is reached even if a delete throws; the
      // exception still propagates once the block ends.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The cursor it returns is
      // closed immediately because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If this call is nested in a transaction the caller
      // opened, the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The unlocked read returns the cached DAO on the common path; the
   * second null check under the lock stops two threads from each building an instance. After the
   * first call, every call returns the same object.
   */
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  /**
   * The method name differs from the field and interface names, but it returns the same kind of
   * lazily cached TransferHistoryDao as the other getters.
   */
  @Override
  public TransferHistoryDao transferHistoryTable() {
    if (_transferHistoryDao != null) {
      return _transferHistoryDao;
    } else {
      synchronized(this) {
        if(_transferHistoryDao == null) {
          _transferHistoryDao = new TransferHistoryDao_Impl(this);
        }
        return _transferHistoryDao;
      }
    }
  }

  /**
   * Same lazy, locked, single-instance pattern, caching DappSearchHistoryDao_Impl.
   */
  @Override
  public DappSearchHistoryDao dappSearchHistoryDao() {
    if (_dappSearchHistoryDao != null) {
      return _dappSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_dappSearchHistoryDao == null) {
          _dappSearchHistoryDao = new DappSearchHistoryDao_Impl(this);
        }
        return _dappSearchHistoryDao;
      }
    }
  }

  /**
   * Same pattern; the one DAppDetailDao_Impl built here is shared by all callers.
   */
  @Override
  public DAppDetailDao dappDetailDao() {
    if (_dAppDetailDao != null) {
      return _dAppDetailDao;
    } else {
      synchronized(this) {
        if(_dAppDetailDao == null) {
          _dAppDetailDao = new DAppDetailDao_Impl(this);
        }
        return _dAppDetailDao;
      }
    }
  }

  /**
   * Same pattern for QuotationDao; the lock is this database instance, shared with every other DAO
   * getter.
   */
  @Override
  public QuotationDao quotationDao() {
    if (_quotationDao != null) {
      return _quotationDao;
    } else {
      synchronized(this) {
        if(_quotationDao == null) {
          _quotationDao = new QuotationDao_Impl(this);
        }
        return _quotationDao;
      }
    }
  }

  /**
   * Same pattern for ToolApplicationDao.
   */
  @Override
  public ToolApplicationDao toolApplicationDao() {
    if (_toolApplicationDao != null) {
      return _toolApplicationDao;
    } else {
      synchronized(this) {
        if(_toolApplicationDao == null) {
          _toolApplicationDao = new ToolApplicationDao_Impl(this);
        }
        return _toolApplicationDao;
      }
    }
  }

  /**
   * Same pattern for AccountPermissionWaringDao, whose name is used as declared.
   */
  @Override
  public AccountPermissionWaringDao accountPermissionWaringDao() {
    if (_accountPermissionWaringDao != null) {
      return _accountPermissionWaringDao;
    } else {
      synchronized(this) {
        if(_accountPermissionWaringDao == null) {
          _accountPermissionWaringDao = new AccountPermissionWaringDao_Impl(this);
        }
        return _accountPermissionWaringDao;
      }
    }
  }

  /**
   * Same pattern for CircleSearchDao.
   */
  @Override
  public CircleSearchDao circleSearchDao() {
    if (_circleSearchDao != null) {
      return _circleSearchDao;
    } else {
      synchronized(this) {
        if(_circleSearchDao == null) {
          _circleSearchDao = new CircleSearchDao_Impl(this);
        }
        return _circleSearchDao;
      }
    }
  }

  /**
   * Same pattern for DappSearchRecordDao.
   */
  @Override
  public DappSearchRecordDao dappSearchRecordDao() {
    if (_dappSearchRecordDao != null) {
      return _dappSearchRecordDao;
    } else {
      synchronized(this) {
        if(_dappSearchRecordDao == null) {
          _dappSearchRecordDao = new DappSearchRecordDao_Impl(this);
        }
        return _dappSearchRecordDao;
      }
    }
  }

  /**
   * Same pattern for KeyPairGeneratorRecordDao.
   */
  @Override
  public KeyPairGeneratorRecordDao keyPairGeneratorRecordDao() {
    if (_keyPairGeneratorRecordDao != null) {
      return _keyPairGeneratorRecordDao;
    } else {
      synchronized(this) {
        if(_keyPairGeneratorRecordDao == null) {
          _keyPairGeneratorRecordDao = new KeyPairGeneratorRecordDao_Impl(this);
        }
        return _keyPairGeneratorRecordDao;
      }
    }
  }

  /**
   * Same pattern for AppCacheDao, the last DAO getter.
   */
  @Override
  public AppCacheDao appCacheDao() {
    if (_appCacheDao != null) {
      return _appCacheDao;
    } else {
      synchronized(this) {
        if(_appCacheDao == null) {
          _appCacheDao = new AppCacheDao_Impl(this);
        }
        return _appCacheDao;
      }
    }
  }

  /**
   * No automatic migrations are declared, so the provided spec map is ignored. Any version change
   * has to be handled by manual migrations or a destructive fallback set up when the database is
   * built.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Returns an empty, newly created set because no auto-migration needs a spec class; Room
   * therefore requires none from the builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation declares. Room uses
   * this map to check that every converter a DAO needs was supplied. A new DAO must be added here
   * as well as to the getters above.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransferHistoryDao.class, TransferHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DappSearchHistoryDao.class, DappSearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DAppDetailDao.class, DAppDetailDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuotationDao.class, QuotationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ToolApplicationDao.class, ToolApplicationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountPermissionWaringDao.class, AccountPermissionWaringDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CircleSearchDao.class, CircleSearchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DappSearchRecordDao.class, DappSearchRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KeyPairGeneratorRecordDao.class, KeyPairGeneratorRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppCacheDao.class, AppCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
