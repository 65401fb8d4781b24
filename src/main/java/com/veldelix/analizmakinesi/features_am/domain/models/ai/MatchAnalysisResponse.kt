package com.veldelix.analizmakinesi.features_am.domain.models.ai

/** An AI analysis of a match (J19 fills it); the details screen only stores it on the match. */
class MatchAnalysisResponse
