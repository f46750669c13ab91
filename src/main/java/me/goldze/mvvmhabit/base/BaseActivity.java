package me.goldze.mvvmhabit.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import me.goldze.mvvmhabit.utils.MultiLanguageUtil;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * An activity that shows the data-binding layout initContentView names, bound to its view model
 * VM as the variable initVariableId names. onCreate runs, in this order: initParam, the binding,
 * setStatusBar (it may adjust the views), initView, initData, initViewObservable. The view
 * model's UI events (progress, starting screens, finish) are carried out here.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    protected Dialog mProgressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language chosen in the settings, once the application has set MultiLanguageUtil up.
        MultiLanguageUtil languageUtil = MultiLanguageUtil.getInstance();
        super.attachBaseContext(languageUtil == null ? newBase : languageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        initViewDataBinding(savedInstanceState);
        setStatusBar();
        registerUIChangeLiveDataCallBack();
        initView();
        initData();
        initViewObservable();
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // Views and clicks a subclass declares with ButterKnife annotations.
        ButterKnife.bind(this);
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = (VM) ViewModelProviders.of(this).get((Class<BaseViewModel>) BaseViewModel.classOf(getClass(), BaseActivity.class));
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        getLifecycle().addObserver(viewModel);
    }

    private void registerUIChangeLiveDataCallBack() {
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.showDialogEvent.observe(this, v -> showProgress());
        uc.dismissDialogEvent.observe(this, v -> hideProgress());
        uc.startActivityEvent.observe(this, start -> {
            if (start.second == null) {
                startActivity(start.first);
            } else {
                startActivityForResult(start.first, start.second);
            }
        });
        uc.finishEvent.observe(this, v -> finish());
    }

    /**
     * 页面布局，必须是 data binding 布局
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * 布局里 view model 变量的 id（BR）
     */
    public abstract int initVariableId();

    /**
     * Null (the default) makes the view model through ViewModelProviders with the class given as
     * the second type argument, which then needs a constructor taking only the Application.
     */
    public VM initViewModel() {
        return null;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public void initParam() {
    }

    public void setStatusBar() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * Shows the progress spinner; the user can't cancel it by touching outside.
     */
    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    public void showErrorTip(String tip) {
        ToastUtils.showShort(tip);
    }

    public void showWarnTip(String tip) {
        ToastUtils.showShort(tip);
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    /**
     * Opens the fragment with this class name in a ContainerActivity, the bundle as its
     * arguments.
     */
    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(ContainerActivity.newIntent(this, canonicalName, bundle));
    }
}
