package ir.obredex.domain.entity.filter

fun List<FilterChoice>.toAttrs(): FilterAttrs {
    return FilterAttrs(this)
}

/**
 * Only enabled filters appear in the map, keyed by filter id.
 */
fun List<FilterEntity>.toMap(): Map<String, String> {
    val res = mutableMapOf<String, String>()
    filter { it.isEnable }.forEach {
        val value = when (it.type) {
            // Selected choice ids are joined with commas; no selection yields an empty string.
            FilterType.FEATURED_MULTI_CHOICE, FilterType.MULTI_CHOICE ->
                it.choices.filter {
                    it.isSelected
                }.joinToString(",") { it.id }

            // Throws NoSuchElementException if no choice is selected.
            FilterType.TOGGLE, FilterType.SINGLE_CHOICE ->
                it.choices.first {
                    it.isSelected
                }.id
        }
        res[it.id] = value
    }
    return res
}

/**
 * Choices absent from list keep their selection; pairs matching no choice are ignored.
 */
fun FilterEntity.updateChoices(list: List<Pair<String, Boolean>>): FilterEntity {
    val newAttrs = choices.map { filterChoice ->
        val newIsSelected = list.find {
            it.first == filterChoice.id
        }?.second ?: filterChoice.isSelected

        filterChoice.copy(isSelected = newIsSelected)
    }.toAttrs()

    val newFilterValue = copy(attrs = newAttrs)

    return newFilterValue
}
