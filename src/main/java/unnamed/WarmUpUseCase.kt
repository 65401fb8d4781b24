package unnamed

import com.veldelix.analizmakinesi.features_am.data.local.filters.FilterDatabase
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import kotlinx.coroutines.flow.Flow

/**
 * The saved filters as the screens read and write them, over the filter database (the object
 * ServiceProvider casts to CoroutineDispatchers and OdxFileManager calls RequestDispatchers). The
 * saved-filter list (FilterViewModel) holds it under this name, the match details under ValueHolder
 * (ServiceProvider's UseCaseFactory there).
 */
class WarmUpUseCase(private val database: FilterDatabase) {
    /** Every saved filter, the last saved first, again on each change. */
    fun getAllSavedFilters(): Flow<List<FilterModelEntity>> = database.filterDao.observeAll()

    /** Stores the filter (in place of the one with its id), marked [isActive]; returns its id. */
    suspend fun saveFilter(entity: FilterModelEntity, isActive: Boolean): Long =
        database.filterDao.insert(entity.copy(updatedAt = System.currentTimeMillis(), isActive = isActive))

    suspend fun deleteFilter(entity: FilterModelEntity) = database.filterDao.delete(entity)
}
