/*
 * Holder that exposes the status-frame binding so CrossingRouteItem.bind can reach its views.
 */
package app.transit

import app.ui.adapter.BindingViewHolder
import app.ui.binding.StatusFrameBinding

class CrossingRouteViewHolder(val binding: StatusFrameBinding) : BindingViewHolder(binding)
