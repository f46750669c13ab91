/*
 * Binds each login session to a row showing an icon, the device model, the app name with the
 * system version, and the country with the last active date. In edit mode every row shows a remove
 * icon in place of the platform icon.
 */
package com.ja.openchat.ui.me;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ja.openchat.R;
import com.zy.openchat.core.model.user.SessionInfo;
import com.zy.openchat.util.TimeUtils;

public class LoginDeviceAdapter extends BaseQuickAdapter<SessionInfo, BaseViewHolder> {

    /**
     * Shared by every row; the owning screen reads it to decide whether a tap ends a session.
     */
    private boolean isInEditMode = false;

    public LoginDeviceAdapter() {
        super(R.layout.item_login_device);
    }

    public boolean isInEditMode() {
        return isInEditMode;
    }

    public void setInEditMode(boolean inEditMode) {
        isInEditMode = inEditMode;
        // Every visible row is redrawn so all icons switch at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SessionInfo item) {
        ImageView device_icon = helper.getView(R.id.device_icon);
        if (isInEditMode) {
            device_icon.setImageResource(R.drawable.ic_login_device_remove);
        } else {
            // Platform types 1 and 2 get the PC icon and 3 gets the web icon. Every other value,
            // including unknown ones, falls back to the phone icon.
            switch (item.getPlatformType()) {
                case 1:
                case 2:
                    //PC
                    device_icon.setImageResource(R.drawable.login_device_for_pc);
                    break;
                case 3:
                    //Web
                    device_icon.setImageResource(R.drawable.login_device_for_web);
                    break;
                default:
                    //其他一律用手机
                    device_icon.setImageResource(R.drawable.login_device_for_phone);
                    break;
            }
        }
        helper.setText(R.id.device_name, item.device_model);
        helper.setText(R.id.app_name, String.format("%s %s", getContext().getString(R.string.app_name), item.system_version));
        helper.setText(R.id.session_info, String.format("%s · %s", item.country, TimeUtils.getMsgFormatTimeForYYMMDD(item.last_active_date)));
    }
}
