package com.drabeto.learncenter.ui.activity;

import static org.junit.Assert.assertTrue;

import com.drabeto.learncenter.common.Constant;
import com.drabeto.learncenter.testing.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account jobs, from the login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        AppHost.reset();
    }

    @Test
    public void registeredPhoneLogsInAndLandsOnMain() throws Exception {
        MainActivity main = AppHost.login("13800000001");
        assertTrue(Constant.isLogin);
        assertTrue(!main.isFinishing());
    }
}
