package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The view-model factory of the Hilt_ activity bases: it builds each view model through the
 * activity's default factory, which fills its SavedStateHandle from the activity's extras.
 */
public final class IconResources {
    private IconResources() {
    }

    public static ViewModelFactory getActivityViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return new ViewModelFactory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                return delegate.create(modelClass, extras);
            }
        };
    }
}
