package com.veldelix.analizmakinesi.features_am.data.local.filters

import androidx.room.Database
import androidx.room.RoomDatabase
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity

/** The saved filters' database (table filters); its DAO comes with the filters job. */
@Database(entities = [FilterModelEntity::class], version = 1, exportSchema = false)
abstract class FilterDatabase : RoomDatabase()
