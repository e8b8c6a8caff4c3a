/*
 * Room database that exposes a single DAO, AppInfoDao.
 */
package action.cytatia.data.db

import androidx.room.RoomDatabase

import appinfo.AppInfoDao

abstract class AppInfoDatabase : RoomDatabase() {
    abstract fun appInfoDao(): AppInfoDao
}
