/*
 * Button styles that Gson matches by constant name, since no SerializedName is given.
 */
package ir.obredex.domain.entity.poi

enum class DynamiteActionButtonType {
    PRIMARY,
    SECONDARY,
    TERTIARY
}
