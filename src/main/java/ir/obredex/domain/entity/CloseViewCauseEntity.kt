/*
 * Causes for closing a view, each with an integer code equal to its declaration position.
 */
package ir.obredex.domain.entity

enum class CloseViewCauseEntity(val value: Int) {
    USER(0),
    AUTOMATICALLY(1),
    PRIORITY(2),
    USER_CLICKED_OUTSIDE_OF_VIEW(3);
}
