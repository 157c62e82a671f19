/*
 * Lets the user pick a technician from a spinner, type or dictate a message, and pass both to the
 * hosting activity. newInstance puts the technician response into the arguments only when its list
 * is non-empty. onCreate reads it back, and onCreateView fills the spinner with a placeholder row
 * ahead of the real technicians. The send button forwards the selection and message to the
 * activity's OnSendCallPressedListener, captured in onAttach, or shows a prompt instead. Speech
 * recognition is started on the activity, so the activity receives the result and must pass the
 * text back through setTextFromSpeech.
 */
package com.talmero.emerald.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.TechniciansSpinnerAdapter;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.getAllTechnicians.AllTechniciansItem;
import com.talmero.emerald.server.responses.getAllTechnicians.AllTechniciansResponse;

import java.util.ArrayList;
import java.util.List;

public class NewTacticianCallFragment extends BaseFragment implements View.OnClickListener {

    private static final String TECHNICIANS="TECHNICIANS";
    private AllTechniciansResponse mTechnician;
    private Spinner mSpinner;
    private EditText mMessageEt;
    private OnSendCallPressedListener mListener;
    private AllTechniciansItem mSelectedTechnician;
    /**
     * Request code passed to the activity's startActivityForResult; the activity has to match it
     * to route recognized text back to setTextFromSpeech.
     */
    public static final int REQUEST_FOR_ACTIVITY_SPEECH_FOR_NEW_TECHNICIAN_CALL_FRAGMENT = 1213;

    public interface OnSendCallPressedListener {
        void onSendCallPressed(AllTechniciansItem allTechniciansItem, String message);
    }

    public static NewTacticianCallFragment newInstance(AllTechniciansResponse technicianResponse) {
        NewTacticianCallFragment fragment = new NewTacticianCallFragment();
        Bundle args = new Bundle();
        // A null response or an empty technician list leaves the fragment without arguments, so
        // mTechnician stays null and the spinner is never given an adapter.
        if (technicianResponse != null&&technicianResponse.getAllTechnicians()!=null&&technicianResponse.getAllTechnicians().size()>0) {
            args.putParcelable(TECHNICIANS, technicianResponse);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTechnician=getArguments().getParcelable(TECHNICIANS);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_new_tacnician_call, container, false);
        cleanViewParentBeforeCreate(view);        mSpinner=(Spinner)view.findViewById(R.id.FNTC_technician_spinner);
        mMessageEt=(EditText)view.findViewById(R.id.FNTC_message_et);
        view.findViewById(R.id.FNTC_send_call).setOnClickListener(this);
        view.findViewById(R.id.FNTC_speech_iv).setOnClickListener(this);
        initTechnicianSpinner();
        return view;
    }

    private void initTechnicianSpinner() {
        if(mTechnician!=null){
            // The placeholder is inserted at index 0 of the same list the adapter shows, so a
            // spinner position is also a valid index into technicians.
            ArrayList<AllTechniciansItem>technicians=getAllTechniciansWithFirstEmpty(mTechnician.getAllTechnicians());
            TechniciansSpinnerAdapter adapter2 = new TechniciansSpinnerAdapter(getContext(), R.layout.spinner_department_item, technicians);
            adapter2.setDropDownViewResource(R.layout.spinner_language_item);
            mSpinner.setAdapter(adapter2);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    // The placeholder row is stored here like any other row; only the ID check in
                    // onClick decides whether the selection can be sent.
                    mSelectedTechnician=technicians.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }

            });
        }
    }

    private ArrayList<AllTechniciansItem> getAllTechniciansWithFirstEmpty(List<AllTechniciansItem> allTechnicians) {
        ArrayList<AllTechniciansItem> allTechniciansItems = new ArrayList<>();

        // Without a context no placeholder is added, and position 0 is then the first real
        // technician; the list and spinner stay aligned either way.
        if(getContext()!=null){
            AllTechniciansItem allTechniciansItem = new AllTechniciansItem();
            // Both display-name fields are filled so the placeholder has a label in either field.
            allTechniciansItem.setDisplayName("Select technician");
            allTechniciansItem.setDisplayHName(getContext().getString(R.string.select_technician));
            allTechniciansItems.add(allTechniciansItem);
        }

        // newInstance stores only responses with a non-null, non-empty list, so addAll is given a
        // real list here.
        allTechniciansItems.addAll(allTechnicians);
        return allTechniciansItems;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.FNTC_send_call:
                // Sends only when a technician with a non-zero ID is selected and a listener is
                // attached; the message may be empty. Every other case falls through to the
                // select-technician toast.
                if(mSelectedTechnician!=null&&mSelectedTechnician.getID()!=0&&mListener!=null)
                    mListener.onSendCallPressed(mSelectedTechnician,mMessageEt.getText().toString());
                else if(getContext()!=null)
                    Toast.makeText(getContext(), getContext().getString(R.string.select_technician), Toast.LENGTH_SHORT).show();
                break;
            case R.id.FNTC_speech_iv:
                startSpeechToText();
                break;
        }
    }

    private void startSpeechToText() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognition language follows the language persisted in PersistenceManager.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, PersistenceManager.getInstance().getSelectedLanguage());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Need to speak");
        try {
            // Started from the activity rather than the fragment, so the result goes to the
            // activity's onActivityResult; ActivityNotFoundException means no installed app
            // handles speech recognition.
            getActivity().startActivityForResult(intent, REQUEST_FOR_ACTIVITY_SPEECH_FOR_NEW_TECHNICIAN_CALL_FRAGMENT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(), "Sorry your device not supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces any typed text rather than appending to it, and needs the view to exist, because
     * mMessageEt is only set in onCreateView.
     */
    public void setTextFromSpeech(String textFromSpeech) {
         mMessageEt.setText(textFromSpeech);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other activity throws.
        if (context instanceof OnSendCallPressedListener) {
            mListener = (OnSendCallPressedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSendCallPressedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once this is cleared, the send branch in onClick can no longer call the listener.
        mListener = null;
    }
}
