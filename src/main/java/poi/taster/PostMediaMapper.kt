/*
 * Turns post media into taster media items: an image keeps its preview, and a video keeps its
 * thumbnail and source text, with a missing duration becoming 0.
 */
package poi.taster

import ir.obredex.domain.entity.post.PostMediaEntity

fun toMedia(entity: PostMediaEntity): TasterMediaItem? = mapMedia(entity)

private fun mapMedia(entity: PostMediaEntity): TasterMediaItem = when (entity) {
    is PostMediaEntity.PostImage -> TasterMediaItem.Image(entity.preview)
    is PostMediaEntity.PostVideo -> TasterMediaItem.Video(
        entity.thumbnail,
        entity.duration ?: 0,
        entity.sourceText
    )
}
