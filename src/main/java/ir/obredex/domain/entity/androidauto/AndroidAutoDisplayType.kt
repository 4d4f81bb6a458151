/*
 * The Android Auto display kind is either the main display or any other one.
 */
package ir.obredex.domain.entity.androidauto

enum class AndroidAutoDisplayType {
    MAIN,
    OTHER,
}
