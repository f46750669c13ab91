/*
 * Lets a new user pick an avatar while setting a nickname. The fragment arguments are handed to
 * the view model as the current user info. Tapping the avatar either asks for storage permissions
 * or opens the photo picker. The first picked path is stored on the view model and shown in the
 * avatar view through Glide.
 */
package com.ja.openchat.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentSetNickNameBinding;
import com.ja.openchat.viewmodels.SetNickNameViewModel;
import com.zy.openchat.util.MediaUtils;
import com.zy.openchat.util.glide.GlideApp;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

import pub.devrel.easypermissions.EasyPermissions;

public class SetNickNameFragment extends BaseFragment<FragmentSetNickNameBinding, SetNickNameViewModel> {

    public static final int REQUEST_BASIC = 100;
    /**
     * Both storage read and write access must be granted before the picker opens.
     */
    public static final String[] PERMISSIONS_BASIC = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    Bundle arguments;

    @Override
    public void initParam() {
        arguments = getArguments();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_set_nick_name;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setCurUserInfo(arguments);
        binding.setAvatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without both permissions, the request is made under REQUEST_BASIC with a tip
                // naming the app, and this tap does not open the picker, so the user taps again
                // after granting.
                if (!EasyPermissions.hasPermissions(getActivity(), PERMISSIONS_BASIC)) {
                    EasyPermissions.requestPermissions(
                            getActivity(), String.format(getString(R.string.permission_basic_tip), getString(R.string.app_name)), REQUEST_BASIC, PERMISSIONS_BASIC
                    );
                } else {
                    MediaUtils.choosePhotoFg(SetNickNameFragment.this, true);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MediaUtils turns the result into file paths; a null or empty list leaves the avatar
        // unchanged.
        List<String> resultAlbumData = MediaUtils.getResultAlbumData(getActivity(), requestCode, resultCode, data);
        if (resultAlbumData != null && resultAlbumData.size() > 0) {
            setUserHeader(resultAlbumData.get(0));
        }
    }

    private void setUserHeader(final String localPath) {
        // Empty paths are ignored so the current avatar is kept.
        if (TextUtils.isEmpty(localPath)) return;

        // INVISIBLE hides the top avatar layer but keeps its space in the layout.
        binding.llAvatarTop.setVisibility(View.INVISIBLE);
        viewModel.localHeadImage = localPath;
        GlideApp.with(binding.setAvatar)
                .load(localPath)
                .into(binding.setAvatar);

    }

}
