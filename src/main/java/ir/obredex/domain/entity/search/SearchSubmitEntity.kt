/*
 * Search result carrying the submitted query text as its payload.
 */
package ir.obredex.domain.entity.search

data class SearchSubmitEntity(val query: String) : SearchResultEntity()
