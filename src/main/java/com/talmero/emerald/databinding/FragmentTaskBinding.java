/*
 * Builds typed, final references to the views of the fragment_task layout so callers can reach
 * them without their own findViewById calls. Both inflate overloads build the view tree from
 * R.layout.fragment_task and pass its root to bind, which callers holding an already inflated root
 * can also call directly. bind looks up each required child by resource ID beneath that root and
 * wraps the three included header views in their own binding classes. Only when every lookup
 * succeeds does it call the private constructor, so each instance holds non-null references. A
 * missing child ends the process with a NullPointerException naming the absent ID, and the root
 * must also be a FrameLayout.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

/**
 * Each public field is assigned once in the constructor and never reassigned, so a binding stays
 * tied to the one view tree it was built from. Inflating again gives a fresh tree and needs a
 * fresh binding; an old binding keeps pointing at the old views.
 */
public final class FragmentTaskBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as FrameLayout because bind casts
   * the root it receives to that type. It is the outermost view of the layout itself, never a
   * parent the layout was attached to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView FTArrowForSubjectSpinner;

  @NonNull
  public final ImageView FTCloseTaskButton;

  @NonNull
  public final LinearLayout FTEstimatedDurationLil;

  @NonNull
  public final LinearLayout FTPriorityLil;

  @NonNull
  public final LinearLayout FTSubSubjectLil;

  @NonNull
  public final LinearLayout FTSystemTaskIdLil;

  @NonNull
  public final TextView FTSystemTaskIdTv;

  @NonNull
  public final TextView FTSystemTaskTypeTv;

  /**
   * Holds the binding object built over the included header view rather than the view itself, so
   * the header's own children are reached through this object. The two header fields that follow
   * are built the same way.
   */
  @NonNull
  public final MaintenanceHeaderBinding TGIMaintenanceHeader;

  @NonNull
  public final QcHeaderBinding TGIQcHeader;

  @NonNull
  public final ServiceCallHeaderBinding TGIServiceCallHeader;

  @NonNull
  public final LinearLayout levelIdLl;

  @NonNull
  public final SemiBoldTextView taskFragmentAddTaskTv;

  @NonNull
  public final FrameLayout taskFragmentAssignFl;

  @NonNull
  public final AppCompatAutoCompleteTextView taskFragmentAssignToTv;

  @NonNull
  public final ImageView taskFragmentAttachFileIv;

  @NonNull
  public final EditText taskFragmentCommentsAddNewEt;

  @NonNull
  public final ImageView taskFragmentCommentsAddNewIv;

  @NonNull
  public final LinearLayout taskFragmentCommentsLil;

  @NonNull
  public final RecyclerView taskFragmentCommentsRv;

  @NonNull
  public final TextView taskFragmentDateTv;

  @NonNull
  public final EditText taskFragmentDescriptionEt;

  @NonNull
  public final FrameLayout taskFragmentDescriptionFl;

  @NonNull
  public final ImageView taskFragmentDescriptionSpeechIv;

  @NonNull
  public final EditText taskFragmentEndDateTv;

  @NonNull
  public final FrameLayout taskFragmentLevelIdFl;

  @NonNull
  public final SemiBoldTextView taskFragmentLevelIdTv;

  @NonNull
  public final AppCompatAutoCompleteTextView taskFragmentMachineIdSpn;

  @NonNull
  public final TextView taskFragmentOpenedByTv;

  @NonNull
  public final RecyclerView taskFragmentPhotosRv;

  @NonNull
  public final ProgressBar taskFragmentProgressPb;

  @NonNull
  public final ImageView taskFragmentSeverityLowIv;

  @NonNull
  public final LinearLayout taskFragmentSeverityLowLil;

  @NonNull
  public final ImageView taskFragmentSeverityMediumIv;

  @NonNull
  public final LinearLayout taskFragmentSeverityMediumLil;

  @NonNull
  public final ImageView taskFragmentSeverityUrgentIv;

  @NonNull
  public final LinearLayout taskFragmentSeverityUrgentLil;

  @NonNull
  public final EditText taskFragmentStartDateTv;

  @NonNull
  public final LinearLayout taskFragmentStatusLil;

  @NonNull
  public final Spinner taskFragmentStatusSpnr;

  @NonNull
  public final FrameLayout taskFragmentSubSubjectFl;

  @NonNull
  public final Spinner taskFragmentSubSubjectSpinner;

  @NonNull
  public final FrameLayout taskFragmentSubjectFl;

  @NonNull
  public final Spinner taskFragmentSubjectSpinner;

  @NonNull
  public final EditText taskFragmentTaskDurationHoursEt;

  @NonNull
  public final EditText taskFragmentTaskDurationMinutesEt;

  @NonNull
  public final FrameLayout taskFragmentTaskLevelFl;

  @NonNull
  public final Spinner taskFragmentTaskLevelSpn;

  @NonNull
  public final EditText taskFragmentTaskStepAddNewEt;

  @NonNull
  public final ImageView taskFragmentTaskStepAddNewIv;

  @NonNull
  public final FrameLayout taskFragmentTaskStepFl;

  @NonNull
  public final LinearLayout taskFragmentTaskStepLil;

  @NonNull
  public final RecyclerView taskFragmentTaskStepRv;

  @NonNull
  public final SemiBoldTextView taskFragmentTitleTv;

  private FragmentTaskBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView FTArrowForSubjectSpinner, @NonNull ImageView FTCloseTaskButton,
      @NonNull LinearLayout FTEstimatedDurationLil, @NonNull LinearLayout FTPriorityLil,
      @NonNull LinearLayout FTSubSubjectLil, @NonNull LinearLayout FTSystemTaskIdLil,
      @NonNull TextView FTSystemTaskIdTv, @NonNull TextView FTSystemTaskTypeTv,
      @NonNull MaintenanceHeaderBinding TGIMaintenanceHeader, @NonNull QcHeaderBinding TGIQcHeader,
      @NonNull ServiceCallHeaderBinding TGIServiceCallHeader, @NonNull LinearLayout levelIdLl,
      @NonNull SemiBoldTextView taskFragmentAddTaskTv, @NonNull FrameLayout taskFragmentAssignFl,
      @NonNull AppCompatAutoCompleteTextView taskFragmentAssignToTv,
      @NonNull ImageView taskFragmentAttachFileIv, @NonNull EditText taskFragmentCommentsAddNewEt,
      @NonNull ImageView taskFragmentCommentsAddNewIv,
      @NonNull LinearLayout taskFragmentCommentsLil, @NonNull RecyclerView taskFragmentCommentsRv,
      @NonNull TextView taskFragmentDateTv, @NonNull EditText taskFragmentDescriptionEt,
      @NonNull FrameLayout taskFragmentDescriptionFl,
      @NonNull ImageView taskFragmentDescriptionSpeechIv, @NonNull EditText taskFragmentEndDateTv,
      @NonNull FrameLayout taskFragmentLevelIdFl, @NonNull SemiBoldTextView taskFragmentLevelIdTv,
      @NonNull AppCompatAutoCompleteTextView taskFragmentMachineIdSpn,
      @NonNull TextView taskFragmentOpenedByTv, @NonNull RecyclerView taskFragmentPhotosRv,
      @NonNull ProgressBar taskFragmentProgressPb, @NonNull ImageView taskFragmentSeverityLowIv,
      @NonNull LinearLayout taskFragmentSeverityLowLil,
      @NonNull ImageView taskFragmentSeverityMediumIv,
      @NonNull LinearLayout taskFragmentSeverityMediumLil,
      @NonNull ImageView taskFragmentSeverityUrgentIv,
      @NonNull LinearLayout taskFragmentSeverityUrgentLil,
      @NonNull EditText taskFragmentStartDateTv, @NonNull LinearLayout taskFragmentStatusLil,
      @NonNull Spinner taskFragmentStatusSpnr, @NonNull FrameLayout taskFragmentSubSubjectFl,
      @NonNull Spinner taskFragmentSubSubjectSpinner, @NonNull FrameLayout taskFragmentSubjectFl,
      @NonNull Spinner taskFragmentSubjectSpinner,
      @NonNull EditText taskFragmentTaskDurationHoursEt,
      @NonNull EditText taskFragmentTaskDurationMinutesEt,
      @NonNull FrameLayout taskFragmentTaskLevelFl, @NonNull Spinner taskFragmentTaskLevelSpn,
      @NonNull EditText taskFragmentTaskStepAddNewEt,
      @NonNull ImageView taskFragmentTaskStepAddNewIv, @NonNull FrameLayout taskFragmentTaskStepFl,
      @NonNull LinearLayout taskFragmentTaskStepLil, @NonNull RecyclerView taskFragmentTaskStepRv,
      @NonNull SemiBoldTextView taskFragmentTitleTv) {
    // These are plain assignments with no checks. The stored references are the live views of the
    // inflated tree, so changes made through a field show up in that tree.
    this.rootView = rootView;
    this.FTArrowForSubjectSpinner = FTArrowForSubjectSpinner;
    this.FTCloseTaskButton = FTCloseTaskButton;
    this.FTEstimatedDurationLil = FTEstimatedDurationLil;
    this.FTPriorityLil = FTPriorityLil;
    this.FTSubSubjectLil = FTSubSubjectLil;
    this.FTSystemTaskIdLil = FTSystemTaskIdLil;
    this.FTSystemTaskIdTv = FTSystemTaskIdTv;
    this.FTSystemTaskTypeTv = FTSystemTaskTypeTv;
    // The header bindings were already built inside bind, so here only the binding objects are
    // stored, not the header root views they came from.
    this.TGIMaintenanceHeader = TGIMaintenanceHeader;
    this.TGIQcHeader = TGIQcHeader;
    this.TGIServiceCallHeader = TGIServiceCallHeader;
    this.levelIdLl = levelIdLl;
    this.taskFragmentAddTaskTv = taskFragmentAddTaskTv;
    this.taskFragmentAssignFl = taskFragmentAssignFl;
    this.taskFragmentAssignToTv = taskFragmentAssignToTv;
    this.taskFragmentAttachFileIv = taskFragmentAttachFileIv;
    this.taskFragmentCommentsAddNewEt = taskFragmentCommentsAddNewEt;
    this.taskFragmentCommentsAddNewIv = taskFragmentCommentsAddNewIv;
    this.taskFragmentCommentsLil = taskFragmentCommentsLil;
    this.taskFragmentCommentsRv = taskFragmentCommentsRv;
    this.taskFragmentDateTv = taskFragmentDateTv;
    this.taskFragmentDescriptionEt = taskFragmentDescriptionEt;
    this.taskFragmentDescriptionFl = taskFragmentDescriptionFl;
    this.taskFragmentDescriptionSpeechIv = taskFragmentDescriptionSpeechIv;
    this.taskFragmentEndDateTv = taskFragmentEndDateTv;
    this.taskFragmentLevelIdFl = taskFragmentLevelIdFl;
    this.taskFragmentLevelIdTv = taskFragmentLevelIdTv;
    this.taskFragmentMachineIdSpn = taskFragmentMachineIdSpn;
    this.taskFragmentOpenedByTv = taskFragmentOpenedByTv;
    this.taskFragmentPhotosRv = taskFragmentPhotosRv;
    this.taskFragmentProgressPb = taskFragmentProgressPb;
    this.taskFragmentSeverityLowIv = taskFragmentSeverityLowIv;
    this.taskFragmentSeverityLowLil = taskFragmentSeverityLowLil;
    this.taskFragmentSeverityMediumIv = taskFragmentSeverityMediumIv;
    this.taskFragmentSeverityMediumLil = taskFragmentSeverityMediumLil;
    this.taskFragmentSeverityUrgentIv = taskFragmentSeverityUrgentIv;
    this.taskFragmentSeverityUrgentLil = taskFragmentSeverityUrgentLil;
    this.taskFragmentStartDateTv = taskFragmentStartDateTv;
    this.taskFragmentStatusLil = taskFragmentStatusLil;
    this.taskFragmentStatusSpnr = taskFragmentStatusSpnr;
    this.taskFragmentSubSubjectFl = taskFragmentSubSubjectFl;
    this.taskFragmentSubSubjectSpinner = taskFragmentSubSubjectSpinner;
    this.taskFragmentSubjectFl = taskFragmentSubjectFl;
    this.taskFragmentSubjectSpinner = taskFragmentSubjectSpinner;
    this.taskFragmentTaskDurationHoursEt = taskFragmentTaskDurationHoursEt;
    this.taskFragmentTaskDurationMinutesEt = taskFragmentTaskDurationMinutesEt;
    this.taskFragmentTaskLevelFl = taskFragmentTaskLevelFl;
    this.taskFragmentTaskLevelSpn = taskFragmentTaskLevelSpn;
    this.taskFragmentTaskStepAddNewEt = taskFragmentTaskStepAddNewEt;
    this.taskFragmentTaskStepAddNewIv = taskFragmentTaskStepAddNewIv;
    this.taskFragmentTaskStepFl = taskFragmentTaskStepFl;
    this.taskFragmentTaskStepLil = taskFragmentTaskStepLil;
    this.taskFragmentTaskStepRv = taskFragmentTaskStepRv;
    this.taskFragmentTitleTv = taskFragmentTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received. After inflate(inflater, parent, true) this
    // is the child that was just added to parent, not parent itself.
    return rootView;
  }

  /**
   * Builds a detached tree by passing a null parent and false. The root therefore gets no layout
   * params from a parent and is never attached, so the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With
    // attachToRoot true, LayoutInflater returns the parent instead of the layout's root, and bind
    // needs the layout's own root. Passing parent still lets the inflater create layout params for
    // the root.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation and appends the root as the parent's last
      // child. It runs before bind, so if bind then throws, the inflated layout has already been
      // added to the parent.
      parent.addView(root);
    }
    // Uses the same bind path as roots inflated elsewhere, so a layout missing a required ID fails
    // here with the same exception.
    return bind(root);
  }

  /**
   * rootView must be the root of a fragment_task tree and must be a FrameLayout. The lookups
   * search beneath it, and the cast happens only after the last lookup. So a root of the wrong
   * type whose children are all present ends in a ClassCastException, not the missing-view
   * message.
   */
  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Each break missingId jumps past the return straight to the error report below, so the
    // success path runs top to bottom with a single return. Example: if
    // FT_arrow_for_subject_spinner is found but FT_close_task_button is not, id equals
    // R.id.FT_close_task_button at the break, the message names that resource, and no later ID is
    // checked.
    missingId: {
      id = R.id.FT_arrow_for_subject_spinner;
      // findChildViewById has a generic return type, so the result is cast to ImageView when
      // assigned. A view that has this ID but is of another class fails here with a
      // ClassCastException, not with the missing-view message.
      ImageView FTArrowForSubjectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (FTArrowForSubjectSpinner == null) {
        break missingId;
      }

      // Each lookup sets id before calling findChildViewById. Moving an assignment after its call
      // would make a failure report the previous view's ID.
      id = R.id.FT_close_task_button;
      ImageView FTCloseTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (FTCloseTaskButton == null) {
        break missingId;
      }

      id = R.id.FT_estimated_duration_lil;
      LinearLayout FTEstimatedDurationLil = ViewBindings.findChildViewById(rootView, id);
      if (FTEstimatedDurationLil == null) {
        break missingId;
      }

      id = R.id.FT_priority_lil;
      LinearLayout FTPriorityLil = ViewBindings.findChildViewById(rootView, id);
      if (FTPriorityLil == null) {
        break missingId;
      }

      id = R.id.FT_sub_subject_lil;
      LinearLayout FTSubSubjectLil = ViewBindings.findChildViewById(rootView, id);
      if (FTSubSubjectLil == null) {
        break missingId;
      }

      id = R.id.FT_system_task_id_lil;
      LinearLayout FTSystemTaskIdLil = ViewBindings.findChildViewById(rootView, id);
      if (FTSystemTaskIdLil == null) {
        break missingId;
      }

      id = R.id.FT_system_task_id_tv;
      TextView FTSystemTaskIdTv = ViewBindings.findChildViewById(rootView, id);
      if (FTSystemTaskIdTv == null) {
        break missingId;
      }

      id = R.id.FT_system_task_type_tv;
      TextView FTSystemTaskTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (FTSystemTaskTypeTv == null) {
        break missingId;
      }

      id = R.id.TGI_maintenance_header;
      // The included header is looked up as a plain View because only its root ID is known here;
      // the typed binding is produced from it on the next line.
      View TGIMaintenanceHeader = ViewBindings.findChildViewById(rootView, id);
      if (TGIMaintenanceHeader == null) {
        break missingId;
      }
      // Built straight after the null check and before the remaining lookups. Any exception from
      // the header's own bind therefore surfaces ahead of the checks for IDs later in this method.
      MaintenanceHeaderBinding binding_TGIMaintenanceHeader = MaintenanceHeaderBinding.bind(TGIMaintenanceHeader);

      id = R.id.TGI_qc_header;
      View TGIQcHeader = ViewBindings.findChildViewById(rootView, id);
      if (TGIQcHeader == null) {
        break missingId;
      }
      // Same pattern as the maintenance header: the null check comes first, so the header's bind
      // is never called with null.
      QcHeaderBinding binding_TGIQcHeader = QcHeaderBinding.bind(TGIQcHeader);

      id = R.id.TGI_service_call_header;
      View TGIServiceCallHeader = ViewBindings.findChildViewById(rootView, id);
      if (TGIServiceCallHeader == null) {
        break missingId;
      }
      // This is the last of the three nested bindings; later entries are plain views stored as
      // found.
      ServiceCallHeaderBinding binding_TGIServiceCallHeader = ServiceCallHeaderBinding.bind(TGIServiceCallHeader);

      id = R.id.level_id_ll;
      LinearLayout levelIdLl = ViewBindings.findChildViewById(rootView, id);
      if (levelIdLl == null) {
        break missingId;
      }

      id = R.id.task_fragment_add_task_tv;
      SemiBoldTextView taskFragmentAddTaskTv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentAddTaskTv == null) {
        break missingId;
      }

      id = R.id.task_fragment_assign_fl;
      FrameLayout taskFragmentAssignFl = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentAssignFl == null) {
        break missingId;
      }

      id = R.id.task_fragment_assign_to_tv;
      AppCompatAutoCompleteTextView taskFragmentAssignToTv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentAssignToTv == null) {
        break missingId;
      }

      id = R.id.task_fragment_attach_file_iv;
      ImageView taskFragmentAttachFileIv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentAttachFileIv == null) {
        break missingId;
      }

      id = R.id.task_fragment_comments_add_new_et;
      EditText taskFragmentCommentsAddNewEt = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentCommentsAddNewEt == null) {
        break missingId;
      }

      id = R.id.task_fragment_comments_add_new_iv;
      ImageView taskFragmentCommentsAddNewIv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentCommentsAddNewIv == null) {
        break missingId;
      }

      id = R.id.task_fragment_comments_lil;
      LinearLayout taskFragmentCommentsLil = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentCommentsLil == null) {
        break missingId;
      }

      id = R.id.task_fragment_comments_rv;
      RecyclerView taskFragmentCommentsRv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentCommentsRv == null) {
        break missingId;
      }

      id = R.id.task_fragment_date_tv;
      TextView taskFragmentDateTv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentDateTv == null) {
        break missingId;
      }

      id = R.id.task_fragment_description_et;
      EditText taskFragmentDescriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentDescriptionEt == null) {
        break missingId;
      }

      id = R.id.task_fragment_description_fl;
      FrameLayout taskFragmentDescriptionFl = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentDescriptionFl == null) {
        break missingId;
      }

      id = R.id.task_fragment_description_speech_iv;
      ImageView taskFragmentDescriptionSpeechIv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentDescriptionSpeechIv == null) {
        break missingId;
      }

      id = R.id.task_fragment_end_date_tv;
      EditText taskFragmentEndDateTv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentEndDateTv == null) {
        break missingId;
      }

      id = R.id.task_fragment_level_id_fl;
      FrameLayout taskFragmentLevelIdFl = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentLevelIdFl == null) {
        break missingId;
      }

      id = R.id.task_fragment_level_id_tv;
      SemiBoldTextView taskFragmentLevelIdTv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentLevelIdTv == null) {
        break missingId;
      }

      id = R.id.task_fragment_machine_id_spn;
      AppCompatAutoCompleteTextView taskFragmentMachineIdSpn = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentMachineIdSpn == null) {
        break missingId;
      }

      id = R.id.task_fragment_opened_by_tv;
      TextView taskFragmentOpenedByTv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentOpenedByTv == null) {
        break missingId;
      }

      id = R.id.task_fragment_photos_rv;
      RecyclerView taskFragmentPhotosRv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentPhotosRv == null) {
        break missingId;
      }

      id = R.id.task_fragment_progress_pb;
      ProgressBar taskFragmentProgressPb = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentProgressPb == null) {
        break missingId;
      }

      // Lookup order only decides which ID gets reported when several are missing; it has no
      // effect on a successful bind.
      id = R.id.task_fragment_severity_low_iv;
      ImageView taskFragmentSeverityLowIv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentSeverityLowIv == null) {
        break missingId;
      }

      id = R.id.task_fragment_severity_low_lil;
      LinearLayout taskFragmentSeverityLowLil = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentSeverityLowLil == null) {
        break missingId;
      }

      id = R.id.task_fragment_severity_medium_iv;
      ImageView taskFragmentSeverityMediumIv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentSeverityMediumIv == null) {
        break missingId;
      }

      id = R.id.task_fragment_severity_medium_lil;
      LinearLayout taskFragmentSeverityMediumLil = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentSeverityMediumLil == null) {
        break missingId;
      }

      id = R.id.task_fragment_severity_urgent_iv;
      ImageView taskFragmentSeverityUrgentIv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentSeverityUrgentIv == null) {
        break missingId;
      }

      id = R.id.task_fragment_severity_urgent_lil;
      LinearLayout taskFragmentSeverityUrgentLil = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentSeverityUrgentLil == null) {
        break missingId;
      }

      id = R.id.task_fragment_start_date_tv;
      EditText taskFragmentStartDateTv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentStartDateTv == null) {
        break missingId;
      }

      id = R.id.task_fragment_status_lil;
      LinearLayout taskFragmentStatusLil = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentStatusLil == null) {
        break missingId;
      }

      id = R.id.task_fragment_status_spnr;
      Spinner taskFragmentStatusSpnr = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentStatusSpnr == null) {
        break missingId;
      }

      id = R.id.task_fragment_sub_subject_fl;
      FrameLayout taskFragmentSubSubjectFl = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentSubSubjectFl == null) {
        break missingId;
      }

      id = R.id.task_fragment_sub_subject_spinner;
      Spinner taskFragmentSubSubjectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentSubSubjectSpinner == null) {
        break missingId;
      }

      id = R.id.task_fragment_subject_fl;
      FrameLayout taskFragmentSubjectFl = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentSubjectFl == null) {
        break missingId;
      }

      id = R.id.task_fragment_subject_spinner;
      Spinner taskFragmentSubjectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentSubjectSpinner == null) {
        break missingId;
      }

      id = R.id.task_fragment_task_duration_hours_et;
      EditText taskFragmentTaskDurationHoursEt = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentTaskDurationHoursEt == null) {
        break missingId;
      }

      id = R.id.task_fragment_task_duration_minutes_et;
      EditText taskFragmentTaskDurationMinutesEt = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentTaskDurationMinutesEt == null) {
        break missingId;
      }

      id = R.id.task_fragment_task_level_fl;
      FrameLayout taskFragmentTaskLevelFl = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentTaskLevelFl == null) {
        break missingId;
      }

      id = R.id.task_fragment_task_level_spn;
      Spinner taskFragmentTaskLevelSpn = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentTaskLevelSpn == null) {
        break missingId;
      }

      id = R.id.task_fragment_task_step_add_new_et;
      EditText taskFragmentTaskStepAddNewEt = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentTaskStepAddNewEt == null) {
        break missingId;
      }

      id = R.id.task_fragment_task_step_add_new_iv;
      ImageView taskFragmentTaskStepAddNewIv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentTaskStepAddNewIv == null) {
        break missingId;
      }

      id = R.id.task_fragment_task_step_fl;
      FrameLayout taskFragmentTaskStepFl = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentTaskStepFl == null) {
        break missingId;
      }

      id = R.id.task_fragment_task_step_lil;
      LinearLayout taskFragmentTaskStepLil = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentTaskStepLil == null) {
        break missingId;
      }

      id = R.id.task_fragment_task_step_rv;
      RecyclerView taskFragmentTaskStepRv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentTaskStepRv == null) {
        break missingId;
      }

      // Last lookup, so getting past this check means every required child exists beneath
      // rootView.
      id = R.id.task_fragment_title_tv;
      SemiBoldTextView taskFragmentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (taskFragmentTitleTv == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The cast of rootView to
      // FrameLayout is the one check still left on this path. The three header arguments are the
      // binding objects built above, not the raw views.
      return new FragmentTaskBinding((FrameLayout) rootView, FTArrowForSubjectSpinner,
          FTCloseTaskButton, FTEstimatedDurationLil, FTPriorityLil, FTSubSubjectLil,
          FTSystemTaskIdLil, FTSystemTaskIdTv, FTSystemTaskTypeTv, binding_TGIMaintenanceHeader,
          binding_TGIQcHeader, binding_TGIServiceCallHeader, levelIdLl, taskFragmentAddTaskTv,
          taskFragmentAssignFl, taskFragmentAssignToTv, taskFragmentAttachFileIv,
          taskFragmentCommentsAddNewEt, taskFragmentCommentsAddNewIv, taskFragmentCommentsLil,
          taskFragmentCommentsRv, taskFragmentDateTv, taskFragmentDescriptionEt,
          taskFragmentDescriptionFl, taskFragmentDescriptionSpeechIv, taskFragmentEndDateTv,
          taskFragmentLevelIdFl, taskFragmentLevelIdTv, taskFragmentMachineIdSpn,
          taskFragmentOpenedByTv, taskFragmentPhotosRv, taskFragmentProgressPb,
          taskFragmentSeverityLowIv, taskFragmentSeverityLowLil, taskFragmentSeverityMediumIv,
          taskFragmentSeverityMediumLil, taskFragmentSeverityUrgentIv,
          taskFragmentSeverityUrgentLil, taskFragmentStartDateTv, taskFragmentStatusLil,
          taskFragmentStatusSpnr, taskFragmentSubSubjectFl, taskFragmentSubSubjectSpinner,
          taskFragmentSubjectFl, taskFragmentSubjectSpinner, taskFragmentTaskDurationHoursEt,
          taskFragmentTaskDurationMinutesEt, taskFragmentTaskLevelFl, taskFragmentTaskLevelSpn,
          taskFragmentTaskStepAddNewEt, taskFragmentTaskStepAddNewIv, taskFragmentTaskStepFl,
          taskFragmentTaskStepLil, taskFragmentTaskStepRv, taskFragmentTitleTv);
    }
    // getResourceName gives the ID in package:type/entry form. For example, the message ends in
    // id/task_fragment_title_tv when the title view is absent, which points to one layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path, so a caller never holds a partly filled one; it
    // gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
