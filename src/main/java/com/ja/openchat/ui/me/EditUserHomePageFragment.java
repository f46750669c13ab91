/*
 * Lets the user edit their own profile: avatar, nickname, username, signature and country. The
 * view model raises UI events through mUC, and this fragment reacts to them. It opens the photo
 * picker after a storage permission check, opens the field editor that matches a numeric type, and
 * shows a copy popup anchored to the nickname. Results come back through onActivityResult. They
 * are either a country (request code 1) or picked album images, and both are pushed into the view
 * model. onResume reloads the full profile each time the screen becomes visible again.
 */
package com.ja.openchat.ui.me;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentEditUserHomePageBinding;
import com.ja.openchat.ui.chat.group.ModifyFieldActivity;
import com.ja.openchat.viewmodels.EditHomePageViewModel;
import com.ja.openchat.views.AttachCopyPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.zy.openchat.util.MediaUtils;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;

import pub.devrel.easypermissions.EasyPermissions;

public class EditUserHomePageFragment extends BaseFragment<FragmentEditUserHomePageBinding, EditHomePageViewModel> {

    public static final int REQUEST_BASIC = 100;
    /**
     * Read and write external storage permissions. Both must be held before the photo picker is
     * opened, and both are requested together under REQUEST_BASIC.
     */
    public static final String[] PERMISSIONS_BASIC = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_edit_user_home_page;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUC.getSelectPic().observe(this, v -> {
            // If either permission is missing, the user sees the permission request with the app
            // name filled into the tip. The method then returns without opening the picker on this
            // event.
            if (!EasyPermissions.hasPermissions(getActivity(), PERMISSIONS_BASIC)) {
                EasyPermissions.requestPermissions(getActivity(), String.format(getString(R.string.permission_basic_tip), getString(R.string.app_name)), REQUEST_BASIC, PERMISSIONS_BASIC);
                return;
            }
            MediaUtils.choosePhotoFg(this, true);
        });

        // Maps the view model's field type to an editor: 1 edits the nickname, 2 the username, 3
        // the signature. The signature editor is seeded with the current signature. Any other
        // value is ignored.
        viewModel.mUC.getType().observe(this, integer -> {
            switch (integer) {
                case 1:
                    ModifyFieldActivity.start_setMyNickname(getActivity());
                    break;
                case 2:
                    ModifyFieldActivity.start_setMyUsername(getActivity());
                    break;
                case 3:
                    ModifyFieldActivity.start_setMySignature(getActivity(), viewModel.userSignature.get());
                    break;
            }
        });

        viewModel.mUC.getShowPaymentPasswordDialogEvent().observe(this, map -> {
            String content = (String) map.get("content");
            // An empty or missing "content" shows no popup. When content is present, "type" must
            // also be present as an Integer, or the unboxing cast throws.
            if (!TextUtils.isEmpty(content)) {
                int type = (int) map.get("type");
                TextView view = binding.tvNick;
                if (type == 1) {
                    view = binding.tvNick;
                }
                // Shows the copy popup just above the nickname view, with no dimmed background, so
                // the user can copy the given text.
                new XPopup.Builder(getActivity())
                        .hasShadowBg(false)
                        .atView(view)
                        .popupPosition(PopupPosition.Top)
                        .asCustom(new AttachCopyPopupView(getActivity(), content))
                        .show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from ModifyFieldActivity or the photo picker,
        // so edited fields are shown fresh from the view model.
        viewModel.loadFullInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with data carries the chosen country in the "country" extra. Every other
        // result, including code 1 with no data, is passed to the album result parser.
        if (requestCode == 1 && data != null) {
            String cnCountry = data.getStringExtra("country");
            KLog.d(cnCountry);
            viewModel.setCountry(cnCountry);
        } else {
            // Only the first picked image is used as the new avatar. A null or empty list, such as
            // after a cancelled pick, leaves the photo unchanged.
            List<String> albumData = MediaUtils.getResultAlbumData(getActivity(), requestCode, resultCode, data);
            if (albumData != null && albumData.size() > 0) {
                viewModel.changeMyPhoto(albumData.get(0));
            }
        }
    }
}
