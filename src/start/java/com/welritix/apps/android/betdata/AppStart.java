/*
 * Runs the app's start under Robolectric after starting a TipsServer and pointing the app's API
 * URL at it. Each started activity is created, left to settle, and its next started intent
 * followed, so the loop ends on the first screen that starts nothing else. That screen, after an
 * optional tab choice, is dumped as the text of its visible views and as a PNG image.
 */
package com.welritix.apps.android.betdata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import tipsserver.TipsServer;

/**
 * Starts the app in its host, Robolectric, as a launcher does: the launcher intent's activity,
 * then each activity it starts. Prints the visible text of the last screen and leaves its picture
 * in target/start.png. The tips-server stand-in runs meanwhile. -Dstart.tab=N chooses tab N of the main screen first. A start, not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TipsServer tips = new TipsServer(TipsServer.DATA);
        AppSettings.instance.setApiUrl(tips.url());
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Activity activity = null;
        while (intent != null) {
            System.out.println("start: " + intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, so its views exist
            // before settling.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            // Null when the activity started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String tab = System.getProperty("start.tab");
        if (tabs != null && tab != null) {
            tabs.getTabAt(Integer.parseInt(tab)).select();
            settle();
        }
        View root = activity.getWindow().getDecorView();
        printText(root);
        // The size follows the configured qualifiers: 411 by 731 dp at xhdpi, so 822 by 1462
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        tips.stop();
    }

    /** Lets the main thread run what is due and what the tips server's answers bring. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 100 ms give the main looper 3 s of virtual time. The real 20 ms sleeps,
        // 600 ms in all, let server answers from other threads arrive between rounds.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void printText(View view) {
        // A hidden or gone view skips its whole subtree, so text of unselected tabs or filtered
        // rows is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
