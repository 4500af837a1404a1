package com.callano.sport;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.callano.sport.activity.MainActivity;
import com.callano.sport.widget.dialog.PermissionTipsDialogView;
import com.callano.sport.widget.dialog.TipLoginDialogView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README "Start"): the host's part of running the app here. It starts the replacement server, launches the
 * app from its launcher intent (MApp from the manifest), hosts each activity the app starts, as a device would, and saves
 * a picture of each screen it reaches under target/start/ (1-splash-consent.png, 2-splash.png, 3-main.png). On this fresh install the consent dialog waits for the
 * user: the start gives the user's tick and "agree" and nothing else; the splash then runs on to the main screen by
 * itself. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Start {

    /**
     * Screens are written under the build folder, so a clean build removes them; a second run
     * overwrites files of the same name.
     */
    static final File OUT = new File(buildDir(), "start");

    @Test
    public void start() throws IOException {
        // The server runs before the launch, so the app's first requests already reach it.
        TestSupport.server();
        Activity splash = launch();
        PermissionTipsDialogView consent = waitForView(splash, PermissionTipsDialogView.class);
        shot(splash, "1-splash-consent");
        // The tick comes before "agree": agreeing without it only shows a toast and keeps the
        // dialog.
        consent.findViewById(R.id.checkBox3).performClick();
        consent.findViewById(R.id.diolog_permission_tips_btn_agree2).performClick();
        shot(splash, "2-splash");

        // The splash starts the main screen by itself, after its own delays; host waits for that
        // start.
        Activity main = host(splash);
        if (main instanceof MainActivity) {
            // A logged-out user is asked to log in 1.5 s after the main screen shows.
            waitForView(main, TipLoginDialogView.class);
        }
        shot(main, "3-main");
        System.out.println("[start] screens saved in " + OUT.getAbsolutePath());
    }

    /**
     * The launcher's part: the app's launch intent, its activity created and shown.
     */
    static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /**
     * The device's part when an activity starts another: waits for the next start and shows that activity.
     */
    static Activity host(Activity from) {
        // Peek leaves the start queued, so the get below still finds it once the wait ends.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // Services are hosted before the next activity is set up, so its bindService already finds
        // their binders.
        hostServices();
        return start(shadowOf(from).getNextStartedActivity());
    }

    /**
     * The system's part for the services the app started (the step service): each is created and started, and its
     * binder is what the app's bindService gets.
     */
    @SuppressWarnings("unchecked")
    private static void hostServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                // Flags 0 and start id 1, as for a service's first start.
                Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
                shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create, resume and makes the window visible, as a
            // shown screen would be.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends View> T waitForView(Activity activity, Class<T> type) {
        TestSupport.waitFor(() -> findView(activity.getWindow().getDecorView(), type) != null);
        // The tree is searched again because waitFor returns no value; a view found once is still
        // found here.
        return findView(activity.getWindow().getDecorView(), type);
    }

    /**
     * The first view of the type in the tree, or null.
     */
    static <T extends View> T findView(View view, Class<T> type) {
        // Depth first, the root itself included; among several matches the first in child order
        // wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The build folder (target/, or the one -Dbd names): the parent of test-classes, where the build put Robolectric's
     * test_config.properties.
     */
    private static File buildDir() {
        URL config = Start.class.getClassLoader().getResource("com/android/tools/test_config.properties");
        // Five parents up from test-classes/com/android/tools/test_config.properties: tools,
        // android, com, test-classes, then the build folder. A missing resource makes config null
        // and fails here.
        return new File(config.getPath()).getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
    }

    /**
     * Draws the activity's window (decor view) into a PNG.
     */
    static void shot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        OUT.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
