package com.dralador.wtp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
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
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric the way a launcher does (README: "Start the app"): the
 * manifest's MyApplication, then the launcher activity, or the activity named by -Dactivity with
 * -Dextras=key=value,... Then takes the steps of -Dclick=step,step: "id", "id#n" (the n-th) or
 * "text:Label" clicks that view, in the showing dialog or popup window first; "id=text" types into
 * a field, "ime:id" presses its keyboard action; "back" presses Back, "shake" shakes the phone,
 * "start:FQCN" opens a screen. It follows an activity a step starts and goes back to the screen
 * below one that finishes, with its result. Then it prints what the screen, dialog and popup
 * window show and the last toast, and writes target/screens/NAME.png. Not a test: surefire runs
 * it only when asked with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        provideServices();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        Map<Activity, Intent> requests = new HashMap<>(); // what each screen opened for a result was started with
        // An empty -Dactivity starts the manifest's launcher activity.
        screens.push(controller(intent(System.getProperty("activity", ""), System.getProperty("extras", ""))));
        settle();
        // Steps are split on commas, so no step can contain one.
        for (String step : System.getProperty("click", "").split(",")) {
            String click = step.trim();
            if (click.isEmpty()) continue;
            Activity activity = screens.peek().get();
            // Steps with their own verb are echoed as given; the rest are shown as clicks.
            System.out.println(">> " + (click.matches("back|shake|start:.*|ime:.*|[^:]*=.*") ? "" : "click ") + click);
            while (shadowOf(activity).getNextStartedActivityForResult() != null) {
                shadowOf(activity).getNextStartedActivity(); // only an activity the step starts is followed, not one the screen started itself
            }
            if (click.equals("back")) {
                activity.onBackPressed();
            } else if (click.equals("shake")) {
                // (0, 3, 20) has a magnitude of about 20.2 m/s², about twice gravity's 9.81.
                shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                        ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[]{0f, 3f, 20f}).build());
            } else if (click.startsWith("start:")) {
                // "start:" is six characters long.
                activity.startActivity(intent(click.substring(6), ""));
            } else if (click.startsWith("ime:")) {
                TextView field = (TextView) find(activity, click.substring(4));
                // Only the action bits count; with none set, Done is sent as the keyboard would.
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
            } else if (click.matches("[^:]*=.*")) {
                TextView field = (TextView) find(activity, click.substring(0, click.indexOf('=')));
                // Focus comes first so focus listeners run as for a real tap.
                field.requestFocus();
                field.setText(click.substring(click.indexOf('=') + 1));
            } else {
                click(find(activity, click));
            }
            settle();
            follow(screens, requests);
        }
        print(screens.peek().get());
    }

    /**
     * Follows the activity a step started; a screen that finished gives way to the one below it, as
     * Back does, and hands it its result when it was opened for one.
     */
    static void follow(Deque<ActivityController<? extends Activity>> screens, Map<Activity, Intent> requests) throws Exception {
        while (true) {
            Activity activity = screens.peek().get();
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).getNextStartedActivity();
            // The same class started with SINGLE_TOP gets onNewIntent instead of a second screen.
            if (next != null && next.intent.getComponent().getClassName().equals(activity.getClass().getName())
                    && (next.intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                screens.peek().newIntent(next.intent);
                settle();
            } else if (next != null) {
                // The screen below is paused and stopped, as Android does before the new one
                // shows.
                screens.peek().pause().stop();
                screens.push(controller(next.intent));
                // A plain start carries request code -1, and its result is never delivered.
                if (next.requestCode >= 0) requests.put(screens.peek().get(), next.intent);
                settle();
            }
            // The bottom screen is never popped, even when finishing.
            if (screens.size() == 1 || !screens.peek().get().isFinishing()) return;
            Activity done = screens.pop().pause().stop().destroy().get();
            Intent request = requests.remove(done);
            // Restart, then the result, then resume: onActivityResult runs before onResume, as on
            // a device.
            screens.peek().restart();
            if (request != null) {
                shadowOf(screens.peek().get()).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            screens.peek().resume();
            settle();
        }
    }

    /**
     * The view a step names: "text:Label", the view that shows that text, or "id" and "id#n", the
     * n-th visible view with that id; in the showing dialog, the showing popup window, then the screen.
     */
    static View find(Activity activity, String name) {
        boolean byText = name.startsWith("text:");
        // Text steps ignore "#", so a label may contain it.
        int hash = byText ? -1 : name.indexOf('#');
        String key = byText ? name.substring(5) : hash < 0 ? name : name.substring(0, hash);
        int id = byText ? 0 : activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : windows(activity).values()) {
            collect(root, view -> byText ? view instanceof TextView && key.equals(((TextView) view).getText().toString().trim())
                    : view.getId() == id, found);
        }
        // The "#n" index counts from 1.
        int n = hash < 0 ? 1 : Integer.parseInt(name.substring(hash + 1));
        if (found.size() < n) throw new IllegalArgumentException("no view " + name + " is showing");
        return found.get(n - 1);
    }

    private static void collect(View view, Predicate<View> matches, List<View> found) {
        // A hidden view hides its whole subtree, so its children are not searched.
        if (view.getVisibility() != View.VISIBLE) return;
        if (matches.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), matches, found);
        }
    }

    /** Clicks a view as a finger does: the view or its nearest clickable parent, or the list row it is in. */
    static void click(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) {
                v.performClick();
                return;
            }
            // List rows are usually not clickable themselves, so the list gets an item click.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // When nothing up the chain is clickable, the view is clicked anyway.
        view.performClick();
    }

    /** The showing dialog, the showing popup window and the screen, by name, in the order a touch reaches them. */
    static Map<String, View> windows(Activity activity) {
        // Insertion order is the search order, so find() prefers the dialog, then the popup.
        Map<String, View> roots = new LinkedHashMap<>();
        // Only the latest dialog is checked; an older one still showing is not searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.put("dialog", dialog.getWindow().getDecorView());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) roots.put("popup window", popup.getContentView());
        roots.put(activity.getClass().getName(), activity.getWindow().getDecorView());
        return roots;
    }

    /** Android creates a service when it is bound; Robolectric binds only those it is handed. */
    @SuppressWarnings("unchecked")
    static void provideServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        // services is null when the manifest declares none.
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            Service service = Robolectric.setupService((Class<? extends Service>) Class.forName(info.name));
            // A bindService call for this component then gets the binder onBind returned.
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
            // Pairs with no key or no "=" are skipped; the value keeps any later "=", and every
            // extra is a String.
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> controller(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Runs the main looper, and its clock, for -Dwait milliseconds, so answers from the network reach the screen. */
    public static void settle() throws InterruptedException {
        // 1500 ms unless -Dwait is given.
        long end = System.currentTimeMillis() + Long.getLong("wait", 1500);
        do {
            // Simulated time moves 50 ms, then real time passes too, so background threads can
            // post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    static void print(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // 480×800 stands in when the layout has not been measured.
        int width = root.getWidth() > 0 ? root.getWidth() : 480, height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file.getAbsolutePath());
        for (Map.Entry<String, View> window : windows(activity).entrySet()) {
            // The screen's own tree was dumped above.
            if (window.getValue() == root) continue;
            System.out.println("== " + window.getKey());
            dump(window.getValue(), "");
        }
        if (ShadowToast.getLatestToast() != null) System.out.println("== last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Only ids with the app's 0x7f package byte are named; framework ids stay blank.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = null;
        if (view instanceof EditText) text = "[edit] " + ((EditText) view).getText() + " (hint: " + ((EditText) view).getHint() + ")";
        else if (view instanceof TextView && ((TextView) view).getText().length() > 0) text = ((TextView) view).getText().toString();
        // The check state is shown even for a box with no text.
        if (view instanceof Checkable) text = (text == null ? "" : text) + (((Checkable) view).isChecked() ? " [x]" : " [ ]");
        // Only views with text, clickable views, or images with an app id are printed; their
        // children are still walked.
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
