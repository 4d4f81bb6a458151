/*
 * Shows a bottom sheet dialog with close, delete and rectification actions. The private
 * constructor means callers go through create, which inflates the default layout and wires the
 * click handlers. Delete and rectification clicks notify the optional listener and then dismiss
 * the dialog.
 */
package ir.obredex.presentation.poi.editdelete

import android.content.Context
import androidx.annotation.LayoutRes
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import ir.obredex.R

class PoiEditDeletePickerBottomSheet2 private constructor(context: Context) :
        BottomSheetDialog(context, R.style.Theme_MaterialComponents_BottomSheetDialog) {

    init {
        val dismissDialog: (PoiEditDeletePickerBottomSheet2) -> Unit = { dialog -> dialog.dismiss() }
    }

    /**
     * Stays null until setListener is called, and then clicks only dismiss.
     */
    private var listener: PoiEditDeletePicker? = null

    fun setListener(listener: PoiEditDeletePicker) {
        this.listener = listener
    }

    fun setContentLayout(@LayoutRes contentId: Int = R.layout.bottom_sheet_poi_edit_delete): PoiEditDeletePickerBottomSheet2 {
        this.setContentView(contentId)
        // Binding must follow setContentView so the annotated views exist when the click handlers
        // are attached.
        ButterKnife.bind(this, this)
        return this
    }

    companion object {
        fun create(context: Context): PoiEditDeletePickerBottomSheet2 {
            return PoiEditDeletePickerBottomSheet2(context)
                    .setContentLayout()
        }
    }

    @OnClick(R.id.iv_close)
    internal fun closeDialog() {
        this.dismiss()
    }

    @OnClick(R.id.rl_delete)
    internal fun deleteOnClick() {
        // The listener is notified before the dialog is dismissed.
        listener?.onDeleteSelected()
        this.dismiss()
    }

    @OnClick(R.id.rl_rectification)
    internal fun rectificationOnClick() {
        listener?.onEditSelected()
        this.dismiss()
    }
}
