/*
 * Holds one text view and sets it to a section heading string on each bind.
 */
package profile

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearTextBinding2

internal class SectionTitleViewHolder(private val binding: LinearTextBinding2) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindTitle(title: String) {
        binding.textView.text = title
    }
}
