package com.dralador.wtp;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric the way a launcher does (README: "Start the app"): the
 * manifest's MyApplication, then the launcher activity, or the activity named by -Dactivity with
 * -Dextras=key=value,... Then clicks the views named by -Dclick=id,id (following an activity a
 * click starts, and going back to the screen below one that finishes; the step "back" presses
 * Back, "shake" shakes the phone, "start:FQCN" opens a screen), prints what the screen shows and writes target/screens/NAME.png. Not a test:
 * surefire runs it only when asked with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        provideServices();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        screens.push(controller(intent(System.getProperty("activity", ""), System.getProperty("extras", ""))));
        settle();
        for (String step : System.getProperty("click", "").split(",")) {
            String click = step.trim();
            if (click.isEmpty()) continue;
            Activity activity = screens.peek().get();
            System.out.println(">> " + (click.matches("back|shake|start:.*") ? "" : "click ") + click);
            while (shadowOf(activity).getNextStartedActivity() != null) {
                // only an activity the click starts is followed, not one the screen started itself
            }
            if (click.equals("back")) {
                activity.onBackPressed();
            } else if (click.equals("shake")) {
                shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                        ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[]{0f, 3f, 20f}).build());
            } else if (click.startsWith("start:")) {
                activity.startActivity(intent(click.substring(6), ""));
            } else {
                activity.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName())).performClick();
            }
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(activity.getClass().getName())
                    && (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                screens.peek().newIntent(next);
            } else if (next != null) {
                screens.peek().pause().stop();
                screens.push(controller(next));
            }
            settle();
            // a screen that finished gives way to the one below it, as Back does
            while (screens.size() > 1 && screens.peek().get().isFinishing()) {
                screens.pop().pause().stop().destroy();
                screens.peek().restart().resume();
                settle();
            }
        }
        print(screens.peek().get());
    }

    /** Android creates a service when it is bound; Robolectric binds only those it is handed. */
    @SuppressWarnings("unchecked")
    static void provideServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            Service service = Robolectric.setupService((Class<? extends Service>) Class.forName(info.name));
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, info.name), service.onBind(new Intent()));
        }
    }

    /** Starts the named activity, or the manifest's launcher when the name is empty. */
    public static Activity launch(String name, String extras) throws Exception {
        return controller(intent(name, extras)).get();
    }

    static Activity start(Intent intent) throws Exception {
        return controller(intent).get();
    }

    static Intent intent(String name, String extras) {
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dralador.wtp")
                : new Intent().setClassName("com.dralador.wtp", name);
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> controller(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Runs the main looper, and its clock, for -Dwait milliseconds, so answers from the network reach the screen. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + Long.getLong("wait", 1500);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    static void print(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        int width = root.getWidth() > 0 ? root.getWidth() : 480, height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file.getAbsolutePath());
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = null;
        if (view instanceof EditText) text = "[edit] " + ((EditText) view).getText() + " (hint: " + ((EditText) view).getHint() + ")";
        else if (view instanceof TextView && ((TextView) view).getText().length() > 0) text = ((TextView) view).getText().toString();
        if (view instanceof Checkable) text = (text == null ? "" : text) + (((Checkable) view).isChecked() ? " [x]" : " [ ]");
        if (text != null || view.isClickable() || (view instanceof ImageView && !id.isEmpty())) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (view.isClickable() ? " (clickable)" : "") + (text == null ? "" : ": " + text));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }
}
