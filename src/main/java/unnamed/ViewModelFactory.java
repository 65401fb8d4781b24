package unnamed;

import androidx.lifecycle.ViewModelProvider;

/** The factory type that the Hilt_ activity bases return as their default view-model factory. */
public interface ViewModelFactory extends ViewModelProvider.Factory {
}
