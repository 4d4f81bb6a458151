package app.navigation.story

import ir.obredex.domain.entity.evritra.EvriTraEntity

/**
 * A null list is kept distinct from an empty one.
 */
data class EvriTraViewState(
    val stories: List<EvriTraEntity>?
)
