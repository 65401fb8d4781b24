package databinding

import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The view binding of filtershow_fragment. */
class FiltershowFragmentBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val addFilter: FloatingActionButton,
    @JvmField val filterNo: TextView,
    @JvmField val filterProgress: ProgressBar,
    @JvmField val filtershowTitle: TextView,
    @JvmField val homeLayout: ConstraintLayout,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val recyclerView: RecyclerView,
)
