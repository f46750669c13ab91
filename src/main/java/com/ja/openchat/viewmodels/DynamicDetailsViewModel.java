/*
 * Feeds a post detail screen with fixed sample content. It holds a text entity, the current user's
 * info, five mipmap images for a banner, and a two-level list of root and item nodes from
 * getEntityData. The header command opens MyAlbumFragment, while the comment and more commands
 * show toasts with the entity text. The banner command receives the Banner view from data binding
 * and installs an adapter that loads each image with Glide and a circle indicator. Field
 * initialisers run before the constructor body, and the banner adapter is built only when binding
 * invokes the command, by which time datas holds all five images.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.ja.openchat.R;
import com.ja.openchat.adapters.node.section.ItemNode;
import com.ja.openchat.adapters.node.section.RootNode;
import com.ja.openchat.ui.me.MyAlbumFragment;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.zy.openchat.core.model.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

public class DynamicDetailsViewModel extends BaseViewModel {
    //上方文本
    public ObservableField<String> entity = new ObservableField<>();
    /**
     * Filled once at construction from UserInfo.getUserInfo(); nothing here refreshes it.
     */
    public ObservableField<UserInfo> userAvatar = new ObservableField<>(UserInfo.getUserInfo());

    /**
     * Resource ids shown by the banner, in insertion order; the banner adapter is given this same
     * list.
     */
    List<Integer> datas = new ArrayList<>();

    public DynamicDetailsViewModel(Application application) {
        super(application);
        entity.set("数据1");

        datas.add(R.mipmap.zdy_1);
        datas.add(R.mipmap.zdy_2);
        datas.add(R.mipmap.zdy_3);
        datas.add(R.mipmap.zdy_4);
        datas.add(R.mipmap.zdy_5);

    }

    public BindingCommand btnOnClickCommand = new BindingCommand<>(() -> {

    });
    public BindingCommand headerOnClickCommand = new BindingCommand<>(()
            -> startContainerActivity(MyAlbumFragment.class.getCanonicalName()));

    public BindingCommand commentOnClickCommand = new BindingCommand<>(()
            -> ToastUtils.showShort("点击评论"+entity.get()));

    //更多点击事件
    public BindingCommand itemMoreClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showShort("itemMoreClick" + entity.get());
        }
    });
    //轮播图
    public BindingCommand<Banner> banner = new BindingCommand<>(new BindingConsumer<Banner>() {
        // Runs when the layout binds the Banner, so the adapter and indicator are attached at that
        // point.
        @Override
        public void call(Banner banner) {
            // Each page receives one Integer resource id from datas.
            banner.setAdapter(new BannerImageAdapter<Integer>(datas) {
                @Override
                public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                    //图片加载自己实现
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the page index, so the toast shows which image was
                            // tapped.
                            ToastUtils.showShort("点击图片" + position);
                        }
                    });
                    // Glide is tied to the item view's lifecycle and loads the drawable id cropped
                    // to fill the image view.
                    Glide.with(holder.itemView)
                            .load(data)
                            .centerCrop()
                            .into(holder.imageView);
                }
            }).setIndicator(new CircleIndicator(getApplication()));
        }
    });

    /**
     * Builds 8 RootNodes titled "Root Node 0" to "Root Node 7". Root 0 gets two ItemNode children
     * and keeps its default expansion. Roots 1 to 7 are set collapsed and get five children each,
     * for 37 items in all.
     */
    public List<BaseNode> getEntityData() {
        List<BaseNode> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            ItemNode itemNode = new ItemNode(R.mipmap.zdy_bg, "Root " + i + " - SecondNode 0");
            ItemNode itemNode1 = new ItemNode(R.mipmap.zdy_bg, "Root " + i + " - SecondNode 1");
            ItemNode itemNode2 = new ItemNode(R.mipmap.zdy_bg, "Root " + i + " - SecondNode 2");
            ItemNode itemNode3 = new ItemNode(R.mipmap.zdy_bg, "Root " + i + " - SecondNode 3");
            ItemNode itemNode4 = new ItemNode(R.mipmap.zdy_bg, "Root " + i + " - SecondNode 4");
            List<BaseNode> children = new ArrayList<>();
            children.add(itemNode);
            children.add(itemNode1);
            RootNode rootNode = new RootNode(children, "Root Node " + i);
            if (i > 0) {
                rootNode.setExpanded(false);
                // Items 2 to 4 are built on every pass but appended to the children list only when
                // i > 0, after that list was handed to RootNode.
                children.add(itemNode2);
                children.add(itemNode3);
                children.add(itemNode4);
            }
            list.add(rootNode);
        }
        return list;
    }
}
