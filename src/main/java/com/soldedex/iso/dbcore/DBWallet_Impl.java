/*
 * Defines the wallet database for Room: it creates and checks ten tables, reports changes to them,
 * empties them on request, and hands out one lazily built DAO per table. When the database is
 * first opened, RoomOpenHelper calls back into the delegate built in createOpenHelper to create
 * tables, migrate, validate the schema and finish the open. onOpen stores the live connection and
 * starts the invalidation tracker before user callbacks run. The DAO getters share this object's
 * monitor and volatile fields, so each DAO is built once per database instance and then reused
 * across threads.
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

import com.soldedex.iso.dbcore.dao.BaseChainDao;
import com.soldedex.iso.dbcore.dao.BaseChainDao_Impl;
import com.soldedex.iso.dbcore.dao.ContactAddressDao;
import com.soldedex.iso.dbcore.dao.ContactAddressDao_Impl;
import com.soldedex.iso.dbcore.dao.ContactDao;
import com.soldedex.iso.dbcore.dao.ContactDao_Impl;
import com.soldedex.iso.dbcore.dao.NetworkDao;
import com.soldedex.iso.dbcore.dao.NetworkDao_Impl;
import com.soldedex.iso.dbcore.dao.RpcUrlDao;
import com.soldedex.iso.dbcore.dao.RpcUrlDao_Impl;
import com.soldedex.iso.dbcore.dao.TokenDao;
import com.soldedex.iso.dbcore.dao.TokenDao_Impl;
import com.soldedex.iso.dbcore.dao.TransferRecordDao;
import com.soldedex.iso.dbcore.dao.TransferRecordDao_Impl;
import com.soldedex.iso.dbcore.dao.WalletDao;
import com.soldedex.iso.dbcore.dao.WalletDao_Impl;
import com.soldedex.iso.dbcore.dao.WalletDataDao;
import com.soldedex.iso.dbcore.dao.WalletDataDao_Impl;
import com.soldedex.iso.dbcore.dao.WalletTokenDao;
import com.soldedex.iso.dbcore.dao.WalletTokenDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the abstract schema hooks and DAO accessors of DBWallet. Room's builder creates the
 * instance and then calls createOpenHelper and createInvalidationTracker before any DAO is used.
 * The suppressions cover the unchecked generic casts and the deprecated Room APIs that appear
 * below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DBWallet_Impl extends DBWallet {
  // Cache for the lazily built DAO. It is volatile so that the unlocked null check in baseChainDao
  // sees a fully constructed instance once another thread has stored it.
  private volatile BaseChainDao _baseChainDao;

  // The same volatile cache pattern repeats for every DAO field below, each filled only by its own
  // getter.
  private volatile ContactAddressDao _contactAddressDao;

  private volatile ContactDao _contactDao;

  private volatile NetworkDao _networkDao;

  private volatile RpcUrlDao _rpcUrlDao;

  private volatile TokenDao _tokenDao;

  private volatile WalletDataDao _walletDataDao;

  private volatile WalletDao _walletDao;

  private volatile WalletTokenDao _walletTokenDao;

  private volatile TransferRecordDao _transferRecordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate's argument 13 is the schema version that Room compares with the version stored
    // in the file to decide whether migrations must run. The two strings after the delegate are
    // the identity hash and the legacy hash, which Room checks against room_master_table when the
    // database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs on a file with no schema, and again after dropAllTables on a destructive fallback.
        // IF NOT EXISTS makes each statement a no-op when the object already exists. The column
        // types and NOT NULL flags written here must agree with the TableInfo expected in
        // onValidateSchema, or validation after a migration will fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_base_chain` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `account_regex` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_base_chain_name` ON `tb_base_chain` (`name`)");
        // contact_id and network_id are plain integers with no foreign key, so SQLite does not
        // check that the referenced contact or network exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_contact_address` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` INTEGER NOT NULL, `network_id` INTEGER NOT NULL, `address` TEXT NOT NULL, `memo` TEXT NOT NULL)");
        // The unique index rejects a second row with the same contact, network and address unless
        // the insert asks SQLite to replace or ignore the conflict. For example, saving one
        // address for contact 1 on network 2 twice fails on the second insert.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_contact_address_contact_id_network_id_address` ON `tb_contact_address` (`contact_id`, `network_id`, `address`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `memo` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_contact_name` ON `tb_contact` (`name`)");
        // rpc_url_id is the only nullable integer column in this table, so a network row can exist
        // before any RPC entry is chosen for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_network` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `base_chain_id` INTEGER NOT NULL, `chain_name` TEXT NOT NULL, `chain_id` TEXT NOT NULL, `symbol` TEXT NOT NULL, `address` TEXT NOT NULL, `rpc_url_id` INTEGER, `icon` TEXT NOT NULL, `custom` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `auto` INTEGER NOT NULL, `explorer` TEXT NOT NULL)");
        // chain_id is TEXT and unique across all networks, so two networks with the same chain_id
        // string cannot coexist even if their base_chain_id differs.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_network_chain_id` ON `tb_network` (`chain_id`)");
        // port is nullable TEXT, while every other column here is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_rpc_url` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `network_id` INTEGER NOT NULL, `protocol` TEXT NOT NULL, `host` TEXT NOT NULL, `port` TEXT, `custom` INTEGER NOT NULL, `nodeType` INTEGER NOT NULL, `ping` INTEGER NOT NULL, `sortIndex` INTEGER NOT NULL, `customChain` INTEGER NOT NULL)");
        // SQLite treats NULLs as distinct inside unique indexes. Two rows with the same
        // network_id, protocol and host and a NULL port therefore both pass this index, while the
        // same non-null port is rejected.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_rpc_url_network_id_protocol_host_port` ON `tb_rpc_url` (`network_id`, `protocol`, `host`, `port`)");
        // riseRate is the only REAL column in the schema. price and priceCny are nullable TEXT, so
        // a token row can be stored before any price is known.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_token` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `network_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `address` TEXT NOT NULL, `symbol` TEXT NOT NULL, `icon` TEXT NOT NULL, `sort` INTEGER NOT NULL, `riseRate` REAL NOT NULL, `price` TEXT, `priceCny` TEXT, `precision` INTEGER NOT NULL, `customChain` INTEGER NOT NULL)");
        // Uniqueness spans four columns: the same symbol on one network is allowed when name or
        // address differs.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_token_network_id_name_address_symbol` ON `tb_token` (`network_id`, `name`, `address`, `symbol`)");
        // mnemonic is the only nullable column in this table; every other column, including
        // extend_pub_key, must be supplied on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_wallet_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallet_id` INTEGER NOT NULL, `address` TEXT NOT NULL, `data` TEXT NOT NULL, `permission` TEXT NOT NULL, `mnemonic` TEXT, `weight` TEXT NOT NULL, `permissionSelected` INTEGER NOT NULL, `extend_pub_key` TEXT NOT NULL)");
        // permission is part of the key, so one wallet and address can hold several rows that
        // differ only by permission or data.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_wallet_data_wallet_id_address_data_permission` ON `tb_wallet_data` (`wallet_id`, `address`, `data`, `permission`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_wallet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallet_name` TEXT NOT NULL, `network_id` INTEGER NOT NULL, `account_name` TEXT NOT NULL, `pos` INTEGER NOT NULL, `show_usdt_account` INTEGER NOT NULL, `usdt_address` TEXT NOT NULL, `had_self_backup` INTEGER NOT NULL, `privacy_policy` INTEGER NOT NULL)");
        // The pair account_name and network_id is unique. The same account name may appear on
        // different networks, but not twice on one.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_wallet_account_name_network_id` ON `tb_wallet` (`account_name`, `network_id`)");
        // `select` is an SQL keyword, so the backtick quoting on every identifier is needed here;
        // without it the statement would not parse.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_wallet_token` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token_id` INTEGER NOT NULL, `wallet_id` INTEGER NOT NULL, `balance` TEXT NOT NULL, `select` INTEGER NOT NULL, `pos` INTEGER NOT NULL, `state` INTEGER NOT NULL, `pre_usdt_balance` TEXT NOT NULL, `last_usdt_balance` TEXT NOT NULL)");
        // Each token appears at most once per wallet, so balance and position updates for a pair
        // must target the existing row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_wallet_token_token_id_wallet_id` ON `tb_wallet_token` (`token_id`, `wallet_id`)");
        // tb_transfer_record has 26 columns, and trx_content is the only nullable one. Amounts,
        // fees and gas values are stored as TEXT, so SQLite compares them as strings, not numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_transfer_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallet_id` INTEGER NOT NULL, `network_id` INTEGER NOT NULL, `token_id` INTEGER NOT NULL, `self` TEXT NOT NULL, `other` TEXT NOT NULL, `out` INTEGER NOT NULL, `time` INTEGER NOT NULL, `quantity` TEXT NOT NULL, `trx_id` TEXT NOT NULL, `memo` TEXT NOT NULL, `status` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `seq` INTEGER NOT NULL, `confirmation` INTEGER NOT NULL, `contract` TEXT NOT NULL, `evmType` TEXT NOT NULL, `fee` TEXT NOT NULL, `gas` TEXT NOT NULL, `gasPrice` TEXT NOT NULL, `input` TEXT NOT NULL, `maxFeePerGas` TEXT NOT NULL, `maxPriorityFeePerGas` TEXT NOT NULL, `nonce` TEXT NOT NULL, `trx_content` TEXT, `updateTime` INTEGER NOT NULL)");
        // seq lets one transaction id hold several rows for the same wallet and token. For
        // example, trx_id X with seq 0 and seq 1 are both accepted, but a second seq 0 is
        // rejected.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_transfer_record_wallet_id_trx_id_token_id_seq` ON `tb_transfer_record` (`wallet_id`, `trx_id`, `token_id`, `seq`)");
        // Room keeps its bookkeeping row here. The hash written next must equal the first hash
        // string passed to RoomOpenHelper, or opening an existing file will fail the identity
        // check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41b61e3fc87bf50c8051f258865682d9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used on the destructive path, when no migration covers the version change and
        // destructive fallback is allowed. No table declares a foreign key, so the drop order does
        // not matter.
        _db.execSQL("DROP TABLE IF EXISTS `tb_base_chain`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_contact_address`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_contact`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_network`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_rpc_url`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_token`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_wallet_data`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_wallet`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_wallet_token`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_transfer_record`");
        // mCallbacks is null when the builder registered no callbacks. Each callback is told that
        // all data was discarded after the tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables exist and the master row is written, so callbacks that seed data
        // can insert into any table.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection must be stored before the tracker is initialised, because the tracker and
        // later queries go through mDatabase.
        mDatabase = _db;
        // Sets up change tracking on this connection before user onOpen callbacks run, so a
        // callback that queries or observes already sees a working tracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations alter tables. Room recreates the
        // triggers it needs afterwards through the invalidation tracker setup.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what is on disk. Room calls
        // this after migrations and fails the open with the returned message when the result is
        // not valid. The map capacity 4 matches the column count of tb_base_chain.
        final HashMap<String, TableInfo.Column> _columnsTbBaseChain = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, declared type, NOT NULL, primary key position, default
        // value and origin. Here id is NOT NULL with position 1 as the sole primary key column,
        // while every other column uses position 0.
        _columnsTbBaseChain.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBaseChain.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBaseChain.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbBaseChain.put("account_regex", new TableInfo.Column("account_regex", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set means the on-disk table must declare no foreign keys at all. A migration
        // that adds one would fail this comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbBaseChain = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbBaseChain = new HashSet<TableInfo.Index>(1);
        // The arguments are index name, unique flag, column list and sort orders. The name must
        // match the CREATE INDEX name exactly, as must the ascending order of each column.
        _indicesTbBaseChain.add(new TableInfo.Index("index_tb_base_chain_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoTbBaseChain = new TableInfo("tb_base_chain", _columnsTbBaseChain, _foreignKeysTbBaseChain, _indicesTbBaseChain);
        // Reads the live table's columns, foreign keys and indices from the open database for
        // comparison.
        final TableInfo _existingTbBaseChain = TableInfo.read(_db, "tb_base_chain");
        // The first mismatching table stops validation, so the message names only that table and
        // the later tables are not checked in that pass.
        if (! _infoTbBaseChain.equals(_existingTbBaseChain)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_base_chain(com.soldedex.iso.dbcore.table.BaseChainTable).\n"
                  + " Expected:\n" + _infoTbBaseChain + "\n"
                  + " Found:\n" + _existingTbBaseChain);
        }
        // Five columns, and all of them are NOT NULL, including memo, unlike memo in tb_contact.
        final HashMap<String, TableInfo.Column> _columnsTbContactAddress = new HashMap<String, TableInfo.Column>(5);
        _columnsTbContactAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbContactAddress.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbContactAddress.put("network_id", new TableInfo.Column("network_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbContactAddress.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbContactAddress.put("memo", new TableInfo.Column("memo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbContactAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbContactAddress = new HashSet<TableInfo.Index>(1);
        _indicesTbContactAddress.add(new TableInfo.Index("index_tb_contact_address_contact_id_network_id_address", true, Arrays.asList("contact_id","network_id","address"), Arrays.asList("ASC","ASC","ASC")));
        final TableInfo _infoTbContactAddress = new TableInfo("tb_contact_address", _columnsTbContactAddress, _foreignKeysTbContactAddress, _indicesTbContactAddress);
        final TableInfo _existingTbContactAddress = TableInfo.read(_db, "tb_contact_address");
        if (! _infoTbContactAddress.equals(_existingTbContactAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_contact_address(com.soldedex.iso.dbcore.table.ContactAddressTable).\n"
                  + " Expected:\n" + _infoTbContactAddress + "\n"
                  + " Found:\n" + _existingTbContactAddress);
        }
        // tb_contact expects three columns with a unique index on name.
        final HashMap<String, TableInfo.Column> _columnsTbContact = new HashMap<String, TableInfo.Column>(3);
        _columnsTbContact.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbContact.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false here mirrors memo TEXT without NOT NULL in the CREATE statement. If the two
        // disagree, a migrated database fails validation.
        _columnsTbContact.put("memo", new TableInfo.Column("memo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbContact = new HashSet<TableInfo.Index>(1);
        _indicesTbContact.add(new TableInfo.Index("index_tb_contact_name", true, Arrays.asList("name"), Arrays.asList("ASC")));
        final TableInfo _infoTbContact = new TableInfo("tb_contact", _columnsTbContact, _foreignKeysTbContact, _indicesTbContact);
        final TableInfo _existingTbContact = TableInfo.read(_db, "tb_contact");
        if (! _infoTbContact.equals(_existingTbContact)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_contact(com.soldedex.iso.dbcore.table.ContactTable).\n"
                  + " Expected:\n" + _infoTbContact + "\n"
                  + " Found:\n" + _existingTbContact);
        }
        // Capacity 12 matches the twelve columns of tb_network listed below.
        final HashMap<String, TableInfo.Column> _columnsTbNetwork = new HashMap<String, TableInfo.Column>(12);
        _columnsTbNetwork.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNetwork.put("base_chain_id", new TableInfo.Column("base_chain_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNetwork.put("chain_name", new TableInfo.Column("chain_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNetwork.put("chain_id", new TableInfo.Column("chain_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNetwork.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNetwork.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // NOT NULL is false, matching the nullable rpc_url_id column declared in createAllTables.
        _columnsTbNetwork.put("rpc_url_id", new TableInfo.Column("rpc_url_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNetwork.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNetwork.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNetwork.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNetwork.put("auto", new TableInfo.Column("auto", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbNetwork.put("explorer", new TableInfo.Column("explorer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbNetwork = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbNetwork = new HashSet<TableInfo.Index>(1);
        // The single unique index is on chain_id alone, as created in createAllTables.
        _indicesTbNetwork.add(new TableInfo.Index("index_tb_network_chain_id", true, Arrays.asList("chain_id"), Arrays.asList("ASC")));
        final TableInfo _infoTbNetwork = new TableInfo("tb_network", _columnsTbNetwork, _foreignKeysTbNetwork, _indicesTbNetwork);
        final TableInfo _existingTbNetwork = TableInfo.read(_db, "tb_network");
        if (! _infoTbNetwork.equals(_existingTbNetwork)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_network(com.soldedex.iso.dbcore.table.NetworkTable).\n"
                  + " Expected:\n" + _infoTbNetwork + "\n"
                  + " Found:\n" + _existingTbNetwork);
        }
        // tb_rpc_url expects ten columns; only port is nullable.
        final HashMap<String, TableInfo.Column> _columnsTbRpcUrl = new HashMap<String, TableInfo.Column>(10);
        _columnsTbRpcUrl.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRpcUrl.put("network_id", new TableInfo.Column("network_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRpcUrl.put("protocol", new TableInfo.Column("protocol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRpcUrl.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // port is nullable, which is why rows with a missing port escape the four-column unique
        // index described above.
        _columnsTbRpcUrl.put("port", new TableInfo.Column("port", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRpcUrl.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRpcUrl.put("nodeType", new TableInfo.Column("nodeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRpcUrl.put("ping", new TableInfo.Column("ping", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRpcUrl.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRpcUrl.put("customChain", new TableInfo.Column("customChain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbRpcUrl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbRpcUrl = new HashSet<TableInfo.Index>(1);
        // The column order in the list matters for equality: network_id, protocol, host, port,
        // matching the CREATE INDEX order.
        _indicesTbRpcUrl.add(new TableInfo.Index("index_tb_rpc_url_network_id_protocol_host_port", true, Arrays.asList("network_id","protocol","host","port"), Arrays.asList("ASC","ASC","ASC","ASC")));
        final TableInfo _infoTbRpcUrl = new TableInfo("tb_rpc_url", _columnsTbRpcUrl, _foreignKeysTbRpcUrl, _indicesTbRpcUrl);
        final TableInfo _existingTbRpcUrl = TableInfo.read(_db, "tb_rpc_url");
        if (! _infoTbRpcUrl.equals(_existingTbRpcUrl)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_rpc_url(com.soldedex.iso.dbcore.table.RpcUrlTable).\n"
                  + " Expected:\n" + _infoTbRpcUrl + "\n"
                  + " Found:\n" + _existingTbRpcUrl);
        }
        // tb_token expects twelve columns; price and priceCny are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsTbToken = new HashMap<String, TableInfo.Column>(12);
        _columnsTbToken.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbToken.put("network_id", new TableInfo.Column("network_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbToken.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbToken.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbToken.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbToken.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbToken.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The declared type must read back as REAL from the live table, or the comparison fails.
        _columnsTbToken.put("riseRate", new TableInfo.Column("riseRate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbToken.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbToken.put("priceCny", new TableInfo.Column("priceCny", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbToken.put("precision", new TableInfo.Column("precision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbToken.put("customChain", new TableInfo.Column("customChain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbToken = new HashSet<TableInfo.Index>(1);
        // The four-column unique key is checked with all columns ascending.
        _indicesTbToken.add(new TableInfo.Index("index_tb_token_network_id_name_address_symbol", true, Arrays.asList("network_id","name","address","symbol"), Arrays.asList("ASC","ASC","ASC","ASC")));
        final TableInfo _infoTbToken = new TableInfo("tb_token", _columnsTbToken, _foreignKeysTbToken, _indicesTbToken);
        final TableInfo _existingTbToken = TableInfo.read(_db, "tb_token");
        if (! _infoTbToken.equals(_existingTbToken)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_token(com.soldedex.iso.dbcore.table.TokenTable).\n"
                  + " Expected:\n" + _infoTbToken + "\n"
                  + " Found:\n" + _existingTbToken);
        }
        // tb_wallet_data expects nine columns with mnemonic as the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsTbWalletData = new HashMap<String, TableInfo.Column>(9);
        _columnsTbWalletData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletData.put("wallet_id", new TableInfo.Column("wallet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletData.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletData.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletData.put("permission", new TableInfo.Column("permission", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false mirrors the nullable mnemonic column in the CREATE statement.
        _columnsTbWalletData.put("mnemonic", new TableInfo.Column("mnemonic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletData.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletData.put("permissionSelected", new TableInfo.Column("permissionSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletData.put("extend_pub_key", new TableInfo.Column("extend_pub_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbWalletData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbWalletData = new HashSet<TableInfo.Index>(1);
        _indicesTbWalletData.add(new TableInfo.Index("index_tb_wallet_data_wallet_id_address_data_permission", true, Arrays.asList("wallet_id","address","data","permission"), Arrays.asList("ASC","ASC","ASC","ASC")));
        final TableInfo _infoTbWalletData = new TableInfo("tb_wallet_data", _columnsTbWalletData, _foreignKeysTbWalletData, _indicesTbWalletData);
        final TableInfo _existingTbWalletData = TableInfo.read(_db, "tb_wallet_data");
        if (! _infoTbWalletData.equals(_existingTbWalletData)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_wallet_data(com.soldedex.iso.dbcore.table.WalletDataTable).\n"
                  + " Expected:\n" + _infoTbWalletData + "\n"
                  + " Found:\n" + _existingTbWalletData);
        }
        // tb_wallet expects nine columns, all NOT NULL, with a unique pair of account_name and
        // network_id.
        final HashMap<String, TableInfo.Column> _columnsTbWallet = new HashMap<String, TableInfo.Column>(9);
        _columnsTbWallet.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWallet.put("wallet_name", new TableInfo.Column("wallet_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWallet.put("network_id", new TableInfo.Column("network_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWallet.put("account_name", new TableInfo.Column("account_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWallet.put("pos", new TableInfo.Column("pos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWallet.put("show_usdt_account", new TableInfo.Column("show_usdt_account", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWallet.put("usdt_address", new TableInfo.Column("usdt_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWallet.put("had_self_backup", new TableInfo.Column("had_self_backup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWallet.put("privacy_policy", new TableInfo.Column("privacy_policy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbWallet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbWallet = new HashSet<TableInfo.Index>(1);
        // Column order account_name then network_id must match the created index, or validation
        // reports a mismatch.
        _indicesTbWallet.add(new TableInfo.Index("index_tb_wallet_account_name_network_id", true, Arrays.asList("account_name","network_id"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoTbWallet = new TableInfo("tb_wallet", _columnsTbWallet, _foreignKeysTbWallet, _indicesTbWallet);
        final TableInfo _existingTbWallet = TableInfo.read(_db, "tb_wallet");
        if (! _infoTbWallet.equals(_existingTbWallet)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_wallet(com.soldedex.iso.dbcore.table.WalletTable).\n"
                  + " Expected:\n" + _infoTbWallet + "\n"
                  + " Found:\n" + _existingTbWallet);
        }
        // tb_wallet_token expects nine columns, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTbWalletToken = new HashMap<String, TableInfo.Column>(9);
        _columnsTbWalletToken.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletToken.put("token_id", new TableInfo.Column("token_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletToken.put("wallet_id", new TableInfo.Column("wallet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletToken.put("balance", new TableInfo.Column("balance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key is the unquoted name select; the backticks belong only to the SQL text.
        _columnsTbWalletToken.put("select", new TableInfo.Column("select", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletToken.put("pos", new TableInfo.Column("pos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletToken.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletToken.put("pre_usdt_balance", new TableInfo.Column("pre_usdt_balance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbWalletToken.put("last_usdt_balance", new TableInfo.Column("last_usdt_balance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbWalletToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbWalletToken = new HashSet<TableInfo.Index>(1);
        _indicesTbWalletToken.add(new TableInfo.Index("index_tb_wallet_token_token_id_wallet_id", true, Arrays.asList("token_id","wallet_id"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoTbWalletToken = new TableInfo("tb_wallet_token", _columnsTbWalletToken, _foreignKeysTbWalletToken, _indicesTbWalletToken);
        final TableInfo _existingTbWalletToken = TableInfo.read(_db, "tb_wallet_token");
        if (! _infoTbWalletToken.equals(_existingTbWalletToken)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_wallet_token(com.soldedex.iso.dbcore.table.WalletTokenTable).\n"
                  + " Expected:\n" + _infoTbWalletToken + "\n"
                  + " Found:\n" + _existingTbWalletToken);
        }
        // Capacity 26 matches the column count of tb_transfer_record.
        final HashMap<String, TableInfo.Column> _columnsTbTransferRecord = new HashMap<String, TableInfo.Column>(26);
        _columnsTbTransferRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("wallet_id", new TableInfo.Column("wallet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("network_id", new TableInfo.Column("network_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("token_id", new TableInfo.Column("token_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("self", new TableInfo.Column("self", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("other", new TableInfo.Column("other", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("out", new TableInfo.Column("out", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("quantity", new TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("trx_id", new TableInfo.Column("trx_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("memo", new TableInfo.Column("memo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("confirmation", new TableInfo.Column("confirmation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("contract", new TableInfo.Column("contract", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("evmType", new TableInfo.Column("evmType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("fee", new TableInfo.Column("fee", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("gas", new TableInfo.Column("gas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("gasPrice", new TableInfo.Column("gasPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("input", new TableInfo.Column("input", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("maxFeePerGas", new TableInfo.Column("maxFeePerGas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("maxPriorityFeePerGas", new TableInfo.Column("maxPriorityFeePerGas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("nonce", new TableInfo.Column("nonce", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // trx_content is the one column of this table checked as nullable.
        _columnsTbTransferRecord.put("trx_content", new TableInfo.Column("trx_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbTransferRecord.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbTransferRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbTransferRecord = new HashSet<TableInfo.Index>(1);
        // The index lists wallet_id, trx_id, token_id and seq in that order, matching the CREATE
        // INDEX statement.
        _indicesTbTransferRecord.add(new TableInfo.Index("index_tb_transfer_record_wallet_id_trx_id_token_id_seq", true, Arrays.asList("wallet_id","trx_id","token_id","seq"), Arrays.asList("ASC","ASC","ASC","ASC")));
        final TableInfo _infoTbTransferRecord = new TableInfo("tb_transfer_record", _columnsTbTransferRecord, _foreignKeysTbTransferRecord, _indicesTbTransferRecord);
        final TableInfo _existingTbTransferRecord = TableInfo.read(_db, "tb_transfer_record");
        if (! _infoTbTransferRecord.equals(_existingTbTransferRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_transfer_record(com.soldedex.iso.dbcore.table.TransferRecordTable).\n"
                  + " Expected:\n" + _infoTbTransferRecord + "\n"
                  + " Found:\n" + _existingTbTransferRecord);
        }
        // Reached only when all ten tables match; a null message is fine because it is only read
        // on failure.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "41b61e3fc87bf50c8051f258865682d9", "fba6d03ad8fc167243ebac91262858a2");
    // The platform helper gets the app context, the file name from the Room configuration and the
    // RoomOpenHelper callback. Create, upgrade and open events from SQLite therefore flow into the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowsMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every table whose writes should notify observers. A table missing here would never
    // trigger refreshes of queries that read it.
    return new InvalidationTracker(this, _shadowsMap, _viewTables, "tb_base_chain","tb_contact_address","tb_contact","tb_network","tb_rpc_url","tb_token","tb_wallet_data","tb_wallet","tb_wallet_token","tb_transfer_record");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless the builder allowed main-thread queries, since
    // clearing and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All deletes run in one transaction. If any statement throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every delete back.
    try {
      super.beginTransaction();
      // Rows are deleted but the tables, indexes and master row stay, so no migration or recreate
      // is needed afterwards. With no foreign keys declared, the delete order is free.
      _db.execSQL("DELETE FROM `tb_base_chain`");
      _db.execSQL("DELETE FROM `tb_contact_address`");
      _db.execSQL("DELETE FROM `tb_contact`");
      _db.execSQL("DELETE FROM `tb_network`");
      _db.execSQL("DELETE FROM `tb_rpc_url`");
      _db.execSQL("DELETE FROM `tb_token`");
      _db.execSQL("DELETE FROM `tb_wallet_data`");
      _db.execSQL("DELETE FROM `tb_wallet`");
      _db.execSQL("DELETE FROM `tb_wallet_token`");
      _db.execSQL("DELETE FROM `tb_transfer_record`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction on both paths, committing only when it was marked successful.
      super.endTransaction();
      // Forces the write-ahead log into the main file; the cursor is closed at once because only
      // the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When this call is nested in an outer
      // transaction, inTransaction stays true and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs. Room uses this to
    // check, when the database is built, that those converters were supplied through the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BaseChainDao.class, BaseChainDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactAddressDao.class, ContactAddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NetworkDao.class, NetworkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RpcUrlDao.class, RpcUrlDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TokenDao.class, TokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalletDataDao.class, WalletDataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalletDao.class, WalletDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalletTokenDao.class, WalletTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransferRecordDao.class, TransferRecordDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because this database declares no auto-migration spec classes.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so a version change must be handled by migrations passed to the
    // builder or by the destructive fallback.
    return Arrays.asList();
  }

  @Override
  public BaseChainDao baseChainDao() {
    // The first read skips the lock once the DAO exists, so later calls cost only a volatile read.
    if (_baseChainDao != null) {
      return _baseChainDao;
    } else {
      // Locking on this database object serialises creation with every other DAO getter here,
      // since they all share the same monitor.
      synchronized(this) {
        // The second null check inside the lock stops two threads that both saw null from each
        // building their own DAO.
        if(_baseChainDao == null) {
          // The DAO receives this database, so its queries use this instance's open helper and
          // invalidation tracker.
          _baseChainDao = new BaseChainDao_Impl(this);
        }
        return _baseChainDao;
      }
    }
  }

  @Override
  public ContactAddressDao contactAddressDao() {
    // Same double-checked lazy creation as baseChainDao, guarding _contactAddressDao.
    if (_contactAddressDao != null) {
      return _contactAddressDao;
    } else {
      synchronized(this) {
        if(_contactAddressDao == null) {
          _contactAddressDao = new ContactAddressDao_Impl(this);
        }
        return _contactAddressDao;
      }
    }
  }

  @Override
  public ContactDao contactDao() {
    // Same double-checked lazy creation, guarding _contactDao.
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  @Override
  public NetworkDao networkDao() {
    // Same double-checked lazy creation, guarding _networkDao.
    if (_networkDao != null) {
      return _networkDao;
    } else {
      synchronized(this) {
        if(_networkDao == null) {
          _networkDao = new NetworkDao_Impl(this);
        }
        return _networkDao;
      }
    }
  }

  @Override
  public RpcUrlDao rpcUrlDao() {
    // Same double-checked lazy creation, guarding _rpcUrlDao.
    if (_rpcUrlDao != null) {
      return _rpcUrlDao;
    } else {
      synchronized(this) {
        if(_rpcUrlDao == null) {
          _rpcUrlDao = new RpcUrlDao_Impl(this);
        }
        return _rpcUrlDao;
      }
    }
  }

  @Override
  public TokenDao tokenDao() {
    // Same double-checked lazy creation, guarding _tokenDao.
    if (_tokenDao != null) {
      return _tokenDao;
    } else {
      synchronized(this) {
        if(_tokenDao == null) {
          _tokenDao = new TokenDao_Impl(this);
        }
        return _tokenDao;
      }
    }
  }

  @Override
  public WalletDataDao walletDataDao() {
    // Same double-checked lazy creation, guarding _walletDataDao.
    if (_walletDataDao != null) {
      return _walletDataDao;
    } else {
      synchronized(this) {
        if(_walletDataDao == null) {
          _walletDataDao = new WalletDataDao_Impl(this);
        }
        return _walletDataDao;
      }
    }
  }

  @Override
  public WalletDao walletDao() {
    // Same double-checked lazy creation, guarding _walletDao.
    if (_walletDao != null) {
      return _walletDao;
    } else {
      synchronized(this) {
        if(_walletDao == null) {
          _walletDao = new WalletDao_Impl(this);
        }
        return _walletDao;
      }
    }
  }

  @Override
  public WalletTokenDao walletTokenDao() {
    // Same double-checked lazy creation, guarding _walletTokenDao.
    if (_walletTokenDao != null) {
      return _walletTokenDao;
    } else {
      synchronized(this) {
        if(_walletTokenDao == null) {
          _walletTokenDao = new WalletTokenDao_Impl(this);
        }
        return _walletTokenDao;
      }
    }
  }

  @Override
  public TransferRecordDao transferRecordDao() {
    // Same double-checked lazy creation, guarding _transferRecordDao; the DAO lives as long as
    // this database instance.
    if (_transferRecordDao != null) {
      return _transferRecordDao;
    } else {
      synchronized(this) {
        if(_transferRecordDao == null) {
          _transferRecordDao = new TransferRecordDao_Impl(this);
        }
        return _transferRecordDao;
      }
    }
  }
}
