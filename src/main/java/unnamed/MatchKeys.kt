package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match

/** A stored match's key: its partition (day) and its source id, "yyyy-MM-dd_id". */
fun Match.toMatchKey(): String = "${matchDate}_$matchId"
