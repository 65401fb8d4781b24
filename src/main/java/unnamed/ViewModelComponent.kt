package unnamed

import androidx.lifecycle.SavedStateHandle

/**
 * The view models' component, the `factory` that ServiceProvider builds each view model from (it
 * names the type ServiceFactory; the first commit's ServiceFactory.java is an unrelated library
 * class that stays out of the build). One is made for each view model asked for: it holds that
 * view model's saved state and builds the unscoped objects the cases take, each the build's class
 * for it.
 */
class ViewModelComponent(@JvmField val appComponent: AppComponent, @JvmField val savedStateHandle: SavedStateHandle) {
    fun matchRepository(): MatchRepository = appComponent.matchRepositoryProvider.get()

    /** The match saver. */
    fun fileValidator() = FileValidator(matchRepository())

    fun fileValidator2() = FileValidator(matchRepository())

    /** The saved filters' use cases over the filter database. */
    fun useCaseFactory() = WarmUpUseCase(appComponent.filterDatabaseProvider.get())

    /** The navigator. */
    fun scopeProvider() = AppNavigator()

    /** The stored matches' queries (MultiRoleHolder's `queryFlow`, moved). */
    fun multiRoleHolder() = MatchQueryRepository(appComponent.boxStoreFactoryProvider.get())

    /** The stored matches as the analyses read them. */
    fun flowSource(): MatchStore = appComponent.matchStoreProvider.get()

    /** The account (its user record, the AI credits). */
    fun authRepository(): AuthRepository = appComponent.authRepositoryProvider.get()

    fun feedRepository(): AuthRepository = appComponent.authRepositoryProvider.get()

    /** The fetch and details use case of the bulletins and the match details. */
    fun matchFeatures() = MatchFeatures(appComponent.authRepositoryProvider.get(), matchRepository())
}
