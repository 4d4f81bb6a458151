package common

/** A copy of the list with item put at index. */
fun <T> List<T>.insertAt(index: Int, item: T): List<T> =
    toMutableList().apply { add(index, item) }

/** A copy of the list with item put at index when condition holds for the list, else the list. */
fun <T> List<T>.insertIf(index: Int, item: T, condition: (List<T>) -> Boolean): List<T> =
    if (condition(this)) insertAt(index, item) else this
