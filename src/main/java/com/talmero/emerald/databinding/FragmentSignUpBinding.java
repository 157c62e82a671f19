/*
 * Gives typed access to the sign-up form's eleven child views. inflate parses
 * R.layout.fragment_sign_up and hands the root to bind, which checks each id in turn and builds
 * the binding only when all are present. A missing id makes bind throw, so no instance exists with
 * an unset field.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * Holds view references only; reading text from the EditTexts or the Spinner selection is left to
 * the caller.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragSignupCreateAccount;

  @NonNull
  public final EditText fragSignupEmail;

  @NonNull
  public final EditText fragSignupFirstName;

  @NonNull
  public final EditText fragSignupLastName;

  @NonNull
  public final TextView fragSignupLoginSpannable;

  @NonNull
  public final EditText fragSignupPassword;

  @NonNull
  public final Spinner fragSignupPosition;

  @NonNull
  public final LinearLayout fragSignupPositionLil;

  @NonNull
  public final EditText fragSignupRetypePassword;

  @NonNull
  public final ImageView fragSignupShowPassword;

  @NonNull
  public final ImageView fragSignupShowRetypePassword;

  /**
   * Private, so instances come only from bind. Several EditText parameters sit next to each other,
   * so the call in bind must keep this exact order or fields would silently point at the wrong
   * inputs.
   */
  private FragmentSignUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragSignupCreateAccount, @NonNull EditText fragSignupEmail,
      @NonNull EditText fragSignupFirstName, @NonNull EditText fragSignupLastName,
      @NonNull TextView fragSignupLoginSpannable, @NonNull EditText fragSignupPassword,
      @NonNull Spinner fragSignupPosition, @NonNull LinearLayout fragSignupPositionLil,
      @NonNull EditText fragSignupRetypePassword, @NonNull ImageView fragSignupShowPassword,
      @NonNull ImageView fragSignupShowRetypePassword) {
    this.rootView = rootView;
    this.fragSignupCreateAccount = fragSignupCreateAccount;
    this.fragSignupEmail = fragSignupEmail;
    this.fragSignupFirstName = fragSignupFirstName;
    this.fragSignupLastName = fragSignupLastName;
    this.fragSignupLoginSpannable = fragSignupLoginSpannable;
    this.fragSignupPassword = fragSignupPassword;
    this.fragSignupPosition = fragSignupPosition;
    this.fragSignupPositionLil = fragSignupPositionLil;
    this.fragSignupRetypePassword = fragSignupRetypePassword;
    this.fragSignupShowPassword = fragSignupShowPassword;
    this.fragSignupShowRetypePassword = fragSignupShowRetypePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned root is detached and its XML layout attributes are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so parent only supplies layout parameters and the
    // returned view is the layout's root. addView then attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout with all eleven ids among its descendants, but not on the root
   * itself. The cast happens only after every lookup succeeds.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one ends the lookup.
    int id;
    // Breaking out leaves id set to the failed lookup, which the code after the block turns into a
    // name.
    missingId: {
      id = R.id.frag_signup_create_account;
      TextView fragSignupCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (fragSignupCreateAccount == null) {
        break missingId;
      }

      id = R.id.frag_signup_email;
      EditText fragSignupEmail = ViewBindings.findChildViewById(rootView, id);
      if (fragSignupEmail == null) {
        break missingId;
      }

      id = R.id.frag_signup_first_name;
      EditText fragSignupFirstName = ViewBindings.findChildViewById(rootView, id);
      if (fragSignupFirstName == null) {
        break missingId;
      }

      id = R.id.frag_signup_last_name;
      EditText fragSignupLastName = ViewBindings.findChildViewById(rootView, id);
      if (fragSignupLastName == null) {
        break missingId;
      }

      id = R.id.frag_signup_login_spannable;
      TextView fragSignupLoginSpannable = ViewBindings.findChildViewById(rootView, id);
      if (fragSignupLoginSpannable == null) {
        break missingId;
      }

      id = R.id.frag_signup_password;
      EditText fragSignupPassword = ViewBindings.findChildViewById(rootView, id);
      if (fragSignupPassword == null) {
        break missingId;
      }

      id = R.id.frag_signup_position;
      // The binding sets no Spinner entries or adapter; the field only points at the widget.
      Spinner fragSignupPosition = ViewBindings.findChildViewById(rootView, id);
      if (fragSignupPosition == null) {
        break missingId;
      }

      id = R.id.frag_signup_position_lil;
      LinearLayout fragSignupPositionLil = ViewBindings.findChildViewById(rootView, id);
      if (fragSignupPositionLil == null) {
        break missingId;
      }

      id = R.id.frag_signup_retype_password;
      EditText fragSignupRetypePassword = ViewBindings.findChildViewById(rootView, id);
      if (fragSignupRetypePassword == null) {
        break missingId;
      }

      id = R.id.frag_signup_show_password;
      ImageView fragSignupShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (fragSignupShowPassword == null) {
        break missingId;
      }

      id = R.id.frag_signup_show_retype_password;
      ImageView fragSignupShowRetypePassword = ViewBindings.findChildViewById(rootView, id);
      if (fragSignupShowRetypePassword == null) {
        break missingId;
      }

      // Any ClassCastException from the root cast happens here, after all children were found.
      return new FragmentSignUpBinding((LinearLayout) rootView, fragSignupCreateAccount,
          fragSignupEmail, fragSignupFirstName, fragSignupLastName, fragSignupLoginSpannable,
          fragSignupPassword, fragSignupPosition, fragSignupPositionLil, fragSignupRetypePassword,
          fragSignupShowPassword, fragSignupShowRetypePassword);
    }
    // For example "com.talmero.emerald:id/frag_signup_email" when the email field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException instead when id has no resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
