/*
 * Bottom popup that lists strings for the user to pick one. The static helpers build it and show
 * it through XPopup. Tapping a row reports its index and text to the listener, if one is set, then
 * closes the popup; the cancel button just closes it. A title row and its line are shown only when
 * a non-empty title is given.
 */
package com.ja.openchat.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ja.openchat.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class ChooseListDialog extends BottomPopupView {
    private List<String> mData;
    private OnChooseListListener onChooseListListener;
    /**
     * Passed on to ChooseListAdapter as the highlighted row; -1 highlights nothing.
     */
    private int choosePosition = -1;
    private String topTitle = null;

    public static void showChooseListDialog(Context context,List<String> datas,int choosePosition,OnChooseListListener onChooseListListener){
        // Same as the five-argument form with no title, so the title row is hidden.
        showChooseListDialog(context,datas,choosePosition,null,onChooseListListener);
    }

    public static void showChooseListDialog(Context context,List<String> datas,int choosePosition,String topTitle,OnChooseListListener onChooseListListener){
        new XPopup.Builder(context).asCustom(new ChooseListDialog(context,datas,choosePosition,topTitle,onChooseListListener)).show();
    }

    public ChooseListDialog(Context context, List<String> datas,int choosePosition,String topTitle,OnChooseListListener onChooseListListener) {
        super(context);
        this.topTitle = topTitle;
        this.mData = datas;
        this.onChooseListListener = onChooseListListener;
        this.choosePosition = choosePosition;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
       recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
       ChooseListAdapter mAdapter= new ChooseListAdapter(mData,choosePosition);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if(onChooseListListener!=null){
                    // The listener runs before dismiss, so it gets the choice even though the
                    // popup then closes.
                    onChooseListListener.onChoose(position,mAdapter.getItem(position));
                }
                dismiss();
            }
        });
        findViewById(R.id.cancle_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView topTitleText = findViewById(R.id.top_title_text);
        View topTitleLine = findViewById(R.id.top_title_line);
        // Both null and an empty title hide the title text and its divider together.
        if(!TextUtils.isEmpty(topTitle)){
            topTitleText.setVisibility(VISIBLE);
            topTitleLine.setVisibility(VISIBLE);
            topTitleText.setText(topTitle);
        }else{
            topTitleText.setVisibility(GONE);
            topTitleLine.setVisibility(GONE);
        }
    }

    @Override
    protected int getPopupWidth() {
        // Width is 90% of the app width; for example, 1080 px gives 972.
        return (int)(XPopupUtils.getAppWidth(getContext())*0.9);
    }

    @Override
    protected int getMaxHeight() {
        // The height cap is also taken from the app width, not the height: 1080 px wide gives at
        // most 864 px.
        return (int)(XPopupUtils.getAppWidth(getContext())*0.8);
    }

    @Override

    public void setForegroundGravity(int foregroundGravity) {
        super.setForegroundGravity(foregroundGravity);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choose_list;
    }
}
