/*
 * Room queries over the credits_rewarded table; both reads return rows oldest dateTime first, and
 * one returns them as a LiveData that follows changes.
 */
package credits;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.credits.CreditsRewardedEntity;

import java.util.List;

/** Credits rewarded for watched ads. */
@Dao
public interface CreditsHistoryDao {

    @Query("SELECT * FROM credits_rewarded ORDER BY dateTime")
    LiveData<List<CreditsRewardedEntity>> observeAll();

    @Query("SELECT * FROM credits_rewarded ORDER BY dateTime")
    List<CreditsRewardedEntity> getAll();

    /**
     * A row that clashes with a stored one on a unique key replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CreditsRewardedEntity> items);

    @Query("DELETE FROM credits_rewarded")
    void deleteAll();
}
