/*
 * Serializes data updates made during initialization: each call takes the mutex, fails once
 * initState reports completion, runs the transform on the held value, and persists and stores the
 * result only when it differs.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex

/**
 * Applies a data update during initialization while holding [mutex];
 * updates are rejected once initialization is complete.
 */
internal class LockedDataUpdater<T : Any>(
    private val mutex: Mutex,
    private val initState: InitState,
    private val dataHolder: DataHolder<T>,
    private val dataStore: DataStoreWriter<T>
) {
    suspend fun updateData(transform: DataInitializer<T>): T {
        mutex.lock()
        try {
            check(!initState.isComplete) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }

            val db = dataHolder.value
            val newValue = transform.invoke(db)

            if(dataHolder.value != newValue) {
                // The value is written before dataHolder changes, so if writeData throws, the
                // holder keeps the old value.
                dataStore.writeData(newValue, false)
                dataHolder.value = newValue
            }
            return dataHolder.value
        } finally {
            // Releases the lock on every path, including a failed check or a throwing transform.
            mutex.unlock()
        }
    }
}
