package settings.rows

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import databinding.SettingNestedRowBinding
import app.settings.NestedSettingItem
import app.ui.util2.getThemeColor
import util.inflateBindingDefaults
import app.ui.util2.setVisible

class NestedRowHolder(parent: ViewGroup) :
    BindingViewHolder<NestedSettingItem, SettingNestedRowBinding>(
        parent.inflateBindingDefaults(SettingNestedRowBinding::inflate),
    ) {
        private var currentItem: NestedSettingItem? = null

        private fun onActionClick(view: View) {
            currentItem?.listener?.value?.invoke()
        }

        override fun bindItem(item: NestedSettingItem) {
            currentItem = item
            binding.caption.text = item.title
            // A null description keeps the old text but hides the view.
            item.description?.let { binding.tvDescription.text = it }
            binding.tvDescription.setVisible(item.description != null)
            // With no icon the image is hidden rather than cleared.
            if (item.icon == null) {
                binding.image.visibility = View.GONE
            } else {
                binding.image.visibility = View.VISIBLE
                binding.image.setImageResource(item.icon)
                // Tint is applied only when given. Without iconTint, the tint from an earlier bind
                // stays on the recycled image.
                item.iconTint?.let {
                    ImageViewCompat.setImageTintList(
                        binding.image,
                        ColorStateList.valueOf(itemView.context.getThemeColor(it)),
                    )
                }
            }

            itemView.setOnClickListener { onActionClick(it) }
            // The badge text goes into title. A null badge hides rrvBadge and leaves title
            // unchanged.
            binding.rrvBadge.setVisible(item.badgeText != null)
            item.badgeText?.let {
                binding.title.text = it
            }
        }
    }
