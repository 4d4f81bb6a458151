/*
 * Asks for one public category's details, identified by its id alone.
 */
package ir.obredex.domain.entity.savedplaces

data class PublicPlaceCategoryDetailsRequestEntity(val id: String)
