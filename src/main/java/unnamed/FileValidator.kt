package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match

/** Saves fetched matches into the store, keeping the user's notes and favourites when asked. */
class FileValidator(private val matchRepository: MatchRepository) {
    fun saveMatches(matches: List<Match>, preserveLocalData: Boolean) = matchRepository.insertMatches(matches, preserveLocalData)

    /** Emits after each change to the stored matches. */
    fun observe() = matchRepository.observeMatches()

    /** Saves single matches again (UserActionCoroutine kind 25), leaving the rest of their days. */
    fun updateMatches(matches: List<Match>, preserveLocalData: Boolean) = matchRepository.updateMatches(matches, preserveLocalData)

    /** Deletes single matches from their days. */
    fun deleteMatches(matches: List<Match>) = matchRepository.deleteMatches(matches)
}
