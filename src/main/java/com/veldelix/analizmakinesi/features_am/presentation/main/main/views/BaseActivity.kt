package com.veldelix.analizmakinesi.features_am.presentation.main.main.views

import android.content.Context
import androidx.activity.ComponentActivity
import java.util.Locale

/**
 * Base of the app's screens: runs them in the language chosen in languages_pref/has_languages
 * ("system", the default, keeps the device language), as the view models read it.
 */
abstract class BaseActivity : ComponentActivity() {
    override fun attachBaseContext(newBase: Context) {
        val language = newBase.getSharedPreferences("languages_pref", Context.MODE_PRIVATE)
            .getString("has_languages", "system") ?: "system"
        if (language == "system") {
            super.attachBaseContext(newBase)
            return
        }
        val locale = Locale(language)
        Locale.setDefault(locale)
        val config = newBase.resources.configuration
        config.setLocale(locale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }
}
