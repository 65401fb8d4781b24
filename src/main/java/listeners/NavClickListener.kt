package listeners

import android.view.View
import androidx.navigation.findNavController
import com.veldelix.analizmakinesi.R

/** The home's bulletin tiles (0 all, 1 analysis, 2 weekly, 3 yesterday) open the bulletin, the one the older version holds. */
class NavClickListener(val bulletin: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        view.findNavController().navigate(R.id.weeksBullettinFragment)
    }
}
