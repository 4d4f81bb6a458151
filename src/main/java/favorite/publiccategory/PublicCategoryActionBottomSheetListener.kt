/*
 * Callbacks a parent fragment implements to receive the public-category sheet's button choices.
 */
package favorite.publiccategory

interface PublicCategoryActionBottomSheetListener {
    fun onMakePublicClicked(
        categoryId: String,
        makingPublic: Boolean,
    )

    fun onRemovePublicClicked(
        categoryId: String,
        makingPublic: Boolean,
    )
}
