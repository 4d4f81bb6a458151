package ir.obredex.domain.entity

abstract class PaginatedEntity {
    /**
     * Mutable, so subclasses can set it after construction.
     */
    abstract var paginationData: PaginationData
}
