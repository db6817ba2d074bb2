/*
 * Builds a Material bottom sheet holding a wheel of meter brands loaded from the server. builder()
 * must run first. It inflates the layout, requests the first page of brands through
 * Model.meterBrandFindPage, and creates the BottomSheetDialog that setCancelable,
 * setCanceledOnTouchOutside and show then act on. The wheel is filled when the request's callback
 * fires, so the sheet can appear before its items do.
 */
package com.zallanor.sisensingcgm.widget.Dialog;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.meterBrand.MeterBrandPageBean;

import jsc.kit.wheel.base.IWheel;
import jsc.kit.wheel.base.WheelView;

public class MeterBrandSheetDialog {

    private final Context context;
    /**
     * Captured once in the constructor; builder() uses its width as the sheet's minimum width.
     */
    private final Display display;
    private TextView tvContent;
    private TextView txt_title;

    /**
     * Null until builder() runs, so calling setCancelable, setCanceledOnTouchOutside or show
     * before it throws NullPointerException.
     */
    private BottomSheetDialog dialog;

    public MeterBrandSheetDialog(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
    }


    public MeterBrandSheetDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_meterbrand_bottom_sheet, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        WheelView wheelView = view.findViewById(R.id.wheelView);
        // Requests page 1 only, so the wheel shows just the records in that one response.
        Model.meterBrandFindPage(1
                , new Model.CgmCallback<MeterBrandPageBean>() {
                    @Override
                    public void onResult(MeterBrandPageBean bean) {
                        // The array is sized to the record count, so each record takes exactly one
                        // wheel slot; each record is cast to IWheel, which supplies the text the
                        // wheel shows.
                        IWheel[] meterBrand = new IWheel[bean.getData().getRecords().size()];
                        for (int i = 0; i < meterBrand.length; i++) {
                            meterBrand[i] = (IWheel) bean.getData().getRecords().get(i);
                        }
                        wheelView.setItems(meterBrand);

                    }
                });
        // 获取自定义Dialog布局中的控件

        txt_title =  view.findViewById(R.id.txt_title);

        tvContent =  view.findViewById(R.id.tvContent);

        //弹出底部dialog
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        BottomSheetBehavior behavior = dialog.getBehavior();
        // With hideable turned off, dragging the sheet down cannot hide it.
        behavior.setHideable(false);

        return this;
    }

    /**
     * Each setter returns this so that calls can chain after builder().
     */
    public MeterBrandSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MeterBrandSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();

    }

    private class MeterBrand implements IWheel {

        private String brandName;

        public MeterBrand(String brandName) {
            this.brandName = brandName;
        }

        @Override
        public String getShowText() {
            return brandName;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

}
