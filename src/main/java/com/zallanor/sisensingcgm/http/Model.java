/*
 * Static request layer over the backend: most methods call the CgmCallback's onStart on the
 * calling thread, read the secret key and access token from SettingManager, build a JSON
 * RequestBody, run the API call on the io scheduler and deliver onResult or onError on the main
 * thread. init must set sApplication first, since RetrofitManager and OssService receive it.
 * cgmSecretKey stores the key that later calls pass to CryptoUtils.mid and ts, and cgmRefreshToken
 * rewrites the stored tokens. Some methods act on responses themselves: navigation after a refused
 * token refresh or an incomplete profile, database and settings writes, server ids copied onto
 * entities, and two-step file uploads.
 */
package com.zallanor.sisensingcgm.http;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zallanor.sisensingcgm.activity.user.RepairPersonInfoActivity;
import com.zallanor.sisensingcgm.activity.user.VerifyCodeLoginActivity;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.constant.BLEConstant;
import com.zallanor.sisensingcgm.constant.CommonConstant;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBodyStateEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDietEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmEventEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmFingerBloodEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmInsulinEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmMedicineEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSleepEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSportEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmUserEntity;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCurrentIndexBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPermissionBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmSearchTBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStateListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStateListRequestBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStatePageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStatePageRequestBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.device.CgmDeviceBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.diet.CgmDietPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.diet.CgmDietPageRequestBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.event.CgmEventPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.export.ReportResultBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.finger.CgmFingerPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.finger.CgmFingerPageRequestBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.image.CgmImageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinListRequestBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinPageRequestBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicineListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicineListRequestBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicinePageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicinePageRequestBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.meterBrand.MeterBrandPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sleep.CgmSleepPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sleep.CgmSleepPageRequestBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportRequestBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentBasicSchemeBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentBasicSchemeRequestBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentInsulinPlanBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentMedicinePlanBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPlanBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPumpDrug;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPumpPlanBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentRequestBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmDictBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmDictRequestBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmDisaseTypeBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmRegisterBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmSmsBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmTokenResultBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmTreatmentTypeBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmUserInfoBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmUserPwdBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmUserSmsBean;
import com.zallanor.sisensingcgm.utils.ActivityManager;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.utils.utils.OssService;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import no.ralvaza.android.api.RalvazaBluetooth;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so the class keeps no per-instance state. The only state the request
 * methods share is sApplication and whatever the SettingManager and DBManager singletons hold,
 * which is why the order of calls (init, then secret key, then login) matters more than object
 * lifetimes.
 */
public class Model {

    /**
     * Assigned only by init. Every RetrofitManager.getInstance call and every OssService built
     * here receives it, so a request issued before init hands those helpers a null Application.
     */
    private static Application sApplication;
    /**
     * JSON media type used for every request body built in this class. Each method parses it again
     * with MediaType.parse right before wrapping its JSON string, rather than keeping a parsed
     * MediaType in a field.
     */
    private static String contentType = "application/json;charset=UTF-8;";

    /**
     * Must run before any request method in this class. A later call replaces the stored
     * Application, and only requests started after that see the new value.
     */
    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * Listener passed to nearly every request method. Only onResult is abstract; onStart, onError
     * and onSuccess do nothing by default, so a caller overrides just what it needs. Most methods
     * hand onResult the decoded response whatever its code, so the caller checks getCode() itself.
     * onError receives only the Throwable's message, and Java allows that message to be null.
     */
    public abstract static class CgmCallback<T> {

        /**
         * Runs synchronously on the thread that called the request method, before the body or
         * Observable is built. It therefore fires even if the request later fails, and it fires
         * before any network work starts.
         */
        public void onStart() {

        }

        /**
         * Reached on the main thread with the error message when the request Observable signals an
         * error. The upload helpers also route each failed file's OssService message here, so one
         * multi-file upload can call it more than once.
         */
        public void onError(String msg) {

        }

        /**
         * Only the OssService upload helpers in this class call it: once per stored file, with the
         * bucket name as bean and the object key as msg when T is String. Request methods that go
         * through Retrofit never call it; they use onResult.
         */
        public void onSuccess(T bean, String msg) {
        }

        /**
         * Receives the decoded response body on the main thread after observeOn. Because non-200
         * codes are forwarded too, an implementation that assumes success must test getCode()
         * before reading getData().
         */
        public abstract void onResult(T t);
    }

