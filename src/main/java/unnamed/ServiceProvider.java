package unnamed;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Builds one object per call, chosen by providerIndex. Each case from 0 to 22 wires a different
 * class from appComponent and factory, and every case constructs with new, so get never hands out
 * an earlier result of its own.
 */
public final class ServiceProvider implements InstanceProvider {

    public final AppComponent appComponent;
    public final ServiceFactory factory;
    /**
     * Held as a byte, so only indexes 0 to 22 reach a case. Values outside -128..127 wrap when
     * stored: 300 becomes 44, which ends in the default branch.
     */
    public final byte providerIndex;

    /**
     * The index is narrowed here with no range check; an unknown index is reported only when get
     * is called.
     */
    public ServiceProvider(AppComponent appComponent, ServiceFactory factory, int providerIndex) {
        this.appComponent = appComponent;
        this.factory = factory;
        this.providerIndex = (byte) providerIndex;
    }

    @Override
    public final Object get() {
        // Some arguments come from appComponent directly and some from factory.appComponent. Keep
        // each source as written, since nothing here ties the two together.
        AppComponent appComponent = this.appComponent;
        ServiceFactory factory = this.factory;
        byte index = this.providerIndex;
        // The case number is the key callers use to pick a class. Renumbering a case hands
        // existing callers a different object.
        switch (index) {
            case 0: {
                // RepositoryAdapter gets byte tag 1 here and 0 in case 3. The tag is part of what
                // gets built, so it cannot be swapped between cases.
                FilterList instance = new FilterList(
                        factory.matchRepository(),
                        new AuthAdapter((AuthRepositoryContract) factory.appComponent.authRepository.get()),
                        factory.fileValidator(),
                        new RepositoryAdapter((AuthRepositoryContract) factory.appComponent.authRepository.get(), (byte) 1)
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
                        new FlowSource((NetworkHolder) factory.appComponent.networkHolder.get(), factory.appComponent.contextHolder.context),
                        factory.fileValidator(),
                        factory.useCaseFactory(),
                        factory.matchRepository(),
                        new RepositoryAdapter((AuthRepositoryContract) factory.appComponent.authRepository.get(), (byte) 0),
                        factory.scopeProvider(),
                        factory.fileValidator2(),
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 4: {
                // MatchRepository2 takes tag 0 here and tag 1 in case 13.
                FilterViewModel instance = new FilterViewModel(
                        new WarmUpUseCase((CoroutineDispatchers) factory.appComponent.dispatchers.get()),
                        new MatchRepository2((BoxStoreFactory) factory.appComponent.boxStoreFactory.get(), factory.appComponent.contextHolder.context, (byte) 0),
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 5: {
                MultiRoleHolder multiRoleHolder = factory.multiRoleHolder();
                AppComponent component = factory.appComponent;
                BoxStoreFactory boxStoreFactory = (BoxStoreFactory) appComponent.boxStoreFactory.get();
                Object companion = UseCaseFactory.Companion;
                // UseCaseFactory is built fresh from the dispatchers here, as in cases 13 and 17,
                // rather than taken from factory.useCaseFactory().
                MatchInsightsViewModel instance = new MatchInsightsViewModel(
                        multiRoleHolder,
                        boxStoreFactory,
                        new UseCaseFactory((CoroutineDispatchers) component.dispatchers.get()),
                        factory.flowSource(),
                        factory.matchRepository3(),
                        new DataSource(component.contextHolder.context, false),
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
                // FeedRepository gets tag 2 here and 0 for secondaryFeedRepository; both wrap the
                // auth repository.
                FeedRepository feedRepository = new FeedRepository((AuthRepositoryContract) component.authRepository.get(), (byte) 2);
                MatchRepository matchRepository = factory.matchRepository();
                UseCaseFactory useCaseFactory = factory.useCaseFactory();
                // ConfigAdapter gets tag 0 here and 1 for secondaryConfigAdapter. Swapping them
                // changes which adapter lands in each position.
                ConfigAdapter configAdapter = new ConfigAdapter((AuthRepositoryContract) component.authRepository.get(), (byte) 0);
                ((AuthRepositoryContract) component.authRepository.get()).getClass();
                ColorScheme2 colorScheme = new ColorScheme2((byte) 29);
                ScopeProvider scopeProvider = factory.scopeProvider();
                FileValidator fileValidator = factory.fileValidator();
                TokenProvider tokenProvider = new TokenProvider((SessionStore) component.sessionStore.get());
                // A second MatchRepository built directly with tag 0, in addition to the one from
                // factory.matchRepository().
                MatchRepository localMatchRepository = new MatchRepository((AuthRepositoryContract) component.authRepository.get(), (byte) 0);
                Object validatorCompanion = FileValidator.Companion;
                SettingsStore settingsStore = (SettingsStore) component.settingsStore.get();
                // Throws NullPointerException if the settings store is null, before the validator
                // is built.
                settingsStore.getClass();
                // This validator is created with no arguments and receives the settings store
                // through its field. Being new, it is a different object from
                // factory.fileValidator().
                FileValidator settingsValidator = new FileValidator();
                settingsValidator.store = settingsStore;
                ApiWrapper apiWrapper = new ApiWrapper((NetworkClient) component.apiClient.get());
                LicenseChecker licenseChecker = new LicenseChecker((AuthRepositoryContract) component.authRepository.get(), (byte) 1);
                LocalSource localSource = new LocalSource((RemoteSource) component.remoteSource.get());
                // The storage cleaner is read from appComponent, unlike its neighbours, which come
                // from factory.appComponent.
                AppStorageCleaner storageCleaner = (AppStorageCleaner) appComponent.storageCleaner.get();
                ConfigAdapter secondaryConfigAdapter = new ConfigAdapter((AuthRepositoryContract) component.authRepository.get(), (byte) 1);
                FeedRepository secondaryFeedRepository = new FeedRepository((AuthRepositoryContract) component.authRepository.get(), (byte) 0);
                MatchStatsViewModel instance = new MatchStatsViewModel(
                        feedRepository,
                        matchRepository,
                        useCaseFactory,
                        configAdapter,
                        colorScheme,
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
                // FlowSource wraps the match store here, while in case 3 it wraps the network
                // holder.
                MatchChannel instance = new MatchChannel(
                        new FlowSource((MatchStore) factory.appComponent.matchStore.get(), factory.appComponent.contextHolder.context),
                        factory.fileValidator2(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 10: {
                // FeedRepository tag 3 matches the first feed repository in case 11.
                SearchViewModel instance = new SearchViewModel(
                        new LocalSource((SessionStore) factory.appComponent.sessionStore.get()),
                        new MatchRepository((AuthRepositoryContract) factory.appComponent.authRepository.get(), (byte) 0),
                        new FeedRepository((AuthRepositoryContract) factory.appComponent.authRepository.get(), (byte) 3),
                        factory.fileValidator(),
                        (AppStateHolder) appComponent.appStateHolder.get(),
                        new AuthAdapter((AuthRepositoryContract) factory.appComponent.authRepository.get()),
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 11: {
                AppComponent component = factory.appComponent;
                LocalSource localSource = new LocalSource((SessionStore) component.sessionStore.get());
                // Two TokenProviders are built: this one over the session store, and the next over
                // the auth repository. They fill separate constructor positions.
                TokenProvider sessionTokenProvider = new TokenProvider((SessionStore) component.sessionStore.get());
                MatchRepository matchRepository = factory.matchRepository();
                TokenProvider authTokenProvider = new TokenProvider((AuthRepositoryContract) component.authRepository.get());
                FeedRepository feedRepository = new FeedRepository((AuthRepositoryContract) component.authRepository.get(), (byte) 3);
                Object validatorCompanion = FileValidator.Companion;
                AuthRepositoryContract authRepository = (AuthRepositoryContract) component.authRepository.get();
                // Throws NullPointerException if the auth repository is null, before the validator
                // takes it as its store.
                authRepository.getClass();
                FileValidator authValidator = new FileValidator();
                authValidator.store = authRepository;
                LicenseChecker licenseChecker = new LicenseChecker((AuthRepositoryContract) component.authRepository.get(), (byte) 0);
                ((AuthRepositoryContract) component.authRepository.get()).getClass();
                ColorScheme2 colorScheme = new ColorScheme2((byte) 29);
                // A ScopeProvider built directly with tag 1, separate from factory.scopeProvider()
                // passed later.
                ScopeProvider authScopeProvider = new ScopeProvider((AuthRepositoryContract) component.authRepository.get(), (byte) 1);
                FeedRepository secondaryFeedRepository = new FeedRepository((AuthRepositoryContract) component.authRepository.get(), (byte) 4);
                FileValidator fileValidator = factory.fileValidator();
                ScopeProvider scopeProvider = factory.scopeProvider();
                MatchRepository localMatchRepository = new MatchRepository((AuthRepositoryContract) component.authRepository.get(), (byte) 0);
                ((AuthRepositoryContract) component.authRepository.get()).getClass();
                IdGenerator idGenerator = new IdGenerator((byte) 5);
                EmailChannel instance = new EmailChannel(
                        localSource,
                        sessionTokenProvider,
                        matchRepository,
                        authTokenProvider,
                        feedRepository,
                        authValidator,
                        licenseChecker,
                        colorScheme,
                        authScopeProvider,
                        secondaryFeedRepository,
                        fileValidator,
                        scopeProvider,
                        localMatchRepository,
                        idGenerator,
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 12: {
                // Uses ConfigAdapter tags 1 and 2, the same pair as case 18.
                MatchPacksViewModel instance = new MatchPacksViewModel(
                        factory.matchRepository(),
                        factory.useCaseFactory(),
                        new ConfigAdapter((AuthRepositoryContract) factory.appComponent.authRepository.get(), (byte) 1),
                        factory.fileValidator(),
                        new AuthAdapter((SettingsStore) factory.appComponent.settingsStore.get()),
                        new PreferenceReader((SettingsStore) factory.appComponent.settingsStore.get()),
                        new ConfigAdapter((AuthRepositoryContract) factory.appComponent.authRepository.get(), (byte) 2),
                        new RemoteConfigWrapper((FirebaseRemoteConfig) factory.appComponent.remoteConfig.get()),
                        new ErrorMapper(),
                        new FirebaseRepository(
                                new ApiWrapper((FirebaseFirestore) factory.appComponent.firestore.get()),
                                (FirebaseFirestore) factory.appComponent.firestore.get(),
                                (FirebaseAuth) factory.appComponent.firebaseAuth.get()
                        ),
                        factory.scopeProvider(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 13: {
                FeedRepository feedRepository = factory.feedRepository();
                AppComponent component = factory.appComponent;
                // A FlowSource built over the match store is passed alongside
                // factory.flowSource(). They fill different parameters.
                FlowSource flowSource = new FlowSource((MatchStore) component.matchStore.get(), component.contextHolder.context);
                MatchRepository2 matchRepository2 = new MatchRepository2((BoxStoreFactory) component.boxStoreFactory.get(), component.contextHolder.context, (byte) 1);
                MatchRepository3 matchRepository3 = factory.matchRepository3();
                DataSource dataSource = new DataSource(component.contextHolder.context, false);
                Object companion = UseCaseFactory.Companion;
                MatchAnalysisViewModel instance = new MatchAnalysisViewModel(
                        feedRepository,
                        flowSource,
                        matchRepository2,
                        matchRepository3,
                        dataSource,
                        new UseCaseFactory((CoroutineDispatchers) component.dispatchers.get()),
                        factory.flowSource(),
                        factory.fileValidator2(),
                        (BoxStoreFactory) appComponent.boxStoreFactory.get(),
                        factory.fileValidator(),
                        factory.multiRoleHolder(),
                        factory.matchFeatures(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        new LocalSource((LeagueRepository) component.leagueRepository.get()),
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
                // MediaRepository is built for this view model only, from four appComponent
                // dependencies plus the context.
                MediaFileViewModel instance = new MediaFileViewModel(
                        new MediaRepository(
                                (MatchStore) factory.appComponent.matchStore.get(),
                                (CoroutineDispatchers) factory.appComponent.dispatchers.get(),
                                (SessionStore) factory.appComponent.sessionStore.get(),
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
                Object companion = UseCaseFactory.Companion;
                MatchQueryHelper instance = new MatchQueryHelper(
                        new UseCaseFactory((CoroutineDispatchers) factory.appComponent.dispatchers.get()),
                        factory.flowSource(),
                        factory.matchRepository(),
                        factory.scopeProvider(),
                        factory.fileValidator(),
                        factory.savedStateHandle,
                        new DataSource(factory.appComponent.contextHolder.context, false),
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 18: {
                PaywallViewModel instance = new PaywallViewModel(
                        factory.matchRepository(),
                        new ConfigAdapter((AuthRepositoryContract) factory.appComponent.authRepository.get(), (byte) 1),
                        new AuthAdapter((SettingsStore) factory.appComponent.settingsStore.get()),
                        factory.useCaseFactory(),
                        factory.fileValidator(),
                        new PreferenceReader((SettingsStore) factory.appComponent.settingsStore.get()),
                        new WarmUpUseCase((SettingsStore) factory.appComponent.settingsStore.get()),
                        new ConfigAdapter((AuthRepositoryContract) factory.appComponent.authRepository.get(), (byte) 2),
                        factory.scopeProvider(),
                        new ErrorMapper(),
                        factory.savedStateHandle,
                        appComponent.contextHolder.context
                );
                return instance;
            }
            case 19: {
                // The locals are fetched in a different order from the one the constructor takes.
                // Moving them only changes when each lookup runs. Case 22 passes the same
                // arguments in the same order.
                FeedRepository feedRepository = factory.feedRepository();
                FileValidator secondaryValidator = factory.fileValidator2();
                FileValidator fileValidator = factory.fileValidator();
                BoxStoreFactory boxStoreFactory = (BoxStoreFactory) appComponent.boxStoreFactory.get();
                MatchRepository matchRepository = factory.matchRepository();
                ScopeProvider scopeProvider = factory.scopeProvider();
                MatchFeatures matchFeatures = factory.matchFeatures();
                MultiRoleHolder multiRoleHolder = factory.multiRoleHolder();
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
                FeedRepository feedRepository = factory.feedRepository();
                FileValidator secondaryValidator = factory.fileValidator2();
                FileValidator fileValidator = factory.fileValidator();
                MatchRepository matchRepository = factory.matchRepository();
                ScopeProvider scopeProvider = factory.scopeProvider();
                MatchFeatures matchFeatures = factory.matchFeatures();
                MultiRoleHolder multiRoleHolder = factory.multiRoleHolder();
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
