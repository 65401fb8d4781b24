package unnamed;

import androidx.activity.ComponentActivity;
import com.veldelix.analizmakinesi.features_am.data.local.perform_secure.PerformSecureDao;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.revenuecat.purchases.Purchases;

/**
 * The view-model factory of the Hilt_ activity bases: it builds the app's view models from the
 * singleton component, and any other through the activity's default factory.
 */
public final class IconResources {
    private IconResources() {
    }

    public static ViewModelFactory getActivityViewModelFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return new ViewModelFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                AppComponent component = (AppComponent) ((GeneratedComponentHolder) activity).generatedComponent();
                android.content.Context context = component.applicationContextModule.applicationContext;
                AuthRepository auth = component.getAuthRepositoryProvider().get();
                MatchRepository matches = component.getMatchRepositoryProvider().get();
                BoxStoreFactory stores = component.getBoxStoreFactoryProvider().get();
                if (modelClass == SyncViewModel.class) {
                    return (T) new SyncViewModel(auth, matches, new AppNavigator(), new LicenseChecker(auth), new AppStorageCleaner(context),
                            component.getNetworkStatusProvider().get(), context);
                }
                if (modelClass == IntroViewModel.class) {
                    PerformSecureDao dao = component.getPerformSecureDatabaseProvider().get().performSecureDao();
                    return (T) new IntroViewModel(new AppStorageCleaner(context), dao, dao);
                }
                if (modelClass == EmailChannel.class) {
                    return (T) new EmailChannel(auth, context);
                }
                if (modelClass == MatchListViewModel.class) {
                    return (T) new MatchListViewModel(matches, auth, new MatchFeatures(auth, matches), new MatchQueryRepository(stores), null, stores,
                            SavedStateHandleSupport.createSavedStateHandle(extras), context, new FileValidator(matches), new FileValidator(matches));
                }
                if (modelClass == ProductFeedViewModel.class) {
                    return (T) new ProductFeedViewModel(matches, auth, new MatchFeatures(auth, matches), new MatchQueryRepository(stores), null, stores,
                            SavedStateHandleSupport.createSavedStateHandle(extras), context, new FileValidator(matches), new FileValidator(matches));
                }
                if (modelClass == MatchViewModel.class) {
                    return (T) new MatchViewModel(auth, new MatchQueryRepository(stores), matches, component.getNetworkStatusProvider().get(), context);
                }
                if (modelClass == MatchAnalysisViewModel.class) {
                    MatchStore store = new MatchStore(matches);
                    return (T) new MatchAnalysisViewModel(null, store, new MatchRepository2(stores, context), null, null,
                            new WarmUpUseCase(component.getFilterDatabaseProvider().get()), store,
                            stores, stores, stores, null, new MatchFeatures(auth, matches), matches, null, new LocalSource(store),
                            SavedStateHandleSupport.createSavedStateHandle(extras), context);
                }
                if (modelClass == FilterViewModel.class) {
                    return (T) new FilterViewModel(new WarmUpUseCase(component.getFilterDatabaseProvider().get()), new MatchRepository2(stores, context), context);
                }
                if (modelClass == PaywallViewModel.class) {
                    PurchaseUserSync store = new PurchaseUserSync(Purchases.getSharedInstance());
                    return (T) new PaywallViewModel(matches, auth, store, null, store, null,
                            new WarmUpUseCase(component.getFilterDatabaseProvider().get()), auth, null, new SubscriptionFlow(auth),
                            SavedStateHandleSupport.createSavedStateHandle(extras), context);
                }
                if (modelClass == PhoneAuthViewModel.class) {
                    return (T) new PhoneAuthViewModel(new PhoneMasker(auth, context), context);
                }
                return delegate.create(modelClass, extras);
            }
        };
    }
}
