/*
 * Gives typed access to the dialog_azure_login layout: a LinearLayout root and seven required
 * children, among them two EditText fields, three TextViews, an ImageView and a nested
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up every child by id in a fixed order and only then calls the private constructor. The first
 * child not found ends binding with a NullPointerException naming its id, so a returned binding
 * never holds a null view.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class DialogAzureLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView FLDone;

  @NonNull
  public final LinearLayout FLMainFieldsLil;

  @NonNull
  public final TextView FLMainTitleTv;

  @NonNull
  public final ImageView FLShowPasswors;

  @NonNull
  public final TextView FLSignupSpannable;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText userName;

  private DialogAzureLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView FLDone,
      @NonNull LinearLayout FLMainFieldsLil, @NonNull TextView FLMainTitleTv,
      @NonNull ImageView FLShowPasswors, @NonNull TextView FLSignupSpannable,
      @NonNull EditText password, @NonNull EditText userName) {
    this.rootView = rootView;
    this.FLDone = FLDone;
    this.FLMainFieldsLil = FLMainFieldsLil;
    this.FLMainTitleTv = FLMainTitleTv;
    this.FLShowPasswors = FLShowPasswors;
    this.FLSignupSpannable = FLSignupSpannable;
    this.password = password;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAzureLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAzureLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while still returning the inflated root itself, which bind needs; attaching here
    // would return parent instead.
    View root = inflater.inflate(R.layout.dialog_azure_login, parent, false);
    // attachToParent true needs a non-null parent; the one-argument inflate passes null and false,
    // so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from FL_done to user_name and only the first missing id is reported, so if both
   * password and user_name are absent the error names password.
   */
  @NonNull
  public static DialogAzureLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.FL_done;
      TextView FLDone = ViewBindings.findChildViewById(rootView, id);
      if (FLDone == null) {
        break missingId;
      }

      id = R.id.FL_main_fields_lil;
      LinearLayout FLMainFieldsLil = ViewBindings.findChildViewById(rootView, id);
      if (FLMainFieldsLil == null) {
        break missingId;
      }

      id = R.id.FL_main_title_tv;
      TextView FLMainTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (FLMainTitleTv == null) {
        break missingId;
      }

      id = R.id.FL_show_passwors;
      ImageView FLShowPasswors = ViewBindings.findChildViewById(rootView, id);
      if (FLShowPasswors == null) {
        break missingId;
      }

      id = R.id.FL_signup_spannable;
      TextView FLSignupSpannable = ViewBindings.findChildViewById(rootView, id);
      if (FLSignupSpannable == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven lookups succeed, so a missing child is
      // reported before a root of the wrong class would throw ClassCastException.
      return new DialogAzureLoginBinding((LinearLayout) rootView, FLDone, FLMainFieldsLil,
          FLMainTitleTv, FLShowPasswors, FLSignupSpannable, password, userName);
    }
    // id still holds the lookup that failed, shown in full form, for example
    // "com.talmero.emerald:id/user_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
