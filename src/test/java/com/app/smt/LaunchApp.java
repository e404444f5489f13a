/*
 * Starts a StubServer on the ports read from smt.server.port and smt.udp.port, then launches the
 * app's launcher activity under Robolectric. It prints a text tree of the screen that ends up
 * shown and saves a PNG of it. If the first activity starts another activity and finishes itself,
 * that second activity is built and reported instead. A showing dialog is drawn centred over a
 * dimmed copy of the screen, and its views are added to the printout. The server is stopped in the
 * finally block, whatever step fails.
 */
package com.app.smt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.smt.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the start command. It starts the stand-in server on the ports of smt.server.port and
 * smt.udp.port (8090 and 8160 by default), then the launcher activity of the manifest under
 * Robolectric, prints the screen it shows, with a dialog shown on top of it, and saves it as
 * target/launch-screen.png.
 * Its name does not match surefire's includes, so `mvn test` skips it; run it with
 *   mvn -B -q -Prun-app test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // Integer.getInteger falls back to the default when the property is absent or is not a
        // valid integer.
        StubServer server = StubServer.start(Integer.getInteger("smt.server.port", 8090),
                Integer.getInteger("smt.udp.port", 8160));
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, postCreate and resume. visible()
            // attaches its window so the decor view is measured and laid out, and so has a size to
            // draw at.
            Activity a = Robolectric.buildActivity(cls, intent).setup().visible().get();
            // Runs what the activity posted to the main looper during startup, such as starting
            // the next screen or showing a dialog, so the checks below see its result.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            // Only a screen that both started another and finished itself is replaced. One that
            // starts another but stays open is the one reported, and only a single hop is
            // followed.
            if (next != null && a.isFinishing()) {
                cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                a = Robolectric.buildActivity(cls, next).setup().visible().get();
                shadowOf(Looper.getMainLooper()).idle();
            }
            View decor = a.getWindow().getDecorView();
            StringBuilder sb = new StringBuilder();
            sb.append("=== App started: ").append(ctx.getPackageName())
              .append(" (application ").append(ctx.getClass().getName()).append(")\n");
            sb.append("=== Screen shown: ").append(cls.getName()).append('\n');
            // The dump starts at the content view, so only the app's own layout is listed. The
            // picture below still covers the whole decor view.
            dump(a.findViewById(android.R.id.content), 0, sb);
            // createBitmap rejects a zero width or height, so this relies on visible() having laid
            // out the decor view.
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            decor.draw(canvas);
            // a dialog the screen shows on top (the first start's privacy statement) is part of it
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View top = dialog.getWindow().getDecorView();
                sb.append("=== Dialog shown on top: ").append(dialog.getClass().getName()).append('\n');
                dump(dialog.findViewById(android.R.id.content), 0, sb);
                // In ARGB, the 0x99 alpha over black dims the screen already drawn, so the dialog
                // stands out on top of it.
                canvas.drawColor(0x99000000);
                // Centres the dialog on the bitmap. For example, a 1080-wide screen and a 900-wide
                // dialog give an x offset of (1080 - 900) / 2 = 90.
                canvas.translate((bmp.getWidth() - top.getWidth()) / 2f, (bmp.getHeight() - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            // The relative path resolves against the working directory, and FileOutputStream fails
            // if the target directory does not exist.
            File png = new File("target/launch-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so Android ignores the quality value 100 here.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            sb.append("=== Screenshot: ").append(png.getAbsolutePath()).append('\n');
            // Everything is printed in one go after the picture is saved, so nothing is printed if
            // an earlier step throws.
            System.out.print(sb);
        } finally {
            // Stopping in finally frees both ports even when the launch fails.
            server.stop();
        }
    }

    /**
     * Appends one line per visible view: two spaces per depth, the class's simple name, the id's
     * entry name and any text. A view that is not VISIBLE is skipped together with its whole
     * subtree. Example: a FrameLayout holding a TextView with id title and text Hi gives the line
     * FrameLayout, then the line `  TextView #title "Hi"`.
     */
    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // An id with no resource entry, such as one from View.generateViewId, makes
                // getResourceEntryName throw. The exception is swallowed, so the line simply has
                // no id.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        // Buttons and EditTexts are TextViews too, so their text is listed as well.
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited in index order, which is also their drawing order.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }
}
