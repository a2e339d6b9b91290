/*
 * Base fragment that inflates the subclass's layout, binds its ButterKnife views and stores the
 * host activity in mActivity. It calls init only after these steps, so init can use both the bound
 * views and mActivity.
 */
package com.ai.moving.mobile.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mActivity = getActivity();
        init();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void init();
}
