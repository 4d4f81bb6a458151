/*
 * Binds the poi_question_answer layout, exposing fourteen child views: two MaterialButtons, seven
 * TextViews, five ImageViews counting the three people images, the user's image and an online
 * badge, and one plain view for a group. Callers inflate through either overload, which ends in
 * bind, or bind an existing root directly. bind looks the children up in the same order as the
 * constructor's parameters and stops at the first one it cannot find, throwing with that view's
 * resource name. A holder is only created when all fourteen were found, and its final fields keep
 * those references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import ir.obredex.R;

public final class PoiQuestionAnswerBinding implements ViewBinding {

  /**
   * Kept private and returned through getRoot as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmitQuestion;

  @NonNull
  public final MaterialButton btnAnswer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView ivPeople1;

  @NonNull
  public final ImageView ivPeople2;

  @NonNull
  public final ImageView ivPeople3;

  @NonNull
  public final ImageView ivMyImage;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvOtherComments;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestionsCount;

  @NonNull
  public final TextView tvSeeAllQuestions;

  @NonNull
  public final ImageView ivOnlineBadge;

  /**
   * Typed as a plain View, so any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View groupAllQuestions;

  /**
   * Parameter order must match the argument order in bind; several parameters share the same type,
   * so swapping two of them would still run but put views in the wrong fields.
   */
  private PoiQuestionAnswerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnSubmitQuestion, @NonNull MaterialButton btnAnswer, @NonNull TextView tvDescription, @NonNull ImageView ivPeople1, @NonNull ImageView ivPeople2, @NonNull ImageView ivPeople3, @NonNull ImageView ivMyImage, @NonNull TextView tvQuestion, @NonNull TextView tvOtherComments, @NonNull TextView tvAnswer, @NonNull TextView tvQuestionsCount, @NonNull TextView tvSeeAllQuestions, @NonNull ImageView ivOnlineBadge, @NonNull View groupAllQuestions) {
    // Assignment order differs from the parameter order but has no effect, since each final field
    // is set exactly once.
    this.ivOnlineBadge = ivOnlineBadge;
    this.groupAllQuestions = groupAllQuestions;
    this.rootView = rootView;
    this.btnSubmitQuestion = btnSubmitQuestion;
    this.btnAnswer = btnAnswer;
    this.tvDescription = tvDescription;
    this.ivPeople1 = ivPeople1;
    this.ivPeople2 = ivPeople2;
    this.ivPeople3 = ivPeople3;
    this.ivMyImage = ivMyImage;
    this.tvQuestion = tvQuestion;
    this.tvOtherComments = tvOtherComments;
    this.tvAnswer = tvAnswer;
    this.tvQuestionsCount = tvQuestionsCount;
    this.tvSeeAllQuestions = tvSeeAllQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params, and the view
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the layout root is what bind receives; attaching is
    // done below only on request, and then the parent must not be null.
    View root = inflater.inflate(R.layout.poi_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiQuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the fourteen lookups, so a break leaves it on the first absent
    // view. For example, if ivPeople2 is missing, the first four views were already found, id is
    // R.id.ivPeople2, the nine later lookups from ivPeople3 to groupAllQuestions are skipped, and
    // the message names ivPeople2. When several views are missing, only the earliest in this order
    // is reported.
    missingId: {
      id = R.id.btnSubmitQuestion;
      // A view with this id that is not a MaterialButton fails with a ClassCastException at this
      // assignment, not with the missing-view exception.
      MaterialButton btnSubmitQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitQuestion == null) {
        break missingId;
      }

      id = R.id.btnAnswer;
      MaterialButton btnAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.ivPeople1;
      ImageView ivPeople1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople1 == null) {
        break missingId;
      }

      id = R.id.ivPeople2;
      ImageView ivPeople2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople2 == null) {
        break missingId;
      }

      id = R.id.ivPeople3;
      ImageView ivPeople3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople3 == null) {
        break missingId;
      }

      id = R.id.ivMyImage;
      ImageView ivMyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMyImage == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvOtherComments;
      TextView tvOtherComments = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherComments == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvQuestionsCount;
      TextView tvQuestionsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionsCount == null) {
        break missingId;
      }

      id = R.id.tvSeeAllQuestions;
      TextView tvSeeAllQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllQuestions == null) {
        break missingId;
      }

      id = R.id.ivOnlineBadge;
      ImageView ivOnlineBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineBadge == null) {
        break missingId;
      }

      id = R.id.groupAllQuestions;
      View groupAllQuestions = ViewBindings.findChildViewById(rootView, id);
      if (groupAllQuestions == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root must be a
      // LinearLayout for the cast to succeed.
      return new PoiQuestionAnswerBinding((LinearLayout) rootView, btnSubmitQuestion, btnAnswer, tvDescription, ivPeople1, ivPeople2, ivPeople3, ivMyImage, tvQuestion, tvOtherComments, tvAnswer, tvQuestionsCount, tvSeeAllQuestions, ivOnlineBadge, groupAllQuestions);
    }
    // getResourceName converts the id left by the failed step into its package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
