/*
 * Builds the styled MaterialButtons used in the dynamic action row. It inflates a shared layout
 * without attaching it to the parent, then applies the given colors, falling back to resource
 * defaults for any null. The icon is loaded asynchronously from a web URL when one is given,
 * otherwise from a drawable resource. createButton forwards to inflateButton, with both icon
 * sources defaulting to null.
 */
package app.navigation3

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.imageloading.model.Callback2
import app.imageloading.ImageLoader
import app.imageloading.ImageRequest
import app.imageloading.model.ImageCallbacks
import app.imageloading.model.ImageSource
import app.reports.UrlValidator
import app.res.ColorRes
import app.res.LayoutRes
import com.google.android.material.button.MaterialButton

object ButtonFactory {

  private fun inflateButton(
    rootView: ViewGroup,
    context: Context,
    text: String,
    textColor: Int?,
    backgroundColor: Int?,
    borderColor: Int?,
    iconColor: Int?,
    icon: String?,
    iconRes: Int?,
  ): MaterialButton {
    // Inflating with attachToRoot false returns the button itself, so the caller decides when to
    // add it.
    return (LayoutInflater.from(context)
      .inflate(LayoutRes.dynamicActionButton, rootView, false) as MaterialButton)
      .apply {
        setTextColor(textColor ?: ContextCompat.getColor(context, ColorRes.dynamicButtonText))
        backgroundTintList = ColorStateList.valueOf(backgroundColor ?: ContextCompat.getColor(context, ColorRes.dynamicButtonBackground))

        // Alpha 40 of 255 gives the ripple about 16% opacity.
        rippleColor = ColorStateList.valueOf(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, ColorRes.dynamicButtonRipple), 40))
        strokeColor = ColorStateList.valueOf(borderColor ?: ContextCompat.getColor(context, ColorRes.dynamicButtonStroke))
        this.text = text

        // A web URL icon wins over iconRes, and any other icon string falls through to iconRes.
        // The icon arrives later in the success callback, and on error the button stays without an
        // icon. The tint is null unless iconColor was given.
        if (!icon.isNullOrBlank() && UrlValidator.isWebUrl(icon)) {
          ImageLoader.submit(context, ImageRequest.ImageRequestBuilder()
            .setImageSource(ImageSource.Url(icon))
            .setCallback(Callback2.Handler(onSuccess = {
              this.icon = it
              this.iconTint = iconColor?.let { color: Int -> ColorStateList.valueOf(color) }
            }, onError = {
              /**Ignore*/
            }))
            .build())
        } else if (iconRes != null) {
          // Resource icons always use the default icon tint.
          setIconResource(iconRes)
          iconTint = ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.dynamicButtonIcon))
        }

        // BottomOptionsView appends the button type's key to this tag.
        tag = "dynamic_action_button"
      }
  }

  fun createButton(
    rootView: ViewGroup,
    context: Context,
    text: String,
    textColor: Int?,
    backgroundColor: Int?,
    borderColor: Int?,
    iconColor: Int?,
    icon: String? = null,
    iconRes: Int? = null,
  ): MaterialButton {
    return inflateButton(rootView,
        context,
        text,
        textColor,
        backgroundColor,
        borderColor,
        iconColor,
        icon,
        iconRes)
  }
}
