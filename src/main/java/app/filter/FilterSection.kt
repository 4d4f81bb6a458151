/*
 * Models one tab of the filter screen built from domain filter entities, and turns its edited
 * selections back into entities. Ordinary mirrors a single entity with the same id. More merges
 * the choices of several entities into one multi-choice section, prefixing each choice id with its
 * filter id so they can be split apart again. toFilterEntities takes a lookup that returns the
 * source entity for a filter id, and copies only the selection flags onto it.
 */
package app.filter

import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.filter.FilterType
import ir.obredex.domain.entity.filter.toAttrs

sealed class FilterSection(
    open val id: String,
    open val type: FilterType,
    open val title: String,
    open val tabTitle: String,
    open val choices: List<FilterItemChoice>
) {

    /**
     * The result holds the looked-up entities with only isSelected changed, taken from this
     * section's choices.
     */
    abstract fun toFilterEntities(getFilterEntity: (String) -> FilterEntity): List<FilterEntity>

    /**
     * For filter price with choices low and high, choices become price:low and price:high, each
     * keeping its title, icon and selection.
     */
    data class More(
        private val moreTitle: String,
        private val filters: List<FilterEntity>
    ) : FilterSection(
        id = FIXED_ID,
        type = FilterType.MULTI_CHOICE,
        title = moreTitle,
        tabTitle = moreTitle,
        choices = filters.flatMap { filter ->
            filter.choices.map { choice ->
                FilterItemChoice(
                    id = filter.id + ":" + choice.id,
                    title = choice.title,
                    selected = choice.isSelected,
                    icon = choice.icon
                )
            }
        }
    ) {

        // Choice ids have the form "<filterId>:<choiceId>"
        override fun toFilterEntities(getFilterEntity: (String) -> FilterEntity): List<FilterEntity> {

            // Returns one entity per filter. For id "price:low", it looks up filter "price" and
            // sets choice "low" and every other "price" choice from this section. Choices not in
            // this section keep their selection from the lookup.
            return choices.groupBy { it.id.split(":")[0] }.map { (filterId, group) ->
                val fromApi = getFilterEntity(filterId)
                // Only attrs are replaced; every other field comes from the looked-up entity.
                fromApi.copy(
                    attrs = fromApi.choices.map { choice ->
                        val c = group.firstOrNull { choice.id == it.id.split(":")[1] }
                        choice.copy(
                            isSelected = c?.selected ?: choice.isSelected
                        )
                    }.toAttrs()
                )
            }
        }

        companion object {
            private const val FIXED_ID = ""
        }
    }

    /**
     * Choices are copied into new FilterItemChoice objects, so toggling them leaves the wrapped
     * entity unchanged.
     */
    data class Ordinary(private val filterEntity: FilterEntity) : FilterSection(
        id = filterEntity.id,
        type = filterEntity.type,
        title = filterEntity.title,
        tabTitle = filterEntity.tabTitle,
        choices = filterEntity.choices.map {
            FilterItemChoice(
                id = it.id,
                title = it.title,
                selected = it.isSelected,
                icon = it.icon
            )
        }
    ) {
        override fun toFilterEntities(getFilterEntity: (String) -> FilterEntity): List<FilterEntity> {
            // Every choice of the looked-up entity must have a choice with the same id here, or
            // first throws NoSuchElementException.
            val fromApi = getFilterEntity(id)
            return listOf(
                fromApi.copy(
                    attrs = fromApi.choices.map { choice ->
                        val selected = choices.first { it.id == choice.id }
                        choice.copy(
                            isSelected = selected.selected
                        )
                    }.toAttrs()
                )
            )
        }
    }

}
