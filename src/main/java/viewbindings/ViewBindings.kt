package viewbindings

import android.view.View
import model.AktarFiltre

/**
 * The older screens' view lookup (androidx.viewbinding's) and the state they share: whether the
 * home's tables were loaded, the filter handed to FindMatches, the saved filters' load state and
 * the matches screen's state (0 lets it fetch).
 */
object ViewBindings {
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)

    @JvmField var tableDataLoaded = 0
    @JvmField var filter: AktarFiltre = AktarFiltre()
    @JvmField var filterLoadState = 0
    @JvmField var state = 0
}
