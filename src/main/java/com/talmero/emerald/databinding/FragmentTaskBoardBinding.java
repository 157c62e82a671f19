/*
 * Binds the fragment_task_board layout, a RelativeLayout root, to fifteen typed fields. The fields
 * cover a drag-list BoardView, a RecyclerView, a ProgressBar, an AutoCompleteTextView, four
 * ImageViews, a LinearLayout, two RelativeLayouts, two SemiBoldTextViews and two plain Views. The
 * inflate overloads only create the view tree and hand it to bind. bind performs every lookup in
 * field order and either returns a fully populated instance or throws, naming the first missing
 * id. Callers read the public fields and attach getRoot to the screen, and the object holds no
 * other state.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;
import com.woxthebox.draglistview.BoardView;

public final class FragmentTaskBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * BoardView comes from the draglistview library. bind requires it like every other field, so a
   * layout without it cannot be bound at all.
   */
  @NonNull
  public final BoardView FTBBoardView;

  @NonNull
  public final ImageView FTBFilterIv;

  @NonNull
  public final ImageView FTBGroupIv;

  /**
   * Typed as a plain View, so any widget class with this id passes bind's type check. The same
   * holds for FTBTaskBoardUnderline.
   */
  @NonNull
  public final View FTBMyTaskUnderline;

  @NonNull
  public final RelativeLayout FTBMyTasksRl;

  @NonNull
  public final SemiBoldTextView FTBMyTasksTv;

  @NonNull
  public final ProgressBar FTBProgressBar;

  @NonNull
  public final ImageView FTBSearchIv;

  @NonNull
  public final ImageView FTBSortIv;

  @NonNull
  public final LinearLayout FTBTabsLil;

  @NonNull
  public final RelativeLayout FTBTaskBoardRl;

  @NonNull
  public final SemiBoldTextView FTBTaskBoardTv;

  @NonNull
  public final View FTBTaskBoardUnderline;

  @NonNull
  public final AutoCompleteTextView FTBTextBarAc;

  /**
   * Its id carries the FTFD prefix rather than FTB, and bind looks it up with that id as it
   * stands.
   */
  @NonNull
  public final RecyclerView FTFDGroupViewRv;

  /**
   * Private, so instances come only from bind after all fifteen views were found. The argument
   * order here must match the call at the end of bind.
   */
  private FragmentTaskBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull BoardView FTBBoardView, @NonNull ImageView FTBFilterIv,
      @NonNull ImageView FTBGroupIv, @NonNull View FTBMyTaskUnderline,
      @NonNull RelativeLayout FTBMyTasksRl, @NonNull SemiBoldTextView FTBMyTasksTv,
      @NonNull ProgressBar FTBProgressBar, @NonNull ImageView FTBSearchIv,
      @NonNull ImageView FTBSortIv, @NonNull LinearLayout FTBTabsLil,
      @NonNull RelativeLayout FTBTaskBoardRl, @NonNull SemiBoldTextView FTBTaskBoardTv,
      @NonNull View FTBTaskBoardUnderline, @NonNull AutoCompleteTextView FTBTextBarAc,
      @NonNull RecyclerView FTFDGroupViewRv) {
    this.rootView = rootView;
    this.FTBBoardView = FTBBoardView;
    this.FTBFilterIv = FTBFilterIv;
    this.FTBGroupIv = FTBGroupIv;
    this.FTBMyTaskUnderline = FTBMyTaskUnderline;
    this.FTBMyTasksRl = FTBMyTasksRl;
    this.FTBMyTasksTv = FTBMyTasksTv;
    this.FTBProgressBar = FTBProgressBar;
    this.FTBSearchIv = FTBSearchIv;
    this.FTBSortIv = FTBSortIv;
    this.FTBTabsLil = FTBTabsLil;
    this.FTBTaskBoardRl = FTBTaskBoardRl;
    this.FTBTaskBoardTv = FTBTaskBoardTv;
    this.FTBTaskBoardUnderline = FTBTaskBoardUnderline;
    this.FTBTextBarAc = FTBTextBarAc;
    this.FTFDGroupViewRv = FTFDGroupViewRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params, because attaching is deferred to the
    // check below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_task_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBoardBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if the sort icon is
      // absent, the eight earlier lookups succeed, id is left at R.id.FTB_sort_iv, and the break
      // skips the six remaining lookups and the constructor.
      id = R.id.FTB_board_view;
      BoardView FTBBoardView = ViewBindings.findChildViewById(rootView, id);
      if (FTBBoardView == null) {
        break missingId;
      }

      id = R.id.FTB_filter_iv;
      ImageView FTBFilterIv = ViewBindings.findChildViewById(rootView, id);
      if (FTBFilterIv == null) {
        break missingId;
      }

      id = R.id.FTB_group_iv;
      ImageView FTBGroupIv = ViewBindings.findChildViewById(rootView, id);
      if (FTBGroupIv == null) {
        break missingId;
      }

      id = R.id.FTB_my_task_underline;
      View FTBMyTaskUnderline = ViewBindings.findChildViewById(rootView, id);
      if (FTBMyTaskUnderline == null) {
        break missingId;
      }

      id = R.id.FTB_my_tasks_rl;
      RelativeLayout FTBMyTasksRl = ViewBindings.findChildViewById(rootView, id);
      if (FTBMyTasksRl == null) {
        break missingId;
      }

      id = R.id.FTB_my_tasks_tv;
      SemiBoldTextView FTBMyTasksTv = ViewBindings.findChildViewById(rootView, id);
      if (FTBMyTasksTv == null) {
        break missingId;
      }

      id = R.id.FTB_progress_bar;
      ProgressBar FTBProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (FTBProgressBar == null) {
        break missingId;
      }

      id = R.id.FTB_search_iv;
      ImageView FTBSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (FTBSearchIv == null) {
        break missingId;
      }

      id = R.id.FTB_sort_iv;
      ImageView FTBSortIv = ViewBindings.findChildViewById(rootView, id);
      if (FTBSortIv == null) {
        break missingId;
      }

      id = R.id.FTB_tabs_lil;
      LinearLayout FTBTabsLil = ViewBindings.findChildViewById(rootView, id);
      if (FTBTabsLil == null) {
        break missingId;
      }

      id = R.id.FTB_task_board_rl;
      RelativeLayout FTBTaskBoardRl = ViewBindings.findChildViewById(rootView, id);
      if (FTBTaskBoardRl == null) {
        break missingId;
      }

      id = R.id.FTB_task_board_tv;
      SemiBoldTextView FTBTaskBoardTv = ViewBindings.findChildViewById(rootView, id);
      if (FTBTaskBoardTv == null) {
        break missingId;
      }

      id = R.id.FTB_task_board_underline;
      View FTBTaskBoardUnderline = ViewBindings.findChildViewById(rootView, id);
      if (FTBTaskBoardUnderline == null) {
        break missingId;
      }

      id = R.id.FTB_text_bar_ac;
      // A view with this id that is not an AutoCompleteTextView fails with ClassCastException on
      // this assignment, not through the null break.
      AutoCompleteTextView FTBTextBarAc = ViewBindings.findChildViewById(rootView, id);
      if (FTBTextBarAc == null) {
        break missingId;
      }

      id = R.id.FTFD_group_view_rv;
      RecyclerView FTFDGroupViewRv = ViewBindings.findChildViewById(rootView, id);
      if (FTFDGroupViewRv == null) {
        break missingId;
      }

      // Every local is non-null at this point, which is what lets each field be declared @NonNull.
      // The cast requires a RelativeLayout root.
      return new FragmentTaskBoardBinding((RelativeLayout) rootView, FTBBoardView, FTBFilterIv,
          FTBGroupIv, FTBMyTaskUnderline, FTBMyTasksRl, FTBMyTasksTv, FTBProgressBar, FTBSearchIv,
          FTBSortIv, FTBTabsLil, FTBTaskBoardRl, FTBTaskBoardTv, FTBTaskBoardUnderline, FTBTextBarAc,
          FTFDGroupViewRv);
    }
    // Only the first absent id is reported. If several views are missing, correcting one and
    // rebinding surfaces the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
