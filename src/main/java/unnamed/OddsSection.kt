package unnamed

/** One outcome of the demo market: its key, its title and its odd. */
data class OutcomeItem(val key: String, val title: Int, val odd: String)

/** What the similar matches of an odd gave: how many were scanned, and each outcome's share in percent. */
data class ScoredOdds(val scannedCount: Int, val percentages: Map<String, Float>)

/** A market of the demo: the result for each outcome's odd, and its outcomes. */
data class OddsSection(val results: Map<String, ScoredOdds>, val outcomes: List<OutcomeItem>)
