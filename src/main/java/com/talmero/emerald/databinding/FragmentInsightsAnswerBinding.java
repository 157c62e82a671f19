/*
 * Wraps the insights answer layout, whose root is a RelativeLayout, and holds a typed reference to
 * each of its thirteen named child views, one of them a RecyclerViewMeasurable list. Callers get
 * an instance from either inflate overload, which inflates fragment_insights_answer and hands the
 * root to bind, or by calling bind directly on a view already inflated from that layout. bind
 * looks up every child in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. A returned binding therefore never holds a null field.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.RecyclerViewMeasurable;

public final class FragmentInsightsAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView FIAAddToFavorites;

  @NonNull
  public final TextView FIAChangeLabels;

  @NonNull
  public final LinearLayout FIAChartContainer;

  @NonNull
  public final ImageButton FIAFullBtn;

  @NonNull
  public final TextView FIAMarker;

  @NonNull
  public final ProgressBar FIAProgress;

  @NonNull
  public final TextView FIAQuestion;

  @NonNull
  public final LinearLayout FIAQuestionContainer;

  @NonNull
  public final RecyclerViewMeasurable FIARecycler;

  @NonNull
  public final ImageView FIAReset;

  @NonNull
  public final TextView FIATitle;

  @NonNull
  public final TextView FIAXLegend;

  @NonNull
  public final TextView FIAYLegend;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check by
   * the time it arrives here.
   */
  private FragmentInsightsAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView FIAAddToFavorites, @NonNull TextView FIAChangeLabels,
      @NonNull LinearLayout FIAChartContainer, @NonNull ImageButton FIAFullBtn,
      @NonNull TextView FIAMarker, @NonNull ProgressBar FIAProgress, @NonNull TextView FIAQuestion,
      @NonNull LinearLayout FIAQuestionContainer, @NonNull RecyclerViewMeasurable FIARecycler,
      @NonNull ImageView FIAReset, @NonNull TextView FIATitle, @NonNull TextView FIAXLegend,
      @NonNull TextView FIAYLegend) {
    this.rootView = rootView;
    this.FIAAddToFavorites = FIAAddToFavorites;
    this.FIAChangeLabels = FIAChangeLabels;
    this.FIAChartContainer = FIAChartContainer;
    this.FIAFullBtn = FIAFullBtn;
    this.FIAMarker = FIAMarker;
    this.FIAProgress = FIAProgress;
    this.FIAQuestion = FIAQuestion;
    this.FIAQuestionContainer = FIAQuestionContainer;
    this.FIARecycler = FIARecycler;
    this.FIAReset = FIAReset;
    this.FIATitle = FIATitle;
    this.FIAXLegend = FIAXLegend;
    this.FIAYLegend = FIAYLegend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsightsAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsightsAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true. The parent is used only to build
    // the root's layout params, and the view is added explicitly below. With attach true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.fragment_insights_answer, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInsightsAnswerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // Every successful path returns from inside this block. The code after it runs only after a
    // break, when id holds the resource id whose view was not found.
    missingId: {
      id = R.id.FIA_add_to_favorites;
      // findChildViewById searches the root's descendants, not the root itself. The result type is
      // inferred from the variable, so a view with this id but of another class fails with
      // ClassCastException instead of reaching the null check.
      TextView FIAAddToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (FIAAddToFavorites == null) {
        break missingId;
      }

      id = R.id.FIA_change_labels;
      TextView FIAChangeLabels = ViewBindings.findChildViewById(rootView, id);
      if (FIAChangeLabels == null) {
        break missingId;
      }

      id = R.id.FIA_chart_container;
      LinearLayout FIAChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (FIAChartContainer == null) {
        break missingId;
      }

      id = R.id.FIA_full_btn;
      ImageButton FIAFullBtn = ViewBindings.findChildViewById(rootView, id);
      if (FIAFullBtn == null) {
        break missingId;
      }

      id = R.id.FIA_marker;
      TextView FIAMarker = ViewBindings.findChildViewById(rootView, id);
      if (FIAMarker == null) {
        break missingId;
      }

      id = R.id.FIA_progress;
      ProgressBar FIAProgress = ViewBindings.findChildViewById(rootView, id);
      if (FIAProgress == null) {
        break missingId;
      }

      id = R.id.FIA_question;
      TextView FIAQuestion = ViewBindings.findChildViewById(rootView, id);
      if (FIAQuestion == null) {
        break missingId;
      }

      id = R.id.FIA_question_container;
      LinearLayout FIAQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (FIAQuestionContainer == null) {
        break missingId;
      }

      id = R.id.FIA_recycler;
      RecyclerViewMeasurable FIARecycler = ViewBindings.findChildViewById(rootView, id);
      if (FIARecycler == null) {
        break missingId;
      }

      id = R.id.FIA_reset;
      ImageView FIAReset = ViewBindings.findChildViewById(rootView, id);
      if (FIAReset == null) {
        break missingId;
      }

      id = R.id.FIA_title;
      TextView FIATitle = ViewBindings.findChildViewById(rootView, id);
      if (FIATitle == null) {
        break missingId;
      }

      id = R.id.FIA_X_legend;
      TextView FIAXLegend = ViewBindings.findChildViewById(rootView, id);
      if (FIAXLegend == null) {
        break missingId;
      }

      id = R.id.FIA_Y_legend;
      TextView FIAYLegend = ViewBindings.findChildViewById(rootView, id);
      if (FIAYLegend == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. A root of another class fails here
      // with ClassCastException, after all thirteen lookups have passed.
      return new FragmentInsightsAnswerBinding((RelativeLayout) rootView, FIAAddToFavorites,
          FIAChangeLabels, FIAChartContainer, FIAFullBtn, FIAMarker, FIAProgress, FIAQuestion,
          FIAQuestionContainer, FIARecycler, FIAReset, FIATitle, FIAXLegend, FIAYLegend);
    }
    // getResourceName returns the full name in the form package:id/entry, so the message shows
    // which id is missing from the layout. It throws Resources.NotFoundException if the id itself
    // cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
