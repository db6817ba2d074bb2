// Stand-in for ZoomPreviewPicture (com.previewlibrary.GPreviewActivity): a black full-screen pager with
// one page per picture, loaded through the media loader given to ZoomMediaLoader.init (GIFs through
// displayGifImage), a spinner until the loader reports, and the "index/count" indicator. It does not
// zoom.
package com.previewlibrary;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Opens straight on the picture, with no zoom-in move from the thumbnail's place as
 * ZoomPreviewPicture shows, and with no dragging of the picture after the finger.
 */
public class GPreviewActivity extends FragmentActivity {
    static final String URLS = "urls";
    static final String INDEX = "index";
    static final String SINGLE_FLING = "singleFling";
    static final String DRAG = "drag";
    static final String NUMBER = "number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        indicator.setPadding(0, 60, 0, 0);
        indicator.setVisibility(getIntent().getBooleanExtra(NUMBER, false) ? View.VISIBLE : View.GONE);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return urls.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle(getIntent().getExtras());
                args.putString(URLS, urls.get(position));
                PhotoFragment page = new PhotoFragment();
                page.setArguments(args);
                return page;
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(INDEX, 0));
        // The first page shown is not reported as selected, so its number is set here.
        indicator.setText((pager.getCurrentItem() + 1) + "/" + urls.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(pager);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
    }

    /** One picture; its arguments are the activity's extras with the picture's url under URLS. */
    public static class PhotoFragment extends Fragment implements MySimpleTarget {
        private ImageView image;
        private ProgressBar progress;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = requireArguments();
            String url = args.getString(URLS);
            image = new ImageView(requireContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            progress = new ProgressBar(requireContext());
            FrameLayout page = new FrameLayout(requireContext());
            page.addView(image);
            page.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            GestureDetector gestures = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (args.getBoolean(SINGLE_FLING)) requireActivity().finish();
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Any fling more vertical than horizontal, up or down, closes the screen at
                    // once, whereas the library lets the picture be dragged and follow the finger
                    // before it closes.
                    if (args.getBoolean(DRAG) && Math.abs(velocityY) > Math.abs(velocityX)) requireActivity().finish();
                    return true;
                }
            });
            image.setOnTouchListener((v, e) -> gestures.onTouchEvent(e));
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (url.toLowerCase(Locale.ROOT).endsWith(".gif")) loader.displayGifImage(this, url, image, this);
            else loader.displayImage(this, url, image, this);
            return page;
        }

        @Override
        public void onResourceReady() {
            progress.setVisibility(View.GONE);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            progress.setVisibility(View.GONE);
            if (errorDrawable != null) image.setImageDrawable(errorDrawable);
        }

        @Override
        public void onStop() {
            super.onStop();
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
        }
    }
}
