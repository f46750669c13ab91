/*
 * Shows one red packet received in the intent: who sent it, its title, the current user's share,
 * and the list of claimers. The summary sits in a header view inflated into the RecyclerView and
 * attached through RedPacketDetailAdapter, so it scrolls with the claimer rows. Type 1 packets get
 * a simpler header without list dividers. For other types, the largest claimer is tagged once the
 * packet is done.
 */
package com.ja.openchat.ui.chat.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ja.openchat.AppViewModelFactory;
import com.ja.openchat.R;
import com.ja.openchat.databinding.ActivityRedPacketDetailBinding;
import com.ja.openchat.ui.me.WalletFragment;
import com.ja.openchat.viewmodels.RedPacketDetailViewModel;
import com.zy.openchat.core.model.redpacket.RedPacketInfo;
import com.zy.openchat.core.model.user.UserInfo;

import me.goldze.mvvmhabit.base.BaseActivity;

public class RedPacketDetailActivity extends BaseActivity<ActivityRedPacketDetailBinding, RedPacketDetailViewModel> {
    private RedPacketInfo mRedPacketInfo;
    private RedPacketDetailAdapter mAdapter;

    /**
     * These fields point into the header view; initHeaderView assigns them and must run before
     * initView fills them.
     */
    private TextView red_sender;
    private TextView red_title;
    private TextView red_money;
    private TextView red_money_lable;
    private TextView wallet_btn;
    private View center_line;
    private TextView group_content;
    private View list_line;
    public static void startActivity(Context context, RedPacketInfo packetInfo) {
        Intent intent = new Intent(context, RedPacketDetailActivity.class);
        intent.putExtra("packetInfo", packetInfo);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_red_packet_detail;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public RedPacketDetailViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(RedPacketDetailViewModel.class);
    }

    @Override
    public void initView() {
        super.initView();
        if(getIntent() != null) {
            mRedPacketInfo = getIntent().getParcelableExtra("packetInfo");
        }

        binding.backBtn.setOnClickListener(v -> finish());
        mAdapter = new RedPacketDetailAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);

        // Inflating with the RecyclerView as parent, without attaching, gives the header proper
        // layout params; the adapter adds it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_red_packet_detail_header, binding.recyclerView, false);
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);

        ((ViewGroup.MarginLayoutParams)binding.backBtn.getLayoutParams()).topMargin = ImmersionBar.getStatusBarHeight(this);

        // Without a packet from the intent, the header keeps its layout defaults and the list
        // stays empty.
        if(mRedPacketInfo != null) {
            UserInfo user = UserInfo.getUserInfo(mRedPacketInfo.from);
            // If the sender's UserInfo cannot be found, the sender line is left unset.
            if(user != null) {
                red_sender.setText(String.format("%s发出的现金红包", user.displayName()));
            }
            red_title.setText(mRedPacketInfo.title);

            // A zero share for the current user hides the amount, its label and the wallet button
            // together.
            if(mRedPacketInfo.curUserRpPrice() == 0) {
                red_money.setVisibility(View.GONE);
                red_money_lable.setVisibility(View.GONE);
                wallet_btn.setVisibility(View.GONE);
            } else {
                red_money.setVisibility(View.VISIBLE);
                red_money_lable.setVisibility(View.VISIBLE);
                wallet_btn.setVisibility(View.VISIBLE);
                red_money.setText(String.valueOf(mRedPacketInfo.curUserRpPrice()));
            }

            // Type 1 is what PostRedPacketActivity sends in private chats; it gets no divider
            // lines.
            if(mRedPacketInfo.type == 1) {
                center_line.setVisibility(View.INVISIBLE);
                group_content.setVisibility(View.VISIBLE);
                list_line.setVisibility(View.GONE);
                group_content.setText(mRedPacketInfo.detailDes());
            } else {
                center_line.setVisibility(View.VISIBLE);
                group_content.setVisibility(View.VISIBLE);
                list_line.setVisibility(View.VISIBLE);
                group_content.setText(mRedPacketInfo.detailDes());
                // The largest claimer is marked only after the packet is done, because until then
                // the best share is not final.
                if(mRedPacketInfo.isDone()) {
                    mAdapter.setBestUserId(mRedPacketInfo.bestUserId());
                }
            }

            // The claimer list goes to the adapter last, after setBestUserId, so rows are bound
            // with the tag already known.
            mAdapter.setNewInstance(mRedPacketInfo.users);
        }
    }

    private void initHeaderView(View view) {
        red_sender = view.findViewById(R.id.red_sender);
        red_title = view.findViewById(R.id.red_title);
        red_money = view.findViewById(R.id.red_money);
        wallet_btn = view.findViewById(R.id.wallet_btn);
        center_line = view.findViewById(R.id.center_line);
        group_content = view.findViewById(R.id.group_content);
        list_line = view.findViewById(R.id.list_line);
        red_money_lable = view.findViewById(R.id.red_money_lable);
        wallet_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startContainerActivity(WalletFragment.class.getCanonicalName());
            }
        });
    }


    /**
     * The status bar is transparent with light icons, and initView pushes the back button down by
     * the status bar height so it is not covered.
     */
    @Override
    public void setStatusBar() {
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
    }
}
