/*
 * Opens XCEaiReportActivity with report id 55 against a LocalServer whose answer is a fixed
 * report, waits until the activity exposes that id, then checks the shown text and what the
 * wrong-answers button does. openReport varies only userRightRate, so the two tests differ only in
 * whether the report counts as all right.
 */
package cyvelor.sirdc.com.xclibrary.eai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import cyvelor.sirdc.com.xclibrary.LocalServer;
import cyvelor.sirdc.com.xclibrary.R;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiBackActivity;
import cyvelor.sirdc.com.xclibrary.eai.mvp.ui.activity.XCEaiReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The E-AI report: how the server's report is shown, and where "错题解析" leads.
 */
@RunWith(RobolectricTestRunner.class)
public class EaiReportScreenTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the report with the given rate, 65 seconds, 3 of 4 right, three type rates and two
     * question results, then opens the screen with xc_value 55.
     */
    private XCEaiReportActivity openReport(double rightRate) throws InterruptedException {
        server.answer = "{\"code\":\"200\",\"message\":\"\",\"results\":{\"reportId\":55,\"userRightRate\":" + rightRate
                + ",\"totalTime\":65,\"rightCount\":3,\"questionCount\":4,\"difficulty\":\"2.5\",\"extendList\":["
                + "{\"typeName\":\"言语理解\",\"rightRate\":80.0},{\"typeName\":\"数量关系\",\"rightRate\":50.0},"
                + "{\"typeName\":\"判断推理\",\"rightRate\":100.0}],"
                + "\"questionList\":[{\"questionNum\":1,\"isRight\":1},{\"questionNum\":2,\"isRight\":0}]}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCEaiReportActivity.class).putExtra("xc_value", 55L);
        XCEaiReportActivity activity = Robolectric.buildActivity(XCEaiReportActivity.class, intent).setup().get();
        // Waits on the id the activity exposes, pumping the main looper, so no view is read before
        // the report is handled.
        LocalServer.awaitMain(() -> activity.getReportId() == 55L);
        return activity;
    }

    @Test
    public void showsRateTimeAndCountAndOpensTheWrongAnswersOfTheReport() throws Exception {
        XCEaiReportActivity activity = openReport(75.0);

        // The id from the intent is the last path segment of the report request.
        assertEquals("GET /api/ss/xc/eai/report/55", server.requests.get(0));
        assertEquals("75.0%", ((TextView) activity.findViewById(R.id.tvExamScore)).getText().toString());
        // 65 seconds shown as hours, minutes and seconds gives 00:01:05.
        assertEquals("00:01:05", ((TextView) activity.findViewById(R.id.tvExamTime)).getText().toString());
        // rightCount over questionCount, 3 and 4 from the report.
        assertEquals("3/4", ((TextView) activity.findViewById(R.id.tvExamNum)).getText().toString());
        // extendList carries three type rates, and the radar view is shown for them.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stage_radarView).getVisibility());

        activity.findViewById(R.id.tvGoError).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCEaiBackActivity.class.getName(), review.getComponent().getClassName());
        // The review opens with type 2, the same report id 55 and the E-AI mode.
        assertEquals(2, review.getIntExtra("xc_type", 0));
        assertEquals(55L, review.getLongExtra("xc_value", 0));
        assertEquals(XCEaiBackActivity.Companion.getMODE_EAI(), review.getStringExtra("xc_mode"));
    }

    @Test
    public void anAllRightReportHasNoWrongAnswersToOpen() throws Exception {
        // With a rate of 100.0 the button shows a toast and starts nothing, although questionList
        // still holds question 2 with isRight 0, so the rate alone decides.
        XCEaiReportActivity activity = openReport(100.0);

        activity.findViewById(R.id.tvGoError).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("无错题,全部正确!", ShadowToast.getTextOfLatestToast());
    }
}
