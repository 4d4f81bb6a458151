package app.gallery2

import ir.obredex.domain.entity.gallery.GalleryTagEntity

// The first tag of the list starts out selected.
fun List<GalleryTagEntity>.toTagItems(): List<GalleryTagItem> {
    return map {
        // An empty list maps to empty without reading this[0]; tags sharing the first slug are
        // selected too.
        GalleryTagItem(it.title, it.slug, it.slug == this[0].slug)
    }
}

fun List<GalleryTagItem>.selectTag(tag: GalleryTagItem): List<GalleryTagItem> {
    return map {
        // Every tag with a matching slug becomes selected, and all other tags are deselected.
        it.copy(isSelected = it.slug == tag.slug)
    }
}
