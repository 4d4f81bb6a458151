/*
 * NoSelection is a single shared object with id "-1". Selection is a plain class, so two instances
 * with the same id are not equal.
 */
package app.state

sealed class SelectionId(val id: String) {
    object NoSelection : SelectionId("-1")
    class Selection(id: String) : SelectionId(id)
}
