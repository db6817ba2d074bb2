/*
 * Lets the user edit a list of CurveFeatureBean entries and return it to the calling screen. init
 * reads a JSON array from the intent, fills the adapter with it and enables save. tvAdd appends a
 * blank entry (at most 10 in total), and tvReduce removes the last entry. Save sends the adapter's
 * entries back as JSON under the "curveFeatureBeanList" extra with RESULT_OK.
 */
package com.zallanor.sisensingcgm.activity.behaviour.diet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.behavior.AfterMealBGProfileAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.CurveFeatureBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AfterMealBGProfileActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AfterMealBGProfileAdapter adapter;
    @BindView(R.id.btSave)
    TextView btSave;
    /**
     * The same list object is changed by add and reduce and then handed back to the adapter
     * through refresh, so the list and the adapter's rows stay in step.
     */
    private List<CurveFeatureBean> curveFeatureBeanList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_aftermeal_bg_profile;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("餐后血糖曲线特征");
        curveFeatureBeanList = new ArrayList<>();
        adapter = new AfterMealBGProfileAdapter(R.layout.item_after_meal_bg_profile);
        // The adapter reports whether every input has been filled, and the save button is enabled
        // only while that holds.
        adapter.setSetListener(new AfterMealBGProfileAdapter.setListener() {
            @Override
            public void isAllInput(boolean isAllInput) {
                btSave.setEnabled(isAllInput);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The caller must supply this extra: an empty string means there are no earlier entries,
        // and otherwise it holds a JSON array of CurveFeatureBean.
        String curveFeatureBeanListJson = getIntent().getStringExtra("curveFeatureBeanListJson");
        if (!curveFeatureBeanListJson.isEmpty()) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<CurveFeatureBean>>() {
            }.getType();
            List<CurveFeatureBean> list = gson.fromJson(curveFeatureBeanListJson, type);
            curveFeatureBeanList.addAll(list);
            adapter.refresh(curveFeatureBeanList);
            // A list that was passed in is treated as complete, so save is enabled without waiting
            // for the adapter's callback.
            btSave.setEnabled(true);
        }
    }

    @OnClick({R.id.tvAdd, R.id.tvReduce, R.id.tv_loginBack, R.id.btSave})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.tvAdd:
                // With 10 entries, a tap on add shows the toast and returns, leaving the list
                // unchanged.
                if (curveFeatureBeanList.size() >= 10) {
                    ToastUtils.showShort("最多添加10个峰");
                    return;
                }
                // The new entry starts with two empty strings.
                curveFeatureBeanList.add(new CurveFeatureBean("", ""));
                adapter.refresh(curveFeatureBeanList);
                break;
            case R.id.tvReduce:
                // Reduce does nothing on an empty list.
                if (curveFeatureBeanList.size() > 0) {
                    curveFeatureBeanList.remove(curveFeatureBeanList.size() - 1);
                    adapter.refresh(curveFeatureBeanList);
                }
                break;
            case R.id.btSave:
                // An empty adapter gives an empty string rather than "[]", which matches the
                // empty-string check in init when this result is passed back in later.
                String curveFeatureBeanListJson = "";
                if (adapter.getAll().size() > 0) {
                    curveFeatureBeanListJson = new Gson().toJson(adapter.getAll());
                }
                Intent intent = new Intent();
                intent.putExtra("curveFeatureBeanList", curveFeatureBeanListJson);
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

}
