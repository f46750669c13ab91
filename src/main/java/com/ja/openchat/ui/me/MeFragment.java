/*
 * Drives the "Me" tab. The scan icon checks camera permission; if granted, it starts a barcode
 * scan in ScanActivity, and if not, it asks for the permission. initViewObservable replaces the
 * invite command with a toast. It also listens for copy events, which anchor a copy popup above
 * the nickname, name or phone row. It then hides entries according to the pre-login app config and
 * rebalances the bottom row's weights. Wallet info is requested again on every resume.
 */
package com.ja.openchat.ui.me;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentMeBinding;
import com.ja.openchat.ui.message.ScanActivity;
import com.ja.openchat.viewmodels.MeViewModel;
import com.ja.openchat.views.AttachCopyPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.zy.openchat.core.model.config.AppConfigInfo;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment: 我
 */
public class MeFragment extends BaseFragment<FragmentMeBinding, MeViewModel> {

    /**
     * Request code passed with the camera permission request so the result can be matched to this
     * prompt.
     */
    public static final int REQUEST_BASIC = 100;

    public static final String[] PERMISSIONS_BASIC = new String[] {
            Manifest.permission.CAMERA};

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
        binding.ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the camera permission is missing, this tap only requests it; the scan
                // starts on a later tap once the permission is held.
                if (!EasyPermissions.hasPermissions(getActivity(), PERMISSIONS_BASIC)) {
                    EasyPermissions.requestPermissions(getActivity(), String.format(getString(R.string.permission_basic_tip), getString(R.string.app_name)),
                            REQUEST_BASIC, PERMISSIONS_BASIC);
                } else {
                    IntentIntegrator integrator = new IntentIntegrator(getActivity());
                    // Runs the scan with an empty prompt, no beep, no saved barcode image and a
                    // free orientation, using ScanActivity as the capture screen.
                    integrator.setPrompt("");
                    integrator.setBeepEnabled(false);
                    integrator.setBarcodeImageEnabled(false);
                    integrator.setOrientationLocked(false);
                    integrator.setCaptureActivity(ScanActivity.class);
                    integrator.initiateScan();
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Overwrites the view model's invite command, so tapping invite only shows a "function not
        // open" toast.
        viewModel.inviteOnClickCommand = new BindingCommand<>(() -> {
            ToastUtils.showShort(getString(R.string.friend_function_not_open));
        });

        viewModel.mUC.getShowPaymentPasswordDialogEvent().observe(this, map -> {
            String content = (String) map.get("content");
            // Events with empty content are ignored. type picks the anchor: 1 is the nickname, 2
            // the name, 3 the phone. Any other value keeps the nickname default.
            if (!TextUtils.isEmpty(content)) {
                // The cast unboxes, so the map must hold a non-null Integer under "type" whenever
                // content is non-empty.
                int type = (int) map.get("type");
                View attachView = binding.tvNick;
                switch (type) {
                    case 1:
                        attachView = binding.tvNick;
                        break;
                    case 2:
                        attachView = binding.tvName;
                        break;
                    case 3:
                        attachView = binding.tvPhone;
                        break;
                }
                new XPopup.Builder(getActivity())
                        .hasShadowBg(false)
                        .atView(attachView)
                        .popupPosition(PopupPosition.Top)
                        .asCustom(new AttachCopyPopupView(getActivity(), content))
                        .show();
            }
        });

        // With no config, every entry stays visible and the bottom row keeps its layout weight
        // sum.
        AppConfigInfo configInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if (configInfo != null) {
            if (!configInfo.can_see_wallet) {
                binding.walletView.setVisibility(View.GONE);
                binding.walletViewLine.setVisibility(View.GONE);
            }

            // Each hidden blog or QR item removes one unit from the bottom row's weight sum so the
            // remaining items share its width. For example, hiding both leaves a sum of 2.
            int bottomItemCount = 4;

            if (!configInfo.can_see_blog) {
                binding.albumBtn.setVisibility(View.GONE);
                binding.albumBtnLine.setVisibility(View.GONE);
                bottomItemCount -= 1;
            }

            if (!configInfo.can_see_qr_code) {
                binding.qrcodeBtn.setVisibility(View.GONE);
                binding.qrcodeBtnLine.setVisibility(View.GONE);
                // myQrcodeBtn is hidden along with the QR entry but does not change the bottom row
                // count; only qrcodeBtn is counted.
                binding.myQrcodeBtn.setVisibility(View.GONE);
                bottomItemCount -= 1;
            }
            binding.lineBottomView.setWeightSum(bottomItemCount);

            // The invite, nearby and public-group entries sit outside the weighted bottom row, so
            // hiding them leaves the weight sum unchanged.
            if (!configInfo.can_invite_friend) {
                binding.inviteBtn.setVisibility(View.GONE);
                binding.inviteBtnLine.setVisibility(View.GONE);
            }

            if (!configInfo.can_see_nearby) {
                binding.nearbyBtn.setVisibility(View.GONE);
                binding.nearbyBtnLine.setVisibility(View.GONE);
            }

            if (!configInfo.can_see_public_group) {
                binding.publicBtn.setVisibility(View.GONE);
                binding.publicBtnLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so wallet data is fetched again each time the tab becomes visible,
        // not only on first creation.
        viewModel.requestWalletInfo();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
