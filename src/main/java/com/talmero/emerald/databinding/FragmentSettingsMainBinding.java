/*
 * Binds the views of the fragment_settings_main layout to typed final fields, so callers reach
 * them without repeated lookups. A caller gets an instance from inflate, which builds the layout
 * and passes it to bind, or calls bind directly on a view it already has. bind looks up nine child
 * views by ID in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. A binding therefore never exists with a missing view.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Each public field is set once in the private constructor and is non-null, because bind reaches
 * the constructor only after every lookup succeeds.
 */
public final class FragmentSettingsMainBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed through getRoot as its concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragSettingsMainTitleDefaultTabHintTv;

  @NonNull
  public final TextView fragSettingsMainTitleDefaultTabKeyTv;

  @NonNull
  public final LinearLayout fragSettingsMainTitleDefaultTabLil;

  @NonNull
  public final TextView fragSettingsMainTitleDefaultTabTv;

  @NonNull
  public final LinearLayout fragSettingsMainTitleLanguageLil;

  @NonNull
  public final TextView fragSettingsMainTitleLanguageTv;

  @NonNull
  public final TextView fragSettingsMainTitleVersionNumberTv;

  @NonNull
  public final TextView fragSettingsTitleNotificationsTv;

  @NonNull
  public final RecyclerView settingsFactoryRv;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private FragmentSettingsMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragSettingsMainTitleDefaultTabHintTv,
      @NonNull TextView fragSettingsMainTitleDefaultTabKeyTv,
      @NonNull LinearLayout fragSettingsMainTitleDefaultTabLil,
      @NonNull TextView fragSettingsMainTitleDefaultTabTv,
      @NonNull LinearLayout fragSettingsMainTitleLanguageLil,
      @NonNull TextView fragSettingsMainTitleLanguageTv,
      @NonNull TextView fragSettingsMainTitleVersionNumberTv,
      @NonNull TextView fragSettingsTitleNotificationsTv,
      @NonNull RecyclerView settingsFactoryRv) {
    this.rootView = rootView;
    this.fragSettingsMainTitleDefaultTabHintTv = fragSettingsMainTitleDefaultTabHintTv;
    this.fragSettingsMainTitleDefaultTabKeyTv = fragSettingsMainTitleDefaultTabKeyTv;
    this.fragSettingsMainTitleDefaultTabLil = fragSettingsMainTitleDefaultTabLil;
    this.fragSettingsMainTitleDefaultTabTv = fragSettingsMainTitleDefaultTabTv;
    this.fragSettingsMainTitleLanguageLil = fragSettingsMainTitleLanguageLil;
    this.fragSettingsMainTitleLanguageTv = fragSettingsMainTitleLanguageTv;
    this.fragSettingsMainTitleVersionNumberTv = fragSettingsMainTitleVersionNumberTv;
    this.fragSettingsTitleNotificationsTv = fragSettingsTitleNotificationsTv;
    this.settingsFactoryRv = settingsFactoryRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no parent-generated
   * layout params and is not attached anywhere.
   */
  @NonNull
  public static FragmentSettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are generated for it. Attachment is left
    // false here and done by hand below, so inflater.inflate returns the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_settings_main, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMainBinding bind(@NonNull View rootView) {
    // Each step assigns id before it searches, so after a break id names the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below and skips the
    // constructor call.
    missingId: {
      id = R.id.frag_settings_main_title_default_tab_hint_tv;
      // A null result means the view was not found under rootView. A view of another type fails
      // the generic cast with a ClassCastException.
      TextView fragSettingsMainTitleDefaultTabHintTv = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsMainTitleDefaultTabHintTv == null) {
        break missingId;
      }

      id = R.id.frag_settings_main_title_default_tab_key_tv;
      TextView fragSettingsMainTitleDefaultTabKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsMainTitleDefaultTabKeyTv == null) {
        break missingId;
      }

      id = R.id.frag_settings_main_title_default_tab_Lil;
      LinearLayout fragSettingsMainTitleDefaultTabLil = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsMainTitleDefaultTabLil == null) {
        break missingId;
      }

      id = R.id.frag_settings_main_title_default_tab_tv;
      TextView fragSettingsMainTitleDefaultTabTv = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsMainTitleDefaultTabTv == null) {
        break missingId;
      }

      id = R.id.frag_settings_main_title_language_Lil;
      LinearLayout fragSettingsMainTitleLanguageLil = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsMainTitleLanguageLil == null) {
        break missingId;
      }

      id = R.id.frag_settings_main_title_language_tv;
      TextView fragSettingsMainTitleLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsMainTitleLanguageTv == null) {
        break missingId;
      }

      id = R.id.frag_settings_main_title_version_number_tv;
      TextView fragSettingsMainTitleVersionNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsMainTitleVersionNumberTv == null) {
        break missingId;
      }

      id = R.id.frag_settings_title_notifications_tv;
      TextView fragSettingsTitleNotificationsTv = ViewBindings.findChildViewById(rootView, id);
      if (fragSettingsTitleNotificationsTv == null) {
        break missingId;
      }

      id = R.id.settings_factory_rv;
      RecyclerView settingsFactoryRv = ViewBindings.findChildViewById(rootView, id);
      if (settingsFactoryRv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a root that is not a LinearLayout,
      // even when all nine children exist.
      return new FragmentSettingsMainBinding((LinearLayout) rootView,
          fragSettingsMainTitleDefaultTabHintTv, fragSettingsMainTitleDefaultTabKeyTv,
          fragSettingsMainTitleDefaultTabLil, fragSettingsMainTitleDefaultTabTv,
          fragSettingsMainTitleLanguageLil, fragSettingsMainTitleLanguageTv,
          fragSettingsMainTitleVersionNumberTv, fragSettingsTitleNotificationsTv,
          settingsFactoryRv);
    }
    // Example: if only the version number view is absent, the six earlier lookups pass, id holds
    // R.id.frag_settings_main_title_version_number_tv at the break, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
