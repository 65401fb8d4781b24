package com.veldelix.analizmakinesi.features_am.domain.models.extra

/** A tab of the filter analysis: one analysed market. */
data class TabItemFilterAnalysis(val marketName: String)
