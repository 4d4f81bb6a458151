/*
 * Shows gallery tags, one TagViewHolder each, and passes every holder onTagClickListener.
 * submitTags copies in a new list and redraws all rows, so a changed selection appears only after
 * a fresh list is submitted.
 */
package app.gallery2

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

class TagAdapter : RecyclerView.Adapter<TagViewHolder>() {
    private var tagItems: MutableList<GalleryTagItem> = mutableListOf()
    lateinit var onTagClickListener: (GalleryTagItem) -> Unit

    override fun getItemCount(): Int {
        return tagItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(parent, onTagClickListener)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(tagItems[position])
    }

    fun submitTags(tagItems: List<GalleryTagItem>) {
        this.tagItems.clear()
        this.tagItems.addAll(tagItems)
        notifyDataSetChanged()
    }

}
