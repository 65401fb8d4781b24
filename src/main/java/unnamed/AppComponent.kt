package unnamed

import android.app.Service
import android.content.Context
import androidx.room.Room
import com.veldelix.analizmakinesi.features_am.data.local.filters.FilterDatabase
import com.veldelix.analizmakinesi.features_am.data.local.perform_secure.PerformSecureDatabase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.revenuecat.purchases.Purchases
import com.google.firebase.storage.FirebaseStorage
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider

class ApplicationContextModule(@JvmField val applicationContext: Context) {
    /** The name ServiceProvider reads the application context under (`contextHolder.context`). */
    @JvmField val context: Context = applicationContext
}

/** A provider that builds its object once, on first use. */
private fun <T> single(create: () -> T): Provider<T> = lazy(create).let { Provider { it.value } }

/**
 * The app's singleton component, written out by hand: the Application hands it out, and the
 * services and screens take their dependencies from its providers.
 */
class AppComponent(context: Context) : GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    companion object {
        /** The component of the application that [context] belongs to. */
        fun of(context: Context) = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    }

    @JvmField val applicationContextModule = ApplicationContextModule(context.applicationContext)
    private val app = applicationContextModule.applicationContext

    val boxStoreFactoryProvider: Provider<BoxStoreFactory> = single { BoxStoreFactory(app) }
    val matchRepositoryProvider: Provider<MatchRepository> = single { MatchRepository(boxStoreFactoryProvider.get(), authRepositoryProvider.get()) }
    val authRepositoryProvider: Provider<AuthRepository> = single {
        AuthRepository(
            FirebaseAuth.getInstance(), FirebaseFirestore.getInstance(), FirebaseFunctions.getInstance(),
            FirebaseAnalytics.getInstance(app), FirebaseStorage.getInstance(), app,
        )
    }
    val performSecureDatabaseProvider: Provider<PerformSecureDatabase> = single {
        Room.databaseBuilder(app, PerformSecureDatabase::class.java, "perform_secure_db").build()
    }
    val filterDatabaseProvider: Provider<FilterDatabase> = single {
        Room.databaseBuilder(app, FilterDatabase::class.java, "filter_db").build()
    }
    val networkMonitorProvider: Provider<NetworkMonitor> = single { NetworkMonitor(app) }
    val networkStatusProvider: Provider<NetworkStatusUseCase> = single { NetworkStatusUseCase(networkMonitorProvider.get()) }
    val matchStoreProvider: Provider<MatchStore> = single { MatchStore(matchRepositoryProvider.get()) }
    val storageCleanerProvider: Provider<AppStorageCleaner> = single { AppStorageCleaner(app) }
    /** The RevenueCat client over the shared instance of each request (a test may reset it). */
    val purchasesClientProvider: Provider<PurchaseUserSync> = Provider { PurchaseUserSync(Purchases.sharedInstance) }

    // The names ServiceProvider reads these singletons under, each the build's class for it: the
    // account is its auth repository and session store, the filter database its dispatchers (the
    // filter use cases run on it), the network's state its network holder, the connection monitor
    // its API client, the RevenueCat client its settings store, the old version's clean-up its
    // storage cleaner and app state holder.
    @JvmField val contextHolder = applicationContextModule
    @JvmField val authRepository: Provider<AuthRepository> = authRepositoryProvider
    @JvmField val sessionStore: Provider<AuthRepository> = authRepositoryProvider
    @JvmField val boxStoreFactory: Provider<BoxStoreFactory> = boxStoreFactoryProvider
    @JvmField val matchRepository: Provider<MatchRepository> = matchRepositoryProvider
    @JvmField val matchStore: Provider<MatchStore> = matchStoreProvider
    @JvmField val dispatchers: Provider<FilterDatabase> = filterDatabaseProvider
    @JvmField val networkHolder: Provider<NetworkStatusUseCase> = networkStatusProvider
    @JvmField val apiClient: Provider<NetworkMonitor> = networkMonitorProvider
    @JvmField val settingsStore: Provider<PurchaseUserSync> = purchasesClientProvider
    @JvmField val storageCleaner: Provider<AppStorageCleaner> = storageCleanerProvider
    @JvmField val appStateHolder: Provider<AppStorageCleaner> = storageCleanerProvider
    @JvmField val remoteConfig: Provider<FirebaseRemoteConfig> = single { FirebaseRemoteConfig.getInstance() }
    @JvmField val firestore: Provider<FirebaseFirestore> = single { FirebaseFirestore.getInstance() }
    @JvmField val firebaseAuth: Provider<FirebaseAuth> = single { FirebaseAuth.getInstance() }
    @JvmField val functions: Provider<FirebaseFunctions> = single { FirebaseFunctions.getInstance() }

    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        override fun service(service: Service) = this
        override fun build(): ServiceComponent = ServiceComponentImpl(this@AppComponent)
    }
}

interface RepairServiceComponent

/** A service's component: it reaches the app's singletons. */
class ServiceComponentImpl(@JvmField val singletonComponent: AppComponent) : ServiceComponent, RepairServiceComponent