    /**
     * 获取秘钥
     */
    public static void cgmSecretKey(final CgmCallback<CgmCommonBean> cgmCallback) {
        // Every callback use here is null-guarded, so passing null still sends the request and
        // still stores the key on success; only the notifications are lost.
        if (cgmCallback != null) {
            cgmCallback.onStart();
        }
        // Held in a final local so the anonymous Observer below can write the key and base URL
        // once the response arrives.
        final SettingManager sett = SettingManager.getInstance();
        // CryptoUtils.aes() supplies the only argument. No access token and no mid or ts values
        // are sent, since those are computed from the very secret key this call is fetching.
        Observable<CgmCommonBean> cgmCommonBeanObservable = RetrofitManager.getInstance(sApplication)
                .getCgmdcAuthApi()
                .secretKey(CryptoUtils.aes());
        // subscribeOn(io) moves the blocking network call off the caller's thread;
        // observeOn(mainThread) delivers onNext and onError on the UI thread, so callbacks may
        // update views directly.
        cgmCommonBeanObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    // The Disposable is not kept, so this class offers no way to cancel the
                    // request once it has been subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        // Only code 200 changes settings: the response data becomes the stored
                        // secret key, read by later calls for CryptoUtils.mid and ts, and the base
                        // URL is set to CommonConstant.BASE_URL_SEARCH. Any other code leaves both
                        // unchanged, yet the response still reaches onResult below.
                        if (response.getCode() == 200) {
                            sett.setSecretKey(response.getData());
                            sett.setBaseUrl(CommonConstant.BASE_URL_SEARCH);
                        }
                        if (cgmCallback != null) {
                            // Forwarded after the settings write, so a callback that immediately
                            // issues another request already reads the new key.
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures arrive here; the stored key and base URL
                        // stay as they were.
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Fetches the account's permission data using the access token plus mid and ts computed from
     * the stored secret key. The response goes to the callback unchanged;
     * cgmSyncUserInfo(Activity) is the caller in this file that copies its data into
     * MainActivity.PERMISSIONDATA.
     */
    public static void getPermission(final CgmCallback<CgmPermissionBean> cgmCallback) {
        if (cgmCallback != null) {
            cgmCallback.onStart();
        }

        // Read once so mid and ts come from the same key value. If cgmSecretKey has not succeeded
        // yet, whatever SettingManager currently returns is used as is.
        String secretKey = SettingManager.getInstance().getSecretKey();
        Observable<CgmPermissionBean> permissionBeanObservable = RetrofitManager.getInstance(sApplication)
                .getCgmdcAuthApi()
                .getPermission(SettingManager.getInstance().getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));
        permissionBeanObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmPermissionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CgmPermissionBean response) {
                        response.getCode();
                        if (cgmCallback != null) {
                            // Every response code is forwarded; this method itself stores nothing.
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * cgm 账号密码登录
     */
    public static void cgmLoginPwd(String userName, String pwd, final CgmCallback<CgmTokenResultBean> cgmloginCallback) {
        // Password login. The caller gets onStart synchronously, then exactly one of onResult or
        // onError on the main thread, provided the Observable emits a value or an error.
        if (cgmloginCallback != null) {
            cgmloginCallback.onStart();
        }
        // Login needs the secret key twice: to encrypt the password and to compute mid and ts, so
        // cgmSecretKey must have stored a key beforehand.
        String secretKey = SettingManager.getInstance().getSecretKey();
        // The password goes through CryptoUtils.pwd with the secret key before entering the bean,
        // so the plain text is not what gets serialized. The fixed 1 and 201 are shared with
        // cgmLoginSms.
        CgmUserPwdBean userBean = new CgmUserPwdBean(userName, CryptoUtils.pwd(secretKey, pwd), 1, 201);
        // Serialized with RetrofitManager.getGson(), then wrapped with the JSON media type into
        // the request body.
        String json = RetrofitManager.getGson().toJson(userBean);
        MediaType contentTypes = MediaType.parse(contentType);
        RequestBody requestBody = RequestBody.create(contentTypes, json);

        // No access token argument is passed, unlike the calls made after sign-in.
        Observable<CgmTokenResultBean> cgmTokenResultBeanObservable = RetrofitManager.getInstance(sApplication).getCgmdcAuthApi()
                .loginPwd(CryptoUtils.mid(secretKey), CryptoUtils.ts(secretKey), requestBody);
        cgmTokenResultBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmTokenResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CgmTokenResultBean response) {
                        if (cgmloginCallback != null) {
                            cgmloginCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmloginCallback != null) {
                            cgmloginCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * cgm 短信登录
     */
    public static void cgmLoginSms(String userName, String sms, final CgmCallback<CgmTokenResultBean> cgmloginSmsCallback) {
        // SMS-code login, built like cgmLoginPwd except that the code is placed in the bean as
        // typed, without CryptoUtils.pwd. The secret key is still read for mid and ts.
        if (cgmloginSmsCallback != null) {
            cgmloginSmsCallback.onStart();
        }
        String secretKey = SettingManager.getInstance().getSecretKey();
        // Same fixed 1 and 201 as the password login, with sms in place of the encrypted password.
        CgmUserSmsBean userBean = new CgmUserSmsBean(userName, sms, 1, 201);
        String json = RetrofitManager.getGson().toJson(userBean);
        MediaType contentTypes = MediaType.parse(contentType);
        RequestBody requestBody = RequestBody.create(contentTypes, json);

        Observable<CgmTokenResultBean> cgmTokenResultBeanObservable = RetrofitManager.getInstance(sApplication).getCgmdcAuthApi()
                .loginSms(CryptoUtils.mid(secretKey), CryptoUtils.ts(secretKey), requestBody);
        cgmTokenResultBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmTokenResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CgmTokenResultBean response) {
                        if (cgmloginSmsCallback != null) {
                            // The token response is forwarded untouched; as with password login,
                            // this method saves nothing.
                            cgmloginSmsCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmloginSmsCallback != null) {
                            cgmloginSmsCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 退出登录
     */
    public static void cgmLogout(final CgmCallback<CgmCommonBean> cgmloginOutCallback) {
        // Logout sends the current access token with mid and ts. This method clears no local state
        // and disconnects nothing; it only forwards the response, so any local sign-out work
        // happens in the callback.
        if (cgmloginOutCallback != null) {
            cgmloginOutCallback.onStart();
        }
        String secretKey = SettingManager.getInstance().getSecretKey();
        // No request body is built; the three header-style arguments are all the endpoint
        // receives.
        Observable<CgmCommonBean> cgmCommonBeanObservable = RetrofitManager.getInstance(sApplication).getCgmdcAuthApi()
                .logout(SettingManager.getInstance().getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));
        cgmCommonBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmloginOutCallback != null) {
                            cgmloginOutCallback.onResult(response);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmloginOutCallback != null) {
                            // On failure the user stays signed in locally, since nothing was
                            // changed before the request.
                            cgmloginOutCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Refreshes tokens only when at least 15 days have passed since the stored expiration time,
     * and otherwise returns without any request. A 200 answer saves all four token fields; any
     * other code signs the user out locally and opens VerifyCodeLoginActivity. Network errors are
     * ignored, leaving the stored tokens as they were. There is no callback; results show only in
     * settings and navigation.
     */
    public static void cgmRefreshToken(final Activity context) {
        final SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        // Stored as text; it has to hold a millisecond count for the parse below.
        String expirationTime = settingManager.getExpirationTime();

        // Long.parseLong throws NumberFormatException on null or non-numeric text, which happens
        // before any request. Example: stored 1,000,000,000,000 and now 1,500,000,000,000 gives
        // elapsed 500,000,000,000 ms, well past the threshold, so a refresh is sent.
        long elapsed = System.currentTimeMillis() - Long.parseLong(expirationTime);

        // Threshold is 15*24*60*60 = 1,296,000, times 1000L = 1,296,000,000 ms, computed as long
        // because of the L factor. Elapsed values below it return early, including negative ones
        // when the stored time still lies ahead of the clock.
        if (elapsed < 15*24 * 60 * 60 * 1000L) {
            return;
        }
        // The refresh token, not the access token, is sent as the first argument; mid and ts still
        // come from the secret key read above.
        Observable<CgmTokenResultBean> cgmTokenResultBeanObservable = RetrofitManager.getInstance(sApplication)
                .getCgmdcAuthApi()
                .refreshToken(settingManager.getRefreshToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));
        cgmTokenResultBeanObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmTokenResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmTokenResultBean response) {
                        // Success replaces access token, refresh token and both expiration times
                        // from the response data, so the next call measures elapsed time from the
                        // new expiration value.
                        if (response.getCode() == 200) {
                            settingManager.setAccessToken(response.getData().getAccessToken());
                            settingManager.setRefreshToken(response.getData().getRefreshToken());
                            settingManager.setExpirationTime(response.getData().getExpirationTime());
                            settingManager.setRefreshExpirationTime(response.getData().getRefreshExpirationTime());
                        } else {
                            //token过期,退出登录
                            Toast.makeText(context, "token已失效，请重新登录!", Toast.LENGTH_LONG).show();
                            // Local sign-out sequence: login flag off, settings cleaned, widgets
                            // notified through an exit broadcast, cached glucose zeroed, algorithm
                            // context released, Bluetooth disconnected, tracked activities
                            // finished, BLE flag cleared, and finally the verification-code login
                            // screen started from context. It runs on the main thread thanks to
                            // observeOn, which the Toast and startActivity calls need.
                            settingManager.setLoginStatus(false);
                            // Runs before the broadcast and the Bluetooth disconnect, so those
                            // steps happen after SettingManager has been cleaned.
                            settingManager.clean();
                            Utils.sendAppWidgetBroadcast(context, BLEConstant.ACTION_EXIT_SUCCESS, null);
                            // Resets the shared current-glucose value to 0f so nothing keeps
                            // showing the signed-out user's last reading.
                            Tools.setCurrentGlucose(0f);
                            SibApplication.releaseAlgorithmContext();
                            RalvazaBluetooth.getInstance(context).BleBluthtoothDisConnect(RalvazaBluetooth.USER_CONNECT_STATUS_DISECONNECT);
                            // Called before the login Intent is started; context is still used
                            // afterwards to start that Intent.
                            ActivityManager.getInstance().finishActivity();
                            SibApplication.setBleConnected(false);
                            Intent intent = new Intent(context, VerifyCodeLoginActivity.class);
                            context.startActivity(intent);
                        }

                    }

                    // Errors are dropped: tokens stay unchanged and no sign-out happens, so the
                    // next call repeats the attempt if the elapsed check still passes.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 获取短信验证码
     */
    public static void cgmSms(String phone, int type, final CgmCallback<CgmCommonBean> cgmSmsCallback) {
        // Requests an SMS code. type is passed into CgmSmsBean unchanged alongside the phone
        // number, so its meaning is set by the server and the callers, not here.
        if (cgmSmsCallback != null) {
            cgmSmsCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        CgmSmsBean cgmSmsBean = new CgmSmsBean(type, phone);
        String json = RetrofitManager.getGson().toJson(cgmSmsBean);
        MediaType contentTypes = MediaType.parse(contentType);
        RequestBody requestBody = RequestBody.create(contentTypes, json);

        // The access token is sent as whatever SettingManager currently holds, together with mid
        // and ts from the secret key.
        Observable<CgmCommonBean> cgmCommonBeanObservable = RetrofitManager.getInstance(sApplication)
                .getCgmdcAuthApi()
                .sms(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey), requestBody);
        cgmCommonBeanObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmSmsCallback != null) {
                            // Every response code is forwarded; the caller decides whether the
                            // code was sent.
                            cgmSmsCallback.onResult(response);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmSmsCallback != null) {
                            cgmSmsCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 注册
     */
    public static void cgmRegister(String phone, String smsBean, String pwd, final CgmCallback<CgmCommonBean> cgmRegisterCallback) {
        // Registration. The password is encrypted with CryptoUtils.pwd and the same encrypted
        // value is passed twice to CgmRegisterBean, followed by a fixed 1; smsBean goes into the
        // bean unchanged.
        if (cgmRegisterCallback != null) {
            cgmRegisterCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // CryptoUtils.pwd is computed twice with identical inputs, so both password positions
        // carry the same string.
        CgmRegisterBean cgmRegisterBean = new CgmRegisterBean(phone, smsBean, CryptoUtils.pwd(secretKey, pwd), CryptoUtils.pwd(secretKey, pwd), 1);
        String registerJson = RetrofitManager.getGson().toJson(cgmRegisterBean);
        MediaType contentTypes = MediaType.parse(contentType);
        RequestBody requestBody = RequestBody.create(contentTypes, registerJson);
        // The access token is included even on this call, taken from SettingManager as it
        // currently is.
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication)
                .getCgmdcAuthApi()
                .register(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey), requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmRegisterCallback != null) {
                            // The response is forwarded as is; registration stores nothing
                            // locally.
                            cgmRegisterCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmRegisterCallback != null) {
                            cgmRegisterCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 更新密码
     */
    public static void cgmUpdatePwd(String oldPassword, String newPassword, final CgmCallback<CgmCommonBean> cgmUpdatePwdCallback) {
        // Password change. Both passwords are encrypted with the secret key before being sent, and
        // the response is forwarded without inspection.
        if (cgmUpdatePwdCallback != null) {
            cgmUpdatePwdCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        // The body is built by string concatenation, not Gson: with E1 = pwd(key, oldPassword) and
        // E2 = pwd(key, newPassword) it reads {"oldPassword":"E1","newPassword":"E2"}. The values
        // are inserted without any JSON escaping.
        String json = "{\"oldPassword\":\"" + CryptoUtils.pwd(secretKey, oldPassword) + "\"," +
                "\"newPassword\":\"" + CryptoUtils.pwd(secretKey, newPassword) + "\"}";
        MediaType contentTypes = MediaType.parse(contentType);
        RequestBody requestBody = RequestBody.create(contentTypes, json);

        // Uses the stored access token, so it only makes sense for a signed-in account.
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication)
                .getCgmdcAuthApi().updatePwd(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey), requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmUpdatePwdCallback != null) {
                            // Success and failure codes both reach onResult; nothing local changes
                            // here.
                            cgmUpdatePwdCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmUpdatePwdCallback != null) {
                            cgmUpdatePwdCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 同步用户信息，信息不完整时进入完善个人信息页面
     */
    public static void cgmSyncUserInfo(final Activity activity) {
        // Delegates to the callback overload below and handles the profile itself. Only onResult
        // is overridden, so onStart and onError fall back to the no-op defaults and a network
        // failure passes without any message.
        cgmSyncUserInfo( new CgmCallback<CgmUserInfoBean>() {

            @Override
            public void onResult(CgmUserInfoBean response) {
                CgmUserEntity entity = response.getData();
                // A non-200 code or a missing user entity ends here with no navigation, no toast
                // and no storage.
                if (response.getCode() == 200 && entity !=null) {
                    // An empty or null nickname (TextUtils.isEmpty covers both) or a sex value of
                    // 0 counts as incomplete: the user is sent to RepairPersonInfoActivity with a
                    // toast, and the profile is not saved locally.
                    if (TextUtils.isEmpty(entity.getNickname()) || entity.getSex() == 0) {
                        Intent intents = new Intent(activity, RepairPersonInfoActivity.class);
                        activity.startActivity(intents);
                        Toast.makeText(activity, "请完善个人信息", Toast.LENGTH_LONG).show();
                    } else {
                        // A complete profile is saved first, then the permission request is
                        // started, then the head-icon event is posted. getPermission is
                        // asynchronous, so UPDATE_HEAD_ICON_EVENT is posted before PERMISSIONDATA
                        // can have been updated.
                        UIUtils.savePersonInfo(entity);
                        // The account's app features, once its session is known to be good.
                        getPermission(new CgmCallback<CgmPermissionBean>() {
                            @Override
                            public void onResult(CgmPermissionBean bean) {
                                // PERMISSIONDATA is overwritten with the data's toString() only
                                // for code 200 with data present; any other outcome keeps the
                                // previous static value.
                                if (bean.getCode() == 200 && bean.getData() != null) {
                                    MainActivity.PERMISSIONDATA = bean.getData().toString();
                                }
                            }
                        });
                        // Posted as a plain String on the default EventBus; subscribers receive
                        // this exact string as the event.
                        EventBus.getDefault().post("UPDATE_HEAD_ICON_EVENT");
                    }
                }
            }

        });
    }

    /**
     * Fetches the current user with the access token and forwards the raw response. Unlike the
     * Activity overload it does no checking, storing or navigation, so it is the one to use when
     * the caller wants to inspect the profile itself.
     */
    public static void cgmSyncUserInfo(final CgmCallback<CgmUserInfoBean> cgmCallback) {
        if (cgmCallback != null) {
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // currentUser takes only the token, mid and ts; the server identifies the user from the
        // token.
        Observable<CgmUserInfoBean> observable = RetrofitManager.getInstance(sApplication)
                .getCgmdcAuthApi()
                .currentUser(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmUserInfoBean>() {

                    @Override
                    public void onNext(CgmUserInfoBean response) {
                        if (cgmCallback != null) {
                            // Every code, including failures, is forwarded.
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });

    }

    /**
     * Fetches the disease type list; the CgmDisaseTypeBean reaches the callback unchanged, and
     * nothing is cached here, so each call repeats the request.
     */
    public static void cgmDiseaseType(final CgmCallback<CgmDisaseTypeBean> cgmDiseaseCallback) {
        if (cgmDiseaseCallback != null) {
            cgmDiseaseCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        // No body; only token, mid and ts are sent.
        Observable<CgmDisaseTypeBean> observable = RetrofitManager.getInstance(sApplication)
                .getCgmdcAuthApi()
                .diseaseType(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmDisaseTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CgmDisaseTypeBean response) {
                        if (cgmDiseaseCallback != null) {
                            cgmDiseaseCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmDiseaseCallback != null) {
                            cgmDiseaseCallback.onError(e.getMessage());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 治疗方案
     */
    public static void cgmTreatmentType(final CgmCallback<CgmTreatmentTypeBean> cgmTreatmentTypeCallback) {
        // Fetches treatment types and forwards the CgmTreatmentTypeBean unchanged. Token and key
        // are read once before the request, and the observer itself does not use settingManager.
        if (cgmTreatmentTypeCallback != null) {
            cgmTreatmentTypeCallback.onStart();
        }

        final SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // No body; the request carries only the token and the two key-derived values.
        Observable<CgmTreatmentTypeBean> observable = RetrofitManager.getInstance(sApplication)
                .getCgmdcAuthApi()
                .treatmentType(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmTreatmentTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CgmTreatmentTypeBean response) {
                        if (cgmTreatmentTypeCallback != null) {
                            // Forwarded without a code check; the caller interprets the list.
                            cgmTreatmentTypeCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmTreatmentTypeCallback != null) {
                            cgmTreatmentTypeCallback.onError(e.getMessage());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 获取字典数据
     */
    public static void cgmDictData(final CgmCallback<CgmDictBean> cgmDictBeanCallback) {
        // Dictionary query with fixed arguments 0 and "complication" in CgmDictRequestBean. The
        // body is built before the secret key is read; the two steps do not depend on each other,
        // so their order has no effect on the result.
        if (cgmDictBeanCallback != null) {
            cgmDictBeanCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        CgmDictRequestBean cgmDictRequestBean = new CgmDictRequestBean(0, "complication");
        String json = RetrofitManager.getGson().toJson(cgmDictRequestBean);
        MediaType contentTypes = MediaType.parse(contentType);
        RequestBody dictRequestBody = RequestBody.create(contentTypes, json);
        String secretKey = settingManager.getSecretKey();
        // dictData is the one call in this group that sends a body besides token, mid and ts.
        Observable<CgmDictBean> cgmDictBeanObservable = RetrofitManager.getInstance(sApplication)
                .getCgmdcAuthApi()
                .dictData(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        dictRequestBody);
        cgmDictBeanObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmDictBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CgmDictBean response) {
                        if (cgmDictBeanCallback != null) {
                            // The CgmDictBean is forwarded unchanged; nothing is cached.
                            cgmDictBeanCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmDictBeanCallback != null) {
                            cgmDictBeanCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 修改个人信息
     */
    public static void cgmUpdateUserInfo(CgmUserEntity cgmUserEntity, final CgmCallback<CgmCommonBean> cgmCompleteInfoCallback) {
        // Profile update. The whole CgmUserEntity is the body, and the response is forwarded
        // without any change to local settings; saving the new profile locally is left to the
        // caller.
        if (cgmCompleteInfoCallback != null) {
            cgmCompleteInfoCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // A fresh new Gson() is used rather than RetrofitManager.getGson() or the
        // expose-annotation Gson, so any settings those shared instances carry do not apply to
        // this body.
        Gson gson = new Gson();
        MediaType typed = MediaType.parse(contentType);
        String cgmUserEntityJson = gson.toJson(cgmUserEntity);
        RequestBody cgmUserEntityBody = RequestBody.create(typed, cgmUserEntityJson);

        // The body goes to updateUser together with the stored access token, mid and ts.
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication)
                .getCgmdcAuthApi()
                .updateUser(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey), cgmUserEntityBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCompleteInfoCallback != null) {
                            cgmCompleteInfoCallback.onResult(response);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCompleteInfoCallback != null) {
                            cgmCompleteInfoCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 上传尚未上传的葡萄糖数据
     */
    public static void cgmAddBatchGlucose(){
        // Uploads the stored glucose rows the database reports as not yet posted for the current
        // BLE name, then marks them uploaded. There is no callback and no onStart: the outcome
        // shows only as a database update, a device activation or an EventBus message.
        SettingManager settingManager = SettingManager.getInstance();
        // The BLE name, not getBleMac, is the key for the database query here and for the device
        // lookup in onNext.
        String mac = settingManager.getBleName();
        // final so onNext can mark exactly the rows that were serialized and sent.
        final List<CgmBloodGlucoseEntity> list = DBManager.getInstance().queryUnPostGlucoseData(mac);
        // A null or empty result means nothing to send, so no request is made.
        if (list == null || list.isEmpty()){
            return;
        }
        // The list becomes one JSON array through the expose-annotation Gson, the same instance
        // used for the event entity bodies.
        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(list);
        String secretKey = settingManager.getSecretKey();
        RequestBody body = RequestBody.create(MediaType.parse(contentType),json);
        // Sent to the glucose API, not the auth API used by the account calls above.
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmGlucoseApi()
                .addBatchGlucose(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        body);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean bean) {
                        // Code 200 and 10300102 are handled alike: every sent row gets upload = 1
                        // and the whole list is written back in one updateGlucoseData call.
                        // Example: 3 rows sent with code 10300102 marks all 3.
                        int code = bean.getCode();
                        if (code == 200 || code == 10300102){
                            // The entities are the same objects that were serialized; the loop
                            // changes them in place and set puts each back at its own index.
                            for (int i = 0; i <list.size() ; i++) {
                                CgmBloodGlucoseEntity entity = list.get(i);
                                entity.setUpload(1);
                                list.set(i,entity);
                            }
                            DBManager.getInstance().updateGlucoseData(list);
                        }else if (code == 10300101){
                            //激活设备
                            String mac = settingManager.getBleName();
                            // For code 10300101 the device row for the current BLE name is looked
                            // up with -1 as the second argument and, if found, passed to
                            // cgmActivateDevice. The glucose rows keep their upload flag, so they
                            // stay in the upload set for a later call.
                            CgmDeviceEntity entity = DBManager.getInstance().queryDevice(mac,-1);
                            if (entity !=null){
                                cgmActivateDevice(entity);
                            }
                        } else if (code == 907){
                            // Code 907 posts the string EXIT_LOG_OUT on the default EventBus;
                            // every other code, and any error, leaves the rows untouched.
                            EventBus.getDefault().post("EXIT_LOG_OUT");
                        }
                    }

                    // Errors are ignored; rows keep their upload flag and no one is notified.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 当前数据索引
     */
    public static void cgmCurrentDataIndex(final CgmCallback<CgmCommonBean> cgmcallback){
        // Asks the glucose API for the current data index of this patient and device. The body
        // holds the stored patient ID, the BLE MAC and a fixed 1; the patient ID is the value
        // cgmActivateDevice saves after a successful activation, if nothing else has set it.
        if (cgmcallback != null){
            cgmcallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // getBleMac is used here, unlike cgmAddBatchGlucose, which keys its query by getBleName.
        CgmCurrentIndexBean glucoseBean = new CgmCurrentIndexBean(settingManager.getPatientID(),settingManager.getBleMac(),1);
        String json = RetrofitManager.getGson().toJson(glucoseBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> glucoseObservable = RetrofitManager.getInstance(sApplication)
                .getCgmGlucoseApi()
                .currentDataIndex(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        glucoseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmcallback != null){
                            // The CgmCommonBean goes to the callback whatever its code.
                            cgmcallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmcallback != null){
                            cgmcallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 搜索设备
     */
    public static void cgmSearchDevice(final CgmCallback<CgmDeviceBean> cgmCallback){
        // Device search. The body has the same shape as cgmCurrentDataIndex (patient ID, BLE MAC,
        // fixed 1) but is built from CgmSearchTBean and sent to the device API's searchDevices.
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        //搜索设备
        CgmSearchTBean cgmSearchTBean = new CgmSearchTBean(settingManager.getPatientID(),settingManager.getBleMac(),1);
        String device = RetrofitManager.getGson().toJson(cgmSearchTBean);
        RequestBody searchDeviceRequestBody = RequestBody.create(MediaType.parse(contentType),device);
        // Device requests use getCgmDeviceApi, separate from the glucose and auth APIs.
        Observable<CgmDeviceBean> observable = RetrofitManager.getInstance(sApplication)
                .getCgmDeviceApi()
                .searchDevices(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        searchDeviceRequestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmDeviceBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmDeviceBean response) {
                        if (cgmCallback != null){
                            // The CgmDeviceBean is forwarded unchanged; unlike cgmActivateDevice,
                            // this method stores nothing.
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null){
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 激活设备
     */
    public static void cgmActivateDevice(final CgmDeviceEntity entity){
        // A null entity returns before any request. There is no callback: success shows only as
        // changes to the entity, SettingManager and the database.
        if (entity == null){
            return;
        }
        ///激活设备
        final SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // The entity itself is the body, serialized with the expose-annotation Gson.
        String device = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody activeDeviceRequestBody = RequestBody.create(MediaType.parse(contentType),device);
        Observable<CgmDeviceBean> cgmDeviceBeanObservable = RetrofitManager.getInstance(sApplication)
                .getCgmDeviceApi()
                .activateDevice(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        activeDeviceRequestBody);
        cgmDeviceBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmDeviceBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmDeviceBean response) {
                        // Code 200 with data present: the server id becomes both the entity's
                        // deviceId and the stored device ID, the patient ID is saved for the
                        // patient-scoped bodies such as cgmCurrentDataIndex and
                        // cgmCgmReportExport, and the entity is saved with upload = 1. Any other
                        // outcome leaves the entity and settings as they were.
                        CgmDeviceBean.DataBean dataBean = response.getData();
                        if (response.getCode() == 200 && dataBean !=null){
                            entity.setDeviceId(dataBean.getId());
                            entity.setUpload(1);
                            settingManager.setDeviceID(dataBean.getId());
                            settingManager.setPatientID(dataBean.getPatientId());
                            // The database write comes last, after the entity's fields are set, so
                            // the stored row carries the new deviceId and upload flag.
                            DBManager.getInstance().updateOneDeviceData(entity);
                        }
                    }

                    // Errors are ignored; the entity keeps its old upload flag and can be sent
                    // again from cgmAddBatchGlucose's 10300101 branch.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Lists the account's devices, decoded as a ReportResultBean. This method does not call
     * onStart; only onResult or onError reach the callback.
     */
    public static void cgmDeviceList(final CgmCallback<ReportResultBean> cgmCallback){
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // No body; token, mid and ts only.
        Observable<ReportResultBean> reportResultBeanObservable = RetrofitManager.getInstance(sApplication)
                .getCgmDeviceApi()
                .deviceList(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));
        reportResultBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReportResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReportResultBean bean) {
                        if (cgmCallback != null){
                            // Forwarded without a code check.
                            cgmCallback.onResult(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null){
                            cgmCallback.onError(e.getMessage());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 查询运动
     */
    public static void cgmSearchSport(final CgmCallback<CgmSportListBean> cgmCallback){
        // Fetches sport entries without paging, through the search overload that takes only token,
        // mid and ts and returns a CgmSportListBean.
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // Same API as the paged overload below; the two are told apart by their argument lists and
        // return types.
        Observable<CgmSportListBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventSportApi()
                .search(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmSportListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmSportListBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 分页查询运动
     */
    public static void cgmSearchSport(int pageNum,final CgmCallback<CgmSportPageBean> cgmCallback){
        // Paged sport query, returning a CgmSportPageBean. The response is forwarded unchanged;
        // how pages are merged is left to the caller.
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        // pageNum, 20 per page, sorted by startTime descending, so newest first. Example: with
        // page numbers starting at 1, pageNum 3 covers items 41 to 60.
        CgmSportRequestBean request = new CgmSportRequestBean(pageNum,20,"startTime","desc");
        String json = RetrofitManager.getGson().toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
       Observable<CgmSportPageBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventSportApi()
                .search(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmSportPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmSportPageBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加运动
     */
    public static void cgmAddSport(CgmSportEntity sportEntity, final CgmCallback<CgmCommonBean> cgmCallback){
        // Adds a sport entry. The entity is sent as is, and on code 200 the server's id is written
        // back onto the same object the caller passed in.
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // The expose-annotation Gson serializes the entity, as for every event entity in this
        // class.
        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(sportEntity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventSportApi()
                .add(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        // setRId runs before the callback, so onResult already sees the id on the
                        // caller's entity. If the data is not an integer string, Integer.parseInt
                        // throws and the callback line after it is not reached.
                        if (response.getCode() == 200) sportEntity.setRId(Integer.parseInt(response.getData())); //服务器返回的id，本地删除按它匹配
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新运动
     */
    public static void cgmUpdateSport(CgmSportEntity sportEntity, final CgmCallback<CgmCommonBean> cgmCallback){
        // Updates a sport entry. The entity is serialized the same way as in cgmAddSport, and the
        // entity is not modified by this method.
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(sportEntity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        // update on the sport API; the server picks the record from fields in the body.
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventSportApi()
                .update(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除运动
     */
    public static void cgmDeleteSport(int id,final CgmCallback<CgmCommonBean> callback){
        // Deletes a sport entry by id and forwards the response; no local record is touched here.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // The id is concatenated between quotes, so 42 is sent as {"id":"42"}, a JSON string
        // rather than a number. The same form is used by every delete in this class.
        String json = "{\"id\":\""+id+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventSportApi()
                .delete(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //身体状况
    public static void cgmSearchListBodyState(int pageNo,final CgmCallback<CgmBodyStateListBean> callback){
        // Body-state list query for one page; the response is forwarded unchanged.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // Built with a fixed 200 first and pageNo second; compare the paged variant below, which
        // uses 20 per page and actionTime descending.
        CgmBodyStateListRequestBean requestBean = new CgmBodyStateListRequestBean(200,pageNo);
        String json = RetrofitManager.getGson().toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmBodyStateListBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventBodyStateApi()
                .searchList(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmBodyStateListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmBodyStateListBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Paged body-state query: page, 20 per page, sorted by actionTime descending, sent to
     * searchPage rather than searchList.
     */
    public static void cgmSearchPageBodyState(int page,final CgmCallback<CgmBodyStatePageBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        CgmBodyStatePageRequestBean request = new CgmBodyStatePageRequestBean(page,20,"actionTime","desc");
        String json = RetrofitManager.getGson().toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        // Both body-state queries go through getCgmEventBodyStateApi; only the method and request
        // bean differ.
        Observable<CgmBodyStatePageBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventBodyStateApi()
                .searchPage(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmBodyStatePageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmBodyStatePageBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds a body-state entry, built like cgmAddSport: the entity is the body, and on code 200 the
     * returned id is parsed onto the entity before the callback runs.
     */
    public static void cgmAddBodyState(CgmBodyStateEntity entity,final CgmCallback<CgmCommonBean> callback){
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventBodyStateApi()
                .add(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        // A non-numeric data string makes Integer.parseInt throw here, so the
                        // callback below is skipped for that response.
                        if (response.getCode() == 200) entity.setRId(Integer.parseInt(response.getData())); //服务器返回的id，本地删除按它匹配
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Updates a body-state entry with the same serialization as the add; the entity is left
     * unchanged.
     */
    public static void cgmUpdateBodyState(CgmBodyStateEntity entity,final CgmCallback<CgmCommonBean> callback){
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventBodyStateApi()
                .update(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        // Forwarded without a code check.
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes a body-state entry; the id is quoted in the body, so 7 becomes {"id":"7"}.
     */
    public static void cgmDeleteBodyState(int id,final CgmCallback<CgmCommonBean> callback){
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = "{\"id\":\""+id+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventBodyStateApi()
                .delete(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        // The local copy is not removed here; the caller acts on the response.
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //Sleep
    public static void cgmSearchPageSleep(int page,final CgmCallback<CgmSleepPageBean> cgmCallback){
        // Paged sleep query, forwarded unchanged to the caller.
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // The type filter holds 1 and 2 and is sent with actionTime, page size 20, desc and the
        // page; this bean takes size before direction, unlike the sport request.
        List<Integer> typeList = new ArrayList<>();
        typeList.add(1);
        typeList.add(2);
        CgmSleepPageRequestBean request = new CgmSleepPageRequestBean("actionTime",20,"desc",page,typeList);
        String json = RetrofitManager.getGson().toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmSleepPageBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventSleepApi()
                .search(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmSleepPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmSleepPageBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds a sleep entry; on code 200 the server id is parsed and stored on the entity before the
     * callback.
     */
    public static void cgmAddSleep(CgmSleepEntity entity,final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventSleepApi()
                .add(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        // Integer.parseInt throws on non-numeric data, in which case the callback
                        // below is not reached.
                        if (response.getCode() == 200) entity.setRId(Integer.parseInt(response.getData())); //服务器返回的id，本地删除按它匹配
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Updates a sleep entry; the entity is only serialized, not modified.
     */
    public static void cgmUpdateSleep(CgmSleepEntity entity,final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventSleepApi()
                .update(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes a sleep entry by id using the quoted-id body, for example {"id":"12"}.
     */
    public static void cgmDeleteSleep(int id,final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = "{\"id\":\""+id+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable =  RetrofitManager.getInstance(sApplication).getCgmEventSleepApi()
                .delete(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //Finger Blood
    public static void cgmSearchPageFinger(int page,final CgmCallback<CgmFingerPageBean> cgmCallback){

        // Paged finger-blood query sorted by glucoseTime descending, 20 per page.
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        List<Integer> typeList = new ArrayList<>();
        typeList.add(1);
        typeList.add(2);
        // CgmFingerPageRequestBean takes sort field, direction, page and then size; the type list
        // built just above is not part of this bean.
        CgmFingerPageRequestBean request = new CgmFingerPageRequestBean("glucoseTime","desc",page,20);
        String json = RetrofitManager.getGson().toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        // Finger-blood calls use getEventFingerApi.
        Observable<CgmFingerPageBean> observable = RetrofitManager.getInstance(sApplication).getEventFingerApi()
                .search(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmFingerPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmFingerPageBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //Meter brand
    public static void meterBrandFindPage(int page,final CgmCallback<MeterBrandPageBean> cgmCallback){

        // Meter brand lookup through the finger API's meterBrandFindPage, forwarding a
        // MeterBrandPageBean.
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        List<Integer> typeList = new ArrayList<>();
        typeList.add(1);
        typeList.add(2);
        // Reuses the finger page request bean with direction desc and a page size of 2000 instead
        // of 20, so one page can hold up to 2000 brands.
        CgmFingerPageRequestBean request = new CgmFingerPageRequestBean("","desc",page,2000);
        String json = RetrofitManager.getGson().toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<MeterBrandPageBean> observable = RetrofitManager.getInstance(sApplication).getEventFingerApi()
                .meterBrandFindPage(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MeterBrandPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeterBrandPageBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds a finger-blood reading; on code 200 the response data is parsed and set as the entity's
     * id before the callback.
     */
    public static void cgmAddFinger(CgmFingerBloodEntity entity, final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getEventFingerApi()
                .add(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        // If the data is not an integer string, Integer.parseInt throws and the
                        // callback is not reached.
                        if (response.getCode() == 200) entity.setRId(Integer.parseInt(response.getData())); //服务器返回的id，本地删除按它匹配
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Updates a finger-blood reading with the expose-annotation Gson; the entity is not changed.
     */
    public static void cgmUpdateFinger(CgmFingerBloodEntity entity,final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getEventFingerApi()
                .update(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes a finger-blood reading; the id is quoted, so 3 becomes {"id":"3"}.
     */
    public static void cgmDeleteFinger(int id,final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = "{\"id\":\""+id+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable =  RetrofitManager.getInstance(sApplication).getEventFingerApi()
                .delete(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //Medicine
    public static void cgmSearchListMedicine(int page,final CgmCallback<CgmMedicineListBean> callback){
        // Short form with a default page size of 200.
        cgmSearchListMedicine(page, 200, callback);
    }

    /**
     * Medicine list query with explicit page number and size; the response is forwarded unchanged.
     */
    public static void cgmSearchListMedicine(int pageNum, int pageSize, final CgmCallback<CgmMedicineListBean> callback){
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // Fixed 2 and "non_insulin" surround the page number and size in
        // CgmMedicineListRequestBean. Example: the short overload with page 1 sends 2, 1, 200,
        // "non_insulin".
        CgmMedicineListRequestBean requestBean = new CgmMedicineListRequestBean(2,pageNum,pageSize,"non_insulin");
        String json = RetrofitManager.getGson().toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmMedicineListBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventMedicineApi()
                .searchList(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmMedicineListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmMedicineListBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Paged medicine records, sent to searchPage rather than searchList.
     */
    public static void cgmSearchPageMedicine(int page, final CgmCallback<CgmMedicinePageBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // The type filter holds only 1; records are sorted by actionTime descending, 20 per page.
        List<Integer> typeList = new ArrayList<>();
        typeList.add(1);
        CgmMedicinePageRequestBean request = new CgmMedicinePageRequestBean("actionTime",20,"desc",page,typeList);
        String json = RetrofitManager.getGson().toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmMedicinePageBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventMedicineApi()
                .searchPage(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmMedicinePageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmMedicinePageBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds a medicine record; on code 200 the server id is parsed onto the entity before the
     * callback runs.
     */
    public static void cgmAddMedicine(CgmMedicineEntity entity, final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventMedicineApi()
                .add(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        // A non-numeric data string makes Integer.parseInt throw, skipping the
                        // callback below.
                        if (response.getCode() == 200) entity.setRId(Integer.parseInt(response.getData())); //服务器返回的id，本地删除按它匹配
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Updates a medicine record; serialization matches the add and the entity is not modified.
     */
    public static void cgmUpdateMedicine(CgmMedicineEntity entity, final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventMedicineApi()
                .update(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes a medicine record with the quoted-id body, for example {"id":"8"}.
     */
    public static void cgmDeleteMedicine(int id,final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = "{\"id\":\""+id+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable =  RetrofitManager.getInstance(sApplication).getCgmEventMedicineApi()
                .delete(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //Diet
    public static void cgmSearchPageDiet(int page,final CgmCallback<CgmDietPageBean> cgmCallback){
        // Paged diet query, forwarded unchanged.
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // Sort by actionTime descending, then page and a size of 20; this bean takes direction
        // before page.
        CgmDietPageRequestBean request = new CgmDietPageRequestBean("actionTime","desc",page,20);
        String json = RetrofitManager.getGson().toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmDietPageBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventDietApi()
                .search(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmDietPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmDietPageBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds a diet record; on code 200 the server id is parsed and stored on the entity.
     */
    public static void cgmAddDiet(CgmDietEntity entity, final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventDietApi()
                .add(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        // Diet stores the returned id with setIdX rather than setRId; a
                        // non-numeric data string still throws before the callback.
                        if (response.getCode() == 200) entity.setIdX(Integer.parseInt(response.getData())); //服务器返回的id，本地删除按它匹配
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Updates a diet record with the same Gson as the add; the entity is left unchanged.
     */
    public static void cgmUpdateDiet(CgmDietEntity entity, final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventDietApi()
                .update(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Deletes a diet record; 21 would be sent as {"id":"21"}.
     */
    public static void cgmDeleteDiet(int id,final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = "{\"id\":\""+id+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable =  RetrofitManager.getInstance(sApplication).getCgmEventDietApi()
                .delete(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //Insulin
    public static void cgmSearchListInsulin(int pageNum,String type,final CgmCallback<CgmInsulinListBean> callback){
        // Short form with a default page size of 200; type is forwarded unchanged.
        cgmSearchListInsulin(pageNum, 200, type, callback);
    }

    /**
     * Insulin list query with explicit page number and size, through the insulin API's search
     * method.
     */
    public static void cgmSearchListInsulin(int pageNum,int pageSize,String type,final CgmCallback<CgmInsulinListBean> callback){
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // Fixed 2 first, then page number, size and the caller's type string. Example: the short
        // overload with page 2 and type t sends 2, 2, 200, t.
        CgmInsulinListRequestBean requestBean = new CgmInsulinListRequestBean(2,pageNum,pageSize,type);
        String json = RetrofitManager.getGson().toJson(requestBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmInsulinListBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventInsulinApi()
                .search(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmInsulinListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmInsulinListBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Paged insulin records, sent to the insulin API's detail method rather than search.
     */
    public static void cgmSearchPageInsulin(int page, final CgmCallback<CgmInsulinPageBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // The type filter holds 2 and 3; sorted by actionTime descending, 20 per page.
        List<Integer> typeList = new ArrayList<>();
        typeList.add(2);
        typeList.add(3);
        CgmInsulinPageRequestBean request = new CgmInsulinPageRequestBean("actionTime",20,"desc",page,typeList);
        String json = RetrofitManager.getGson().toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmInsulinPageBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventInsulinApi()
                .detail(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmInsulinPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmInsulinPageBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds an insulin record. The entity is sent and the response forwarded; this method writes
     * nothing back onto the entity.
     */
    public static void cgmAddInsulin(CgmInsulinEntity entity, final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventInsulinApi()
                .add(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Updates an insulin record; serialization matches the add.
     */
    public static void cgmUpdateInsulin(CgmInsulinEntity entity, final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventInsulinApi()
                .update(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes an insulin record with the quoted-id body, for example {"id":"5"}.
     */
    public static void cgmDeleteInsulin(int id,final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = "{\"id\":\""+id+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable =  RetrofitManager.getInstance(sApplication).getCgmEventInsulinApi()
                .delete(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * OSS 文件上传
     */
    public static void cgmUploadImg(final String filePath,final OssService.IOssCallBack callBack){
        // Single-image upload in two steps: fetch write authorization, then give the returned
        // DataBean to a new OssService and upload the file with asyncPutImage, passing the
        // caller's IOssCallBack through. onStart here belongs to the IOssCallBack.
        if (callBack != null){
            callBack.onStart();
        }
        SettingManager manager = SettingManager.getInstance();
        String secretKey = manager.getSecretKey();
        // The authorization request sends only token, mid and ts; the file path is not part of it.
        Observable<CgmImageBean> observable = RetrofitManager.getInstance(sApplication).getCgmImgApi()
                .writeAuthorize(manager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmImageBean response) {
                        // A non-200 authorization answer stops here: the caller got onStart but
                        // receives neither success nor failure.
                        if (response.getCode() == 200){
                            CgmImageBean.DataBean dataBean = response.getData();
                            // From here on, progress, success and failure come from OssService
                            // through the same callBack.
                            new OssService(sApplication,dataBean).asyncPutImage(filePath,callBack);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only authorization errors arrive here, through onFailure; upload errors
                        // come from OssService.
                        if (callBack != null){
                            callBack.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    
    /**
     * Multi-image upload: one authorization request, then uploadImg starts one OssService upload
     * per path. Results arrive per file through onSuccess or onError, not through onResult, and
     * nothing here orders them.
     */
    public static void cgmUploadImage(List<String> filePaths, CgmCallback<String> callback) {
        if (callback != null){
            callback.onStart();
        }
        SettingManager manager = SettingManager.getInstance();
        String secretKey = manager.getSecretKey();
        Observable<CgmImageBean> observable = RetrofitManager.getInstance(sApplication).getCgmImgApi()
                .writeAuthorize(manager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmImageBean response) {
                        // A non-200 authorization ends the flow with no further callback after
                        // onStart.
                        if (response.getCode() == 200){
                            CgmImageBean.DataBean dataBean = response.getData();
                            uploadImg(filePaths, dataBean, callback);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Authorization failures use the same onError as per-file failures, so the
                        // caller cannot tell them apart by method.
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Excel upload: same authorization step as cgmUploadImage, after which each path goes through
     * OssService.asyncXls.
     */
    public static void cgmUploadGlucoseExcel(List<String> filePaths, CgmCallback<String> callback) {
        if (callback != null){
            callback.onStart();
        }
        SettingManager manager = SettingManager.getInstance();
        String secretKey = manager.getSecretKey();
        Observable<CgmImageBean> observable = RetrofitManager.getInstance(sApplication).getCgmImgApi()
                .writeAuthorize(manager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmImageBean response) {
                        // A non-200 authorization starts no upload and sends no further callback.
                        if (response.getCode() == 200){
                            CgmImageBean.DataBean dataBean = response.getData();
                            uploadExcelToOss(filePaths, dataBean, callback);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    
    /**
     * Builds a separate OssService per file from the same authorization DataBean. Example: two
     * paths start two uploads; one success and one failure give one onSuccess and one onError. An
     * empty list starts nothing, so the caller hears nothing after onStart.
     */
    private static void uploadExcelToOss(List<String> filePaths, CgmImageBean.DataBean dataBean, CgmCallback<String> cgmCallback) {
        for (int i = 0; i < filePaths.size(); i++) {
            new OssService(sApplication, dataBean).asyncXls(filePaths.get(i), new OssService.IOssCallBack() {
                @Override
                public void onStart() {
                
                }
                
                @Override
                public void onProgress(int progress) {
                
                }
                
                @Override
                public void onSuccess(String bucketName, String ObjectKey) {
                    Log.d("asyncPutImage", "onSuccess  filename = " + bucketName + " objectName = " + ObjectKey);
                    if (cgmCallback != null) {
                        // With T = String, bean is the bucket name and msg the object key.
                        cgmCallback.onSuccess(bucketName, ObjectKey);
                    }
                }
                
                @Override
                public void onFailure(String message) {
                    if (cgmCallback != null) {
                        cgmCallback.onError(message);
                    }
                }
            });
        }
    }
    
    /**
     * Log file upload: authorization first, then each path goes through OssService.asyncLog.
     */
    public static void cgmUploadLog(List<String> filePaths, CgmCallback<String> callback) {
        if (callback != null){
            callback.onStart();
        }
        SettingManager manager = SettingManager.getInstance();
        String secretKey = manager.getSecretKey();
        Observable<CgmImageBean> observable = RetrofitManager.getInstance(sApplication).getCgmImgApi()
                .writeAuthorize(manager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmImageBean response) {
                        // A non-200 authorization starts no upload.
                        if (response.getCode() == 200){
                            CgmImageBean.DataBean dataBean = response.getData();
                            uploadLogToOss(filePaths, dataBean, callback);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    
    /**
     * CSV upload: authorization first, then each path goes through OssService.asyncCSV.
     */
    public static void cgmUploadCSV(List<String> filePaths, CgmCallback<String> callback) {
        if (callback != null){
            callback.onStart();
        }
        SettingManager manager = SettingManager.getInstance();
        String secretKey = manager.getSecretKey();
        Observable<CgmImageBean> observable = RetrofitManager.getInstance(sApplication).getCgmImgApi()
                .writeAuthorize(manager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmImageBean response) {
                        // A non-200 authorization starts no upload and sends no further callback.
                        if (response.getCode() == 200){
                            CgmImageBean.DataBean dataBean = response.getData();
                            uploadCSVToOss(filePaths, dataBean, callback);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * One OssService per log file, all sharing one DataBean; each file reports success or failure
     * on its own.
     */
    private static void uploadLogToOss(List<String> filePaths, CgmImageBean.DataBean dataBean, CgmCallback<String> cgmCallback) {
        for (int i = 0; i < filePaths.size(); i++) {
            new OssService(sApplication,dataBean).asyncLog(filePaths.get(i), new OssService.IOssCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(String BucketName, String ObjectKey) {
                    if (cgmCallback != null) {
                        // The bucket name becomes the callback's bean and the object key its msg.
                        cgmCallback.onSuccess(BucketName, ObjectKey);
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (cgmCallback != null) {
                        cgmCallback.onError(message);
                    }
                }
            });
        }
    }
    
    /**
     * One OssService per CSV file from the shared DataBean; per-file results reach the callback
     * separately.
     */
    private static void uploadCSVToOss(List<String> filePaths, CgmImageBean.DataBean dataBean, CgmCallback<String> cgmCallback) {
        for (int i = 0; i < filePaths.size(); i++) {
            new OssService(sApplication,dataBean).asyncCSV(filePaths.get(i), new OssService.IOssCallBack() {
                @Override
                public void onStart() {
                
                }
                
                @Override
                public void onProgress(int progress) {
                
                }
                
                @Override
                public void onSuccess(String BucketName, String ObjectKey) {
                    if (cgmCallback != null) {
                        cgmCallback.onSuccess(BucketName, ObjectKey);
                    }
                }
                
                @Override
                public void onFailure(String message) {
                    if (cgmCallback != null) {
                        cgmCallback.onError(message);
                    }
                }
            });
        }
    }
    /**
     * Per-file image upload with asyncPutImage. Each success is logged with bucket and object key,
     * then passed to onSuccess; each failure goes to onError.
     */
    private static void uploadImg(List<String> filePaths, CgmImageBean.DataBean dataBean, CgmCallback<String> cgmCallback) {
        for (int i = 0; i < filePaths.size(); i++) {
            new OssService(sApplication,dataBean).asyncPutImage(filePaths.get(i), new OssService.IOssCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String BucketName, String ObjectKey) {
                    Log.d("asyncPutImage","onSuccess  filename = "+BucketName +" objectName = "+ObjectKey);
                    if (cgmCallback != null) {
                        cgmCallback.onSuccess(BucketName, ObjectKey);
                    }
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFailure(String message) {
                    if (cgmCallback != null) {
                        cgmCallback.onError(message);
                    }
                }
            });
        }
    }

    //cgmTreatmentMedicinePlanList
    public static void cgmTreatmentMedicinePlanList(int userId,final CgmCallback<TreatmentMedicinePlanBean> callback){
        // Lists medicine treatment plans for the given user through getMedicineApi and forwards
        // the response.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // userId is quoted, so 15 is sent as {"userId":"15"}.
        String json = "{\"userId\":\""+userId+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<TreatmentMedicinePlanBean> observable = RetrofitManager.getInstance(sApplication).getMedicineApi()
                .treatmentMedicinePlanList(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TreatmentMedicinePlanBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TreatmentMedicinePlanBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentMedicinePlanAdd
    public static void cgmTreatmentMedicinePlanAdd(TreatmentPlanBean treatmentPlanBean, final CgmCallback<CgmCommonBean> callback){
        // Adds a medicine treatment plan and forwards the response.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // The plan bean is serialized with RetrofitManager.getGson(), not the expose-annotation
        // Gson used for the event entities.
        String json = RetrofitManager.getGson().toJson(treatmentPlanBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getMedicineApi()
                .treatmentMedicinePlanAdd(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentMedicinePlanDelete
    public static void cgmTreatmentMedicinePlanDelete(int treatmentPlanId,final CgmCallback<CgmCommonBean> callback){
        // Deletes a medicine treatment plan and forwards the response.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // The id is quoted, for example {"id":"9"}.
        String json = "{\"id\":\""+treatmentPlanId+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getMedicineApi()
                .treatmentMedicinePlanDelete(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentInsulinPlanList
    public static void cgmTreatmentInsulinPlanList(int page,final CgmCallback<TreatmentInsulinPlanBean> callback){
        // Lists insulin treatment plans, 20 per page, through getInsulinApi.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // requestBody here holds the TreatmentRequestBean; the OkHttp body built from it is
        // requestBody1.
        TreatmentRequestBean requestBody = new TreatmentRequestBean(page,20);
        String json = RetrofitManager.getGson().toJson(requestBody);
        RequestBody requestBody1 = RequestBody.create(MediaType.parse(contentType),json);
        Observable<TreatmentInsulinPlanBean> observable = RetrofitManager.getInstance(sApplication).getInsulinApi()
                .treatmentInsulinPlanList(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody1);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TreatmentInsulinPlanBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TreatmentInsulinPlanBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentInsulinPlanAdd
    public static void cgmTreatmentInsulinPlanAdd(TreatmentInsulinPlanBean.DataBean.RecordsBean planBean, final CgmCallback<CgmCommonBean> callback){
        // Adds an insulin plan; the RecordsBean is serialized with getGson() and the response
        // forwarded.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = RetrofitManager.getGson().toJson(planBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getInsulinApi()
                .treatmentInsulinPlanAdd(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentInsulinPlanDelete
    public static void cgmTreatmentInsulinPlanDelete(int insulinPlanId,final CgmCallback<CgmCommonBean> callback){
        // Deletes an insulin plan with the quoted-id body, for example {"id":"4"}.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = "{\"id\":\""+insulinPlanId+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getInsulinApi()
                .treatmentInsulinPlanDelete(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentInsulinPlanUpdate
    public static void cgmTreatmentInsulinPlanUpdate(TreatmentInsulinPlanBean.DataBean.RecordsBean bean,final CgmCallback<CgmCommonBean> callback){
        // Updates an insulin plan; the same RecordsBean type and Gson as the add.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = RetrofitManager.getGson().toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getInsulinApi()
                .treatmentInsulinPlanUpdate(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentPumpPlanList
    public static void cgmTreatmentPumpPlanList(int page,final CgmCallback<TreatmentPumpPlanBean> callback){
        // Lists pump treatment plans, 20 per page, through getPumpApi.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // Same TreatmentRequestBean(page, 20) as the insulin plan list.
        TreatmentRequestBean requestBody = new TreatmentRequestBean(page,20);
        String json = RetrofitManager.getGson().toJson(requestBody);
        RequestBody requestBody1 = RequestBody.create(MediaType.parse(contentType),json);
        Observable<TreatmentPumpPlanBean> observable = RetrofitManager.getInstance(sApplication).getPumpApi()
                .treatmentPumpPlanList(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody1);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TreatmentPumpPlanBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TreatmentPumpPlanBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentPumpPlanAdd
    public static void cgmTreatmentPumpPlanAdd(TreatmentPumpPlanBean.DataBean.RecordsBean planBean, final CgmCallback<CgmCommonBean> callback){
        // Adds a pump plan; the RecordsBean is serialized with getGson().
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = RetrofitManager.getGson().toJson(planBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getPumpApi()
                .treatmentPumpPlanAdd(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentPumpPlanDelete
    public static void cgmTreatmentPumpPlanDelete(int pumpPlanId,final CgmCallback<CgmCommonBean> callback){
        // Deletes a pump plan with the quoted-id body, for example {"id":"6"}.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = "{\"id\":\""+pumpPlanId+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getPumpApi()
                .treatmentPumpPlanDelete(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean bean) {
                        if (callback != null){
                            callback.onResult(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentPumpPlanUpdate
    public static void cgmTreatmentPumpPlanUpdate(TreatmentPumpPlanBean.DataBean.RecordsBean bean,final CgmCallback<CgmCommonBean> callback){
        // Updates a pump plan with the same bean type and Gson as the add.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = RetrofitManager.getGson().toJson(bean);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getPumpApi()
                .treatmentPumpPlanUpdate(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentPumpPlanFindDrug
    public static void cgmTreatmentPumpPlanFindDrug(final CgmCallback<TreatmentPumpDrug> callback){
        // Fetches the pump plan's drug; no body, only token, mid and ts.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        Observable<TreatmentPumpDrug> observable = RetrofitManager.getInstance(sApplication).getPumpApi()
                .treatmentPumpPlanFindDrug(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TreatmentPumpDrug>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TreatmentPumpDrug response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentPumpPlanSetDrug
    public static void cgmTreatmentPumpPlanSetDrug(int drugId,final CgmCallback<CgmCommonBean> callback){
        // Sets the pump plan's drug by id and forwards the response.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // drugId is inserted as a bare number, so 7 becomes {"drugId":7}, unlike the quoted ids in
        // the delete methods.
        String json = "{\"drugId\":"+drugId+"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getPumpApi()
                .treatmentPumpPlanSetDrug(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentPumpPlanFindBasicScheme,显示基础方案
    public static void cgmTreatmentPumpPlanFindBasicScheme(final CgmCallback<TreatmentBasicSchemeBean> callback){
        // Fetches the pump basic scheme; no body, and the TreatmentBasicSchemeBean is forwarded
        // unchanged.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        Observable<TreatmentBasicSchemeBean> observable = RetrofitManager.getInstance(sApplication).getPumpApi()
                .treatmentPumpPlanFindBasicScheme(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TreatmentBasicSchemeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TreatmentBasicSchemeBean bean){
                        if (callback != null){
                            callback.onResult(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentPumpPlanSetBasicScheme,设置基础方案
    public static void cgmTreatmentPumpPlanSetBasicScheme(TreatmentBasicSchemeRequestBean bean, final CgmCallback<CgmCommonBean> callback){
        // Sets the pump basic scheme from the request bean and forwards the response.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // This body uses the expose-annotation Gson, whereas the other pump plan bodies use
        // getGson().
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),
                RetrofitManager.getIncludeExposeAnnotationGson().toJson(bean));
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getPumpApi()
                .treatmentPumpPlanSetBasicScheme(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (callback != null){
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //cgmTreatmentPumpPlanRemoveBasicScheme
    public static void cgmTreatmentPumpPlanRemoveBasicScheme(final CgmCallback<CgmCommonBean> callback){
        // Removes the pump basic scheme; no body, only token, mid and ts.
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getPumpApi()
                .treatmentPumpPlanRemoveBasicScheme(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean bean) {
                        if (callback != null){
                            callback.onResult(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds an event record through getCgmEventRecordApi; the response is forwarded and no id is
     * written back onto the entity.
     */
    public static void cgmAddEvent(CgmEventEntity entity, final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        // Serialized with the expose-annotation Gson, like the other event entities.
        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventRecordApi()
                .add(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Paged event records through searchPage, forwarded unchanged.
     */
    public static void cgmSearchPageEvent(int pageNum,final CgmCallback<CgmEventPageBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();

        // Reuses CgmSportRequestBean for events: pageNum, 20 per page, startTime descending.
        CgmSportRequestBean request = new CgmSportRequestBean(pageNum,20,"startTime","desc");
        String json = RetrofitManager.getGson().toJson(request);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmEventPageBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventRecordApi()
                .searchPage(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmEventPageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmEventPageBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes an event record with the quoted-id body, for example {"id":"11"}.
     */
    public static void cgmDeleteEvent(int id,final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = "{\"id\":\""+id+"\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable =  RetrofitManager.getInstance(sApplication).getCgmEventRecordApi()
                .delete(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null){
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Updates an event record; the entity is serialized as in cgmAddEvent and not modified.
     */
    public static void cgmUpdateEvent(CgmEventEntity entity,final CgmCallback<CgmCommonBean> cgmCallback){
        if (cgmCallback != null){
            cgmCallback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        String json = RetrofitManager.getIncludeExposeAnnotationGson().toJson(entity);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmEventRecordApi()
                .update(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),
                        requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (cgmCallback != null) {
                            cgmCallback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (cgmCallback != null) {
                            cgmCallback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Report export. It sends the same patient ID, BLE MAC and fixed 1 as cgmCurrentDataIndex, so
     * its result depends on a patient ID stored earlier, for example by cgmActivateDevice.
     */
    public static void cgmCgmReportExport(final CgmCallback<CgmCommonBean> callback){
        if (callback != null){
            callback.onStart();
        }
        SettingManager settingManager = SettingManager.getInstance();
        String secretKey = settingManager.getSecretKey();
        // Built with CgmCurrentIndexBean, the same bean class as the data-index request.
        CgmCurrentIndexBean glucoseBean = new CgmCurrentIndexBean(settingManager.getPatientID(),settingManager.getBleMac(),1);
        String json = RetrofitManager.getGson().toJson(glucoseBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType),json);
        Observable<CgmCommonBean> observable = RetrofitManager.getInstance(sApplication).getCgmReportApi()
                .export(settingManager.getAccessToken(),
                        CryptoUtils.mid(secretKey),
                        CryptoUtils.ts(secretKey),requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CgmCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CgmCommonBean response) {
                        if (callback != null) {
                            // The CgmCommonBean reaches the callback whatever its code.
                            callback.onResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
