/*
 * Holds typed references to the five views of the dialog_note layout: text views, a close image
 * button and an editable note field under a LinearLayout root. A caller gets an instance from
 * inflate, which builds the layout and hands its root to bind, or calls bind directly on a view
 * tree that already exists. bind looks each view up below the root and either returns a filled
 * binding or throws, naming the first id it could not find. The fields are final and set once in
 * the private constructor, so a binding always refers to one fixed view tree.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class DialogNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DNBtn;

  @NonNull
  public final ImageButton DNCloseBtn;

  @NonNull
  public final EditText DNNote;

  @NonNull
  public final TextView DNNoteMainTitle;

  @NonNull
  public final TextView DNNoteTitle;

  private DialogNoteBinding(@NonNull LinearLayout rootView, @NonNull TextView DNBtn,
      @NonNull ImageButton DNCloseBtn, @NonNull EditText DNNote,
      @NonNull TextView DNNoteMainTitle, @NonNull TextView DNNoteTitle) {
    this.rootView = rootView;
    this.DNBtn = DNBtn;
    this.DNCloseBtn = DNCloseBtn;
    this.DNNote = DNNote;
    this.DNNoteMainTitle = DNNoteMainTitle;
    this.DNNoteTitle = DNNoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout parameters apply. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A labelled block: any null lookup breaks out to the error path below with id still set to
    // that view's id. The return inside the block is reached only when all five views were found.
    // Example: if DN_btn is found and DN_close_btn is not, the message names DN_close_btn and the
    // last three lookups never run.
    missingId: {
      id = R.id.DN_btn;
      TextView DNBtn = ViewBindings.findChildViewById(rootView, id);
      if (DNBtn == null) {
        break missingId;
      }

      id = R.id.DN_close_btn;
      ImageButton DNCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (DNCloseBtn == null) {
        break missingId;
      }

      id = R.id.DN_note;
      EditText DNNote = ViewBindings.findChildViewById(rootView, id);
      if (DNNote == null) {
        break missingId;
      }

      id = R.id.DN_note_main_title;
      TextView DNNoteMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (DNNoteMainTitle == null) {
        break missingId;
      }

      id = R.id.DN_note_title;
      TextView DNNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (DNNoteTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new DialogNoteBinding((LinearLayout) rootView, DNBtn, DNCloseBtn, DNNote,
          DNNoteMainTitle, DNNoteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
