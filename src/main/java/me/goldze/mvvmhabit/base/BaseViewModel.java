package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zy.openchat.core.manager.TgEvent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view model of a screen (a BaseActivity or BaseFragment). It asks its screen for dialogs,
 * new screens and finishing through the events of getUC(), which the screen observes. It follows
 * the screen's lifecycle: it is on EventBus from the screen's create to its destroy (onTgEvent
 * receives every TgEvent), and flagStop is true while the screen is stopped.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleEventObserver {
    protected M model;
    /**
     * True while the screen is stopped (in the background).
     */
    protected boolean flagStop;
    private final UIChangeLiveData uc = new UIChangeLiveData();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    /**
     * The subscription is disposed when the view model is cleared.
     */
    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void showProgress() {
        uc.showDialogEvent.call();
    }

    public void hideProgress() {
        uc.dismissDialogEvent.call();
    }

    public void showErrorTip(String tip) {
        ToastUtils.showShort(tip);
    }

    public void showWarnTip(String tip) {
        ToastUtils.showShort(tip);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * The bundle's entries become the intent's extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        start(new Intent(getApplication(), clz), bundle, null);
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        start(new Intent(getApplication(), clz), null, requestCode);
    }

    /**
     * Opens the fragment with this class name in a ContainerActivity.
     */
    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    /**
     * The bundle becomes the fragment's arguments.
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        start(ContainerActivity.newIntent(getApplication(), canonicalName, bundle), null, null);
    }

    public void startContainerActivityForResult(String canonicalName, int requestCode) {
        startContainerActivityForResult(canonicalName, requestCode, null);
    }

    public void startContainerActivityForResult(String canonicalName, int requestCode, Bundle bundle) {
        start(ContainerActivity.newIntent(getApplication(), canonicalName, bundle), null, requestCode);
    }

    private void start(Intent intent, Bundle extras, Integer requestCode) {
        if (extras != null) {
            intent.putExtras(extras);
        }
        uc.startActivityEvent.setValue(new Pair<>(intent, requestCode));
    }

    /**
     * Finishes the screen's activity.
     */
    public void finish() {
        uc.finishEvent.call();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                break;
            case ON_START:
                flagStop = false;
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_STOP:
                flagStop = true;
                break;
            case ON_DESTROY:
                EventBus.getDefault().unregister(this);
                onDestroy();
                break;
            default:
                break;
        }
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /**
     * Receives every TgEvent while the screen exists; subclasses override it to act on them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTgEvent(TgEvent tg_event) {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Messenger.getDefault().unregister(this);
        mCompositeDisposable.clear();
    }

    /**
     * The view model class a screen names as a type argument on its way up to BaseActivity or
     * BaseFragment (base), the nearest one first; BaseViewModel when it names none.
     */
    static Class<?> classOf(Class<?> screen, Class<?> base) {
        for (Class<?> c = screen; c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
        }
        return BaseViewModel.class;
    }

    /**
     * The screen observes these events.
     */
    public static final class UIChangeLiveData {
        public final SingleLiveEvent<Void> showDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        /**
         * The intent to start, with the request code for a result or null.
         */
        public final SingleLiveEvent<Pair<Intent, Integer>> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }
}
