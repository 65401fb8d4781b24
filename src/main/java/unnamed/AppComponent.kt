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
import com.google.firebase.storage.FirebaseStorage
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider

class ApplicationContextModule(@JvmField val applicationContext: Context)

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

    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        override fun service(service: Service) = this
        override fun build(): ServiceComponent = ServiceComponentImpl(this@AppComponent)
    }
}

interface RepairServiceComponent

/** A service's component: it reaches the app's singletons. */
class ServiceComponentImpl(@JvmField val singletonComponent: AppComponent) : ServiceComponent, RepairServiceComponent
