/*
 * Gson-mapped paging info: an optional data string and a next-page flag.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

data class PagingMeta(@SerializedName("data") val data: String?,
                      @SerializedName("has_next_page") val hasNextPage: Boolean)
