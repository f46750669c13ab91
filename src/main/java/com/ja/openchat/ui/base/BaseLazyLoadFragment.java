package com.ja.openchat.ui.base;

import android.os.Bundle;
import android.view.View;

/**
 * A JaBaseFragment that sets its view up (initView) only when it is first shown, i.e. first
 * resumed: in a BaseFragmentPagerAdapter only the current page is resumed. onFragmentPause tells
 * it that it is no longer shown. It joins EventBus (JaBaseFragment.onViewCreated) only then, as the
 * events it takes update what initView makes.
 */
public abstract class BaseLazyLoadFragment extends JaBaseFragment {
    private boolean isLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded) {
            isLoaded = true;
            initView(getView());
            super.onViewCreated(getView(), null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }

    protected abstract void initView(View view);

    public void onFragmentPause() {
    }
}
