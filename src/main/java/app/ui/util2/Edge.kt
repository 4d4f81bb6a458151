/*
 * Lists four sides: right, left, top and bottom.
 */
package app.ui.util2

enum class Edge {
    RIGHT,
    LEFT,
    TOP,
    BOTTOM
}
