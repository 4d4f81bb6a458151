/*
 * Shows notifications as icon-and-text rows in a RecyclerView, using ListAdapter to diff
 * successive lists by id and by full equality. Each row's click listener is set once when its
 * holder is created. At click time the listener looks up the row's current item and passes it to
 * the constructor callback.
 */
package app.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableResources
import app.ui.binding.IconTitleRowBinding
import com.squareup.picasso.Picasso
import ir.obredex.domain.entity.NotificationDataEntity

class NotificationsAdapter(
    private val onNotificationClicked: (NotificationDataEntity) -> Unit
) :
    ListAdapter<NotificationDataEntity, NotificationsAdapter.NotificationViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = IconTitleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        holder.bind()
    }

    fun submitNotifications(list: List<NotificationDataEntity>) {
        // toList makes a new list instance, so a caller that reuses or mutates the same list still
        // gets a diff. ListAdapter ignores a submit of the exact list instance it already holds.
        submitList(list.toList())
    }

    class DiffCallback : DiffUtil.ItemCallback<NotificationDataEntity>() {
        /**
         * Relies on NotificationDataEntity equality, so rows whose ids match but whose contents
         * differ are rebound in place.
         */
        override fun areContentsTheSame(oldItem: NotificationDataEntity, newItem: NotificationDataEntity): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: NotificationDataEntity, newItem: NotificationDataEntity): Boolean {
            return oldItem.id == newItem.id
        }
    }

    inner class NotificationViewHolder(private val binding: IconTitleRowBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun onItemClick(view: View) {
            // The position is read at click time so the row's current item is used. NO_POSITION
            // means the row was removed or the adapter is mid-update, and in that case the click
            // is dropped.
            val position = getBindingAdapterPosition()
            if (position == RecyclerView.NO_POSITION) return
            onNotificationClicked.invoke(getItem(position))
        }

        init {
            binding.root.setOnClickListener(::onItemClick)
        }

        fun bind() {
            // Reads the item from the holder's own adapter position rather than from
            // onBindViewHolder's position argument.
            val notification = getItem(getBindingAdapterPosition())

            binding.subtitle.text = notification.title
            binding.title.text = notification.body
            // Both branches set icon visibility, so a recycled row never keeps a previous
            // notification's icon visible. A null or empty imageUrl hides the icon; otherwise
            // Picasso shows the placeholder until the image loads.
            if (notification.imageUrl != null && notification.imageUrl!!.isNotEmpty()) {
                binding.icon.visibility = View.VISIBLE
                Picasso.get().load(notification.imageUrl)
                    .placeholder(DrawableResources.notificationImage).into(binding.icon)
            } else {
                binding.icon.visibility = View.GONE
            }
        }
    }
}
