package listeners

import androidx.lifecycle.Observer
import com.veldelix.analizmakinesi.view.other.HomeFragment

/** Shows the number of stored matches on the home. */
class ViewModelObserver(val fragment: HomeFragment, val kind: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.binding.macSayisi.text = value.toString()
    }
}
