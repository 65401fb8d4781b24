/*
 * Keeps a shared AtomicBoolean equal to whether the input method is among the controllable insets,
 * and rewrites it on every callback from the WindowInsetsController.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {

    public final AtomicBoolean imeVisible;

    public ImeVisibilityListener(AtomicBoolean imeVisible) {
        this.imeVisible = imeVisible;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // Only the IME type bit of the mask matters; other inset types present in typeMask leave
        // the result unchanged.
        imeVisible.set((typeMask & android.view.WindowInsets.Type.ime()) != 0);
    }

}
