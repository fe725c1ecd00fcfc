/*
 * Drives OrderActivity under Robolectric, with its coin controller's requests answered by
 * FakeCoinApi, which returns a VIP goods detail and records each call by name and order id. open()
 * builds the activity and swaps the api into the private mMineCoinController before setup, so the
 * first loads already use it. Each test picks a pay route, calls orderRequestSuccess as a created
 * order would, and checks which pay call was recorded. IO work is made synchronous through
 * RxJavaHooks, and a PaySuccess subscriber counts paid events on the default EventBus.
 */
package com.zaltavan.ssydt.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.common.common.CommonGlobal;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.mine.controller.MineCoinController;
import com.zaltavan.ssydt.app.order.activity.OrderActivity;
import com.zaltavan.ssydt.event.PaySuccess;

import java.lang.reflect.Field;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The order screen picks the pay route after the server has made the order; the paid state is the
 * server's: no route marks the order paid on the client unless its pay service says so.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /**
     * The goods detail the screen loads: a non-entity VIP item priced 30.0, the same price later
     * passed to orderRequestSuccess.
     */
    private final FakeCoinApi api = new FakeCoinApi("{\"goodsName\":\"VIP\",\"price\":30.0,\"isEntity\":false}");
    /**
     * Number of PaySuccess events received while this instance is registered; 0 means nothing
     * marked the order paid.
     */
    private int paid;

    @Subscribe
    public void onPaid(PaySuccess event) {
        paid++;
    }

    @Before
    public void setUp() {
        CommonGlobal.setApplicationContext(RuntimeEnvironment.getApplication());
        // Schedulers.io() work then runs on the calling thread, so answers are in before the
        // assertions. RxJavaHooks.reset in tearDown restores the normal scheduler.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering stops this instance from counting events posted by later tests.
        EventBus.getDefault().unregister(this);
        RxJavaHooks.reset();
    }

    private OrderActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("tag_111", 5).putExtra("type_111", "01");
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class, intent);
        // The controller is read after buildActivity has created the instance but before setup()
        // runs onCreate. The api is therefore installed before the screen's first request.
        Field field = OrderActivity.class.getDeclaredField("mMineCoinController");
        field.setAccessible(true);
        api.install((MineCoinController) field.get(controller.get()));
        OrderActivity order = controller.setup().get();
        // Runs whatever setup posted to the main looper, so the loaded goods detail is on screen
        // before a test clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return order;
    }

    @Test
    public void weChatWithoutItsClientAsksNoPayment() throws Exception {
        OrderActivity order = open();

        // No route is clicked, so the route selected at open is used. The expected toast says
        // WeChat is not installed, and no recorded call may mention pay.
        order.orderRequestSuccess("o1", 30.0);

        assertEquals("该手机并未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(api.calls.toString().contains("pay"));
    }

    @Test
    public void alipayAsksTheServerForThatOrdersAlipayRequest() throws Exception {
        OrderActivity order = open();
        // Choosing the Alipay row before the order exists makes the pay step request that order's
        // Alipay parameters.
        order.findViewById(R.id.ll_order_payZfb).performClick();

        order.orderRequestSuccess("o1", 30.0);

        assertTrue(api.calls.contains("payOrderByAliPay(o1)"));
    }

    @Test
    public void diamondsCoveringThePricePayWithDiamonds() throws Exception {
        OrderActivity order = open();
        Field diamonds = OrderActivity.class.getDeclaredField("diamondCount");
        diamonds.setAccessible(true);
        // A balance of 3000 is set straight into the field; the toggle click then turns diamond
        // payment on.
        diamonds.setLong(order, 3000);
        order.findViewById(R.id.ll_is_open_coin_payment).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With the price after deduction at 0, the diamond pay call is expected and the WeChat one
        // is not.
        order.orderRequestSuccess("o1", 0);

        assertTrue(api.calls.contains("payOrderByCoin(o1)"));
        assertFalse(api.calls.contains("payOrderByWechat(o1)"));
    }

    @Test
    public void unfinishedAlipayResultLeavesTheOrderUnpaid() throws Exception {
        OrderActivity order = open();
        Field field = OrderActivity.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        // Hands a result straight to the screen's private handler: what 1, with a map holding a
        // resultStatus. The screen must show the failure toast, post no PaySuccess and stay open.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = Collections.singletonMap("resultStatus", "6001");

        ((Handler) field.get(order)).handleMessage(msg);

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, paid);
        assertFalse(order.isFinishing());
    }
}
