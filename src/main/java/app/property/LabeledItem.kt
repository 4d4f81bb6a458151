/*
 * Item with label and subtitle text plus a query-matching test.
 */
package app.property

interface LabeledItem<T : Any> : Item<T> {
    val label: String
    val subtitle: String
    fun matches(query: Any): Boolean
}
