/*
 * Gson maps the forum explore payload onto this model: region details, an optional post-submission
 * row, and per-section post lists.
 */
package ir.obredex.domain.entity.explore.post

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively, so the non-null types here are not enforced when JSON keys are
 * missing.
 */
data class ExploreForumResponseEntity(
    @SerializedName("title")
    val title: String?,
    @SerializedName("region_name")
    val regionName: String?,
    @SerializedName("region_identifier")
    val regionId: String,
    @SerializedName("post_row")
    val submitPostSectionEntity: SubmitPostSectionEntity?,
    @SerializedName("sections")
    val sections: List<ExploreForumSectionPostsEntity>,
    @SerializedName("default_section_identifier")
    val defaultSectionIdentifier: String,
    @SerializedName("is_section_enabled")
    val isSectionEnabled: Boolean
)
