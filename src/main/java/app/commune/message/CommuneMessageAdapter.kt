/*
 * Displays CommuneItem messages and date headers in a RecyclerView, with list diffs computed by
 * CommuneMessageDiffCallback. getItemViewType turns each item's subtype into an integer,
 * onCreateViewHolder turns that integer into a holder, and onBindViewHolder passes the item at the
 * position to that holder's bind. All four callbacks must be set before the first holder is
 * created, since holders receive them at creation.
 */
package app.commune.message

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.commune.item.CommuneItem
import app.ui.list.BaseViewHolder
import app.ui.list.DetailTextViewHolder
import app.ui.list.LinkTextViewHolder
import app.ui.list.PoiListViewHolder
import app.ui.list.SecondaryLinkTextViewHolder
import app.ui.list.SimpleTextViewHolder
import ir.obredex.domain.entity.poi.PoiEntity

class CommuneMessageAdapter :
    ListAdapter<CommuneItem, BaseViewHolder<out CommuneItem>>(CommuneMessageDiffCallback()) {

  // region callbacks
  lateinit var onPoiClick: (PoiEntity.Preview) -> Unit
  lateinit var onPoiCallClick: (PoiEntity.Preview) -> Unit
  lateinit var onPoiNavigateClick: (PoiEntity.Preview) -> Unit
  lateinit var onLinkClick: (String) -> Unit
  // endregion

  fun getMessageItem(position: Int): CommuneItem {
    // Reads the list last committed by submitList; an out-of-range position throws
    // IndexOutOfBoundsException.
    return currentList[position]
  }

  // ------------------------------------------------------------------
  // View creation
  // ------------------------------------------------------------------
  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): BaseViewHolder<out CommuneItem> {
    // Must agree with getItemViewType: a MyTextMessage yields 1 and so a DetailTextViewHolder,
    // while a DateHeader yields 5 and a SimpleTextViewHolder, which takes no callback.
    return when (viewType) {
      1 -> {
        DetailTextViewHolder(parent, onLinkClick)
      }
      2 -> {
        PoiListViewHolder(
            parent,
            onPoiClick,
            onPoiCallClick,
            onPoiNavigateClick,
            onLinkClick,
        )
      }
      4 -> {
        LinkTextViewHolder(parent, onLinkClick)
      }
      3 -> {
        SecondaryLinkTextViewHolder(parent, onLinkClick)
      }
      5 -> SimpleTextViewHolder(parent)
      else -> {
        throw IllegalStateException("Unsupported type: $viewType")
      }
    }
  }

  override fun onBindViewHolder(
      holder: BaseViewHolder<out CommuneItem>,
      position: Int,
  ) {
    // The cast is unchecked, so a holder paired with the wrong item type fails inside bind rather
    // than here.
    @Suppress("UNCHECKED_CAST")
    (holder as BaseViewHolder<CommuneItem>).bind(currentList[position])
  }

  // ------------------------------------------------------------------
  // Adapter methods
  // ------------------------------------------------------------------
  /**
   * Submit the full list you want displayed. Prefer submitting a new list instance (adapter computes
   * diff). Optionally you may pass a callback invoked after the list is committed.
   */
  fun submitItems(newItems: List<CommuneItem>, callback: (() -> Unit)?) {
    // A non-null callback runs as a Runnable after the new list is committed; null passes straight
    // through.
    submitList(newItems, if (callback != null) Runnable { callback.invoke() } else null)
  }

  override fun getItemCount(): Int = currentList.size

  // View types: 1 my text, 2 other text, 3 other not supported, 4 my not supported, 5 date header.
  override fun getItemViewType(position: Int): Int {
    val item = currentList[position]
    // There is no else branch, so a new CommuneItem subtype fails to compile until it gets a
    // number here.
    return when (item) {
      is CommuneItem.MessageItem.MyTextMessage -> 1
      is CommuneItem.MessageItem.OtherTextMessage -> 2
      is CommuneItem.MessageItem.OtherNotSupportedMessage -> 3
      is CommuneItem.MessageItem.MyNotSupportedMessage -> 4
      is CommuneItem.DateHeader -> 5
    }
  }
}
