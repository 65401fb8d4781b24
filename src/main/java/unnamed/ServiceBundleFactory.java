/*
 * A dependency-wiring factory that holds ten provider fields and, on each get(), assembles one of
 * six bundle types from them. The constructor used decides which bundle is built. Each constructor
 * writes its own providerIndex and stores its arguments into the shared fields in its own order.
 * get() and the create methods later cast each field back to the type that constructor stored. The
 * field names therefore do not describe what a field holds; in the index-2 form, for example,
 * executorProvider supplies the event source. Most dependencies are resolved again on every get(),
 * so whatever a provider returns per call decides whether bundles share objects.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceBundleFactory implements ServiceProvider2 {
    // Selects what get() builds; each kind reads the provider fields in its own way.
    public final byte providerIndex;
    /**
     * Every field is declared with the ProviderSlot base type, and constructors store narrower
     * subtypes. The casts in get() and in the create methods must match the constructor that set
     * providerIndex, or a ClassCastException follows.
     */
    public final ProviderSlot contextProvider;
    public final ProviderSlot clientProvider;
    public final ProviderSlot settingsProvider;
    public final ProviderSlot configProvider;
    public final ProviderSlot serviceProvider;
    public final ProviderSlot storageProvider;
    public final ProviderSlot webViewProvider;
    public final ProviderSlot executorProvider;
    public final ProviderSlot signalsProvider;
    public final ProviderSlot versionProvider;

    /**
     * Index-0 form, used by createViewBundle. The ModuleBinding and SourceBinding arguments are
     * read through their module and source fields. signalsProvider is a DeferredBinding that gets
     * wrapped lazily instead of resolved.
     */
    public ServiceBundleFactory(EvalFrame contextProvider, ProviderLink clientProvider, ModuleBinding settingsProvider,
                                ModuleBinding configProvider, ModuleBinding serviceProvider, ModuleBinding storageProvider,
                                SourceBinding webViewProvider, ProviderLink executorProvider,
                                DeferredBinding signalsProvider, ProviderLink versionProvider) {
        this.providerIndex = 0;
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
        this.storageProvider = storageProvider;
        this.webViewProvider = webViewProvider;
        this.executorProvider = executorProvider;
        this.signalsProvider = signalsProvider;
        this.versionProvider = versionProvider;
    }

    /**
     * Index-3 form, used by createEngineBundle. contextProvider is a TokenProvider for the policy
     * token, and signalsProvider is a SetBinding whose inner provider yields the identity set.
     * webViewProvider and versionProvider are later cast to ContextProvider2 and VersionProvider,
     * so callers must pass those types.
     */
    public ServiceBundleFactory(ProviderSlot clientProvider, ProviderSlot webViewProvider,
                                ProviderSlot versionProvider, TokenProvider contextProvider, ProviderSlot settingsProvider,
                                ProviderLink executorProvider, ProviderLink configProvider,
                                ProviderSlot serviceProvider, ProviderSlot storageProvider,
                                SetBinding signalsProvider) {
        this.providerIndex = 3;
        this.clientProvider = clientProvider;
        this.webViewProvider = webViewProvider;
        this.versionProvider = versionProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
        this.storageProvider = storageProvider;
        this.signalsProvider = signalsProvider;
    }

    /**
     * Index-2 form, used for EventBundle. Every argument is a ProviderLink, although get() reads
     * several of them through the ProviderSlot base.
     */
    public ServiceBundleFactory(ProviderLink executorProvider, ProviderLink contextProvider, ProviderLink clientProvider,
                                ProviderLink settingsProvider, ProviderLink webViewProvider, ProviderLink configProvider,
                                ProviderLink versionProvider, ProviderLink serviceProvider,
                                ProviderLink storageProvider, ProviderLink signalsProvider) {
        this.providerIndex = 2;
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.webViewProvider = webViewProvider;
        this.configProvider = configProvider;
        this.versionProvider = versionProvider;
        this.serviceProvider = serviceProvider;
        this.storageProvider = storageProvider;
        this.signalsProvider = signalsProvider;
    }

    /**
     * Index-5 form, reached through get()'s default branch. The three ProviderRef arguments have
     * their value fields read directly. The three ProviderHandle arguments are handed to
     * SecureBundle unresolved, and the remaining arguments are resolved by get().
     */
    public ServiceBundleFactory(ProviderLink clientProvider, ProviderLink webViewProvider, ProviderLink versionProvider,
                                ProviderRef contextProvider, ProviderRef settingsProvider, ProviderRef configProvider,
                                ProviderHandle serviceProvider, ProviderHandle storageProvider,
                                ProviderHandle executorProvider, ProviderLink signalsProvider) {
        this.providerIndex = 5;
        this.clientProvider = clientProvider;
        this.webViewProvider = webViewProvider;
        this.versionProvider = versionProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
        this.storageProvider = storageProvider;
        this.executorProvider = executorProvider;
        this.signalsProvider = signalsProvider;
    }

    /**
     * Index-4 form, used by createAdsBundle. Most binding arguments are read through their fields
     * (factory, sink, client, instance, holder) rather than through get(). serviceProvider's
     * instance must be a ContainerBinding whose view is a ViewGroup.
     */
    public ServiceBundleFactory(ProviderSlot clientProvider, BatchBridgeBinding contextProvider,
                                TelemetryBinding webViewProvider, ClientBinding versionProvider,
                                InstanceBinding settingsProvider, DetectorBinding configProvider,
                                InstanceBinding serviceProvider, ProviderLink executorProvider,
                                ProviderLink storageProvider, ProviderLink signalsProvider) {
        this.providerIndex = 4;
        this.clientProvider = clientProvider;
        this.contextProvider = contextProvider;
        this.webViewProvider = webViewProvider;
        this.versionProvider = versionProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
        this.executorProvider = executorProvider;
        this.storageProvider = storageProvider;
        this.signalsProvider = signalsProvider;
    }

    // bridgeProvider is not stored; the bridge is fetched statically in get().
    public ServiceBundleFactory(ContextProvider2 contextProvider, ProviderLink executorProvider,
                                ProviderLink webViewProvider, VersionProvider versionProvider,
                                BridgeProvider bridgeProvider, ProviderLink settingsProvider,
                                ProviderLink configProvider, ProviderLink serviceProvider,
                                ProviderLink storageProvider, ProviderLink signalsProvider,
                                ProviderSlot clientProvider) {
        // Index-1 form, used for ClientBundle. contextProvider and versionProvider offer direct
        // getters, clientProvider is read through ProviderSlot.get(), and every other argument is
        // a ProviderLink.
        this.providerIndex = 1;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.webViewProvider = webViewProvider;
        this.versionProvider = versionProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
        this.serviceProvider = serviceProvider;
        this.storageProvider = storageProvider;
        this.signalsProvider = signalsProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Dispatches on providerIndex. Indexes 0, 3 and 4 delegate to the create methods, 1 and 2
     * build the bundle inline, and 5 falls to default. Every branch builds a new bundle object on
     * each call.
     */
    @Override
    public final Object get() {
        switch (this.providerIndex) {
            case 0:
                return createViewBundle();
            case 1:
                // Dependencies are fetched in the same order as ClientBundle's constructor
                // arguments. Each provider's get() runs on every call.
                Context context = ((ContextProvider2) this.contextProvider).getContext();
                Executor executor = (Executor) ((ProviderLink) this.executorProvider).get();
                WebState web = (WebState) ((ProviderLink) this.webViewProvider).get();
                VersionInfoParcel version = ((VersionProvider) this.versionProvider).getVersionInfo();
                com.google.android.gms.ads.internal.zza bridge = BridgeProvider.getBridge();
                DetectorConfig detector = (DetectorConfig) ((ProviderLink) this.settingsProvider).get();
                ValidationState psv = (ValidationState) ((ProviderLink) this.configProvider).get();
                VideoState video = (VideoState) ((ProviderLink) this.serviceProvider).get();
                AdErrorState adErrorProvider = (AdErrorState) ((ProviderLink) this.storageProvider).get();
                OpenerState opener = (OpenerState) ((ProviderLink) this.signalsProvider).get();
                ChallengeState challenge = (ChallengeState) ((ProviderSlot) this.clientProvider).get();
                return new ClientBundle(context, executor, web, version, bridge, detector, psv, video, adErrorProvider, opener, challenge);
            case 2:
                // Java evaluates the arguments left to right, so each provider's get() runs in
                // argument order. Here executorProvider yields the EventSource, contextProvider
                // the EventMapper, and versionProvider a VideoState.
                return new EventBundle((EventSource) ((ProviderLink) this.executorProvider).get(), (EventMapper) ((ProviderLink) this.contextProvider).get(), (EventWriter) ((ProviderSlot) this.clientProvider).get(), (EventBuffer) ((ProviderLink) this.settingsProvider).get(), (EventUploader) ((ProviderSlot) this.webViewProvider).get(), (EventValidator) ((ProviderLink) this.configProvider).get(), (VideoState) ((ProviderSlot) this.versionProvider).get(), (ValidationState) ((ProviderSlot) this.serviceProvider).get(), (DetectorConfig) ((ProviderSlot) this.storageProvider).get(), (EventScheduler) ((ProviderLink) this.signalsProvider).get());
            case 3:
                return createEngineBundle();
            case 4:
                return createAdsBundle();
            default:
                // Index 5. The loader, crypto state, request factory and gate are resolved now.
                // The executor, key id and attest state are taken from the values already held in
                // the ProviderRef objects. The three ProviderHandle fields go to SecureBundle
                // unresolved.
                SecureLoader loader = (SecureLoader) ((ProviderSlot) this.clientProvider).get();
                CryptoState crypto = (CryptoState) ((ProviderSlot) this.webViewProvider).get();
                SecureRequestFactory requestFactory = (SecureRequestFactory) ((ProviderSlot) this.versionProvider).get();
                SecureExecutor executor2 = (SecureExecutor) ((ProviderRef) this.contextProvider).value;
                String keyId = (String) ((ProviderRef) this.settingsProvider).value;
                AppAttestState appAttest = (AppAttestState) ((ProviderRef) this.configProvider).value;
                SecureGate gate = (SecureGate) ((ProviderSlot) this.signalsProvider).get();
                return new SecureBundle(loader, crypto, requestFactory, executor2, keyId, appAttest, (ProviderHandle) this.serviceProvider, (ProviderHandle) this.storageProvider, (ProviderHandle) this.executorProvider, gate);
        }
    }

    /**
     * Assumes the field layout of the index-0 constructor. policy, view and adView pass through
     * NullChecks.checkNotNull, while remote and status are passed unchecked. ProviderLink.lazyOf
     * wraps the DeferredBinding instead of calling get() on it, so frameLayout is not produced
     * here.
     */
    public ViewBundle createViewBundle() {
        FrameData analytics = ((EvalFrame) this.contextProvider).getFrame();
        Context context = (Context) ((ProviderSlot) this.clientProvider).get();
        PolicyState policy = (PolicyState) ((ModuleBinding) this.settingsProvider).module.policy;
        NullChecks.checkNotNull(policy);
        View view = (View) ((ModuleBinding) this.configProvider).module.view;
        NullChecks.checkNotNull(view);
        RemoteState remote = (RemoteState) ((ModuleBinding) this.serviceProvider).module.remote;
        StatusState status = (StatusState) ((ModuleBinding) this.storageProvider).module.status;
        AdViewHolder adView = (AdViewHolder) ((SourceBinding) this.webViewProvider).source.adView;
        NullChecks.checkNotNull(adView);
        OverlayState overlay = (OverlayState) ((ProviderLink) this.executorProvider).get();
        LazyValue frameLayout = ProviderLink.lazyOf((DeferredBinding) this.signalsProvider);
        Executor executor = (Executor) ((ProviderSlot) this.versionProvider).get();
        return new ViewBundle(analytics, context, policy, view, remote, status, adView, overlay, frameLayout, executor);
    }

    /**
     * Assumes the field layout of the index-3 constructor. The transport always comes from
     * Transports.DEFAULT. A new CookieState built with (byte) 15 is made on each call. The Set
     * returned by the SetBinding's inner provider is wrapped in a new IdentitySet.
     */
    public EngineBundle createEngineBundle() {
        SharedState member = (SharedState) ((ProviderSlot) this.clientProvider).get();
        Context context = ((ContextProvider2) this.webViewProvider).getContext();
        VersionInfoParcel version = ((VersionProvider) this.versionProvider).getVersionInfo();
        PolicyToken policy = ((TokenProvider) this.contextProvider).getToken();
        TransportConfig transport = Transports.DEFAULT;
        NullChecks.checkNotNull(transport);
        String appId = (String) ((ProviderSlot) this.settingsProvider).get();
        SessionState session = (SessionState) ((ProviderLink) this.executorProvider).get();
        GateState gate = (GateState) ((ProviderLink) this.configProvider).get();
        // This CookieState is created here rather than injected, so no two bundles receive the
        // same instance.
        CookieState cookies = new CookieState((byte) 15);
        ScheduledExecutorService executor = (ScheduledExecutorService) ((ProviderSlot) this.serviceProvider).get();
        ValidationState psv = (ValidationState) ((ProviderSlot) this.storageProvider).get();
        IdentitySet identity = new IdentitySet((Set) ((SetBinding) this.signalsProvider).provider.get());
        return new EngineBundle(member, context, version, policy, transport, appId, session, gate, cookies, executor, psv, identity);
    }

    /**
     * Assumes the field layout of the index-4 constructor. A new BatchBridge is created through
     * the binding's factory on each call. The sink, client, consumer, detector and view are read
     * from fields as stored, and only the rounding, merkle and proxy states are resolved through
     * providers.
     */
    public AdsBundle createAdsBundle() {
        SharedState signals = (SharedState) ((ProviderSlot) this.clientProvider).get();
        BatchBridge batchBridge = ((BatchBridgeBinding) this.contextProvider).factory.create();
        TelemetrySink telemetrySink = ((TelemetryBinding) this.webViewProvider).sink;
        ClientState client = ((ClientBinding) this.versionProvider).client;
        EventConsumer eventConsumer = (EventConsumer) ((InstanceBinding) this.settingsProvider).instance;
        DetectorState detector = (DetectorState) ((DetectorBinding) this.configProvider).holder.detector;
        // serviceProvider holds an InstanceBinding whose instance is itself a ContainerBinding, so
        // two casts are needed to reach the ViewGroup.
        ViewGroup view = (ViewGroup) ((ContainerBinding) ((InstanceBinding) this.serviceProvider).instance).view;
        RoundingState rounding = (RoundingState) ((ProviderLink) this.executorProvider).get();
        MerkleState merkle = (MerkleState) ((ProviderLink) this.storageProvider).get();
        ProxyState proxy = (ProxyState) ((ProviderLink) this.signalsProvider).get();
        return new AdsBundle(signals, batchBridge, telemetrySink, client, eventConsumer, detector, view, rounding, merkle, proxy);
    }
}
