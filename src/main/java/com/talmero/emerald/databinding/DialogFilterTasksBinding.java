/*
 * Holds direct references to the 29 views of the dialog_filter_tasks layout under a RelativeLayout
 * root, so callers reach them as fields instead of repeated id lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up every id in a fixed order, stops
 * at the first one not found and throws, and otherwise hands all views to the private constructor.
 * Because that constructor is reached only through bind, every field of a returned instance is
 * non-null. The fields form six sections, each with a container, a RecyclerView, an ImageView and
 * a select-all TextView, plus overdue, apply, reset and progress views.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class DialogFilterTasksBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind casts the view it
   * is given to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so the references stay tied
   * to the one view tree that bind searched; binding a different tree needs a new instance.
   */
  @NonNull
  public final Button DFTApplyBtn;

  /**
   * Department section: a container and its RecyclerView. Machines, priority, status, subjects and
   * users repeat this pairing below, and each section also has an Open ImageView and a SelectAll
   * TextView.
   */
  @NonNull
  public final RelativeLayout DFTDepartmentsLy;

  @NonNull
  public final RecyclerView DFTDepartmentsRecycler;

  @NonNull
  public final RelativeLayout DFTMachinesLy;

  @NonNull
  public final RecyclerView DFTMachinesRecycler;

  /**
   * The lookup in bind is generic and casts its result to the declared type on assignment, so a
   * view of another class under this id fails with ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  public final ImageView DFTOpenDepartmentsBtn;

  @NonNull
  public final ImageView DFTOpenMachinesBtn;

  @NonNull
  public final ImageView DFTOpenPriorityBtn;

  @NonNull
  public final ImageView DFTOpenStatusBtn;

  @NonNull
  public final ImageView DFTOpenSubjectsBtn;

  @NonNull
  public final ImageView DFTOpenUsersBtn;

  @NonNull
  public final RelativeLayout DFTOverdueLy;

  @NonNull
  public final SwitchCompat DFTOverdueSwitch;

  @NonNull
  public final RelativeLayout DFTPriorityLy;

  @NonNull
  public final RecyclerView DFTPriorityRecycler;

  @NonNull
  public final ProgressBar DFTProgressBar;

  @NonNull
  public final TextView DFTResetBtn;

  @NonNull
  public final TextView DFTSelectAllDepartments;

  @NonNull
  public final TextView DFTSelectAllMachines;

  @NonNull
  public final TextView DFTSelectAllPriorityTv;

  @NonNull
  public final TextView DFTSelectAllStatus;

  @NonNull
  public final TextView DFTSelectAllSubjects;

  @NonNull
  public final TextView DFTSelectAllUsers;

  @NonNull
  public final RelativeLayout DFTStatusLy;

  @NonNull
  public final RecyclerView DFTStatusRecycler;

  @NonNull
  public final RelativeLayout DFTSubjectsLy;

  @NonNull
  public final RecyclerView DFTSubjectsRecycler;

  /**
   * The users container is a LinearLayout where the other five sections use RelativeLayout;
   * changing its type in the layout means changing this field, the constructor parameter and the
   * lookup in bind together.
   */
  @NonNull
  public final LinearLayout DFTUsersLy;

  @NonNull
  public final RecyclerView DFTUsersRecycler;

  /**
   * Private so only bind builds instances, after every argument has passed its null check. The
   * argument order must match the call at the end of bind exactly, and since many arguments share
   * a type, a swapped pair would still compile and bind the wrong views.
   */
  private DialogFilterTasksBinding(@NonNull RelativeLayout rootView, @NonNull Button DFTApplyBtn,
      @NonNull RelativeLayout DFTDepartmentsLy, @NonNull RecyclerView DFTDepartmentsRecycler,
      @NonNull RelativeLayout DFTMachinesLy, @NonNull RecyclerView DFTMachinesRecycler,
      @NonNull ImageView DFTOpenDepartmentsBtn, @NonNull ImageView DFTOpenMachinesBtn,
      @NonNull ImageView DFTOpenPriorityBtn, @NonNull ImageView DFTOpenStatusBtn,
      @NonNull ImageView DFTOpenSubjectsBtn, @NonNull ImageView DFTOpenUsersBtn,
      @NonNull RelativeLayout DFTOverdueLy, @NonNull SwitchCompat DFTOverdueSwitch,
      @NonNull RelativeLayout DFTPriorityLy, @NonNull RecyclerView DFTPriorityRecycler,
      @NonNull ProgressBar DFTProgressBar, @NonNull TextView DFTResetBtn,
      @NonNull TextView DFTSelectAllDepartments, @NonNull TextView DFTSelectAllMachines,
      @NonNull TextView DFTSelectAllPriorityTv, @NonNull TextView DFTSelectAllStatus,
      @NonNull TextView DFTSelectAllSubjects, @NonNull TextView DFTSelectAllUsers,
      @NonNull RelativeLayout DFTStatusLy, @NonNull RecyclerView DFTStatusRecycler,
      @NonNull RelativeLayout DFTSubjectsLy, @NonNull RecyclerView DFTSubjectsRecycler,
      @NonNull LinearLayout DFTUsersLy, @NonNull RecyclerView DFTUsersRecycler) {
    this.rootView = rootView;
    this.DFTApplyBtn = DFTApplyBtn;
    this.DFTDepartmentsLy = DFTDepartmentsLy;
    this.DFTDepartmentsRecycler = DFTDepartmentsRecycler;
    this.DFTMachinesLy = DFTMachinesLy;
    this.DFTMachinesRecycler = DFTMachinesRecycler;
    this.DFTOpenDepartmentsBtn = DFTOpenDepartmentsBtn;
    this.DFTOpenMachinesBtn = DFTOpenMachinesBtn;
    this.DFTOpenPriorityBtn = DFTOpenPriorityBtn;
    this.DFTOpenStatusBtn = DFTOpenStatusBtn;
    this.DFTOpenSubjectsBtn = DFTOpenSubjectsBtn;
    this.DFTOpenUsersBtn = DFTOpenUsersBtn;
    this.DFTOverdueLy = DFTOverdueLy;
    this.DFTOverdueSwitch = DFTOverdueSwitch;
    this.DFTPriorityLy = DFTPriorityLy;
    this.DFTPriorityRecycler = DFTPriorityRecycler;
    this.DFTProgressBar = DFTProgressBar;
    this.DFTResetBtn = DFTResetBtn;
    this.DFTSelectAllDepartments = DFTSelectAllDepartments;
    this.DFTSelectAllMachines = DFTSelectAllMachines;
    this.DFTSelectAllPriorityTv = DFTSelectAllPriorityTv;
    this.DFTSelectAllStatus = DFTSelectAllStatus;
    this.DFTSelectAllSubjects = DFTSelectAllSubjects;
    this.DFTSelectAllUsers = DFTSelectAllUsers;
    this.DFTStatusLy = DFTStatusLy;
    this.DFTStatusRecycler = DFTStatusRecycler;
    this.DFTSubjectsLy = DFTSubjectsLy;
    this.DFTSubjectsRecycler = DFTSubjectsRecycler;
    this.DFTUsersLy = DFTUsersLy;
    this.DFTUsersRecycler = DFTUsersRecycler;
  }

  /**
   * Returns the RelativeLayout passed to the constructor, narrowing the ViewBinding return type
   * from View so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root gets no layout params from a parent and the caller
   * must place it in a window or container.
   */
  @NonNull
  public static DialogFilterTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing the parent
    // still lets the inflater build layout params for the root, and attaching separately below
    // keeps bind receiving the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_filter_tasks, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView fails with a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterTasksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still holding the id
    // that failed. A full pass returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      // Lookups run in the order of the field list and only the first absent id is reported.
      // Example: if a layout lacks both DFT_reset_btn and DFT_status_ly, the exception names
      // DFT_reset_btn, because it is checked earlier and the search stops there.
      id = R.id.DFT_apply_btn;
      Button DFTApplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFTApplyBtn == null) {
        break missingId;
      }

      id = R.id.DFT_departments_ly;
      RelativeLayout DFTDepartmentsLy = ViewBindings.findChildViewById(rootView, id);
      if (DFTDepartmentsLy == null) {
        break missingId;
      }

      id = R.id.DFT_departments_recycler;
      RecyclerView DFTDepartmentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFTDepartmentsRecycler == null) {
        break missingId;
      }

      id = R.id.DFT_machines_ly;
      RelativeLayout DFTMachinesLy = ViewBindings.findChildViewById(rootView, id);
      if (DFTMachinesLy == null) {
        break missingId;
      }

      id = R.id.DFT_machines_recycler;
      RecyclerView DFTMachinesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFTMachinesRecycler == null) {
        break missingId;
      }

      id = R.id.DFT_open_departments_btn;
      ImageView DFTOpenDepartmentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFTOpenDepartmentsBtn == null) {
        break missingId;
      }

      id = R.id.DFT_open_machines_btn;
      ImageView DFTOpenMachinesBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFTOpenMachinesBtn == null) {
        break missingId;
      }

      id = R.id.DFT_open_priority_btn;
      ImageView DFTOpenPriorityBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFTOpenPriorityBtn == null) {
        break missingId;
      }

      id = R.id.DFT_open_status_btn;
      ImageView DFTOpenStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFTOpenStatusBtn == null) {
        break missingId;
      }

      id = R.id.DFT_open_subjects_btn;
      ImageView DFTOpenSubjectsBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFTOpenSubjectsBtn == null) {
        break missingId;
      }

      id = R.id.DFT_open_users_btn;
      ImageView DFTOpenUsersBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFTOpenUsersBtn == null) {
        break missingId;
      }

      id = R.id.DFT_overdue_ly;
      RelativeLayout DFTOverdueLy = ViewBindings.findChildViewById(rootView, id);
      if (DFTOverdueLy == null) {
        break missingId;
      }

      id = R.id.DFT_overdue_switch;
      SwitchCompat DFTOverdueSwitch = ViewBindings.findChildViewById(rootView, id);
      if (DFTOverdueSwitch == null) {
        break missingId;
      }

      id = R.id.DFT_Priority_ly;
      RelativeLayout DFTPriorityLy = ViewBindings.findChildViewById(rootView, id);
      if (DFTPriorityLy == null) {
        break missingId;
      }

      id = R.id.DFT_priority_recycler;
      RecyclerView DFTPriorityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFTPriorityRecycler == null) {
        break missingId;
      }

      id = R.id.DFT_progress_bar;
      ProgressBar DFTProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (DFTProgressBar == null) {
        break missingId;
      }

      id = R.id.DFT_reset_btn;
      TextView DFTResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (DFTResetBtn == null) {
        break missingId;
      }

      id = R.id.DFT_select_all_departments;
      TextView DFTSelectAllDepartments = ViewBindings.findChildViewById(rootView, id);
      if (DFTSelectAllDepartments == null) {
        break missingId;
      }

      id = R.id.DFT_select_all_machines;
      TextView DFTSelectAllMachines = ViewBindings.findChildViewById(rootView, id);
      if (DFTSelectAllMachines == null) {
        break missingId;
      }

      id = R.id.DFT_select_all_priority_tv;
      TextView DFTSelectAllPriorityTv = ViewBindings.findChildViewById(rootView, id);
      if (DFTSelectAllPriorityTv == null) {
        break missingId;
      }

      id = R.id.DFT_select_all_status;
      TextView DFTSelectAllStatus = ViewBindings.findChildViewById(rootView, id);
      if (DFTSelectAllStatus == null) {
        break missingId;
      }

      id = R.id.DFT_select_all_subjects;
      TextView DFTSelectAllSubjects = ViewBindings.findChildViewById(rootView, id);
      if (DFTSelectAllSubjects == null) {
        break missingId;
      }

      id = R.id.DFT_select_all_users;
      TextView DFTSelectAllUsers = ViewBindings.findChildViewById(rootView, id);
      if (DFTSelectAllUsers == null) {
        break missingId;
      }

      id = R.id.DFT_status_ly;
      RelativeLayout DFTStatusLy = ViewBindings.findChildViewById(rootView, id);
      if (DFTStatusLy == null) {
        break missingId;
      }

      id = R.id.DFT_status_recycler;
      RecyclerView DFTStatusRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFTStatusRecycler == null) {
        break missingId;
      }

      id = R.id.DFT_subjects_ly;
      RelativeLayout DFTSubjectsLy = ViewBindings.findChildViewById(rootView, id);
      if (DFTSubjectsLy == null) {
        break missingId;
      }

      id = R.id.DFT_subjects_recycler;
      RecyclerView DFTSubjectsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFTSubjectsRecycler == null) {
        break missingId;
      }

      id = R.id.DFT_users_ly;
      LinearLayout DFTUsersLy = ViewBindings.findChildViewById(rootView, id);
      if (DFTUsersLy == null) {
        break missingId;
      }

      id = R.id.DFT_users_recycler;
      RecyclerView DFTUsersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (DFTUsersRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; another root type fails here
      // with ClassCastException, after all lookups have succeeded.
      return new DialogFilterTasksBinding((RelativeLayout) rootView, DFTApplyBtn, DFTDepartmentsLy,
          DFTDepartmentsRecycler, DFTMachinesLy, DFTMachinesRecycler, DFTOpenDepartmentsBtn,
          DFTOpenMachinesBtn, DFTOpenPriorityBtn, DFTOpenStatusBtn, DFTOpenSubjectsBtn,
          DFTOpenUsersBtn, DFTOverdueLy, DFTOverdueSwitch, DFTPriorityLy, DFTPriorityRecycler,
          DFTProgressBar, DFTResetBtn, DFTSelectAllDepartments, DFTSelectAllMachines,
          DFTSelectAllPriorityTv, DFTSelectAllStatus, DFTSelectAllSubjects, DFTSelectAllUsers,
          DFTStatusLy, DFTStatusRecycler, DFTSubjectsLy, DFTSubjectsRecycler, DFTUsersLy,
          DFTUsersRecycler);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, and no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
