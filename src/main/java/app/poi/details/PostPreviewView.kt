/*
 * Renders a section of post previews inside a FrameLayout inflated from ButtonPanelBinding.
 * bindSection picks one of three states: placeholder rows while loading, the error column, or one
 * ProfileCardBinding row per PostPreviewEntity. Each row is filled by bindPostPreview, which works
 * out the title, description, the published/type line, the like state, the cover image and a media
 * badge, then passes the badge to bindBadge. Clicks leave the view only through the three listener
 * properties, and until a host assigns them, each one only logs a message through logAndReturn.
 */
package app.poi.details

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import ir.obredex.domain.entity.discover.explore.postpreview.PostPreviewEntity
import ir.obredex.domain.entity.post.PostMediaEntity
import app.res.R
import app.ui.binding.ButtonPanelBinding
import app.ui.binding.ProfileCardBinding
import app.ui.util2.*
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.ImageSource
import app.mapicons.R as MapIconsR
import app.reports.logAndReturn
import app.poi.PoiPostsPreviewViewItem

class PostPreviewView(context: Context) : FrameLayout(context) {
    private val binding: ButtonPanelBinding = ButtonPanelBinding.inflate(LayoutInflater.from(context), this, true)
    var onShowAllPostsClickListener: () -> Unit = this::defaultShowAllClick
    var onRetryPostsPreviewClickListener: () -> Unit = this::defaultRetryClick
    /**
     * The post callback gets the post token first and the postIds value from bindPostPreview
     * second; that second value may be null.
     */
    var onPostPreviewClickListener: (String, String?) -> Unit = this::defaultPostPreviewClick

    init {
        initClickListeners()
    }

    private fun bindBadge(
        binding: ProfileCardBinding,
        name: String?,
        url: String?,
        @DrawableRes icon: Int?,
    ) {
        // The badge row shows when there is any text, URL or icon. bindPostPreview always passes a
        // null url, so a video without a duration (label and icon both null) hides the row, and
        // the else branch clears the old image and text.
        binding.firstRow.isVisible = !name.isNullOrBlank() || !url.isNullOrBlank() || icon != null
        if (binding.firstRow.isVisible) {
            binding.nameText.text = name ?: ""
            // A URL takes precedence over the icon resource; with neither, only the name text
            // shows and the badge image is hidden.
            if (!url.isNullOrBlank()) {
                binding.badgeImage.isVisible = true
                ImageLoader.load(
                    context,
                    binding.badgeImage,
                    ImageRequest.ImageRequestBuilder()
                        .setImageSource(ImageSource.Url(url))
                        .build(),
                )
            } else if (icon != null) {
                binding.badgeImage.isVisible = true
                binding.badgeImage.setImageResource(icon)
            } else {
                binding.badgeImage.isVisible = false
            }
        } else {
            binding.badgeImage.setImageDrawable(null)
            binding.nameText.text = ""
        }
    }

    private fun bindPostPreview(
        binding: ProfileCardBinding,
        postPreview: PostPreviewEntity,
        hasDivider: Boolean,
    ) {
        // Null lists and null entries are dropped, so firstMedia and imageCount see only real
        // media. Example: medias [image, null, video, image] gives firstMedia = image and
        // imageCount = 2.
        val medias = postPreview.medias.orEmpty().filterNotNull()
        val firstMedia = medias.firstOrNull()
        val imageCount = medias.count { it is PostMediaEntity.PostImage }
        val isImage = firstMedia is PostMediaEntity.PostImage

        // A blank title falls back to the body text.
        val title = postPreview.title.orEmpty().ifBlank { postPreview.text.orEmpty() }
        var postTypeString = postPreview.postType?.text ?: ""
        // Example: published "2h" with type "Review" gives "2h  •  Review"; with a blank or
        // missing type, only the published string is used.
        if (postTypeString.isNotBlank()) {
            postTypeString = "${postPreview.published}  •  $postTypeString"
        } else {
            postTypeString = postPreview.published
        }

        var description: String? = postPreview.text.orEmpty()
        // The description is hidden when it would repeat the title. Example: title blank and text
        // "Nice view" make the title "Nice view"; the description equals it, so it becomes null.
        if (description.isNullOrBlank() || description == title) {
            description = null
        }

        // postIds is the first non-blank of title and text, or null when both are blank. It is
        // passed unchanged to onPostPreviewClickListener.
        var postIds: String? =
            postPreview.title.takeIf { !it.isNullOrBlank() } ?: postPreview.text.takeIf { !it.isNullOrBlank() }

        // The cover comes from the image preview or the video thumbnail; with no media there is no
        // cover load.
        val badgeUrl =
            when (firstMedia) {
                is PostMediaEntity.PostImage -> firstMedia.preview
                is PostMediaEntity.PostVideo -> firstMedia.thumbnail
                null -> null
            }
        var label: String? = null
        @DrawableRes var icon: Int? = null
        // A video gets the video icon and its formatted duration only when the duration is
        // non-null. An image first gets the gallery icon and the count of images in the post, e.g.
        // 3. In every other case both stay null, which hides the badge row.
        if (firstMedia is PostMediaEntity.PostVideo) {
            val duration = firstMedia.duration
            if (duration != null) {
                label = formatDuration(duration.toInt())
                icon = MapIconsR.drawable.ic_video
            }
        } else if (isImage) {
            label = imageCount.toString()
            icon = MapIconsR.drawable.ic_gallery
        }

        // The whole content area opens the post; onPostPreviewClicked ignores the clicked view.
        binding.content.setOnClickListener { onPostPreviewClicked(postPreview, postIds, it) }
        binding.detailText.text = postTypeString
        binding.labelText.text = title
        // valueText is hidden whenever description is null, which already covers the blank case.
        binding.valueText.isVisible = !description.isNullOrBlank()
        binding.valueText.text = description
        // subtitleText carries the like count and titleText the comment count.
        binding.subtitleText.text = postPreview.likesCount.toString()
        binding.titleText.text = postPreview.commentsCount.toString()
        // Liked posts get the active heart tinted with colorLiked; all others get the plain heart
        // tinted with colorIcon.
        if (postPreview.liked) {
            binding.iconImage.setImageResource(R.drawable.ic_heart_active)
            binding.iconImage.imageTintList = ColorStateList.valueOf(context.getThemeColor(R.attr.colorLiked))
        } else {
            binding.iconImage.setImageResource(R.drawable.ic_heart)
            binding.iconImage.imageTintList = ColorStateList.valueOf(context.getThemeColor(R.attr.colorIcon))
        }
        // The cover loads asynchronously into coverImage; with no URL, the cover keeps whatever
        // the freshly inflated layout shows.
        badgeUrl?.let {
            ImageLoader.submit(
                context,
                ImageRequest.ImageRequestBuilder()
                    .setImageSource(ImageSource.Url(badgeUrl))
                    .setLoadInto(
                        ImageCallbacks.ImageViewTargetBuilder(binding.coverImage),
                    ).build(),
            )
        }
        bindBadge(binding, label, null, icon)
        // INVISIBLE keeps the divider's space in the layout; bindSection passes false only for the
        // last row.
        binding.divider.visibility = if (hasDivider) View.VISIBLE else View.INVISIBLE
    }

