/*
 * Runs the program screen by screen: each step builds the activity named by the current intent,
 * idles the main looper and keeps the latest dialog only if it is still showing. show() writes the
 * view tree as text through the recursive dump() and draws the screen, with any dialog over it,
 * into a PNG. The intent the activity starts becomes the next step, and the loop ends after
 * run.steps screens, or sooner when nothing with a component is started.
 */
package com.zaltavan.ssydt.run;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltavan.ssydt.support.TestServers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Starts the program" with the server replacements running: launches the manifest's LAUNCHER
 * activity as the launcher does (or -Drun.activity=fqcn), prints each screen's visible texts and
 * writes a PNG per screen to target/screenshots/. A dialog on top is printed and drawn over its
 * screen. -Drun.steps=N follows up to N screens (default 2): when a dialog's agree button
 * (tvSubmit) is shown it is tapped, and the activity the screen starts is shown next.
 *   mvn -B -q test -Dtest=RunAppTest [-Drun.activity=...] [-Drun.steps=1]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = TestServers.OWN_SANDBOX)
public class RunAppTest {

    /**
     * Starts the servers once, before the test runs.
     */
    @BeforeClass
    public static void startServers() {
        TestServers.ensureStarted();
    }

    @Test
    public void launchAndShowScreen() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // An empty value selects the manifest's launcher activity below.
        String cls = System.getProperty("run.activity", "");
        Intent intent;
        if (cls.isEmpty()) {
            // getLaunchIntentForPackage returns null when there is no launcher activity; the loop
            // then runs no step at all.
            intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        } else {
            intent = new Intent().setClassName(ctx, cls);
        }
        // Integer.getInteger returns 2 when the property is missing or not a number.
        int steps = Integer.getInteger("run.steps", 2);
        for (int step = 1; step <= steps && intent != null; step++) {
            cls = intent.getComponent().getClassName();
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(cls).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may belong to an earlier step and be dismissed already; only a
            // showing one is drawn and tapped.
            if (dialog != null && !dialog.isShowing()) dialog = null;

            File png = show(activity, dialog, step);
            assertTrue(png.length() > 0);

            // A dialog without tvSubmit yields null, and no tap happens.
            View agree = dialog == null ? null : dialog.findViewById(com.zaltavan.ssydt.R.id.tvSubmit);
            if (agree != null) {
                // The cast requires tvSubmit to be a TextView.
                System.out.println("=== tap \"" + ((TextView) agree).getText() + "\"");
                agree.performClick();
                ShadowLooper.idleMainLooper();
            }
            intent = shadowOf(activity).getNextStartedActivity();
            // An intent with no component names no class to build, so it ends the loop like a null
            // intent.
            if (intent != null && intent.getComponent() == null) intent = null;
        }
    }

    private static File show(Activity activity, Dialog dialog, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder sb = new StringBuilder("=== screen " + step + ": " + activity.getClass().getName()
                + " (" + root.getWidth() + "x" + root.getHeight() + " px)\n");
        dump(root, 0, sb);
        // With w360dp-h640dp-xhdpi the density is 2, so the bitmap is 720x1280 px; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            sb.append("=== dialog ").append(dialog.getClass().getName()).append('\n');
            dump(d, 0, sb);
            // Dims the screen under the dialog with black at alpha 0x99 (153 of 255, about 60%).
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            // Centres the dialog: a 600 px wide dialog on the 720 px screen is shifted right by
            // (720 - 600) / 2 = 60 px.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        System.out.println(sb);

        File dir = new File(System.getProperty("run.screenshotDir", "target/screenshots"));
        dir.mkdirs();
        // For example "1-SplashActivity.png"; a later run with the same step and class overwrites
        // it.
        File png = new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png.getAbsolutePath() + " (" + png.length() + " bytes)");
        return png;
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws a RuntimeException for ids that no resource defines,
            // such as generated ones; the view is then printed without a name.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        // Left and top are relative to the parent view, not to the screen.
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
