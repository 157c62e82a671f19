/*
 * Wraps the insight_event_filter_selection_dialog layout so callers reach its views through typed
 * final fields instead of repeated id lookups. Either inflate overload reads the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up all fifteen child
 * views by id, in the alphabetical order of their id names, and only then builds the object
 * through the private constructor. If any id is absent, bind throws before an instance exists, so
 * every public field of a returned binding refers to a real view.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class InsightEventFilterSelectionDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed RelativeLayout because bind casts the inflated root to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button FSLApplyBtn;

  @NonNull
  public final LinearLayout FSLArgsLy;

  @NonNull
  public final ImageView FSLEventsArrow;

  /**
   * Each field's declared type must match the class the layout uses under its id, or a subclass of
   * it. Otherwise the assignment in bind throws ClassCastException instead of returning null.
   */
  @NonNull
  public final RelativeLayout FSLEventsLy;

  @NonNull
  public final RecyclerView FSLEventsRv;

  @NonNull
  public final TextView FSLEventsSelectAll;

  @NonNull
  public final ImageView FSLGroupsEventsArrow;

  @NonNull
  public final RelativeLayout FSLGroupsEventsLy;

  @NonNull
  public final RecyclerView FSLGroupsEventsRv;

  @NonNull
  public final TextView FSLGroupsEventsSelectAll;

  @NonNull
  public final TextView FSLTitle;

  @NonNull
  public final ImageView FSLTypesEventsArrow;

  @NonNull
  public final RelativeLayout FSLTypesEventsLy;

  @NonNull
  public final RecyclerView FSLTypesEventsRv;

  @NonNull
  public final TextView FSLTypesEventsSelectAll;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share a type, so the
   * argument order in the call at the end of bind must match this list: a swap would still compile
   * and bind views to the wrong fields.
   */
  private InsightEventFilterSelectionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button FSLApplyBtn, @NonNull LinearLayout FSLArgsLy,
      @NonNull ImageView FSLEventsArrow, @NonNull RelativeLayout FSLEventsLy,
      @NonNull RecyclerView FSLEventsRv, @NonNull TextView FSLEventsSelectAll,
      @NonNull ImageView FSLGroupsEventsArrow, @NonNull RelativeLayout FSLGroupsEventsLy,
      @NonNull RecyclerView FSLGroupsEventsRv, @NonNull TextView FSLGroupsEventsSelectAll,
      @NonNull TextView FSLTitle, @NonNull ImageView FSLTypesEventsArrow,
      @NonNull RelativeLayout FSLTypesEventsLy, @NonNull RecyclerView FSLTypesEventsRv,
      @NonNull TextView FSLTypesEventsSelectAll) {
    this.rootView = rootView;
    this.FSLApplyBtn = FSLApplyBtn;
    this.FSLArgsLy = FSLArgsLy;
    this.FSLEventsArrow = FSLEventsArrow;
    this.FSLEventsLy = FSLEventsLy;
    this.FSLEventsRv = FSLEventsRv;
    this.FSLEventsSelectAll = FSLEventsSelectAll;
    this.FSLGroupsEventsArrow = FSLGroupsEventsArrow;
    this.FSLGroupsEventsLy = FSLGroupsEventsLy;
    this.FSLGroupsEventsRv = FSLGroupsEventsRv;
    this.FSLGroupsEventsSelectAll = FSLGroupsEventsSelectAll;
    this.FSLTitle = FSLTitle;
    this.FSLTypesEventsArrow = FSLTypesEventsArrow;
    this.FSLTypesEventsLy = FSLTypesEventsLy;
    this.FSLTypesEventsRv = FSLTypesEventsRv;
    this.FSLTypesEventsSelectAll = FSLTypesEventsSelectAll;
  }

  /**
   * Returns the root that bind received. After the one-argument inflate that view has no parent,
   * and the caller must add it somewhere itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no container to resolve the root's layout attributes
   * against.
   */
  @NonNull
  public static InsightEventFilterSelectionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater while keeping attachToRoot false resolves the root's layout
   * attributes against parent without adding it. In that mode inflate returns the root itself
   * rather than parent, which is what bind needs. When attachToParent is true, parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static InsightEventFilterSelectionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insight_event_filter_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so if it throws, the root stays inside parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. Before each lookup the code stores that
   * lookup's id in id, so a break leaves id naming the view that was not found. Only the first
   * missing view is reported, even if later ones are also absent.
   */
  @NonNull
  public static InsightEventFilterSelectionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one shared exit: success returns from inside it, and every failed
    // lookup breaks out to the error code below.
    missingId: {
      id = R.id.FSL_apply_btn;
      // findChildViewById returns null when no view under rootView carries this id, which sends
      // control to the break.
      Button FSLApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (FSLApplyBtn == null) {
        break missingId;
      }

      id = R.id.FSL_args_ly;
      LinearLayout FSLArgsLy = ViewBindings.findChildViewById(rootView, id);
      if (FSLArgsLy == null) {
        break missingId;
      }

      id = R.id.FSL_events_arrow;
      ImageView FSLEventsArrow = ViewBindings.findChildViewById(rootView, id);
      if (FSLEventsArrow == null) {
        break missingId;
      }

      id = R.id.FSL_events_ly;
      RelativeLayout FSLEventsLy = ViewBindings.findChildViewById(rootView, id);
      if (FSLEventsLy == null) {
        break missingId;
      }

      id = R.id.FSL_events_rv;
      RecyclerView FSLEventsRv = ViewBindings.findChildViewById(rootView, id);
      if (FSLEventsRv == null) {
        break missingId;
      }

      id = R.id.FSL_events_select_all;
      TextView FSLEventsSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (FSLEventsSelectAll == null) {
        break missingId;
      }

      id = R.id.FSL_groups_events_arrow;
      ImageView FSLGroupsEventsArrow = ViewBindings.findChildViewById(rootView, id);
      if (FSLGroupsEventsArrow == null) {
        break missingId;
      }

      id = R.id.FSL_groups_events_ly;
      RelativeLayout FSLGroupsEventsLy = ViewBindings.findChildViewById(rootView, id);
      if (FSLGroupsEventsLy == null) {
        break missingId;
      }

      id = R.id.FSL_groups_events_rv;
      RecyclerView FSLGroupsEventsRv = ViewBindings.findChildViewById(rootView, id);
      if (FSLGroupsEventsRv == null) {
        break missingId;
      }

      id = R.id.FSL_groups_events_select_all;
      TextView FSLGroupsEventsSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (FSLGroupsEventsSelectAll == null) {
        break missingId;
      }

      id = R.id.FSL_title;
      TextView FSLTitle = ViewBindings.findChildViewById(rootView, id);
      if (FSLTitle == null) {
        break missingId;
      }

      id = R.id.FSL_types_events_arrow;
      ImageView FSLTypesEventsArrow = ViewBindings.findChildViewById(rootView, id);
      if (FSLTypesEventsArrow == null) {
        break missingId;
      }

      id = R.id.FSL_types_events_ly;
      RelativeLayout FSLTypesEventsLy = ViewBindings.findChildViewById(rootView, id);
      if (FSLTypesEventsLy == null) {
        break missingId;
      }

      id = R.id.FSL_types_events_rv;
      RecyclerView FSLTypesEventsRv = ViewBindings.findChildViewById(rootView, id);
      if (FSLTypesEventsRv == null) {
        break missingId;
      }

      id = R.id.FSL_types_events_select_all;
      TextView FSLTypesEventsSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (FSLTypesEventsSelectAll == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast needs the root itself to be a
      // RelativeLayout; any other root class throws ClassCastException here, after the lookups.
      return new InsightEventFilterSelectionDialogBinding((RelativeLayout) rootView, FSLApplyBtn,
          FSLArgsLy, FSLEventsArrow, FSLEventsLy, FSLEventsRv, FSLEventsSelectAll,
          FSLGroupsEventsArrow, FSLGroupsEventsLy, FSLGroupsEventsRv, FSLGroupsEventsSelectAll,
          FSLTitle, FSLTypesEventsArrow, FSLTypesEventsLy, FSLTypesEventsRv, FSLTypesEventsSelectAll
          );
    }
    // Example: if FSL_events_rv is absent, the first four lookups succeed and the fifth breaks
    // with id still R.id.FSL_events_rv. getResourceName then yields a name of the form
    // package:id/FSL_events_rv. The string local may share the label's name because labels live in
    // a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means no caller ever holds a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
