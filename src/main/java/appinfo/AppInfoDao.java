package appinfo;

import androidx.room.Dao;

/**
 * Room access object of AppInfoDatabase. No query of it is made anywhere in the app, so it
 * declares none.
 */
@Dao
public interface AppInfoDao {
}
