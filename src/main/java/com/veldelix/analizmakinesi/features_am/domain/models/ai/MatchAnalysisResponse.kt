package com.veldelix.analizmakinesi.features_am.domain.models.ai

/**
 * An AI analysis of a match, as the analysis server's text holds it in JSON (SuspendActionCoroutine
 * kind 1 parses it with Gson; a text it cannot parse is kept whole in [summary]): the bets it
 * recommends, its summary, a warning about the data, its overall confidence and what it was made
 * for ([type]: "M" for a match's analysis shown in its details). Every field has a default, so Gson
 * can build one from a text that leaves fields out.
 */
data class MatchAnalysisResponse(
    val recommendations: List<BetRecommendation> = emptyList(),
    val summary: String = "",
    val riskWarning: String? = null,
    val confidence: Double = 0.0,
    val type: String = "",
)

/** One recommended bet: the market, the outcome picked in it, how sure (0 to 1), and why. */
data class BetRecommendation(
    val market: String = "",
    val prediction: String = "",
    val confidence: Double = 0.0,
    val reasoning: String = "",
)

/** The analysis server's answer: whether it succeeded, its data (the analysis text) or its error. */
data class StandardAnalysisResponse(
    val success: Boolean = false,
    val data: AnalysisData? = null,
    val error: String? = null,
)

/** The analysis, as text (JSON, maybe in a markdown code fence). */
data class AnalysisData(val analysis: String? = null)
