/*
 * Builds the binding for the find-matches screen's layout. inflate reads the layout without
 * attaching it to the parent and looks up its six label views by id, so callers get the root and
 * all six labels in one object.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.veldelix.analizmakinesi.R

/** The view binding of findmatches_fragment: the filter's six market/odd labels. */
class FindmatchesFragmentBinding private constructor(
    @JvmField val root: LinearLayout,
    @JvmField val text1: TextView,
    @JvmField val text2: TextView,
    @JvmField val text3: TextView,
    @JvmField val text4: TextView,
    @JvmField val text5: TextView,
    @JvmField val text6: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?): FindmatchesFragmentBinding {
            // Passing false leaves root outside group, so group only supplies layout parameters
            // and the caller attaches the view. The cast holds only while the layout's root
            // element is a LinearLayout.
            val root = inflater.inflate(R.layout.findmatches_fragment, group, false) as LinearLayout
            // Each label is found by its id under root, in the order of the constructor's
            // parameters.
            return FindmatchesFragmentBinding(root, root.findViewById(R.id.text1), root.findViewById(R.id.text2), root.findViewById(R.id.text3),
                root.findViewById(R.id.text4), root.findViewById(R.id.text5), root.findViewById(R.id.text6))
        }
    }
}
