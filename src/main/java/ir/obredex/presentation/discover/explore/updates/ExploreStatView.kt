/*
 * Compound view that shows one statistic as an icon on a tinted square, a title, and a value on a
 * tinted badge. Construction inflates the layout and caches the four child views. bind then fills
 * the text, loads the icon and applies colors parsed from the entity's color strings. The icon
 * background and the value badge both take the entity's background color.
 */
package ir.obredex.presentation.discover.explore.updates

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import app.ui.util2.loadImage
import ir.obredex.R
import ir.obredex.domain.entity.discover.explore.tab.ExploreUpdatesStatEntity

class ExploreStatView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
  private lateinit var iconBgView: View
  private lateinit var ivIcon: AppCompatImageView
  private lateinit var tvTitle: TextView
  private lateinit var tvValue: TextView

  /**
   * Runs at construction so the lateinit views exist before any bind call.
   */
  init {
    initViews()
  }

  private fun initViews() {
    inflate(context, R.layout.explore_stat_view, this)
    this.iconBgView = findViewById(R.id.view_icon_bg)
    this.ivIcon = findViewById(R.id.iv_icon)
    this.tvTitle = findViewById(R.id.tv_title)
    this.tvValue = findViewById(R.id.tv_value)
  }

  private fun setIconBgColor(@ColorInt color: Int) {
    // The !! throws if the drawable resource cannot be loaded.
    val unwrappedDrawable = AppCompatResources.getDrawable(context, R.drawable.shape_rounded_button_black)!!
    val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
    DrawableCompat.setTint(wrappedDrawable, color)
    iconBgView.background = wrappedDrawable
  }

  private fun setIconColor(@ColorInt color: Int) {
    // SRC_IN keeps the icon's shape and alpha but paints it entirely in the given color.
    ivIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
  }

  private fun setValueBgColor(@ColorInt color: Int) {
    val unwrappedDrawable = AppCompatResources.getDrawable(context, R.drawable.shape_rect_radius_2)!!
    val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
    DrawableCompat.setTint(wrappedDrawable, color)
    tvValue.background = wrappedDrawable
  }

  fun bind(stat: ExploreUpdatesStatEntity) {
    tvTitle.text = stat.title
    tvValue.text = stat.stat
    ivIcon.loadImage(stat.icon)
    // Color.parseColor throws IllegalArgumentException on strings it cannot parse; for example,
    // "#FF0000" gives red.
    setIconColor(Color.parseColor(stat.iconColor))
    setIconBgColor(Color.parseColor(stat.backgroundColor))
    // Reuses the icon background color so the badge matches it.
    setValueBgColor(Color.parseColor(stat.backgroundColor))
  }
}
