/*
 * Base fragment that builds its view from a subclass-supplied layout id. Inside onCreateView it
 * binds views with ButterKnife, sets up a non-cancellable PromptDialog, and then calls the
 * subclass init hook. On API 23 and above it also registers a connectivity broadcast receiver on
 * the host activity. It reports the current state once and then each change to the overridable
 * onNetStatus. Messages sent to mHandler run on the main looper and reach handleMessage through a
 * weakly held callback. mActivity is set on attach and cleared on detach, and the receiver is
 * unregistered in onDestroy.
 */
package com.zallanor.sisensingcgm.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eitte.promptdialoglibrary.PromptDialog;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.receiver.NetBroadcastReceiver;
import com.zallanor.sisensingcgm.utils.NetUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;

import java.lang.ref.WeakReference;

public abstract class BaseFragment extends Fragment implements NetBroadcastReceiver.NetChangeListener {

    /**
     * Method reference to this fragment's handleMessage. The handler holds it only weakly, so this
     * strong field is what keeps the callback reachable for as long as the fragment lives.
     */
    protected final Handler.Callback mCallback = this::handleMessage;


    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
     * message.
     */
    protected final Handler mHandler = new WeakRefHandler(mCallback, Looper.getMainLooper());

    // 通过弱引用把消息转发给 Fragment 的 handleMessage
    protected class WeakRefHandler extends Handler {
        /**
         * Weak reference to the callback; mCallback is what keeps its target alive.
         */
        private final WeakReference<Callback> mWeakReference;

        /**
         * Without a looper argument, the handler takes the looper of the calling thread, which
         * must already have one.
         */
        public WeakRefHandler(Callback activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        public WeakRefHandler(Callback callback, Looper looper) {
            super(looper);
            mWeakReference = new WeakReference<>(callback);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null == mWeakReference || null == mWeakReference.get()) {
                if (BaseFragment.this.mActivity != null) {
                    mWeakReference.get().handleMessage(msg);
                }
            } else {
                // Forwards to the callback, whose boolean result is dropped because
                // Handler.handleMessage returns void.
                mWeakReference.get().handleMessage(msg);
            }
        }
    }

    protected Activity mActivity;
    protected SettingManager settingManager;
    protected View rootView;
    protected PromptDialog promptDialog;

    /**
     * Set only in listenNetStatus from NetUtil. Later receiver changes go to onNetStatus without
     * updating this field, and below API 23 it stays 0.
     */
    protected int netType;

    protected Unbinder unbinder;

    /**
     * Registered on the host activity rather than the fragment, so it is also unregistered through
     * the activity.
     */
    private NetBroadcastReceiver netBroadcastReceiver;

    /* ************************************** 生命周期区域 **************************************** */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other Context type throws
        // ClassCastException.
        this.mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bindings when the view goes away
        // while the fragment object lives on.
        unbinder = ButterKnife.bind(this, rootView);
        // Uses mActivity, which onAttach has already set, since attach always precedes
        // onCreateView.
        promptDialog = new PromptDialog(mActivity);
        promptDialog.getDefaultBuilder()
                .round(3)//圆角
                .withAnim(false)//是否使用默认动画
                .cancelAble(false)//是否可取消
                .touchAble(false)//是否点击返回和外部消失
                .withAnim(false)//是否使用默认动画
                .stayDuration(1000)//Toast时间
                .backAlpha(0);
        settingManager = SettingManager.getInstance();
        // init runs after binding, the dialog and settingManager are ready, and before
        // listenNetStatus. So an onNetStatus override can rely on whatever init set up.
        init();
        listenNetStatus();
        return rootView;
    }

    /**
     * On API 23 and above, first unregisters any receiver left from an earlier onCreateView so
     * that only one stays registered. It then registers a new one for CONNECTIVITY_ACTION, reads
     * the current state and reports it once straight away. Below API 23 it returns before
     * registering, so onNetStatus is never called from here.
     */
    private void listenNetStatus() {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        IntentFilter filters = new IntentFilter();
        filters.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (netBroadcastReceiver != null) {
            getActivity().unregisterReceiver(netBroadcastReceiver);
        }
        netBroadcastReceiver = new NetBroadcastReceiver();
        getActivity().registerReceiver(netBroadcastReceiver, filters);
        // Attaching the listener after registering cannot miss a broadcast, because broadcasts are
        // delivered on the main thread, which is busy running this method.
        netBroadcastReceiver.setOnNetChangeListener(this);
        netType = NetUtil.getNetWorkState(getContext());
        onNetStatus(netType);
    }

    protected abstract int getLayoutId();

    protected abstract void init();


    /**
     * Starts cls and then applies the slide animations to the host activity.
     * overridePendingTransition has to follow startActivity to affect that transition.
     */
    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Default ignores every message and reports it handled; subclasses override this to react to
     * messages sent through mHandler.
     */
    protected boolean handleMessage(Message msg) {
        return true;
    }

    /**
     * Final so every network change reaches subclasses through onNetStatus, which is the method
     * they override.
     */
    @Override
    public final void onChangeListener(int status) {
        onNetStatus(status);
    }

    protected void onNetStatus(int status) {

    }

    /**
     * androidx's onAttach(Context) calls this overload when the host is an activity, so mActivity
     * is assigned here and again in the Context overload, both times to the same object.
     */
    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        this.mActivity = mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references, so the destroyed view hierarchy is not held
        // while the fragment stays in the back stack.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here mActivity is null; code running after detach must not rely on it.
        mActivity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy runs before onDetach, so getActivity still returns the host here.
        if (netBroadcastReceiver != null) {
            getActivity().unregisterReceiver(netBroadcastReceiver);
        }
    }
}
