/*
 * Edit kinds for a category. OTHER is the default that EditCategoryActionMetaEntity uses.
 */
package ir.obredex.domain.entity.savedplaces

enum class EditCategoryActionMetaType {
    IS_PUBLIC,
    SHOW_ON_MAP,
    NAME,
    OTHER
}
