package app.commune.message

import androidx.recyclerview.widget.DiffUtil
import app.commune.item.CommuneItem

class CommuneMessageDiffCallback : DiffUtil.ItemCallback<CommuneItem>() {

  /**
   * DiffUtil asks this only after areItemsTheSame matched, so both items share a class and equals
   * decides.
   */
  override fun areContentsTheSame(oldItem: CommuneItem, newItem: CommuneItem): Boolean = when (oldItem) {
    is CommuneItem.MessageItem.MyTextMessageItem -> oldItem == newItem
    is CommuneItem.MessageItem.OtherTextMessageItem -> oldItem == newItem
    is CommuneItem.MessageItem.MyNotSupportedMessageItem -> oldItem == newItem
    is CommuneItem.MessageItem.OtherNotSupportedMessageItem -> oldItem == newItem
    is CommuneItem.DateHeaderItem -> oldItem == newItem
  }

  override fun areItemsTheSame(
      oldItem: CommuneItem,
      newItem: CommuneItem,
  ): Boolean {
    // Checking the class first means every cast below succeeds, and ids from different item kinds
    // never match.
    if (oldItem::class.java != newItem::class.java) return false

    return when (oldItem) {
      is CommuneItem.MessageItem.MyTextMessageItem -> {
        oldItem.messageId == (newItem as CommuneItem.MessageItem.MyTextMessageItem).messageId
      }
      is CommuneItem.MessageItem.OtherTextMessageItem -> {
        oldItem.messageId == (newItem as CommuneItem.MessageItem.OtherTextMessageItem).messageId
      }
      is CommuneItem.MessageItem.MyNotSupportedMessageItem -> {
        oldItem.messageId == (newItem as CommuneItem.MessageItem.MyNotSupportedMessageItem).messageId
      }
      is CommuneItem.MessageItem.OtherNotSupportedMessageItem -> {
        oldItem.messageId == (newItem as CommuneItem.MessageItem.OtherNotSupportedMessageItem).messageId
      }
      is CommuneItem.DateHeaderItem -> {
        // Headers are identified by date alone, so two headers with an equal date count as one
        // item.
        oldItem.date == (newItem as CommuneItem.DateHeaderItem).date
      }
    }
  }
}
