package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.veldelix.analizmakinesi.features_am.data.local.perform_secure.PerformSecureDao;
import dagger.hilt.internal.GeneratedComponentManager;
import java.util.HashMap;
import java.util.Map;

/**
 * The view-model factory of the Hilt_ activity bases: it builds each app view model through its
 * case of the first commit's ServiceProvider, with a view-model component holding the view
 * model's saved state, and any other through the activity's default factory.
 */
public final class IconResources {
    /** Each app view model's case in ServiceProvider. */
    private static final Map<Class<? extends ViewModel>, Integer> CASES = new HashMap<>();

    static {
        CASES.put(FilterList.class, 0);
        CASES.put(ComposeScope.class, 1);
        CASES.put(MatchesViewModel.class, 2);
        CASES.put(OddsAnalysisViewModel.class, 3);
        CASES.put(FilterViewModel.class, 4);
        CASES.put(MatchInsightsViewModel.class, 5);
        CASES.put(EventChannel.class, 6);
        CASES.put(SyncViewModel.class, 7);
        CASES.put(SimpleViewModel.class, 8);
        CASES.put(MatchChannel.class, 9);
        CASES.put(SearchViewModel.class, 10);
        CASES.put(EmailChannel.class, 11);
        CASES.put(MatchPacksViewModel.class, 12);
        CASES.put(MatchAnalysisViewModel.class, 13);
        CASES.put(ToggleChannel.class, 14);
        CASES.put(MediaFileViewModel.class, 15);
        CASES.put(PhoneAuthViewModel.class, 16);
        CASES.put(MatchQueryHelper.class, 17);
        CASES.put(PaywallViewModel.class, 18);
        CASES.put(MatchListViewModel.class, 19);
        CASES.put(SavedViewModel.class, 20);
        CASES.put(MatchViewModel.class, 21);
        CASES.put(ProductFeedViewModel.class, 22);
    }

    private IconResources() {
    }

    public static ViewModelProvider.Factory getActivityViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                AppComponent component = (AppComponent) ((GeneratedComponentManager<?>) activity).generatedComponent();
                Integer index = CASES.get(modelClass);
                if (index != null) {
                    ViewModelComponent factory = new ViewModelComponent(component, SavedStateHandleSupport.createSavedStateHandle(extras));
                    return (T) new ServiceProvider(component, factory, index).get();
                }
                if (modelClass == IntroViewModel.class) {
                    // No case of ServiceProvider builds the intro's view model: none passes the
                    // old version's clean-up and the PerformSecure store it takes.
                    PerformSecureDao dao = component.getPerformSecureDatabaseProvider().get().performSecureDao();
                    return (T) new IntroViewModel(component.getStorageCleanerProvider().get(), dao, dao);
                }
                return delegate.create(modelClass, extras);
            }
        };
    }
}
