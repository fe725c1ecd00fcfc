package com.zaltavan.ssydt.app.common.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.common.common.CommonGlobal;
import com.zaltavan.ssydt.app.common.controller.callback.UploadImageCallBack;
import com.zaltavan.ssydt.support.TestServers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A picture (a feedback picture or a new head picture) is uploaded as the multipart part "file";
 * the address the server answers is handed to the screen, with the loading dialog shown and closed
 * around the upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = TestServers.OWN_SANDBOX)
public class UploadImageControllerTest {

    private final List<String> mEvents = new ArrayList<>();
    private String mImageUrl;

    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Before
    public void setUp() {
        CommonGlobal.setApplicationContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void uploadedPictureComesBackAsTheServersAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "head.png");
        byte[] data = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), data);

        new UploadImageController().uploadUserHead(picture.getPath(), mCallBack);
        await(() -> mImageUrl != null);

        assertEquals(List.of("showLoadingDialog", "cancelLoadingDialog", "uploadUserHeadSuccess"), mEvents);
        assertTrue(mImageUrl, mImageUrl.startsWith(TestServers.ensureStarted()));
        try (InputStream in = new URL(mImageUrl).openStream()) {
            assertArrayEquals(data, in.readAllBytes());
        }
    }

    @Test
    public void missingPictureFileEndsWithAMessageInsteadOfAnAddress() {
        Application app = RuntimeEnvironment.getApplication();
        String missing = new File(app.getCacheDir(), "gone.png").getPath();

        new UploadImageController().putFeedBack(missing, mCallBack);
        await(() -> mEvents.contains("showMsg"));

        assertEquals(List.of("showLoadingDialog", "cancelLoadingDialog", "showMsg"), mEvents);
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

    private final UploadImageCallBack mCallBack = new UploadImageCallBack() {
        @Override
        public void uploadUserHeadSuccess(String imageName) {
            mEvents.add("uploadUserHeadSuccess");
            mImageUrl = imageName;
        }

        @Override
        public void showLoadingDialog() {
            mEvents.add("showLoadingDialog");
        }

        @Override
        public void cancelLoadingDialog() {
            mEvents.add("cancelLoadingDialog");
        }

        @Override
        public void showMsg(String msg) {
            mEvents.add("showMsg");
        }

        @Override
        public void showError() {
        }

        @Override
        public void hideError() {
        }
    };
}
