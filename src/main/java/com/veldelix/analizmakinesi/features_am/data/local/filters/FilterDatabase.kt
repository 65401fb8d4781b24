package com.veldelix.analizmakinesi.features_am.data.local.filters

import androidx.room.Database
import androidx.room.RoomDatabase
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity

/**
 * The saved filters' database (table filters), opened by Room.databaseBuilder(context,
 * FilterDatabase::class.java, "filter_db"), which finds FilterDatabase_Impl by Room's naming
 * convention.
 */
@Database(entities = [FilterModelEntity::class], version = 1, exportSchema = false)
abstract class FilterDatabase : RoomDatabase() {
    abstract val filterDao: FilterDao
}
