package ir.obredex.domain.entity.poi

/**
 * Implementers expose badges as a list that is null when the payload has none.
 */
interface HasPoiBadgeCollection {
    val poiBadges: List<PoiBadgeEntity>?
}
