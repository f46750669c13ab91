/*
 * Lists the account's active login sessions, with the current device in a fixed header and the
 * others in a swipeable list. Each of these can be ended on its own, or all of them together with
 * a button. load fetches the sessions and resetDevices splits out the current one.
 * terminateSession ends one session when given one, or all other sessions when given null, and
 * reloads on success. An edit toggle in the title bar swaps between two ways of removing a row:
 * the swipe menu, and tapping the row while its remove icon shows. A QR scan button launches a
 * scanner whose result is handed to MainActivity.
 */
package com.ja.openchat.ui.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ja.openchat.R;
import com.ja.openchat.ui.MainActivity;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.message.ScanActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.user.SessionInfo;
import com.zy.openchat.core.model.user.TotalSessionsInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.ComplexSpannableStringUtils;
import com.zy.openchat.util.DensityUtil;

import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class LoginDevicesActivity extends JaBaseActivity {

    private LoginDeviceAdapter mAdapter;

    @BindView(R.id.device_name)
    TextView device_name;

    @BindView(R.id.app_name)
    TextView app_name;

    @BindView(R.id.session_info)
    TextView session_info;

    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;

    @BindView(R.id.itemLayout)
    View itemLayout;

    @BindView(R.id.computer_info)
    TextView computer_info;

    @BindView(R.id.tv_ok_right)
    TextView tv_ok_right;

    @BindView(R.id.bottom_line)
    View bottom_line;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_devices;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }


    @Override
    public void initData() {
        setTitle(getString(R.string.device_text));
        tv_ok_right.setText(getString(R.string.edit_text));
        tv_ok_right.setTextColor(ContextCompat.getColor(this, R.color.login_btn_bg_color));
        tv_ok_right.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        tv_ok_right.setVisibility(View.VISIBLE);
        tv_ok_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swipe menus are switched off while editing, so that in edit mode a row can only
                // be removed by tapping it.
                boolean isInEdit = !mAdapter.isInEditMode();
                recyclerView.setSwipeItemMenuEnabled(!isInEdit);
                mAdapter.setInEditMode(isInEdit);
                tv_ok_right.setText(isInEdit ? getString(R.string.finish_text) : getString(R.string.edit_text));
            }
        });

        bottom_line.setVisibility(View.INVISIBLE);

        String byText = getString(R.string.by_text);
        String installText = String.format(" %s Web ", getString(R.string.app_name));

        // Builds the hint text: the "by" text, the desktop and web app names in the button colour
        // joined by the "or" text, then the link text and the scan prompt on a second line.
        CharSequence computer_info_text = ComplexSpannableStringUtils.getBuilder(byText)
                .append(String.format(" %s Desktop ", getString(R.string.app_name)))
                .setForegroundColor(ContextCompat.getColor(this, R.color.login_btn_bg_color))
                .append(getString(R.string.or_text))
                .append(installText)
                .setForegroundColor(ContextCompat.getColor(this, R.color.login_btn_bg_color))
                .append(String.format("%s\n%s", getString(R.string.link_text), getString(R.string.scan_qr_code)))
                .create();

        computer_info.setText(computer_info_text);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LoginDeviceAdapter();

        // Swipe is on at start because the screen opens outside edit mode.
        recyclerView.setSwipeItemMenuEnabled(true);
        recyclerView.setSwipeMenuCreator(creator);
        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The swipe menu item ends the session of the row it belongs to.
                SessionInfo item = mAdapter.getItem(adapterPosition);
                terminateSession(item);
            }
        });

        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Outside edit mode a tap on a row does nothing.
                if (mAdapter.isInEditMode()) {
                    SessionInfo item = mAdapter.getItem(position);
                    terminateSession(item);
                }
            }
        });

        mAdapter.setEmptyView(R.layout.status_center_empty_view_wrap);

        load();
    }

    @OnClick({R.id.logoutAllDeviceBtn, R.id.scan_qr_code_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoutAllDeviceBtn:
                //注销所有设备
                terminateSession(null);
                break;
            case R.id.scan_qr_code_btn:
                // The scanner runs without a prompt or beep and without saving the barcode image.
                // It can rotate freely and uses ScanActivity as its screen, and its result arrives
                // in onActivityResult.
                IntentIntegrator integrator = new IntentIntegrator(this);
                integrator.setPrompt("");
                integrator.setBeepEnabled(false);
                integrator.setBarcodeImageEnabled(false);
                integrator.setOrientationLocked(false);
                integrator.setCaptureActivity(ScanActivity.class);
                integrator.initiateScan();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded, so MainActivity.onScanResult must ignore request
        // codes that are not its own.
        MainActivity.onScanResult(this, requestCode, resultCode, data);
    }

    /**
     * 终止其他所有设备登录, 或者终止指定登录设备
     */
    private void terminateSession(SessionInfo sessionInfo) {
        // The progress indicator is hidden in both the result and the timeout callback, so it
        // never stays up after a reply.
        showProgress();
        TgResultBlock resultBlock = new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TgResponse tgResponse) {
                hideProgress();
                // A null or failed response leaves the list as it was and only shows an error
                // toast.
                if (tgResponse == null || !tgResponse.ok) {
                    ToastUtils.showShort(getString(R.string.request_error));
                    return;
                }
                //终止成功, 重新加载登录设备
                load();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                hideProgress();
                ToastUtils.showShort(getString(R.string.request_error));
            }
        };

        // Null means "every session except this one"; the logout-all button relies on this.
        if (sessionInfo == null) {
            TelegramManager.getTelegramManager().terminateAllOtherSessions(this, resultBlock);
        } else {
            TelegramManager.getTelegramManager().terminateSession(this, sessionInfo.id, resultBlock);
        }
    }

    private void load() {
        //读取登录设备
        TelegramManager.getTelegramManager().getActiveSessions(this, new TgResultBlock<TotalSessionsInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject response, TotalSessionsInfo tgResponse) {
                resetDevices(tgResponse == null ? null : tgResponse.sessions);
            }

            // A timeout is ignored, leaving whatever the list showed before.
            @Override
            public void onTimeout(Map<String, Object> request) {
            }
        });
    }

    private void resetDevices(List<SessionInfo> sessions) {
        // An empty or null list returns early, so neither the adapter nor the header is updated
        // and stale rows stay on screen.
        if (Common.isEmpty(sessions)) return;
        SessionInfo curSession = null;
        // Moves the first session flagged as current out of the list. For sessions [A current, B,
        // C], the header shows A and the list shows B and C. The break is required because
        // removing inside a for-each loop and then continuing would throw
        // ConcurrentModificationException.
        for (SessionInfo session : sessions) {
            if (session.is_current) {
                curSession = session;
                sessions.remove(session);
                break;
            }
        }
        mAdapter.setNewInstance(sessions);

        if (curSession != null) {
            itemLayout.setVisibility(View.VISIBLE);
            device_name.setText(curSession.device_model);
            app_name.setText(String.format("%s %s", getString(R.string.app_name), curSession.system_version));
            session_info.setText(String.format("%s · %s", curSession.country, getString(R.string.currently_online)));
        } else {
            // With no current session in the reply, the header is hidden.
            itemLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Gives every row one right-side menu item: white 13-size text on a red background, full row
     * height and 75 dp wide.
     */
    public final SwipeMenuCreator creator = (leftMenu, rightMenu, viewType) -> rightMenu.addMenuItem(new SwipeMenuItem(this)
            .setBackgroundColorResource(R.color.color_fd4e57)
            .setText(getString(R.string.logout_session))
            .setTextColor(Color.WHITE).setTextSize(13)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setWidth(DensityUtil.dp2px(75)));
}
