/*
 * Checks the request bodies MineCoinController builds for an order. setUp gives the common code an
 * application context and then installs FakeCoinApi on the controller. Each test calls an
 * orderRequest overload with a callback that ignores every event. It then reads back the bodies
 * the api recorded, in call order, as RqOrderEntity and checks their fields.
 */
package com.zaltavan.ssydt.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.common.common.CommonGlobal;
import com.zaltavan.ssydt.app.mine.controller.MineCoinController;
import com.zaltavan.ssydt.app.mine.controller.callback.MineOrderRequestCallBack;
import com.zaltavan.ssydt.app.mine.model.RqOrderEntity;
import com.zaltavan.ssydt.app.mine.model.WxPayEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What an order request carries: one goods line, the diamond deduction flag, and the address only
 * for physical goods.
 */
@RunWith(RobolectricTestRunner.class)
public class MineCoinControllerTest {

    private final MineCoinController controller = new MineCoinController();
    /**
     * Built with null rather than the goods JSON that OrderActivityTest passes; here only the
     * recorded request bodies are read.
     */
    private final FakeCoinApi api = new FakeCoinApi(null);

    @Before
    public void setUp() throws Exception {
        CommonGlobal.setApplicationContext(RuntimeEnvironment.getApplication());
        api.install(controller);
    }

    @Test
    public void orderHoldsOneGoodsLineAndDeductsDiamondsOnlyWhenAsked() {
        // The two calls differ only in the deduction flag, so bodies 0 and 1 can be compared on
        // that one field.
        controller.orderRequest(7, "01", 1, true, new Callback());
        controller.orderRequest(7, "01", 1, false, new Callback());

        RqOrderEntity withDiamonds = (RqOrderEntity) api.bodies.get(0);
        // A true flag is sent as "01". A false flag, checked on body 1 at the end, is sent as an
        // empty string, not as null.
        assertEquals("01", withDiamonds.getIsDeduction());
        assertEquals(1, withDiamonds.getGoodses().size());
        RqOrderEntity.GoodsesBean line = withDiamonds.getGoodses().get(0);
        assertEquals(7, line.getGoodsId());
        assertEquals("01", line.getGoodsType());
        assertEquals(1, line.getNumber());
        // This shorter overload sets the terminal to "Android" and sends no address at all.
        assertEquals("Android", withDiamonds.getTerminal());
        assertNull(withDiamonds.getAddress());
        assertEquals("", ((RqOrderEntity) api.bodies.get(1)).getIsDeduction());
    }

    @Test
    public void physicalGoodsCarryTheShippingAddress() {
        // The longer overload takes consignee, mobile and address between the count and the
        // deduction flag. Those three land on the order itself, while the count of 2 goes to the
        // single goods line.
        controller.orderRequest(9, "03", 2, "张三", "13800000000", "北京市朝阳区", false, new Callback());

        RqOrderEntity order = (RqOrderEntity) api.bodies.get(0);
        assertEquals("张三", order.getConsignee());
        assertEquals("13800000000", order.getMobile());
        assertEquals("北京市朝阳区", order.getAddress());
        assertEquals(2, order.getGoodses().get(0).getNumber());
    }

    /**
     * Every method is empty, because these tests check only what was sent, not how the controller
     * reports back.
     */
    private static class Callback implements MineOrderRequestCallBack {
        @Override public void orderRequestSuccess(String orderId, double orderPrice) { }
        @Override public void payWechatCallBack(WxPayEntity wxString) { }
        @Override public void payAliPayCallBack(String aliPaySign) { }
        @Override public void payOrderSuccess() { }
        @Override public void payOrderFailed() { }
        @Override public void showMsg(String content) { }
        @Override public void showLoadingDialog() { }
        @Override public void cancelLoadingDialog() { }
        @Override public void showError() { }
        @Override public void hideError() { }
    }
}
