/*
 * Runs the matchmaking client against a ServerSocket on the loopback address. The handler's
 * callbacks feed a Recorder that puts every event on a queue. setUp stores user id 42 and clears
 * the normal-close flag; tearDown sets the flag again before cancelling. The first test reads the
 * encoded matching frame, then writes a malformed frame, a room message and an answer message. It
 * checks that the room and answer arrive in that order and that cancelling sends the room and user
 * ids. The second test closes the socket and expects the inactive callback.
 */
package com.zaltavan.ssydt.app.game.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.common.common.CommonGlobal;
import com.common.common.UserDataUtil;
import com.common.common.UserEntity;
import com.zaltavan.ssydt.app.game.callback.NetCallBack;
import com.zaltavan.ssydt.app.game.handler.KingClientHandler;
import com.zaltavan.ssydt.app.game.model.ChoiceListBean;
import com.zaltavan.ssydt.app.game.model.ConfrontationTeamBean;
import com.zaltavan.ssydt.app.game.model.FightingBean;
import com.zaltavan.ssydt.app.game.model.MatchingUserInfoBean;
import com.zaltavan.ssydt.app.game.model.QuetsionDetailBean;
import com.zaltavan.ssydt.app.game.model.ReadyUserBean;
import com.zaltavan.ssydt.app.game.widget.EncoderDecoderUtils;
import com.zaltavan.ssydt.app.game.widget.GameUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The matchmaking connection against a socket on this machine: the handshake it sends, the frames
 * it accepts, and what the handler makes of the server's messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewKingClientTest {

    /**
     * Callbacks arrive on the client's threads while the test thread polls with a five-second
     * timeout; the linked blocking queue passes events across and keeps their arrival order.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private ServerSocket server;
    private NewKingClient client;
    private KingClientHandler handler;

    @Before
    public void setUp() throws Exception {
        CommonGlobal.setApplicationContext(RuntimeEnvironment.getApplication());
        UserEntity user = new UserEntity();
        user.setUserId("42");
        UserDataUtil.updateUserInfo(user);
        // IS_NORMAL_CLOSE is a static shared by all tests, so it is set here for each test and
        // restored in tearDown.
        GameUtils.IS_NORMAL_CLOSE = false;
        // Port 0 picks any free port, and the backlog of 1 fits the single connection each test
        // accepts.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        handler = new KingClientHandler(new Recorder());
        client = new NewKingClient("127.0.0.1", server.getLocalPort(), handler);
    }

    @After
    public void tearDown() throws Exception {
        GameUtils.IS_NORMAL_CLOSE = true;
        client.cancelConnect();
        server.close();
    }

    @Test
    public void handshakeRoomAnswersAndCancel_badFramesIgnored() throws Exception {
        client.start(1);
        Socket socket = server.accept();
        // accept blocks until the client connects; the 5 s read timeout turns a silent client into
        // a failure instead of a hang.
        socket.setSoTimeout(5000);
        // The frame carries the stored user id 42 and, last, the value passed to start: start(1)
        // gives the form here, and start(0) below ends in 0.
        assertEquals(EncoderDecoderUtils.encoder("matching&42&1&1"), readFrame(socket.getInputStream()));

        OutputStream out = socket.getOutputStream();
        // The header says 99 characters but the body has 3: this frame must be dropped.
        out.write("HEADContent-length:99HEAD_BODYabcBODY&ss&".getBytes(StandardCharsets.UTF_8));
        String room = "{\"team1UserDTO\":[{\"roomId\":77,\"userId\":\"42\",\"teamType\":1,\"userName\":\"甲\"}],"
                + "\"team2UserDTO\":[{\"roomId\":77,\"userId\":\"9\",\"teamType\":2,\"userName\":\"乙\"}]}";
        // Room 77 holds one user per team; the handler is expected to keep 77 as its room id, and
        // the cancel frame below reuses it.
        out.write(EncoderDecoderUtils.encoder("matchingRoomResponse&" + room).getBytes(StandardCharsets.UTF_8));
        out.write(EncoderDecoderUtils.encoder("fightingResponse&9&3&2&20").getBytes(StandardCharsets.UTF_8));
        out.flush();

        // The first event must be the room, so nothing may have come from the dropped frame; null
        // after 5 s means nothing arrived at all.
        MatchingUserInfoBean matched = (MatchingUserInfoBean) events.poll(5, TimeUnit.SECONDS);
        assertNotNull(matched);
        assertEquals("甲", matched.getTeam1UserDTO().get(0).getUserName());
        assertEquals("乙", matched.getTeam2UserDTO().get(0).getUserName());
        assertEquals(77L, handler.getRoomID());

        // The fightingResponse fields map in order to userId, questionId, userAnswer and score: 9,
        // 3, 2 and 20.
        FightingBean answer = (FightingBean) events.poll(5, TimeUnit.SECONDS);
        assertNotNull(answer);
        assertEquals("9", answer.getUserId());
        assertEquals("3", answer.getQuestionId());
        assertEquals("2", answer.getUserAnswer());
        assertEquals("20", answer.getScore());

        client.cancelMatching();
        // The cancel frame sends the room id 77 before the user id 42.
        assertEquals(EncoderDecoderUtils.encoder("cancelMatch&77&42"), readFrame(socket.getInputStream()));
        socket.close();
    }

    @Test
    public void unexpectedCloseIsReportedForReconnect() throws Exception {
        client.start(0);
        Socket socket = server.accept();
        socket.setSoTimeout(5000);
        assertEquals(EncoderDecoderUtils.encoder("matching&42&1&0"), readFrame(socket.getInputStream()));
        socket.close();
        // With IS_NORMAL_CLOSE left false by setUp, the peer's close must come back as the
        // channelInactive marker.
        assertEquals("channelInactive", events.poll(5, TimeUnit.SECONDS));
    }

    /**
     * Reads one byte at a time until the text ends with the terminator, so it stops exactly at the
     * end of one frame and leaves later bytes unread. A stream that ends early fails the assertion
     * instead of looping forever.
     */
    private static String readFrame(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        while (!buf.toString("UTF-8").endsWith("&ss&")) {
            int b = in.read();
            assertTrue("connection closed before a whole frame", b >= 0);
            buf.write(b);
        }
        return buf.toString("UTF-8");
    }

    /**
     * Each callback adds its argument to the queue; GameOver and channelInactive carry no data, so
     * they add their own names as strings for the polls to compare.
     */
    private class Recorder implements NetCallBack {
        @Override
        public void GameReadyUser(ReadyUserBean readyUserBean) {
            events.add(readyUserBean);
        }

        @Override
        public void GameReady(MatchingUserInfoBean matchingUserInfoBean) {
            events.add(matchingUserInfoBean);
        }

        @Override
        public void GameOver() {
            events.add("GameOver");
        }

        @Override
        public void fighting(FightingBean mFightingBean) {
            events.add(mFightingBean);
        }

        @Override
        public void choiceDetail(List<? extends ChoiceListBean> mChoiceList) {
            events.add(mChoiceList);
        }

        @Override
        public void teamOneDetail(ConfrontationTeamBean mConfrontationTeamBean) {
            events.add(mConfrontationTeamBean);
        }

        @Override
        public void teamTwoDetail(ConfrontationTeamBean mConfrontationTeamBean) {
            events.add(mConfrontationTeamBean);
        }

        @Override
        public void quetionDetail(QuetsionDetailBean mQuetsionDetailBean) {
            events.add(mQuetsionDetailBean);
        }

        @Override
        public void channelInactive() {
            events.add("channelInactive");
        }
    }
}
