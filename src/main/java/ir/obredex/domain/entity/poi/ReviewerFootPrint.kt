/*
 * Reviewer footprint line: required text and an icon that defaults to null.
 */
package ir.obredex.domain.entity.poi

data class ReviewerFootPrint(val text: String, val icon: String? = null)
