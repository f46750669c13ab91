/*
 * Sends one local message to several chats, giving the caller an RxJava stream that emits one list
 * of per-chat Observables, each reporting a TgResponse when subscribed. Text is sent to every chat
 * on its own, and media for a single chat is sent directly. Media for two or more chats is first
 * sent only to the chat of userIds.get(0). The class then listens on the EventBus for that copy,
 * and once its send succeeds with a remote file id it builds sends that reuse that file id for the
 * remaining chats. sendMessage must be subscribed before any event can be handled, because it
 * stores the emitter that onTgEvent completes, and onDestory removes the listener.
 */
package com.ja.openchat.ui.chat.group.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.zy.openchat.core.manager.TelegramManager;
import com.zy.openchat.core.manager.TgEvent;
import com.zy.openchat.core.manager.TgResponse;
import com.zy.openchat.core.manager.TgResultBlock;
import com.zy.openchat.core.model.group.LocalMessageInfo;
import com.zy.openchat.core.model.message.MessageInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * State is kept per instance and handleMessageInfo and isHandleRemoteFile are never reset, so each
 * instance serves one send.
 */
public class GroupSendModule {
    /**
     * Per-chat send Observables handed to the emitter; the text and single-chat paths append to
     * it, while the event paths clear it and refill it in userIds order.
     */
    private List<Observable<TgResponse>> observables = new ArrayList<>();
    private Context mContext;
    /**
     * Target chat ids; for media to several chats, index 0 receives the first upload and the
     * result list built in onTgEvent follows this order.
     */
    private List<Long> userIds;
    private LocalMessageInfo messageInfo;

    /**
     * Emitter of the stream returned by sendMessage, kept so onTgEvent can emit the rebuilt list
     * later; it is null until that stream is subscribed.
     */
    private ObservableEmitter<List<Observable<TgResponse>>> mEmitter = null;

    /**
     * The first new-message event after registering that I sent in the chat with userIds.get(0) is
     * taken as the copy sent there. Later new-message events never replace it.
     */
    private MessageInfo handleMessageInfo = null;
    /**
     * Set once a success or failure of the tracked message has been turned into a result list, so
     * a second success event for the same id does not emit again.
     */
    private boolean isHandleRemoteFile = false;

    /**
     * Only stores the arguments; nothing is sent or registered until the stream from sendMessage
     * is subscribed.
     */
    public GroupSendModule(Context context, List<Long> userIds, LocalMessageInfo info) {
        super();
        this.userIds = userIds;
        this.messageInfo = info;
        mContext = context;
    }

