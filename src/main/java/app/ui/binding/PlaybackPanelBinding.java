/*
 * Binds the playback_panel layout, whose root is a FrameLayout, to twenty typed child views. These
 * include layout rows, images, two ImageButtons, a ProgressBar, a ViewPager2, a SeekBar, text
 * views and plain views. inflate builds the root and calls bind. bind resolves the children one
 * after another through twenty nested checks and returns an instance only if all of them exist.
 * Because the lookups run in declaration order, that order also decides which ID is reported when
 * several children are missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class PlaybackPanelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * First child checked in bind, so a layout with no top bar fails immediately.
     */
    @NonNull
    public final LinearLayout topBar;

    /**
     * Must be an ImageView or a subclass of one, like thumbnail.
     */
    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout controlsRow;

    /**
     * Typed as View with no cast, so the layout may use any view for it. The same holds for
     * overlay.
     */
    @NonNull
    public final View divider;

    /**
     * Must be an ImageButton; the cast in bind throws for any other type. nextButton follows the
     * same rule.
     */
    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final LinearLayout progressRow;

    /**
     * Must be a ProgressBar or a subclass of one.
     */
    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Requires a ViewPager2 from androidx.viewpager2; the original ViewPager widget under this ID
     * makes the cast fail.
     */
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View overlay;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final TextView durationText;

    /**
     * Must be a SeekBar; the cast in bind enforces this.
     */
    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final LinearLayout infoPanel;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView totalTimeText;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout footer;

    /**
     * Last child checked in bind, so it is only reached when all nineteen earlier lookups
     * succeeded.
     */
    @NonNull
    public final ImageButton nextButton;

    /**
     * Only bind calls this constructor, passing the twenty children in field order. No field of a
     * constructed instance is ever null.
     */
    private PlaybackPanelBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout topBar,
            @NonNull ImageView coverImage,
            @NonNull LinearLayout controlsRow,
            @NonNull View divider,
            @NonNull ImageButton playButton,
            @NonNull LinearLayout progressRow,
            @NonNull ProgressBar loadingBar,
            @NonNull ViewPager2 pager,
            @NonNull TextView titleText,
            @NonNull View overlay,
            @NonNull TextView artistText,
            @NonNull TextView durationText,
            @NonNull SeekBar seekBar,
            @NonNull LinearLayout infoPanel,
            @NonNull ImageView thumbnail,
            @NonNull TextView currentTimeText,
            @NonNull TextView totalTimeText,
            @NonNull FrameLayout container,
            @NonNull LinearLayout footer,
            @NonNull ImageButton nextButton) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.coverImage = coverImage;
        this.controlsRow = controlsRow;
        this.divider = divider;
        this.playButton = playButton;
        this.progressRow = progressRow;
        this.loadingBar = loadingBar;
        this.pager = pager;
        this.titleText = titleText;
        this.overlay = overlay;
        this.artistText = artistText;
        this.durationText = durationText;
        this.seekBar = seekBar;
        this.infoPanel = infoPanel;
        this.thumbnail = thumbnail;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.container = container;
        this.footer = footer;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaybackPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater uses the parent only to create layout params. The
        // root is attached below only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(LayoutRes.playback_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaybackPanelBinding bind(@NonNull View rootView) {
        // viewId is reassigned before each of the twenty lookups, so at the throw it holds the ID
        // whose lookup returned null.
        int viewId;
        viewId = ResourceIds.playback_top_bar;
        // Each nesting level below adds one required child. Failing any level drops control to the
        // single throw at the end.
        LinearLayout topBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (topBar != null) {
            viewId = ResourceIds.playback_cover_image;
            ImageView coverImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (coverImage != null) {
                viewId = ResourceIds.playback_controls_row;
                LinearLayout controlsRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                if (controlsRow != null) {
                    viewId = ResourceIds.playback_divider;
                    View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                    if (divider != null) {
                        viewId = ResourceIds.playback_play_button;
                        ImageButton playButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                        if (playButton != null) {
                            viewId = ResourceIds.playback_progress_row;
                            LinearLayout progressRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                            if (progressRow != null) {
                                viewId = ResourceIds.playback_loading_bar;
                                ProgressBar loadingBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                if (loadingBar != null) {
                                    viewId = ResourceIds.playback_pager;
                                    // A lookup that finds a view of the wrong type does not return
                                    // null. It throws ClassCastException at the cast instead, so
                                    // the missing-view message is never built.
                                    ViewPager2 pager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                    if (pager != null) {
                                        viewId = ResourceIds.playback_title_text;
                                        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                        if (titleText != null) {
                                            viewId = ResourceIds.playback_overlay;
                                            // No cast is applied, so only the absence of the ID
                                            // matters for this child.
                                            View overlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                            if (overlay != null) {
                                                viewId = ResourceIds.playback_artist_text;
                                                TextView artistText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                if (artistText != null) {
                                                    viewId = ResourceIds.playback_duration_text;
                                                    TextView durationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                    if (durationText != null) {
                                                        viewId = ResourceIds.playback_seek_bar;
                                                        SeekBar seekBar = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                        if (seekBar != null) {
                                                            viewId = ResourceIds.playback_info_panel;
                                                            LinearLayout infoPanel = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                            if (infoPanel != null) {
                                                                viewId = ResourceIds.playback_thumbnail;
                                                                ImageView thumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                if (thumbnail != null) {
                                                                    viewId = ResourceIds.playback_current_time_text;
                                                                    TextView currentTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (currentTimeText != null) {
                                                                        viewId = ResourceIds.playback_total_time_text;
                                                                        TextView totalTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (totalTimeText != null) {
                                                                            viewId = ResourceIds.playback_container;
                                                                            // This FrameLayout is a child found by ID, and it is
                                                                            // a different view from the FrameLayout root.
                                                                            FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (container != null) {
                                                                                viewId = ResourceIds.playback_footer;
                                                                                LinearLayout footer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (footer != null) {
                                                                                    viewId = ResourceIds.playback_next_button;
                                                                                    ImageButton nextButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (nextButton != null) {
                                                                                        // The root cast requires a FrameLayout at the top of
                                                                                        // the layout. Otherwise it throws ClassCastException
                                                                                        // after all children were found.
                                                                                        return new PlaybackPanelBinding((FrameLayout) rootView, topBar, coverImage, controlsRow, divider, playButton, progressRow, loadingBar, pager, titleText, overlay, artistText, durationText, seekBar, infoPanel, thumbnail, currentTimeText, totalTimeText, container, footer, nextButton);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of viewId. If the seek bar is the first
        // missing child, the text ends with the playback_seek_bar name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
