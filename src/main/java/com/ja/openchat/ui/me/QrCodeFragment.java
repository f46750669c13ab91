/*
 * Shows a QR code screen and lets the user save it to the gallery or share it as an image. When
 * the arguments carry a group's full info, the screen shows that group's avatar and title, plus a
 * QR bitmap built from its invite link. Otherwise this fragment only sets the current user's
 * avatar. Save and share both start from events raised by the view model. The fragment captures
 * the QR area into a file once, caches that path, and reuses it for later taps until a save fails.
 */
package com.ja.openchat.ui.me;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentQrCodeBinding;
import com.ja.openchat.viewmodels.QrCodeModel;
import com.zhihu.matisse.internal.utils.SingleMediaScanner;
import com.zy.openchat.App;
import com.zy.openchat.core.model.group.SuperGroupFullInfo;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.ScreenViewUtil;
import com.zy.openchat.util.share.GoShare;

import java.io.FileNotFoundException;

import me.goldze.mvvmhabit.base.BaseFragment;

import net.glxn.qrgen.android.QRCode;

public class QrCodeFragment extends BaseFragment<FragmentQrCodeBinding, QrCodeModel> {

    /**
     * Group chat shown in the header; it is read only together with super_groupFullInfo.
     */
    private ChatInfo chatInfo;
    /**
     * When non-null, this selects group mode in initData, and its invite_link becomes the QR
     * payload.
     */
    private SuperGroupFullInfo super_groupFullInfo;

    /**
     * Path of the captured QR image; it stays null until the first save or share manages to
     * capture one.
     */
    private String qrFilePath = null;

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // chatInfo is read only when the group info is present, so a bundle without group info
            // leaves both fields null and the screen in user mode.
            if(bundle.getParcelable("super_groupFullInfo") != null){
                chatInfo = bundle.getParcelable("chatInfo");
                super_groupFullInfo = bundle.getParcelable("super_groupFullInfo");
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.setStatusBarColor(getActivity(), ColorStateList.valueOf(Color.parseColor("#0ad59f")).getDefaultColor());
    }

    @Override
    public void initData() {
        super.initData();

        if (super_groupFullInfo != null) {
            binding.headerImageView.showGroup(chatInfo,(int) getResources().getDimension(R.dimen.x70));
            binding.titleBar.setTitle(getString(R.string.group_qr_code));
            binding.qrDesc.setText(String.format(getString(R.string.group_qr_tip), getString(R.string.app_name)));
            viewModel.userName.set(chatInfo.title);

            // Encodes the invite link into an 800 by 800 pixel bitmap, which the view model holds
            // for the binding to display.
            viewModel.myBitmap.set(
                    QRCode.from(super_groupFullInfo.invite_link).withSize(800, 800).bitmap()
            );

            viewModel.genrateLink(chatInfo);
        } else {
            binding.headerImageView.showUser(UserInfo.getUserInfo(),(int) getResources().getDimension(R.dimen.x70));
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.uc.onQrCodeSaveEvent.observe(this, b -> {
            doSaveOrShare(0);
        });

        viewModel.uc.onQrCodeShareEvent.observe(this, b -> {
            doSaveOrShare(1);
        });
    }

    /**
     * Position 1 shares; 0, and any other value, takes the save branch.
     */
    private void doSaveOrShare(int position) {
        // On the first call this switches the layout to capture mode, snapshots flQrContent to a
        // file, and keeps the path so later taps skip the capture.
        if (TextUtils.isEmpty(qrFilePath)) {
            doSaveView();
            qrFilePath = ScreenViewUtil.getFileByView(getContext(), binding.flQrContent);
        }

        // If the capture failed, the buttons come back and the method stops, leaving the path
        // empty so the next tap tries again.
        if (TextUtils.isEmpty(qrFilePath)) {
            initReplayView();
            return;
        }


        if (position == 1) {
            // The authority is the package name plus ".utilcode.fileprovider". It has to match a
            // file provider declared for the app, or the share cannot expose the file.
            GoShare.FShareBuilder builder = new GoShare.FShareBuilder(getActivity(), App.getInstanse().getPackageName() + ".utilcode.fileprovider");
            builder.setFilePath(qrFilePath);
            builder.setShareSubject(getResources().getString(R.string.app_name));
            GoShare shareUtil = builder.build();
            shareUtil.shareByCustom();
        } else {
            try {
                // On a FileNotFoundException the path is cleared so the next tap captures again,
                // and the media scan and success toast below are skipped.
                MediaStore.Images.Media.insertImage(getContext().getContentResolver(), qrFilePath, getResources().getString(R.string.app_name), getResources().getString(R.string.app_name));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                qrFilePath = null;
                initReplayView();
                return;
            }
            //通知图库更新
            new SingleMediaScanner(getContext(), qrFilePath, new SingleMediaScanner.ScanListener() {
                @Override
                public void onScanFinish() {
                    ToastUtils.showShort(getString(R.string.save_album_success));
                }
            });
        }

        // Runs after both share and save, so the save and share buttons return once the image has
        // been handed off.
        initReplayView();
    }

    /**
     * Puts the layout into capture mode: it shows the logo, hides the two buttons and darkens the
     * description, so the snapshot holds only the card.
     */
    private void doSaveView() {
        binding.llLogo.setVisibility(View.VISIBLE);
        binding.tvSave.setVisibility(View.GONE);
        binding.tvShare.setVisibility(View.GONE);
        binding.qrDesc.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Reverses doSaveView. The logo becomes INVISIBLE rather than GONE, so it keeps its space and
     * the layout does not shift between the two modes.
     */
    private void initReplayView() {
        binding.llLogo.setVisibility(View.INVISIBLE);
        binding.tvSave.setVisibility(View.VISIBLE);
        binding.tvShare.setVisibility(View.VISIBLE);
        binding.qrDesc.setTextColor(getResources().getColor(R.color.color_bdbdbd));
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_qr_code;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
