/*
 * Passes the merge dialog's chosen option to BindingAccountFragment.handleMergeOption; option 1
 * requests a verification code for the typed phone number, and any other option does nothing.
 */
package com.torsavel.hs.view.login;

import com.torsavel.hs.view.login.login.LoginContract;

final class BindingAccountCallback implements LoginContract.LoginOptionListener {

    private final BindingAccountFragment fragment;

    private BindingAccountCallback(BindingAccountFragment fragment) {
        this.fragment = fragment;
    }

    public static LoginContract.LoginOptionListener create(BindingAccountFragment fragment) {
        return new BindingAccountCallback(fragment);
    }

    @Override
    public void onOptionSelected(int option) {
        BindingAccountFragment.handleMergeOption(fragment, option);
    }
}
