package ir.obredex.presentation.poi.catalog

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The price of a catalog item followed by its availability tags, on one line unless [bind] is
 * asked to wrap; gone when there is neither.
 */
class PoiCatalogPriceTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun bind(price: String, tags: List<String>, wrap: Boolean = false) {
        val parts = listOf(price).filter { it.isNotBlank() } + tags
        text = parts.joinToString(" · ")
        maxLines = if (wrap) Int.MAX_VALUE else 1
        ellipsize = if (wrap) null else TextUtils.TruncateAt.END
        visibility = if (parts.isEmpty()) View.GONE else View.VISIBLE
    }
}
