/*
 * One search page of the add-contact screen, set up by its position argument. Position 0 shows the
 * user's own username line with copy and QR controls, and swaps the scan button for the result
 * list while a query is typed. Any other position hides those controls and asks for a group name
 * instead. Every text change is sent, with the position, to the view model's doSearch, and
 * initList gives the view model the RecyclerView to fill. Activity results are forwarded to
 * MainActivity's scan handling.
 */
package com.ja.openchat.ui.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentAddContactBinding;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.viewmodels.AddContactFragmentViewModel;
import com.ja.openchat.views.CustomEditText;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseFragment;

public class AddContactFragment extends BaseFragment<FragmentAddContactBinding, AddContactFragmentViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_add_contact;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    /**
     * Read from the arguments in initView; it stays 0 when no arguments are set, so a fragment
     * created without newInstance acts like the first tab.
     */
    private int positon;

    /**
     * The position is stored in the arguments bundle, so it comes back with the fragment when
     * Android recreates it.
     */
    public static AddContactFragment newInstance(int position) {
        AddContactFragment fragment = new AddContactFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        viewModel.setActivity(getActivity());
        // Built from the localized label, a full-width colon and the current user's username.
        viewModel.my_user_value.set(getString(R.string.my_username_text) + "：" + UserInfo.getUserInfo().username);

        if (getArguments() != null) {
            positon = getArguments().getInt("position");
        }
        if (positon == 0) {
            AppConfigInfo configInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
            // Only when a config exists and forbids the QR code are the drawables removed and the
            // line disabled; a null config leaves the line active.
            if (configInfo != null && !configInfo.can_see_qr_code) {
                binding.myUserValue.setCompoundDrawablesRelative(null, null, null, null);
                binding.myUserValue.setClickable(false);
                binding.myUserValue.setEnabled(false);
            }
            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies userNameSub, not the labelled my_user_value text, using a null clip
                    // label.
                    ClipData clip = ClipData.newPlainText(null, viewModel.userNameSub.get());
                    cmb.setPrimaryClip(clip);
                    ToastUtils.showShort(getResources().getString(R.string.copy_successful_text));
                }
            });
        } else {
            // Every position other than 0 gets the group-search layout.
            binding.llNum.setVisibility(View.GONE);
            binding.etSearch.setHint(getString(R.string.input_group_name));
            binding.myUserValue.setVisibility(View.GONE);
            binding.scanBtn.setVisibility(View.GONE);
        }

        binding.etSearch.setOnXTextChangeListener(new CustomEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first tab swaps views: an empty query shows the scan button, and any
                // text shows the result list.
                if (positon == 0) {
                    if (TextUtils.isEmpty(s.toString())) {
                        binding.scanBtn.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.scanBtn.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                // Runs on every change, including when the query becomes empty.
                viewModel.doSearch(s.toString(), positon);
            }
        });
        viewModel.initList(binding.recyclerView);
    }

    @Override
    public AddContactFragmentViewModel initViewModel() {
        // The factory gets the activity's Application, and the view model is scoped to this
        // fragment, so each tab has its own instance.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(AddContactFragmentViewModel.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan result goes to the shared handler in MainActivity, under the scan request code
        // it expects.
        MainActivity.onScanResult(getActivity(), IntentIntegrator.REQUEST_CODE, resultCode, data);
    }
}
