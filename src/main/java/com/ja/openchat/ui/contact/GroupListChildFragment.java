/*
 * Shows one tab of the user's groups, filtered by role: type 0 keeps groups the user manages, and
 * any other type keeps groups the user has joined. reloadGroups looks up each group's supergroup
 * info through TelegramManager, one request per group, and merges the replies so rows appear as
 * answers arrive. Tapping a row opens that group's chat. startRefreshTimer delays a reload by 100
 * ms and drops repeat calls made within that window.
 */
package com.ja.openchat.ui.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.ja.openchat.R;
import com.ja.openchat.databinding.FragmentGroupListChildBinding;
import com.ja.openchat.ui.chat.ChatActivity;
import com.ja.openchat.viewmodels.GroupListChildViewModel;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.contact.Section;
import com.zy.openchat.core.model.contact.SectionInfo;
import com.zy.openchat.core.model.group.SuperGroupInfo;
import com.zy.openchat.core.model.message.ChatInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.base.BaseFragment;

public class GroupListChildFragment extends BaseFragment<FragmentGroupListChildBinding, GroupListChildViewModel> {

    public GroupListAdapter groupListAdapter;

    /**
     * 0 means managed groups and any other value means joined groups; it defaults to 0 when there
     * is no argument.
     */
    private int type;

    private List<Section> sectionList = new ArrayList<>();

    /**
     * Passes the tab type through the fragment arguments, so it survives fragment re-creation.
     */
    public static GroupListChildFragment newInstance(int type) {
        GroupListChildFragment fragment = new GroupListChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public void initView() {
        super.initView();

        viewModel.setFragment(GroupListChildFragment.this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        groupListAdapter = new GroupListAdapter(R.layout.adapter_contact_list, R.layout.adapter_section_contact_list, sectionList);
        binding.recyclerView.setAdapter(groupListAdapter);

        reloadGroups();

        // Scrolls to the first header whose title equals the first character of the chosen index
        // entry; with no match the list stays where it is.
        binding.slide.setOnIndexChangedListener((s, index) -> {
            for (int i = 0; i < sectionList.size(); i++) {
                if (sectionList.get(i).isHeader() && ((SectionInfo)sectionList.get(i).getObject()).title.equals(String.valueOf(s.charAt(0)))) {
                    binding.recyclerView.scrollToPosition(i);
                    break;
                }
            }
        });

        groupListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (sectionList != null && sectionList.size() > 0 && position >= 0 && position < sectionList.size()) {
                    Section section = sectionList.get(position);
                    Object obj = section.getObject();
                    // Only group rows hold a ChatInfo, so taps on header rows are ignored.
                    if (obj instanceof ChatInfo) {
                        ChatInfo chatInfo = (ChatInfo)obj;
                        ChatActivity.startActivity(getContext(), chatInfo);
                    }
                }
            }
        });
    }

    /**
     * Holds the subscription of the latest reload; disposing it makes replies belonging to an
     * earlier reload get ignored.
     */
    private Disposable handleDisposable = null;

    public void reloadGroups() {
        // Cancels the previous reload before clearing the rows, so its late replies cannot add
        // rows to the new list.
        if (handleDisposable != null && !handleDisposable.isDisposed()) {
            handleDisposable.dispose();
        }
        // Clears and redraws at once, so the list stays empty until replies come in.
        sectionList.clear();
        groupListAdapter.notifyDataSetChanged();
        List<ChatInfo> data = TelegramManager.getTelegramManager().getTgData().getMyGroups();
        List<Observable<Section>> chatInfoObservable = new ArrayList<>();
        for (ChatInfo chatInfo : data) {
            // Each group becomes a one-shot source that emits at most one Section, and only if the
            // group's role matches type, then completes.
            chatInfoObservable.add(new Observable<Section>() {
                @Override
                protected void subscribeActual(Observer<? super Section> observer) {
                    // This disposable is handed to the merge; once the merge is disposed it
                    // reports disposed, which the callbacks check before emitting.
                    final Disposable requestDisposable = Disposables.empty();
                    observer.onSubscribe(requestDisposable);
                    TelegramManager.getTelegramManager().getSuperGroupInfo(getContext(), chatInfo.superGroupId(), new TgResultBlock<SuperGroupInfo>() {
                        @Override
                        public void onResult(Map<String, Object> request, JsonObject r, SuperGroupInfo response) {
                            if (requestDisposable.isDisposed()) {
                                return;
                            }
                            if (response != null && response.status != null) {
                                if (type == 0) {
                                    if (response.status.isMyManageGroup()) {
                                        observer.onNext(new Section(false, chatInfo));
                                    }
                                } else {
                                    if (response.status.isMyJoinGroup()) {
                                        observer.onNext(new Section(false, chatInfo));
                                    }
                                }
                            }
                            // Completes whether or not a row was emitted, including when no status
                            // came back, so a reply without data never leaves the source open.
                            observer.onComplete();
                        }

                        @Override
                        public void onTimeout(Map<String, Object> request) {
                            if (requestDisposable.isDisposed()) {
                                return;
                            }
                            // A timed-out request adds no row and simply completes.
                            observer.onComplete();
                        }
                    });
                }
            });
        }

        // merge subscribes to all sources at once, so rows are added in reply order rather than in
        // the order of the group data, and they are not sorted.
        Observable.merge(chatInfoObservable).subscribe(new Observer<Section>() {
            @Override
            public void onSubscribe(Disposable d) {
                handleDisposable = d;
            }

            @Override
            public void onNext(Section section) {
                // Each arriving row is appended and the whole list is redrawn.
                sectionList.add(section);
                groupListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Non-null while a delayed reload is pending, so it acts as the debounce flag.
     */
    private Timer timerRefreshTask = null;
    public void startRefreshTimer() {
        // A call made while a reload is pending is ignored, so a burst of calls within 100 ms
        // yields a single reload.
        if (timerRefreshTask == null) {
            timerRefreshTask = new Timer();
            timerRefreshTask.schedule(new TimerTask() {
                public void run() {
                    // The Timer runs on a background thread; posting to the RecyclerView moves the
                    // reload onto the UI thread, where the adapter may be touched.
                    binding.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clears the pending timer first, so a call made during or after this
                            // reload can schedule a new one.
                            stopRefreshTimer();
                            reloadGroups();
                        }
                    });
                }
            }, 100);
        }
    }

    public void stopRefreshTimer() {
        if (timerRefreshTask != null) {
            timerRefreshTask.cancel();
            timerRefreshTask = null;
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_group_list_child;
    }

    @Override
    public int initVariableId() {
        return 3;
    }
}
