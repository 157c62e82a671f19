/*
 * Lets the user edit a number string in a single text field that is prefilled from the value given
 * to newInstance. Pressing OK reads the field and, only when it is not empty, reports the text to
 * the listener and closes; an empty field leaves the dialog open.
 */
package com.talmero.emerald.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talmero.emerald.R;

public class SelectInsightsNumDialog extends DialogFragment implements View.OnClickListener {
    public interface OnSelectedNumListener{
        void onSelectedNum(String num);
    }
    private String mSelectedNum;
    private OnSelectedNumListener mListener;
    private EditText mEditText;

    public static SelectInsightsNumDialog newInstance(String selectedNum, OnSelectedNumListener l) {
        SelectInsightsNumDialog fragment = new SelectInsightsNumDialog();
        fragment.setSelectedNum(selectedNum);
        fragment.setListener(l);
        return fragment;
    }

    private void setListener(OnSelectedNumListener l) {
        mListener = l;
    }

    private void setSelectedNum(String selectedNum) {
        mSelectedNum = selectedNum;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insights_num_dialog, container, false);
        mEditText = view.findViewById(R.id.IND_edit_text);
        // Shows the value passed to newInstance, so the user edits it rather than typing from
        // scratch.
        mEditText.setText(mSelectedNum);
        view.findViewById(R.id.IND_ok_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        int btnId = view.getId();
        switch(btnId){
            case R.id.IND_ok_btn:
                // The text is stored back into mSelectedNum before the check and is passed on as
                // typed; only emptiness is checked here, so an empty entry overwrites the stored
                // value without reporting anything.
                mSelectedNum = mEditText.getText().toString();
                if(!mSelectedNum.isEmpty()) {
                    if(mListener!=null)
                        mListener.onSelectedNum(mSelectedNum);
                    dismiss();
                }
        }
    }
}