    private fun onPostPreviewClicked(
        postPreview: PostPreviewEntity,
        field: String?,
        view: View,
    ) {
        onPostPreviewClickListener.invoke(postPreview.token, field)
    }

    private fun initClickListeners() {
        // The wrapper methods read the listener properties at click time, so assigning a listener
        // after construction still takes effect.
        binding.labelText.setOnClickListener(this::onShowAllClicked)
        binding.actionButton.setOnClickListener(this::onRetryClicked)
    }

    private fun onShowAllClicked(view: View) {
        onShowAllPostsClickListener.invoke()
    }

    private fun onRetryClicked(view: View) {
        onRetryPostsPreviewClickListener.invoke()
    }

    private fun defaultPostPreviewClick(
        token: String,
        postIds: String?,
    ) {
        "Please Implement onPostPreviewClickListener".logAndReturn()
    }

    private fun defaultRetryClick() {
        "Please Implement onRetryPostsPreviewClickListener".logAndReturn()
    }

    private fun defaultShowAllClick() {
        "Please Implement onShowAllPostsClickListener".logAndReturn()
    }

    private fun updateRowVisibility(
        size: Int,
        row: View,
        index: Int,
    ) {
        // Hides the divider only on the row whose index equals size. With previewCount 3, size is
        // 2, so rows 0 and 1 keep their divider and row 2 hides it. The lookup is nullable, so a
        // row without R.id.divider is left alone.
        row.findViewById<View>(R.id.divider)?.visibility = if (size == index) View.INVISIBLE else View.VISIBLE
    }

    fun bindSection(item: PoiPostsPreviewViewItem) {
        val postPreviews = item.previewPosts
        // A previewCount of 0 or less still yields one placeholder row.
        val previewPostCount = item.details.previewCount.coerceAtLeast(1)

        binding.apply {
            valueText.text = item.details.title
            titleText.text = item.details.subtitle.orEmpty()
            // The left column holds the rows; the right column is shown only in the error state.
            leftColumn.isVisible = !item.isError
            rightColumn.isVisible = item.isError
            if (item.isLoading) {
                // Placeholder rows while loading; the last one hides its divider.
                val size = previewPostCount - 1
                leftColumn.inflateViews(
                    R.layout.item_post_preview_loading,
                    previewPostCount,
                ) { row, index -> updateRowVisibility(size, row, index) }
                secondDivider.isVisible = true
                container.isVisible = true
                return
            }
            // Clears placeholders or rows from an earlier bind before the error check, so both the
            // error state and each fresh bind start with an empty left column.
            leftColumn.removeAllViews()

            if (item.isError) {
                secondDivider.isVisible = true
                container.isVisible = true
                return
            }
            postPreviews.forEachIndexed { index, postPreview ->
                val postBinding = ProfileCardBinding.inflate(LayoutInflater.from(context))
                // Every row except the last gets a divider, and each bind inflates new row
                // bindings instead of reusing old ones.
                bindPostPreview(postBinding, postPreview, index != postPreviews.lastIndex)
                leftColumn.addView(postBinding.root)
            }
            // The second divider appears only when there is at least one post.
            secondDivider.isVisible = postPreviews.isNotEmpty()
            container.isVisible = true
        }
    }
}
