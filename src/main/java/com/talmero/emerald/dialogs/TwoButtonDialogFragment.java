/*
 * Builds a confirmation dialog from a message and two button labels. newInstance puts the message
 * and two string resource ids in the arguments. onCreate turns the ids into texts, and
 * onCreateDialog builds a platform AlertDialog from them. Each button click looks up the target
 * fragment at that moment and passes on the request code the target was registered with.
 */
package com.talmero.emerald.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/*
 * Dialog with a message, a positive and a negative button. The clicks are reported to the target
 * fragment, together with the request code it was set with.
 */
public class TwoButtonDialogFragment extends DialogFragment {
	/**
	 * Keys for the arguments bundle, so the message and button texts survive fragment recreation.
	 */
	private static final String DIALOG_MESSAGE = "TwoButtonDialogFragment.dialogMessage";
	private static final String POSITIVE_BUTTON_TEXT = "TwoButtonDialogFragment.positiveButtonText";
	private static final String NEGATIVE_BUTTON_TEXT = "TwoButtonDialogFragment.negativeButtonText";

	private String mMessageText;
	private String mPositiveButtonText;
	private String mNegativeButtonText;

	public interface OnDialogButtonsListener
	{
		void onTwoButtonDialogPositiveButtonClick(DialogInterface dialog, int requestCode);

		void onTwoButtonDialogNegativeButtonClick(DialogInterface dialog, int requestCode);
	}

	/**
	 * Both text ids must be string resource ids. The listener is the target fragment set with
	 * setTargetFragment.
	 */
	public static TwoButtonDialogFragment newInstance(String message, int positiveButtonTextResId, int negativeButtonTextResId)
	{
		TwoButtonDialogFragment f = new TwoButtonDialogFragment();

		Bundle args = new Bundle();
		args.putString(DIALOG_MESSAGE, message);
		// The key is named for text, but it holds a resource id that onCreate resolves. The same
		// holds for the negative button.
		args.putInt(POSITIVE_BUTTON_TEXT, positiveButtonTextResId);
		args.putInt(NEGATIVE_BUTTON_TEXT, negativeButtonTextResId);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments the message and both labels stay null.
		if (getArguments() != null) {
			mMessageText = getArguments().getString(DIALOG_MESSAGE);
			// getString throws Resources.NotFoundException when the stored id is not a string
			// resource, for example when it is 0.
			mPositiveButtonText = getResources().getString(getArguments().getInt(POSITIVE_BUTTON_TEXT));
			mNegativeButtonText = getResources().getString(getArguments().getInt(NEGATIVE_BUTTON_TEXT));
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		return new AlertDialog.Builder(getActivity())
				.setMessage(mMessageText)
				.setPositiveButton(mPositiveButtonText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Looked up on every click, so the dialog keeps no reference to the
						// listener. When there is no fitting target, the click only closes the
						// dialog.
						OnDialogButtonsListener listener = getListener();
						if (listener != null) {
							listener.onTwoButtonDialogPositiveButtonClick(dialog, getTargetRequestCode());
						}
					}
				})
				.setNegativeButton(mNegativeButtonText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						OnDialogButtonsListener listener = getListener();
						if (listener != null) {
							listener.onTwoButtonDialogNegativeButtonClick(dialog, getTargetRequestCode());
						}
					}
				})
				.create();
	}

	private OnDialogButtonsListener getListener() {
		Fragment target = getTargetFragment();
		// instanceof is false for null, so a missing target and a target without the interface
		// both give null.
		return target instanceof OnDialogButtonsListener ? (OnDialogButtonsListener) target : null;
	}
}
