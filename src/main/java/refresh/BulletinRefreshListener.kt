package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veldelix.analizmakinesi.view.toolsfragments.WeeksBullettinFragment

/** Pull to refresh on the weekly bulletin: kind 4 fetches it again, kind 3 (no fetch allowed) reads the stored one. */
class BulletinRefreshListener(val fragment: WeeksBullettinFragment, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (kind == 4) {
            fragment.viewModel.fetchBulletins()
        } else {
            fragment.viewModel.loadCachedBulletins()
            fragment.binding.swipeRefresh.isRefreshing = false
        }
    }
}
