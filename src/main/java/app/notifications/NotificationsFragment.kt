/*
 * Hosts the notifications list screen: it inflates a toolbar-and-list layout, fills it from
 * NotificationsViewModel's notifications LiveData, and routes row clicks and toolbar buttons. The
 * view model is scoped to the activity and created lazily on first use. The binding and adapter
 * exist only between onCreateView and onDestroyView. The toolbar's right button goes back, and the
 * left button opens a confirm dialog that asks the view model to clear notifications; that button
 * is disabled whenever the list is empty.
 */
package app.notifications

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialog.SheetDialog
import app.geo.SpacingItemDecoration
import app.history2.BaseFragment2
import app.ui.util2.dpToPx
import app.reports.AppLogger
import app.res.StringResources
import app.ui.binding.ToolbarListBinding3
import ir.obredex.domain.entity.NotificationDataEntity

class NotificationsFragment : BaseFragment2() {

    /**
     * factory must be set before viewModel is first read, and baladLogger before an external
     * launch fails. Reading either while unset throws UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelProvider.Factory

    lateinit var baladLogger: AppLogger

    private var adapter: NotificationsAdapter? = null

    private var binding: ToolbarListBinding3? = null
    /**
     * Using ViewModelProvider with requireActivity() shares one instance with other users in the
     * same activity and keeps it across recreations of this fragment's view.
     */
    private val viewModel by lazy(::createViewModel)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ToolbarListBinding3.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after its view is destroyed. updateList runs only
        // through viewLifecycleOwner, so the !! uses elsewhere see non-null values.
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before observing, because updateList dereferences it with !!.
        setupRecycler()
        observeNotifications()
    }

    private fun setupRecycler() {
        adapter = NotificationsAdapter(::onNotificationClicked)

        binding!!.toolbar.setOnRightButtonClickListener(::onBackClick)
        binding!!.toolbar.setOnLeftButtonClickListener(::onCloseClick)

        // Adds 8 dp of spacing, converted to pixels for the current context.
        binding!!.list.addItemDecoration(SpacingItemDecoration(1, dpToPx(requireContext(), 8f), 0, 0, false))

        binding!!.list.adapter = adapter
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onCloseClick(view: View) {
        showClearDialog()
    }

    private fun showClearDialog() {
        SheetDialog.Factory.createWithFlag(requireContext())
            .setTitleRes(StringResources.clearNotificationsTitle)
            .setMessageRes(StringResources.clearNotificationsMessage)
            .setPositiveButtonResListener(StringResources.clearNotificationsConfirm, ::onClearConfirmed)
            .setNegativeButtonResListener(StringResources.cancel, ::dismissDialogClick)
            .setNeutralButton(::dismissNeutralClick).show()
    }

    private fun onClearConfirmed(dialog: SheetDialog) {
        dialog.dismiss()
        // The list is not changed here; it updates when the view model posts new notifications.
        viewModel.dismissNotifications()
    }

    private fun dismissDialogClick(dialog: SheetDialog) {
        dialog.dismiss()
    }

    private fun dismissNeutralClick(dialog: SheetDialog) {
        dialog.dismiss()
    }

    private fun onNotificationClicked(notification: NotificationDataEntity) {
        // A null intent means there is nothing to open. An in-app notification goes to the view
        // model as a deep link. Otherwise the intent starts in a new task with CLEAR_TOP, and any
        // launch failure, such as no matching activity, is logged instead of crashing.
        val (isFromOurApp, intent) = notification.onOpenNotificationInAppOrNot(requireContext())
        if (intent != null) {
            if (isFromOurApp) {
                viewModel.handleDeepLink(intent)
            } else {
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                } catch (ex: Exception) {
                    baladLogger.logException(ex)
                }
            }
        }
    }

    private fun observeNotifications() {
        viewModel.notifications.observe(viewLifecycleOwner, Observer(::updateList))
    }

    private fun updateList(notifications: List<NotificationDataEntity>) {
        adapter!!.submitNotifications(notifications)
        // An empty list shows the empty text and disables the left toolbar buttons, so the clear
        // dialog cannot be opened with nothing to clear.
        if (notifications.isEmpty()) {
            binding!!.tvEmpty.visibility = View.VISIBLE
            binding!!.toolbar.disableLeftButtons()
        } else {
            binding!!.tvEmpty.visibility = View.GONE
            binding!!.toolbar.enableLeftButtons()
        }
    }

    private fun createViewModel(): NotificationsViewModel {
        return ViewModelProvider(requireActivity(), factory).get(NotificationsViewModel::class.java)
    }

    companion object

}
