/*
 * Wraps the activity's support FragmentManager so each call adds, replaces or removes one fragment
 * in a single transaction. Add and replace can push the transaction onto the back stack under
 * backStackTag, then commit with commitAllowingStateLoss. Such a commit is accepted after the
 * activity has saved its state, but it can be lost if that state is restored.
 */
package com.talmero.emerald.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHelper {

    FragmentActivity fragmentActivity;

    public FragmentHelper(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public void addFragment(
            final Fragment fragment,
            final String tag,
            final boolean shouldBeAddedToBackStack,
            final String backStackTag,
            final int frameId) {
        // addToBackStack has to come before commit, and a back press then reverses this add.
        final FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        if (shouldBeAddedToBackStack) {
            fragmentTransaction.addToBackStack(backStackTag);
        }
        fragmentTransaction.add(frameId, fragment, tag);
        // A commit failure is only printed. The
        // transaction is lost and the caller gets no signal.
        try {
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replace removes every fragment currently in frameId before adding this one, so only one
     * remains in the container.
     */
    public void replaceFragment(
            final Fragment fragment,
            final String tag,
            final boolean shouldBeAddedToBackStack,
            final String backStackTag,
            final int frameId) {
        final FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        if (shouldBeAddedToBackStack) {
            fragmentTransaction.addToBackStack(backStackTag);
        }
        fragmentTransaction.replace(frameId, fragment, tag);
        try {
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses commit(), so calling this after the activity has saved its state throws
     * IllegalStateException, which is not caught here.
     */
    public void removeFragment(final Fragment fragment) {
        fragmentActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }
}
