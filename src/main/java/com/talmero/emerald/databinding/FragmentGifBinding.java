/*
 * Binds the fragment_gif layout: a LinearLayout root holding an ImageView, a ViewPager2 and a
 * RecyclerView, each found by ID. inflate creates the tree and passes its root to bind. bind
 * returns an instance only when all three views exist and otherwise throws with the missing ID's
 * name.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talmero.emerald.R;

public final class FragmentGifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gifFragmentCloseIv;

  /**
   * Only the pager reference is held; adapters and any link between the pager and the tabs list
   * are left to the caller.
   */
  @NonNull
  public final ViewPager2 gifFragmentPager;

  @NonNull
  public final RecyclerView gifFragmentTabsRv;

  /**
   * Private; bind is the single entry point and supplies views it has already verified.
   */
  private FragmentGifBinding(@NonNull LinearLayout rootView, @NonNull ImageView gifFragmentCloseIv,
      @NonNull ViewPager2 gifFragmentPager, @NonNull RecyclerView gifFragmentTabsRv) {
    this.rootView = rootView;
    this.gifFragmentCloseIv = gifFragmentCloseIv;
    this.gifFragmentPager = gifFragmentPager;
    this.gifFragmentTabsRv = gifFragmentTabsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGifBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its XML layout attributes are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the result the layout's root view, which bind
    // needs as its argument.
    View root = inflater.inflate(R.layout.fragment_gif, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGifBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id naming the view not found. For example, a
    // missing gif_fragment_pager stops the search before gif_fragment_tabs_rv is checked.
    missingId: {
      id = R.id.gif_fragment_close_iv;
      ImageView gifFragmentCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (gifFragmentCloseIv == null) {
        break missingId;
      }

      id = R.id.gif_fragment_pager;
      ViewPager2 gifFragmentPager = ViewBindings.findChildViewById(rootView, id);
      if (gifFragmentPager == null) {
        break missingId;
      }

      id = R.id.gif_fragment_tabs_rv;
      RecyclerView gifFragmentTabsRv = ViewBindings.findChildViewById(rootView, id);
      if (gifFragmentTabsRv == null) {
        break missingId;
      }

      // Runs only when all three views were found; the cast requires a LinearLayout root.
      return new FragmentGifBinding((LinearLayout) rootView, gifFragmentCloseIv, gifFragmentPager,
          gifFragmentTabsRv);
    }
    // The resource name, not the raw integer, goes into the message, so the failure is readable in
    // a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
