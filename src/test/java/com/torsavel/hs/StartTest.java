package com.torsavel.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torsavel.hs.view.main.MainActivity;
import com.torsavel.hs.view.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HsTestRunner.class)
public class StartTest {
  @Test
  public void loginWorks() throws Exception {
    AppDriver app = new AppDriver();
    app.launch();
    app.settle(2000);
    app.screen();
    app.login("13800000002", "123456");
    app.screen();
    assertTrue(com.torsavel.hs.utils.UserManager.isLogin());
  }
}
