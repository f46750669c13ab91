/*
 * Found tab that offers a QR scan entry and an entry to the chat circle with an unread badge. The
 * scan click first checks camera permission and, if it is missing, asks for it with REQUEST_BASIC
 * and stops; otherwise it launches a ZXing scan using ScanActivity. The circle entry and its badge
 * are shown unless a no-login config exists and forbids seeing the blog, in which case the entry
 * is hidden.
 */
package com.ja.openchat.ui.found;

import android.Manifest;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.google.zxing.integration.android.IntentIntegrator;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentFoundBinding;
import com.ja.openchat.ui.message.ScanActivity;
import com.ja.openchat.viewmodels.FoundViewModel;
import com.ja.openchat.views.QBadgeView;
import com.zy.openchat.core.model.config.AppConfigInfo;

import me.goldze.mvvmhabit.base.BaseFragment;

import pub.devrel.easypermissions.EasyPermissions;

import q.rorbin.badgeview.Badge;

/**
 * 发现
 * Fragment
 */
public class FoundFragment extends BaseFragment<FragmentFoundBinding, FoundViewModel> {



    @Override
    public void initView() {
        super.initView();

        binding.tvScan.setOnClickListener(v -> {
            // Returns without scanning while the camera permission is missing.
            if (!EasyPermissions.hasPermissions(getActivity(),PERMISSIONS_BASIC)) {
                EasyPermissions.requestPermissions(getActivity(), String.format(getString(R.string.permission_basic_tip), getString(R.string.app_name)),
                        REQUEST_BASIC, PERMISSIONS_BASIC);
                return;
            }
            IntentIntegrator integrator = new IntentIntegrator(getActivity());
            integrator.setPrompt("");//设置界面的文字提示
            integrator.setBeepEnabled(false);//设置是否有声音
            integrator.setBarcodeImageEnabled(false);//设置条形码是否可保存为图片
            integrator.setOrientationLocked(false);//设置是否固定屏幕方向
            // ScanActivity replaces the library's default capture screen.
            integrator.setCaptureActivity(ScanActivity.class);
            integrator.initiateScan();
        });

        // A null config counts as allowed, so the badge is shown when no config is present.
        AppConfigInfo appWithoutLoginConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        if(appWithoutLoginConfigInfo == null || appWithoutLoginConfigInfo.can_see_blog){
            QBadgeView qBadgeView = new QBadgeView(getContext());
            qBadgeView.setBadgeTextSize(9, true);
            qBadgeView.setGravityOffset(10, 0, true);
            qBadgeView.bindTarget(binding.tvGoChatCircle).setBadgePadding(6, true).setShowShadow(false)
                    .setBadgeGravity(Gravity.END|Gravity.CENTER_VERTICAL).setOnDragStateChangedListener(
                    new Badge.OnDragStateChangedListener() {
                        @Override
                        public void onDragStateChanged(int dragState, Badge badge, View targetView) {

                        }
                    }
            );

            // Null updates are skipped, so the badge keeps its last number.
            viewModel.mCircleUnreadCount.observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if(integer != null){
                        qBadgeView.setBadgeNumber(integer);
                    }
                }
            });
        } else {
            binding.tvGoChatCircle.setVisibility(View.GONE);
        }
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_found;
    }


    /**
     * Request code passed with the camera permission request so the result can be matched to it.
     */
    public static final int REQUEST_BASIC = 100;
    public static final String[] PERMISSIONS_BASIC = {Manifest.permission.CAMERA};
}
