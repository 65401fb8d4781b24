package com.veldelix.analizmakinesi.features_am.data.local.filters

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import unnamed.RoomMigrationCallback
import kotlin.reflect.KClass

/** What Room's compiler generates for FilterDatabase; the open delegate is RoomMigrationCallback. */
class FilterDatabase_Impl : FilterDatabase() {
    private val _filterDao: Lazy<FilterDao> = lazy { FilterDaoImpl(this) }

    override val filterDao: FilterDao
        get() = _filterDao.value

    override fun createOpenDelegate(): RoomOpenDelegate = RoomMigrationCallback(this)

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "filters")

    override fun clearAllTables() {
        super.performClear(false, "filters")
    }

    /** The DAO takes no type converter. */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = mapOf(FilterDao::class to emptyList())

    /** The open delegate lies outside this class, so it reaches the protected initializer through this. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
