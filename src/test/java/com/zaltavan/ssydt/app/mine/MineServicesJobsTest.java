/*
 * Robolectric tests drive the mine tab's screens against stub servers whose shared data is reached
 * through StubServer.state(). Each test first puts its data into that state, such as bought
 * courses, order rows or a report record. It then opens screens with Jobs.open, drives them with
 * the tap and pullUp helpers and waits with Jobs.waitFor. Finally it checks both the views and
 * what the server stored. Servers start once per class, each test begins with Jobs.login and ends
 * with Jobs.closeScreens, so the stub user 10001 and its data carry over from one test to the
 * next.
 */
package com.zaltavan.ssydt.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.igexin.sdk.GTIntentService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.ssydt.MainActivity;
import com.zaltavan.ssydt.PushActivity;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.view.activity.CommonAboutUsActivity;
import com.zaltavan.ssydt.app.common.view.activity.PhotoViewListActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineCoinTaskActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineFeedBackActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineMsgActivity;
import com.zaltavan.ssydt.app.mine.view.activity.MineSettingsActivity;
import com.zaltavan.ssydt.app.mine.view.activity.ReplyFeedBackActivity;
import com.zaltavan.ssydt.app.order.activity.AddAddreActivity;
import com.zaltavan.ssydt.app.order.activity.MyOrderActivity;
import com.zaltavan.ssydt.app.order.activity.OrderActivity;
import com.zaltavan.ssydt.app.push.model.MsgVoEntity;
import com.zaltavan.ssydt.dialog.ShareDialog;
import com.zaltavan.ssydt.service.ReceiveMsgService;
import com.zaltavan.ssydt.support.Jobs;
import com.zaltavan.ssydt.support.TestServers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import cn.sharesdk.framework.Platform;
import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.MineCourseActivity;
import cyvelor.sirdc.com.xclibrary.course.mvp.ui.activity.SLCourseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;
import stubserver.User;

