/*
 * Builds a new object on each call to get, and providerIndex chooses its kind: indexes 0 through
 * 22 each build one view model or helper, and any other index throws AssertionError. Dependencies
 * come from two sources. The app-level appComponent supplies the context, box store, match store,
 * app state and storage cleaner. The view-model component factory supplies the rest through its
 * methods, its savedStateHandle and its own appComponent field. Constructor arguments are
 * positional and several share a type (auth repository, session store, file validators, settings
 * store), so reordering them still compiles but hands a dependency to the wrong parameter.
 */
package unnamed;

import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.veldelix.analizmakinesi.features_am.data.local.filters.FilterDatabase;
import javax.inject.Provider;

public final class ServiceProvider implements Provider<Object> {

    public final AppComponent appComponent;
    public final ViewModelComponent factory;
    public final byte providerIndex;

    public ServiceProvider(AppComponent appComponent, ViewModelComponent factory, int providerIndex) {
        this.appComponent = appComponent;
        this.factory = factory;
        // Narrowed to a byte: 256 becomes 0 and yields a FilterList, and 300 becomes 44 and
        // reaches the default branch.
        this.providerIndex = (byte) providerIndex;
    }

    @Override
    public final Object get() {
        AppComponent appComponent = this.appComponent;
        ViewModelComponent factory = this.factory;
        byte index = this.providerIndex;
        switch (index) {
            // Index 0 takes every dependency from factory, including factory's own appComponent,
            // and does not touch this.appComponent.
            case 0: {
                // The auth repository fills two positions: the feedback's account and the
                // repository adapter, as in case 3.
                return new FilterList(
                        factory.matchRepository(),
                        factory.appComponent.authRepository.get(),
                        factory.fileValidator(),
                        factory.appComponent.authRepository.get()
                );
            }
            // Index 1 needs only the app context.
            case 1: {
                return new ComposeScope(appComponent.contextHolder.context);
            }
            case 2: {
                // The box store here comes from this.appComponent rather than
                // factory.appComponent; both components are used side by side across this method.
                return new MatchesViewModel(
                        factory.multiRoleHolder(),
                        appComponent.boxStoreFactory.get(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        factory.fileValidator(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
            }
            case 3: {
                // Two FileValidator values go in at the second and seventh positions,
                // fileValidator first and fileValidator2 later; swapping them would still compile.
                return new OddsAnalysisViewModel(
                        factory.appComponent.networkHolder.get(),
                        factory.fileValidator(),
                        factory.useCaseFactory(),
                        factory.matchRepository(),
                        factory.appComponent.authRepository.get(),
                        factory.scopeProvider(),
                        factory.fileValidator2(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
            }
            case 4: {
                // MatchRepository2 is built here and again in case 13.
                return new FilterViewModel(
                        new WarmUpUseCase(factory.appComponent.dispatchers.get()),
                        new MatchRepository2(factory.appComponent.boxStoreFactory.get(), factory.appComponent.contextHolder.context),
                        appComponent.contextHolder.context
                );
            }
            case 5: {
                // The first three dependencies are fetched into locals before the constructor
                // call; the others are fetched as its arguments are evaluated, left to right.
                MatchQueryRepository multiRoleHolder = factory.multiRoleHolder();
                AppComponent component = factory.appComponent;
                // component is factory.appComponent, but this box store comes from
                // this.appComponent.
                BoxStoreFactory boxStoreFactory = appComponent.boxStoreFactory.get();
                // The filter use cases (WarmUpUseCase) are built fresh from the dispatchers here, as
                // in cases 13 and 17, rather than taken from factory.useCaseFactory().
                return new MatchInsightsViewModel(
                        multiRoleHolder,
                        boxStoreFactory,
                        new WarmUpUseCase(component.dispatchers.get()),
                        factory.flowSource(),
                        factory.authRepository(),
                        new HttpDataSource(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        factory.fileValidator(),
                        appComponent.matchStore.get(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
            }
            case 6: {
                // Index 6 needs only the app context.
                return new EventChannel(appComponent.contextHolder.context);
            }
            case 7: {
                // Index 7 fetches fifteen of the seventeen SyncViewModel arguments into locals in
                // the same order they are passed, so each local's position matches its parameter
                // position.
                AppComponent component = factory.appComponent;
                // The feed repository here and secondaryFeedRepository are both the auth
                // repository.
                AuthRepositoryContract feedRepository = component.authRepository.get();
                MatchRepository matchRepository = factory.matchRepository();
                WarmUpUseCase useCaseFactory = factory.useCaseFactory();
                // The config adapter and secondaryConfigAdapter are the auth repository too.
                AuthRepositoryContract configAdapter = component.authRepository.get();
                ((AuthRepositoryContract) component.authRepository.get()).getClass();
                // The auth repository fetched on the line above is only null-checked and dropped;
                // a null throws NullPointerException before scopeProvider is fetched.
                AppNavigator scopeProvider = factory.scopeProvider();
                FileValidator fileValidator = factory.fileValidator();
                // tokenProvider is the only value in this case taken from the session store.
                AuthRepositoryContract tokenProvider = component.sessionStore.get();
                // A second MatchRepository, in addition to the one from factory.matchRepository().
                MatchRepository localMatchRepository = factory.matchRepository();
                // Being new, this validator is a different object from factory.fileValidator().
                FileValidator settingsValidator = new FileValidator(factory.matchRepository());
                // NetworkStatusUseCase wraps the API client; LicenseChecker and LocalSource below
                // are also new on each get, built over the auth repository and the match store.
                NetworkStatusUseCase apiWrapper = new NetworkStatusUseCase(component.apiClient.get());
                LicenseChecker licenseChecker = new LicenseChecker((AuthRepositoryContract) component.authRepository.get());
                LocalSource localSource = new LocalSource(component.matchStore.get());
                // Apart from the final context, the storage cleaner is the only dependency here
                // taken from this.appComponent.
                AppStorageCleaner storageCleaner = appComponent.storageCleaner.get();
                AuthRepositoryContract secondaryConfigAdapter = component.authRepository.get();
                AuthRepositoryContract secondaryFeedRepository = component.authRepository.get();
                return new SyncViewModel(
                        feedRepository,
                        matchRepository,
                        useCaseFactory,
                        configAdapter,
                        scopeProvider,
                        fileValidator,
                        tokenProvider,
                        localMatchRepository,
                        settingsValidator,
                        apiWrapper,
                        licenseChecker,
                        localSource,
                        storageCleaner,
                        secondaryConfigAdapter,
                        secondaryFeedRepository,
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
            }
            case 8: {
                // Index 8 builds a SimpleViewModel with no dependencies.
                return new SimpleViewModel();
            }
            // fileValidator2 is the only validator passed here; fileValidator is not used.
            case 9: {
                // The stored match as a flow (MatchFeatures), while in case 3 the network's state.
                return new MatchChannel(
                        factory.matchFeatures(),
                        factory.fileValidator2(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
            }
            // The session store comes first, and the auth repository fills the third and sixth
            // positions, with fileValidator and appStateHolder from this.appComponent between
            // them.
            case 10: {
                // The feed repository matches the first feed repository in case 11.
                return new SearchViewModel(
                        factory.appComponent.sessionStore.get(),
                        factory.matchRepository(),
                        factory.appComponent.authRepository.get(),
                        factory.fileValidator(),
                        appComponent.appStateHolder.get(),
                        factory.appComponent.authRepository.get(),
                        appComponent.contextHolder.context
                );
            }
            case 11: {
                AppComponent component = factory.appComponent;
                // Both leading arguments come from the session store, although the first local is
                // named localSource.
                AuthRepositoryContract localSource = component.sessionStore.get();
                // Two token sources: this one the session store, the next the auth repository.
                // They fill separate constructor positions.
                AuthRepositoryContract sessionTokenProvider = component.sessionStore.get();
                MatchRepository matchRepository = factory.matchRepository();
                // authTokenProvider, feedRepository and authRepository are three separate fetches
                // from the same auth repository holder.
                AuthRepositoryContract authTokenProvider = component.authRepository.get();
                AuthRepositoryContract feedRepository = component.authRepository.get();
                AuthRepositoryContract authRepository = component.authRepository.get();
                // Throws NullPointerException if the auth repository is null, before the validator
                // is built.
                authRepository.getClass();
                // authValidator is a new FileValidator over factory.matchRepository(), apart from
                // factory.fileValidator(), which is passed later as fileValidator.
                FileValidator authValidator = new FileValidator(factory.matchRepository());
                LicenseChecker licenseChecker = new LicenseChecker((AuthRepositoryContract) component.authRepository.get());
                ((AuthRepositoryContract) component.authRepository.get()).getClass();
                // The auth repository again, separate from factory.scopeProvider() passed later.
                AuthRepositoryContract authScopeProvider = component.authRepository.get();
                // Fetched after another null check of the auth repository, and one more check
                // follows before the constructor call.
                AuthRepositoryContract secondaryFeedRepository = component.authRepository.get();
                FileValidator fileValidator = factory.fileValidator();
                AppNavigator scopeProvider = factory.scopeProvider();
                MatchRepository localMatchRepository = factory.matchRepository();
                ((AuthRepositoryContract) component.authRepository.get()).getClass();
                // Twelve locals are passed in the order they were fetched, then savedStateHandle
                // and the app context.
                return new EmailChannel(
                        localSource,
                        sessionTokenProvider,
                        matchRepository,
                        authTokenProvider,
                        feedRepository,
                        authValidator,
                        licenseChecker,
                        authScopeProvider,
                        secondaryFeedRepository,
                        fileValidator,
                        scopeProvider,
                        localMatchRepository,
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
            }
            // The held remote-config and functions values are cast to their Firebase types, and
            // settingsStore to PurchaseUserSync, so a holder of another type fails here with
            // ClassCastException; SubscriptionFlow and FirebaseRepository are new on each get.
            case 12: {
                // The auth repository in two positions, the same pair as case 18.
                MatchPacksViewModel instance = new MatchPacksViewModel(
                        factory.matchRepository(),
                        factory.useCaseFactory(),
                        (AuthRepositoryContract) factory.appComponent.authRepository.get(),
                        factory.fileValidator(),
                        (PurchaseUserSync) factory.appComponent.settingsStore.get(),
                        (PurchaseUserSync) factory.appComponent.settingsStore.get(),
                        (AuthRepository) factory.appComponent.authRepository.get(),
                        (FirebaseRemoteConfig) factory.appComponent.remoteConfig.get(),
                        new SubscriptionFlow((AuthRepository) factory.appComponent.authRepository.get()),
                        new FirebaseRepository((FirebaseFunctions) factory.appComponent.functions.get()),
                        factory.scopeProvider(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 13: {
                // feedRepository and authRepository here come from factory methods, not from the
                // auth repository holder other cases read.
                AuthRepositoryContract feedRepository = factory.feedRepository();
                AppComponent component = factory.appComponent;
                // The match store is passed alongside factory.flowSource(). They fill different
                // parameters.
                MatchStore flowSource = component.matchStore.get();
                // This MatchRepository2 reads the box store through component, while the ninth
                // constructor argument reads it from this.appComponent.
                MatchRepository2 matchRepository2 = new MatchRepository2(component.boxStoreFactory.get(), component.contextHolder.context);
                AuthRepository authRepository = factory.authRepository();
                HttpDataSource dataSource = new HttpDataSource();
                // Each get builds a new MatchRepository2, HttpDataSource, WarmUpUseCase and
                // LocalSource; fileValidator2 goes eighth and fileValidator tenth.
                return new MatchAnalysisViewModel(
                        feedRepository,
                        flowSource,
                        matchRepository2,
                        authRepository,
                        dataSource,
                        new WarmUpUseCase(component.dispatchers.get()),
                        factory.flowSource(),
                        factory.fileValidator2(),
                        appComponent.boxStoreFactory.get(),
                        factory.fileValidator(),
                        factory.multiRoleHolder(),
                        factory.matchFeatures(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        new LocalSource(component.matchStore.get()),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
            }
            case 14: {
                // Same dependencies as index 2 plus fileValidator2, placed third and ahead of
                // fileValidator.
                return new ToggleChannel(
                        factory.multiRoleHolder(),
                        appComponent.boxStoreFactory.get(),
                        factory.fileValidator2(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        factory.fileValidator(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
            }
            // The file manager takes its match repository from
            // factory.appComponent.matchRepository, while the view model also gets
            // factory.matchRepository() directly.
            case 15: {
                // The ODX files' manager is built for this view model only, from four appComponent
                // dependencies plus the context.
                return new MediaFileViewModel(
                        new OdxFileManager(
                                factory.appComponent.matchRepository.get(),
                                factory.appComponent.dispatchers.get(),
                                factory.appComponent.sessionStore.get(),
                                factory.appComponent.boxStoreFactory.get(),
                                factory.appComponent.contextHolder.context
                        ),
                        factory.fileValidator(),
                        factory.matchRepository(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
            }
            case 16: {
                // The PhoneMasker takes the auth repository and the context from
                // factory.appComponent, and the view model's own context comes from
                // this.appComponent.
                return new PhoneAuthViewModel(
                        new PhoneMasker(factory.appComponent.authRepository.get(), factory.appComponent.contextHolder.context),
                        appComponent.contextHolder.context
                );
            }
            case 17: {
                // Index 17 builds the MatchQueryHelper type that FilterOptionRenderer receives as
                // onAction; each get gives it a new WarmUpUseCase and HttpDataSource.
                return new MatchQueryHelper(
                        new WarmUpUseCase(factory.appComponent.dispatchers.get()),
                        factory.flowSource(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        factory.fileValidator(),
                        factory.savedStateHandle,
                        new HttpDataSource(),
                        appComponent.contextHolder.context
                );
            }
            case 18: {
                // Only here is the dispatchers value cast to FilterDatabase before WarmUpUseCase
                // is built, so a value of another type throws ClassCastException; the settings
                // store and the auth repository each fill two positions.
                PaywallViewModel instance = new PaywallViewModel(
                        factory.matchRepository(),
                        (AuthRepositoryContract) factory.appComponent.authRepository.get(),
                        (PurchaseUserSync) factory.appComponent.settingsStore.get(),
                        factory.useCaseFactory(),
                        factory.fileValidator(),
                        (PurchaseUserSync) factory.appComponent.settingsStore.get(),
                        new WarmUpUseCase((FilterDatabase) factory.appComponent.dispatchers.get()),
                        (AuthRepository) factory.appComponent.authRepository.get(),
                        factory.scopeProvider(),
                        new SubscriptionFlow((AuthRepository) factory.appComponent.authRepository.get()),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 19: {
                // Locals are fetched in one order and passed in another: matchRepository comes
                // first, and the two validators come last, fileValidator2 before fileValidator.
                AuthRepositoryContract feedRepository = factory.feedRepository();
                FileValidator secondaryValidator = factory.fileValidator2();
                FileValidator fileValidator = factory.fileValidator();
                BoxStoreFactory boxStoreFactory = appComponent.boxStoreFactory.get();
                MatchRepository matchRepository = factory.matchRepository();
                AppNavigator scopeProvider = factory.scopeProvider();
                MatchFeatures matchFeatures = factory.matchFeatures();
                MatchQueryRepository multiRoleHolder = factory.multiRoleHolder();
                return new MatchListViewModel(
                        matchRepository,
                        feedRepository,
                        matchFeatures,
                        multiRoleHolder,
                        scopeProvider,
                        boxStoreFactory,
                        factory.savedStateHandle,
                        appComponent.contextHolder.context,
                        secondaryValidator,
                        fileValidator
                );
            }
            case 20: {
                // Index 20 needs only factory's savedStateHandle.
                return new SavedViewModel(factory.savedStateHandle);
            }
            case 21: {
                // Same sources as index 19 except matchFeatures, in a different order: the
                // validators sit second and seventh, and savedStateHandle and the context end the
                // list.
                return new MatchViewModel(
                        factory.feedRepository(),
                        factory.fileValidator2(),
                        factory.multiRoleHolder(),
                        appComponent.boxStoreFactory.get(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        factory.fileValidator(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
            }
            case 22: {
                // Arguments are passed in the same order as index 19; only the box store is
                // fetched earlier here.
                BoxStoreFactory boxStoreFactory = appComponent.boxStoreFactory.get();
                AuthRepositoryContract feedRepository = factory.feedRepository();
                FileValidator secondaryValidator = factory.fileValidator2();
                FileValidator fileValidator = factory.fileValidator();
                MatchRepository matchRepository = factory.matchRepository();
                AppNavigator scopeProvider = factory.scopeProvider();
                MatchFeatures matchFeatures = factory.matchFeatures();
                MatchQueryRepository multiRoleHolder = factory.multiRoleHolder();
                return new ProductFeedViewModel(
                        matchRepository,
                        feedRepository,
                        matchFeatures,
                        multiRoleHolder,
                        scopeProvider,
                        boxStoreFactory,
                        factory.savedStateHandle,
                        appComponent.contextHolder.context,
                        secondaryValidator,
                        fileValidator
                );
            }
            default:
                // Any index outside 0–22 ends here with the index as the message, including
                // negatives from narrowing, such as 200 becoming -56.
                throw new AssertionError(index);
        }
    }
}
