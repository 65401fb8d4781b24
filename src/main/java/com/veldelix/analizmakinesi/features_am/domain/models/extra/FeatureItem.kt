package com.veldelix.analizmakinesi.features_am.domain.models.extra

import androidx.annotation.StringRes

/** An entry of the main view: its title and the activity it opens (class name). */
data class FeatureItem(@StringRes val title: Int, val activity: String)
