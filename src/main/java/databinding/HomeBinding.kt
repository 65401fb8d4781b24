package databinding

import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The view binding of homefragment (its CoordinatorLayout is both the root and homeLayout). */
class HomeBinding(
    val root: CoordinatorLayout,
    val bultenAll: LinearLayout,
    val bultenAnaliz: LinearLayout,
    val bultenAnalizWeeks: LinearLayout,
    val bultenYesterday: LinearLayout,
    val duyuruLinear: LinearLayout,
    val duyuruText: TextView,
    val duyuruTitle: TextView,
    val expandRepo: FloatingActionButton,
    val homeLayout: CoordinatorLayout,
    val guncelleme: TextView,
    val helpHomeButton: FloatingActionButton,
    val joinTelegram: LinearLayout,
    val kapsamliAnaliz: LinearLayout,
    val macSayisi: TextView,
    val repeirDepo: FloatingActionButton,
    val scrollViewHome: ScrollView,
    val shareUs: FloatingActionButton,
    val sonGuncelleme: TextView,
    val tarigligTitle: TextView,
)
