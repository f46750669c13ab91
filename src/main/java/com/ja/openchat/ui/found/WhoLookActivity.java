/*
 * Lets the user pick one of five visibility types and returns the choice to the launching activity
 * as a result intent. Types 3 and 4 also carry chosen contacts, groups and checked tags.
 * chooseWhoLook starts the screen with the current selection. initData unpacks that selection,
 * wires the Finish button, and fills two tag lists through UserCircleManager. Group, contact and
 * tag-edit pickers report back through onActivityResult, which uses the request code to update the
 * four selection lists or the two tag lists. choose keeps the five check boxes and two expandable
 * sections in step with choosePosition, which the Finish button reads.
 */
package com.ja.openchat.ui.found;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ja.openchat.R;
import com.ja.openchat.adapters.UserTagGroupsAdapter;
import com.ja.openchat.ui.base.JaBaseActivity;
import com.ja.openchat.ui.chat.MobileContactHomeActivity;
import com.ja.openchat.ui.contact.GroupContactHomeActivity;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.circle.UserTags;
import com.zy.openchat.core.model.message.ChatInfo;
import com.zy.openchat.core.model.user.UserInfo;
import com.zy.openchat.util.Common;
import com.zy.openchat.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class WhoLookActivity extends JaBaseActivity {

    /**
     * These values double as indexes into checkBoxes, so their order, 0 to 4, must match the array
     * built in initData.
     */
    public static final int WHO_LOOK_TYPE_PUBLIC_ALL = 0;
    public static final int WHO_LOOK_TYPE_PUBLIC_FRIENDS = 1;
    public static final int WHO_LOOK_TYPE_PRIVTE = 2;
    public static final int WHO_LOOK_TYPE_ALLOW_VISIBLE = 3;
    public static final int WHO_LOOK_TYPE_DISALLOW_VISIBLE = 4;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_who_look;
    }

    @Override
    public int initVariableId() {
        return 3;
    }


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_ok_right)
    TextView tv_ok_right;
    @BindView(R.id.all_check_box)
    CheckBox all_check_box;
    @BindView(R.id.check_box)
    CheckBox check_box;
    @BindView(R.id.simi_check_box)
    CheckBox simi_check_box;
    @BindView(R.id.bufen_check_box)
    CheckBox bufen_check_box;
    @BindView(R.id.bufen_contact_recyclerview)
    SwipeRecyclerView bufen_contact_recyclerview;

    @BindView(R.id.bukan_contact_recyclerview)
    SwipeRecyclerView bukan_contact_recyclerview;
    @BindView(R.id.group_select_content)
    TextView group_select_content;
    @BindView(R.id.contact_select_content)
    TextView contact_select_content;
    @BindView(R.id.ex_bufen_layout)
    View ex_bufen_layout;
    @BindView(R.id.group_select_1_content)
    TextView group_select_1_content;
    @BindView(R.id.contact_select_1_content)
    TextView contact_select_1_content;
    @BindView(R.id.ex_bukan_layout)
    View ex_bukan_layout;

    @BindView(R.id.bukan_check_box)
    CheckBox bukan_check_box;

    /**
     * Built in initData in the same order as the type constants; choose checks only the box whose
     * index equals the chosen type.
     */
    private CheckBox[] checkBoxes;

    /**
     * The Bufen pair belongs to WHO_LOOK_TYPE_ALLOW_VISIBLE and the Bukan pair to
     * WHO_LOOK_TYPE_DISALLOW_VISIBLE. Each list stays null until it is filled from the launching
     * intent or a picker result. The Finish handler treats null as nothing chosen.
     */
    private ArrayList<ChatInfo> chooseGroupBufenList;
    private ArrayList<ChatInfo> chooseGroupBukanList;
    private ArrayList<UserInfo> chooseUserBufenList;
    private ArrayList<UserInfo> chooseUserBukanList;

    /**
     * Shared by both tag lists: each row gets a single right-side delete item, 65dp wide and full
     * row height. Tapping it is handled by the item menu listeners set in initData.
     */
    private final SwipeMenuCreator creator = (leftMenu, rightMenu, viewType) -> {
        int width = DensityUtil.dp2px(65);

        SwipeMenuItem closeItem = new SwipeMenuItem(WhoLookActivity.this)
                .setBackgroundColorResource(R.color.CG2)
                .setImage(R.drawable.image_delete)
                .setText(getString(R.string.delete_text))
                .setTextColor(Color.WHITE)
                .setTextSize(14)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWidth(width);
        rightMenu.addMenuItem(closeItem);
    };

    /**
     * Each adapter wraps the list below it, so rows change by editing these lists and then calling
     * notify. One tag can sit in both lists as separate objects with the same id.
     */
    private UserTagGroupsAdapter bufenTagsAdapter;
    private UserTagGroupsAdapter bukanTagsAdapter;
    private ArrayList<UserTags> bufenUserTags = new ArrayList<>();
    private ArrayList<UserTags> bukanUserTags = new ArrayList<>();


    /**
     * Starts the screen for a result under requestCode. Null lists are left out of the intent, so
     * initData sees them as absent. The caller later gets back "type" plus any of "users",
     * "groups" and "tags".
     */
    public static void chooseWhoLook(Activity activity, int requestCode,
                                     int type,  ArrayList<UserInfo> users, ArrayList<ChatInfo> groups,
                                     ArrayList<UserTags> userTags) {
        Intent intent = new Intent(activity, WhoLookActivity.class);
        intent.putExtra("type", type);
        if (users != null) {
            intent.putExtra("users", users);
        }
        if (groups != null) {
            intent.putExtra("groups", groups);
        }
        if (userTags != null) {
            intent.putExtra("tags", userTags);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Each picker launched from here has its own code so onActivityResult can tell which selection
     * list or tag list a result belongs to.
     */
    private final int REQUEST_GROUP_CODE = 1111;

    private final int REQUEST_GROUP_CODE_1 = 1112;

    private final int REQUEST_USER_CODE = 1113;
    private final int REQUEST_USER_CODE_1 = 1114;

    private final int REQUEST_EDIT_TAG_CODE = 1115;

    /**
     * Read by the Finish handler and rewritten by choose. It defaults to WHO_LOOK_TYPE_PUBLIC_ALL
     * when the intent has no "type".
     */
    public int choosePosition = 0;

    @Override
    public void initData() {
        setTitle(getString(R.string.who_look_text));

        ArrayList<UserTags> chooseUserTags = null;
        if (getIntent() != null) {
            choosePosition = getIntent().getIntExtra("type", 0);
            // Incoming users and groups are kept only for the two list-based types; for types 0 to
            // 2 they are ignored.
            if (getIntent().getSerializableExtra("users") != null) {
                if (choosePosition == WHO_LOOK_TYPE_ALLOW_VISIBLE) {
                    chooseUserBufenList = (ArrayList<UserInfo>) getIntent().getSerializableExtra("users");
                } else if (choosePosition == WHO_LOOK_TYPE_DISALLOW_VISIBLE) {
                    chooseUserBukanList = (ArrayList<UserInfo>) getIntent().getSerializableExtra("users");
                }
            }
            if (getIntent().getSerializableExtra("groups") != null) {
                if (choosePosition == WHO_LOOK_TYPE_ALLOW_VISIBLE) {
                    chooseGroupBufenList = (ArrayList<ChatInfo>) getIntent().getSerializableExtra("groups");
                } else if (choosePosition == WHO_LOOK_TYPE_DISALLOW_VISIBLE) {
                    chooseGroupBukanList = (ArrayList<ChatInfo>) getIntent().getSerializableExtra("groups");
                }
            }
            // Tags are read for every type, but only the tag list matching the incoming type
            // receives them as a preselection further down.
            if (getIntent().getSerializableExtra("tags") != null) {
                chooseUserTags = (ArrayList<UserTags>) getIntent().getSerializableExtra("tags");
            }
        }



        tv_ok_right.setVisibility(View.VISIBLE);
        tv_ok_right.setText(getString(R.string.finish_text));
        tv_ok_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For types 0 to 2 only "type" is returned. For types 3 and 4, at least one of
                // contacts, groups or checked tags is required; otherwise a toast is shown and the
                // screen stays open.
                Intent userIntent = new Intent();
                userIntent.putExtra("type", choosePosition);
                if (choosePosition == WHO_LOOK_TYPE_ALLOW_VISIBLE) {
                    // Only tags the user has toggled on in this section are sent back, not the
                    // whole list.
                    ArrayList<UserTags> userTags = findCheckedUserTags(bufenUserTags);

                    if (chooseUserBufenList == null && chooseGroupBufenList == null && Common.isEmpty(userTags)) {
                        ToastUtils.showShort(getString(R.string.select_min_one_lable));
                        return;
                    }

                    if (chooseUserBufenList != null) {
                        userIntent.putExtra("users", chooseUserBufenList);
                    }
                    if (chooseGroupBufenList != null) {
                        userIntent.putExtra("groups", chooseGroupBufenList);
                    }
                    if (!Common.isEmpty(userTags)) {
                        userIntent.putExtra("tags", userTags);
                    }
                }
                if (choosePosition == WHO_LOOK_TYPE_DISALLOW_VISIBLE) {
                    ArrayList<UserTags> userTags = findCheckedUserTags(bukanUserTags);

                    if (chooseUserBukanList == null && chooseGroupBukanList == null && Common.isEmpty(userTags)) {
                        ToastUtils.showShort(getString(R.string.select_min_one_lable));
                        return;
                    }
                    if (chooseUserBukanList != null) {
                        userIntent.putExtra("users", chooseUserBukanList);
                    }
                    if (chooseGroupBukanList != null) {
                        userIntent.putExtra("groups", chooseGroupBukanList);
                    }
                    if (!Common.isEmpty(userTags)) {
                        userIntent.putExtra("tags", userTags);
                    }
                }
                setResult(RESULT_OK, userIntent);
                finish();
            }
        });



        // choose indexes this array, so it must be assigned before the first choose call just
        // below.
        checkBoxes = new CheckBox[]{all_check_box, check_box, simi_check_box, bufen_check_box, bukan_check_box};

        // Applies the incoming type: checks its box and opens the matching section with its saved
        // contacts and groups.
        choose(choosePosition);


        bufen_contact_recyclerview.setSwipeMenuCreator(creator);
        // The menu is closed before the delete starts. The tag to delete is taken from this
        // section's adapter at the swiped position.
        bufen_contact_recyclerview.setOnItemMenuClickListener((bridge, position) -> {
            bridge.closeMenu();
            clickDelete(bufenTagsAdapter.getItem(position));
        });

        bukan_contact_recyclerview.setSwipeMenuCreator(creator);
        bukan_contact_recyclerview.setOnItemMenuClickListener((bridge, position) -> {
            bridge.closeMenu();
            clickDelete(bukanTagsAdapter.getItem(position));
        });

        bufen_contact_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        bufenTagsAdapter = new UserTagGroupsAdapter(bufenUserTags);
        bufen_contact_recyclerview.setAdapter(bufenTagsAdapter);
        // The list the adapter already wraps is handed to the manager, and the callback only
        // refreshes the adapter, so loaded tags reach the screen through that shared list. Type 0
        // fills this section; the incoming tags are passed only when the screen opened with
        // WHO_LOOK_TYPE_ALLOW_VISIBLE.
        UserCircleManager.getIntance().getUserTagsByType(bufenUserTags, 0,
                choosePosition == WHO_LOOK_TYPE_ALLOW_VISIBLE ? chooseUserTags : null, new UserTagsCallback() {
                    @Override
                    public void onBack(ArrayList<UserTags> userTags) {
                        bufenTagsAdapter.notifyDataSetChanged();
                    }
                });

        // A row tap flips isChecked in place. That flag is what findCheckedUserTags reads when
        // Finish is pressed.
        bufenTagsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?,?> adapter, View viewContent, int menuPosition) {
                UserTags tags = bufenTagsAdapter.getItem(menuPosition);
                tags.isChecked = !tags.isChecked;
                bufenTagsAdapter.notifyItemChanged(menuPosition);

            }
        });

        // A child view tap opens the tag editor. The 0 passed here matches the "type" value that
        // onActivityResult checks to decide which list holds the primary copy.
        bufenTagsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View viewContent, int menuPosition) {
                UserTags tags = bufenTagsAdapter.getItem(menuPosition);
                UserTagsActivity.editTag(WhoLookActivity.this, REQUEST_EDIT_TAG_CODE, tags, 0);

            }
        });

        bukan_contact_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        bukanTagsAdapter = new UserTagGroupsAdapter(bukanUserTags);
        bukan_contact_recyclerview.setAdapter(bukanTagsAdapter);
        // Same setup as the section above, but with type 1, and preselected tags only for
        // WHO_LOOK_TYPE_DISALLOW_VISIBLE.
        UserCircleManager.getIntance().getUserTagsByType(bukanUserTags, 1,
                choosePosition == WHO_LOOK_TYPE_DISALLOW_VISIBLE ? chooseUserTags : null, new UserTagsCallback() {
                    @Override
                    public void onBack(ArrayList<UserTags> userTags) {
                        bukanTagsAdapter.notifyDataSetChanged();
                    }
                });

        bukanTagsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?,?> adapter, View viewContent, int menuPosition) {
                UserTags tags = bukanTagsAdapter.getItem(menuPosition);
                tags.isChecked = !tags.isChecked;
                bukanTagsAdapter.notifyItemChanged(menuPosition);

            }
        });

        bukanTagsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View viewContent, int menuPosition) {
                UserTags tags = bukanTagsAdapter.getItem(menuPosition);
                UserTagsActivity.editTag(WhoLookActivity.this, REQUEST_EDIT_TAG_CODE, tags, 1);

            }
        });


    }

    /**
     * Shows progress, asks the manager to delete the tag, and updates the lists only in the
     * success callback.
     */
    private void clickDelete(UserTags userTags) {
        showProgress();

        UserCircleManager.getIntance().deleteUserTags(userTags, new UserTagCallback() {
            @Override
            public void onBack(UserTags data) {
                hideProgress();
                // The tag is removed by id from both lists because onActivityResult may have
                // placed a copy in each section.
                bufenUserTags.removeIf(new Predicate<UserTags>() {
                    @Override
                    public boolean test(UserTags userTagsNow) {
                        return userTagsNow.id == data.id;
                    }
                });
                bukanUserTags.removeIf(new Predicate<UserTags>() {
                    @Override
                    public boolean test(UserTags userTagsNow) {
                        return userTagsNow.id == data.id;
                    }
                });
                bufenTagsAdapter.notifyDataSetChanged();
                bukanTagsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                // On failure only the progress indicator is hidden; both lists and their rows stay
                // as they were.
                hideProgress();
            }
        });
    }




    /**
     * Returns null for a null or empty input, otherwise a new list that may be empty. For example,
     * three tags with the first and third checked give a two-item list. Either null or an empty
     * list counts as no tags in the Finish check.
     */
    private ArrayList<UserTags> findCheckedUserTags(ArrayList<UserTags> userTagsArrayList) {
        if (userTagsArrayList == null || userTagsArrayList.size() == 0) {
            return null;
        }
        ArrayList<UserTags> list = new ArrayList<>();
        for (UserTags tags: userTagsArrayList) {
            if (tags.isChecked) {
                list.add(tags);
            }
        }
        return list;
    }


    /**
     * Unchecks every box except the one at index position. Only the section for type 3 or 4 is
     * shown, with its contact and group summaries refreshed. For example, choose(3) checks
     * bufen_check_box, shows ex_bufen_layout and hides ex_bukan_layout. A value outside 0 to 4
     * leaves every box unchecked and both sections hidden.
     */
    public void choose(int position) {
        choosePosition = position;
        for (int i=0; i<checkBoxes.length; i++) {
            if (i == choosePosition) {
                checkBoxes[i].setChecked(true);
            } else {
                checkBoxes[i].setChecked(false);
            }
        }

        if (position == WHO_LOOK_TYPE_ALLOW_VISIBLE) {
            ex_bufen_layout.setVisibility(View.VISIBLE);
            showTextByUserList(chooseUserBufenList, contact_select_content);
            showTextByChatList(chooseGroupBufenList, group_select_content);

        } else {
            ex_bufen_layout.setVisibility(View.GONE);
        }

        if (position == WHO_LOOK_TYPE_DISALLOW_VISIBLE) {
            showTextByUserList(chooseUserBukanList, contact_select_1_content);
            showTextByChatList(chooseGroupBukanList, group_select_1_content);
            ex_bukan_layout.setVisibility(View.VISIBLE);
        } else {
            ex_bukan_layout.setVisibility(View.GONE);
        }


    }

    /**
     * One handler for the four picker rows and the five type rows; the type rows only call choose.
     */
    @OnClick({R.id.group_select, R.id.contact_select, R.id.group_select_1, R.id.contact_select_1,
    R.id.public_all_btn, R.id.public_btn, R.id.simi_btn, R.id.bufen_btn, R.id.bukan_btn
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_select:
                // The current group selection is passed to the group picker, and its result comes
                // back under REQUEST_GROUP_CODE.
                GroupContactHomeActivity.chooseGroups(WhoLookActivity.this, REQUEST_GROUP_CODE,chooseGroupBufenList);
                break;
            case R.id.group_select_1:
                GroupContactHomeActivity.chooseGroups(WhoLookActivity.this, REQUEST_GROUP_CODE_1,chooseGroupBukanList);
                break;

            case R.id.contact_select:
                // The result comes back under REQUEST_USER_CODE. That code also delivers a new tag
                // when the result carries "usertag" instead of "users".
                startActivityForResult(
                MobileContactHomeActivity.getActivityForResult(WhoLookActivity.this, 2, chooseUserBufenList),
                REQUEST_USER_CODE);
                break;
            case R.id.contact_select_1:
                startActivityForResult(
                MobileContactHomeActivity.getActivityForResult(WhoLookActivity.this, -2, chooseUserBukanList),
                REQUEST_USER_CODE_1);
                break;

            case R.id.public_all_btn:
                choose(WHO_LOOK_TYPE_PUBLIC_ALL);
                break;

            case R.id.public_btn:
                choose(WHO_LOOK_TYPE_PUBLIC_FRIENDS);
                break;
            case R.id.simi_btn:
                choose(WHO_LOOK_TYPE_PRIVTE);
                break;
            case R.id.bufen_btn:
                choose(WHO_LOOK_TYPE_ALLOW_VISIBLE);
                break;
            case R.id.bukan_btn:
                choose(WHO_LOOK_TYPE_DISALLOW_VISIBLE);
                break;

        }

    }

    /**
     * Cancelled results and null data are ignored. A non-null "users" extra replaces one of the
     * four selection lists and refreshes its summary. Otherwise a "usertag" parcelable adds a tag
     * or updates an edited one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // All four picker codes, the group ones included, read their selection from the
                // "users" key.
                if (data.getSerializableExtra("users") != null) {
                    Object object = data.getSerializableExtra("users");
                    switch (requestCode) {
                        case REQUEST_GROUP_CODE:
                            chooseGroupBufenList = (ArrayList<ChatInfo>) object;
                            showTextByChatList(chooseGroupBufenList, group_select_content);
                            break;
                        case REQUEST_GROUP_CODE_1:
                            chooseGroupBukanList = (ArrayList<ChatInfo>) object;
                            showTextByChatList(chooseGroupBukanList, group_select_1_content);
                            break;
                        case REQUEST_USER_CODE:
                            chooseUserBufenList = (ArrayList<UserInfo>) object;
                            showTextByUserList(chooseUserBufenList, contact_select_content);
                            break;
                        case REQUEST_USER_CODE_1:
                            chooseUserBukanList = (ArrayList<UserInfo>) object;
                            showTextByUserList(chooseUserBukanList, contact_select_1_content);
                            break;
                    }
                } else {
                    UserTags userTags = data.getParcelableExtra("usertag");
                    if (userTags != null) {
                        int type = data.getIntExtra("type", 0);
                        // A returned tag is marked checked so it is included on Finish without
                        // another tap.
                        userTags.isChecked = true;
                        if (requestCode == REQUEST_USER_CODE) {
                            bufenUserTags.add(userTags);
                            bufenTagsAdapter.notifyDataSetChanged();

                            // The original goes into this section and a copy into the other, so
                            // the tag appears in both lists as separate objects.
                            UserTags newT = userTags.copy();
                            bukanUserTags.add(newT);
                            bukanTagsAdapter.notifyDataSetChanged();

                        } else if (requestCode == REQUEST_USER_CODE_1) {
                            bukanUserTags.add(userTags);
                            bukanTagsAdapter.notifyDataSetChanged();

                            UserTags newT = userTags.copy();
                            bufenUserTags.add(newT);
                            bufenTagsAdapter.notifyDataSetChanged();
                        } else if (requestCode == REQUEST_EDIT_TAG_CODE) {
                            // For an edit, "type" picks the primary list: 0 for this screen's
                            // Bufen tags, any other value for Bukan. The other list is updated as
                            // the secondary one.
                            ArrayList<UserTags> tempList = null, tempList1 = null;
                            if (type == 0) {
                                tempList = bufenUserTags;
                                tempList1 = bukanUserTags;
                            } else {
                                tempList = bukanUserTags;
                                tempList1 = bufenUserTags;
                            }
                            if (tempList != null && tempList.size() > 0) {
                                for (UserTags temp: tempList) {
                                    if (temp.id == userTags.id) {
                                        // Only the primary list's match is forced to checked; in
                                        // both lists the first entry with the same id takes the
                                        // edited fields through copy.
                                        temp.isChecked = true;
                                        temp.copy(userTags);
                                        break;
                                    }
                                }
                            }
                            if (tempList1 != null && tempList1.size() > 0) {
                                for (UserTags temp: tempList1) {
                                    if (temp.id == userTags.id) {
                                        temp.copy(userTags);
                                        break;
                                    }
                                }
                            }

                            bufenTagsAdapter.notifyDataSetChanged();
                            bukanTagsAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }
        }
    }

    /**
     * Prefers full UserInfo objects. Failing that, it resolves ids through UserInfo.getUserInfo.
     * Ids with no cached user are skipped and a lookup is requested from TelegramManager. The view
     * is still shown, even if every id was skipped and the text is empty.
     */
    public static void showTextByUserList(List<UserInfo> arrayList, List<Long> longArrayList,  TextView tv) {
        if (!Common.isEmpty(arrayList)) {
            showTextByUserList(arrayList, tv);
        } else if (!Common.isEmpty(longArrayList)) {
            StringBuilder ss = new StringBuilder();
            int size = longArrayList.size();
            for (int i=0; i<size; i++) {
                long uid = longArrayList.get(i);
                UserInfo userInfo = UserInfo.getUserInfo(uid);
                if (userInfo != null) {
                    // The separator is added before each name after the first, so a skipped id
                    // leaves no doubled separator. For example, ids 5, 6 and 7, with 6 uncached,
                    // give "A，C".
                    if (ss.length() > 0) {
                        ss.append("，");
                    }
                    ss.append(userInfo.displayName());
                } else {
                    TelegramManager.getTelegramManager().getUserSimpleInfo(uid);
                }
            }
            tv.setText(ss.toString());
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setText("");
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Joins displayName values with "，". For example, A, B and C give "A，B，C". A null or empty
     * list clears the text and hides the view.
     */
    public static void showTextByUserList(List<UserInfo> arrayList, TextView tv) {
        if (arrayList != null && arrayList.size() > 0) {
            StringBuilder ss = new StringBuilder();
            int size = arrayList.size();
            for (int i=0; i<size; i++) {
                ss.append(arrayList.get(i).displayName());
                if (i != size - 1) {
                    ss.append("，");
                }
            }
            tv.setText(ss.toString());
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setText("");
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Same joining as the user version, but with each chat's title, and it hides the view when
     * there is nothing to show.
     */
    private void showTextByChatList(List<ChatInfo> arrayList, TextView tv) {
        if (arrayList != null && arrayList.size() > 0) {
            StringBuilder ss = new StringBuilder();
            int size = arrayList.size();
            for (int i=0; i<size; i++) {
                ss.append(arrayList.get(i).title);
                if (i != size - 1) {
                    ss.append("，");
                }
            }
            tv.setText(ss.toString());
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setText("");
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isHaveEventBus() {
        return true;
    }

    /**
     * A contact info update refreshes both tag lists so their rows are redrawn with the updated
     * contact data. Other events are ignored.
     */
    @Override
    public void onTgEvent(TgEvent event) {
        if (event == null) { return; }
        switch (event.event){
            case EUser_Td_UpdateContactInfo:
                bufenTagsAdapter.notifyDataSetChanged();
                bukanTagsAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected boolean isHaveButterKnife() {
        return true;
    }
}
