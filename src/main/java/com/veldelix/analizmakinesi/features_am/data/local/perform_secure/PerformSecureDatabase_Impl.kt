package com.veldelix.analizmakinesi.features_am.data.local.perform_secure

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import unnamed.RoomMigrationCallback

/** What Room's compiler generates for PerformSecureDatabase; the open delegate is RoomMigrationCallback. */
class PerformSecureDatabase_Impl : PerformSecureDatabase() {
    private val _performSecureDao: Lazy<PerformSecureDao> = lazy { PerformSecureDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = RoomMigrationCallback(this)

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "performSecureTableName")

    override fun clearAllTables() {
        super.performClear(false, "performSecureTableName")
    }

    override fun performSecureDao(): PerformSecureDao = _performSecureDao.value

    /** The open delegate lies outside this class, so it reaches the protected initializer through this. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
