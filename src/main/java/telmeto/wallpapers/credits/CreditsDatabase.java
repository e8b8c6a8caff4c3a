/*
 * Declares the Room database over three credits tables at schema version 1, with no exported
 * schema. Each abstract accessor returns the DAO for one table, and CreditsDatabase_Impl supplies
 * the code that builds and caches each DAO.
 */
package telmeto.wallpapers.credits;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.credits.CreditsPurchasedEntity;
import app.credits.CreditsRewardedEntity;
import app.credits.CreditsSpentEntity;

import credits.CreditsHistoryDao;
import credits.CreditsPackDao;
import credits.CreditsSpentDao;

/**
 * The local credits store ("credits_db"): rewarded (history), purchased (packs) and spent
 * transactions, one table each.
 */
@Database(entities = {CreditsRewardedEntity.class, CreditsPurchasedEntity.class, CreditsSpentEntity.class}, version = 1, exportSchema = false)
public abstract class CreditsDatabase extends RoomDatabase {

    public abstract CreditsHistoryDao creditsHistoryDao();

    public abstract CreditsPackDao creditsPackDao();

    public abstract CreditsSpentDao creditsSpentDao();
}
