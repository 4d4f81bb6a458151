/*
 * Shows the user's favorite places in a RecyclerView and relays user actions to a
 * FavoritePlacesViewModel scoped to the activity. The favoritePlaces LiveData feeds the adapter,
 * and an item click asks the view model to select a place. The resulting selectedPlaceId opens a
 * menu through FavoriteDialogHelper, which calls back here through FavoriteListener to delete,
 * update or navigate back. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package ir.obredex.presentation.favorite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuView;

import ir.obredex.R;
import app.history2.BaseFragment;

import java.util.List;

public class FavoritePlacesFragment extends BaseFragment
    implements FavoriteListener, FavoritePlacesAdapter.Listener {

  @BindView(R.id.list_fav_places)
  RecyclerView rvFavorites;

  @BindView(R.id.hamburger_button)
  MaterialMenuView materialMenuView;

  ViewModelProvider.Factory viewModelFactory;

  FavoritePlacesViewModel viewModel;

  private FavoritePlacesAdapter adapter;

  private Unbinder unbinder;

  private FavoriteDialogHelper presenter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to the activity, so this view model and its data outlive the fragment and are shared
    // with anything else in that activity that asks for FavoritePlacesViewModel. getActivity()
    // must be non-null here.
    viewModel =
        ViewModelProviders.of(getActivity(), viewModelFactory).get(FavoritePlacesViewModel.class);
    // Created in onCreate rather than onCreateView, so the same adapter is reused when the view is
    // rebuilt.
    adapter = new FavoritePlacesAdapter(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_favorite_places, null);
    // Binding fills rvFavorites and materialMenuView and wires the back click. These are usable
    // only until onDestroyView unbinds them.
    unbinder = ButterKnife.bind(this, view);
    materialMenuView.setIconState(MaterialMenuDrawable.IconState.ARROW);
    return view;
  }

  @OnClick(R.id.hamburger_button)
  public void onMenuHamurgerIconClick() {
    if (getActivity() != null) getActivity().onBackPressed();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    rvFavorites.setAdapter(adapter);
    // The view lifecycle owner removes these observers when the view is destroyed, so a recreated
    // view doesn't stack duplicates. LiveData hands the latest value to a new observer, so a
    // recreated view receives the last list and the last selected id again.
    viewModel.favoritePlaces.observe(getViewLifecycleOwner(), this::setPlaces);
    viewModel.selectedPlaceId.observe(getViewLifecycleOwner(), this::openFavoriteMenu);
  }

  private void setPlaces(List<FavoritePlaceItem> businesses) {
    adapter.setItems(businesses);
  }

  private void openFavoriteMenu(int placeId) {
    if (presenter == null) {
      // The helper is created once and kept across menu openings. The cast requires the host
      // activity to be an AppCompatActivity.
      presenter = new FavoriteDialogHelper((AppCompatActivity) getActivity(), this);
    }
    presenter.showMenu(placeId, null);
  }

  @Override
  public void onItemClick(FavoritePlaceItem place) {
    viewModel.selectPlace(place);
  }

  @Override
  public void showDeleteDialog(FavoritePlaceItem place) {
    // Built from getActivity(), so the fragment must be attached. Only OK deletes; Cancel just
    // closes the dialog.
    new AlertDialog.Builder(getActivity())
        .setMessage(R.string.delete_fav_place_)
        .setNegativeButton(R.string.cancel, FavoritePlacesFragment::onCancelClick)
        .setPositiveButton(R.string.ok, (dialog, which) -> {
          deletePlace(place, dialog, which);
        }).create().show();
  }

  /**
   * dialog and which are ignored; the view model performs the deletion.
   */
  private void deletePlace(FavoritePlaceItem place, DialogInterface dialog, int which) {
    viewModel.deletePlace(place);
  }

  @Override
  public void onPlaceUpdated(String placeId, Integer newTag) {
    viewModel.updatePlace(placeId, newTag);
  }

  @Override
  public void navigateBack() {
    getActivity().onBackPressed();
  }

  /**
   * Empty handler for Cancel, since the dialog closes on its own after a button click.
   */
  private static void onCancelClick(DialogInterface dialog, int which) {}

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null check covers the case where onCreateView never bound any views.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
