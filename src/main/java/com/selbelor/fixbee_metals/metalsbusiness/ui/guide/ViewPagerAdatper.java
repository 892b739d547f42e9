/*
 * ViewPager adapter over a fixed list of ready-made views. Each page is the view at its position:
 * it is added to the pager when needed and removed when it leaves.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.guide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages the guide's prepared views, one view a page.
 */
public class ViewPagerAdatper extends PagerAdapter {

    /**
     * Held as given, not copied, so the page count follows the list's size.
     */
    private List<View> mViewList;

    public ViewPagerAdatper(List<View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so the key matches its page by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets it be added again when the page comes back, since a view that
        // already has a parent cannot be added twice.
        container.removeView(mViewList.get(position));
    }
}
