/*
 * Lets the user pick a chat background from a four-column grid of thumbnails. The default
 * background names are preceded by a plain gray drawable entry. The checkboxes allow at most one
 * selection at a time, tracked by position. Tapping a thumbnail opens a preview, while Save
 * returns the chosen name under RESULT, or an empty string for the gray entry.
 */
package com.ja.openchat.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.zy.openchat.core.manager.ChatExCacheManager;

import java.util.List;

public class ChooseBackgoundActivity extends JaBaseActivity {
    @BindView(R.id.tv_ok_right)
    TextView tv_ok_right;
    private RecyclerView recyclerView;
    /**
     * -1 means nothing is chosen; 0 is the prepended gray entry.
     */
    private int currentChoosePosition = -1;
    public static final String RESULT = "result";
    private BaseQuickAdapter<String, BaseViewHolder> backgoundAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_choose_bg) {
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.imageView);
            // Only position 0 names a drawable resource; all the others name mipmap resources.
            if(helper.getAdapterPosition() == 0) {
                imageView.setImageResource(getResourceByDrawable(item));
            } else {
                imageView.setImageResource(getResource(item));
            }
            CheckBox cb = helper.getView(R.id.checkbox);
            // The listener is removed before setChecked, so that rebinding a recycled row does not
            // fire the previous binding's listener and change the selection.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(currentChoosePosition == helper.getAdapterPosition());
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Checking a new box records its position and rebinds the old row so it
                        // unchecks; for example, with 2 chosen and 5 tapped, the position becomes
                        // 5 and row 2 redraws unchecked.
                        int oldPosition = currentChoosePosition;
                        currentChoosePosition = helper.getAdapterPosition();
                        if (currentChoosePosition != oldPosition) {
                            notifyItemChanged(oldPosition);
                        }
                    } else {
                        // Unchecking the chosen box clears the selection, so Save then shows the
                        // toast.
                        currentChoosePosition = -1;
                    }
                }
            });
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_choose_background;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.choose_backgroun_image));
        tv_ok_right.setVisibility(View.VISIBLE);
        tv_ok_right.setText(getString(R.string.save_text));
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(backgoundAdapter);
        backgoundAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap on the thumbnail, rather than on the checkbox, previews the whole list
                // starting at that position.
                PreviewLocalImageActivity.previewMedia(ChooseBackgoundActivity.this, backgoundAdapter.getData(), position);
            }
        });
        List<String> list = ChatExCacheManager.defaultChatBgList();
        // The insert shifts every default name up by one position and requires the returned list
        // to be mutable.
        list.add(0, "shape_gray_background");
        backgoundAdapter.setNewInstance(list);
        doButtonClick();
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    @Override
    protected boolean isHaveBackButton() {
        return true;
    }

    @Override
    public void setTitle(String newTitle) {
        TextView tvTitle = findViewById(R.id.tv_bar_title);
        if (tvTitle != null) {
            tvTitle.setText(newTitle);
        }
    }

    private void doButtonClick() {
        View btnBack = this.findViewById(R.id.iv_bar_back);
        if (null != btnBack) {
            if (isHaveBackButton()) {
                btnBack.setVisibility(View.VISIBLE);
                btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            } else {
                btnBack.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.tv_ok_right)
    public void onClick() {
        // Without a selection, a toast is shown and the screen stays open.
        if (currentChoosePosition == -1) {
            ToastUtils.showShort(getString(R.string.tick_background));
            return;
        }
        Intent result = new Intent();
        if (currentChoosePosition == 0) {
            result.putExtra(RESULT, "");
        } else {
            // getItem uses the same position the checkbox recorded, so the returned name matches
            // the checked row.
            result.putExtra(RESULT, backgoundAdapter.getItem(currentChoosePosition));
        }
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    public int getResource(String imageName) {
        // getIdentifier returns 0 when no resource of that name exists in the given type.
        return getResources().getIdentifier(imageName, "mipmap", getPackageName());
    }

    public int getResourceByDrawable(String imageName) {
        return getResources().getIdentifier(imageName, "drawable", getPackageName());
    }
}
