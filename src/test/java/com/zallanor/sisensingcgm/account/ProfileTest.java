/*
 * Tests the profile screen RepairPersonInfoActivity, both when an account is first completed and
 * when a signed-in user edits it. The nickname comes from SetNickNameActivity, started for a
 * result. Sex, diabetes type and birthday come from dialogs, and the NumberPicker for the type is
 * found with find. The tests check what was saved locally, in the database, and on the backend
 * through Model.cgmSyncUserInfo. Avatar tests write a small file as the camera result, let the
 * screen upload it, and download it back from the returned URL to compare the bytes.
 */
package com.zallanor.sisensingcgm.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.user.RepairPersonInfoActivity;
import com.zallanor.sisensingcgm.activity.user.SetNickNameActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmUserEntity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmUserInfoBean;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Predicate;

import stub.backend.BackendServer;

/** Completing and editing the profile, with the avatar upload (OSS SDK: as on a phone, see the shadow). */
public class ProfileTest extends AppTestBase {

    /** The first view under root for which test holds (a NumberPicker shows no text to find it by). */
    private static View find(View root, Predicate<View> test) {
        // Depth-first, root before children and children in order. Returns null when no view in
        // the tree matches.
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Enters a nickname on the nickname screen the profile screen opened and hands it back. */
    private static void setNickname(Activity profile, String name) {
        click(profile, R.id.rlUserName);
        // The nickname screen is opened for a result with request code 34. Starting it with that
        // same intent hands it the extras, and returnTo delivers its result back to the profile.
        IntentForResult next = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(34, next.requestCode);
        SetNickNameActivity nick = start(SetNickNameActivity.class, next.intent);
        type(nick, R.id.etNickName, name);
        click(nick, R.id.tv_tab_et);
        returnTo(profile, nick);
    }

    @Test
    public void firstTimeProfileIsSaved() {
        logInNewAccount();
        RepairPersonInfoActivity profile = start(RepairPersonInfoActivity.class);
        // On first completion the button reads 完成 (done). On the edit screen it reads 保存 (save).
        assertEquals("完成", text(profile, R.id.tv_tab_et));
        setNickname(profile, "小明");
        click(profile, R.id.rlSex);
        pick("女");
        // setValue(1) on the first NumberPicker in the dialog selects its second entry, which is
        // saved below as disease type 2 with the text 2 型糖尿病 (type 2 diabetes).
        click(profile, R.id.rlUserType);
        ((NumberPicker) find(dialog().getWindow().getDecorView(), v -> v instanceof NumberPicker)).setValue(1);
        pick("完成");
        click(profile, R.id.rlBirthday);
        // Confirming the date picker without changing it gives 1990-01-01.
        pick("确定");
        assertEquals("1990-01-01", text(profile, R.id.tvBirthday));
        click(profile, R.id.tv_tab_et);
        waitFor("the profile to be saved", profile::isFinishing);

        assertEquals("小明", settings.getNickName());
        // Picking 女 (female) is stored as gender 2 both locally and on the backend, and the age is
        // derived from the birthday by DateUtil.getAge.
        assertEquals(2, settings.getGender());
        assertEquals(DateUtil.getAge("1990-01-01"), settings.getAge());
        CgmUserEntity saved = AppTestBase.<CgmUserInfoBean>call(Model::cgmSyncUserInfo).getData();
        assertEquals("小明", saved.getNickname());
        assertEquals(2, saved.getSex());
        assertEquals("2", saved.getDiseaseType());
        assertEquals("2 型糖尿病", saved.getDiseaseTypeText());
        assertEquals("1990-01-01", saved.getBirthday());
    }

    @Test
    public void avatarIsUploadedFromTheEditScreen() throws Exception {
        signIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_mine);
        click(main, R.id.tv_edit);
        RepairPersonInfoActivity profile = follow(RepairPersonInfoActivity.class);
        assertEquals("保存", text(profile, R.id.tv_tab_et));
        assertEquals("测试用户", text(profile, R.id.tvUserName));
        // Picking the camera starts an activity for a result. The test answers it with a
        // seven-byte file whose path is in the result extra, and the screen then saves and
        // finishes without a save tap.
        click(profile, R.id.rlHeadIcon);
        pick("从相机选取");
        IntentForResult picker = shadowOf(profile).getNextStartedActivityForResult();
        File picture = new File(app.getFilesDir(), "head.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        shadowOf(profile).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        waitFor("the profile to be saved", profile::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        // The local path is kept as the avatar source. The database holds the storage key under
        // file/cgm/, and the backend returns an http URL ending in that key. Downloading it must
        // give back the exact bytes written.
        assertEquals(picture.getPath(), SpUtil.getInstance().getHeadImgSource());
        String key = DBManager.getInstance().queryUserInfo(settings.getPatientID()).getImgPath();
        assertTrue(key, key.matches("file/cgm/.*\\.jpg"));
        String url = AppTestBase.<CgmUserInfoBean>call(Model::cgmSyncUserInfo).getData().getImgPath();
        assertTrue(url, url.matches("http://.*/" + key));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(Arrays.equals(bytes, in.readAllBytes()));
        }
    }

