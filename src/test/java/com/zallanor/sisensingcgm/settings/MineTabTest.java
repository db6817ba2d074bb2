/*
 * Checks the Mine tab, About us, the Q&A robot page and the help manual. For the profile, an
 * avatar is uploaded through Model, set on the user on the backend, and the synced user is saved
 * locally before MainActivity starts, so the tab shows that image, name, age and sex. The Q&A test
 * calls the page's JavaScript bridge directly and reads the user the app returns. The help test
 * waits for the manual to be copied in full to the cache for the viewer.
 */
package com.zallanor.sisensingcgm.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.settings.AboutUsActivity;
import com.zallanor.sisensingcgm.activity.settings.PolicyActivity;
import com.zallanor.sisensingcgm.activity.settings.UserHelpActivity;
import com.zallanor.sisensingcgm.activity.user.SmartQAActivity;
import com.zallanor.sisensingcgm.constant.CommonConstant;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmUserEntity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmUserInfoBean;
import com.zallanor.sisensingcgm.utils.UIUtils;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.Period;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import wendu.dsbridge.DWebView;

/** The Mine tab with About us, the Q&A robot page and the help manual. */
public class MineTabTest extends SettingsTestBase {

    @Test
    public void showsTheProfileAndAboutUs() throws Exception {
        // A blank 40 by 40 PNG is enough to stand as the uploaded avatar.
        File avatar = new File(app.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        signIn();
        // The profile's avatar as the profile screen sets it: uploaded, then its key saved.
        AtomicReference<String> key = new AtomicReference<>();
        Model.cgmUploadImage(Collections.singletonList(avatar.getPath()), new Model.CgmCallback<String>() {
            @Override
            public void onSuccess(String file, String objectKey) {
                key.set(objectKey);
            }

            @Override
            public void onResult(String s) {
            }
        });
        // The upload reports its object key through the callback on another thread, so the test
        // waits for it.
        waitFor("the avatar upload", () -> key.get() != null);
        CgmUserEntity user = MineTabTest.<CgmUserInfoBean>call(Model::cgmSyncUserInfo).getData();
        user.setImgPath(key.get());
        MineTabTest.<CgmCommonBean>call(cb -> Model.cgmUpdateUserInfo(user, cb));
        // Only the user synced after the update carries the new image path, so that copy is the
        // one saved locally for the tab to show.
        UIUtils.savePersonInfo(MineTabTest.<CgmUserInfoBean>call(Model::cgmSyncUserInfo).getData());
        useSensor("MT38", 1500, FIRST);
        main = launch(MainActivity.class);
        click(main, R.id.rb_mine);
        ImageView head = main.findViewById(R.id.civ_head);
        // Glide sizes the view on a drawn frame, so the clock moves on a frame at a time.
        waitFor("the avatar", () -> idleFrame() && head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.ic_launcher);
        assertEquals("测试用户", text(main, R.id.tv_account));
        // The expected age is computed from today's date, so the assertion holds on any day.
        assertEquals("年龄：" + Period.between(LocalDate.of(1980, 1, 1), LocalDate.now()).getYears(), text(main, R.id.tvAge));
        assertEquals(R.mipmap.sex_male, shadowOf(((ImageView) main.findViewById(R.id.ivSex)).getDrawable()).getCreatedFromResId());
        // 300 shown readings, at 288 a day, count as two days.
        assertEquals("2", text(main, R.id.tvUsedDay));
        click(main, R.id.rl_about);
        AboutUsActivity about = follow(AboutUsActivity.class);
        assertEquals("动态血糖 V01.02.05.12", text(about, R.id.tvAppName));
        click(about, R.id.rlPolicy);
        follow(PolicyActivity.class);
    }

    @Test
    public void qaPageGetsTheUserFromTheBridge() throws Exception {
        mine(null, 0);
        click(main, R.id.rl_care);
        SmartQAActivity qa = follow(SmartQAActivity.class);
        DWebView page = qa.findViewById(R.id.dsWebView);
        // The page must load the robot address from CommonConstant.
        assertEquals(CommonConstant.BASE_URL_ROBOT, shadowOf((WebView) page.getView()).getLastLoadedUrl());
        // What the robot page's script runs: window._dsbridge.call("getAppInfo", {data: null}).
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf((WebView) page.getView()).getJavascriptInterface("_dsbridge");
        // The bridge returns JSON whose data field is itself a JSON string, so it is parsed a
        // second time.
        JSONObject ret = new JSONObject(bridge.call("getAppInfo", "{\"data\":null}"));
        JSONObject info = new JSONObject(ret.getString("data"));
        assertEquals("测试用户", info.getString("nickName"));
        assertEquals(settings.getPatientID(), info.getString("patientId"));
        assertEquals(settings.getAccessToken(), info.getString("accessToken"));
    }

    @Test
    public void helpHandsTheBundledManualToTheViewer() {
        mine(null, 0);
        click(main, R.id.rl_help);
        UserHelpActivity help = follow(UserHelpActivity.class);
        assertEquals("使用帮助", text(help, R.id.tv_title));
        // The viewer copies the asset to the cache and opens it there for pdfium (whose Android
        // libraries can't render on this host, so no page count follows).
        File copy = new File(app.getCacheDir(), "customer_guide_gs1.pdf-pdfview.pdf");
        // Equal lengths mean the asset was copied in full, not just that the copy was started.
        waitFor("the manual handed to the viewer", () -> copy.length() == assetLength());
    }

    private long assetLength() {
        // The whole asset is read to measure it. A failure becomes an AssertionError, so the test
        // fails at once instead of waiting.
        try (InputStream asset = app.getAssets().open("customer_guide_gs1.pdf")) {
            return asset.readAllBytes().length;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean idleFrame() {
        // Advances the looper clock 16 ms and always returns true, so it can head a && chain
        // inside a polled condition.
        idle(16);
        return true;
    }
}
