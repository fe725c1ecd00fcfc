/*
 * Registers the test instance on the default EventBus around each test and counts
 * WeChatPaySuccessEvent posts, then feeds the pay screen hand-built PayResp objects through onResp
 * to see which result codes post the event and finish the screen.
 */
package com.zaltavan.ssydt.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zaltavan.ssydt.event.WeChatPaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The WeChat pay result screen reports success (which closes the order screen) only for a pay
 * response whose code is success.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Raised by onSuccess; JUnit makes a new instance for each test, so it starts at zero.
     */
    private int successes;

    @Subscribe
    public void onSuccess(WeChatPaySuccessEvent event) {
        successes++;
    }

    @Before
    public void register() {
        // Unregistering in @After keeps this instance from receiving events posted after the test
        // ends.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void onlyASuccessfulPayResponseReportsSuccess() {
        // Only create() runs; onResp is called directly with each response instead of going
        // through the pay SDK.
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_COMM;

        screen.onResp(cancelled);
        screen.onResp(failed);
        // Cancel and a communication error both leave the count at zero, so the later 1 comes from
        // the success response alone.
        assertEquals(0, successes);

        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        screen.onResp(paid);
        assertEquals(1, successes);
        assertTrue(screen.isFinishing());
    }
}
