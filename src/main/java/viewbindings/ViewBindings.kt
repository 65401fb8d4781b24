package viewbindings

import model.AktarFiltre

/**
 * The state the older screens share: whether the home's tables were loaded, the filter handed to
 * FindMatches, the saved filters' load state and the matches screen's state (0 lets it fetch).
 */
object ViewBindings {
    @JvmField var tableDataLoaded = 0
    @JvmField var filter: AktarFiltre = AktarFiltre()
    @JvmField var filterLoadState = 0
    @JvmField var state = 0
}
