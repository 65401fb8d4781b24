package com.veldelix.analizmakinesi.features_am.data.local.perform_secure

import androidx.room.Database
import androidx.room.RoomDatabase
import com.veldelix.analizmakinesi.features_am.domain.models.perform_secure.PerformSecure

/**
 * Opened by Room.databaseBuilder(context, PerformSecureDatabase::class.java, "perform_secure_db"),
 * which finds PerformSecureDatabase_Impl by Room's naming convention.
 */
@Database(entities = [PerformSecure::class], version = 1, exportSchema = false)
abstract class PerformSecureDatabase : RoomDatabase() {
    abstract fun performSecureDao(): PerformSecureDao
}
