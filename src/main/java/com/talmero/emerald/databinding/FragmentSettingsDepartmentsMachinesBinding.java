/*
 * Binds the views of the fragment_settings_departments_machines layout to typed fields under a
 * FrameLayout root. An inflate overload inflates the layout and passes the root to bind. bind then
 * looks up 33 views by id in a fixed order. If any one is absent, bind throws instead of returning
 * a partial binding. The private constructor only receives what bind found, so every public field
 * on an instance refers to a real view. Holding the binding keeps these views reachable until the
 * caller drops it.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class FragmentSettingsDepartmentsMachinesBinding implements ViewBinding {
  /**
   * Assigned from the view passed to bind after a cast, so the layout's top element must be a
   * FrameLayout or a subclass of it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The six LinearLayouts named FSDM_..._title_lil (notification, rules notification, service
   * call, settings machines, settings topics, task) pair by name with the six progress bars and
   * six switch/text pairs below. This class links none of them; any grouping is up to callers.
   */
  @NonNull
  public final LinearLayout FSDMNotificationTitleLil;

  /**
   * One of six ProgressBars, each found under its own FSDM_progressbar_ id. Like every field here,
   * each is final and set once by the constructor.
   */
  @NonNull
  public final ProgressBar FSDMProgressbarNotifications;

  @NonNull
  public final ProgressBar FSDMProgressbarRulesNotifications;

  @NonNull
  public final ProgressBar FSDMProgressbarServiceCall;

  @NonNull
  public final ProgressBar FSDMProgressbarSettingsMachines;

  @NonNull
  public final ProgressBar FSDMProgressbarSettingsTopics;

  @NonNull
  public final ProgressBar FSDMProgressbarTask;

  @NonNull
  public final LinearLayout FSDMRulesNotificationTitleLil;

  @NonNull
  public final LinearLayout FSDMServiceCallTitleLil;

  @NonNull
  public final LinearLayout FSDMSettingsMachinesTitleLil;

  @NonNull
  public final LinearLayout FSDMSettingsTopicsTitleLil;

  @NonNull
  public final LinearLayout FSDMTaskTitleLil;

  /**
   * These fields use android.widget.Switch, so the layout elements with these ids must be Switch
   * or a subclass. A view of another class under the same id fails with ClassCastException when
   * bind assigns it.
   */
  @NonNull
  public final Switch fragNotificationsSwitch;

  @NonNull
  public final TextView fragNotificationsText;

  @NonNull
  public final Switch fragRulesNotificationsSwitch;

  @NonNull
  public final TextView fragRulesNotificationsText;

  @NonNull
  public final Switch fragServiceCallSwitch;

  @NonNull
  public final TextView fragServiceCallText;

  /**
   * Together with settingsAvailabilityTv, the last field, this is one of two views whose ids drop
   * the FSDM and frag_ prefixes used elsewhere. It is still required like every other view.
   */
  @NonNull
  public final LinearLayout fragSettingsAvailabilityLil;

  /**
   * This is one of two RecyclerViews held here, the other being fragSettingsDepMachineTopicRv. The
   * binding only references them and sets no adapter or layout manager, so callers must supply
   * both before anything is shown.
   */
  @NonNull
  public final RecyclerView fragSettingsDepMachineSubLevelRv;

  @NonNull
  public final TextView fragSettingsDepMachineTitleSubLevel;

  @NonNull
  public final TextView fragSettingsDepMachineTopicDescription;

  @NonNull
  public final RecyclerView fragSettingsDepMachineTopicRv;

  @NonNull
  public final TextView fragSettingsDepMachineTopics;

  @NonNull
  public final LinearLayout fragSettingsDepMachineTopicsLil;

  @NonNull
  public final LinearLayout fragSettingsDepartmentLil;

  @NonNull
  public final Switch fragSettingsMachinesSwitch;

  @NonNull
  public final TextView fragSettingsMachinesText;

  @NonNull
  public final Switch fragSettingsTopicsSwitch;

  @NonNull
  public final TextView fragSettingsTopicsText;

  @NonNull
  public final Switch fragTaskSwitch;

  @NonNull
  public final TextView fragTaskText;

  @NonNull
  public final TextView settingsAvailabilityTv;

  /**
   * Takes the root plus 33 views in exactly the order bind passes them. Many parameters share a
   * type, such as six Switches and six ProgressBars, so swapping two of one type would still
   * compile and quietly cross the fields.
   */
  private FragmentSettingsDepartmentsMachinesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout FSDMNotificationTitleLil,
      @NonNull ProgressBar FSDMProgressbarNotifications,
      @NonNull ProgressBar FSDMProgressbarRulesNotifications,
      @NonNull ProgressBar FSDMProgressbarServiceCall,
      @NonNull ProgressBar FSDMProgressbarSettingsMachines,
      @NonNull ProgressBar FSDMProgressbarSettingsTopics,
      @NonNull ProgressBar FSDMProgressbarTask,
      @NonNull LinearLayout FSDMRulesNotificationTitleLil,
      @NonNull LinearLayout FSDMServiceCallTitleLil,
      @NonNull LinearLayout FSDMSettingsMachinesTitleLil,
      @NonNull LinearLayout FSDMSettingsTopicsTitleLil,
      @NonNull LinearLayout FSDMTaskTitleLil, @NonNull Switch fragNotificationsSwitch,
      @NonNull TextView fragNotificationsText, @NonNull Switch fragRulesNotificationsSwitch,
      @NonNull TextView fragRulesNotificationsText, @NonNull Switch fragServiceCallSwitch,
      @NonNull TextView fragServiceCallText, @NonNull LinearLayout fragSettingsAvailabilityLil,
      @NonNull RecyclerView fragSettingsDepMachineSubLevelRv,
      @NonNull TextView fragSettingsDepMachineTitleSubLevel,
      @NonNull TextView fragSettingsDepMachineTopicDescription,
      @NonNull RecyclerView fragSettingsDepMachineTopicRv,
      @NonNull TextView fragSettingsDepMachineTopics,
      @NonNull LinearLayout fragSettingsDepMachineTopicsLil,
      @NonNull LinearLayout fragSettingsDepartmentLil, @NonNull Switch fragSettingsMachinesSwitch,
      @NonNull TextView fragSettingsMachinesText, @NonNull Switch fragSettingsTopicsSwitch,
      @NonNull TextView fragSettingsTopicsText, @NonNull Switch fragTaskSwitch,
      @NonNull TextView fragTaskText, @NonNull TextView settingsAvailabilityTv) {
    // Each assignment mirrors one parameter, so field and parameter names must stay aligned when a
    // view is added or renamed.
    this.rootView = rootView;
    this.FSDMNotificationTitleLil = FSDMNotificationTitleLil;
    this.FSDMProgressbarNotifications = FSDMProgressbarNotifications;
    this.FSDMProgressbarRulesNotifications = FSDMProgressbarRulesNotifications;
    this.FSDMProgressbarServiceCall = FSDMProgressbarServiceCall;
    this.FSDMProgressbarSettingsMachines = FSDMProgressbarSettingsMachines;
    this.FSDMProgressbarSettingsTopics = FSDMProgressbarSettingsTopics;
    this.FSDMProgressbarTask = FSDMProgressbarTask;
    this.FSDMRulesNotificationTitleLil = FSDMRulesNotificationTitleLil;
    this.FSDMServiceCallTitleLil = FSDMServiceCallTitleLil;
    this.FSDMSettingsMachinesTitleLil = FSDMSettingsMachinesTitleLil;
    this.FSDMSettingsTopicsTitleLil = FSDMSettingsTopicsTitleLil;
    this.FSDMTaskTitleLil = FSDMTaskTitleLil;
    this.fragNotificationsSwitch = fragNotificationsSwitch;
    this.fragNotificationsText = fragNotificationsText;
    this.fragRulesNotificationsSwitch = fragRulesNotificationsSwitch;
    this.fragRulesNotificationsText = fragRulesNotificationsText;
    this.fragServiceCallSwitch = fragServiceCallSwitch;
    this.fragServiceCallText = fragServiceCallText;
    this.fragSettingsAvailabilityLil = fragSettingsAvailabilityLil;
    this.fragSettingsDepMachineSubLevelRv = fragSettingsDepMachineSubLevelRv;
    this.fragSettingsDepMachineTitleSubLevel = fragSettingsDepMachineTitleSubLevel;
    this.fragSettingsDepMachineTopicDescription = fragSettingsDepMachineTopicDescription;
    this.fragSettingsDepMachineTopicRv = fragSettingsDepMachineTopicRv;
    this.fragSettingsDepMachineTopics = fragSettingsDepMachineTopics;
    this.fragSettingsDepMachineTopicsLil = fragSettingsDepMachineTopicsLil;
    this.fragSettingsDepartmentLil = fragSettingsDepartmentLil;
    this.fragSettingsMachinesSwitch = fragSettingsMachinesSwitch;
    this.fragSettingsMachinesText = fragSettingsMachinesText;
    this.fragSettingsTopicsSwitch = fragSettingsTopicsSwitch;
    this.fragSettingsTopicsText = fragSettingsTopicsText;
    this.fragTaskSwitch = fragTaskSwitch;
    this.fragTaskText = fragTaskText;
    this.settingsAvailabilityTv = settingsAvailabilityTv;
  }

  /**
   * Returns the root that was cast in bind. The return type is FrameLayout rather than View, so
   * callers can use FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDepartmentsMachinesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a root without layout params from any container. Callers
    // that later add it to a container must supply params themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDepartmentsMachinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so the inflater never adds the root itself. The parent only
    // shapes layout params, and adding happens below. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings_departments_machines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root was already
    // added to the parent.
    return bind(root);
  }

  /**
   * Searches the views beneath rootView once per id, in declaration order, and stops at the first
   * failure. Calling it on a view from a different layout fails on whichever required id that view
   * lacks first.
   */
  @NonNull
  public static FragmentSettingsDepartmentsMachinesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break leaves this block with id set to the failing lookup. For example, if
    // frag_notifications_switch and settings_availability_tv were both absent, only the switch is
    // reported. The second shows up only after the first is restored.
    missingId: {
      // Lookups begin with the title layouts and progress bars. A failure among them means none of
      // the switches, texts or lists were looked up.
      id = R.id.FSDM_notification_title_lil;
      LinearLayout FSDMNotificationTitleLil = ViewBindings.findChildViewById(rootView, id);
      if (FSDMNotificationTitleLil == null) {
        break missingId;
      }

      id = R.id.FSDM_progressbar_notifications;
      ProgressBar FSDMProgressbarNotifications = ViewBindings.findChildViewById(rootView, id);
      if (FSDMProgressbarNotifications == null) {
        break missingId;
      }

      id = R.id.FSDM_progressbar_rules_notifications;
      ProgressBar FSDMProgressbarRulesNotifications = ViewBindings.findChildViewById(rootView, id);
      if (FSDMProgressbarRulesNotifications == null) {
        break missingId;
      }

      id = R.id.FSDM_progressbar_service_call;
      ProgressBar FSDMProgressbarServiceCall = ViewBindings.findChildViewById(rootView, id);
      if (FSDMProgressbarServiceCall == null) {
        break missingId;
      }

      id = R.id.FSDM_progressbar_settings_machines;
      ProgressBar FSDMProgressbarSettingsMachines = ViewBindings.findChildViewById(rootView, id);
      if (FSDMProgressbarSettingsMachines == null) {
        break missingId;
      }

      id = R.id.FSDM_progressbar_settings_topics;
      ProgressBar FSDMProgressbarSettingsTopics = ViewBindings.findChildViewById(rootView, id);
      if (FSDMProgressbarSettingsTopics == null) {
        break missingId;
      }

      id = R.id.FSDM_progressbar_task;
      ProgressBar FSDMProgressbarTask = ViewBindings.findChildViewById(rootView, id);
      if (FSDMProgressbarTask == null) {
        break missingId;
      }

      id = R.id.FSDM_rules_notification_title_lil;
      LinearLayout FSDMRulesNotificationTitleLil = ViewBindings.findChildViewById(rootView, id);
      if (FSDMRulesNotificationTitleLil == null) {
        break missingId;
      }

      id = R.id.FSDM_service_call_title_lil;
      LinearLayout FSDMServiceCallTitleLil = ViewBindings.findChildViewById(rootView, id);
      if (FSDMServiceCallTitleLil == null) {
        break missingId;
      }

      id = R.id.FSDM_settings_machines_title_lil;
      LinearLayout FSDMSettingsMachinesTitleLil = ViewBindings.findChildViewById(rootView, id);
      if (FSDMSettingsMachinesTitleLil == null) {
        break missingId;
      }

      id = R.id.FSDM_settings_topics_title_lil;
      LinearLayout FSDMSettingsTopicsTitleLil = ViewBindings.findChildViewById(rootView, id);
      if (FSDMSettingsTopicsTitleLil == null) {
        break missingId;
      }

      id = R.id.FSDM_task_title_lil;
      LinearLayout FSDMTaskTitleLil = ViewBindings.findChildViewById(rootView, id);
      if (FSDMTaskTitleLil == null) {
        break missingId;
      }

      // From here on, each switch is looked up before its text. A pair missing both views reports
      // the switch id, for example frag_notifications_switch rather than frag_notifications_text.
      id = R.id.frag_notifications_switch;
      Switch fragNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.frag_notifications_text;
      TextView fragNotificationsText = ViewBindings.findChildViewById(rootView, id);
      if (fragNotificationsText == null) {
        break missingId;
      }

      id = R.id.frag_rules_notifications_switch;
      Switch fragRulesNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragRulesNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.frag_rules_notifications_text;
      TextView fragRulesNotificationsText = ViewBindings.findChildViewById(rootView, id);
      if (fragRulesNotificationsText == null) {
        break missingId;
      }

      id = R.id.frag_service_call_switch;
      Switch fragServiceCallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragServiceCallSwitch == null) {
        break missingId;
      }

      id = R.id.frag_service_call_text;
      TextView fragServiceCallText = ViewBindings.findChildViewById(rootView, id);
      if (fragServiceCallText == null) {
        break missingId;
      }

      id = R.id.frag_settings_availability_lil;
      LinearLayout fragSettingsAvailabilityLil = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsAvailabilityLil == null) {
        break missingId;
      }

      // The two RecyclerView ids are checked like the others. A list the layout omits stops
      // binding entirely rather than leaving that field empty.
      id = R.id.frag_settings_dep_machine_sub_level_rv;
      RecyclerView fragSettingsDepMachineSubLevelRv = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsDepMachineSubLevelRv == null) {
        break missingId;
      }

      id = R.id.frag_settings_dep_machine_title_sub_level;
      TextView fragSettingsDepMachineTitleSubLevel = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsDepMachineTitleSubLevel == null) {
        break missingId;
      }

      id = R.id.frag_settings_dep_machine_topic_description;
      TextView fragSettingsDepMachineTopicDescription = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsDepMachineTopicDescription == null) {
        break missingId;
      }

      id = R.id.frag_settings_dep_machine_topic_rv;
      RecyclerView fragSettingsDepMachineTopicRv = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsDepMachineTopicRv == null) {
        break missingId;
      }

      id = R.id.frag_settings_dep_machine_topics;
      TextView fragSettingsDepMachineTopics = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsDepMachineTopics == null) {
        break missingId;
      }

      id = R.id.frag_settings_dep_machine_topics_lil;
      LinearLayout fragSettingsDepMachineTopicsLil = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsDepMachineTopicsLil == null) {
        break missingId;
      }

      id = R.id.frag_settings_department_lil;
      LinearLayout fragSettingsDepartmentLil = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsDepartmentLil == null) {
        break missingId;
      }

      id = R.id.frag_settings_machines_switch;
      Switch fragSettingsMachinesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsMachinesSwitch == null) {
        break missingId;
      }

      id = R.id.frag_settings_machines_text;
      TextView fragSettingsMachinesText = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsMachinesText == null) {
        break missingId;
      }

      id = R.id.frag_settings_topics_switch;
      Switch fragSettingsTopicsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsTopicsSwitch == null) {
        break missingId;
      }

      id = R.id.frag_settings_topics_text;
      TextView fragSettingsTopicsText = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsTopicsText == null) {
        break missingId;
      }

      id = R.id.frag_task_switch;
      Switch fragTaskSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskSwitch == null) {
        break missingId;
      }

      id = R.id.frag_task_text;
      TextView fragTaskText = ViewBindings.findChildViewById(rootView, id);
      if (fragTaskText == null) {
        break missingId;
      }

      // This is the final lookup; failing here means all 32 views before it were found and then
      // discarded with the thrown exception.
      id = R.id.settings_availability_tv;
      TextView settingsAvailabilityTv = ViewBindings.findChildViewById(rootView, id);
      if (settingsAvailabilityTv == null) {
        break missingId;
      }

      // Runs only after every lookup returned non-null. The cast throws ClassCastException if
      // rootView is not a FrameLayout, even when all ids were present.
      return new FragmentSettingsDepartmentsMachinesBinding((FrameLayout) rootView,
          FSDMNotificationTitleLil, FSDMProgressbarNotifications,
          FSDMProgressbarRulesNotifications, FSDMProgressbarServiceCall,
          FSDMProgressbarSettingsMachines, FSDMProgressbarSettingsTopics, FSDMProgressbarTask,
          FSDMRulesNotificationTitleLil, FSDMServiceCallTitleLil, FSDMSettingsMachinesTitleLil,
          FSDMSettingsTopicsTitleLil, FSDMTaskTitleLil, fragNotificationsSwitch,
          fragNotificationsText, fragRulesNotificationsSwitch, fragRulesNotificationsText,
          fragServiceCallSwitch, fragServiceCallText, fragSettingsAvailabilityLil,
          fragSettingsDepMachineSubLevelRv, fragSettingsDepMachineTitleSubLevel,
          fragSettingsDepMachineTopicDescription, fragSettingsDepMachineTopicRv,
          fragSettingsDepMachineTopics, fragSettingsDepMachineTopicsLil, fragSettingsDepartmentLil,
          fragSettingsMachinesSwitch, fragSettingsMachinesText, fragSettingsTopicsSwitch,
          fragSettingsTopicsText, fragTaskSwitch, fragTaskText, settingsAvailabilityTv);
    }
    // getResourceName gives package:type/entry. A missing frag_task_switch produces "Missing
    // required view with ID: <package>:id/frag_task_switch". The exception is a
    // NullPointerException, so callers catching by type must catch that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
