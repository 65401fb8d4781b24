package com.veldelix.analizmakinesi.features_am.data.local.filters

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import unnamed.RoomMigrationCallback

/** What Room's compiler generates for FilterDatabase; the open delegate is RoomMigrationCallback. */
class FilterDatabase_Impl : FilterDatabase() {
    override fun createOpenDelegate(): RoomOpenDelegate = RoomMigrationCallback(this)

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "filters")

    override fun clearAllTables() {
        super.performClear(false, "filters")
    }

    /** The open delegate lies outside this class, so it reaches the protected initializer through this. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
