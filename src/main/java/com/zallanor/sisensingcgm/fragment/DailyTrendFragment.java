/*
 * Hosts four chart fragments in one container and switches among them from a radio group, showing
 * the AGP fragment first. init creates all four children once and registers with the EventBus.
 * onCheckedChanged routes to showFragment, and the refresh button routes to the loadData of the
 * visible child. A unit-switch event posted on the bus only raises a flag, and the visible child
 * reloads when this fragment is shown again.
 */
package com.zallanor.sisensingcgm.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyTrendFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_multiDay)
    RadioGroup rg_multiDay;


    /**
     * Children already added to the child fragment manager, in the order first shown; showFragment
     * records each child here when it adds it and hides every other entry.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private MultiDayOverlayFragment multiDayOverlayFragment;
    private AGPFragment agpFragment;
    private ThreeMealsModeFragment threeMealsModeFragment;
    private NightDataFragment nightDataFragment;
    /**
     * Set by a glucose unit switch event and cleared once onHiddenChanged has reloaded the visible
     * child.
     */
    private boolean isRefreshed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mutilpy_days;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; the String subscriber below only receives posts
        // while registered.
        EventBus.getDefault().register(this);
        rg_multiDay.setOnCheckedChangeListener(this);
        multiDayOverlayFragment = new MultiDayOverlayFragment();
        agpFragment = new AGPFragment();
        threeMealsModeFragment = new ThreeMealsModeFragment();
        nightDataFragment = new NightDataFragment();
        showFragment(agpFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_multiDayOverlay:
                showFragment(multiDayOverlayFragment);
                break;
            case R.id.rb_agp:
                showFragment(agpFragment);
                break;
            case R.id.rb_threeMeals:
                showFragment(threeMealsModeFragment);
                break;
            case R.id.rb_nightData:
                showFragment(nightDataFragment);
                break;
        }
    }

    /**
     * Adds the child on first use, hides every other recorded child, then shows the requested one,
     * each as its own transaction that may commit after state is saved. Nothing happens while the
     * fragment is not attached to a MainActivity, e.g. when getActivity() returns null after
     * detach.
     */
    private void showFragment(Fragment fragment) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null) return;

        FragmentManager childFragmentManager = getChildFragmentManager();
        // Only a child not yet added is placed in the container and recorded in fragments.
        if (!fragment.isAdded()) {
            childFragmentManager.beginTransaction().add(R.id.fragment_multiply_days, fragment).commitAllowingStateLoss();
            fragments.add(fragment);
        }

        for (Fragment fragment1 : fragments) {
            if (fragment1 != fragment) {
                childFragmentManager.beginTransaction().hide(fragment1).commitAllowingStateLoss();
            }
        }

        childFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.tvRefresh)
    void doClick(View v) {
        if (v.getId() == R.id.tvRefresh) {
            refresh();
        }
    }

    /**
     * Reloads only the first visible child, checked in the order overlay, AGP, three meals, night;
     * if none is visible, e.g. before the first show transaction has run, nothing loads.
     */
    private void refresh() {
        if (multiDayOverlayFragment.isVisible()) {
            multiDayOverlayFragment.loadData();
        } else if (agpFragment.isVisible()) {
            agpFragment.loadData();
        } else if (threeMealsModeFragment.isVisible()) {
            threeMealsModeFragment.loadData();
        } else if (nightDataFragment.isVisible()) {
            nightDataFragment.loadData();
        }
    }

    /**
     * Runs on a background thread, so it only sets the flag and leaves the reload to
     * onHiddenChanged; any other posted string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void refresh(String unit) {
        if (unit.equals("GLUCOSE_UNIT_SWITCH")) {
            isRefreshed = true;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // A reload happens only when a unit switch was seen and this fragment becomes visible;
        // hiding leaves the flag set for the next show.
        if (isRefreshed) {
            if (!hidden) {
                refresh();
                isRefreshed = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
