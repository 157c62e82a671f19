/*
 * Connects the fragment_single_machine_view layout to typed references. The inflate methods build
 * the view tree from the layout resource, optionally add its root to a parent, and pass that root
 * to bind. bind looks up each child id in a fixed order and calls the private constructor only
 * when every lookup returned a view, so a finished instance holds a non-null reference for every
 * field. The first id with no view stops the lookups, and bind throws a NullPointerException
 * naming that id rather than returning a partly filled object. The class never changes the views;
 * callers read the public fields and getRoot.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.RegularTextView;
import com.talmero.emerald.views.text.SemiBoldTextView;

import il.co.lorvelio.rangeview.Progress;
import il.co.lorvelio.rangeview.RangeView2;

/**
 * Instances come only from bind, because the constructor is private. After construction the public
 * final fields never change, and all of them point into the single tree under rootView.
 */
public final class FragmentSingleMachineViewBinding implements ViewBinding {
  /**
   * This field stays private and is exposed only through getRoot, as the ViewBinding interface
   * requires. bind fills it by casting the view it was handed, so it is that same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout FSMVActivateJobContainer;

  @NonNull
  public final LinearLayout FSMVAddImage;

  @NonNull
  public final ImageView FSMVChatIv;

  @NonNull
  public final LinearLayout FSMVChatLil;

  @NonNull
  public final RegularTextView FSMVChatText;

  /**
   * Declared with the library type RangeView2 so callers can use its own methods without casting.
   */
  @NonNull
  public final RangeView2 FSMVCycleTime;

  @NonNull
  public final LinearLayout FSMVCycleTimeLy;

  /**
   * Typed as plain View, so callers get only View methods such as visibility changes unless they
   * cast.
   */
  @NonNull
  public final View FSMVDotMessage;

  @NonNull
  public final FrameLayout FSMVFullScreenContainer;

  @NonNull
  public final LinearLayout FSMVHeaderLil;

  @NonNull
  public final ImageView FSMVImage;

  @NonNull
  public final ImageView FSMVImageAvg;

  @NonNull
  public final RelativeLayout FSMVImageLy;

  @NonNull
  public final LinearLayout FSMVItemsContainer;

  @NonNull
  public final RegularTextView FSMVJobId;

  @NonNull
  public final ImageView FSMVJobNoteIcon;

  @NonNull
  public final LinearLayout FSMVJobNoteLil;

  @NonNull
  public final RegularTextView FSMVJobNoteText;

  /**
   * Declared with the library type Progress. Like every other field, it is looked up and stored
   * here but not configured.
   */
  @NonNull
  public final Progress FSMVJobProgress;

  @NonNull
  public final LinearLayout FSMVJobProgressLy;

  /**
   * Only the RecyclerView reference is kept. This class attaches no adapter or layout manager, and
   * without both the list shows no items.
   */
  @NonNull
  public final RecyclerView FSMVMachineGraphs;

  @NonNull
  public final FrameLayout FSMVMainProgress;

  @NonNull
  public final NestedScrollView FSMVNestedScroll;

  @NonNull
  public final SemiBoldTextView FSMVParamAvg;

  @NonNull
  public final SemiBoldTextView FSMVParamName;

  @NonNull
  public final RegularTextView FSMVParamStandard;

  @NonNull
  public final LinearLayout FSMVPhotoLil;

  @NonNull
  public final RegularTextView FSMVProductName;

  @NonNull
  public final LinearLayout FSMVProgress;

  @NonNull
  public final ImageView FSMVRootStopIv;

  @NonNull
  public final ImageView FSMVStopEventsIcon;

  @NonNull
  public final LinearLayout FSMVStopEventsLil;

  @NonNull
  public final RegularTextView FSMVStopEventsText;

  /**
   * Typed as the platform TextView, so any TextView subclass under this id passes bind. The
   * RegularTextView and SemiBoldTextView fields instead need their own class or a subclass.
   */
  @NonNull
  public final TextView FSMVStopTime;

  @NonNull
  public final LinearLayout FSMVTechnician;

  @NonNull
  public final ImageView FSMVTechnicianIcon;

  @NonNull
  public final RegularTextView FSMVTechnicianText;

  @NonNull
  public final RegularTextView FSMVTechnicianTime;

