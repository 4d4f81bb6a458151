/*
 * Validation kinds; each key string equals its constant's name.
 */
package app.navigation6

enum class ValidationType(val key: String) {
    NotValidated("NotValidated"),
    LocationSpeed("LocationSpeed"),
    CanNotTurn("CanNotTurn");

    val isNotValidated: Boolean
        get() = this == NotValidated
}
