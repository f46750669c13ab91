/*
 * Shows the signed-in user's profile and edits it. Avatar, nickname, username and signature
 * changes are started from view-model events, while gender, birth date and country/region live in
 * an extended record kept in userMyInfo. That record is fetched once from TelegramManager when the
 * observers are set up. Each later edit rebuilds the full record from the cached copy with one
 * field replaced, and the cache is replaced only after the server accepts it. Until the record has
 * loaded, every extended-field edit is silently ignored. The bottom date picker is built in
 * initView and re-synced to the stored birth date on each UI refresh.
 */
package com.ja.openchat.ui.me;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.BarUtils;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentPersonalDataBinding;
import com.ja.openchat.ui.chat.group.ModifyFieldActivity;
import com.ja.openchat.viewmodels.PersonalDataViewModel;
import com.ja.openchat.views.AttachCopyPopupView;
import com.ja.openchat.views.ChooseListDialog;
import com.ja.openchat.views.CustomDatePickerDialogFragment;
import com.ja.openchat.views.ModifyNickNameDialog;
import com.ja.openchat.views.OnChooseListListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.sahooz.library.Country;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.config.AppConfigInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.core.model.user.UserMyInfo;
import com.zy.openchat.util.MediaUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.apache.commons.lang3.StringUtils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人信息界面
 */
