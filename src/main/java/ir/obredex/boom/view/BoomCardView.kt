/*
 * A MaterialCardView defaulting to the theme's materialCardViewStyle attribute, so XML instances
 * pick up the themed card look.
 */
package ir.obredex.boom.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

class BoomCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attributeSet, defStyleAttr)
