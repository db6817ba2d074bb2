package com.zallanor.sisensingcgm.account;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;

import stub.backend.BackendServer;

/** What the account tests share beyond the base: the prompt a screen shows, and a new account. */
abstract class AccountTestBase extends AppTestBase {

    static final String PASSWORD = "abc12345";

    /** The message of the PromptDialog laid over the screen, or "" when none is up. */
    static String prompt(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.getChildCount() < 2) {
            return "";
        }
        ViewGroup box = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        return ((TextView) box.getChildAt(1)).getText().toString();
    }

    /** Registers a new account through the app's own calls; its profile is still incomplete. */
    static String register() {
        String phone = newPhone();
        AppTestBase.<CgmCommonBean>call(Model::cgmSecretKey);
        AppTestBase.<CgmCommonBean>call(cb -> Model.cgmSms(phone, 1, cb));
        AppTestBase.<CgmCommonBean>call(cb -> Model.cgmRegister(phone, BackendServer.lastSmsCode(phone), PASSWORD, cb));
        return phone;
    }
}