public class PersonalDataFragment extends BaseFragment<FragmentPersonalDataBinding, PersonalDataViewModel> implements CustomDatePickerDialogFragment.OnSelectedDateListener {
    /**
     * Request code passed to EasyPermissions when asking for the storage permissions needed to
     * pick an avatar from the album.
     */
    public static final int REQUEST_BASIC = 100;
    public static final String[] PERMISSIONS_BASIC = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Built once by initTimePicker; setCurrentDate also calls it, so it must exist before the
     * extended-info reply arrives.
     */
    private TimePickerView pvTime;
    /**
     * Gender labels whose positions are the gender codes: index 0 is the man label and index 1 is
     * the woman label, and the chosen index is sent as the gender.
     */
    public List<String> chooseLables = new ArrayList<>();
    /**
     * Cached extended profile, null until loadUserInfoEx answers; every edit copies its unchanged
     * fields from here.
     */
    private UserMyInfo userMyInfo = null;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_personal_data;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.color_f7f7f7));
        // Cleared before refilling so that running initView again does not duplicate the two
        // labels.
        chooseLables.clear();
        chooseLables.add(getString(R.string.man_text));
        chooseLables.add(getString(R.string.woman_text));
        binding.titleBar.setOnRightListener(v -> viewModel.finish());
        AppConfigInfo appConfigInfo = AppConfigInfo.getAppWithoutLoginConfigInfo();
        // The QR button is hidden only when a config exists and forbids it; with no config it
        // stays visible.
        if(appConfigInfo != null && !appConfigInfo.can_see_qr_code) {
            binding.myQrcodeBtn.setVisibility(View.GONE);
        }

        initTimePicker();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //请求相册照相权限
        viewModel.mUC.getSelectPic().observe(this, o -> {
            // The album picker opens only when both permissions are already held; otherwise an
            // explanation dialog asks first, and confirming it starts the permission request under
            // REQUEST_BASIC.
            if (!EasyPermissions.hasPermissions(getActivity(), PERMISSIONS_BASIC)) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("需要相册权限来选择头像")
                        .setPositiveButton("确认", (dialog, which) -> EasyPermissions.requestPermissions(getActivity(), String.format(getString(R.string.permission_basic_tip), getString(R.string.app_name)), REQUEST_BASIC, PERMISSIONS_BASIC))
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
            } else {
                // The picked image comes back through onActivityResult, where any request code
                // other than 1 is handed to MediaUtils.
                MediaUtils.choosePhotoFg(this, true);
            }
        });

        // Type 1 opens the nickname dialog, 2 the username screen and 3 the signature screen
        // prefilled with the current signature; other values do nothing.
        viewModel.mUC.getType().observe(this, type -> {
            switch (type){
                case 1:
                    modifyNickName();
                    break;
                case 2:
                    ModifyFieldActivity.start_setMyUsername(getActivity());
                    break;
                case 3:
                    ModifyFieldActivity.start_setMySignature(getActivity(), viewModel.userSignature.get());
                    break;
            }
        });

        //复制弹框
        viewModel.mUC.getShowPaymentPasswordDialogEvent().observe(this, map -> {
            // The map carries the text to copy under "content" and an int under "type"; when the
            // text is empty no popup is shown.
            String content = (String) map.get("content");
            if(!TextUtils.isEmpty(content)){
                int type = (int)map.get("type");
                // Defaults to the nickname view, so a type outside 1–3 still anchors the popup
                // there.
                TextView attachTarget = binding.tvNick;
                switch (type){
                    case 1:
                        attachTarget = binding.tvNick;
                        break;
                    case 2:
                        attachTarget = binding.tvName;
                        break;
                    case 3:
                        attachTarget = binding.tvPhone;
                        break;
                }
                // Shows a copy popup above the chosen field, without dimming the screen, offering
                // the content text.
                new XPopup.Builder(getActivity())
                        .hasShadowBg(false)
                        .atView(attachTarget)
                        .popupPosition(PopupPosition.Top)
                        .asCustom(new AttachCopyPopupView(getActivity(), content))
                        .show();
            }
        });

        binding.birthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date chosen here reaches onTimeSelect in initTimePicker, which saves it.
                pvTime.show();
            }
        });

        binding.genderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored gender code becomes the preselected row; 0 (the first label) is used
                // while the profile has not loaded.
                ChooseListDialog.showChooseListDialog(getContext(), chooseLables, userMyInfo == null?0:userMyInfo.gender, new OnChooseListListener() {
                    @Override
                    public void onChoose(int index, String text) {
                        if(userMyInfo != null) {
                            // Only the gender changes; birth date and all location fields are
                            // resent from the cache.
                            editUerInfoEx(index, userMyInfo.birth, userMyInfo.country, userMyInfo.countryCode, userMyInfo.province, userMyInfo.city, userMyInfo.cityCode);
                        }
                    }
                });
            }
        });

        // Started after all handlers are bound, so the reply can refresh the views and the picker.
        loadUserInfoEx();
    }

    /**
     * Sends the complete record, not only the changed field, behind a progress dialog. That dialog
     * is dismissed on every outcome. On an ok response the new record becomes the cache and the
     * views refresh. On failure or timeout the cache keeps its old values and an error toast
     * appears.
     */
    private void editUerInfoEx(int  newGender, String newBirth, String newCountry, String newCountryCode, String newProvince, String newCity, String newCityCode) {
        showDialog();
        UserMyInfo newUserInfoEx = new UserMyInfo(newGender, newBirth, newCountry, newCountryCode, newProvince, newCity, newCityCode);
        TelegramManager.getTelegramManager().setUserInfoExt(getContext(), newUserInfoEx, new TgResultBlock<TgResponse>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject data, TgResponse response) {
                dismissDialog();
                if(response != null && response.ok) {
                    userMyInfo = newUserInfoEx;
                    setUserInfoUi();
                } else {
                    ToastUtils.showShort(getString(R.string.request_error));
                }
            }

            @Override
            public void onTimeout(Map<String, Object> request) {
                dismissDialog();
                ToastUtils.showShort(getString(R.string.request_error));
            }
        });
    }

    private void setUserInfoUi() {
        if(userMyInfo == null) {
            return;
        }

        // Code 0 shows the man label and any other value shows the woman label.
        binding.genderText.setText(userMyInfo.gender == 0 ? getString(R.string.man_text) : getString(R.string.woman_text));
        binding.birthText.setText(userMyInfo.birth);
        viewModel.setCountry(userMyInfo);

        // Keeps the picker's initial position in step with the saved birth date.
        setCurrentDate();
    }


    private void loadUserInfoEx() {
        // No progress dialog is shown, and a timeout is ignored, leaving userMyInfo null so
        // extended edits stay disabled.
        TelegramManager.getTelegramManager().getUserInfoEx(getContext(), new TgResultBlock<UserMyInfo>() {
            @Override
            public void onResult(Map<String, Object> request, JsonObject data, UserMyInfo response) {
                // A null response is stored as well; setUserInfoUi then returns without touching
                // the views.
                userMyInfo = response;
                setUserInfoUi();
            }

            @Override
            public void onTimeout(Map<String, Object> request) {

            }
        });
    }

    @Override
    public void onSelectedDate(int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1; for example year 1990, monthOfYear 0 and day 5
        // give "1990-01-05".
        String birth =  String.format("%d-%s-%s", year, formatTime(monthOfYear + 1), formatTime(dayOfMonth));
        if(userMyInfo != null) {
            editUerInfoEx(userMyInfo.gender, birth, userMyInfo.country, userMyInfo.countryCode, userMyInfo.province, userMyInfo.city, userMyInfo.cityCode);
        }
    }

    /**
     * Pads single digits with a leading zero: 7 gives "07", while 12 stays "12".
     */
    private String formatTime(int time){
        if(time >= 10) {
            return String.valueOf(time);
        }

        return String.format("0%d", time);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on the ModifyFieldActivity screens show on
        // return.
        viewModel.loadFullInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries the country/region choice and returns before the album handling;
        // a null Intent falls through to the album branch.
        if(requestCode == 1 && data != null) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            String province = "";
            String city = "";
            String cityCode = "";
            // Province, city and city id are read only for country code 86; for any other country
            // all three are sent as empty strings.
            if(country.code == 86) {
                ProvinceBean provinceBean = data.getParcelableExtra("province");
                CityBean cityBean = data.getParcelableExtra("city");
                province = provinceBean.getName();
                city = cityBean.getName();
                cityCode = cityBean.getId();
            }

            if(userMyInfo != null) {
                // The numeric country code is stored as its decimal string, and gender and birth
                // are kept from the cache.
                editUerInfoEx(userMyInfo.gender, userMyInfo.birth, country.name, String.valueOf(country.code), province, city, cityCode);
            }
            return;
        }

        // Any other result is treated as an album pick; only the first selected path is sent to
        // the view model as the new avatar.
        List<String> selectList = MediaUtils.getResultAlbumData(getActivity(), requestCode, resultCode, data);
        if (selectList != null && selectList.size() > 0) {
            String path = selectList.get(0);
            viewModel.changeMyPhoto(path);
        }
    }

    /**
     * 保存名字
     */
    private void modifyNickName() {
        // The dialog opens prefilled with the current display name, and its button hands the typed
        // first name to saveMyNickName.
        ModifyNickNameDialog dialog = new ModifyNickNameDialog(getContext(), UserInfo.getUserInfo().displayName(), new ModifyNickNameDialog.OnButtonClickListener() {
            @Override
            public void onClick(String firstName, ModifyNickNameDialog mDialog) {
                saveMyNickName(firstName, mDialog);
            }
        });
        new XPopup.Builder(getContext()).asCustom(dialog).show();
    }

    /**
     * An empty or null name only shows a hint. On success the dialog closes; on failure the
     * server's error text is appended to the toast and the dialog stays open for another try.
     */
    private void saveMyNickName(String firstName, ModifyNickNameDialog mDialog) {
        if(!StringUtils.isEmpty(firstName)){
            showDialog();
            TelegramManager.getTelegramManager().setMyNickName(getActivity(), firstName, new TgResultBlock<TgResponse>() {
                @Override
                public void onResult(Map<String, Object> request, JsonObject data, TgResponse response) {
                    dismissDialog();
                    if(response.ok){
                        ToastUtils.showShort(getString(R.string.modified_successfully_text));
                        mDialog.dismiss();
                    } else {
                        ToastUtils.showShort(getString(R.string.request_error)+ response.errString);
                    }
                }

                @Override
                public void onTimeout(Map<String, Object> request) {
                    dismissDialog();
                    ToastUtils.showShort(getString(R.string.request_error));
                }
            });
        } else {
            ToastUtils.showShort(getString(R.string.firstname_null_hint));
        }
    }


    /**
     * Builds the picker once as a bottom dialog with a custom layout whose commit and cancel
     * buttons drive it.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                String birth = getTime(date);
                if(userMyInfo != null) {
                    editUerInfoEx(userMyInfo.gender, birth, userMyInfo.country, userMyInfo.countryCode, userMyInfo.province, userMyInfo.city, userMyInfo.cityCode);
                }
                // The picker closes after a selection even when nothing is saved because the
                // profile has not loaded.
                pvTime.dismiss();
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setLayoutRes(R.layout.pickerview_time_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCommit = (TextView) v.findViewById(R.id.tv_commit);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current wheel date to onTimeSelect,
                                // which saves it.
                                pvTime.returnData();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//默认设置false ，内部实现将DecorView 作为它的父控件。
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(3) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // In dialog mode the container is stretched full width at the bottom, and the window gets
        // a slide animation, bottom gravity and 0.3 dimming.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Only a non-empty stored birth date moves the picker; otherwise it keeps its own default
     * date.
     */
    private void setCurrentDate() {
        Calendar selectedDate = Calendar.getInstance();
        if (userMyInfo != null && !TextUtils.isEmpty(userMyInfo.birth)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            ParsePosition pos = new ParsePosition(0);
            Date strtodate = simpleDateFormat.parse(userMyInfo.birth, pos);
            selectedDate.setTime(strtodate);
            pvTime.setDate(selectedDate);
        }
    }

    /**
     * Uses the same "yyyy-MM-dd" pattern that setCurrentDate parses, so a saved date reopens the
     * picker at that day.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