    /**
     * Runs on the main thread and only while registered, which sendMessage does only for media to
     * two or more chats; it reacts to three events about the first chat's copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(TgEvent tg_event) {
        switch (tg_event.event) {
            case EUser_Td_Chat_New_Message:
                if (tg_event != null && tg_event.data != null && tg_event.data instanceof MessageInfo) {
                    MessageInfo messageInfo = (MessageInfo) tg_event.data;
                    // userIds.get(0) is unboxed for the comparison, and only outgoing messages
                    // count, so incoming messages in that chat are ignored.
                    if (handleMessageInfo == null && messageInfo.chat_id == userIds.get(0) && messageInfo.isOutgoing()) {
                        handleMessageInfo = messageInfo;
                    }
                }
                break;
            case EUser_Td_Chat_Send_Message_Fail:
                // dataEx carries the id of the message whose send failed; matching it against the
                // captured copy ignores failures of other messages.
                if (tg_event != null && tg_event.data != null && tg_event.data instanceof MessageInfo && tg_event.dataEx != null && tg_event.dataEx instanceof Long) {
                    long msgId = (long) tg_event.dataEx;
                    MessageInfo currentMessage = (MessageInfo) tg_event.data;
                    if (handleMessageInfo != null && handleMessageInfo.id == msgId) {
                        isHandleRemoteFile = true;
                        // Unregistering before emitting stops further events from reaching this
                        // instance once the result is final.
                        onDestory();
                        observables.clear();
                        // One failure Observable per chat, the first included, so the caller gets
                        // as many results as chats; for example, three ids give three failed
                        // responses.
                        for (Long userId : userIds) {
                            observables.add(new Observable<TgResponse>() {
                                @Override
                                protected void subscribeActual(Observer<? super TgResponse> observer) {
                                    observer.onNext(new TgResponse(false,"发送失败"));
                                    observer.onComplete();
                                }
                            });
                        }
                        // mEmitter was assigned in sendMessage before registration, so it is set
                        // whenever a matching event arrives.
                        mEmitter.onNext(observables);
                        mEmitter.onComplete();
                    }
                }
                break;
            case EUser_Td_Chat_Send_Message_Success:
                if (tg_event != null && tg_event.data != null && tg_event.data instanceof MessageInfo && tg_event.dataEx != null && tg_event.dataEx instanceof Long) {
                    long msgId = (long) tg_event.dataEx;
                    MessageInfo currentMessage = (MessageInfo) tg_event.data;
                    if (handleMessageInfo != null && handleMessageInfo.id == msgId) {
                        // The remote file id is read from the success event's message, while the
                        // captured new-message copy is used only for its id.
                        String remoteFileId = currentMessage.getRemoteFileId();
                        // With an empty remote file id nothing happens and the instance stays
                        // registered, so a later success event for the same id can still produce
                        // the list.
                        if (!isHandleRemoteFile && !TextUtils.isEmpty(remoteFileId)) {
                            isHandleRemoteFile = true;
                            onDestory();
                            /**
                             * 因为第一个已经发送成功
                             */
                            observables.clear();
                            // Index 0 reports success without sending again.
                            observables.add(new Observable<TgResponse>() {
                                @Override
                                protected void subscribeActual(Observer<? super TgResponse> observer) {
                                    observer.onNext(new TgResponse(true,"发送成功"));
                                    observer.onComplete();
                                }
                            });
                            // Starts at 1 to skip the first chat; with ids [A, B, C] this adds
                            // sends to B and C that reuse the file id of A's copy, giving a list
                            // of three.
                            for (int i = 1; i < userIds.size(); i++) {
                                long userId = userIds.get(i);
                                observables.add(new Observable<TgResponse>() {
                                    @Override
                                    protected void subscribeActual(Observer<? super TgResponse> observer) {
                                        // Each send runs only when the caller subscribes to its
                                        // Observable, and reports either the manager's response or
                                        // a timeout response.
                                        TgResultBlock resultBlock = new TgResultBlock<TgResponse>() {
                                            @Override
                                            public void onResult(Map<String, Object> request, JsonObject rsp, TgResponse obj) {

                                                observer.onNext(obj);
                                                observer.onComplete();
                                            }

                                            @Override
                                            public void onTimeout(Map<String, Object> request) {
                                                observer.onNext(new TgResponse(false,"发送超时"));
                                                observer.onComplete();
                                            }
                                        };
                                        // Photo and video pass the remote file id as a string,
                                        // while animation and audio wrap it with buildRemoteDic
                                        // first.
                                        if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Photo) {
                                            TelegramManager.getTelegramManager().sendPhotoMessage(mContext, userId, remoteFileId, messageInfo.width, messageInfo.height, messageInfo.countDown, resultBlock);
                                        } else if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Animation) {
                                            Map file_map = TelegramManager.buildRemoteDic(remoteFileId);

                                            TelegramManager.getTelegramManager().sendGifMessage(mContext, userId, file_map, messageInfo.width, messageInfo.height, messageInfo.countDown, resultBlock);
                                        } else if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Video) {

                                            TelegramManager.getTelegramManager().sendVideoMessage(mContext, userId, remoteFileId, messageInfo.width, messageInfo.height, messageInfo.duration, messageInfo.countDown, resultBlock);
                                        } else if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Audio) {
                                            Map file_map = TelegramManager.buildRemoteDic(remoteFileId);
                                            TelegramManager.getTelegramManager().sendAudioMessage(mContext, userId, file_map, (int) messageInfo.duration, messageInfo.countDown, resultBlock);
                                        }
                                    }
                                });
                            }
                            mEmitter.onNext(observables);
                            mEmitter.onComplete();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns a cold stream that emits the per-chat list once and completes, or errors if the
     * first upload of media for several chats fails or times out. The inner Observables send only
     * when they are subscribed themselves.
     */
    public Observable<List<Observable<TgResponse>>> sendMessage() {
        return Observable.create(new ObservableOnSubscribe<List<Observable<TgResponse>>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Observable<TgResponse>>> emitter) throws Exception {
                // Assigned before any EventBus registration below, so onTgEvent always has an
                // emitter to use.
                mEmitter = emitter;
                // Text needs no shared upload, so every chat gets its own send.
                if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Text) {
                    for (Long userId : userIds) {
                        observables.add(new Observable<TgResponse>() {
                            @Override
                            protected void subscribeActual(Observer<? super TgResponse> observer) {
                                TgResultBlock resultBlock = new TgResultBlock<TgResponse>() {
                                    @Override
                                    public void onResult(Map<String, Object> request, JsonObject rsp, TgResponse obj) {
                                        observer.onNext(obj);
                                        observer.onComplete();
                                    }

                                    @Override
                                    public void onTimeout(Map<String, Object> request) {
                                        observer.onNext(new TgResponse(false,"发送超时"));
                                        observer.onComplete();
                                    }
                                };
                                TelegramManager.getTelegramManager().sendTextMessage(mContext, userId, messageInfo.content, 0, null, messageInfo.countDown, resultBlock);
                            }
                        });
                    }
                    // The list is emitted at once; for an empty userIds it is empty.
                    emitter.onNext(observables);
                    emitter.onComplete();
                } else {
                    // Only the branches for several chats use this callback; the single-chat
                    // branches build their own callback per Observable, so it stays null for one
                    // chat.
                    TgResultBlock resultBlock = null;
                    if(userIds.size() == 1){
                        resultBlock = null;
                    }else{
                        resultBlock = new TgResultBlock<TgResponse>() {
                            @Override
                            public void onResult(Map<String, Object> request, JsonObject rsp, TgResponse tgResponse) {
                                // An ok response is not handled here; success is learned from the
                                // EventBus events, which also carry the remote file id the other
                                // chats need.
                                if(tgResponse != null && !tgResponse.ok){
                                    // Unregisters so no later event can emit on the emitter after
                                    // the error.
                                    onDestory();
                                    emitter.onError(new Throwable("发送失败，请稍后重试"));
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onTimeout(Map<String, Object> request) {
                                onDestory();
                                emitter.onError(new Throwable("发送超时，请稍后重试"));
                                emitter.onComplete();
                            }
                        };
                    }
                    if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Photo) {
                        // With one chat the upload is wrapped in a single Observable and emitted
                        // at once, without using the EventBus.
                        if (userIds.size() == 1) {
                            observables.add(new Observable<TgResponse>() {
                                @Override
                                protected void subscribeActual(Observer<? super TgResponse> observer) {
                                    TelegramManager.getTelegramManager().sendPhotoMessage(mContext, userIds.get(0), messageInfo.content, messageInfo.width, messageInfo.height, messageInfo.countDown, new TgResultBlock<TgResponse>() {
                                        @Override
                                        public void onResult(Map<String, Object> request, JsonObject rsp, TgResponse obj) {
                                            observer.onNext(obj);
                                            observer.onComplete();
                                        }

                                        @Override
                                        public void onTimeout(Map<String, Object> request) {
                                            observer.onNext(new TgResponse(false,"发送超时"));
                                            observer.onComplete();
                                        }
                                    });
                                }
                            });
                            emitter.onNext(observables);
                            emitter.onComplete();
                        } else {
                            // Registration comes before the send so the new-message event for the
                            // first chat's copy is not missed; userIds must be non-empty here,
                            // since a size of 0 also reaches this branch and get(0) would throw.
                            EventBus.getDefault().register(GroupSendModule.this);
                            // The emitter is not completed here; onTgEvent completes it after the
                            // success or failure event, or resultBlock ends it with an error.
                            TelegramManager.getTelegramManager().sendPhotoMessage(mContext, userIds.get(0), messageInfo.content, messageInfo.width, messageInfo.height, messageInfo.countDown, resultBlock);
                        }
                    } else if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Animation) {
                        // Same single-chat versus several-chat split as the photo branch, sent
                        // through sendGifMessage with the content passed directly.
                        if (userIds.size() == 1) {
                            observables.add(new Observable<TgResponse>() {
                                @Override
                                protected void subscribeActual(Observer<? super TgResponse> observer) {
                                    TelegramManager.getTelegramManager().sendGifMessage(mContext, userIds.get(0), messageInfo.content, messageInfo.width, messageInfo.height, messageInfo.countDown, new TgResultBlock<TgResponse>() {
                                        @Override
                                        public void onResult(Map<String, Object> request, JsonObject rsp, TgResponse obj) {
                                            observer.onNext(obj);
                                            observer.onComplete();
                                        }

                                        @Override
                                        public void onTimeout(Map<String, Object> request) {
                                            observer.onNext(new TgResponse(false,"发送超时"));
                                            observer.onComplete();
                                        }
                                    });
                                }
                            });
                            emitter.onNext(observables);
                            emitter.onComplete();
                        } else {
                            EventBus.getDefault().register(GroupSendModule.this);
                            TelegramManager.getTelegramManager().sendGifMessage(mContext, userIds.get(0), messageInfo.content, messageInfo.width, messageInfo.height, messageInfo.countDown, resultBlock);
                        }
                    } else if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Video) {
                        // Same split as the photo branch; this upload passes null in the third
                        // position and content after it, whereas the resend in onTgEvent passes
                        // the remote file id in the third position.
                        if (userIds.size() == 1) {
                            observables.add(new Observable<TgResponse>() {
                                @Override
                                protected void subscribeActual(Observer<? super TgResponse> observer) {
                                    TelegramManager.getTelegramManager().sendVideoMessage(mContext, userIds.get(0), null, messageInfo.content, messageInfo.width, messageInfo.height, messageInfo.duration, messageInfo.countDown, new TgResultBlock<TgResponse>() {
                                        @Override
                                        public void onResult(Map<String, Object> request, JsonObject rsp, TgResponse obj) {
                                            observer.onNext(obj);
                                            observer.onComplete();
                                        }

                                        @Override
                                        public void onTimeout(Map<String, Object> request) {
                                            observer.onNext(new TgResponse(false,"发送超时"));
                                            observer.onComplete();
                                        }
                                    });
                                }
                            });
                            emitter.onNext(observables);
                            emitter.onComplete();
                        } else {
                            EventBus.getDefault().register(GroupSendModule.this);
                            TelegramManager.getTelegramManager().sendVideoMessage(mContext, userIds.get(0), null, messageInfo.content, messageInfo.width, messageInfo.height, messageInfo.duration, messageInfo.countDown, resultBlock);
                        }
                    } else if (messageInfo.messageType == TelegramManager.MessageType.MessageType_Audio) {
                        // Same split as the photo branch; the duration is narrowed to int for the
                        // call, here and in the resend path.
                        if (userIds.size() == 1) {
                            observables.add(new Observable<TgResponse>() {
                                @Override
                                protected void subscribeActual(Observer<? super TgResponse> observer) {
                                    TelegramManager.getTelegramManager().sendAudioMessage(mContext, userIds.get(0), messageInfo.content, (int) messageInfo.duration, messageInfo.countDown, new TgResultBlock<TgResponse>() {
                                        @Override
                                        public void onResult(Map<String, Object> request, JsonObject rsp, TgResponse obj) {
                                            observer.onNext(obj);
                                            observer.onComplete();
                                        }

                                        @Override
                                        public void onTimeout(Map<String, Object> request) {
                                            observer.onNext(new TgResponse(false,"发送超时"));
                                            observer.onComplete();
                                        }
                                    });
                                }
                            });
                            emitter.onNext(observables);
                            emitter.onComplete();
                        } else {
                            EventBus.getDefault().register(GroupSendModule.this);
                            TelegramManager.getTelegramManager().sendAudioMessage(mContext, userIds.get(0), messageInfo.content, (int) messageInfo.duration, messageInfo.countDown, resultBlock);
                        }
                    }
                }
            }
        });
    }


    /**
     * Unregisters only if registered, so repeated calls, or calls for text and single-chat sends
     * that never registered, do nothing more. A caller that drops the stream before a result must
     * call it, or the instance stays registered.
     */
    public void onDestory() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
