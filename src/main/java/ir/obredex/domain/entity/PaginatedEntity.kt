package ir.obredex.domain.entity

abstract class PaginatedEntity {
    /**
     * Nullable and mutable, so subclasses can set it after construction.
     */
    abstract var paginationData: PaginationData?
}
