package navigation.instruction

import android.widget.TextView
import com.mapbox.api.directions.v5.models.BannerText

/**
 * Shows a banner's text in a text view.
 */
class BannerTextPresenter(private val textView: TextView, private val bannerText: BannerText) {

    fun bind() {
        textView.text = bannerText.text()
    }

    fun present() {
        bind()
    }
}
