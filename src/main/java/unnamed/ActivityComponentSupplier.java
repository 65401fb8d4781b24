package unnamed;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * One per activity, created by its Hilt_ base: the activity's component is the application's
 * singleton component. It is taken when the activity is created and let go when it is
 * destroyed.
 */
public final class ActivityComponentSupplier {
    private final Activity activity;
    private Object component;

    public ActivityComponentSupplier(Activity activity) {
        this.activity = activity;
    }

    public Object generatedComponent() {
        if (component == null) {
            component = ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent();
        }
        return component;
    }

    public void onActivityCreated() {
        generatedComponent();
    }

    public void onActivityDestroyed() {
        component = null;
    }
}
