package ir.obredex.domain.entity

abstract class PaginatedEntity {
    /**
     * Mutable, so it can be set after construction.
     */
    abstract var paginationData: PaginationData
}
