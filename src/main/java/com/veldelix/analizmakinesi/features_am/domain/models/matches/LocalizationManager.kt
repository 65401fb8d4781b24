package com.veldelix.analizmakinesi.features_am.domain.models.matches

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import com.veldelix.analizmakinesi.R
import java.util.Locale

/** The markets the app knows (their names in the match data) with their titles in a language. */
class LocalizationManager(private val context: Context) {
    /** The language the titles are given in. */
    data class State(val language: String)

    /** Each known market's name and its title in [state]'s language (`market_names`, `market_titles`). */
    fun getLocalizedMarkets(state: State): List<Pair<String, String>> {
        val config = Configuration(context.resources.configuration).apply { setLocale(Locale(state.language)) }
        val titles = context.createConfigurationContext(config).resources.getStringArray(R.array.market_titles)
        return context.resources.getStringArray(R.array.market_names).toList().zip(titles)
    }
}

/** The screen's manager and the language it shows. */
@Composable
fun rememberLocalizationManager(): Pair<LocalizationManager, LocalizationManager.State> {
    val context = LocalContext.current
    val language = LocalConfiguration.current.locales[0].language
    return remember(context) { LocalizationManager(context) } to remember(language) { LocalizationManager.State(language) }
}
