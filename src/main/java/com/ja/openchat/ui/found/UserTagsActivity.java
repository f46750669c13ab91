/*
 * Lets the user create a new tag, or edit an existing one, by naming it and picking members in a
 * five-column grid, then returns the saved tag to the caller. The static launchers pass either a
 * user list or an existing tag, plus a type that is handed back unchanged in the result.
 * membersList is shared by the grid adapter, the save handler, the picker result and the delete
 * button. It ends with one placeholder entry that opens the contact picker; that entry is taken
 * out before saving and put back if the save fails.
 */
package com.ja.openchat.ui.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ja.openchat.R;
import com.ja.openchat.adapters.UserGridAdapter;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.chat.MobileContactHomeActivity;
import com.ja.openchat.ui.contact.ContactDetailActivity;
import com.ja.openchat.ui.me.PersonalDataFragment;
import com.zy.openchat.core.model.circle.UserTags;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;

import java.util.ArrayList;

public class UserTagsActivity extends JaBaseActivity {

    /**
     * Starts the screen for a new tag. A null list leaves the "users" extra unset, so the grid
     * starts with only the add placeholder. The result arrives in the caller's onActivityResult
     * under requestCode.
     */
    public static void createTag(Activity activity, int requestCode, ArrayList<UserInfo> userInfoList, int type) {
        Intent intent = new Intent(activity, UserTagsActivity.class);
        if (userInfoList != null) {
            intent.putExtra("users", userInfoList);
        }
        intent.putExtra("type", type);
        activity.startActivityForResult(intent,requestCode);
    }


