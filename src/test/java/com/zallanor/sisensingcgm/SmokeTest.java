package com.zallanor.sisensingcgm;

import static org.junit.Assert.assertEquals;

import com.zallanor.sisensingcgm.activity.MainActivity;

import org.junit.Test;

public class SmokeTest extends AppTestBase {
    @Test
    public void signedInLaunchGoesToMain() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        assertEquals("测试用户", settings.getNickName());
        idle(2000);
    }
}
