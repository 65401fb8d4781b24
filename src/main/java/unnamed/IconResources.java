package unnamed;

import androidx.activity.ComponentActivity;
import com.veldelix.analizmakinesi.features_am.data.local.perform_secure.PerformSecureDao;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.revenuecat.purchases.Purchases;
import com.google.firebase.functions.FirebaseFunctions;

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
                if (modelClass == OddsAnalysisViewModel.class) {
                    // ServiceProvider case 3: the network's state, two match-saving validators, the saved
                    // filters, the stored matches and the account; its scope provider is not in the tree.
                    return (T) new OddsAnalysisViewModel(component.getNetworkStatusProvider().get(), new FileValidator(matches),
                            new WarmUpUseCase(component.getFilterDatabaseProvider().get()), matches, auth, null, new FileValidator(matches),
                            SavedStateHandleSupport.createSavedStateHandle(extras), context);
                }
                if (modelClass == MediaFileViewModel.class) {
                    // ServiceProvider case 15: its MediaRepository is the ODX files' OdxFileManager over the
                    // stored matches, the filter database, the account (the files' key) and the stores.
                    return (T) new MediaFileViewModel(new OdxFileManager(matches, component.getFilterDatabaseProvider().get(), auth, stores, context),
                            new FileValidator(matches), matches, SavedStateHandleSupport.createSavedStateHandle(extras), context);
                }
                if (modelClass == MatchChannel.class) {
                    // ServiceProvider case 9: the stored match as a flow (its FlowSource over the match
                    // store), the match saver (fileValidator2), the extras (the match edited) and the context.
                    return (T) new MatchChannel(new MatchFeatures(auth, matches), new FileValidator(matches),
                            SavedStateHandleSupport.createSavedStateHandle(extras), context);
                }
                if (modelClass == ToggleChannel.class) {
                    // ServiceProvider case 14: its queries (multiRoleHolder) and the stored matches (matchRepository),
                    // whose changes it reads again; the stores, validators, scope provider and saved state go unused.
                    return (T) new ToggleChannel(new MatchQueryRepository(stores), matches, context);
                }
                if (modelClass == PaywallViewModel.class) {
                    PurchaseUserSync store = new PurchaseUserSync(Purchases.getSharedInstance());
                    return (T) new PaywallViewModel(matches, auth, store, null, store, null,
                            new WarmUpUseCase(component.getFilterDatabaseProvider().get()), auth, null, new SubscriptionFlow(auth),
                            SavedStateHandleSupport.createSavedStateHandle(extras), context);
                }
                if (modelClass == MatchPacksViewModel.class) {
                    // ServiceProvider case 12: the store client for its AuthAdapter and PreferenceReader (the
                    // purchase's billing), the account for ConfigAdapter tag 2 (the verification), the
                    // promo codes' server for its FirebaseRepository; the others it never reads are null.
                    PurchaseUserSync store = new PurchaseUserSync(Purchases.getSharedInstance());
                    return (T) new MatchPacksViewModel(matches, null, null, null, store, store, auth, null, null,
                            new FirebaseRepository(FirebaseFunctions.getInstance()), null,
                            SavedStateHandleSupport.createSavedStateHandle(extras), context);
                }
                if (modelClass == FilterList.class) {
                    // ServiceProvider case 0: the account that the feedback is written through (AuthAdapter over the
                    // auth repository) and the context; its match repository, validator and second adapter go unused.
                    return (T) new FilterList(auth, context);
                }
                if (modelClass == MatchesViewModel.class) {
                    // ServiceProvider case 2: its queries (multiRoleHolder), the store's changes (fileValidator's
                    // observe) and the context; the stores, match repository, scope provider and saved state go unused.
                    return (T) new MatchesViewModel(new MatchQueryRepository(stores), new FileValidator(matches), context);
                }
                if (modelClass == SearchViewModel.class) {
                    // ServiceProvider case 10: the account for its settings store (LocalSource over the session
                    // store) and its feed repository (tag 3, as cases 19 and 22 take it), the stored matches, the
                    // match saver, the old version's clean-up (AppStateHolder's place), the saved state and the context.
                    return (T) new SearchViewModel(auth, matches, auth, new FileValidator(matches), new AppStorageCleaner(context),
                            SavedStateHandleSupport.createSavedStateHandle(extras), context);
                }
                if (modelClass == MatchInsightsViewModel.class) {
                    // ServiceProvider case 5: the stored matches the prompt is built from (its MatchStore), the
                    // analysis server's client (its DataSource), the account whose AI credits an analysis
                    // spends (in matchRepository3's place), the match saver that keeps the analyses as notes
                    // (fileValidator) and the context; its queries, stores, use cases and scope provider go unused.
                    return (T) new MatchInsightsViewModel(new MatchStore(matches), new HttpDataSource(), auth, new FileValidator(matches), context);
                }
                if (modelClass == PhoneAuthViewModel.class) {
                    return (T) new PhoneAuthViewModel(new PhoneMasker(auth, context), context);
                }
                return delegate.create(modelClass, extras);
            }
        };
    }
}
