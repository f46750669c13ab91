/*
 * Shows each inline keyboard button as a row in an ad list, with the button text over a
 * see-through background. When a row is tapped, the adapter checks the button URL. If the URL
 * carries a non-empty value after "link=", that value goes to the outer invite-link handler. In
 * every other case the full URL opens in the preview web view, with the button text as its title.
 */
package com.ja.openchat.ui.chat.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.ja.openchat.ui.OuterShareActivity;
import com.ja.openchat.ui.chat.PreviewWebViewActivity;
import com.zy.openchat.core.model.message.InlineKeyboardButton;

import java.util.List;

public class GroupAdAdapter extends BaseQuickAdapter<InlineKeyboardButton, BaseViewHolder> {

    public GroupAdAdapter(List<InlineKeyboardButton> data) {
        super(R.layout.item_group_ad_info, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                InlineKeyboardButton item = getItem(position);
                String url = item.getUrl();
                if(!TextUtils.isEmpty(url)) {
                    int index = url.indexOf("link=");
                    if (index >= 0 && url.contains("link=")) {
                        String link = url.substring(index + 5);
                        if (!TextUtils.isEmpty(link)) {
                            // The context is cast to FragmentActivity, so this adapter must be
                            // attached under one. The return stops the web-view fallback from also
                            // opening.
                            OuterShareActivity.handleOuterInviteLink((FragmentActivity) getContext(), link);
                            return;
                        }
                    }
                }
                // This fallback is reached for an empty URL, a URL without "link=", or one where
                // nothing follows "link=".
                PreviewWebViewActivity.loadOuterUrl(getContext() , item.text, item.getUrl());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, InlineKeyboardButton item) {
        View adGroupContent = helper.getView(R.id.adGroupContent);
        // Alpha 60 out of 255 leaves the row background at about 24% opacity.
        adGroupContent.getBackground().setAlpha(60);
        helper.setText(R.id.adName, item.text);
    }
}
