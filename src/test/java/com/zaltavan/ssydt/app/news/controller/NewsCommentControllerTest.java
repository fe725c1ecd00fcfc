package com.zaltavan.ssydt.app.news.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.common.common.CommonGlobal;
import com.common.http.URLHelper;
import com.zaltavan.ssydt.app.login.controller.LoginController;
import com.zaltavan.ssydt.app.login.controller.callback.LoginCallBack;
import com.zaltavan.ssydt.app.login.model.CheckPhone;
import com.zaltavan.ssydt.app.news.controller.callback.NewsCommentCallBack;
import com.zaltavan.ssydt.app.news.model.NewsCommentDetailEntity;
import com.zaltavan.ssydt.app.news.model.NewsCommentEntity;
import com.zaltavan.ssydt.support.TestServers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Comments on an article through NewsCommentController: posted comments and replies list newest
 * first, a reply quotes the comment it answers, and the next page starts after the lastId.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = TestServers.OWN_SANDBOX)
public class NewsCommentControllerTest {

    private static final long ARTICLE = 303L;

    private final List<String> mMessages = new ArrayList<>();
    private List<NewsCommentDetailEntity> mPage;
    private int mLogins;

    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Test
    public void repliesQuoteTheirCommentAndPagesFollowTheLastId() {
        CommonGlobal.setApplicationContext(RuntimeEnvironment.getApplication());
        URLHelper.clearLoginInfo();
        new LoginController().login("13800000001", "test1234", mLoginCallBack);
        await(() -> mLogins == 1);
        NewsCommentController controller = new NewsCommentController();

        controller.addNewsComment(comment("第一条"), mCallBack);
        await(() -> mMessages.size() == 1);
        controller.addNewsComment(comment("第二条"), mCallBack);
        await(() -> mMessages.size() == 2);
        NewsCommentDetailEntity first = load(controller, null).get(1);
        assertEquals("第一条", first.getContent());

        controller.replyComment(first.getId(), comment("同意第一条"), mCallBack);
        await(() -> mMessages.size() == 3);
        assertEquals(List.of("发表成功", "发表成功", "回复成功"), mMessages);

        List<NewsCommentDetailEntity> page1 = load(controller, null);
        assertEquals(2, page1.size());
        assertEquals("同意第一条", page1.get(0).getContent());
        assertEquals("第一条", page1.get(0).getQuoteComment().getContent());
        assertEquals("第二条", page1.get(1).getContent());
        assertNull(page1.get(1).getQuoteComment());

        List<NewsCommentDetailEntity> page2 = load(controller, page1.get(1).getId());
        assertEquals(1, page2.size());
        assertEquals("第一条", page2.get(0).getContent());
    }

    private static NewsCommentEntity comment(String content) {
        NewsCommentEntity entity = new NewsCommentEntity();
        entity.setContent(content);
        entity.setRelationId(ARTICLE);
        entity.setRelationType("01");
        return entity;
    }

    /** One page of two comments of the article, as NewsCommentListActivity asks for them. */
    private List<NewsCommentDetailEntity> load(NewsCommentController controller, Long lastId) {
        mPage = null;
        controller.getNewsComments(lastId, 2, "01", ARTICLE, mCallBack);
        await(() -> mPage != null);
        return mPage;
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private final NewsCommentCallBack mCallBack = new NewsCommentCallBack() {
        @Override
        public void getNewsCommentDetail(NewsCommentDetailEntity entity) {
        }

        @Override
        public void getNewCommentsSuccess(List<NewsCommentDetailEntity> list) {
            mPage = list;
        }

        @Override
        public void getNewCommentsFailed() {
        }

        @Override
        public void showLoadingDialog() {
        }

        @Override
        public void cancelLoadingDialog() {
        }

        @Override
        public void showMsg(String msg) {
            mMessages.add(msg);
        }

        @Override
        public void showError() {
        }

        @Override
        public void hideError() {
        }
    };

    private final LoginCallBack mLoginCallBack = new LoginCallBack() {
        @Override public void bindPhone(String accessToken, String openId, String refreshToken, String icon, String plat) { }
        @Override public void loginSuccess() { mLogins++; }
        @Override public void isRegisterSuccess(CheckPhone checkPhone) { }
        @Override public void changePhoneSuccess() { }
        @Override public void changePwdSuccess() { }
        @Override public void showLoadingDialog() { }
        @Override public void cancelLoadingDialog() { }
        @Override public void showMsg(String msg) { }
        @Override public void showError() { }
        @Override public void hideError() { }
    };
}
