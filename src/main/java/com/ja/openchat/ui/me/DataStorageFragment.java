/*
 * Declares the data storage screen for the base fragment. It returns only the layout resource to
 * inflate and the binding variable id, and it adds no observers, lifecycle hooks or click handling
 * of its own.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentDataStorageBinding;
import com.ja.openchat.viewmodels.DataStorageViewModel;

import me.goldze.mvvmhabit.base.BaseFragment;

public class DataStorageFragment extends BaseFragment<FragmentDataStorageBinding, DataStorageViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_data_storage;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
