package listeners

import android.widget.TextView
import androidx.lifecycle.Observer
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.toolsfragments.FindMatchesFragment

/** The matches screen's state line: kind 0 "please wait" while the matches are found, 1 a failed search. */
class StateObserver(val fragment: FindMatchesFragment, val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) return
        fragment.binding.root.findViewById<TextView>(R.id.matches_state)
            .setText(if (kind == 0) R.string.please_wait else R.string.find_matches_error)
    }
}
