/*
 * newInstance puts the message and a string resource id for the button label into the argument
 * bundle. onCreate resolves them into fields, and onCreateDialog builds an AlertDialog from those
 * fields. The listener lives only in a field: it is cleared in onDetach and absent on an instance
 * the system recreates, in which case a button click does nothing.
 */
package com.talmero.emerald.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/*
 * Dialog with a message and a single positive button.
 */
public class ConfirmationDialogFragment extends DialogFragment {
	/**
	 * The keys are prefixed with the class name, which keeps them distinct from other entries that
	 * might share the bundle.
	 */
	private static final String DIALOG_MESSAGE = "ConfirmationDialogFragment.dialogMessage";
	private static final String POSITIVE_BUTTON_TEXT = "ConfirmationDialogFragment.positiveButtonText";

	private OnDialogButtonListener mListener;
	private String mMessageText;
	private String mPositiveButtonText;

	public interface OnDialogButtonListener
	{
		void onConfirmationPositiveButtonClick(DialogInterface dialog);
	}

	public static ConfirmationDialogFragment newInstance(String message, int positiveButtonTextResId, OnDialogButtonListener listener)
	{
		ConfirmationDialogFragment f = new ConfirmationDialogFragment();

		// Supply message and button text as arguments.
		Bundle args = new Bundle();
		args.putString(DIALOG_MESSAGE, message);
		// Stores the resource id, not the text; the text is looked up in onCreate, where the
		// fragment's resources are available.
		args.putInt(POSITIVE_BUTTON_TEXT, positiveButtonTextResId);
		f.setArguments(args);

		f.setListener(listener);

		return f;
	}
	private void setListener(OnDialogButtonListener mListener)
	{
		this.mListener = mListener;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments, both fields stay null and the dialog is built with a null message and
		// a null button label.
		if (getArguments() != null) {
			mMessageText = getArguments().getString(DIALOG_MESSAGE);
			// The stored id must name a string resource, or getString throws
			// Resources.NotFoundException.
			mPositiveButtonText = getResources().getString(getArguments().getInt(POSITIVE_BUTTON_TEXT));
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialogToShow = new AlertDialog.Builder(getActivity())
		                             .setMessage(mMessageText)
		                             .setPositiveButton(mPositiveButtonText,
				                             new DialogInterface.OnClickListener() {
					                             @Override
					                             public void onClick(DialogInterface dialog, int which) {
						                             // The click is ignored if the listener was never set
						                             // or has been cleared by onDetach.
						                             if (mListener != null)
						                             {
							                             mListener.onConfirmationPositiveButtonClick(dialog);
						                             }
					                             }
				                             })
		                             .create();

		return dialogToShow;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the reference when the fragment leaves its host, so the dialog does not keep the
		// listener.
		mListener = null;
	}
}
