/*
 * Builds a list of languages and saves the one the user taps. onCreateView gives a LanguageAdapter
 * the current language's position and LanguageHelper.languagesCode, with this fragment as the tap
 * listener. onLanguageSelected reads the code at the tapped position from that same array, so
 * adapter positions must follow the array's order.
 */
package com.talmero.emerald.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talmero.emerald.activities.SettingsActivity;
import com.talmero.emerald.adapters.LanguageAdapter;
import com.talmero.emerald.databinding.FragmentLanguageBinding;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.utils.LanguageHelper;

/**
 * Lists the app's languages, each named in its own language, with the current one marked. A choice
 * is stored and SettingsActivity closes with CHANGE_LANGUAGE_REQUEST_CODE, on which MainActivity
 * restarts the app in the new language.
 */
public class LanguageFragment extends BaseFragment implements LanguageAdapter.OnItemClickListener {

    public static final String LOG_TAG = "LanguageFragment";

    private FragmentLanguageBinding mBinding;

    public LanguageFragment() {
    }

    public static LanguageFragment newInstance() {
        return new LanguageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentLanguageBinding.inflate(inflater, container, false);
        View v = mBinding.getRoot();
        // A binding inflated just above has no parent yet, so this only matters if the root view
        // is ever reused.
        cleanViewParentBeforeCreate(v);

        mBinding.fragmentLanguageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first argument marks the current language, and the code array supplies the rows.
        mBinding.fragmentLanguageRv.setAdapter(new LanguageAdapter(LanguageHelper.getPositionByLanguageCode(),
                LanguageHelper.languagesCode, this));

        return v;
    }

    @Override
    public void onLanguageSelected(int position) {
        // The position indexes the array the adapter was built from.
        PersistenceManager.getInstance().setSelectedLanguage(LanguageHelper.languagesCode[position]);
        // Without an activity the choice is still stored, but no restart is requested.
        if (getActivity() != null) {
            getActivity().setResult(SettingsActivity.CHANGE_LANGUAGE_REQUEST_CODE);
            getActivity().finish();
        }
    }
}
