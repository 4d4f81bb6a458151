/*
 * Plain holder for an optional cause and description of a delete request.
 */
package ir.obredex.domain.entity.poi

class PoiDeleteRequestEntity(
        val cause: String?,
        val description: String?
)
