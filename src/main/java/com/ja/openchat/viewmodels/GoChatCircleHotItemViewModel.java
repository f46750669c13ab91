/*
 * One item of the hot circle feed. It holds a text entry and the current user's info, and wires
 * its more, header and item clicks to toasts or to container-hosted screens. Its banner command
 * fills a Banner view with five bundled drawable images, loaded through Glide with center crop,
 * and adds a circle indicator. getPosition asks the parent list model for this item's index.
 */
package com.ja.openchat.viewmodels;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ja.openchat.R;
import com.ja.openchat.ui.found.DynamicDetailsFragment;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

public class GoChatCircleHotItemViewModel extends MultiItemViewModel<GoChatCircleHotViewModel> {
    public ObservableField<String> entity = new ObservableField<>();
    /**
     * Filled from UserInfo.getUserInfo() when the item is constructed.
     */
    public ObservableField<UserInfo> userAvatar = new ObservableField<>(UserInfo.getUserInfo());
    /**
     * Drawable resource ids that the banner shows; the constructor fills them before any binding
     * can run the banner command.
     */
    List<Integer> datas = new ArrayList<>();
    //封装一个拥有绑定命令的对象
    public BindingCommand itemMoreClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showShort("itemMoreClick" + entity.get());
        }
    });

    public BindingCommand itemheaderMoreClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.startContainerActivity(MyAlbumFragment.class.getCanonicalName());
        }
    });

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.startContainerActivity(DynamicDetailsFragment.class.getCanonicalName());
        }
    });

    public BindingCommand itemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });

    /**
     * 但你的item，包含有banner控件时，你需要如此写
     */
    public BindingCommand<Banner> banner = new BindingCommand<>(new BindingConsumer<Banner>() {
        @Override
        public void call(Banner banner) {
            banner.setAdapter(new BannerImageAdapter<Integer>(datas) {
                @Override
                public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showShort("点击图片" + position);
                        }
                    });
                    // Glide is scoped to the item view and loads a resource id, cropped to fill
                    // the holder's image view.
                    Glide.with(holder.itemView)
                            .load(data)
                            .centerCrop()
                            .into(holder.imageView);
                }
            }).setIndicator(new CircleIndicator(viewModel.getApplication()));
        }
    });


    public GoChatCircleHotItemViewModel(@NonNull GoChatCircleHotViewModel viewModel, String _entity) {
        super(viewModel);
        this.entity.set(_entity);
        //模拟一些假的图片数据
        datas.add(R.mipmap.zdy_1);
        datas.add(R.mipmap.zdy_2);
        datas.add(R.mipmap.zdy_3);
        datas.add(R.mipmap.zdy_4);
        datas.add(R.mipmap.zdy_5);
    }

    public int getPosition() {
        // Delegates to the parent list model and returns whatever index it reports for this item.
        return viewModel.getItemPosition(this);
    }
}
