/*
 * Shows the settings list and turns requests from SettingsViewModel into UI actions. The view
 * model is shared at activity scope and is loaded when the view is created. It then pushes the
 * item list, positions of single changed items, requests to confirm clearing search history or
 * logging out, offline download requests and messages. Each of these is observed with the view's
 * lifecycle. Confirmed dialogs call back into the view model, while the close button and offline
 * requests act on the activity. The view bindings are released in onDestroyView.
 */
package ir.obredex.presentation.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ir.obredex.R;
import ir.obredex.domain.DownloadManager;
import app.history2.BaseFragment;
import ir.obredex.presentation.alert.AccountAlertBuilder;
import ir.obredex.utils.ClipboardUtils;
import ir.obredex.presentation.settings.items.SettingsItem;
import ir.obredex.presentation.settings.offline.OfflineDownloadActivity;
import ir.obredex.presentation.settings.recycler.SettingsAdapter;

import java.util.List;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment {

  @Inject ViewModelProvider.Factory viewModelFactory;
  SettingsViewModel viewModel;
  SettingsAdapter adapter;
  @Inject DownloadManager downloadManager;

  @BindView(R.id.rv_content)
  RecyclerView rvContent;

  Unbinder unbinder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with a null parent, so the layout_ attributes on the layout's root are not resolved
    // against a container.
    View view = inflater.inflate(R.layout.fragment_settings, null);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    adapter = new SettingsAdapter();
    rvContent.setAdapter(adapter);
    rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
    // A fling is stopped as soon as it starts settling, so the list moves only while the finger
    // drags it.
    rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
          recyclerView.stopScroll();
        }
      }
    });

    // Scoped to the activity, so the instance outlives this fragment's view and can be shared with
    // the activity's other fragments.
    viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(SettingsViewModel.class);
    // load runs before the observers subscribe. LiveData hands each new observer the latest value,
    // so items already set still reach setItems.
    viewModel.load();
    // getViewLifecycleOwner removes these observers when the view is destroyed, so a recreated
    // view does not stack duplicate observers.
    viewModel.items.observe(getViewLifecycleOwner(), this::setItems);
    viewModel.changedItemPosition.observe(getViewLifecycleOwner(), this::updateItem);
    viewModel.clearHistoryRequest.observe(getViewLifecycleOwner(), this::showClearHistoryDialog);
    viewModel.logoutRequest.observe(getViewLifecycleOwner(), this::showLogoutDialog);
    viewModel.offlineDownloadRequest.observe(getViewLifecycleOwner(), this::onOfflineDownloadRequested);
    viewModel.message.observe(getViewLifecycleOwner(), this::showMessage);
  }

  private void updateItem(Integer position) {
    // Only the row at the reported position is redrawn, instead of the whole list being reset.
    adapter.notifyItemChanged(position);
  }

  /**
   * The value is ignored, so any emission tells DownloadManager and then opens the offline
   * download screen.
   */
  private void onOfflineDownloadRequested(Boolean v) {
    downloadManager.onOfflineDownloadOpened();
    startActivity(new Intent(getActivity(), OfflineDownloadActivity.class));
  }

  private void showMessage(String message) {
    ClipboardUtils.showMessage(getActivity(), message);
  }

  private void setItems(List<SettingsItem> items) {
    adapter.setItems(items);
  }

  /**
   * The emitted flag is not checked, so any emission shows the dialog.
   */
  private void showClearHistoryDialog(boolean show) {
    new AccountAlertBuilder(getActivity())
        .setPositiveButton(
            R.string.do_clear,
            (dialogInterface, i) -> onClearHistoryConfirmed(dialogInterface, i)
        )
        .setTitle(R.string.title_clear_search_history)
        .setMessage(R.string.clear_search_history_confirmation)
        .setNegativeListener(
            (dialogInterface, i) -> onClearHistoryCancelled(dialogInterface, i)
        )
        .show();
  }

  /**
   * History is cleared only on confirm. Cancel just dismisses the dialog.
   */
  private void onClearHistoryConfirmed(DialogInterface dialogInterface, int i) {
    viewModel.clearSearchHistory();
    dialogInterface.dismiss();
  }

  private static void onClearHistoryCancelled(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }

  private void showLogoutDialog(Boolean v) {
    new AccountAlertBuilder(getActivity())
        .setPositiveButton(
            R.string.yes_exit,
            (dialogInterface, i) -> onLogoutConfirmed(dialogInterface, i)
        )
        .setNegativeListener(
            (dialogInterface, i) -> onLogoutCancelled(dialogInterface, i)
        )
        .setTitle(R.string.title_logout_confirmation)
        .setMessage(R.string.logout_confirmation)
        .show();
  }

  /**
   * Logout happens only on confirm; the negative listener just dismisses the dialog.
   */
  private void onLogoutConfirmed(DialogInterface dialogInterface, int i) {
    viewModel.logout();
    dialogInterface.dismiss();
  }

  private static void onLogoutCancelled(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }

  @OnClick(R.id.iv_close)
  void onCloseClicked() {
    // Delegates to the activity's back handling, so closing behaves like the system back button.
    getActivity().onBackPressed();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check skips unbinding when no binding was made. Unbinding clears rvContent and the
    // close listener.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