    /**
     * Starts the screen for editing an existing tag. A null tag launches nothing, so the caller
     * gets no result.
     */
    public static void editTag(Activity activity, int requestCode, UserTags userTags, int type) {
        if(userTags==null){
            return;
        }
        Intent intent = new Intent(activity, UserTagsActivity.class);
        intent.putExtra("usertag", userTags);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent,requestCode);
    }



    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_ok_right)
    TextView tv_ok_right;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read from the "type" extra and put back unchanged into the result intent.
     */
    private int tagType = 0;
    private ArrayList<UserInfo> membersList;
    private UserGridAdapter userGridAdapter;
    /**
     * Non-null only in edit mode, and it decides whether saving creates a new tag or edits this
     * one.
     */
    private UserTags mUserTags;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_tags;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }

    @Override
    public void setStatusBar() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.BG));
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
    }

    @Override
    public void initData() {
        toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.transparent_shape));

        if (getIntent() != null) {
            tagType = getIntent().getIntExtra("type", 0);
            if (getIntent().getSerializableExtra("users") != null) {
                membersList = (ArrayList<UserInfo>) getIntent().getSerializableExtra("users");
            }

            // An existing tag's members replace any "users" extra, but only when the tag has at
            // least one member.
            if (getIntent().getParcelableExtra("usertag") != null) {
                mUserTags = getIntent().getParcelableExtra("usertag");
                if (!Common.isEmpty(mUserTags.users)) {
                    membersList = new ArrayList<>();
                    for (Long mid : mUserTags.users) {
                        long userId = mid;
                        UserInfo userInfo = UserInfo.getUserInfo(userId);
                        if (userInfo != null) {
                            membersList.add(userInfo);
                        } else {
                            userInfo = new UserInfo();
                            userInfo.id = userId;
                            membersList.add(userInfo);
                        }
                    }
                }
            }
        }

        if (mUserTags != null) {
            et_name.setText(mUserTags.name);
        }

        if (membersList == null) {
            membersList = new ArrayList<>();
        }
        // Appended after the members, so the add entry follows every member in the list.
        membersList.add(getAddUserInfo());
        setTitle(getString(R.string.save_as_label));
        tv_ok_right.setVisibility(View.VISIBLE);
        tv_ok_right.setText(getString(R.string.save_text));
        tv_ok_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder is one of the entries, so a size of 1 or less means no real
                // member has been chosen.
                if (membersList == null || membersList.size() <= 1) {
                    ToastUtils.showShort(getString(R.string.please_add_user));
                    return;
                }

                if (TextUtils.isEmpty(et_name.getText())) {
                    ToastUtils.showShort(getString(R.string.please_fill_name));
                    return;
                }

                // The placeholder must not be sent as a member, so it is removed here and both
                // error paths add it back.
                membersList.remove(getAddUserInfo());

                showProgress();

                if (mUserTags == null) {
                    //添加
                    UserCircleManager.getIntance().createTag(et_name.getText().toString(), membersList, new UserTagCallback() {
                        @Override
                        public void onBack(UserTags tags) {
                            hideProgress();
                            Intent intent = new Intent();
                            intent.putExtra("usertag", tags);
                            intent.putExtra("type", tagType);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onError() {
                            hideProgress();
                            membersList.add(getAddUserInfo());
                            userGridAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    //修改
                    UserTags userTags1 = new UserTags(et_name.getText().toString(), membersList);
                    // The new tag takes the old id so the edit applies to the same tag, and the
                    // original is passed alongside it.
                    userTags1.id = mUserTags.id;
                    UserCircleManager.getIntance().editUserTags(mUserTags, userTags1, new UserTagCallback() {
                        @Override
                        public void onBack(UserTags tags) {
                            hideProgress();
                            Intent intent = new Intent();
                            intent.putExtra("usertag", tags);
                            intent.putExtra("type", tagType);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void onError() {
                            hideProgress();
                            membersList.add(getAddUserInfo());
                            userGridAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });



        // Five members per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        userGridAdapter = new UserGridAdapter(membersList);
        recyclerView.setAdapter(userGridAdapter);
        userGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            clickMember(membersList.get(position));
        });

        userGridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deleting removes the tapped user from membersList itself, which is the list the
                // save handler reads, then refreshes the grid.
                UserInfo deny = (UserInfo) userGridAdapter.getItem(position);
                if (view.getId() == R.id.delete_button) {
                    // 删除成员
                    membersList.remove(deny);
                    userGridAdapter.notifyDataSetChanged();
                    return;
                }
            }
        });
    }

    private UserInfo addUserInfo;

    /**
     * Created lazily and then reused, so the same instance is appended and removed each time and
     * ArrayList.remove always finds it. Its id is -1.
     */
    private UserInfo getAddUserInfo() {
        if (addUserInfo == null) {
            addUserInfo = new UserInfo();
            addUserInfo.id = -1L;
        }
        return addUserInfo;
    }


    // 点击成员
    private void clickMember(UserInfo user) {
        // The add placeholder opens the contact picker with the current members preselected,
        // leaving the placeholder itself out of that list.
        if (user.isOptAdd()) {
            ArrayList<UserInfo> selectedList = new ArrayList<>();
            if (membersList != null && membersList.size() > 0) {
                selectedList.addAll(membersList);
                selectedList.remove(getAddUserInfo());
            }
            startActivityForResult(MobileContactHomeActivity.getActivityForResult(this, 3, selectedList), REQUEST_USER_CODE);
            return;
        }
        // Tapping the signed-in user's own entry opens the personal data screen instead of a
        // contact page.
        if (user.id == UserInfo.getUserInfo().id) {
            viewModel.startContainerActivity(PersonalDataFragment.class.getCanonicalName());
            return;
        }
        ContactDetailActivity.start(this, user);
    }


    /**
     * Used only to match the contact picker's reply in onActivityResult.
     */
    private final int REQUEST_USER_CODE = 2222;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_USER_CODE:
                if (data != null && data.getSerializableExtra("users") != null) {
                    // The picker's list replaces all members, and the placeholder is appended
                    // again so it stays last.
                    ArrayList<UserInfo> list = (ArrayList<UserInfo>) data.getSerializableExtra("users");
                    membersList.clear();
                    membersList.addAll(list);
                    membersList.add(getAddUserInfo());
                    userGridAdapter.notifyDataSetChanged();
                    break;
                }
        }
    }


}
