package me.goldze.mvvmhabit.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import org.greenrobot.eventbus.EventBus;

/**
 * A fragment that shows the data-binding layout initContentView names, bound to its view model
 * VM as the variable initVariableId names. initParam runs in onCreate; once the view exists come
 * the binding, initView, initData and initViewObservable. The view model's UI events (progress,
 * starting screens, finish) are carried out here; finish ends the host activity.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    private Dialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewDataBinding();
        registerUIChangeLiveDataCallBack();
        if (isHaveEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        initViewObservable();
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding() {
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = (VM) ViewModelProviders.of(this).get((Class<BaseViewModel>) BaseViewModel.classOf(getClass(), BaseFragment.class));
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
    }

    private void registerUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(getViewLifecycleOwner(), v -> showDialog());
        uc.dismissDialogEvent.observe(getViewLifecycleOwner(), v -> dismissDialog());
        uc.startActivityEvent.observe(getViewLifecycleOwner(), start -> {
            // Started from the fragment, so a result comes back to its onActivityResult.
            if (start.second == null) {
                startActivity(start.first);
            } else {
                startActivityForResult(start.first, start.second);
            }
        });
        uc.finishEvent.observe(getViewLifecycleOwner(), v -> requireActivity().finish());
    }

    /**
     * 页面布局，必须是 data binding 布局
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 布局里 view model 变量的 id（BR）
     */
    public abstract int initVariableId();

    /**
     * Null (the default) makes the view model through ViewModelProviders, scoped to this
     * fragment, with the class given as the second type argument; it then needs a constructor
     * taking only the Application.
     */
    public VM initViewModel() {
        return null;
    }

    /**
     * Runs in onCreate, before the view exists; the place to read getArguments().
     */
    public void initParam() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * True puts this fragment on EventBus while it exists, for its @Subscribe methods.
     */
    protected boolean isHaveEventBus() {
        return false;
    }

    /**
     * Asked by ContainerActivity on Back: true means the fragment has handled it, false lets the
     * activity go back.
     */
    public boolean isBackPressed() {
        return false;
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(requireContext());
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * The bundle's entries become the intent's extras.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(requireContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    /**
     * Opens the fragment with this class name in a ContainerActivity, the bundle as its
     * arguments.
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(ContainerActivity.newIntent(requireContext(), canonicalName, bundle));
    }
}
