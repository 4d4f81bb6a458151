/*
 * Shows the main settings screen with a view model built from the injected factory. It observes
 * three LiveData streams: one opens a logout confirm sheet, one opens a clear-history confirm
 * sheet, and one opens a multi-choice picker of finished capture sessions. The zip files of the
 * picked sessions are shared through a FileProvider in a single ACTION_SEND_MULTIPLE chooser.
 */
package ir.obredex.presentation.settings.screen.main

import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.capture.SessionStore
import app.dialog.SheetDialog
import app.res.DimenRes
import app.res.StringResources
import app.settings.main.MainSettingsViewModel
import deeplink.BaseExploreFragment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class MainSettingsFragment : BaseExploreFragment<MainSettingsViewModel>() {
	companion object {
		/**
		 * Locale.US keeps the label's digits and format the same whatever the device locale is.
		 */
		private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
	}

	@Inject
	lateinit var factory: ViewModelProvider.Factory

	private fun formatSnapshotLabel(session: SessionStore.FinishedSession): String {
		val start = dateFormat.format(Date(session.startedAtEpochMs))
		val end = dateFormat.format(Date(session.endedAtEpochMs))
		// A session with no navigation id shows "-" in its label.
		val navId = session.navigationSessionId ?: "-"
		return getString(StringResources.snapshotLabelFormat, start, end, navId)
	}

	/**
	 * The getter sums three dimensions, so 8, 4 and 8 px give 20 px.
	 */
	override val itemSpacing: Int
		get() {
			val top = resources.getDimensionPixelOffset(DimenRes.itemSpacingTop)
			val middle = resources.getDimensionPixelOffset(DimenRes.itemSpacingMiddle)
			val bottom = resources.getDimensionPixelOffset(DimenRes.itemSpacingBottom)
			return top + middle + bottom
		}

	override val titleResId: Int = StringResources.settingsTitle

	/**
	 * The provider is scoped to this fragment, so the same view model comes back after a
	 * configuration change.
	 */
	override fun createViewModel(): MainSettingsViewModel =
		ViewModelProvider(this, factory).get(MainSettingsViewModel::class.java)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Observing with viewLifecycleOwner drops these observers when the view is destroyed,
		// which prevents duplicates when it is recreated.
		viewModel.openEventLive.observe(viewLifecycleOwner) {
			showSecondConfirmDialog()
		}

		viewModel.reportEventLive.observe(viewLifecycleOwner) {
			showFirstConfirmDialog()
		}

		viewModel.captureListLive.observe(viewLifecycleOwner) { sessions ->
			showSnapshotPicker(sessions)
		}
	}

	private fun showFirstConfirmDialog() {
		SheetDialog.Factory.createWithFlag(requireContext())
			.setTitleRes(StringResources.firstDialogTitle)
			.setMessageRes(StringResources.firstDialogMessage)
			.setPositiveButtonResListener(StringResources.firstDialogPositive) {
				viewModel.clearHistory()
				dismiss()
			}
			.setNeutralButton { dismiss() }
			.show()
	}

	private fun showSecondConfirmDialog() {
		SheetDialog.Factory.createWithFlag(requireContext())
			.setTitleRes(StringResources.secondDialogTitle)
			.setMessageRes(StringResources.secondDialogMessage)
			.setPositiveButtonResListener(StringResources.secondDialogPositive) {
				viewModel.logoutUser()
				dismiss()
			}
			.setNeutralButton { dismiss() }
			.show()
	}

	private fun showSnapshotPicker(sessions: List<SessionStore.FinishedSession>) {
		// An empty session list opens no dialog at all.
		if (sessions.isEmpty()) return

		val labels = sessions.map { formatSnapshotLabel(it) }.toTypedArray()
		// Every box starts unchecked, the listener updates this array in place, and the positive
		// button reads it by index.
		val checked = BooleanArray(sessions.size)

		AlertDialog.Builder(requireContext())
			.setTitle(StringResources.shareChooserTitle)
			.setMultiChoiceItems(labels, checked) { _, which, isChecked ->
				checked[which] = isChecked
			}
			.setPositiveButton(StringResources.snapshotPickerPositive) { _, _ ->
				val selectedZips = sessions
					.filterIndexed { index, _ -> checked[index] }
					.map { it.zip }
				// Confirming with nothing checked shares nothing, which also keeps shareSnapshots
				// from getting an empty list.
				if (selectedZips.isNotEmpty()) {
					shareSnapshots(selectedZips)
				}
			}
			.setNegativeButton(StringResources.snapshotPickerNegative, null)
			.show()
	}

	private fun shareSnapshots(files: List<File>) {
		// The authority must match a FileProvider declared for the app, or getUriForFile throws.
		val uris = ArrayList(
			files.map { file ->
				FileProvider.getUriForFile(requireContext(), "ir.obredex.snapshots", file)
			},
		)
		// Putting every URI into the ClipData lets FLAG_GRANT_READ_URI_PERMISSION cover all of
		// them, and first() requires a non-empty list.
		val clipData = ClipData.newUri(
			requireContext().contentResolver,
			"nav-sensor-capture",
			uris.first(),
		)
		uris.drop(1).forEach { uri ->
			clipData.addItem(ClipData.Item(uri))
		}

		val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
			addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
			this.clipData = clipData
			putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
			type = "application/zip"
		}
		startActivity(Intent.createChooser(shareIntent, getString(StringResources.shareChooserTitle)))
	}
}
