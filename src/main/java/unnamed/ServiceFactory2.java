/*
 * Holds seven provider slots and, on get(), builds one of thirteen service objects chosen by a
 * kind byte fixed at construction. Each constructor overload sets its own kind and stores its
 * arguments in the slots that kind's branch reads. Its parameter order also matches the argument
 * order of the object that branch builds, so a constructor shows what feeds each argument.
 * Overloads differ only in parameter types, so the static types of the arguments decide which kind
 * gets built. Depending on a slot's declared type, a branch reads it through get(), through
 * ProviderRef.value, or through a typed getter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzj;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ServiceFactory2 implements ServiceProvider2 {
    /**
     * Fixed per constructor at 0 through 12. Kind 12 has no case of its own and is handled by the
     * default branch of get().
     */
    public final byte kind;
    /**
     * The slot names mean nothing beyond position: each kind stores different dependencies in
     * them, and the type the constructor accepted decides whether get() can cast a slot to
     * ProviderLink, ProviderRef or a typed interface.
     */
    public final ProviderSlot firstProvider;
    public final ProviderSlot secondProvider;
    public final ProviderSlot thirdProvider;
    public final ProviderSlot fourthProvider;
    public final ProviderSlot fifthProvider;
    public final ProviderSlot sixthProvider;
    public final ProviderSlot seventhProvider;

    /**
     * Kind 11, building SyncFactory. Five ProviderLink parameters followed by two ProviderRef set
     * it apart from the kind 7 overload, which takes six links and then one ref.
     */
    public ServiceFactory2(ProviderLink firstProvider, ProviderLink sixthProvider, ProviderLink seventhProvider, ProviderLink secondProvider, ProviderLink thirdProvider, ProviderRef fourthProvider, ProviderRef fifthProvider) {
        this.kind = 11;
        this.firstProvider = firstProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    /**
     * Builds the kind 3 ServiceCore. The casts match only the slot types the kind 3 constructor
     * stores: ProviderRef in the second slot, ProviderLink in the third to sixth, and
     * TokenProvider in the seventh. Other kinds store different types in those slots.
     */
    public ServiceCore buildFromProviders() {
        SettingsSource settingsSource = (SettingsSource) ((ProviderRef) secondProvider).value;
        Context context = (Context) ((ProviderLink) thirdProvider).get();
        Executor executor = (Executor) firstProvider.get();
        ConfigSource configSource = (ConfigSource) ((ProviderLink) fourthProvider).get();
        SessionToken sessionToken = ((TokenProvider) seventhProvider).getToken();
        StorageSource storageSource = (StorageSource) ((ProviderLink) fifthProvider).get();
        TaskRunner taskRunner = (TaskRunner) ((ProviderLink) sixthProvider).get();
        return new ServiceCore(settingsSource, context, executor, configSource, sessionToken, storageSource, taskRunner);
    }

    // Builds the dependency selected by kind from the stored providers.
    @Override
    public final Object get() {
        // Every branch constructs and returns a new object on each call; nothing built here is
        // kept in a field.
        byte kind = this.kind;
        ProviderSlot seventhProvider = this.seventhProvider;
        ProviderSlot sixthProvider = this.sixthProvider;
        ProviderSlot thirdProvider = this.thirdProvider;
        ProviderSlot secondProvider = this.secondProvider;
        ProviderSlot fifthProvider = this.fifthProvider;
        ProviderSlot fourthProvider = this.fourthProvider;
        ProviderSlot firstProvider = this.firstProvider;
        switch (kind) {
            // Kind 0: the constructor accepts plain ProviderSlot for the first three slots, yet
            // they are cast here to ContextProvider2, VersionProvider and UtilProvider, so callers
            // must pass objects that implement those.
            case 0:
                {
                    Context context = ((ContextProvider2) firstProvider).getContext();
                    SessionToken sessionToken = ((TokenProvider) seventhProvider).getToken();
                    VersionInfoParcel parcel = ((VersionProvider) secondProvider).getVersionInfo();
                    zzj util = ((UtilProvider) thirdProvider).get();
                    SignalStore signalStore = (SignalStore) fourthProvider.get();
                    SignalFilter signalFilter = (SignalFilter) fifthProvider.get();
                    SignalCache signalCache = (SignalCache) sixthProvider.get();
                    return new ConfigFactory(context, sessionToken, parcel, util, signalStore, signalFilter, signalCache);
                }
            // Kind 1: the sixth slot is a ServiceProvider2, the interface this class implements,
            // so another ServiceFactory2 can supply the RequestQueue. The fifth and seventh
            // ProviderHolders supply config and options.
            case 1:
                {
                    Context context = (Context) firstProvider.get();
                    RequestConfig requestConfig = ((ProviderHolder) fifthProvider).getConfig();
                    RequestQueue requestQueue = (RequestQueue) ((ServiceProvider2) sixthProvider).get();
                    RequestOptions requestOptions = ((ProviderHolder) seventhProvider).getOptions();
                    RequestClock requestClock = (RequestClock) secondProvider.get();
                    EventLogger eventLogger = (EventLogger) thirdProvider.get();
                    RequestCallback requestCallback = (RequestCallback) fourthProvider.get();
                    return new StateFactory2(context, requestConfig, requestQueue, requestOptions, requestClock, eventLogger, requestCallback);
                }
            // Kind 2: context comes from the ContextProvider2 getter, and the two ProviderHolders
            // supply options and config. The fifth slot must yield a String.
            case 2:
                {
                    Context context = ((ContextProvider2) firstProvider).getContext();
                    ScheduleSource scheduleSource = (ScheduleSource) secondProvider.get();
                    EventLogger eventLogger = (EventLogger) thirdProvider.get();
                    RequestOptions requestOptions = ((ProviderHolder) sixthProvider).getOptions();
                    RequestConfig requestConfig = ((ProviderHolder) seventhProvider).getConfig();
                    ScheduleCache scheduleCache = (ScheduleCache) fourthProvider.get();
                    String s = (String) fifthProvider.get();
                    return new ScheduleFactory(context, scheduleSource, eventLogger, requestOptions, requestConfig, scheduleCache, s);
                }
            // Kind 3 delegates to buildFromProviders(), which is also public and builds the same
            // ServiceCore.
            case 3:
                return buildFromProviders();
            // Kind 4: the third slot's value is taken directly, and Constants.DEFAULT is checked
            // for null before it is passed on. A new ByteHolder is made on each call, so every
            // MeasurementFactory gets its own.
            case 4:
                {
                    ClientFactory clientFactory = (ClientFactory) ((ProviderRef) thirdProvider).value;
                    ValueSource defaultValue = Constants.DEFAULT;
                    NullChecks.checkNotNull(defaultValue);
                    StateSnapshot stateSnapshot = ((StateSource) fourthProvider).getSnapshot();
                    RequestTimer requestTimer = (RequestTimer) firstProvider.get();
                    AppInfoProvider appInfoProvider = (AppInfoProvider) ((ProviderLink) fifthProvider).get();
                    TaskRunner taskRunner = (TaskRunner) ((ProviderLink) sixthProvider).get();
                    VersionInfoParcel parcel = ((VersionProvider) secondProvider).getVersionInfo();
                    Context context = (Context) ((ProviderLink) seventhProvider).get();
                    ByteHolder byteHolder = new ByteHolder((byte) 16);
                    return new MeasurementFactory(clientFactory, defaultValue, stateSnapshot, requestTimer, appInfoProvider, taskRunner, parcel, context, byteHolder);
                }
            // Kind 5: the fourth and fifth slots are ProviderRef and are read through value rather
            // than get(). The second slot is the VersionProvider that the constructor requires.
            case 5:
                {
                    AdSession adSession = (AdSession) firstProvider.get();
                    Context context = (Context) ((ProviderRef) fourthProvider).value;
                    String s = (String) ((ProviderRef) fifthProvider).value;
                    AdRequestState adRequestState = (AdRequestState) ((ProviderLink) sixthProvider).get();
                    AdResponseParser adResponseParser = (AdResponseParser) ((ProviderLink) seventhProvider).get();
                    VersionInfoParcel parcel = ((VersionProvider) secondProvider).getVersionInfo();
                    EventLogger eventLogger = (EventLogger) thirdProvider.get();
                    return new AdRequestFactory(adSession, context, s, adRequestState, adResponseParser, parcel, eventLogger);
                }
            // Kind 6: RenderListener is created here rather than drawn from a slot, so each
            // LoaderFactory gets its own listener. Context and ad size come from ProviderRef
            // values.
            case 6:
                {
                    Context context = (Context) ((ProviderRef) thirdProvider).value;
                    Executor executor = (Executor) firstProvider.get();
                    zzr adSize = (zzr) ((ProviderRef) fourthProvider).value;
                    AdSession adSession = (AdSession) secondProvider.get();
                    RenderOptions renderOptions = (RenderOptions) ((ProviderLink) fifthProvider).get();
                    RenderConfig renderConfig = (RenderConfig) ((ProviderLink) sixthProvider).get();
                    RenderListener renderListener = new RenderListener();
                    RenderTracker renderTracker = (RenderTracker) ((ProviderLink) seventhProvider).get();
                    return new LoaderFactory(context, executor, adSize, adSession, renderOptions, renderConfig, renderListener, renderTracker);
                }
            // Kind 7: the sixth link is passed wrapped by ProviderLink.lazyOf rather than resolved
            // with get(), and the seventh slot is a ProviderRef read through value.
            case 7:
                {
                    FetchClient fetchClient = (FetchClient) ((ProviderLink) firstProvider).get();
                    FetchScheduler fetchScheduler = (FetchScheduler) ((ProviderLink) secondProvider).get();
                    NetworkState networkState = (NetworkState) ((ProviderLink) thirdProvider).get();
                    ErrorReporter errorReporter = (ErrorReporter) ((ProviderLink) fourthProvider).get();
                    FetchCache fetchCache = (FetchCache) ((ProviderLink) fifthProvider).get();
                    LazyProvider lazyProvider = ProviderLink.lazyOf((ProviderLink) sixthProvider);
                    SdkState sdkState = (SdkState) ((ProviderRef) seventhProvider).value;
                    return new FetchFactory(fetchClient, fetchScheduler, networkState, errorReporter, fetchCache, lazyProvider, sdkState);
                }
            case 8:
                {
                    // Kind 8: three links are passed as LazyProvider wrappers. The seventh slot is
                    // handed over as the SdkStateProvider itself, alongside the SdkState that the
                    // fourth slot yields.
                    ExecutorService service = (ExecutorService) firstProvider.get();
                    LazyProvider firstLazy = ProviderLink.lazyOf((ProviderLink) fifthProvider);
                    // The second slot is cast to ProviderLink for lazyOf. This works because the kind 8
                    // constructor stores a ProviderLink there.
                    LazyProvider secondLazy = ProviderLink.lazyOf((ProviderLink) secondProvider);
                    NetworkState networkState = (NetworkState) thirdProvider.get();
                    LazyProvider thirdLazy = ProviderLink.lazyOf((ProviderLink) sixthProvider);
                    SdkState sdkState = (SdkState) fourthProvider.get();
                    SdkStateProvider sdkStateProvider = (SdkStateProvider) seventhProvider;
                    return new ExecutorFactory(service, firstLazy, secondLazy, networkState, thirdLazy, sdkStateProvider, sdkState);
                }
            case 9:
                {
                    // Kind 9: the sixth slot yields an SdkState, but only the result of its
                    // snapshot() at build time is passed on.
                    Context context = (Context) firstProvider.get();
                    ExecutorService service = (ExecutorService) secondProvider.get();
                    RequestSigner requestSigner = (RequestSigner) thirdProvider.get();
                    KeyMaterialProvider keyMaterialProvider = (KeyMaterialProvider) ((ProviderLink) seventhProvider).get();
                    File file = (File) fourthProvider.get();
                    ErrorReporter errorReporter = (ErrorReporter) fifthProvider.get();
                    SdkState sdkState = (SdkState) sixthProvider.get();
                    // Encoded method descriptors with their parameter types
                    ProviderDescriptor descriptor1 = new ProviderDescriptor("uhXgNuGSyd8UZxNVLle6+R5FVDrGs3ztJxFRccM25tfzP1xuUPcwCU9TKSVvh2k9",
                            "qKJ/azzJVrSI96ukKyGiETTBFTHn9OIRjLO/t8+zHyA=", Context.class);
                    ProviderDescriptor descriptor2 = new ProviderDescriptor("yVK2BtjhkWiqPWfXVe7pCdqpfz2Ps9CcWbBtlKTt4FN37/tD76f0HDGVwAjTsvKH",
                            "Fo5nkU2nfGSO+g2iGIxI5+P04k6pQ8lbcFZjpNOd5oc=");
                    ProviderDescriptor descriptor3 = new ProviderDescriptor("lgB22o3+xtO6b1PB1kHO8Agbi+6HbLXaRU20SARWIrq6m129Ofvaya/yhX25r56V",
                            "Rqk2tq5zRAYapYluu1wAppyX64RE9M13E2H+pIaATIY=", NetworkCapabilities.class, Long.class,
                            Long.class);
                    ProviderDescriptor descriptor4 = new ProviderDescriptor("Sg9wh/uRZZt11trI0/ArQR457JKvhvXPZq07aU70olp83YOM+BSyiAIXktC8LJHR",
                            "EzsZPxHde//8PaxXqjETRoZ/+tCf60bKZdwrCpNCQLk=", String.class);
                    ProviderDescriptor descriptor5 = new ProviderDescriptor("1lfY2PujDI83L37TUM18aHWHBqDSAahgyhidgEksUB/zDEol7S6B03Ggb0FWJZjW",
                            "FoX2EoxLxkVC+ircfmZ3nlw9JLpL8iQtQvisY+wPqkA=", View.class, Activity.class);
                    ProviderDescriptor descriptor6 = new ProviderDescriptor("1WgZ3mEd4p+W8SVE9tx/naUqatZo+XVfLsKM/o+CSVYyRyaBWFiQiHaYs+1ib01V",
                            "yEc5jsed/vAVK/yCIwJWSyA9BW0RHK/xnzaQgPM8Vgw=", DisplayMetrics.class, View.class);
                    // Six descriptors are passed singly and eight through this array. Each is
                    // built from two strings plus zero to three parameter classes, and all eight
                    // indices are filled before the array is used.
                    ProviderDescriptor[] extraDescriptors = new ProviderDescriptor[8];
                    extraDescriptors[0] = new ProviderDescriptor("FRbH3YSkWLoeHfFsbLmVPzOa63aS7qRNcxlL25CUBAPaDEl/9m5xoZHvOSUnXb3F",
                            "n3MzKzWgNLpU97/XE2w+GCw7DhFJXqnLmao7nSZ1jSU=", Long[].class, Integer.class);
                    extraDescriptors[1] = new ProviderDescriptor("50+sX4d44jerXZ0t37Z07Ss5Y2LVKA0u1WWlTsyrM+njWBpcjf8xU2ZOd5yoshWp",
                            "IaakTOOFGOw3T0IOJ/LBUMRFnsvXDEiR+LxXdy42JcU=");
                    extraDescriptors[2] = new ProviderDescriptor("+PCjsR8uUrE+ODYObgFJ15LzzbP31PRWxMEYlQ7sSRGBdHPl6GvLcY6T0RM0sryv",
                            "LK6oYs0YHGkrF/9CgiECppIXTefV1s/9lm3/dqGO06I=", Context.class, Integer.class);
                    extraDescriptors[3] = new ProviderDescriptor("VfejF6jLqZSis5lDsrO62jUDAXJqP6cPz4mgjtZND5tZ2P5VWHtedQvP3pauMLAi",
                            "2mMTfPCQW7kgUkDtpdqFLWADeLYzfHqgJbMimIBXpOu=", Integer.class, Context.class, Boolean.class);
                    extraDescriptors[4] = new ProviderDescriptor("SZhD94EfxCH1aUaqL3kliCVXsuzYhOJtOn/V0ec5JepY8dU6lMpt78s7q3QiFI+n",
                            "9JUJL19Ne/lezLGl66/0Sq/KunPDyKseh4J4ncxdc50=", Context.class);
                    extraDescriptors[5] = new ProviderDescriptor("H0YdM17mgrrozxD0WVa3M40/jGgbp6xsWEqC8q+HAngxqz5clYs9XrZGt0ruoMVC",
                            "vTRbdp+bvCvcqmoB2mkwDXNuKnz+mZ0QzFSaQEl2hgg=", Context.class);
                    extraDescriptors[6] = new ProviderDescriptor("yEN9KgeW2ShR+kJNMVm4gRcjBaCiP+NkfaG+4w0YdiFdjOQUuGzxN01qjMkIt53T",
                            "+ZwABUDFslQ7udw7VsU5AeCjEmTqogfLUUw0gHzd544=", MotionEvent.class, DisplayMetrics.class);
                    extraDescriptors[7] = new ProviderDescriptor("ha9rMPg9+yg7CQJd8hulZYYnWyvcb9rIbXzM+WEcFYbGtaIOAjDJnYEoauGRuKjN",
                            "nl2mD60ZrulhoIB3vhnGQRCpmcQlp+xDYCmCtO11lLQ=", MotionEvent.class, DisplayMetrics.class);
                    ImmutableSequence descriptors = ImmutableSequence.of(descriptor1, descriptor2, descriptor3, descriptor4, descriptor5, descriptor6, extraDescriptors);
                    NullChecks.checkNotNull(descriptors);
                    return new SecureRequestFactory(context, service, requestSigner, keyMaterialProvider, file, errorReporter, sdkState.snapshot(), descriptors);
                }
            // Kind 10: the first slot must yield a SecureRequestFactory, the type kind 9 builds,
            // so a kind 9 factory can feed it. The fifth, sixth and seventh ProviderRef slots are
            // read through value, while the second and third are resolved with get().
            case 10:
                {
                    TimeProvider timeProvider = (TimeProvider) ((ProviderRef) fifthProvider).value;
                    SecureRequestFactory secureRequestFactory = (SecureRequestFactory) firstProvider.get();
                    Map map = (Map) ((ProviderRef) sixthProvider).value;
                    Context context = (Context) secondProvider.get();
                    ThreadHelper threadHelper = (ThreadHelper) ((ProviderRef) seventhProvider).value;
                    SdkState sdkState = (SdkState) thirdProvider.get();
                    ErrorReporter errorReporter = (ErrorReporter) fourthProvider.get();
                    return new SessionFactory2(timeProvider, secureRequestFactory, map, context, threadHelper, sdkState, errorReporter);
                }
            // Kind 11: every slot is resolved with get(), including the fourth and fifth, which
            // the constructor took as ProviderRef.
            case 11:
                {
                    SyncStore syncStore = (SyncStore) firstProvider.get();
                    SyncPolicy syncPolicy = (SyncPolicy) ((ProviderLink) sixthProvider).get();
                    SyncBackoff syncBackoff = (SyncBackoff) ((ProviderLink) seventhProvider).get();
                    NetworkState networkState = (NetworkState) secondProvider.get();
                    ErrorReporter errorReporter = (ErrorReporter) thirdProvider.get();
                    SdkState sdkState = (SdkState) fourthProvider.get();
                    ExecutorService service = (ExecutorService) fifthProvider.get();
                    return new SyncFactory(syncStore, syncPolicy, syncBackoff, networkState, errorReporter, sdkState, service);
                }
            // Reached by kind 12, the only kind a constructor sets that has no case. The fourth
            // link is passed wrapped by lazyOf, and the rest are resolved with get().
            default:
                {
                    Context context = (Context) firstProvider.get();
                    LazyProvider lazyProvider = ProviderLink.lazyOf((ProviderLink) fourthProvider);
                    UploadQueue uploadQueue = (UploadQueue) ((ProviderLink) fifthProvider).get();
                    ErrorReporter errorReporter = (ErrorReporter) secondProvider.get();
                    ExecutorService service = (ExecutorService) thirdProvider.get();
                    UploadStore uploadStore = (UploadStore) ((ProviderLink) sixthProvider).get();
                    UploadFormatter uploadFormatter = (UploadFormatter) ((ProviderLink) seventhProvider).get();
                    return new UploadFactory(context, lazyProvider, uploadQueue, errorReporter, service, uploadStore, uploadFormatter);
                }
        }
    }

    /**
     * Kind 1, building StateFactory2. The sixth parameter accepts any ServiceProvider2, including
     * another instance of this class.
     */
    public ServiceFactory2(ProviderLink firstProvider, ProviderHolder fifthProvider, ServiceProvider2 sixthProvider, ProviderHolder seventhProvider, ProviderLink secondProvider, ProviderLink thirdProvider, ProviderSlot fourthProvider) {
        this.kind = 1;
        this.firstProvider = firstProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * Kind 7, building FetchFactory. Its parameters fill the slots in order, first to seventh.
     */
    public ServiceFactory2(ProviderLink firstProvider, ProviderLink secondProvider, ProviderLink thirdProvider, ProviderLink fourthProvider, ProviderLink fifthProvider, ProviderLink sixthProvider, ProviderRef seventhProvider) {
        this.kind = 7;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    /**
     * Kind 2, building ScheduleFactory. The ContextProvider2 first parameter is what lets get()
     * call getContext() on that slot.
     */
    public ServiceFactory2(ContextProvider2 firstProvider, ProviderLink secondProvider, ProviderLink thirdProvider, ProviderHolder sixthProvider, ProviderHolder seventhProvider, ProviderLink fourthProvider, ProviderSlot fifthProvider) {
        this.kind = 2;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    /**
     * Kind 4, building MeasurementFactory. The first and second parameters are plain ProviderSlot,
     * and the second must also be a VersionProvider for get() to succeed.
     */
    public ServiceFactory2(ProviderRef thirdProvider, StateSource fourthProvider, ProviderSlot firstProvider, ProviderLink fifthProvider, ProviderLink sixthProvider, ProviderSlot secondProvider, ProviderLink seventhProvider) {
        this.kind = 4;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.firstProvider = firstProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.secondProvider = secondProvider;
        this.seventhProvider = seventhProvider;
    }

    /**
     * Kind 8, building ExecutorFactory. The links stored in the second, fifth and sixth slots are
     * the ones get() wraps with lazyOf.
     */
    public ServiceFactory2(ProviderRef firstProvider, ProviderLink fifthProvider, ProviderLink secondProvider, ProviderLink thirdProvider, ProviderLink sixthProvider, SdkStateProvider seventhProvider, ProviderRef fourthProvider) {
        this.kind = 8;
        this.firstProvider = firstProvider;
        this.fifthProvider = fifthProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * Kind 12, building UploadFactory through the default branch of get().
     */
    public ServiceFactory2(ProviderRef firstProvider, ProviderLink fourthProvider, ProviderLink fifthProvider, ProviderLink secondProvider, ProviderRef thirdProvider, ProviderLink sixthProvider, ProviderLink seventhProvider) {
        this.kind = 12;
        this.firstProvider = firstProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    /**
     * Kind 6, building LoaderFactory. It takes three ProviderRef and four ProviderLink parameters,
     * with the ad size held in the fourth slot.
     */
    public ServiceFactory2(ProviderRef thirdProvider, ProviderLink firstProvider, ProviderRef fourthProvider, ProviderRef secondProvider, ProviderLink fifthProvider, ProviderLink sixthProvider, ProviderLink seventhProvider) {
        this.kind = 6;
        this.thirdProvider = thirdProvider;
        this.firstProvider = firstProvider;
        this.fourthProvider = fourthProvider;
        this.secondProvider = secondProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    /**
     * Kind 10, building SessionFactory2. It takes five ProviderRef and two ProviderLink
     * parameters, with the links in the first and fourth slots.
     */
    public ServiceFactory2(ProviderRef fifthProvider, ProviderLink firstProvider, ProviderRef sixthProvider, ProviderRef secondProvider, ProviderRef seventhProvider, ProviderRef thirdProvider, ProviderLink fourthProvider) {
        this.kind = 10;
        this.fifthProvider = fifthProvider;
        this.firstProvider = firstProvider;
        this.sixthProvider = sixthProvider;
        this.secondProvider = secondProvider;
        this.seventhProvider = seventhProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    /**
     * Kind 3, building ServiceCore through buildFromProviders(). The TokenProvider fifth parameter
     * fills the seventh slot.
     */
    public ServiceFactory2(ProviderRef secondProvider, ProviderLink thirdProvider, ProviderSlot firstProvider, ProviderLink fourthProvider, TokenProvider seventhProvider, ProviderLink fifthProvider, ProviderLink sixthProvider) {
        this.kind = 3;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.firstProvider = firstProvider;
        this.fourthProvider = fourthProvider;
        this.seventhProvider = seventhProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    /**
     * Kind 9, building SecureRequestFactory. The fourth parameter fills the seventh slot, which
     * get() reads as the KeyMaterialProvider.
     */
    public ServiceFactory2(ProviderRef firstProvider, ProviderRef secondProvider, ProviderLink thirdProvider, ProviderLink seventhProvider, ProviderLink fourthProvider, ProviderLink fifthProvider, ProviderRef sixthProvider) {
        this.kind = 9;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.seventhProvider = seventhProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    /**
     * Kind 5, building AdRequestFactory. The VersionProvider parameter goes into the second slot.
     */
    public ServiceFactory2(ProviderRef firstProvider, ProviderRef fourthProvider, ProviderRef fifthProvider, ProviderLink sixthProvider, ProviderLink seventhProvider, VersionProvider secondProvider, ProviderLink thirdProvider) {
        this.kind = 5;
        this.firstProvider = firstProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Kind 0, building ConfigFactory. It takes plain ProviderSlot for every slot but the seventh,
     * so it relies on callers passing the typed providers that case 0 casts to.
     */
    public ServiceFactory2(ProviderSlot firstProvider, TokenProvider seventhProvider, ProviderSlot secondProvider, ProviderSlot thirdProvider, ProviderSlot fourthProvider, ProviderSlot fifthProvider, ProviderSlot sixthProvider) {
        this.kind = 0;
        this.firstProvider = firstProvider;
        this.seventhProvider = seventhProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }
}