/** The mine tab's service jobs: courses, orders, address, tasks, messages, settings, feedback, share. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = TestServers.OWN_SANDBOX)
public class MineServicesJobsTest {

    /**
     * Runs once before any test of the class, so every test talks to the same servers and sees
     * changes that earlier tests left in their state.
     */
    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    /**
     * The tests below read and change the stub user 10001 as the account whose data the screens
     * load after this sign-in.
     */
    @Before
    public void signIn() {
        Jobs.login();
    }

    /**
     * Closing the screens after each test keeps started activities and dialogs from one test out
     * of the next.
     */
    @After
    public void close() {
        Jobs.closeScreens();
    }

    /**
     * Covers four flows in one pass: the course list, order paging, creating an address and
     * editing it, with each step checked on screen and on the server.
     */
    @Test
    public void myCoursesOrdersPageByPageAndTheOrderScreenAddsAndEditsTheAddress() {
        // a bought course is listed and opens its course screen
        User user = StubServer.state().user("10001");
        // The purchase is put on the shared user directly, so the finally block must take it off
        // again or later tests would see the course as bought.
        user.bought.add("course:42");
        try {
            MineCourseActivity courses = Jobs.open(MineCourseActivity.class);
            RecyclerView list = courses.findViewById(R.id.lv_common_list);
            // The first child may not yet be a course row, so the wait also asks for the title
            // view inside it before reading it.
            Jobs.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tvTitle) != null);
            assertEquals("事业单位直通车课程", text(list.getChildAt(0), R.id.tvTitle));
            tap(list.getChildAt(0));
            Intent course = Jobs.next(courses);
            assertEquals(SLCourseActivity.class.getName(), course.getComponent().getClassName());
            // The default 0 makes a missing extra fail the check instead of passing silently.
            assertEquals(42, course.getIntExtra("xc_value", 0));
        } finally {
            user.bought.remove("course:42");
        }

        // 25 orders: the first page holds 20, newest first; pulled up at its end, it loads the other 5
        State state = StubServer.state();
        // The whole rewrite of the orders table happens while holding the shared state's lock, so
        // the server sees either the old rows or all 25 new ones.
        synchronized (state) {
            // The user's earlier orders are dropped first so the list holds exactly the 25
            // inserted here.
            state.table("orders").removeIf(o -> State.eq(o, "userId", "10001"));
            for (int i = 1; i <= 25; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", "10001");
                o.addProperty("orderId", "SS" + i);
                o.addProperty("orderName", "VIP月卡");
                o.addProperty("orderPrice", "30.0");
                o.addProperty("orderState", "01");
                state.insert("orders", o);
            }
        }
        MyOrderActivity orders = Jobs.open(MyOrderActivity.class);
        RecyclerView rows = orders.findViewById(R.id.rvBig);
        Jobs.waitFor(() -> rows.getAdapter().getItemCount() == 20);
        // Newest first with a page of 20: the first page is SS25 down to SS6, and the load-more
        // brings SS5 to SS1, for 25 rows in all.
        assertEquals("订单号：SS25", text(rows.getChildAt(0), R.id.tvOrderNum));
        // Every inserted order has orderState 01, and the row shows it with the unpaid label.
        assertEquals("未支付", text(rows.getChildAt(0), R.id.tvGoodsStage));
        // Scrolling far past the end leaves the list at its bottom, which is where a further drag
        // up turns into load-more instead of a plain scroll.
        rows.scrollBy(0, 100_000);
        pullUp(orders.findViewById(R.id.refreshLayout));
        Jobs.waitFor(() -> rows.getAdapter().getItemCount() == 25);

        // physical goods: no address yet → add one (region from the picker) → the order screen shows it
        OrderActivity order = Jobs.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("tag_111", 60).putExtra("type_111", "03"));
        // The extras are passed exactly as the order screen reads them; with them, the screen
        // shows the address block together with its empty-address cell.
        View noAddress = order.findViewById(R.id.fl_no_address);
        // Both views must be visible before the tap, or the tap would hit a cell that is not shown
        // yet.
        Jobs.waitFor(() -> order.findViewById(R.id.ll_address).getVisibility() == View.VISIBLE && noAddress.getVisibility() == View.VISIBLE);
        tap(noAddress);
        Intent add = Jobs.next(order);
        AddAddreActivity create = Jobs.open(add);
        assertEquals("创建地址", text(create, R.id.tv_header_title));
        ((EditText) create.findViewById(R.id.et_consignee)).setText("王五");
        ((EditText) create.findViewById(R.id.et_contact_number)).setText("13900000000");
        ((EditText) create.findViewById(R.id.et_detailed_address)).setText("文三路1号");
        tap(create.findViewById(R.id.ll_selected_address));
        // The region picker is the first child of the latest dialog's content view; its first
        // child is the title bar.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        tap(((ViewGroup) picker.getChildAt(0)).getChildAt(2)); // its title bar's confirm
        // The picker is confirmed without moving it, so the region shown is the one it starts on.
        assertEquals("浙江省 杭州市 西湖区", text(create, R.id.tv_detailed_address));
        tap(create.findViewById(R.id.tv_submit));
        Jobs.waitFor(create::isFinishing);
        // The address is checked on the server's user record, not only on screen.
        assertEquals("文三路1号", State.text(user.shippingAddress, "detailed"));
        assertEquals("西湖区", State.text(user.shippingAddress, "county"));
        // Robolectric does not pass results back between screens by itself, so the create screen's
        // result code and intent are fed into the order screen here.
        shadowOf(order).receiveResult(add, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertEquals("王五", text(order, R.id.tv_order_consignee));
        // The order screen joins region and street with no spaces, unlike the spaced region label
        // on the create screen.
        assertEquals("浙江省杭州市西湖区文三路1号", text(order, R.id.tv_order_address));

        // edit, a moment later (the screen refuses a second start of the same screen within 500 ms):
        // it opens filled in; the changed street reaches the server and the order screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Without the second of idle time, this tap would fall inside the guard window and start
        // nothing, leaving no intent to take.
        tap(order.findViewById(R.id.ll_selected_address));
        Intent editIntent = Jobs.next(order);
        AddAddreActivity edit = Jobs.open(editIntent);
        assertEquals("修改地址", text(edit, R.id.tv_header_title));
        EditText street = edit.findViewById(R.id.et_detailed_address);
        assertEquals("文三路1号", street.getText().toString());
        street.setText("文三路2号");
        tap(edit.findViewById(R.id.tv_submit));
        Jobs.waitFor(edit::isFinishing);
        assertEquals("文三路2号", State.text(user.shippingAddress, "detailed"));
        // The consignee is unchanged on the server, so saving the edit keeps the fields that were
        // not touched.
        assertEquals("王五", State.text(user.shippingAddress, "consignee"));
        shadowOf(order).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("浙江省杭州市西湖区文三路2号", text(order, R.id.tv_order_address));
    }

    @Test
    public void signingInShowsTheCoinsAndTheSignTasksRewardIsClaimedOnce() {
        User user = StubServer.state().user("10001");
        // Coins are noted before any action so the later check can count only what this test
        // added.
        long coins = user.coin;
        MineCoinTaskActivity tasks = Jobs.open(MineCoinTaskActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recyclerview);
        // The task list is expected to hold three rows, with the daily sign-in first.
        Jobs.waitFor(() -> list.getChildCount() == 3);
        assertEquals("每日签到", text(list.getChildAt(0), R.id.tv_task_name));
        assertEquals("签到", text(list.getChildAt(0), R.id.tv_task_action));
        assertEquals("待完成", text(list.getChildAt(1), R.id.tv_task_action));

        // sign in: the dialog shows the first day's reward; the list comes back with the task to claim
        tap(list.getChildAt(0).findViewById(R.id.tv_task_action));
        Jobs.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's decor view is searched because the text helper for views starts from a root
        // view.
        assertEquals("+5钻石", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_signin_text));
        // After signing in, the list reloads and the first row's action turns from the sign-in
        // label to the claim label.
        Jobs.waitFor(() -> "领取".equals(text(list.getChildAt(0), R.id.tv_task_action)));
        assertEquals("每日签到", text(list.getChildAt(0), R.id.tv_task_name));
        // The server records today as the user's last sign-in date.
        assertEquals(State.today(), user.lastSignDate);

        // claim the reward: the server adds it; a second tap asks nothing more
        tap(list.getChildAt(0).findViewById(R.id.tv_task_action));
        Jobs.waitFor(() -> "奖励领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已完成", text(list.getChildAt(0), R.id.tv_task_action));
        // The total rises by 15: the 5 shown in the sign-in dialog plus 10 more by the time the
        // claim succeeds.
        assertEquals(coins + 5 + 10, user.coin);
        // A tap on the finished task only shows a toast saying the reward was already claimed.
        tap(list.getChildAt(0).findViewById(R.id.tv_task_action));
        assertEquals("奖励已领取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPushBecomesANotificationAndAStoredMessageThatRoutesByItsTargetType() {
        Jobs.open(MainActivity.class); // the app is running (MyApplication then shows pushes itself)
        Application app = RuntimeEnvironment.getApplication();
        // Starting the push service with a client id sends that id to the server for the signed-in
        // user.
        Robolectric.buildService(ReceiveMsgService.class, new Intent(app, ReceiveMsgService.class)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid-1")).create().startCommand(0, 1);
        // The wait ends once the server has stored the id on user 10001.
        Jobs.waitFor(() -> "cid-1".equals(StubServer.state().user("10001").clientId));

        // targetType and target decide where a tap leads; the checks below show this pair leading
        // to the course screen with id 42.
        String payload = "{\"messageId\":7,\"title\":\"新课上线\",\"context\":\"直通车课程开课了\",\"targetType\":\"10\",\"target\":\"42\",\"msgType\":\"01\"}";
        Robolectric.buildService(ReceiveMsgService.class, GTIntentService.payloadIntent(app, ReceiveMsgService.class,
                payload.getBytes(StandardCharsets.UTF_8))).create().startCommand(0, 2);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected from the single payload.
        Jobs.waitFor(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("新课上线", shadowOf(notification).getContentTitle().toString());
        assertEquals("直通车课程开课了", shadowOf(notification).getContentText().toString());

        // the message centre lists it; tapping marks it read and opens the course
        MineMsgActivity messages = Jobs.open(MineMsgActivity.class);
        RecyclerView list = messages.findViewById(R.id.lv_common_list);
        Jobs.waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_msg_title) != null);
        assertEquals("新课上线", text(list.getChildAt(0), R.id.tv_msg_title));
        tap(list.getChildAt(0));
        Intent course = Jobs.next(messages);
        assertEquals(SLCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(42, course.getIntExtra("xc_value", 0));
        // The stored message is looked up in the LitePal database by its messageId; its read flag
        // is kept as the string true.
        assertEquals("true", DataSupport.where("messageId=?", "7").find(MsgVoEntity.class).get(0).getIsRead());

        // tapping the notification: PushActivity routes the same way and closes
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        // The notification's saved content intent is opened as the user's tap would open it.
        PushActivity push = Jobs.open(tapped);
        Intent routed = Jobs.next(push);
        assertEquals(SLCourseActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals(42, routed.getIntExtra("xc_value", 0));
        // PushActivity finishes as soon as it has started the routed screen.
        assertTrue(push.isFinishing());
    }

    /**
     * A paper target of + is not a paper id, so neither the message list nor the notification may
     * start a screen or crash.
     */
    @Test
    public void aPaperPushWhoseTargetIsNoPaperIdOpensNothingFromTheMessageListOrTheNotification() {
        Jobs.open(MainActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        String payload = "{\"messageId\":8,\"title\":\"新试卷\",\"context\":\"快来练习\",\"targetType\":\"11\",\"target\":\"+\",\"msgType\":\"01\"}";
        Robolectric.buildService(ReceiveMsgService.class, GTIntentService.payloadIntent(app, ReceiveMsgService.class,
                payload.getBytes(StandardCharsets.UTF_8))).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Jobs.waitFor(() -> shadowOf(notifications).size() == 1);

        // tapping the stored message in the message centre opens no paper and does not crash
        MineMsgActivity messages = Jobs.open(MineMsgActivity.class);
        RecyclerView list = messages.findViewById(R.id.lv_common_list);
        Jobs.waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_msg_title) != null);
        assertEquals("新试卷", text(list.getChildAt(0), R.id.tv_msg_title));
        tap(list.getChildAt(0));
        // Running the queued work first means any start posted by the tap would already show up
        // before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(messages).getNextStartedActivity());

        // tapping the notification: PushActivity just closes, without starting the paper screen
        Intent tapped = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        PushActivity push = Jobs.open(tapped);
        // PushActivity finishes even when it has nowhere to route.
        assertTrue(push.isFinishing());
        assertNull(shadowOf(push).getNextStartedActivity());
    }

    @Test
    public void settingsKeepFontSizeExamModeAndSwitchesAndOpenCacheAboutAndPermissions() {
        // A fresh settings screen shows the medium font label before any change.
        MineSettingsActivity settings = Jobs.open(MineSettingsActivity.class);
        assertEquals("中", text(settings, R.id.tv_mine_fontSize));

        tap(settings.findViewById(R.id.ll_settings_fontSize));
        Dialog font = ShadowDialog.getLatestDialog();
        ((SeekBar) font.findViewById(R.id.sb_fontSize_progress)).setProgress(66);
        tap(font.findViewById(R.id.tv_favo_submit));
        Jobs.waitFor(() -> "大".equals(text(settings, R.id.tv_mine_fontSize)));
        // Submitting also closes the font dialog.
        assertFalse(font.isShowing());

        tap(settings.findViewById(R.id.ll_settings_exam_mode));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_exam));
        assertEquals("考试模式", text(settings, R.id.tv_mine_exam_mode));

        // Each box is tapped once; the checks after the reopen expect voice and gxh on and msg
        // off.
        tap(settings.findViewById(R.id.cb_settings_voice));
        tap(settings.findViewById(R.id.cb_settings_msg));
        tap(settings.findViewById(R.id.cb_settings_gxh));
        tap(settings.findViewById(R.id.ll_settings_clear));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());

        // a new visit shows what was kept
        Jobs.closeScreens();
        // Opening the screen again shows whether the choices were stored, not just shown.
        MineSettingsActivity again = Jobs.open(MineSettingsActivity.class);
        assertEquals("大", text(again, R.id.tv_mine_fontSize));
        assertEquals("考试模式", text(again, R.id.tv_mine_exam_mode));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_settings_voice)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_settings_msg)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_settings_gxh)).isChecked());

        tap(again.findViewById(R.id.ll_settings_about));
        CommonAboutUsActivity about = Jobs.open(Jobs.next(again));
        // Only the V prefix is checked, so the test does not depend on a version number.
        assertTrue(text(about, R.id.tv_about_version).startsWith("V"));
        tap(again.findViewById(R.id.ll_settings_system));
        Intent system = Jobs.next(again);
        // The system entry opens the platform's app-details settings for this package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:" + again.getPackageName(), system.getDataString());
    }

    @Test
    public void feedbackCompressesPreviewsAndUploadsItsImagesAndTheReplyScreenShowsTheAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, so the album opens without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        File big = image(app, "big.png", 1600); // over Luban's 100 KB: compressed before the upload
        File small = image(app, "small.png", 40);
        MineFeedBackActivity feedback = Jobs.open(MineFeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("题目解析有错别字");
        // The counter shows the typed length against a limit of 200; the text has 8 characters.
        assertEquals("8/200", text(feedback, R.id.tv_feedback_number));

        // the add cell opens the album (at most four); it hands back two pictures
        GridView grid = feedback.findViewById(R.id.rv_feedback);
        // An empty grid holds only the add cell.
        Jobs.waitFor(() -> grid.getChildCount() == 1);
        tap(grid.getChildAt(0).findViewById(R.id.fl_add_photo));
        Intent album = Jobs.next(feedback);
        // The album is asked for at most four pictures.
        assertEquals(4, album.getIntExtra("max", 0));
        shadowOf(feedback).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(big.getPath(), small.getPath()))));
        // Three cells: the two returned pictures plus the add cell.
        Jobs.waitFor(() -> grid.getChildCount() == 3);
        // The private list is read once by reflection, so the wait sees items added to this same
        // list object.
        List<?> uploaded = field(feedback, "mComparedList");
        Jobs.waitFor(() -> uploaded.size() == 2);
        State state = StubServer.state();
        // Each URL is cut after the server base and files/ to get the stored name, whose byte
        // length is read back; sorting puts the small picture's size first.
        long[] sizes = uploaded.stream().mapToLong(url -> state.file(url.toString().substring(state.baseUrl.length() + "files/".length())).length).sorted().toArray();
        // The small picture reaches the server with its size unchanged, while the large one
        // arrives smaller than its file.
        assertEquals(small.length(), sizes[0]);
        assertTrue(sizes[1] < big.length());

        // a picture opens the preview at its place
        tap(grid.getChildAt(1).findViewById(R.id.iv_gridview_image));
        Intent preview = Jobs.next(feedback);
        assertEquals(PhotoViewListActivity.class.getName(), preview.getComponent().getClassName());
        // The preview opens at index 1, the grid cell that was tapped.
        assertEquals(1, preview.getIntExtra(PhotoViewListActivity.POS, -1));

        tap(feedback.findViewById(R.id.tv_feedback_submit));
        Jobs.waitFor(feedback::isFinishing);
        // The first feedback row of user 10001 on the server is the one just sent.
        JsonObject sent = state.rows("feedbacks", "userId", "10001").get(0);
        assertEquals("题目解析有错别字", State.text(sent, "describeContent"));
        assertEquals(2, sent.getAsJsonArray("imgs").size());

        // the answer comes (push 09 names the feedback): the reply screen shows question, pictures and answer
        sent.addProperty("responseContent", "已修正，谢谢反馈");
        // The reply screen is opened with the feedback's id taken from the server row.
        ReplyFeedBackActivity reply = Jobs.open(new Intent(app, ReplyFeedBackActivity.class).putExtra("feed_back", State.text(sent, "id")));
        Jobs.waitFor(() -> "已修正，谢谢反馈".equals(text(reply, R.id.tvAdminReply)));
        assertEquals("题目解析有错别字", text(reply, R.id.tvUserFeed));
        // Both uploaded pictures appear on the reply screen.
        assertEquals(2, ((RecyclerView) reply.findViewById(R.id.rvFeedBack)).getAdapter().getItemCount());
    }

    /** A noisy picture of side x side pixels, as a camera photo (PNG) in the app's files. */
    private static File image(Context context, String name, int side) throws Exception {
        // Seeding with the side length draws the same picture on every run, so file sizes are
        // repeatable.
        Random random = new Random(side);
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[side * side];
        // Alpha is forced opaque, and the colour is random below 0xffffff; random noise keeps the
        // PNG large because it barely compresses.
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        bitmap.setPixels(pixels, 0, side, 0, 0, side, side);
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass would not be found.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // The unchecked cast means a wrong T shows up only where the value is used.
        return (T) field.get(owner);
    }

    @Test
    public void shareDialogsShareWhatTheServerSaysOfTheQuestionArticleAndReport() {
        // The report share is expected to read this record, and its correctNumber of 8 appears in
        // the shared text.
        State state = StubServer.state();
        JsonObject record = new JsonObject();
        synchronized (state) {
            record.addProperty("userId", "10001");
            record.addProperty("kind", "paper");
            record.addProperty("correctNumber", 8);
            state.insert("records", record);
        }
        // Any open screen can host the share dialogs; the settings screen is used here.
        Activity screen = Jobs.open(MineSettingsActivity.class);
        String base = StubServer.state().baseUrl;

        Platform.ShareParams question = share(new ShareDialog(screen, ShareDialog.SHARE_QUESTION, "1001"), R.id.tvQq);
        assertTrue(question.getTitle().startsWith("中国共产党第二十次全国代表大会召开于"));
        // The question link is the server base plus share/question and the question id.
        assertEquals(base + "share/question/1001", question.getUrl());
        // The QQ button is expected to share through the platform named QQ.
        assertEquals("QQ", Platform.lastSharedPlatform);

        Platform.ShareParams article = share(new ShareDialog(screen, ShareDialog.SHARE_ARTICLE, "301"), R.id.tvQzone);
        assertEquals("中央经济工作会议在京举行", article.getTitle());
        assertEquals("会议部署明年经济工作", article.getText());
        // The article link points at the article's API path on the server.
        assertEquals(base + "api/article/articles/301", article.getUrl());

        // WeChat is not installed here: the app says so and shares nothing
        Platform.lastShared = null;
        // The report's id is read back from the record after the insert, so the insert is expected
        // to set it on this object.
        new ShareDialog(screen, ShareDialog.SHARE_REPORT, "02", State.text(record, "id")).show();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvWechatFriend));
        Jobs.waitFor(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was shared, because the message came instead.
        assertNull(Platform.lastShared);
        Platform.ShareParams report = share(new ShareDialog(screen, ShareDialog.SHARE_REPORT, "02", State.text(record, "id")), R.id.tvQq);
        assertEquals("小明的成绩报告", report.getTitle());
        assertEquals("我答对了8道题，来挑战我吧", report.getText());
        // The report link holds both the 02 type and the record's id.
        assertEquals(base + "share/report/02/" + State.text(record, "id"), report.getUrl());
    }

    /** Shows the dialog, taps the platform and waits for what reaches the share stand-in. */
    private static Platform.ShareParams share(ShareDialog dialog, int platform) {
        // Clearing the last share first lets the wait below see only what this dialog shares.
        Platform.lastShared = null;
        dialog.show();
        tap(ShadowDialog.getLatestDialog().findViewById(platform));
        Jobs.waitFor(() -> Platform.lastShared != null);
        // Sharing also closes the dialog.
        assertFalse(dialog.isShowing());
        return Platform.lastShared;
    }

    /** A user's tap: it comes after what the last one posted (ButterKnife lets one click through per frame). */
    private static void tap(View view) {
        // Idling first also makes the click see the views as they stand after earlier posted
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The user scrolled to the list's end drags it further up: SmartRefreshLayout's load-more. */
    private static void pullUp(SmartRefreshLayout layout) {
        // All four events share one down time, which makes them read as a single gesture.
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y position: down at 800, moves to 500 and 100, up at 100, a
        // 700-pixel drag upward at a fixed x.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 800}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            // The x stays at 100 and the meta state at 0 for every event.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    private static String text(Activity screen, int id) {
        // Searches the screen's whole window, title bar included.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // Fails with an exception if the id is missing or not a TextView, which ends the test at
        // that point.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
