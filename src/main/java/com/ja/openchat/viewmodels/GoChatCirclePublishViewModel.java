/*
 * Backs the circle publish screen, which has two image grids. observableList and observableListAt
 * each start with a single add tile; those tiles call addImage or addImageAt, which insert image
 * items just before the tile so that it stays last. The two ItemBinding fields pick a layout from
 * each item's type string, image or add, with separate layouts per grid. userText holds the post
 * text, and btnOnClickCommand opens the circle pager screen.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.ja.openchat.R;
import com.ja.openchat.data.entity.ImageEntity;
import com.ja.openchat.ui.found.BasePagerGoChatCircleFragment;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class GoChatCirclePublishViewModel extends BaseViewModel {
    /**
     * Type keys that the item bindings read back to choose a layout; image items and add tiles
     * must be tagged with exactly these strings.
     */
    private static final String MULTIRECYCLETYPE_IMAGE = "image";
    private static final String MULTIRECYCLETYPE_ADD = "add";

    public ObservableField<String> userText = new ObservableField<>("");
    //封装一个界面发生改变的观察者
    public ObservableList<MultiItemViewModel> observableList = new ObservableArrayList<>();
    //封装一个界面发生改变的观察者
    public ObservableList<MultiItemViewModel> observableListAt = new ObservableArrayList<>();

    /**
     * Size cap for the main grid, add tile included; only addImage checks it.
     */
    private int max = 9;
    //RecyclerView多布局添加ViewModel
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // Casts each item's type to String. An item whose type matches neither key gets no
            // layout set by this binding.
            String itemType = (String) item.getItemType();
            if (GoChatCirclePublishViewModel.MULTIRECYCLETYPE_IMAGE.equals(itemType)) {
                itemBinding.set(3, R.layout.item_multi_my_image_publish);
            } else if (GoChatCirclePublishViewModel.MULTIRECYCLETYPE_ADD.equals(itemType)) {
                itemBinding.set(3, R.layout.item_multi_my_image_add);
            }
        }
    });

    //RecyclerView多布局添加ViewModel
    public ItemBinding<MultiItemViewModel> itemBindingAt = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            String itemType = (String) item.getItemType();
            if (GoChatCirclePublishViewModel.MULTIRECYCLETYPE_IMAGE.equals(itemType)) {
                itemBinding.set(3, R.layout.item_multi_my_image_publish_at);
            } else if (GoChatCirclePublishViewModel.MULTIRECYCLETYPE_ADD.equals(itemType)) {
                itemBinding.set(3, R.layout.item_multi_my_image_add_at);
            }
        }
    });

    public BindingCommand btnOnClickCommand = new BindingCommand(() -> {
        startContainerActivity(BasePagerGoChatCircleFragment.class.getCanonicalName());
    });

    public GoChatCirclePublishViewModel(@NonNull Application application) {
        super(application);
        //初始化一个数据
        GoChatCirclePublishImageAddViewModel itemViewModel = new GoChatCirclePublishImageAddViewModel(this, null);
        itemViewModel.multiItemType(GoChatCirclePublishViewModel.MULTIRECYCLETYPE_ADD);

        observableList.add(itemViewModel);

        GoChatCirclePublishImageAddAtViewModel itemViewModelAt = new GoChatCirclePublishImageAddAtViewModel(this, null);
        itemViewModelAt.multiItemType(GoChatCirclePublishViewModel.MULTIRECYCLETYPE_ADD);

        observableListAt.add(itemViewModelAt);
    }


    public void addImage(ImageEntity vModel){
        // Once the list holds max items, the last slot is replaced. With 8 images plus the tile
        // (size 9), the tile at index 8 is removed and the new image takes index 8, so the grid
        // ends with nine images and no add tile.
        if (observableList.size() >= max) {
            //删除上一个多余的数据
            observableList.remove(max - 1);
            //添加一个含有数据的数据
            GoChatCirclePublishImageViewModel itemViewModel1 = new GoChatCirclePublishImageViewModel(GoChatCirclePublishViewModel.this, vModel);
            itemViewModel1.multiItemType(GoChatCirclePublishViewModel.MULTIRECYCLETYPE_IMAGE);

            observableList.add(max - 1, itemViewModel1);
        } else {
            //添加一个含有数据的数据
            GoChatCirclePublishImageViewModel itemViewModel1 = new GoChatCirclePublishImageViewModel(GoChatCirclePublishViewModel.this, vModel);
            itemViewModel1.multiItemType(GoChatCirclePublishViewModel.MULTIRECYCLETYPE_IMAGE);

            // Inserting at size - 1 puts the image just before the add tile. With 3 images plus
            // the tile, size is 4, the image goes to index 3 and the tile moves to 4.
            int index = observableList.size();
            observableList.add(index - 1, itemViewModel1);
        }
    }


    /**
     * Same before-the-tile insertion as addImage, but with no max check, so the second grid grows
     * by one image on each tap.
     */
    public void addImageAt(ImageEntity vModel){
        //添加一个含有数据的数据
        GoChatCirclePublishImageAtViewModel itemViewModel1 = new GoChatCirclePublishImageAtViewModel(GoChatCirclePublishViewModel.this, vModel);
        itemViewModel1.multiItemType(GoChatCirclePublishViewModel.MULTIRECYCLETYPE_IMAGE);

        int index = observableListAt.size();
        observableListAt.add(index - 1, itemViewModel1);
    }
}
