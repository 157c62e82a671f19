/*
 * Wraps the settings_topic_parent_item layout: a LinearLayout root holding a RecyclerView, a
 * Switch and a TextView. inflate builds the tree and passes it to bind, which resolves the three
 * children by id before the private constructor stores them. Nothing here sets an adapter on the
 * RecyclerView, so that is left to whoever holds the binding.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class SettingsTopicParentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id like the other children; this binding only holds the reference and configures
   * nothing on it.
   */
  @NonNull
  public final RecyclerView settingsTopicParentRecycler;

  @NonNull
  public final Switch settingsTopicParentSwitch;

  @NonNull
  public final TextView settingsTopicParentTv;

  private SettingsTopicParentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView settingsTopicParentRecycler,
      @NonNull Switch settingsTopicParentSwitch, @NonNull TextView settingsTopicParentTv) {
    this.rootView = rootView;
    this.settingsTopicParentRecycler = settingsTopicParentRecycler;
    this.settingsTopicParentSwitch = settingsTopicParentSwitch;
    this.settingsTopicParentTv = settingsTopicParentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTopicParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; attaching happens via addView when attachToParent is true, so a
   * null parent with that flag set fails there.
   */
  @NonNull
  public static SettingsTopicParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_topic_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the recycler, then the switch, then the text view; id is updated before each lookup
   * so a break reports the first one missing. Example: if only settings_topic_parent_tv is absent,
   * two lookups succeed and the exception names settings_topic_parent_tv.
   */
  @NonNull
  public static SettingsTopicParentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_topic_parent_recycler;
      RecyclerView settingsTopicParentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (settingsTopicParentRecycler == null) {
        break missingId;
      }

      id = R.id.settings_topic_parent_switch;
      Switch settingsTopicParentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsTopicParentSwitch == null) {
        break missingId;
      }

      id = R.id.settings_topic_parent_tv;
      TextView settingsTopicParentTv = ViewBindings.findChildViewById(rootView, id);
      if (settingsTopicParentTv == null) {
        break missingId;
      }

      return new SettingsTopicParentItemBinding((LinearLayout) rootView,
          settingsTopicParentRecycler, settingsTopicParentSwitch, settingsTopicParentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
