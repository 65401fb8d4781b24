/*
 * Scroll listener that runs its owner's dismiss task as soon as a touch scroll starts. It does
 * nothing when the popup's input method mode is INPUT_METHOD_NOT_NEEDED or the popup has no
 * content view.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final PopupOwner popupOwner;

    public PopupScrollListener(PopupOwner popupOwner) {
        this.popupOwner = popupOwner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        PopupOwner popupOwner = this.popupOwner;
        DismissRunnable dismissRunnable = popupOwner.dismissTask;
        PopupWindow popupWindow = popupOwner.popupWindow;
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            if (popupWindow.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED) {
                return;
            }
            if (popupWindow.getContentView() != null) {
                // The queued task is removed from the anchor view before it runs, so it does not
                // run a second time from the queue.
                popupOwner.anchorView.removeCallbacks(dismissRunnable);
                dismissRunnable.run();
            }
        }
    }

    /**
     * Scroll positions are ignored, and only scroll-state changes matter.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
