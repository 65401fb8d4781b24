package databinding

import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The view binding of filtrefragment (the filter form), under the name FilterFragment gives it. */
class AppRepository(
    @JvmField val root: CoordinatorLayout,
    @JvmField val analizButton: FloatingActionButton,
    @JvmField val filtre1Spinner: TextView,
    @JvmField val filtre2Spinner: TextView,
    @JvmField val filtre3Spinner: TextView,
    @JvmField val filtre4Spinner: TextView,
    @JvmField val filtre5Spinner: TextView,
    @JvmField val filtre6Spinner: TextView,
    @JvmField val helpFilter: FloatingActionButton,
    @JvmField val ligspinnerTextview: TextView,
    @JvmField val oran1Text: TextView,
    @JvmField val oran2Text: TextView,
    @JvmField val oran3Text: TextView,
    @JvmField val oran4Text: TextView,
    @JvmField val oran5Text: TextView,
    @JvmField val oran6Text: TextView,
    @JvmField val sameMatchesFilterscan: Switch,
    @JvmField val spinnerOran1: TextView,
    @JvmField val spinnerOran2: TextView,
    @JvmField val spinnerOran3: TextView,
    @JvmField val spinnerOran4: TextView,
    @JvmField val spinnerOran5: TextView,
    @JvmField val spinnerOran6: TextView,
    @JvmField val spinnerTarih: Spinner,
)
