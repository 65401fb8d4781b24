package com.veldelix.analizmakinesi.features_am.presentation.theme

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * The theme every screen is shown in: dark when theme_pref/is_dark is set. The preference is read
 * once, on first composition.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val isDark = remember { context.getSharedPreferences("theme_pref", Context.MODE_PRIVATE).getBoolean("is_dark", false) }
    AppTheme(isDark, content)
}

/** The theme in its dark or light colours, for an activity that read theme_pref/is_dark itself. */
@Composable
fun AppTheme(isDark: Boolean, content: @Composable () -> Unit) {
    val primaryBlue = Color(0xFF1565C0)
    MaterialTheme(
        colorScheme = if (isDark) darkColorScheme(primary = Color(0xFF90CAF9)) else lightColorScheme(primary = primaryBlue),
        content = content,
    )
}
