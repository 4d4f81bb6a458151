/*
 * Abstract ViewTypedItem holder base that inflates the given layout id into parent for
 * BindingViewHolder.
 */
package app.search.ui

import android.view.ViewGroup
import app.ui.util2.inflate as inflateDefaults
import search.items.ViewTypedItem
import app.geo.BindingViewHolder

abstract class BaseViewHolder<T: ViewTypedItem>(parent: ViewGroup, layoutId: Int) :
    BindingViewHolder<T>(parent.inflateDefaults(layoutId))
