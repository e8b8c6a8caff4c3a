/*
 * Declares the Room queries on the credits_purchased table: every row in dateTime order, read once
 * or observed live, a batch insert that overwrites clashing rows, and a delete of all rows.
 */
package credits;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.credits.CreditsPurchasedEntity;

import java.util.List;

/** Purchased credit packs. */
@Dao
public interface CreditsPackDao {

    @Query("SELECT * FROM credits_purchased ORDER BY dateTime")
    LiveData<List<CreditsPurchasedEntity>> observeAll();

    @Query("SELECT * FROM credits_purchased ORDER BY dateTime")
    List<CreditsPurchasedEntity> getAll();

    /**
     * REPLACE makes a row that clashes with a stored row on a unique key overwrite it instead of
     * failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CreditsPurchasedEntity> items);

    @Query("DELETE FROM credits_purchased")
    void deleteAll();
}
