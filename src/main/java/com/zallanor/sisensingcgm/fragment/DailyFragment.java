/*
 * Switches between a daily glucose view and a two-day comparison view inside the fragment_daily
 * container, driven by the rgDaily radio group. init creates both child fragments and shows the
 * daily one. Each radio change calls showFragment, which adds a child the first time it is used
 * and hides every other recorded child.
 */
package com.zallanor.sisensingcgm.fragment;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseFragment;

import java.util.ArrayList;

public class DailyFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rgDaily)
    RadioGroup rgDaily;

    /**
     * Records each child added through showFragment so that later calls know what to hide.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    protected DailyGlucoseFragment dailyGlucoseFragment;
    protected TwoDayComparisonFragment twoDayComparisonFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily;
    }

    @Override
    protected void init() {
        rgDaily.setOnCheckedChangeListener(this);

        dailyGlucoseFragment = new DailyGlucoseFragment();
        twoDayComparisonFragment = new TwoDayComparisonFragment();

        showFragment(dailyGlucoseFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_daily:
                showFragment(dailyGlucoseFragment);
                break;
            case R.id.rb_twoDay:
                showFragment(twoDayComparisonFragment);
                break;
            default:
                break;
        }

    }

    private void showFragment(Fragment f) {
        // Checking isAdded keeps a child from being added and recorded twice when the user
        // switches back to it.
        if (!f.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_daily, f).commitAllowingStateLoss();
            fragments.add(f);
        }
        for (Fragment mFragment : fragments) {
            if (mFragment != f) {
                // Each hide and show is its own transaction, committed even after the state is
                // saved, so a switch made at that point is still carried out.
                getChildFragmentManager().beginTransaction().hide(mFragment).commitAllowingStateLoss();
            }
        }
        getChildFragmentManager().beginTransaction().show(f).commitAllowingStateLoss();
    }

}
