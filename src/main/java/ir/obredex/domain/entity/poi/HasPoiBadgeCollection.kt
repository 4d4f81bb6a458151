package ir.obredex.domain.entity.poi

/**
 * Implementers expose badges as a non-null list, which may be empty.
 */
interface HasPoiBadgeCollection {
    val poiBadges: List<PoiBadgeEntity>
}
