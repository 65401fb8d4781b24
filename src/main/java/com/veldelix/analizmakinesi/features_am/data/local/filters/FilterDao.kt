package com.veldelix.analizmakinesi.features_am.data.local.filters

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import kotlinx.coroutines.flow.Flow

/** The saved filters (table filters). */
@Dao
interface FilterDao {
    /** Every saved filter, the last saved first, again on each change. */
    @Query("SELECT * FROM filters ORDER BY updated_at DESC, id DESC")
    fun observeAll(): Flow<List<FilterModelEntity>>

    @Query("SELECT * FROM filters")
    suspend fun getAll(): List<FilterModelEntity>

    /** Stores the filter (in place of the one with its id) and returns its id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(filter: FilterModelEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(filters: List<FilterModelEntity>)

    @Delete
    suspend fun delete(filter: FilterModelEntity)
}
