package com.talmero.emerald.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.talmero.emerald.databinding.FragmentVerificationBinding;

/**
 * Shown after a new user was created: the user has to confirm the e-mail first. The link text
 * leads back to the login screen.
 */
public class VerificationFragment extends BaseFragment {

    private FragmentVerificationBinding mBinding;

    public static VerificationFragment newInstance() {
        return new VerificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentVerificationBinding.inflate(inflater, container, false);
        View view = mBinding.getRoot();
        cleanViewParentBeforeCreate(view);
        setSpannableString();
        return view;
    }

    private void setSpannableString() {
        SpannableString spannable = new SpannableString(mBinding.fragVerificationSpanTv.getText());
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goToLogin();
            }
        }, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.fragVerificationSpanTv.setText(spannable);
        mBinding.fragVerificationSpanTv.setHighlightColor(Color.TRANSPARENT);
        mBinding.fragVerificationSpanTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * This screen replaced the sign-up screen without a back-stack entry of its own. It is removed,
     * and popping the sign-up entry brings the login screen back.
     */
    private void goToLogin() {
        FragmentManager fragmentManager = getParentFragmentManager();
        fragmentManager.beginTransaction().remove(this).commit();
        fragmentManager.popBackStack();
    }
}
