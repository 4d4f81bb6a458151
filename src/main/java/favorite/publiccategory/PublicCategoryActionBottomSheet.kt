/*
 * Asks the user to confirm making a category public or removing it from public. The sheet's title
 * and main button text depend on the makingPublic flag. The category id and flag travel in the
 * fragment arguments set by newInstance and are read back in onCreate, so they survive recreation.
 * Button clicks dismiss the sheet and report to the parent fragment through
 * PublicCategoryActionBottomSheetListener.
 */
package favorite.publiccategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.StringResources
import app.res.StyleResources
import app.ui.binding.DialogButtonsBinding2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PublicCategoryActionBottomSheet : BottomSheetDialogFragment() {
    private var binding: DialogButtonsBinding2? = null
    private var makingPublic: Boolean = false
    lateinit var categoryId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleResources.dialogTheme)
        makingPublic = requireArguments().getBoolean(ARG_MAKING_PUBLIC)
        // This throws when the arguments lack the id; newInstance always sets it.
        categoryId = requireArguments().getString(ARG_CATEGORY_ID)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogButtonsBinding2.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButtons()
    }

    private fun bindButtons() {
        binding!!.apply {
            titleView.text = if (makingPublic) {
                getString(StringResources.makePublicTitle)
            } else {
                getString(StringResources.removePublicTitle)
            }
            retryButton.text = if (makingPublic) {
                getString(StringResources.makePublicButton)
            } else {
                getString(StringResources.removePublicButton)
            }
            retryButton.setOnClickListener {
                // requireParentFragment throws unless the sheet was shown as a child fragment, and
                // the cast throws unless that parent implements the listener. Both callbacks
                // receive the same categoryId and makingPublic values.
                dismiss()
                (requireParentFragment() as PublicCategoryActionBottomSheetListener).onMakePublicClicked(categoryId, makingPublic)
            }
            confirmButton.setOnClickListener {
                dismiss()
                (requireParentFragment() as PublicCategoryActionBottomSheetListener).onRemovePublicClicked(categoryId, makingPublic)
            }
            // Cancel just closes the sheet and tells the parent nothing.
            cancelButton.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_MAKING_PUBLIC = "makingPublic"

        /**
         * Build the sheet through this factory so both arguments are present, since onCreate reads
         * them back.
         */
        fun newInstance(
            categoryId: String,
            makingPublic: Boolean,
        ): PublicCategoryActionBottomSheet = PublicCategoryActionBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARG_CATEGORY_ID, categoryId)
                putBoolean(ARG_MAKING_PUBLIC, makingPublic)
            }
        }
    }
}