    /** Saving the profile again without picking an avatar keeps the avatar stored by the earlier save. */
    @Test
    public void savingAgainWithoutANewAvatarKeepsTheStoredOne() throws Exception {
        signIn();
        Intent edit = new Intent().putExtra("PARAMS_REPAIR_INFO", true);
        // Started directly with PARAMS_REPAIR_INFO set to true. Picking the avatar alone saves and
        // finishes the screen.
        RepairPersonInfoActivity first = start(RepairPersonInfoActivity.class, edit);
        click(first, R.id.rlHeadIcon);
        pick("从相机选取");
        File picture = new File(app.getFilesDir(), "head.jpg");
        Files.write(picture.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9});
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        waitFor("the avatar to be saved", first::isFinishing);
        String key = DBManager.getInstance().queryUserInfo(settings.getPatientID()).getImgPath();
        assertTrue(key, key.matches("file/cgm/.*\\.jpg"));

        RepairPersonInfoActivity again = start(RepairPersonInfoActivity.class, edit);
        // Saving again with no new pick must leave the stored key unchanged.
        click(again, R.id.tv_tab_et);
        waitFor("the profile to be saved again", again::isFinishing);
        assertEquals(key, DBManager.getInstance().queryUserInfo(settings.getPatientID()).getImgPath());
    }

    @Test
    public void profileChecks() {
        SetNickNameActivity blank = start(SetNickNameActivity.class);
        // A nickname of only spaces counts as empty. The prompt 昵称不能为空 (nickname cannot be empty)
        // is shown and the screen stays open.
        type(blank, R.id.etNickName, "  ");
        click(blank, R.id.tv_tab_et);
        assertEquals("昵称不能为空", prompt(blank));
        assertFalse(blank.isFinishing());

        logInNewAccount();
        RepairPersonInfoActivity profile = start(RepairPersonInfoActivity.class);
        View done = profile.findViewById(R.id.tv_tab_et);
        // Done stays disabled after the nickname alone and is enabled once a sex is picked too.
        assertFalse(done.isEnabled());
        setNickname(profile, "小明");
        assertFalse(done.isEnabled());
        click(profile, R.id.rlSex);
        pick("男");
        assertTrue(done.isEnabled());
        // Makes the next updateUser call fail. The screen shows 服务繁忙，请稍后重试 (service busy, try
        // later), stays open, and stores no nickname locally.
        BackendServer.failNext("/cgmdc-profile-service/v1/patient-account/updateUser");
        click(done);
        waitFor("the refusal", () -> prompt(profile).equals("服务繁忙，请稍后重试"));
        assertFalse(profile.isFinishing());
        assertEquals("", settings.getNickName());
    }
}
