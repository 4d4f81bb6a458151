/*
 * Binds a stat profile row: the title is always shown, while the description and the icon each
 * show only when present and are hidden otherwise. Every optional view is explicitly shown or
 * hidden, so a recycled holder never keeps a previous row's content.
 */
package profile

import app.ui.binding.ConstraintImageTextBinding
import app.ui.util2.hide as hideView
import app.ui.util2.loadImage
import app.ui.util2.makeVisible
import ir.obredex.domain.entity.GeneralProfileItemEntity

class StatItemViewHolder(
    private val binding: ConstraintImageTextBinding,
) : BaseProfileViewHolder<GeneralProfileItemEntity.StatItemEntity>(binding) {
    override fun bind(item: GeneralProfileItemEntity.StatItemEntity) {
        binding.run {
            textView2.text = item.title
            item.desc?.run {
                binding.textView.text = this
                binding.textView.makeVisible()
            } ?: binding.textView.hideView(false)
            item.icon?.run {
                binding.imageView.loadImage(this)
                binding.imageView.makeVisible()
            } ?: binding.imageView.hideView(false)
        }
    }
}
