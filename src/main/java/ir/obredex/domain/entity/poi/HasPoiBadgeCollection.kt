package ir.obredex.domain.entity.poi

/**
 * Implementers expose badges as a list, which may be null or empty.
 */
interface HasPoiBadgeCollection {
    val poiBadges: List<PoiBadgeEntity>?
}
