/*
 * Gson-mapped filter response: a "more_title" label plus its filter entries.
 */
package ir.obredex.domain.entity.filter

import com.google.gson.annotations.SerializedName

data class FilterResponseEntity(@SerializedName("more_title") val titleMore: String, val items: List<FilterEntity>)
