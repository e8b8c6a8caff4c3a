/*
 * Implements CreditsDatabase for Room. createOpenHelper builds an open callback that creates,
 * drops, migrates and checks the three credits tables, and each DAO accessor builds its DAO once
 * and then reuses it. On open, the callback records the database and starts invalidation tracking
 * before user callbacks run. clearAllTables empties all three tables in one transaction and then
 * compacts the file. When it opens the file, Room compares the hash stored in room_master_table
 * with IDENTITY_HASH.
 */
package telmeto.wallpapers.credits;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import credits.CreditsHistoryDao;
import credits.CreditsHistoryDao_Impl;
import credits.CreditsPackDao;
import credits.CreditsPackDao_Impl;
import credits.CreditsSpentDao;
import credits.CreditsSpentDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** What Room's annotation processor generates for {@link CreditsDatabase}. */
public final class CreditsDatabase_Impl extends CreditsDatabase {
    /**
     * Passed twice to RoomOpenHelper, as the identity hash and the legacy hash. It must equal the
     * literal in the INSERT in createAllTables, or a freshly created database would fail its own
     * identity check.
     */
    private static final String IDENTITY_HASH = "5c1f0e6b9d7a4b8e2f3c1d0a9b8e7f6d";

    /**
     * Built lazily by creditsHistoryDao. Volatile, so that the unlocked first read sees a fully
     * built DAO that another thread published.
     */
    private volatile CreditsHistoryDao _creditsHistoryDao;

    private volatile CreditsPackDao _creditsPackDao;

    private volatile CreditsSpentDao _creditsSpentDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) carries the schema version, which must match version = 1 on CreditsDatabase.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // transactionId is the primary key of each table, so a repeated id hits the key
                // constraint, and the DAO's conflict strategy decides what happens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `credits_rewarded` (`dateTime` INTEGER NOT NULL, `credits` INTEGER NOT NULL, `transactionId` TEXT NOT NULL, PRIMARY KEY(`transactionId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `credits_purchased` (`dateTime` INTEGER NOT NULL, `credits` INTEGER NOT NULL, `transactionId` TEXT NOT NULL, PRIMARY KEY(`transactionId`))");
                // Only credits_spent has designId and remixIds, and both are nullable; validate
                // checks these two columns only when its spent flag is true.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `credits_spent` (`dateTime` INTEGER NOT NULL, `credits` INTEGER NOT NULL, `transactionId` TEXT NOT NULL, `designId` TEXT, `remixIds` TEXT, PRIMARY KEY(`transactionId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1f0e6b9d7a4b8e2f3c1d0a9b8e7f6d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `credits_rewarded`");
                _db.execSQL("DROP TABLE IF EXISTS `credits_purchased`");
                _db.execSQL("DROP TABLE IF EXISTS `credits_spent`");
                // The destructive-migration callbacks run only after all three tables have been
                // dropped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker is initialised before the user
                // onOpen callbacks run, so those callbacks can query, and change tracking is
                // already live.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step; none of the three tables created above is a
                // full-text table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The tables are checked in order and the first failure is returned, so a mismatch
                // in credits_rewarded is the one reported, even when the later tables also differ.
                RoomOpenHelper.ValidationResult _result = validate(_db, "credits_rewarded", false);
                if (!_result.isValid) {
                    return _result;
                }
                _result = validate(_db, "credits_purchased", false);
                if (!_result.isValid) {
                    return _result;
                }
                return validate(_db, "credits_spent", true);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table, boolean spent) {
        // The initial capacity is 5 for credits_spent, which adds designId and remixIds, and 3
        // otherwise, matching the columns in the CREATE statements.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(spent ? 5 : 3);
        _columns.put("dateTime", new TableInfo.Column("dateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("credits", new TableInfo.Column("credits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 makes transactionId the only key column; position 0 on the others
        // means they are not part of the key.
        _columns.put("transactionId", new TableInfo.Column("transactionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        if (spent) {
            _columns.put("designId", new TableInfo.Column("designId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columns.put("remixIds", new TableInfo.Column("remixIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _info = new TableInfo(table, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo equality compares columns, foreign keys and indices, so an added, missing or
        // retyped column makes the table invalid.
        final TableInfo _existing = TableInfo.read(_db, table);
        if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, table + "(" + table + ").\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so only the three named tables are tracked, and a
        // write to any of them notifies that table's observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "credits_rewarded", "credits_purchased", "credits_spent");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the database allows main-thread queries, because the
        // deletes and the VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together or not at all, because endTransaction without
            // setTransactionSuccessful rolls back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `credits_rewarded`");
            _db.execSQL("DELETE FROM `credits_purchased`");
            _db.execSQL("DELETE FROM `credits_spent`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the log back into the main
            // file, and VACUUM then compacts it. VACUUM is skipped while an outer transaction is
            // still open, because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO lists the type converters it needs, so Room can check that the builder supplied
        // them.
        _typeConvertersMap.put(CreditsHistoryDao.class, CreditsHistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CreditsPackDao.class, CreditsPackDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(CreditsSpentDao.class, CreditsSpentDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public CreditsHistoryDao creditsHistoryDao() {
        if (_creditsHistoryDao != null) {
            return _creditsHistoryDao;
        }
        // Double-checked locking: the fast path above returns the cached DAO without taking the
        // lock, and the recheck under the lock makes two racing first callers share one instance.
        // The other two accessors follow the same pattern.
        synchronized (this) {
            if (_creditsHistoryDao == null) {
                _creditsHistoryDao = new CreditsHistoryDao_Impl(this);
            }
            return _creditsHistoryDao;
        }
    }

    @Override
    public CreditsPackDao creditsPackDao() {
        if (_creditsPackDao != null) {
            return _creditsPackDao;
        }
        synchronized (this) {
            if (_creditsPackDao == null) {
                _creditsPackDao = new CreditsPackDao_Impl(this);
            }
            return _creditsPackDao;
        }
    }

    @Override
    public CreditsSpentDao creditsSpentDao() {
        if (_creditsSpentDao != null) {
            return _creditsSpentDao;
        }
        synchronized (this) {
            if (_creditsSpentDao == null) {
                _creditsSpentDao = new CreditsSpentDao_Impl(this);
            }
            return _creditsSpentDao;
        }
    }
}
