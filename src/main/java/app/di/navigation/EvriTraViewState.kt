package app.di.navigation

import ir.obredex.domain.entity.evritra.EvriTraEntity

/**
 * Equality compares stories, so a null list and an empty one differ.
 */
data class EvriTraViewState(val stories: List<EvriTraEntity>?)
