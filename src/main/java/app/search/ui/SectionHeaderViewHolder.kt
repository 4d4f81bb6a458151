/*
 * Shows a SectionHeaderItem from the sectionHeaderItem layout and adds no views, listeners or bind
 * logic of its own.
 */
package app.search.ui

import app.search.items.SectionHeaderItem
import android.view.ViewGroup
import app.resource.ResourceIds2

class SectionHeaderViewHolder(
    parent: ViewGroup
) : ParentInflatingViewHolder<SectionHeaderItem>(parent, ResourceIds2.sectionHeaderItem)
