/*
 * Binds a layout whose RelativeLayout root contains a nested RelativeLayout with id
 * IKB_container_RL, the only child this binding exposes. inflate creates the tree and passes it to
 * bind, which either finds that child or throws a NullPointerException naming it.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ItemKpiBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate RelativeLayout from rootView: bind searches beneath the root for IKB_container_RL,
   * so a root that only carries this id itself is not matched.
   */
  @NonNull
  public final RelativeLayout IKBContainerRL;

  private ItemKpiBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout IKBContainerRL) {
    this.rootView = rootView;
    this.IKBContainerRL = IKBContainerRL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKpiBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKpiBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kpi_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKpiBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.IKB_container_RL;
      RelativeLayout IKBContainerRL = ViewBindings.findChildViewById(rootView, id);
      if (IKBContainerRL == null) {
        break missingId;
      }

      // Both the root and the container are cast or typed as RelativeLayout, so either being a
      // different class fails with a ClassCastException.
      return new ItemKpiBarBinding((RelativeLayout) rootView, IKBContainerRL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
