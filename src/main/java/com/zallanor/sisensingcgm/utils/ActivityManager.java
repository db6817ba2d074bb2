/*
 * Singleton that keeps activities in push order, treating the latest pushed as current; the finish
 * methods only call finish and rely on each activity removing itself later.
 */
package com.zallanor.sisensingcgm.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 界面栈管理：BaseActivity 在 onCreate 入栈、onDestroy 出栈，栈顶为当前界面。
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        // Appends at the top; pushing the same activity twice leaves two entries.
        activityStack.add(activity);
    }

    public void popActivity(Activity activity) {
        // Removes only the first matching entry and does nothing if the activity is absent.
        activityStack.remove(activity);
    }

    /**
     * 当前界面，栈为空时为 null
     */
    public Activity currentActivity() {
        // The empty check avoids the NoSuchElementException that lastElement throws on an empty
        // stack.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束当前界面
     */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 结束该类的所有界面
     */
    public void finishActivity(Class<?> cls) {
        // A copy, because a finished activity may pop itself while this loop runs.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact class match, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有界面；各界面在 onDestroy 中自行出栈
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
    }
}
