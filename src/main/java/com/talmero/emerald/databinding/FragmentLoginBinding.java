/*
 * Binds fragment_login, rooted at a LinearLayout, to fifteen typed references: fields for user
 * name, password and a forgot-password email, text and image views, and several LinearLayout
 * groups. inflate builds the tree and passes its root to bind, which looks up fourteen ids in a
 * fixed order and throws, naming the first one that is missing. The fifteenth reference,
 * loginFragmentCroutonAnchor, is not looked up: it is the root view itself, so it and getRoot
 * return the same object.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView FLAzureIv;

  @NonNull
  public final LinearLayout FLAzureLil;

  @NonNull
  public final TextView FLAzureTv;

  @NonNull
  public final TextView FLDone;

  @NonNull
  public final EditText FLForgotEmailEt;

  @NonNull
  public final TextView FLForgotPassword;

  @NonNull
  public final LinearLayout FLForgotPasswordLil;

  @NonNull
  public final LinearLayout FLMainFieldsLil;

  @NonNull
  public final TextView FLMainTitleTv;

  @NonNull
  public final TextView FLSendPassword;

  @NonNull
  public final ImageView FLShowPasswors;

  @NonNull
  public final TextView FLSignupSpannable;

  /**
   * Refers to the same LinearLayout as rootView, not to a child, because bind assigns the root to
   * it.
   */
  @NonNull
  public final LinearLayout loginFragmentCroutonAnchor;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText userName;

  /**
   * Private, so only bind creates instances, after every looked-up view has passed its null check.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView FLAzureIv,
      @NonNull LinearLayout FLAzureLil, @NonNull TextView FLAzureTv, @NonNull TextView FLDone,
      @NonNull EditText FLForgotEmailEt, @NonNull TextView FLForgotPassword,
      @NonNull LinearLayout FLForgotPasswordLil, @NonNull LinearLayout FLMainFieldsLil,
      @NonNull TextView FLMainTitleTv, @NonNull TextView FLSendPassword,
      @NonNull ImageView FLShowPasswors, @NonNull TextView FLSignupSpannable,
      @NonNull LinearLayout loginFragmentCroutonAnchor, @NonNull EditText password,
      @NonNull EditText userName) {
    this.rootView = rootView;
    this.FLAzureIv = FLAzureIv;
    this.FLAzureLil = FLAzureLil;
    this.FLAzureTv = FLAzureTv;
    this.FLDone = FLDone;
    this.FLForgotEmailEt = FLForgotEmailEt;
    this.FLForgotPassword = FLForgotPassword;
    this.FLForgotPasswordLil = FLForgotPasswordLil;
    this.FLMainFieldsLil = FLMainFieldsLil;
    this.FLMainTitleTv = FLMainTitleTv;
    this.FLSendPassword = FLSendPassword;
    this.FLShowPasswors = FLShowPasswors;
    this.FLSignupSpannable = FLSignupSpannable;
    this.loginFragmentCroutonAnchor = loginFragmentCroutonAnchor;
    this.password = password;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because with true LayoutInflater returns the parent, while bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // The return inside this block is the only successful exit. A break jumps to the throw below
    // with id set to the id that failed.
    missingId: {
      id = R.id.FL_azure_iv;
      // findChildViewById searches only below rootView. A view with this id but of another class
      // throws ClassCastException at this assignment rather than reaching the null check.
      ImageView FLAzureIv = ViewBindings.findChildViewById(rootView, id);
      if (FLAzureIv == null) {
        break missingId;
      }

      id = R.id.FL_azure_lil;
      LinearLayout FLAzureLil = ViewBindings.findChildViewById(rootView, id);
      if (FLAzureLil == null) {
        break missingId;
      }

      id = R.id.FL_azure_tv;
      TextView FLAzureTv = ViewBindings.findChildViewById(rootView, id);
      if (FLAzureTv == null) {
        break missingId;
      }

      id = R.id.FL_done;
      TextView FLDone = ViewBindings.findChildViewById(rootView, id);
      if (FLDone == null) {
        break missingId;
      }

      id = R.id.FL_forgot_email_et;
      EditText FLForgotEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (FLForgotEmailEt == null) {
        break missingId;
      }

      id = R.id.FL_forgot_password;
      TextView FLForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (FLForgotPassword == null) {
        break missingId;
      }

      id = R.id.FL_forgot_password_lil;
      LinearLayout FLForgotPasswordLil = ViewBindings.findChildViewById(rootView, id);
      if (FLForgotPasswordLil == null) {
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

      id = R.id.FL_send_password;
      TextView FLSendPassword = ViewBindings.findChildViewById(rootView, id);
      if (FLSendPassword == null) {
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

      // No lookup is done here, because findChildViewById searches only below the root and this
      // reference is the root itself. The cast is the only check, and a root that is not a
      // LinearLayout fails here.
      LinearLayout loginFragmentCroutonAnchor = (LinearLayout) rootView;

      id = R.id.password;
      // Found the same way as the views above. Because password is checked before user_name, it is
      // the id reported when both are missing.
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Casts the same root again; after the earlier cast succeeded, this one cannot fail.
      return new FragmentLoginBinding((LinearLayout) rootView, FLAzureIv, FLAzureLil, FLAzureTv,
          FLDone, FLForgotEmailEt, FLForgotPassword, FLForgotPasswordLil, FLMainFieldsLil,
          FLMainTitleTv, FLSendPassword, FLShowPasswors, FLSignupSpannable,
          loginFragmentCroutonAnchor, password, userName);
    }
    // Builds the message from the full resource name of the missing id, such as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
