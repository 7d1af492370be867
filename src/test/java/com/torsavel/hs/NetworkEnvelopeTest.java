package com.torsavel.hs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torsavel.hs.core.ApiPresenter;
import com.torsavel.hs.core.MessageView;
import com.torsavel.hs.network.ApiClient;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.network.vo.HttpBase;
import com.torsavel.hs.network.vo.UserBean;
import com.torsavel.hs.utils.ApiUrls;

import io.reactivex.Flowable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import retrofit2.http.POST;

/**
 * The envelope rules ({"error_code", "error_msg", "data"}) through the old Volley ApiRequest and the
 * newer Retrofit ApiClient, against the stand-in server: success hands over data, an error code
 * reaches the error callback with the server's message, a success without data is an error.
 */
@RunWith(HsTestRunner.class)
public class NetworkEnvelopeTest {

  /** The statistics beacon: the server answers it with no data. */
  interface Beacon {
    @POST("stats/clickInfo.json")
    Flowable<HttpBase<Object>> click();
  }

  /** A Weibo users/show reply names its flags without the is- prefix of the fields. */
  @Test
  public void weiboUserFlags() {
    com.torsavel.hs.network.vo.WBUser user = new com.torsavel.hs.network.GsonParser<>(com.torsavel.hs.network.vo.WBUser.class)
        .parse("{\"id\":1,\"following\":true,\"follow_me\":true,\"verified\":true}");
    assertTrue(user.isFollowing() && user.isFollow_me() && user.isVerified());
  }

  @Test
  public void apiRequestEnvelope() throws Exception {
    List<Object> got = new ArrayList<>();
    DataListener<User> listener = new DataListener<User>() {
      @Override
      public void onDataChanged(User data, ApiRequest<User> request) {
        got.add(data);
      }

      @Override
      public void onErrorHappened(int type, int code, String message, ApiRequest<User> request) {
        got.add(type + " " + code + " " + message);
      }
    };
    new ApiRequest<>(RuntimeEnvironment.getApplication(), User.class, listener).post(ApiUrls.loginUrl, login("123456"));
    assertNotNull(((User) await(got)).getAccess_token());

    new ApiRequest<>(RuntimeEnvironment.getApplication(), User.class, listener).post(ApiUrls.loginUrl, login("wrong1"));
    assertEquals("5 101001 手机号或密码错误", await(got));

    new ApiRequest<>(RuntimeEnvironment.getApplication(), User.class, listener).post(ApiUrls.clickInfoUrl, new HashMap<>());
    assertEquals("3 0 暂无内容", await(got));
  }

  @Test
  public void apiClientEnvelope() throws Exception {
    List<Object> got = new ArrayList<>();
    MessageView view = new MessageView() {
      @Override
      public void showToast(String msg) {
        got.add("toast " + msg);
      }

      @Override
      public void showExceptionPage(int errorCode) {
        got.add("page " + errorCode);
      }
    };
    Probe probe = new Probe(view, got);
    probe.run(ApiClient.getApiService().login(login("123456")));
    assertNotNull(((UserBean) await(got)).getAccessToken());

    probe.run(ApiClient.getApiService().login(login("wrong1")));
    assertEquals("toast 手机号或密码错误", await(got));
    assertEquals("page 101001", await(got));

    probe.run(ApiClient.retrofit.create(Beacon.class).click());
    assertEquals("page 513", await(got));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertNull(got.isEmpty() ? null : got.get(0));
  }

  /** A presenter of the app's kind: requests through ApiPresenter.requestApi, results into a list. */
  static class Probe extends ApiPresenter<MessageView> {
    private final List<Object> got;

    Probe(MessageView view, List<Object> got) {
      super(view);
      this.got = got;
    }

    <T> void run(Flowable<HttpBase<T>> call) {
      requestApi(call, got::add);
    }
  }

  private static Map<String, String> login(String password) {
    Map<String, String> p = new HashMap<>();
    p.put("phone", "13800000002");
    p.put("password", password);
    return p;
  }

  /** Lets the main looper run until a callback has arrived, and takes the first one. */
  private static Object await(List<Object> got) throws Exception {
    for (int i = 0; i < 200 && got.isEmpty(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    return got.isEmpty() ? "nothing" : got.remove(0);
  }
}
