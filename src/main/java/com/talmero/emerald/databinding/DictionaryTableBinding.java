/*
 * Gives typed access to the two RecyclerViews of the dictionary_table layout, whose root is a
 * HorizontalScrollView. inflate builds the layout and calls bind, which finds the table list and
 * then the headers list under the root. bind returns a binding only when both views exist, and
 * otherwise throws with the missing view's resource name.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class DictionaryTableBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final RecyclerView DTRecyclerTable;

  @NonNull
  public final RecyclerView DTRecyclerTableHeaders;

  private DictionaryTableBinding(@NonNull HorizontalScrollView rootView,
      @NonNull RecyclerView DTRecyclerTable, @NonNull RecyclerView DTRecyclerTableHeaders) {
    this.rootView = rootView;
    this.DTRecyclerTable = DTRecyclerTable;
    this.DTRecyclerTableHeaders = DTRecyclerTableHeaders;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DictionaryTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictionaryTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true and added afterwards. This
    // way bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dictionary_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictionaryTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The table is looked up before the headers. If DT_recycler_table is absent, the headers are
    // never looked up and the error names DT_recycler_table.
    missingId: {
      id = R.id.DT_recycler_table;
      RecyclerView DTRecyclerTable = ViewBindings.findChildViewById(rootView, id);
      if (DTRecyclerTable == null) {
        break missingId;
      }

      id = R.id.DT_recycler_table_headers;
      RecyclerView DTRecyclerTableHeaders = ViewBindings.findChildViewById(rootView, id);
      if (DTRecyclerTableHeaders == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a HorizontalScrollView.
      return new DictionaryTableBinding((HorizontalScrollView) rootView, DTRecyclerTable,
          DTRecyclerTableHeaders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
