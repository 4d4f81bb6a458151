/*
 * Holder that exposes the card-section binding, including its nested statusFrame, to
 * IncomingTripItem.bind.
 */
package app.transit

import app.ui.adapter.BindingViewHolder
import app.ui.binding.CardSectionBinding

class IncomingTripViewHolder(val binding: CardSectionBinding) : BindingViewHolder(binding)
