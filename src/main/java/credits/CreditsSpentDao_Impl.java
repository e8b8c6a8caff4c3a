/*
 * Runs the CreditsSpentDao queries against a RoomDatabase. An insertion adapter and a shared
 * delete statement are built once in the constructor, and each write runs in its own transaction
 * so it fully commits or fully rolls back. Reads take a pooled query, convert the cursor with
 * readAll, and release the query. observeAll registers that query with the invalidation tracker,
 * which reruns it after each change to credits_spent.
 */
package credits;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.credits.CreditsSpentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** What Room's annotation processor generates for {@link CreditsSpentDao}. */
public final class CreditsSpentDao_Impl implements CreditsSpentDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CreditsSpentEntity> __insertionAdapterOfCreditsSpentEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CreditsSpentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCreditsSpentEntity = new EntityInsertionAdapter<CreditsSpentEntity>(__db) {
            @Override
            public String createQuery() {
                // Bind indexes follow this column list: 1 is transactionId, 2 is dateTime, 3 is
                // credits, 4 is designId and 5 is remixIds.
                return "INSERT OR REPLACE INTO `credits_spent` (`transactionId`,`dateTime`,`credits`,`designId`,`remixIds`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CreditsSpentEntity value) {
                // bindString does not accept null, so each nullable String column is bound
                // explicitly as SQL NULL when its value is missing.
                if (value.getTransactionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTransactionId());
                }
                stmt.bindLong(2, value.getDateTime());
                stmt.bindLong(3, value.getCredits());
                // A null designId is stored as NULL; readAll reads a NULL back as null.
                if (value.getDesignId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDesignId());
                }
                // remixIds is stored as one String, exactly as the entity holds it; this class
                // neither splits nor joins it.
                if (value.getRemixIds() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRemixIds());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM credits_spent";
            }
        };
    }

    @Override
    public void insertAll(final List<CreditsSpentEntity> items) {
        // Room refuses to run this blocking write while a suspending transaction is open on the
        // same database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter executes the insert once per item. If any item throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the items already
            // written.
            __insertionAdapterOfCreditsSpentEntity.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the finally
        // block after endTransaction. It returns for reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<CreditsSpentEntity>> observeAll() {
        final String _sql = "SELECT * FROM credits_spent ORDER BY dateTime";
        // Zero is the bind-argument count; the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker reruns the callable whenever credits_spent is invalidated. The false means
        // the query does not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"credits_spent"}, false, new Callable<List<CreditsSpentEntity>>() {
            @Override
            public List<CreditsSpentEntity> call() throws Exception {
                // The false means the cursor is not copied into memory first; null means no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            // The LiveData may rerun the query many times, so the pooled query is returned only
            // when this callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<CreditsSpentEntity> getAll() {
        final String _sql = "SELECT * FROM credits_spent ORDER BY dateTime";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readAll(_cursor);
        } finally {
            _cursor.close();
            // Released after the cursor closes, so the pooled query is not reused while rows are
            // still being read.
            _statement.release();
        }
    }

    /**
     * Used by getAll and observeAll. It finds each column by name and throws if one is missing. It
     * sizes the list from the row count and maps each NULL text column to null. The constructor
     * order is dateTime, credits, transactionId, designId, remixIds.
     */
    private static List<CreditsSpentEntity> readAll(Cursor _cursor) {
        final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
        final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
        final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
        final int _cursorIndexOfDesignId = CursorUtil.getColumnIndexOrThrow(_cursor, "designId");
        final int _cursorIndexOfRemixIds = CursorUtil.getColumnIndexOrThrow(_cursor, "remixIds");
        final List<CreditsSpentEntity> _result = new ArrayList<CreditsSpentEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final long _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            final int _tmpCredits = _cursor.getInt(_cursorIndexOfCredits);
            final String _tmpTransactionId = _cursor.isNull(_cursorIndexOfTransactionId) ? null : _cursor.getString(_cursorIndexOfTransactionId);
            final String _tmpDesignId = _cursor.isNull(_cursorIndexOfDesignId) ? null : _cursor.getString(_cursorIndexOfDesignId);
            final String _tmpRemixIds = _cursor.isNull(_cursorIndexOfRemixIds) ? null : _cursor.getString(_cursorIndexOfRemixIds);
            _result.add(new CreditsSpentEntity(_tmpDateTime, _tmpCredits, _tmpTransactionId, _tmpDesignId, _tmpRemixIds));
        }
        return _result;
    }

    /**
     * Empty because every column maps straight to a long, an int or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
