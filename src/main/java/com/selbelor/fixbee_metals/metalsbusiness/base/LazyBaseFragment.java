package com.selbelor.fixbee_metals.metalsbusiness.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment whose content is created only once it is shown: a ViewPager page waits for
 * setUserVisibleHint(true), a fragment that is already visible creates it at once. Subclasses
 * build their content in onCreateViewLazy with setContentView and findViewById.
 */
public class LazyBaseFragment extends BaseFragment {
    /**
     * The view handed to the fragment manager; the lazy content is added into it later.
     */
    private FrameLayout layout;
    private View contentView;
    private LayoutInflater inflater;
    private Bundle savedInstanceState;
    private boolean isInit = false;

    /**
     * Final: subclasses build their views in onCreateViewLazy.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        // Reset for each new view, so a page that comes back builds its content again.
        this.isInit = false;
        this.contentView = null;
        this.layout = new FrameLayout(inflater.getContext());
        this.layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Outside a ViewPager the hint keeps its default of true, so the content is built at once.
        if (getUserVisibleHint()) {
            initLazy();
        }
        return this.layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView there is nothing to fill yet; onCreateView reads the hint itself.
        if (isVisibleToUser && !this.isInit && this.layout != null) {
            initLazy();
        }
    }

    private void initLazy() {
        // Set before the subclass runs, so a visibility change during onCreateViewLazy cannot
        // build the content twice.
        this.isInit = true;
        onCreateViewLazy(this.savedInstanceState);
        // Events touch the content's views, so they are received only once it exists.
        registerEventBus();
    }

    /**
     * Only the lazy content receives events: registration happens in initLazy.
     */
    @Override
    protected boolean isEventBusOnCreate() {
        return false;
    }

    /**
     * Called once per view when the page first becomes visible; build the content here.
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /**
     * Inflates the layout as this fragment's content.
     */
    public void setContentView(int layoutResID) {
        // Calling this again replaces the content instead of stacking it.
        this.layout.removeAllViews();
        // Not attached here, so the returned view is the layout's own root; the next line adds it.
        this.contentView = this.inflater.inflate(layoutResID, this.layout, false);
        this.layout.addView(this.contentView);
    }

    /**
     * Looks inside the content set by setContentView; null before it.
     */
    public View findViewById(int id) {
        if (this.contentView == null) {
            return null;
        }
        return this.contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.isInit = false;
        // With no layout, setUserVisibleHint builds nothing until the next onCreateView.
        this.layout = null;
        this.contentView = null;
        this.inflater = null;
    }
}
