/*
 * Shows one point of interest from a bundle as a RecyclerView row: title, subtitle, working hours
 * coloured by open state, a horizontal photo strip or a placeholder image, and call and navigate
 * buttons. The constructor inflates and sizes the row, binds the views and wires every click to
 * the listener. Each click handler reads the `item` field at click time, so it reports whichever
 * item `bind` stored last. The placeholder drawable is loaded inside a task and can reach the
 * image view two ways: through `updatePlaceHolder` posted to the main looper, or through `bind` if
 * the drawable is already loaded.
 */
package ir.obredex.presentation.discover.bundle;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;
import ir.obredex.presentation.poi.photos.PoiPhotosAdapter;

import kotlin.Unit;

public class BundleDetailPoiViewHolder extends BaseItemViewHolder {
  @BindView(R.id.row_search_detail_title)
  TextView tvTitle;
  @BindView(R.id.ttv_first_right)
  TextView ttvFirstRight;
  @BindView(R.id.ttv_second_right)
  TextView ttvSecondRight;
  @BindView(R.id.btn_call)
  AppCompatButton btnCall;
  @BindView(R.id.btn_navigate)
  AppCompatButton btnNavigate;
  @BindView(R.id.rvPhotos)
  RecyclerView rvPhotos;
  @BindView(R.id.ivPlaceHolder)
  ImageView ivPlaceHolder;
  private PoiPhotosAdapter photoAdapter;
  private BundlePoiItem item;
  Drawable placeholderDrawable;

  @SuppressLint("ClickableViewAccessibility")
  public BundleDetailPoiViewHolder(
      ViewGroup parent, DisplayMetrics displayMetrics, OnPoiActionListener listener) {
    super(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_item_poi_detail, parent, false));
    ButterKnife.bind(this, this.itemView);
    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
    // The cast truncates the width, so a 1080 px wide screen gives (int) (0.83 * 1080) = 896 px.
    // The layout params are non-null because `inflate` was given the parent with `attachToRoot`
    // false.
    layoutParams.width = (int) (0.83 * displayMetrics.widthPixels);
    itemView.setLayoutParams(layoutParams);
    photoAdapter = new PoiPhotosAdapter();
    photoAdapter.setOnPhotoClickListener(
        () -> {
          // Tapping a photo acts like tapping the row, so it reports the last bound item.
          listener.onItemClick(item);
          // The photo click callback is a Kotlin function type, so the lambda has to return
          // `Unit`.
          return Unit.INSTANCE;
        });
    rvPhotos.setAdapter(photoAdapter);
    // Load the placeholder off the main thread, then apply it on the main thread
    i.b.e0.a.a().b(
            () -> {
              placeholderDrawable =
                  ContextCompat.getDrawable(parent.getContext(), R.drawable.placeholder_notfound);
              new Handler(Looper.getMainLooper())
                  .post(() -> updatePlaceHolder());
            }
    );
    btnCall.setOnClickListener(v -> listener.onCall(item));
    btnNavigate.setOnClickListener(v -> listener.onNavigate(item));
    itemView.setOnClickListener(v -> listener.onItemClick(item));
  }

  private void updatePlaceHolder() {
    // The drawable is set only while the placeholder is visible and still empty, so this never
    // overwrites an image that `bind` already applied.
    if (ivPlaceHolder.getVisibility() == View.VISIBLE && ivPlaceHolder.getDrawable() == null && placeholderDrawable != null) {
      ivPlaceHolder.setImageDrawable(placeholderDrawable);
    }
  }

  @Override
  public void bind(BundleItem item) {
    this.item = (BundlePoiItem) item;
    tvTitle.setText(this.item.getTitle());
    ttvFirstRight.setText(this.item.getSubtitle());
    ttvSecondRight.setText(this.item.getWorkingHoursText());
    // A null or empty photo list falls through to the placeholder branch.
    if (this.item.getPhotos() != null && this.item.getPhotos().size() != 0) {
      this.photoAdapter.setPhotos(this.item.getPhotos());
      ivPlaceHolder.setVisibility(View.GONE);
      rvPhotos.setVisibility(View.VISIBLE);
      // A new manager is created on each bind, with reverse layout set to true, so items are laid
      // out from the end.
      rvPhotos.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, true));
    } else {
      // `bind` can run before the load finishes. In that case `placeholderDrawable` is still null
      // here, and the posted `updatePlaceHolder` fills the image in later.
      if (placeholderDrawable != null && ivPlaceHolder.getDrawable() == null)
        ivPlaceHolder.setImageDrawable(placeholderDrawable);
      ivPlaceHolder.setVisibility(View.VISIBLE);
      rvPhotos.setVisibility(View.GONE);
    }
    // `isOpen` can be null, which means the open state is unknown. Then the hours text set above
    // is cleared and the clock icon is removed.
    if (((BundlePoiItem) item).isOpen() == null) {
      ttvSecondRight.setText("");
      ttvSecondRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    } else {
      // `true` gives blue text with a blue clock icon in the end slot; `false` gives red text with
      // a red clock icon.
      if (((BundlePoiItem) item).isOpen()) {
        ttvSecondRight.setTextColor(itemView.getResources().getColor(R.color.dark_sky_blue));
        ttvSecondRight.setCompoundDrawablesWithIntrinsicBounds(null, null,
            AppCompatResources.getDrawable(itemView.getContext(), R.drawable.vector_time_blue), null);
      } else {
        ttvSecondRight.setTextColor(itemView.getResources().getColor(R.color.reddish));
        ttvSecondRight.setCompoundDrawablesWithIntrinsicBounds(null, null,
            AppCompatResources.getDrawable(itemView.getContext(), R.drawable.vector_time_red), null);
      }
    }
    // Only a null phone number hides the call button; an empty string still shows it.
    if (this.item.getPhoneNumber() != null) {
      btnCall.setVisibility(View.VISIBLE);
    } else {
      btnCall.setVisibility(View.GONE);
    }
  }

  public interface OnPoiActionListener {
    void onNavigate(BundlePoiItem item);

    void onCall(BundlePoiItem item);

    void onItemClick(BundlePoiItem item);
  }
}
