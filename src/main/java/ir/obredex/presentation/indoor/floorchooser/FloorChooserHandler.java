/*
 * Runs a floor picker card. It binds the card and its RecyclerView from the given view, fills the
 * list through a FloorChooserAdapter, and fades the card in or out. Floor labels and the selected
 * index are passed on to the adapter, and row taps reach the listener given at construction. The
 * adapter is created inside the constructor, so setFloors and setSelectedFloor work as soon as
 * construction returns.
 */
package ir.obredex.presentation.indoor.floorchooser;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;

import java.util.List;

public class FloorChooserHandler {

  @BindColor(R.color.gray100)
  int divider;
  private View view;
  @BindView(R.id.rv_floor)
  RecyclerView rvFloors;
  @BindView(R.id.cv_floor_chooser)
  View rootView;
  private FloorChooserAdapter adapter;

  public FloorChooserHandler(View view, FloorChooserAdapter.OnFloorSelectedListener listener) {
    this.view = view;
    // Binding has to happen before setupRecyclerView, because that method uses rvFloors.
    ButterKnife.bind(this, view);
    setupRecyclerView(listener);
  }

  private void setupRecyclerView(FloorChooserAdapter.OnFloorSelectedListener listener) {
    adapter = new FloorChooserAdapter();
    adapter.setListener(listener);
    rvFloors.setAdapter(adapter);
    LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
    // Reverse layout puts the first floor at the bottom of the list, with later floors stacked
    // above it.
    manager.setReverseLayout(true);
    rvFloors.setLayoutManager(manager);
    DividerItemDecoration itemDecoration =
        new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
    itemDecoration.setDrawable(
        androidx.core.content.ContextCompat.getDrawable(view.getContext(), R.drawable.shape_list_divider));
    rvFloors.addItemDecoration(itemDecoration);
    rvFloors.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Stopping as soon as a fling starts settling makes the list halt when the finger lifts,
        // instead of gliding on.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
          recyclerView.stopScroll();
        }
      }
    });
  }

  public void hide() {
    rootView.animate().setListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        // GONE is set only after alpha reaches 0, so the fade-out stays visible and the card keeps
        // its layout space until the fade ends.
        rootView.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    }).alpha(0);
  }

  public void setFloors(List<String> floors) {
    adapter.setFloors(floors);
  }

  public void setSelectedFloor(int position) {
    adapter.setSelectedPosition(position);
  }

  public void show() {
    rootView.animate().setListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        // VISIBLE is set at the start so that a card left GONE by hide can be seen while its alpha
        // rises to 1.
        rootView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(Animator animator) {

      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    }).alpha(1);
  }
}
