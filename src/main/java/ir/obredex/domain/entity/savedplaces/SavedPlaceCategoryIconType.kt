/*
 * Icon choices for categories, each tied to the exact string it carries, casing included.
 */
package ir.obredex.domain.entity.savedplaces

enum class SavedPlaceCategoryIconType(val value: String) {
    StarGold("Star-Gold"),
    Rate("Rate"),
    FlagGreen("Flag-Green"),
    FlagFill("Flag-fill"),
    Favorite("Favorite"),
    HeartRed("Heart-Red")
}
