/*
 * Mirrors group-chat changes into MoreMemberActivity's state and refreshes its member grid. Chat
 * title, permission and photo events apply only when the event carries the very ChatInfo instance
 * the activity holds. Supergroup events are matched by superGroupId(). A full-info change is
 * applied after a 100 ms delay posted on the RecyclerView, and then the member and admin lists are
 * reloaded. setFragment must be called before any event, because every case dereferences mcontext
 * and the last one uses recyclerView.
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.ja.openchat.ui.chat.group.MoreMemberActivity;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.model.group.SuperGroupFullInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;

import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreMemberViewModel extends BaseViewModel {
    private MoreMemberActivity mcontext;
    private RecyclerView recyclerView;

    public MoreMemberViewModel(Application application) {
        super(application);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(final TgEvent tg_event) {
        switch (tg_event.event) {

            //群聊Chat对象标题更新
            case EUser_Td_Chat_Title_Changed: {
                ChatInfo chat = (ChatInfo) tg_event.data;
                // == compares references, so a different ChatInfo object for the same chat does
                // not match here.
                if (mcontext.chatInfo == chat) {
                    mcontext.chatInfo.title = chat.title;
                    mcontext.chatInfo.title_full_py = chat.title_full_py;
                }
                break;
            }

            //Chat的permissions更新
            case EUser_Td_Chat_Permissions_Changed: {
                ChatInfo chat = (ChatInfo) tg_event.data;
                if (mcontext.chatInfo == chat) {
                    mcontext.chatInfo.permissions = chat.permissions;
                    // Permissions can change which member actions show, so the grid is rebuilt.
                    // Title and photo changes only update the stored chat.
                    mcontext.refreshMembersListUI();
                }
            }
            break;

            //Chat的头像更新
            case EUser_Td_Chat_Photo_Changed:
            case EUser_Td_Group_Photo_Ok: {
                ChatInfo chat = (ChatInfo) (tg_event.data);
                if (mcontext.chatInfo == chat) {
                    mcontext.chatInfo.photo = chat.photo;
                }
            }
            break;

            case EUser_Td_Contact_Photo_Ok:
                // Redraws the grid for any contact's photo, without checking whether that contact
                // is in this group.
                mcontext.memberGridAdapter.notifyDataSetChanged();
                break;


            //超级群群信息更新 (刷新是否成员列表)
            case EUser_Td_Group_Super_Info_Changed: {
                SuperGroupInfo superGroupInfo = (SuperGroupInfo) tg_event.data;
                // superGroupId() of the activity's chat links the plain chat to the supergroup
                // record in the event.
                if (superGroupInfo.id == mcontext.chatInfo.superGroupId()) {
                    mcontext.super_groupInfo = superGroupInfo;
                    mcontext.refreshMembersListUI();
                }
            }
            break;

            case EUser_Td_Group_Super_Full_Info_Changed: {
                // The supergroup id comes from dataEx, and it must be a Long.
                long super_group_id = (long) tg_event.dataEx;
                SuperGroupFullInfo superGroupFullInfo = (SuperGroupFullInfo) tg_event.data;
                if (super_group_id == mcontext.chatInfo.superGroupId()) {
                    // The update is posted to the RecyclerView's message queue with a 100 ms
                    // delay. Within it the stored full info is replaced before
                    // refreshMembersListUI runs, and only then are the member and admin lists
                    // requested.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mcontext.super_groupFullInfo = superGroupFullInfo;
                            mcontext.refreshMembersListUI();
                            mcontext.getSuperMembers();
                            mcontext.getSuperAdminMembers();
                        }
                    }, 100);
                }
            }
            break;
        }
    }

    public void setFragment(final MoreMemberActivity mcontext, final RecyclerView recyclerView) {
        this.mcontext = mcontext;
        this.recyclerView = recyclerView;
    }

}