  /**
   * This is a second RecyclerView, separate from FSMVMachineGraphs. As with that one, no adapter
   * is attached here.
   */
  @NonNull
  public final RecyclerView machineParams;

  @NonNull
  public final ImageView machineStatusCircle;

  @NonNull
  public final SemiBoldTextView singleMachineName;

  /**
   * The parameters must follow the same order as the argument list in bind. Many of them share a
   * type, such as the LinearLayouts and ImageViews. Swapping two of those still compiles but binds
   * a field to the wrong view.
   */
  private FragmentSingleMachineViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout FSMVActivateJobContainer, @NonNull LinearLayout FSMVAddImage,
      @NonNull ImageView FSMVChatIv, @NonNull LinearLayout FSMVChatLil,
      @NonNull RegularTextView FSMVChatText, @NonNull RangeView2 FSMVCycleTime,
      @NonNull LinearLayout FSMVCycleTimeLy, @NonNull View FSMVDotMessage,
      @NonNull FrameLayout FSMVFullScreenContainer, @NonNull LinearLayout FSMVHeaderLil,
      @NonNull ImageView FSMVImage, @NonNull ImageView FSMVImageAvg,
      @NonNull RelativeLayout FSMVImageLy, @NonNull LinearLayout FSMVItemsContainer,
      @NonNull RegularTextView FSMVJobId, @NonNull ImageView FSMVJobNoteIcon,
      @NonNull LinearLayout FSMVJobNoteLil, @NonNull RegularTextView FSMVJobNoteText,
      @NonNull Progress FSMVJobProgress, @NonNull LinearLayout FSMVJobProgressLy,
      @NonNull RecyclerView FSMVMachineGraphs, @NonNull FrameLayout FSMVMainProgress,
      @NonNull NestedScrollView FSMVNestedScroll, @NonNull SemiBoldTextView FSMVParamAvg,
      @NonNull SemiBoldTextView FSMVParamName, @NonNull RegularTextView FSMVParamStandard,
      @NonNull LinearLayout FSMVPhotoLil, @NonNull RegularTextView FSMVProductName,
      @NonNull LinearLayout FSMVProgress, @NonNull ImageView FSMVRootStopIv,
      @NonNull ImageView FSMVStopEventsIcon, @NonNull LinearLayout FSMVStopEventsLil,
      @NonNull RegularTextView FSMVStopEventsText, @NonNull TextView FSMVStopTime,
      @NonNull LinearLayout FSMVTechnician, @NonNull ImageView FSMVTechnicianIcon,
      @NonNull RegularTextView FSMVTechnicianText, @NonNull RegularTextView FSMVTechnicianTime,
      @NonNull RecyclerView machineParams, @NonNull ImageView machineStatusCircle,
      @NonNull SemiBoldTextView singleMachineName) {
    // These are plain assignments with no checks. The fields are non-null only because bind
    // rejects each missing view before it reaches this constructor.
    this.rootView = rootView;
    this.FSMVActivateJobContainer = FSMVActivateJobContainer;
    this.FSMVAddImage = FSMVAddImage;
    this.FSMVChatIv = FSMVChatIv;
    this.FSMVChatLil = FSMVChatLil;
    this.FSMVChatText = FSMVChatText;
    this.FSMVCycleTime = FSMVCycleTime;
    this.FSMVCycleTimeLy = FSMVCycleTimeLy;
    this.FSMVDotMessage = FSMVDotMessage;
    this.FSMVFullScreenContainer = FSMVFullScreenContainer;
    this.FSMVHeaderLil = FSMVHeaderLil;
    this.FSMVImage = FSMVImage;
    this.FSMVImageAvg = FSMVImageAvg;
    this.FSMVImageLy = FSMVImageLy;
    this.FSMVItemsContainer = FSMVItemsContainer;
    this.FSMVJobId = FSMVJobId;
    this.FSMVJobNoteIcon = FSMVJobNoteIcon;
    this.FSMVJobNoteLil = FSMVJobNoteLil;
    this.FSMVJobNoteText = FSMVJobNoteText;
    this.FSMVJobProgress = FSMVJobProgress;
    this.FSMVJobProgressLy = FSMVJobProgressLy;
    this.FSMVMachineGraphs = FSMVMachineGraphs;
    this.FSMVMainProgress = FSMVMainProgress;
    this.FSMVNestedScroll = FSMVNestedScroll;
    this.FSMVParamAvg = FSMVParamAvg;
    this.FSMVParamName = FSMVParamName;
    this.FSMVParamStandard = FSMVParamStandard;
    this.FSMVPhotoLil = FSMVPhotoLil;
    this.FSMVProductName = FSMVProductName;
    this.FSMVProgress = FSMVProgress;
    this.FSMVRootStopIv = FSMVRootStopIv;
    this.FSMVStopEventsIcon = FSMVStopEventsIcon;
    this.FSMVStopEventsLil = FSMVStopEventsLil;
    this.FSMVStopEventsText = FSMVStopEventsText;
    this.FSMVStopTime = FSMVStopTime;
    this.FSMVTechnician = FSMVTechnician;
    this.FSMVTechnicianIcon = FSMVTechnicianIcon;
    this.FSMVTechnicianText = FSMVTechnicianText;
    this.FSMVTechnicianTime = FSMVTechnicianTime;
    this.machineParams = machineParams;
    this.machineStatusCircle = machineStatusCircle;
    this.singleMachineName = singleMachineName;
  }

  /**
   * Returns the layout's outermost FrameLayout, which is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching. The root's layout_ attributes are therefore not
   * resolved against any parent, and the caller must add the returned root somewhere itself.
   */
  @NonNull
  public static FragmentSingleMachineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_single_machine_view and binds the result. If attachToParent is true, parent
   * must be non-null, because the root is added to it directly.
   */
  @NonNull
  public static FragmentSingleMachineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false even when attaching is wanted. With true,
    // LayoutInflater returns the parent instead of the new root, and bind would search and cast
    // the wrong view. Passing the parent still gives the root layout params that fit that parent.
    View root = inflater.inflate(R.layout.fragment_single_machine_view, parent, false);
    // Adding the view here, after inflation, keeps root pointing at the layout's own top view,
    // whichever value attachToParent has.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout resource lacks any required id, bind throws here, and when attachToParent was
    // true the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains these ids, not only on one made by inflate. rootView
   * itself must be a FrameLayout for the final cast to succeed. Each typed local assignment also
   * checks the found view's class, so a view of the wrong type under an id throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentSingleMachineViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null stops them. For example, if both
      // FSMV_job_id and machine_params were absent, only FSMV_job_id would be reported.
      id = R.id.FSMV_activate_job_container;
      FrameLayout FSMVActivateJobContainer = ViewBindings.findChildViewById(rootView, id);
      if (FSMVActivateJobContainer == null) {
        break missingId;
      }

      id = R.id.FSMV_add_image;
      LinearLayout FSMVAddImage = ViewBindings.findChildViewById(rootView, id);
      if (FSMVAddImage == null) {
        break missingId;
      }

      id = R.id.FSMV_chat_iv;
      ImageView FSMVChatIv = ViewBindings.findChildViewById(rootView, id);
      if (FSMVChatIv == null) {
        break missingId;
      }

      id = R.id.FSMV_chat_lil;
      LinearLayout FSMVChatLil = ViewBindings.findChildViewById(rootView, id);
      if (FSMVChatLil == null) {
        break missingId;
      }

      id = R.id.FSMV_chat_text;
      RegularTextView FSMVChatText = ViewBindings.findChildViewById(rootView, id);
      if (FSMVChatText == null) {
        break missingId;
      }

      id = R.id.FSMV_cycleTime;
      // The assignment to a RangeView2 local is where a view of another class under FSMV_cycleTime
      // would fail with ClassCastException.
      RangeView2 FSMVCycleTime = ViewBindings.findChildViewById(rootView, id);
      if (FSMVCycleTime == null) {
        break missingId;
      }

      id = R.id.FSMV_cycle_time_ly;
      LinearLayout FSMVCycleTimeLy = ViewBindings.findChildViewById(rootView, id);
      if (FSMVCycleTimeLy == null) {
        break missingId;
      }

      id = R.id.FSMV_dot_message;
      // Because this local is a plain View, any view type under FSMV_dot_message is accepted and
      // only its absence is checked.
      View FSMVDotMessage = ViewBindings.findChildViewById(rootView, id);
      if (FSMVDotMessage == null) {
        break missingId;
      }

      id = R.id.FSMV_full_screen_container;
      FrameLayout FSMVFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (FSMVFullScreenContainer == null) {
        break missingId;
      }

      id = R.id.FSMV_header_lil;
      LinearLayout FSMVHeaderLil = ViewBindings.findChildViewById(rootView, id);
      if (FSMVHeaderLil == null) {
        break missingId;
      }

      id = R.id.FSMV_image;
      ImageView FSMVImage = ViewBindings.findChildViewById(rootView, id);
      if (FSMVImage == null) {
        break missingId;
      }

      id = R.id.FSMV_image_avg;
      ImageView FSMVImageAvg = ViewBindings.findChildViewById(rootView, id);
      if (FSMVImageAvg == null) {
        break missingId;
      }

      id = R.id.FSMV_image_ly;
      RelativeLayout FSMVImageLy = ViewBindings.findChildViewById(rootView, id);
      if (FSMVImageLy == null) {
        break missingId;
      }

      id = R.id.FSMV_items_container;
      LinearLayout FSMVItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (FSMVItemsContainer == null) {
        break missingId;
      }

      id = R.id.FSMV_job_id;
      RegularTextView FSMVJobId = ViewBindings.findChildViewById(rootView, id);
      if (FSMVJobId == null) {
        break missingId;
      }

      id = R.id.FSMV_job_note_icon;
      ImageView FSMVJobNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (FSMVJobNoteIcon == null) {
        break missingId;
      }

      id = R.id.FSMV_job_note_lil;
      LinearLayout FSMVJobNoteLil = ViewBindings.findChildViewById(rootView, id);
      if (FSMVJobNoteLil == null) {
        break missingId;
      }

      id = R.id.FSMV_job_note_text;
      RegularTextView FSMVJobNoteText = ViewBindings.findChildViewById(rootView, id);
      if (FSMVJobNoteText == null) {
        break missingId;
      }

      id = R.id.FSMV_job_progress;
      Progress FSMVJobProgress = ViewBindings.findChildViewById(rootView, id);
      if (FSMVJobProgress == null) {
        break missingId;
      }

      id = R.id.FSMV_job_progress_ly;
      LinearLayout FSMVJobProgressLy = ViewBindings.findChildViewById(rootView, id);
      if (FSMVJobProgressLy == null) {
        break missingId;
      }

      id = R.id.FSMV_machine_graphs;
      RecyclerView FSMVMachineGraphs = ViewBindings.findChildViewById(rootView, id);
      if (FSMVMachineGraphs == null) {
        break missingId;
      }

      id = R.id.FSMV_main_progress;
      FrameLayout FSMVMainProgress = ViewBindings.findChildViewById(rootView, id);
      if (FSMVMainProgress == null) {
        break missingId;
      }

      id = R.id.FSMV_nested_scroll;
      NestedScrollView FSMVNestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (FSMVNestedScroll == null) {
        break missingId;
      }

      id = R.id.FSMV_param_avg;
      SemiBoldTextView FSMVParamAvg = ViewBindings.findChildViewById(rootView, id);
      if (FSMVParamAvg == null) {
        break missingId;
      }

      id = R.id.FSMV_param_name;
      SemiBoldTextView FSMVParamName = ViewBindings.findChildViewById(rootView, id);
      if (FSMVParamName == null) {
        break missingId;
      }

      id = R.id.FSMV_param_standard;
      RegularTextView FSMVParamStandard = ViewBindings.findChildViewById(rootView, id);
      if (FSMVParamStandard == null) {
        break missingId;
      }

      id = R.id.FSMV_photo_lil;
      LinearLayout FSMVPhotoLil = ViewBindings.findChildViewById(rootView, id);
      if (FSMVPhotoLil == null) {
        break missingId;
      }

      id = R.id.FSMV_product_name;
      RegularTextView FSMVProductName = ViewBindings.findChildViewById(rootView, id);
      if (FSMVProductName == null) {
        break missingId;
      }

      id = R.id.FSMV_progress;
      LinearLayout FSMVProgress = ViewBindings.findChildViewById(rootView, id);
      if (FSMVProgress == null) {
        break missingId;
      }

      id = R.id.FSMV_root_stop_iv;
      ImageView FSMVRootStopIv = ViewBindings.findChildViewById(rootView, id);
      if (FSMVRootStopIv == null) {
        break missingId;
      }

      id = R.id.FSMV_stop_events_icon;
      ImageView FSMVStopEventsIcon = ViewBindings.findChildViewById(rootView, id);
      if (FSMVStopEventsIcon == null) {
        break missingId;
      }

      id = R.id.FSMV_stop_events_lil;
      LinearLayout FSMVStopEventsLil = ViewBindings.findChildViewById(rootView, id);
      if (FSMVStopEventsLil == null) {
        break missingId;
      }

      id = R.id.FSMV_stop_events_text;
      RegularTextView FSMVStopEventsText = ViewBindings.findChildViewById(rootView, id);
      if (FSMVStopEventsText == null) {
        break missingId;
      }

      id = R.id.FSMV_stop_time;
      TextView FSMVStopTime = ViewBindings.findChildViewById(rootView, id);
      if (FSMVStopTime == null) {
        break missingId;
      }

      id = R.id.FSMV_technician;
      LinearLayout FSMVTechnician = ViewBindings.findChildViewById(rootView, id);
      if (FSMVTechnician == null) {
        break missingId;
      }

      id = R.id.FSMV_technician_icon;
      ImageView FSMVTechnicianIcon = ViewBindings.findChildViewById(rootView, id);
      if (FSMVTechnicianIcon == null) {
        break missingId;
      }

      id = R.id.FSMV_technician_text;
      RegularTextView FSMVTechnicianText = ViewBindings.findChildViewById(rootView, id);
      if (FSMVTechnicianText == null) {
        break missingId;
      }

      id = R.id.FSMV_technician_time;
      RegularTextView FSMVTechnicianTime = ViewBindings.findChildViewById(rootView, id);
      if (FSMVTechnicianTime == null) {
        break missingId;
      }

      id = R.id.machine_params;
      RecyclerView machineParams = ViewBindings.findChildViewById(rootView, id);
      if (machineParams == null) {
        break missingId;
      }

      id = R.id.machine_status_circle;
      ImageView machineStatusCircle = ViewBindings.findChildViewById(rootView, id);
      if (machineStatusCircle == null) {
        break missingId;
      }

      id = R.id.single_machine_name;
      // This is the last lookup. Reaching the return below means every id before it resolved to a
      // view of the declared type.
      SemiBoldTextView singleMachineName = ViewBindings.findChildViewById(rootView, id);
      if (singleMachineName == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only now, after every child lookup has succeeded. A root
      // of another type therefore throws ClassCastException here, even when all the children
      // exist.
      return new FragmentSingleMachineViewBinding((FrameLayout) rootView,
          FSMVActivateJobContainer, FSMVAddImage, FSMVChatIv, FSMVChatLil, FSMVChatText,
          FSMVCycleTime, FSMVCycleTimeLy, FSMVDotMessage, FSMVFullScreenContainer, FSMVHeaderLil,
          FSMVImage, FSMVImageAvg, FSMVImageLy, FSMVItemsContainer, FSMVJobId, FSMVJobNoteIcon,
          FSMVJobNoteLil, FSMVJobNoteText, FSMVJobProgress, FSMVJobProgressLy, FSMVMachineGraphs,
          FSMVMainProgress, FSMVNestedScroll, FSMVParamAvg, FSMVParamName, FSMVParamStandard,
          FSMVPhotoLil, FSMVProductName, FSMVProgress, FSMVRootStopIv, FSMVStopEventsIcon,
          FSMVStopEventsLil, FSMVStopEventsText, FSMVStopTime, FSMVTechnician, FSMVTechnicianIcon,
          FSMVTechnicianText, FSMVTechnicianTime, machineParams, machineStatusCircle,
          singleMachineName);
    }
    // Only reached by breaking out of the block, so id holds the first id that was not found.
    // getResourceName turns it into a package-qualified name such as "<package>:id/FSMV_job_id".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, for example "Missing required view with ID:
    // <package>:id/FSMV_job_id". Only one missing id is ever reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
