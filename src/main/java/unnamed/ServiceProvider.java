package unnamed;

import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.veldelix.analizmakinesi.features_am.data.local.filters.FilterDatabase;
import javax.inject.Provider;

/**
 * Builds one object per call, chosen by providerIndex. Each case from 0 to 22 wires a different
 * class from appComponent and factory, and every case constructs with new, so get never hands out
 * an earlier result of its own.
 */
public final class ServiceProvider implements Provider<Object> {

    public final AppComponent appComponent;
    public final ViewModelComponent factory;
    /**
     * Held as a byte, so only indexes 0 to 22 reach a case. Values outside -128..127 wrap when
     * stored: 300 becomes 44, which ends in the default branch.
     */
    public final byte providerIndex;

    /**
     * The index is narrowed here with no range check; an unknown index is reported only when get
     * is called.
     */
    public ServiceProvider(AppComponent appComponent, ViewModelComponent factory, int providerIndex) {
        this.appComponent = appComponent;
        this.factory = factory;
        this.providerIndex = (byte) providerIndex;
    }

    @Override
    public final Object get() {
        // Some arguments come from appComponent directly and some from factory.appComponent. Keep
        // each source as written, since nothing here ties the two together.
        AppComponent appComponent = this.appComponent;
        ViewModelComponent factory = this.factory;
        byte index = this.providerIndex;
        // The case number is the key callers use to pick a class. Renumbering a case hands
        // existing callers a different object.
        switch (index) {
            case 0: {
                // The auth repository fills two positions: the feedback's account and the
                // repository adapter, as in case 3.
                FilterList instance = new FilterList(
                        factory.matchRepository(),
                        (AuthRepository) factory.appComponent.authRepository.get(),
                        factory.fileValidator(),
                        (AuthRepositoryContract) factory.appComponent.authRepository.get()
                );
                return instance;
            }
            case 1: {
                ComposeScope instance = new ComposeScope(appComponent.contextHolder.context);
                return instance;
            }
            case 2: {
                // Argument order must follow the constructor. savedStateHandle comes from factory,
                // while the context comes from appComponent.
                MatchesViewModel instance = new MatchesViewModel(
                        factory.multiRoleHolder(),
                        (BoxStoreFactory) appComponent.boxStoreFactory.get(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        factory.fileValidator(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 3: {
                // fileValidator() and fileValidator2() both return FileValidator. Swapping them
                // still compiles but fills the wrong parameters.
                OddsAnalysisViewModel instance = new OddsAnalysisViewModel(
                        (NetworkStatusUseCase) factory.appComponent.networkHolder.get(),
                        factory.fileValidator(),
                        factory.useCaseFactory(),
                        factory.matchRepository(),
                        (AuthRepositoryContract) factory.appComponent.authRepository.get(),
                        factory.scopeProvider(),
                        factory.fileValidator2(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 4: {
                // MatchRepository2 is built here and again in case 13.
                FilterViewModel instance = new FilterViewModel(
                        new WarmUpUseCase((FilterDatabase) factory.appComponent.dispatchers.get()),
                        new MatchRepository2((BoxStoreFactory) factory.appComponent.boxStoreFactory.get(), factory.appComponent.contextHolder.context),
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 5: {
                MatchQueryRepository multiRoleHolder = factory.multiRoleHolder();
                AppComponent component = factory.appComponent;
                BoxStoreFactory boxStoreFactory = (BoxStoreFactory) appComponent.boxStoreFactory.get();
                // The filter use cases (WarmUpUseCase) are built fresh from the dispatchers here, as
                // in cases 13 and 17, rather than taken from factory.useCaseFactory().
                MatchInsightsViewModel instance = new MatchInsightsViewModel(
                        multiRoleHolder,
                        boxStoreFactory,
                        new WarmUpUseCase((FilterDatabase) component.dispatchers.get()),
                        factory.flowSource(),
                        factory.matchRepository3(),
                        new HttpDataSource(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        factory.fileValidator(),
                        (MatchStore) appComponent.matchStore.get(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 6: {
                EventChannel instance = new EventChannel(appComponent.contextHolder.context);
                return instance;
            }
            case 7: {
                // Dependencies are created up front in the same order the constructor takes them,
                // so the locals read top to bottom against its parameters.
                AppComponent component = factory.appComponent;
                // The feed repository here and secondaryFeedRepository are both the auth
                // repository.
                AuthRepositoryContract feedRepository = (AuthRepositoryContract) component.authRepository.get();
                MatchRepository matchRepository = factory.matchRepository();
                WarmUpUseCase useCaseFactory = factory.useCaseFactory();
                // The config adapter and secondaryConfigAdapter are the auth repository too.
                AuthRepositoryContract configAdapter = (AuthRepositoryContract) component.authRepository.get();
                ((AuthRepositoryContract) component.authRepository.get()).getClass();
                AppNavigator scopeProvider = factory.scopeProvider();
                FileValidator fileValidator = factory.fileValidator();
                AuthRepositoryContract tokenProvider = (AuthRepository) component.sessionStore.get();
                // A second MatchRepository, in addition to the one from factory.matchRepository().
                MatchRepository localMatchRepository = factory.matchRepository();
                // Being new, this validator is a different object from factory.fileValidator().
                FileValidator settingsValidator = new FileValidator(factory.matchRepository());
                NetworkStatusUseCase apiWrapper = new NetworkStatusUseCase((NetworkMonitor) component.apiClient.get());
                LicenseChecker licenseChecker = new LicenseChecker((AuthRepositoryContract) component.authRepository.get());
                LocalSource localSource = new LocalSource((MatchStore) component.matchStore.get());
                // The storage cleaner is read from appComponent, unlike its neighbours, which come
                // from factory.appComponent.
                AppStorageCleaner storageCleaner = (AppStorageCleaner) appComponent.storageCleaner.get();
                AuthRepositoryContract secondaryConfigAdapter = (AuthRepositoryContract) component.authRepository.get();
                AuthRepositoryContract secondaryFeedRepository = (AuthRepositoryContract) component.authRepository.get();
                SyncViewModel instance = new SyncViewModel(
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
                return instance;
            }
            case 8: {
                SimpleViewModel instance = new SimpleViewModel();
                return instance;
            }
            case 9: {
                // The stored match as a flow (MatchFeatures), while in case 3 the network's state.
                MatchChannel instance = new MatchChannel(
                        factory.matchFeatures(),
                        factory.fileValidator2(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 10: {
                // The feed repository matches the first feed repository in case 11.
                SearchViewModel instance = new SearchViewModel(
                        (AuthRepository) factory.appComponent.sessionStore.get(),
                        factory.matchRepository(),
                        (AuthRepository) factory.appComponent.authRepository.get(),
                        factory.fileValidator(),
                        (AppStorageCleaner) appComponent.appStateHolder.get(),
                        (AuthRepository) factory.appComponent.authRepository.get(),
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 11: {
                AppComponent component = factory.appComponent;
                AuthRepositoryContract localSource = (AuthRepository) component.sessionStore.get();
                // Two token sources: this one the session store, the next the auth repository.
                // They fill separate constructor positions.
                AuthRepositoryContract sessionTokenProvider = (AuthRepository) component.sessionStore.get();
                MatchRepository matchRepository = factory.matchRepository();
                AuthRepositoryContract authTokenProvider = (AuthRepositoryContract) component.authRepository.get();
                AuthRepositoryContract feedRepository = (AuthRepositoryContract) component.authRepository.get();
                AuthRepositoryContract authRepository = (AuthRepositoryContract) component.authRepository.get();
                // Throws NullPointerException if the auth repository is null, before the validator
                // is built.
                authRepository.getClass();
                FileValidator authValidator = new FileValidator(factory.matchRepository());
                LicenseChecker licenseChecker = new LicenseChecker((AuthRepositoryContract) component.authRepository.get());
                ((AuthRepositoryContract) component.authRepository.get()).getClass();
                // The auth repository again, separate from factory.scopeProvider() passed later.
                AuthRepositoryContract authScopeProvider = (AuthRepositoryContract) component.authRepository.get();
                AuthRepositoryContract secondaryFeedRepository = (AuthRepositoryContract) component.authRepository.get();
                FileValidator fileValidator = factory.fileValidator();
                AppNavigator scopeProvider = factory.scopeProvider();
                MatchRepository localMatchRepository = factory.matchRepository();
                ((AuthRepositoryContract) component.authRepository.get()).getClass();
                EmailChannel instance = new EmailChannel(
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
                return instance;
            }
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
                AuthRepositoryContract feedRepository = factory.feedRepository();
                AppComponent component = factory.appComponent;
                // The match store is passed alongside factory.flowSource(). They fill different
                // parameters.
                MatchStore flowSource = (MatchStore) component.matchStore.get();
                MatchRepository2 matchRepository2 = new MatchRepository2((BoxStoreFactory) component.boxStoreFactory.get(), component.contextHolder.context);
                AuthRepository matchRepository3 = factory.matchRepository3();
                HttpDataSource dataSource = new HttpDataSource();
                MatchAnalysisViewModel instance = new MatchAnalysisViewModel(
                        feedRepository,
                        flowSource,
                        matchRepository2,
                        matchRepository3,
                        dataSource,
                        new WarmUpUseCase((FilterDatabase) component.dispatchers.get()),
                        factory.flowSource(),
                        factory.fileValidator2(),
                        (BoxStoreFactory) appComponent.boxStoreFactory.get(),
                        factory.fileValidator(),
                        factory.multiRoleHolder(),
                        factory.matchFeatures(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        new LocalSource((MatchStore) component.matchStore.get()),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 14: {
                ToggleChannel instance = new ToggleChannel(
                        factory.multiRoleHolder(),
                        (BoxStoreFactory) appComponent.boxStoreFactory.get(),
                        factory.fileValidator2(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        factory.fileValidator(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 15: {
                // The ODX files' manager is built for this view model only, from four appComponent
                // dependencies plus the context.
                MediaFileViewModel instance = new MediaFileViewModel(
                        new OdxFileManager(
                                (MatchRepository) factory.appComponent.matchRepository.get(),
                                (FilterDatabase) factory.appComponent.dispatchers.get(),
                                (AuthRepository) factory.appComponent.sessionStore.get(),
                                (BoxStoreFactory) factory.appComponent.boxStoreFactory.get(),
                                factory.appComponent.contextHolder.context
                        ),
                        factory.fileValidator(),
                        factory.matchRepository(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 16: {
                PhoneAuthViewModel instance = new PhoneAuthViewModel(
                        new PhoneMasker((AuthRepositoryContract) factory.appComponent.authRepository.get(), factory.appComponent.contextHolder.context),
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 17: {
                MatchQueryHelper instance = new MatchQueryHelper(
                        new WarmUpUseCase((FilterDatabase) factory.appComponent.dispatchers.get()),
                        factory.flowSource(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        factory.fileValidator(),
                        factory.savedStateHandle,
                        new HttpDataSource(),
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 18: {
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
                // The locals are fetched in a different order from the one the constructor takes.
                // Moving them only changes when each lookup runs. Case 22 passes the same
                // arguments in the same order.
                AuthRepositoryContract feedRepository = factory.feedRepository();
                FileValidator secondaryValidator = factory.fileValidator2();
                FileValidator fileValidator = factory.fileValidator();
                BoxStoreFactory boxStoreFactory = (BoxStoreFactory) appComponent.boxStoreFactory.get();
                MatchRepository matchRepository = factory.matchRepository();
                AppNavigator scopeProvider = factory.scopeProvider();
                MatchFeatures matchFeatures = factory.matchFeatures();
                MatchQueryRepository multiRoleHolder = factory.multiRoleHolder();
                MatchListViewModel instance = new MatchListViewModel(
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
                return instance;
            }
            case 20: {
                SavedViewModel instance = new SavedViewModel(factory.savedStateHandle);
                return instance;
            }
            case 21: {
                MatchViewModel instance = new MatchViewModel(
                        factory.feedRepository(),
                        factory.fileValidator2(),
                        factory.multiRoleHolder(),
                        (BoxStoreFactory) appComponent.boxStoreFactory.get(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        factory.fileValidator(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 22: {
                BoxStoreFactory boxStoreFactory = (BoxStoreFactory) appComponent.boxStoreFactory.get();
                AuthRepositoryContract feedRepository = factory.feedRepository();
                FileValidator secondaryValidator = factory.fileValidator2();
                FileValidator fileValidator = factory.fileValidator();
                MatchRepository matchRepository = factory.matchRepository();
                AppNavigator scopeProvider = factory.scopeProvider();
                MatchFeatures matchFeatures = factory.matchFeatures();
                MatchQueryRepository multiRoleHolder = factory.multiRoleHolder();
                ProductFeedViewModel instance = new ProductFeedViewModel(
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
                return instance;
            }
            default:
                // An index with no case is treated as a programming error and reported with its
                // value.
                throw new AssertionError(index);
        }
    }
}
