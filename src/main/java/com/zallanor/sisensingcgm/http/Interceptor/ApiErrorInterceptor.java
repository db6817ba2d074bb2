/*
 * Reads the error "code" in each response body and, for three codes, repairs credentials and
 * replays the request once. On "907" it refreshes tokens synchronously, saves them in
 * SettingManager and resends with the new "aun" header. On "906" it posts "EXIT_LOG_OUT1" on
 * EventBus. On "901" it fetches a new secret key, saves it and resends with fresh "mid" and "ts"
 * headers. Any other code, an unparseable body or a thrown exception returns the original
 * response.
 */
package com.zallanor.sisensingcgm.http.Interceptor;

import android.util.Log;

import com.zallanor.sisensingcgm.http.CryptoUtils;
import com.zallanor.sisensingcgm.http.RetrofitManager;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmTokenResultBean;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiErrorInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // The whole body is buffered and only a clone is read, so the returned response's body
        // stays unread for whatever consumes it next.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // Falls back to UTF-8 when the content type names no charset.
            charset = contentType.charset(UTF8);
        }

        String bodyString = buffer.clone().readString(charset);
        String code = "";

        try {
            // access token过期之后使用刷新接口
            JSONObject jsonObject = new JSONObject(bodyString);
            // A body that isn't a JSON object, or has no "code", throws JSONException, and the
            // response passes through unchanged.
            code = jsonObject.getString("code");
            //判断access的状态,过期重刷
            if (code.equals("907")) {
                SettingManager settingManager = SettingManager.getInstance();
                String secretKey = settingManager.getSecretKey();
                CgmTokenResultBean cgmTokenResultBean = RetrofitManager.getInstance().getCgmdcAuthApi().refreshToken1(settingManager.getRefreshToken(), CryptoUtils.mid(secretKey), CryptoUtils.ts(secretKey)).execute().body();
                // Tokens are saved before the retry, so requests made afterwards read the new
                // values too.
                if (cgmTokenResultBean != null && cgmTokenResultBean.getCode() == 200) {
                    settingManager.setAccessToken(cgmTokenResultBean.getData().getAccessToken());
                    settingManager.setRefreshToken(cgmTokenResultBean.getData().getRefreshToken());
                    settingManager.setExpirationTime(cgmTokenResultBean.getData().getExpirationTime());
                    settingManager.setRefreshExpirationTime(cgmTokenResultBean.getData().getRefreshExpirationTime());
                    //用新的access token重新请求
                    Request newRequest = request.newBuilder().header("aun", cgmTokenResultBean.getData().getAccessToken()).build();
                    // The first response is closed before proceeding again, releasing its
                    // connection; the replayed response is returned as is, with no second check.
                    response.body().close();
                    response = chain.proceed(newRequest);
                } else if (cgmTokenResultBean == null || cgmTokenResultBean.getCode() != 906) {
                    // A 906 reply to the refresh call has already been posted by this interceptor.
                    EventBus.getDefault().post("EXIT_LOG_OUT1");
                }
            } else if (code.equals("906")) {//refresh token 过期，退出登录
                EventBus.getDefault().post("EXIT_LOG_OUT1");
            } else if (code.equals("901")) {
                //执行刷新盐签名
                CgmCommonBean cgmCommonBean = RetrofitManager.getInstance().getCgmdcAuthApi().secretKey1(CryptoUtils.aes()).execute().body();
                // If fetching the key fails or returns any code but 200, nothing is retried and no
                // event is posted.
                if (cgmCommonBean != null && cgmCommonBean.getCode() == 200) {
                    SettingManager settingManager = SettingManager.getInstance();
                    settingManager.setSecretKey(cgmCommonBean.getData());
                    Request newRequest = request.newBuilder().header("mid", CryptoUtils.mid(cgmCommonBean.getData())).header("ts", CryptoUtils.ts(cgmCommonBean.getData())).build();
                    response.body().close();
                    response = chain.proceed(newRequest);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("TokenInterceptor", "Exception " + e.getMessage());
            e.printStackTrace();
        }

        return response;
    }
}
