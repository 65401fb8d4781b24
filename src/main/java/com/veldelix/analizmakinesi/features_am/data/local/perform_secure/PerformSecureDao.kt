/*
 * Room DAO for performSecureTableName: insert adds one row and, with the default conflict rule,
 * fails on a duplicate key, while observe emits the whole table again after every change.
 */
package com.veldelix.analizmakinesi.features_am.data.local.perform_secure

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.veldelix.analizmakinesi.features_am.domain.models.perform_secure.PerformSecure
import kotlinx.coroutines.flow.Flow

@Dao
interface PerformSecureDao {
    @Insert
    suspend fun insert(performSecure: PerformSecure)

    @Query("SELECT * FROM performSecureTableName")
    fun observe(): Flow<List<PerformSecure>>
}
