/*
 * Declares the Room queries on the credits_spent table: every row in dateTime order, read once or
 * observed live, a batch insert that overwrites clashing rows, and a delete of all rows.
 */
package credits;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.credits.CreditsSpentEntity;

import java.util.List;

/** Spent credits (unlocked designs and their remixes). */
@Dao
public interface CreditsSpentDao {

    @Query("SELECT * FROM credits_spent ORDER BY dateTime")
    LiveData<List<CreditsSpentEntity>> observeAll();

    @Query("SELECT * FROM credits_spent ORDER BY dateTime")
    List<CreditsSpentEntity> getAll();

    /**
     * REPLACE makes a row that clashes with a stored row on a unique key overwrite it instead of
     * failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CreditsSpentEntity> items);

    @Query("DELETE FROM credits_spent")
    void deleteAll();
}
