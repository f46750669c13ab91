/*
 * Shows one user's album page. initData hands the arguments to MyAlbumViewModel, starts the first
 * refresh and separately fetches gender, age and region from TelegramManager. The view model's
 * events end the refresh and load-more spinners, turn load-more on or off, show message dialogs,
 * and show or hide the right toolbar icon, which leads to CircleMessageActivity.
 */
package com.ja.openchat.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentMyAlbumBinding;
import com.ja.openchat.ui.found.CircleMessageActivity;
import com.ja.openchat.viewmodels.MyAlbumViewModel;
import com.lxj.xpopup.XPopup;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.UserMyInfo;
import com.zy.openchat.util.Common;

import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * 用户主页（相册）：参数 "userId" 给出用户，缺省是自己；自己的主页在有未读动态消息时显示消息入口
 */
public class MyAlbumFragment extends BaseFragment<FragmentMyAlbumBinding, MyAlbumViewModel> {

    @Override
    public void initView() {
        super.initView();
        // Load-more stays off until the view model enables it through enableFinishLoadmore.
        binding.refreshLayout.setEnableLoadMore(false);
        // The icon starts out empty; msgSingleLiveEvent supplies one only when there are unread
        // messages.
        binding.topToolbar.setOnIconRightListener(v -> startActivity(CircleMessageActivity.class));
    }

    @Override
    public void initData() {
        super.initData();
        // setData must come before the first load, which reads the user id.
        viewModel.setData(getArguments());
        // autoRefresh runs the first page load through the refresh layout, while loadUserInfoEx
        // fetches the profile details in parallel.
        binding.refreshLayout.autoRefresh();
        loadUserInfoEx();
    }

    @Override
    public void initViewObservable() {
        // Each view model event ends the matching spinner, so a load that never reports leaves its
        // spinner running.
        viewModel.uc.finishRefreshing.observe(this, o -> binding.refreshLayout.finishRefresh());
        viewModel.uc.finishLoadmore.observe(this, o -> binding.refreshLayout.finishLoadMore());
        viewModel.uc.enableFinishLoadmore.observe(this, enable -> binding.refreshLayout.setEnableLoadMore(enable));
        // Errors from the view model appear in a confirm dialog with one OK button.
        viewModel.showDialogSingleLiveEvent.observe(this, message -> new XPopup.Builder(getActivity())
                .asConfirm(getString(R.string.dialog_title_tip), message, null, getString(R.string.ok_text), null, null, true)
                .show());
        // A null or zero count clears the icon, for example 0 unread hides it and 3 shows the
        // notice icon.
        viewModel.msgSingleLiveEvent.observe(this, unread -> binding.topToolbar.setRightIcon(
                unread != null && unread > 0 ? ContextCompat.getDrawable(getContext(), R.mipmap.notice) : null));
    }

    /**
     * Gender, age and region, as the profile screen shows them.
     */
    private void loadUserInfoEx() {
        TelegramManager.getTelegramManager().getUserInfoEx(getContext(), viewModel.mUserId, new TgResultBlock<UserMyInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, UserMyInfo obj) {
                // The result can arrive after the fragment has left its activity; without isAdded,
                // getString would throw.
                if (obj != null && isAdded()) {
                    // Gender 0 selects the male icon; any other value selects the female one.
                    binding.sexTagIv.setImageResource(obj.gender == 0 ? R.mipmap.nearby_man : R.mipmap.nearby_women);
                    binding.userAgeStr.setVisibility(View.VISIBLE);
                    // The age computed from the birth value is formatted into age_year_old.
                    binding.userAgeStr.setText(String.format(getString(R.string.age_year_old), Common.getAgeByBirth(obj.birth)));
                    binding.userAddressStr.setVisibility(View.VISIBLE);
                    binding.userAddressStr.setText(obj.getAddress());
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_my_album;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
