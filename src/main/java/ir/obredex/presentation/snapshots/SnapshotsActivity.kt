/*
 * Lists saved snapshots and lets the user delete or share each one. onCreate injects dependencies,
 * inflates the toolbar list layout, wires the adapter and divider, and then observes three
 * LiveData streams from SnapshotViewModel: errors, loading state and the snapshot list. Adapter
 * callbacks go through one listener, which hands deletes to the view model and builds a share
 * intent.
 */
package ir.obredex.presentation.snapshots

import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.DeviceInfo
import app.ui.binding.ToolbarListBinding3
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import decoration2.HorizontalDividerDecoration
import app.history2.BaseActivity
import ir.obredex.domain.entity.SnapshotEntity
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import app.res.DimenIds
import app.res.StringResources
import app.snackbar.CustomSnackbar
import app.snapshot2.SnapshotActionListener
import app.snapshot2.SnapshotAdapter
import app.snapshot2.SnapshotViewModel
import app.ui.util2.dpToPx
import app.ui.util2.getThemeColor
import app.ui.util2.setVisible

class SnapshotsActivity : BaseActivity(), HasAndroidInjector {

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject lateinit var deviceInfo: DeviceInfo

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    @Inject lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: SnapshotViewModel

    /**
     * Builds six "Key: value" lines joined by newlines. The date uses Locale.US so its digits and
     * format do not change with the device locale.
     */
    private fun buildShareText(snapshot: SnapshotEntity): String {
        return listOf(
            "DeviceId: ${deviceInfo.getPublicUniqueId()}",
            "AppVersion: 4.86.1",
            "Date: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(snapshot.date)}",
            "Location: ${snapshot.location}",
            "Origin: ${snapshot.origin}",
            "Destination: ${snapshot.destination}")
            .joinToString("\n")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before the view model lookup on the next line, because that lookup
        // reads the lateinit factory.
        AndroidInjection.inject(this)
        viewModel = ViewModelProvider(this, factory).get(SnapshotViewModel::class.java)
        super.onCreate(savedInstanceState)
        binding = ToolbarListBinding3.inflate(layoutInflater)
        setContentView(binding.root)

        snapshotsAdapter = SnapshotAdapter(listener)
        binding.list.adapter = snapshotsAdapter

        binding.list.addItemDecoration(
            HorizontalDividerDecoration(
                getThemeColor(DimenIds.dimenIcon),
                dpToPx(this, 1f),
                dpToPx(this, 16f),
                0))

        binding.toolbar.setOnRightButtonClickListener { onBackPressed() }

        viewModel.getErrorMessage().observe(this, messageObserver)
        viewModel.isLoading().observe(this, loadingObserver)
        viewModel.getSnapshots().observe(this, snapshotsObserver)
    }

    lateinit var binding: ToolbarListBinding3

    lateinit var snapshotsAdapter: SnapshotAdapter

    /**
     * The observers are property initializers, so they exist before onCreate. They only read
     * binding when LiveData delivers a value, which happens after observe is called at the end of
     * onCreate, once binding is set.
     */
    private val messageObserver =
        Observer<String?> { message: String? ->
            CustomSnackbar.createStyled(binding.root, 0).setMessage(message ?: getString(StringResources.defaultErrorMessage)).show()
        }

    private val loadingObserver =
        Observer<Boolean> { visible -> binding.pbLoading.setVisible(visible) }

    private val snapshotsObserver =
        Observer<List<SnapshotEntity>> {
            snapshotsAdapter.submitList(it)
            // The empty-state label follows the list size: an empty list shows it, and any item
            // hides it.
            binding.tvEmpty.setVisible(it.isEmpty())
        }

    private val listener = object : SnapshotActionListener {
        override fun onSnapshotDelete(snapshot: SnapshotEntity) {
            viewModel.deleteSnapshot(snapshot)
        }

        override fun onSnapshotOpen(snapshot: SnapshotEntity) {
            // The file is turned into a content URI through the FileProvider registered under the
            // given authority, so the receiving app gets no raw file path.
            val uri = FileProvider.getUriForFile(this@SnapshotsActivity, "ir.obredex.snapshots", snapshot.screenshot)
            val intent = Intent(Intent.ACTION_SEND).apply {
                // Lets the app chosen in the chooser read the content URI for this single intent.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(uri, contentResolver.getType(uri))
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, buildShareText(snapshot))
                type = "image/*"
            }

            startActivity(Intent.createChooser(intent, "Share via"))
        }

    }
}
