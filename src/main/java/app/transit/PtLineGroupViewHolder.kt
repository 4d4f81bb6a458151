/*
 * Holder that exposes the frame-title binding, shared by PtLineGroupItem and
 * SelectableCrossingRouteItem.
 */
package app.transit

import app.ui.adapter.BindingViewHolder
import app.ui.binding.FrameTitleBinding

class PtLineGroupViewHolder(val binding: FrameTitleBinding) : BindingViewHolder(binding)
