/*
 * Checks that the game socket host comes from the server base URL and the two ports from system
 * properties, 8000 and 8001 by default, and how diamond counts are formatted.
 */
package com.zaltavan.ssydt.app.game.widget;

import static org.junit.Assert.assertEquals;

import com.common.http.URLHelper;

import java.net.URI;

import org.junit.Test;

public class GameUtilsTest {

    @Test
    public void gameSocketGoesToTheHostOfTheServerSetting() {
        assertEquals(URI.create(URLHelper.BASE_URL).getHost(), GameUtils.GAME_HOST);
        assertEquals((int) Integer.getInteger("ssydt.gamePortReady", 8000), GameUtils.GAME_PORT_READY);
        assertEquals((int) Integer.getInteger("ssydt.gamePortFight", 8001), GameUtils.GAME_PORT_FIGHT);
    }

    @Test
    public void diamondsAboveTenThousandAreShownInW() {
        assertEquals("9999", GameUtils.moneyFormat(9999));
        assertEquals("3W", GameUtils.moneyFormat(30000));
        // 12345 is cut to two decimals, 1.23, with a plus marking the cut; 30000 is exactly 3W and
        // gets neither.
        assertEquals("1.23W+", GameUtils.moneyFormat(12345));
    }
}
