package com.selbelor.fixbee_metals.metalsbusiness.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.selbelor.fixbee_metals.metalsbusiness.R;
import com.selbelor.fixbee_metals.metalsbusiness.base.BaseActivity;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_01.FG_Order;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_02.FG_Store;
import com.selbelor.fixbee_metals.metalsbusiness.ui.fg_04.FG_Mine;

/**
 * Main screen: the order, store and mine tab fragments in fl_main with a bottom tab bar. The
 * fragments carry their own title bars, so BaseActivity's toolbar is hidden.
 */
public class MainActivity extends BaseActivity {

    /**
     * Order matches tabs and newTab. The tags let showTab find fragments the fragment manager
     * restored.
     */
    private static final String[] TAGS = new String[]{"fg_order", "fg_store", "fg_mine"};
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first showTab(0) always runs, including after the
     * activity is recreated.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate; assigning it later would leave it unset during
        // BaseActivity.onCreate.
        ISShowToolBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setToolbarVisibility(false);
        tabs = new TextView[]{findViewById(R.id.tab_order), findViewById(R.id.tab_store), findViewById(R.id.tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local for the listener to capture.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        showTab(0);
    }

    /**
     * Shows the chosen tab's fragment (added on first use, found by tag after a restore) and
     * hides the others, so each keeps its view and state.
     */
    private void showTab(int index) {
        // Tapping the current tab again does nothing.
        if (index == current) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    ft.add(R.id.fl_main, newTab(i), TAGS[i]);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            tabs[i].setSelected(i == index);
            // The selected tab is text_blue and the others are text9.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.text_blue : R.color.text9));
        }
        ft.commit();
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new FG_Order();
            case 1:
                return new FG_Store();
            // Every index other than 0 and 1 gives FG_Mine; only 0 to 2 are passed.
            default:
                return new FG_Mine();
        }
    }
}
