/*
 * Tells DiffUtil when two CommuneItem values are the same row and when that row's content is
 * unchanged, so the adapter updates only rows that were really inserted, removed or edited.
 */
package app.commune.message

import androidx.recyclerview.widget.DiffUtil
import app.commune.item.CommuneItem

class CommuneMessageDiffCallback : DiffUtil.ItemCallback<CommuneItem>() {

  /**
   * Every branch falls back to equals on the item; DiffUtil asks this only after areItemsTheSame
   * returned true, so both items share a class.
   */
  override fun areContentsTheSame(oldItem: CommuneItem, newItem: CommuneItem): Boolean = when (oldItem) {
    is CommuneItem.MessageItem.MyTextMessage -> oldItem == newItem
    is CommuneItem.MessageItem.OtherTextMessage -> oldItem == newItem
    is CommuneItem.MessageItem.MyNotSupportedMessage -> oldItem == newItem
    is CommuneItem.MessageItem.OtherNotSupportedMessage -> oldItem == newItem
    is CommuneItem.DateHeader -> oldItem == newItem
  }

  override fun areItemsTheSame(
      oldItem: CommuneItem,
      newItem: CommuneItem,
  ): Boolean {
    // Checked first so the casts below cannot fail; a MyTextMessage and an OtherTextMessage with
    // the same id count as different rows.
    if (oldItem::class.java != newItem::class.java) return false

    return when (oldItem) {
      is CommuneItem.MessageItem.MyTextMessage -> {
        oldItem.getMessageId() == (newItem as CommuneItem.MessageItem.MyTextMessage).getMessageId()
      }
      is CommuneItem.MessageItem.OtherTextMessage -> {
        oldItem.getMessageId() == (newItem as CommuneItem.MessageItem.OtherTextMessage).getMessageId()
      }
      is CommuneItem.MessageItem.MyNotSupportedMessage -> {
        oldItem.getMessageId() == (newItem as CommuneItem.MessageItem.MyNotSupportedMessage).getMessageId()
      }
      is CommuneItem.MessageItem.OtherNotSupportedMessage -> {
        oldItem.getMessageId() == (newItem as CommuneItem.MessageItem.OtherNotSupportedMessage).getMessageId()
      }
      is CommuneItem.DateHeader -> {
        // Headers match by displayDate rather than by a message id.
        oldItem.displayDate == (newItem as CommuneItem.DateHeader).displayDate
      }
    }
  }
}
