/*
 * A fragment that only inflates the explore layout and binds it under variable id 3, with no data
 * or behaviour of its own.
 */
package com.ja.openchat.ui.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;

import me.goldze.mvvmhabit.base.BaseFragment;

public class ExploreFragment extends BaseFragment {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_explore;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

}
