/*
 * Wraps the item_pending_job_open layout, whose root is a CardView, and exposes its seven named
 * children: four text views, a header RelativeLayout, a RecyclerView and an ImageView. inflate
 * builds the tree and passes it to bind. bind looks up the children one by one and stops at the
 * first that is absent. The private constructor therefore only ever receives non-null views. A
 * missing child ends in NullPointerException naming its id. A root that is not a CardView ends in
 * ClassCastException.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ItemPendingJobOpenBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final ImageView selectIc;

  private ItemPendingJobOpenBinding(@NonNull CardView rootView, @NonNull TextView firstTitle,
      @NonNull TextView firstValue, @NonNull RelativeLayout header, @NonNull RecyclerView rv,
      @NonNull TextView secondTitle, @NonNull TextView secondValue, @NonNull ImageView selectIc) {
    this.rootView = rootView;
    this.firstTitle = firstTitle;
    this.firstValue = firstValue;
    this.header = header;
    this.rv = rv;
    this.secondTitle = secondTitle;
    this.secondValue = secondValue;
    this.selectIc = selectIc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingJobOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingJobOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching happens below with
    // addView, and only when asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_pending_job_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendingJobOpenBinding bind(@NonNull View rootView) {
    int id;
    // The label gives the seven checks one shared exit. Each check sets id first, so a missing
    // second_title, for example, breaks on the fifth check with id = R.id.second_title.
    missingId: {
      id = R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.first_value;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.second_value;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.select_ic;
      ImageView selectIc = ViewBindings.findChildViewById(rootView, id);
      if (selectIc == null) {
        break missingId;
      }

      // This runs only after all seven lookups returned views. The cast to CardView is the last
      // check bind makes.
      return new ItemPendingJobOpenBinding((CardView) rootView, firstTitle, firstValue, header, rv,
          secondTitle, secondValue, selectIc);
    }
    // The resource name turns the numeric id into its package-qualified entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
