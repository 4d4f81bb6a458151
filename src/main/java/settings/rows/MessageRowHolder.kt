package settings.rows

import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import databinding.SettingMessageRowBinding
import app.settings.MessageSettingItem
import util.inflateBindingDefaults
import app.ui.util2.setVisible

class MessageRowHolder(parent: ViewGroup) :
    BindingViewHolder<MessageSettingItem, SettingMessageRowBinding>(
        parent.inflateBindingDefaults(SettingMessageRowBinding::inflate),
    ) {
        private var currentItem: MessageSettingItem? = null

        init {
            binding.tvMessage.apply {
                // Lets links inside the message text respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        override fun bindItem(item: MessageSettingItem) {
            currentItem = item
            // The background changes only when a colour is given. A null keeps whatever an earlier
            // bind set on the recycled view.
            item.backgroundColor?.let {
                itemView.setBackgroundResource(it)
            }
            binding.apply {
                // A null message hides the view and leaves it with no text.
                tvMessage.setVisible(item.message != null)

                tvMessage.text = item.message
                secondaryText.text = item.title
            }
        }
    }
