/*
 * Runs the DAO's SQL against the shared RoomDatabase. Each write runs in its own transaction, so a
 * failure rolls back the whole batch. Both reads turn cursor rows into CreditsRewardedEntity
 * objects through readAll, and observeAll hands its query to the invalidation tracker so it reruns
 * whenever credits_rewarded changes.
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

import app.credits.CreditsRewardedEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** What Room's annotation processor generates for {@link CreditsHistoryDao}. */
public final class CreditsHistoryDao_Impl implements CreditsHistoryDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CreditsRewardedEntity> __insertionAdapterOfCreditsRewardedEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CreditsHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCreditsRewardedEntity = new EntityInsertionAdapter<CreditsRewardedEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `credits_rewarded` (`transactionId`,`dateTime`,`credits`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CreditsRewardedEntity value) {
                // Placeholders 1 to 3 follow the column list, and a null transactionId is bound as
                // SQL NULL.
                if (value.getTransactionId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTransactionId());
                }
                stmt.bindLong(2, value.getDateTime());
                stmt.bindLong(3, value.getCredits());
            }
        };
        // One compiled DELETE, reused between calls through acquire and release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM credits_rewarded";
            }
        };
    }

    @Override
    public void insertAll(final List<CreditsRewardedEntity> items) {
        // This is Room's guard against running this blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in under one transaction: if any row throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back all of them; an
            // empty list commits nothing.
            __insertionAdapterOfCreditsRewardedEntity.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released in finally so the shared statement can be acquired again even when the
            // delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public LiveData<List<CreditsRewardedEntity>> observeAll() {
        final String _sql = "SELECT * FROM credits_rewarded ORDER BY dateTime";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name list decides which writes trigger a rerun of call(); false means the
        // query runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"credits_rewarded"}, false, new Callable<List<CreditsRewardedEntity>>() {
            @Override
            public List<CreditsRewardedEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            // The statement outlives single queries because the LiveData reruns call() on every
            // change, so it is released only when this callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<CreditsRewardedEntity> getAll() {
        final String _sql = "SELECT * FROM credits_rewarded ORDER BY dateTime";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return readAll(_cursor);
        } finally {
            _cursor.close();
            // The pooled statement goes back only after the cursor is closed.
            _statement.release();
        }
    }

    /**
     * Columns are found by name once per cursor, so their order in SELECT * does not matter, and a
     * missing column throws. An empty cursor gives an empty list.
     */
    private static List<CreditsRewardedEntity> readAll(Cursor _cursor) {
        final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
        final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
        final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
        final List<CreditsRewardedEntity> _result = new ArrayList<CreditsRewardedEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            final long _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            final int _tmpCredits = _cursor.getInt(_cursorIndexOfCredits);
            final String _tmpTransactionId = _cursor.isNull(_cursorIndexOfTransactionId) ? null : _cursor.getString(_cursorIndexOfTransactionId);
            // The entity constructor takes dateTime, credits, transactionId, which is not the
            // insert's column order.
            _result.add(new CreditsRewardedEntity(_tmpDateTime, _tmpCredits, _tmpTransactionId));
        }
        return _result;
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every column maps to a plain long, int or String.
        return Collections.emptyList();
    }
}
