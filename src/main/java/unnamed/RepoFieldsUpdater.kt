package unnamed

import android.util.Log

class RepoFieldsUpdater(
    val repoMatchSize: Int,
    val isClassicDb: Boolean,
    val repo: SyncViewModel,
) {
    /** Writes the stored match count and the database kind to the user's record. */
    suspend fun invoke() {
        val fields =
            mapOf(
                Pair(
                    "repoMatchSize",
                    repoMatchSize
                ),
                Pair(
                    "isClassicDB",
                    isClassicDb
                )
            )
        val provider = repo.repositoryProvider
        val outcome = (provider.value as AuthRepository).updateUserFields(fields)
        // ApiEmpty is ignored on purpose. Any other result type fails.
        when (val updateResult = outcome) {
            is ApiSuccess -> Log.d(
                "SafeUpdate",
                "Repo fields updated safely"
            )

            is ApiError -> Log.e(
                "SafeUpdate",
                "Safe update failed: " + updateResult.error
            )

            is ApiEmpty -> Unit

            else -> error("Unexpected result: $updateResult")
        }
    }
}
