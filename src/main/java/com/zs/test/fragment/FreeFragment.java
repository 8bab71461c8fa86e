/*
 * Shows a tab bar above a ViewPager. setTabList builds the adapter after onCreateView has found
 * both views, and the tab layout takes its tabs from the adapter's page titles. getCount returns
 * 1, so only position 0 is ever requested, giving a single DailyTestListFragment titled "每日一测".
 * The other branches of getItem and getPageTitle are not reached with that count.
 */
package com.zs.test.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selberen.module_daily_test_content.ui.fragment.daily_test_list.DailyTestListFragment;
import com.zs.test.R;

public class FreeFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free, container, false);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        // A null ripple color removes the touch ripple on the tabs.
        tabLayout.setTabRippleColor(null);

        setTabList();
        return view;
    }


    private void setTabList(){

        // Uses the child fragment manager because the pages live inside this fragment.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page in the resumed state.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new DailyTestListFragment();
                } else {
                    return new DailyTestListFragment();
                }
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "每日一测" : "每日一言";
            }
        };
        viewPager.setAdapter(adapter);

        // Creates one tab per adapter page, using getPageTitle for each label, and keeps the tab
        // selection and the pager in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
