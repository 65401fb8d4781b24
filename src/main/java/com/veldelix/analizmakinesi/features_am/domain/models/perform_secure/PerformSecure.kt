package com.veldelix.analizmakinesi.features_am.domain.models.perform_secure

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of performSecureTableName; the app stores the key "null" (a string). */
@Entity(tableName = "performSecureTableName")
data class PerformSecure(
    val performKey: String,
    @PrimaryKey(autoGenerate = true)
    val id: Int? = null
)
