/*
 * Section item holding post-preview details, the posts to show, and loading and error flags.
 */
package app.poi

import ir.obredex.domain.entity.discover.explore.postpreview.PostPreviewEntity
import ir.obredex.domain.entity.poi.PoiPostsPreviewDetails

data class PoiPostsPreviewViewItem(
    val details: PoiPostsPreviewDetails,
    val previewPosts: List<PostPreviewEntity>,
    val isLoading: Boolean,
    val isError: Boolean
) : PoiSectionItem()
