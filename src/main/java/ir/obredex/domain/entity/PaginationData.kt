/*
 * Gson fills this from snake_case paging keys; nextPage may be null, for example on the last page.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

data class PaginationData(
    @SerializedName("page")
    val currentPage: Int,
    @SerializedName("next_page")
    val nextPage: Int? = null,
    @SerializedName("total_pages")
    val totalPagesCount: Int,
    @SerializedName("page_size")
    val pageSize: Int
)
