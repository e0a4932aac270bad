package com.branelia.callscreen.ioscallscreen;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.QueuedWork;
import android.app.Service;
import android.app.role.RoleManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.Choreographer;
import android.view.DisplayEventReceiver;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

import catalogue.CatalogueServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDisplayEventReceiver;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.TempDirectory;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The start command: runs the app under Robolectric as Android would, and carries out the steps given
 * on the command line. Not a test.
 * <pre>
 * Start [--refuse] [--granted] [--again] [--maker NAME] [--action ACTION] [--data URI] [COMPONENT] [--extra KEY=VALUE]... [DATA]... [STEP]...
 *   COMPONENT  an activity, receiver or service class (".x.Y" is relative to the app's package);
 *              without one the launcher activity starts
 *   --refuse   the user refuses every permission that the app asks for and the default phone app role (else grants them)
 *   --granted  the app's permissions and the default phone app role were granted before (as after an earlier run)
 *   --maker    the phone's maker (Build.MANUFACTURER), e.g. Xiaomi
 *   --again    the app starts again on what the last run left, as a phone keeps it (in target/start/phone/): its
 *              settings, files and databases, the phone's data and what was granted; without it all start empty
 *   --action, --data  the intent's action and data URI (e.g. android.intent.action.DIAL, tel:5551234)
 *   VALUE      text, or int:N, bool:B, intent:COMPONENT
 *   DATA       the phone's data (PhoneData), empty unless given (or kept with --again):
 *              --contact "NAME=NUMBER,NUMBER;email=ADDRESS;star;photo=FILE"
 *              --call "NUMBER=incoming|outgoing|missed|rejected@MINUTES_AGO[+SECONDS]"
 *              --image FILE  --audio FILE  (the media store's; the system's gallery picks the first image)
 *   STEP       click:ID  longclick:ID[@MS]  type:[ID]=TEXT  pick:[ID=]N  back  wait:MS
 *              tap:TEXT  swipe:ID=left|right|up|down  slide:ID=PERCENT  notify:N[=TEXT]  dismiss:N
 *              call:in=NUMBER  call:in=  call:out=NUMBER  state:N=active|holding|disconnected  bluetooth:on|off
 *              ringer:normal|vibrate|silent  network:on|off
 *   ID         a view's id name; ID#N the N-th view with it shown in front (from 1, in the report's order)
 * </pre>
 * The call steps play the phone's telecom system (TelecomHost): an incoming call rings, or a call
 * placed to NUMBER dials, at the app's in-call service, which is bound first as Telecom binds it;
 * state:N changes the N-th call (numbered from 1 as calls come, as the report's telecom lines number them)
 * as its other side does (answers, holds, hangs up). A second call
 * step gives a second call. Named as COMPONENT, the in-call service is bound that way too. A call that
 * the app places (TelecomManager.placeCall, ACTION_CALL) is dialled there the same way.
 * The phone has one SIM, the system's dialer as its default phone app (the app's request for the role is
 * answered as the user answers: granted, or refused with --refuse), storage with room, a speech engine
 * that reports ready, and a back camera with a flash. Refused once, a permission's rationale is to be shown;
 * refused again, it is not ("don't ask again") and later requests are denied without asking. The phone's
 * apps are the system's (dialer, messages, contacts, mail, browser, settings, Play Store; a Xiaomi phone's
 * security centre) and no other: an intent that none takes fails at startActivity, as on a phone.
 * The touch steps are a finger's: click, tap (the shown view with that text or hint), pick (item N of
 * the list with that ID, or of the first list or dialog, a popup's first) and longclick (held MS, 1000 by
 * default) press and lift at the view's centre on the screen, swipe drags across the view, slide drags a
 * slider's thumb to PERCENT of its track; type without an ID types into the focused field. A touch goes to
 * the window in front there (a dialog takes every touch; a popup closes on one outside it), back to the
 * window in front. notify:N taps the N-th notification shown (from 1), and
 * notify:N=TEXT its action or its custom view's button with that text or id name; their intents are sent
 * as the system sends them; dismiss:N swipes the N-th away (its delete intent is sent). wait:MS moves the
 * app's clock: alarms fire when it passes them. Only the steps move the clock (a wait, a finger's own time);
 * the display's frames (animations, layout) run as it moves. ringer sets the ringer mode; network:off takes
 * the phone's network away (the catalogue's stand-in server stays up) and network:on brings it back.
 * Activities start as the manifest's launch modes and the intent's flags say (see reuse).
 * After the start and after each step it prints the texts on screen (the front window's first, popups and
 * dialogs included; none in a view of no width or height), a toast shown since the step before (one equal
 * to the one before too), the notifications showing (a custom
 * view's texts too; a sound other than the default), what was spoken (with rate and pitch), the torch's
 * changes, what the app asked of Telecom and the alarms set, and writes a screenshot to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
// A phone's screen, so that what a finger taps fits on it.
@Config(qualifiers = "w411dp-h891dp", shadows = {Start.Display.class, Start.ViewAnimation.class})
public class Start {

    public static void main(String[] args) {
        System.setProperty("start.args", String.join("\n", args));
        // Each window as large as it asks and where its gravity puts it, as the window manager lays it out (not the whole screen).
        System.setProperty("robolectric.windowManager.useRequestedSize", "true");
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The phone's storage: the app's data dir and external storage (Robolectric's temporary dirs), the phone's data, what was granted. */
    private static final Path STORAGE = Paths.get("target/start/phone").toAbsolutePath();
    private static final Path GRANTED = STORAGE.resolve("granted");
    private final Application app = startApplication();
    private final String pkg = app.getPackageName();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<Object[]> forResult = new ArrayList<>();
    /** The starts seen in one of the two lists that hold every start (an activity's and the application's). */
    private final Set<Intent> handled = Collections.newSetFromMap(new IdentityHashMap<>());
    private boolean refuse;
    /** How many times the user refused each permission. */
    private final Map<String, Integer> refusals = new HashMap<>();
    /** The phone's network while it is up. */
    private NetworkInfo network;
    private TelecomHost telecom;
    /** How many of the calls that the app placed Telecom has dialled. */
    private int dialled;
    /** How many toasts were shown by the last report. */
    private int toasts;
    private int shot;
    /** The app's speech engines, each with how many of its texts were reported. */
    private final Map<TextToSpeech, Integer> speech = new IdentityHashMap<>();
    /** The torch's changes since the last report. */
    private final List<String> torch = new ArrayList<>();
    private int telecomReported;
    private int callsReported;
    /** Each alarm's time on the looper's clock (see dueAt). */
    private final Map<ShadowAlarmManager.ScheduledAlarm, Long> alarmTimes = new IdentityHashMap<>();

    @Test
    public void run() throws Exception {
        String joined = System.getProperty("start.args", "");
        List<String> args = new ArrayList<>(joined.isEmpty() ? List.of() : Arrays.asList(joined.split("\n")));
        refuse = args.remove("--refuse");
        boolean again = args.remove("--again");
        boolean granted = args.remove("--granted");
        String action = option(args, "--action");
        String data = option(args, "--data");
        String maker = option(args, "--maker");
        if (maker != null) ShadowBuild.setManufacturer(maker);
        // As on a phone, the Play Store is installed.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(app.getPackageManager()).installPackage(store);
        phone();
        // The display's frames don't move the app's clock (see Display and idle).
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        Intent intent = new Intent();
        if (!args.isEmpty() && !args.get(0).contains(":") && !args.get(0).startsWith("--") && !args.get(0).equals("back")) {
            intent.setComponent(component(args.remove(0)));
        } else {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
            intent.setComponent(new ComponentName(pkg, launcher.activityInfo.name));
        }
        // The phone's data, empty unless the options fill it.
        PhoneData.register(STORAGE.resolve("phone-data.db").toFile());
        while (args.size() > 1 && args.get(0).startsWith("--")) {
            String option = args.remove(0);
            if (!option.equals("--extra")) {
                addPhoneData(option, args.remove(0));
                continue;
            }
            String[] kv = args.remove(0).split("=", 2);
            putExtra(intent, kv[0], kv[1]);
        }
        if (action != null) intent.setAction(action);
        if (data != null) intent.setData(Uri.parse(data));
        if (granted) {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions);
            holdDialerRole();
        }
        if (again && Files.exists(GRANTED)) {
            List<String> kept = new ArrayList<>(Files.readAllLines(GRANTED));
            if (kept.remove(RoleManager.ROLE_DIALER)) holdDialerRole();
            shadowOf(app).grantPermissions(kept.toArray(new String[0]));
        }
        watchTorch();
        // The theme catalogue comes from its stand-in server on this machine (with --again at the last run's address).
        String last = again ? app.getSharedPreferences("app.VideoStatusPref", 0).getString("catalogueUrl", null) : null;
        app.getSharedPreferences("app.VideoStatusPref", 0).edit().putString("catalogueUrl",
                new CatalogueServer(new File("stubs/catalogue/files"), last == null ? 0 : Uri.parse(last).getPort()).url()).commit();
        // As on a phone, the system holds the network's state as a sticky broadcast.
        app.sendStickyBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        try {
            startComponent(intent);
            report("start " + intent.getComponent().getShortClassName());
            for (String step : args) {
                step(step);
                report(step);
            }
        } finally {
            // Kept even when a step fails, as a phone keeps what was granted at once.
            keep();
        }
    }

    /**
     * The application starts as on a phone, its data in the phone's storage: empty, or with --again as the last run
     * left it (its settings, files and databases; the phone's data; what was granted is put back in run).
     */
    private static Application startApplication() {
        try {
            if (!Arrays.asList(System.getProperty("start.args", "").split("\n")).contains("--again") && Files.exists(STORAGE)) {
                try (Stream<Path> old = Files.walk(STORAGE)) {
                    old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            Files.createDirectories(STORAGE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The application is created lazily (see the class's annotation): its dirs go to the storage before it starts.
        RuntimeEnvironment.setTempDirectory(new TempDirectory() {
            @Override
            public Path create(String name) {
                return createIfNotExists(name);
            }

            @Override
            public Path createIfNotExists(String name) {
                try {
                    return Files.createDirectories(STORAGE.resolve(name));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        });
        return RuntimeEnvironment.getApplication();
    }

    /** At the run's end the phone keeps the app's data as it is (settings written out) and what the user granted. */
    private void keep() throws Exception {
        QueuedWork.waitToFinish();
        List<String> granted = new ArrayList<>();
        for (String name : app.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (app.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED) granted.add(name);
        }
        if (app.getSystemService(RoleManager.class).isRoleHeld(RoleManager.ROLE_DIALER)) granted.add(RoleManager.ROLE_DIALER);
        Files.write(GRANTED, granted);
    }

    /** Takes the option and its value out of the arguments; null when it is not there. */
    private static String option(List<String> args, String name) {
        int at = args.indexOf(name);
        if (at < 0 || at + 1 >= args.size()) return null;
        args.remove(at);
        return args.remove(at);
    }

    /** Notes the torch's changes, as the phone's camera service reports them. */
    private void watchTorch() {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        cameras.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled ? "on" : "off");
            }
        }, new Handler(Looper.getMainLooper()));
    }

    private ComponentName component(String name) {
        return new ComponentName(pkg, name.startsWith(".") ? pkg + name : name);
    }

    private void putExtra(Intent intent, String key, String value) {
        if (value.startsWith("int:")) intent.putExtra(key, Integer.parseInt(value.substring(4)));
        else if (value.startsWith("bool:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
        else if (value.startsWith("intent:")) intent.putExtra(key, new Intent().setComponent(component(value.substring(7))));
        else intent.putExtra(key, value);
    }

    private void addPhoneData(String option, String value) {
        switch (option) {
            case "--contact": PhoneData.addContact(value); break;
            case "--call": PhoneData.addCall(value); break;
            case "--image": PhoneData.addImage(value); break;
            case "--audio": PhoneData.addAudio(value); break;
            default: throw new IllegalArgumentException("unknown option: " + option);
        }
    }

    private void startComponent(Intent intent) throws Exception {
        PackageManager pm = app.getPackageManager();
        ComponentName cn = intent.getComponent();
        Class<?> cls;
        try {
            cls = Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("not in the build yet: " + cn.getClassName());
            return;
        }
        if (Activity.class.isAssignableFrom(cls)) {
            startActivity(intent);
        } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
            pm.getReceiverInfo(cn, 0);
            ((BroadcastReceiver) cls.getDeclaredConstructor().newInstance()).onReceive(app, intent);
        } else if (InCallService.class.isAssignableFrom(cls)) {
            pm.getServiceInfo(cn, 0);
            telecom = new TelecomHost(Robolectric.buildService(cls.asSubclass(InCallService.class), intent).create().get());
        } else {
            pm.getServiceInfo(cn, 0);
            Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1);
        }
        settle();
    }

    private void startActivity(Intent intent) throws Exception {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("not in the build yet: " + intent.getComponent().getClassName());
            return;
        }
        if (reuse(intent)) return;
        ActivityController<? extends Activity> created = Robolectric.buildActivity(cls, intent).create();
        // As on a phone, an activity that finishes in onCreate is destroyed without being shown.
        if (created.get().isFinishing()) {
            created.destroy();
            return;
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(created.start().postCreate(null).resume().visible());
    }

    /**
     * The launch modes and flags, as Android honours them in the app's one task: a NEW_TASK start of the
     * intent of the task's first activity brings the task to the front; a singleTask activity (or one
     * started with CLEAR_TOP) already there has the ones over it finish (with CLEAR_TOP alone it finishes
     * too), and a singleTask or singleTop one (or SINGLE_TOP) on top gets the intent (onNewIntent) instead
     * of a new one. Whether nothing new starts.
     */
    private boolean reuse(Intent intent) throws Exception {
        int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        boolean task = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean clear = task || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean top = task || mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        ActivityController<? extends Activity> there = null;
        if (!clear && !top && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) if (!c.get().isFinishing()) there = c;
            return there != null && intent.filterEquals(there.get().getIntent());
        }
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().isFinishing()) continue;
            if (c.get().getComponentName().equals(intent.getComponent())) there = c;
            if (there != null || !clear) break;
        }
        if (there == null) return false;
        for (ActivityController<? extends Activity> c : stack) {
            if (c == there) break;
            c.get().finish();
        }
        if (!top) there.get().finish();
        popFinished();
        if (top) there.pause().newIntent(intent).resume();
        return top;
    }

    /** Does the system's part until nothing is left: runs posted work, answers permission requests, starts activities. */
    private void settle() throws Exception {
        for (boolean busy = true; busy; ) {
            idle();
            busy = false;
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                ShadowActivity shadow = shadowOf(c.get());
                ShadowActivity.IntentForResult next;
                while ((next = shadow.getNextStartedActivityForResult()) != null) {
                    if (handled.remove(next.intent)) continue;
                    busy = true;
                    handled.add(next.intent);
                    // One queue holds what every activity started: it came from the one in front
                    // (one that finishes first, as Dexter's screen before it reports, hands on to the one below).
                    handleStarted(inFront(), next.intent, next.requestCode);
                }
            }
            Intent fromApp;
            while ((fromApp = shadowOf(app).getNextStartedActivity()) != null) {
                if (handled.remove(fromApp)) continue;
                busy = true;
                handled.add(fromApp);
                handleStarted(null, fromApp, -1);
                // What the started activity asks for in turn goes to it as its caller first.
                break;
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                busy = true;
                startComponent(service);
            }
            shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().forEach(this::dueAt);
            busy |= popFinished();
            busy |= dialPlaced() | answerSpeech();
        }
    }

    /**
     * Runs the main thread's work that is due and the display's frame that is due (animations at the clock's time,
     * layout, drawing), again while a frame's barrier holds work back. Frames come with no delay and never move the
     * clock (a deep sleep of no time hands the due one to the display).
     */
    static void idle() {
        for (int frames = 0; frames < 10; frames++) {
            ShadowSystemClock.simulateDeepSleep(Duration.ZERO);
            shadowOf(Looper.getMainLooper()).idle();
            Message next = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
            if (next == null || next.getTarget() != null) return;
        }
    }

    /**
     * The display: a frame asked for outside a frame comes at once (a window's first layout too, which Robolectric
     * waits for), one that a frame's own work asks for (an animation going on) as the clock moves or idle hands it on.
     */
    @Implements(value = DisplayEventReceiver.class, isInAndroidSdk = false)
    public static class Display extends ShadowDisplayEventReceiver {
        @Implementation
        protected static void nativeScheduleVsync(long receiver) {
            ShadowDisplayEventReceiver.nativeScheduleVsync(receiver);
            if (!ReflectionHelpers.<Boolean>getField(Choreographer.getInstance(), "mCallbacksRunning")) ShadowSystemClock.simulateDeepSleep(Duration.ZERO);
        }
    }

    /**
     * A view's animation (View.startAnimation) is at the clock's time in each frame, as a phone's frames are. Robolectric
     * moves it on by the frame delay per frame, which is none here, so it never left its first frame.
     */
    @Implements(Animation.class)
    public static class ViewAnimation {
        @RealObject Animation animation;

        @Implementation
        protected boolean getTransformation(long time, Transformation out) {
            return reflector(RealAnimation.class, animation).getTransformation(SystemClock.uptimeMillis(), out);
        }

        @ForType(Animation.class)
        interface RealAnimation {
            @Direct boolean getTransformation(long time, Transformation out);
        }
    }

    /** The activity in front that is not finishing. */
    private Activity inFront() {
        for (ActivityController<? extends Activity> c : stack) if (!c.get().isFinishing()) return c.get();
        return stack.peek().get();
    }

    private void handleStarted(Activity caller, Intent intent, int requestCode) throws Exception {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            Arrays.fill(results, refuse ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
            if (!refuse) shadowOf(app).grantPermissions(names);
            // Refused once, the system has the app explain next time; refused again ("don't ask again"), it asks no more.
            int times = 0;
            for (String name : refuse ? names : new String[0]) {
                times = Math.max(times, refusals.merge(name, 1, Integer::sum));
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(name, refusals.get(name) == 1);
            }
            System.out.println((!refuse ? "granted: " : times == 1 ? "refused: " : times == 2 ? "refused, don't ask again: " : "denied without asking: ") + String.join(", ", names));
            Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            if (caller != null) shadowOf(caller).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, data);
            return;
        }
        if (telecomAnswers(caller, intent)) return;
        boolean pick = Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction());
        if (pick && caller != null && intent.getType() != null && intent.getType().startsWith("image/")) {
            pickImage(caller, intent);
            return;
        }
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !pkg.equals(info.activityInfo.packageName)) {
            // In full: Intent's own text hides an sms: or tel: number.
            System.out.println("started outside the app: " + intent.toUri(0));
            return;
        }
        intent.setComponent(new ComponentName(pkg, info.activityInfo.name));
        int depth = stack.size();
        startActivity(intent);
        if (caller != null && requestCode >= 0 && stack.size() > depth) forResult.add(new Object[]{stack.peek().get(), caller, intent});
    }

    /** The system's gallery: the user taps the first image of the media store, or backs out when there is none. */
    private void pickImage(Activity caller, Intent intent) {
        Uri image = PhoneData.firstImage();
        System.out.println(image == null ? "gallery: no image, the user backs out" : "gallery: the user picks " + image);
        shadowOf(caller).receiveResult(intent, image == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                image == null ? null : new Intent().setData(image));
    }

    /** Destroys finished activities, hands their results back and resumes the one below. */
    private boolean popFinished() {
        boolean popped = false;
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            Activity done = stack.pop().pause().stop().destroy().get();
            for (Object[] r : new ArrayList<>(forResult)) {
                if (r[0] == done) {
                    forResult.remove(r);
                    shadowOf((Activity) r[1]).receiveResult((Intent) r[2], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
            }
            if (!stack.isEmpty()) stack.peek().restart().start().resume();
            popped = true;
        }
        return popped;
    }

    private void step(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(verb.length()).replaceFirst("^:", "");
        switch (verb) {
            case "click": tap(view(arg)); break;
            case "longclick": {
                String[] at = arg.split("@", 2);
                View held = view(at[0]);
                float[] centre = centre(held);
                finger(held, at.length > 1 ? Long.parseLong(at[1]) : 1000, centre, centre);
                break;
            }
            case "type": {
                String[] kv = arg.split("=", 2);
                ((TextView) (kv[0].isEmpty() ? focused() : view(kv[0]))).setText(kv[1]);
                break;
            }
            case "tap": tap(shown(arg)); break;
            case "swipe": {
                String[] kv = arg.split("=", 2);
                swipe(view(kv[0]), kv[1]);
                break;
            }
            case "slide": {
                String[] kv = arg.split("=", 2);
                slide(view(kv[0]), Float.parseFloat(kv[1]));
                break;
            }
            case "notify": {
                String[] kv = arg.split("=", 2);
                tapNotification(Integer.parseInt(kv[0]), kv.length > 1 ? kv[1] : null);
                break;
            }
            case "pick": {
                String[] kv = arg.split("=", 2);
                pick(kv.length > 1 ? view(kv[0]) : null, Integer.parseInt(kv[kv.length - 1]));
                break;
            }
            case "back": {
                // The back key goes to the window in front: a popup or dialog closes, the activity goes back.
                List<View> windows = roots();
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    if (!windows.isEmpty()) windows.get(0).dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                }
                break;
            }
            case "wait": passTime(Long.parseLong(arg)); break;
            case "call": {
                String[] kv = arg.split("=", 2);
                if (telecom() == null) break;
                // call:in= with no number: a withheld caller rings.
                if (kv[0].equals("in") && kv[1].isEmpty()) kv[1] = null;
                if (!kv[0].equals("in")) telecom.dial(kv[1]);
                else if (telecom.ring(kv[1]) == null) System.out.println("telecom: the call from " + kv[1] + " is blocked");
                break;
            }
            case "state": {
                String[] kv = arg.split("=", 2);
                if (telecom() == null) break;
                int state = kv[1].equals("active") ? Call.STATE_ACTIVE : kv[1].equals("holding") ? Call.STATE_HOLDING : Call.STATE_DISCONNECTED;
                Call call = numbered(kv[0]);
                if (call == null) System.out.println("no call " + kv[0]); else telecom.setState(call, state);
                break;
            }
            case "bluetooth": if (telecom() != null) telecom.setBluetooth(arg.equals("on")); break;
            case "ringer": {
                int mode = List.of("silent", "vibrate", "normal").indexOf(arg);
                if (mode < 0) throw new IllegalArgumentException("ringer normal, vibrate or silent, not " + arg);
                app.getSystemService(AudioManager.class).setRingerMode(mode);
                break;
            }
            case "network": network(arg.equals("on")); break;
            case "dismiss": dismiss(Integer.parseInt(arg)); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
        // The call screen loads on threads of its own: let them finish (a user looks a moment later).
        for (int i = 0, idle = 0; i < 20 || (i < 1000 && idle < 20); i++) {
            Thread.sleep(10);
            settle();
            idle = threadsBusy() ? 0 : idle + 1;
        }
    }

    /** The call that Telecom numbers N (from 1, as calls come; the report's telecom lines name it so), or null when it isn't there. */
    private Call numbered(String n) {
        for (Call call : telecom.service.getCalls()) if (TelecomHost.id(call).equals(n)) return call;
        return null;
    }

    /** Whether a thread of the app other than the main one is working: running, and not waiting on the network. */
    private static boolean threadsBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            Thread thread = t.getKey();
            // The JVM's own threads (the reference handler's wait reads as running) are in the system group.
            if (thread == Thread.currentThread() || thread.getState() != Thread.State.RUNNABLE || t.getValue().length == 0
                    || thread.getThreadGroup() == null || thread.getThreadGroup().getName().equals("system")) continue;
            if (Arrays.stream(t.getValue()).noneMatch(f -> f.getClassName().matches("(java\\.net|sun\\.nio|sun\\.net)\\..*"))) return true;
        }
        return false;
    }

    /** The app's in-call service, created and bound as Telecom does the first time a call comes. */
    private TelecomHost telecom() throws Exception {
        if (telecom != null) return telecom;
        Intent bind = new Intent(InCallService.SERVICE_INTERFACE).setPackage(pkg);
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(bind, 0);
        String name = services.isEmpty() ? "(no in-call service in the manifest)" : services.get(0).serviceInfo.name;
        try {
            Class<? extends InCallService> cls = Class.forName(name).asSubclass(InCallService.class);
            telecom = new TelecomHost(Robolectric.buildService(cls, bind).create().get());
        } catch (ClassNotFoundException e) {
            System.out.println("not in the build yet: " + name);
        }
        return telecom;
    }

    /** The phone's own parts: one SIM, the system's dialer as the default phone app, storage with room, a back camera with a flash. */
    private void phone() throws Exception {
        TelecomManager telecomManager = app.getSystemService(TelecomManager.class);
        PhoneAccountHandle sim = new PhoneAccountHandle(new ComponentName("com.android.phone", "com.android.services.telephony.TelephonyConnectionService"), "1");
        telecomManager.registerPhoneAccount(PhoneAccount.builder(sim, "SIM 1").setIcon(Icon.createWithResource(app, android.R.drawable.sym_call_outgoing))
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER | PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION).setIsEnabled(true).build());
        shadowOf(telecomManager).setDefaultOutgoingPhoneAccount(PhoneAccount.SCHEME_TEL, sim);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setDisplayName("SIM 1").buildSubscriptionInfo());
        shadowOf(telecomManager).setDefaultDialerPackage("com.android.dialer");
        // 64 GB in blocks of 4 kB, half of it free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16_000_000, 8_000_000, 8_000_000);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
        systemApps();
    }

    /**
     * The system's apps and what each takes; the phone has no other (Xiaomi's has its security centre):
     * an intent that none takes fails at startActivity, as on a phone.
     */
    private void systemApps() throws Exception {
        shadowOf(app).checkActivities(true);
        String permissions = app.getPackageManager().getPermissionControllerPackageName() + "/.Grant";
        take(permissions, PackageManager.ACTION_REQUEST_PERMISSIONS);
        take(permissions, RoleManager.ACTION_REQUEST_ROLE);
        take(permissions, TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
        take("android/.Chooser", Intent.ACTION_CHOOSER);
        take("com.android.server.telecom/.Call", Intent.ACTION_CALL, "tel:");
        take("com.android.phone/.Accounts", TelecomManager.ACTION_CHANGE_PHONE_ACCOUNTS);
        take("com.android.providers.media.module/.PhotoPicker", Intent.ACTION_PICK, "image/*");
        take("com.android.providers.media.module/.PhotoPicker", Intent.ACTION_GET_CONTENT, "image/*");
        take("com.android.dialer/.Dialer", Intent.ACTION_DIAL);
        take("com.android.dialer/.Dialer", Intent.ACTION_DIAL, "tel:");
        take("com.android.dialer/.Dialer", Intent.ACTION_VIEW, "tel:");
        take("com.google.android.apps.messaging/.Messages", Intent.ACTION_SENDTO, "sms:", "smsto:", "mms:", "mmsto:");
        take("com.google.android.apps.messaging/.Messages", Intent.ACTION_VIEW, "sms:", "smsto:", "mms:", "mmsto:");
        take("com.google.android.apps.messaging/.Messages", Intent.ACTION_SEND, "text/*", "image/*");
        take("com.android.contacts/.Contacts", Intent.ACTION_INSERT, "content://com.android.contacts");
        take("com.android.contacts/.Contacts", Intent.ACTION_EDIT, "content://com.android.contacts");
        take("com.android.contacts/.Contacts", Intent.ACTION_VIEW, "content://com.android.contacts");
        take("com.android.contacts/.Contacts", Intent.ACTION_INSERT_OR_EDIT, "vnd.android.cursor.item/*");
        take("com.google.android.gm/.Mail", Intent.ACTION_SENDTO, "mailto:");
        take("com.google.android.gm/.Mail", Intent.ACTION_SEND, "*/*");
        take("com.android.chrome/.Browser", Intent.ACTION_VIEW, "http:", "https:");
        take("com.android.settings/.Settings", Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:");
        take("com.android.vending/.Store", Intent.ACTION_VIEW, "market:");
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            take("com.miui.securitycenter/com.miui.permcenter.permissions.PermissionsEditorActivity", "miui.intent.action.APP_PERM_EDITOR");
        }
    }

    /** The system's activity ("PACKAGE/CLASS") takes the action, with any of the data: a scheme ("tel:"), a content authority or a type. */
    private void take(String activity, String action, String... data) throws Exception {
        ComponentName cn = ComponentName.unflattenFromString(activity);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        for (String d : data) {
            if (d.endsWith(":")) filter.addDataScheme(d.substring(0, d.length() - 1));
            else if (d.startsWith("content://")) {
                filter.addDataScheme("content");
                filter.addDataAuthority(d.substring(10), null);
            } else filter.addDataType(d);
        }
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn).exported = true;
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    /**
     * What the phone's telecom system answers: ACTION_CALL places the call; the request for the dialer
     * role (or to change the default dialer) is answered as the user answers it.
     */
    private boolean telecomAnswers(Activity caller, Intent intent) {
        TelecomManager telecomManager = app.getSystemService(TelecomManager.class);
        if (Intent.ACTION_CALL.equals(intent.getAction())) {
            telecomManager.placeCall(intent.getData(), intent.getExtras() != null ? intent.getExtras() : new Bundle());
            return true;
        }
        if (!RoleManager.ACTION_REQUEST_ROLE.equals(intent.getAction()) && !TelecomManager.ACTION_CHANGE_DEFAULT_DIALER.equals(intent.getAction())) return false;
        System.out.println((refuse ? "refused: " : "granted: ") + "the default phone app");
        if (!refuse) holdDialerRole();
        if (caller != null) shadowOf(caller).receiveResult(intent, refuse ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
        return true;
    }

    /** The app is the default phone app. */
    private void holdDialerRole() {
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(pkg);
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
    }

    /** Telecom dials each call that the app placed (TelecomManager.placeCall) at the app's in-call service. */
    private boolean dialPlaced() throws Exception {
        List<ShadowTelecomManager.OutgoingCallRecord> placed = shadowOf(app.getSystemService(TelecomManager.class)).getAllOutgoingCalls();
        if (placed.size() == dialled) return false;
        String number = placed.get(dialled++).address.getSchemeSpecificPart();
        if (telecom() != null) telecom.dial(number);
        return true;
    }

    /** A speech engine that the app created reports ready, as the system's speech service does. */
    private boolean answerSpeech() {
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (engine == null || speech.putIfAbsent(engine, 0) != null || shadowOf(engine).getOnInitListener() == null) return false;
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return true;
    }

    /**
     * Time passes on the app's clock: posted work runs, and each alarm fires when the clock reaches it.
     * Robolectric's alarm manager fires none by itself (its auto-schedule is off), so none fires twice.
     */
    private void passTime(long ms) throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long end = SystemClock.uptimeMillis() + ms;
        while (true) {
            ShadowAlarmManager.ScheduledAlarm next = null;
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                if (next == null || dueAt(alarm) < dueAt(next)) next = alarm;
            }
            if (next == null || dueAt(next) > end) break;
            advanceTo(dueAt(next));
            alarms.fireAlarm(next);
            settle();
        }
        advanceTo(end);
    }

    /** The clock moves on to the time, stopping where the main thread's work comes due: it runs then, frames with it. */
    private static void advanceTo(long time) {
        idle();
        for (long next; (next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()) != 0 && next <= time; idle()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, next - SystemClock.uptimeMillis())));
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, time - SystemClock.uptimeMillis())));
        idle();
    }

    /**
     * When the alarm is due on the looper's clock, which waits move. The app reads the wall clock from the
     * real one (its classes are not instrumented), which waits don't move, so a wall-clock alarm is placed
     * on the looper's clock when first seen, as far ahead as the app set it.
     */
    private long dueAt(ShadowAlarmManager.ScheduledAlarm alarm) {
        return alarmTimes.computeIfAbsent(alarm, a -> {
            boolean wall = a.type == AlarmManager.RTC || a.type == AlarmManager.RTC_WAKEUP;
            return SystemClock.uptimeMillis() + a.triggerAtTime - (wall ? System.currentTimeMillis() : SystemClock.elapsedRealtime());
        });
    }

    /** The phone's network comes or goes (the catalogue's stand-in server stays up), and the system tells of it in its sticky broadcast. */
    private void network(boolean on) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        if (network == null) network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on));
    }

    /** The user swipes the n-th notification away (an ongoing one stays): the system takes it away and sends its delete intent. */
    private void dismiss(int n) throws Exception {
        List<StatusBarNotification> shown = notifications();
        if (n < 1 || n > shown.size()) throw new IllegalArgumentException("no notification " + n + " showing");
        StatusBarNotification posted = shown.get(n - 1);
        if (!posted.isClearable()) {
            System.out.println("notification " + n + " can't be swiped away");
            return;
        }
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(posted.getTag(), posted.getId());
        if (posted.getNotification().deleteIntent != null) posted.getNotification().deleteIntent.send();
    }

    /** The windows of the activity in front, front first: popups, dialogs, its own (those of an activity behind stay behind). */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (View window : stack.isEmpty() ? List.<View>of() : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context owner = window.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            if (window.isShown() && (owner == stack.peek().get() || window == stack.peek().get().getWindow().getDecorView())) roots.add(0, window);
        }
        // As the window manager layers them: popups over dialogs over the activity, the later one in front.
        roots.sort(Comparator.comparingInt(window -> -((WindowManager.LayoutParams) window.getLayoutParams()).type));
        return roots;
    }

    /** The window that a touch at the point on the screen reaches: the first, front first, that holds it or takes every touch. */
    private View windowAt(float x, float y) {
        for (View window : roots()) {
            int flags = ((WindowManager.LayoutParams) window.getLayoutParams()).flags;
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            boolean inside = x >= at[0] && x < at[0] + window.getWidth() && y >= at[1] && y < at[1] + window.getHeight();
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && (inside || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0)) return window;
        }
        throw new IllegalArgumentException("no window on screen");
    }

    /** The view with that id name that a user sees; with ID#N the N-th of those shown in front (from 1, in the report's order). */
    private View view(String name) {
        String[] idN = name.split("#", 2);
        int id = app.getResources().getIdentifier(idN[0], "id", pkg);
        List<View> found = new ArrayList<>();
        for (View root : roots()) withId(root, id, found);
        if (idN.length > 1) found.removeIf(v -> !v.isShown() || !atFront(v));
        int n = idN.length > 1 ? Integer.parseInt(idN[1]) : 1;
        if (found.size() < n || n < 1) throw new IllegalArgumentException("no view " + name + " on screen (" + found.size() + " with the id)");
        return idN.length > 1 ? found.get(n - 1) : inFront(found);
    }

    /** Of several views (panels stacked in one window), the first one in front at its centre; else the first. */
    private static View inFront(List<View> found) {
        for (View v : found) if (atFront(v)) return v;
        return found.get(0);
    }

    /** Whether the view is what its window shows in front at the view's centre. */
    private static boolean atFront(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        for (View front = inFront(v.getRootView(), at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f); front != null;
                front = front.getParent() instanceof View ? (View) front.getParent() : null) {
            if (front == v) return true;
        }
        return false;
    }

    private static void withId(View v, int id, List<View> found) {
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, found);
    }

    /** The innermost view drawn in front at the point of the window. */
    private static View inFront(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View child = ((ViewGroup) v).getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + child.getWidth() && y >= at[1] && y < at[1] + child.getHeight()) {
                    return inFront(child, x, y);
                }
            }
        }
        return v;
    }

    /** A finger taps item N of the list, or of the first list or dialog on screen when list is null. */
    private void pick(View list, int position) throws Exception {
        for (View root : roots()) if (list == null) list = find(root);
        if (list instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) list;
            if (av instanceof ListView) ((ListView) av).setSelection(position);
            idle();
            tap(av.getChildAt(position - av.getFirstVisiblePosition()));
        } else if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(position);
            idle();
            tap(rv.findViewHolderForAdapterPosition(position).itemView);
        } else {
            throw new IllegalArgumentException("no list on screen");
        }
    }

    /** A finger taps the view: down and up at the centre of its part on screen. */
    private void tap(View v) throws Exception {
        float[] centre = centre(v);
        finger(v, 50, centre, centre);
    }

    private float[] centre(View v) {
        Rect shown = onScreen(v);
        return new float[]{shown.exactCenterX(), shown.exactCenterY()};
    }

    /** The view's part on screen, in its window; a view partly out of sight is scrolled into view first, as a user does. */
    private Rect onScreen(View v) {
        Rect shown = new Rect();
        if (v.isShown() && (!v.getGlobalVisibleRect(shown) || shown.width() < v.getWidth() || shown.height() < v.getHeight())) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            idle();
        }
        if (!v.isShown() || !v.getGlobalVisibleRect(shown)) throw new IllegalArgumentException("not on screen: " + v);
        return shown;
    }

    /**
     * A finger on the screen at points of the view's window: down at the first point, moving through the others,
     * up at the last; ms pass between. The window in front there takes the touch (a dialog's, even outside it).
     */
    private void finger(View v, long ms, float[]... points) throws Exception {
        int[] from = new int[2];
        v.getRootView().getLocationOnScreen(from);
        View window = windowAt(points[0][0] + from[0], points[0][1] + from[1]);
        int[] to = new int[2];
        window.getLocationOnScreen(to);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, points[i][0] + from[0], points[i][1] + from[1], 0);
            event.offsetLocation(-to[0], -to[1]);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            window.dispatchTouchEvent(event);
            event.recycle();
            // After the lift, the moment a view shows its press before it answers (a list answers after it).
            passTime(i == points.length - 1 ? ViewConfiguration.getPressedStateDuration() : ms);
        }
    }

    /** The points of a drag in even moves, the last one held for the lift. */
    private static float[][] drag(float x0, float y0, float x1, float y1) {
        int moves = 10;
        float[][] points = new float[moves + 2][];
        for (int i = 0; i <= moves; i++) points[i] = new float[]{x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves};
        points[moves + 1] = points[moves];
        return points;
    }

    /** A finger drags across the view, from near one side to near the other. */
    private void swipe(View v, String direction) throws Exception {
        Rect r = onScreen(v);
        float inset = Math.min(r.width(), r.height()) / 2f;
        float x = r.exactCenterX();
        float y = r.exactCenterY();
        switch (direction) {
            case "right": finger(v, 16, drag(r.left + inset, y, r.right - inset, y)); break;
            case "left": finger(v, 16, drag(r.right - inset, y, r.left + inset, y)); break;
            case "down": finger(v, 16, drag(x, r.top + inset, x, r.bottom - inset)); break;
            case "up": finger(v, 16, drag(x, r.bottom - inset, x, r.top + inset)); break;
            default: throw new IllegalArgumentException("swipe left, right, up or down, not " + direction);
        }
    }

    /** A finger drags the slider's thumb to the percent of its track. */
    private void slide(View v, float percent) throws Exception {
        float start;
        float width;
        float now;
        if (v instanceof Slider) {
            Slider slider = (Slider) v;
            start = slider.getTrackSidePadding();
            width = slider.getTrackWidth();
            now = (slider.getValue() - slider.getValueFrom()) / (slider.getValueTo() - slider.getValueFrom());
        } else if (v instanceof AbsSeekBar) {
            AbsSeekBar bar = (AbsSeekBar) v;
            start = bar.getPaddingLeft();
            width = bar.getWidth() - start - bar.getPaddingRight();
            now = (bar.getProgress() - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
        } else {
            throw new IllegalArgumentException("not a slider: " + v);
        }
        float y = onScreen(v).exactCenterY();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        finger(v, 16, drag(at[0] + start + width * now, y, at[0] + start + width * percent / 100, y));
    }

    /** The shown view whose text, hint or description is the text, in the dialog first. */
    private View shown(String text) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) showing(root, text, found);
        if (found.isEmpty()) throw new IllegalArgumentException("no view showing " + text + " on screen");
        return inFront(found);
    }

    private void showing(View v, String text, List<View> found) {
        if (!v.isShown()) return;
        if (v instanceof TextView && (text.contentEquals(((TextView) v).getText()) || text.equals(String.valueOf(((TextView) v).getHint())))) found.add(v);
        else if (text.equals(String.valueOf(v.getContentDescription()))) found.add(v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) showing(((ViewGroup) v).getChildAt(i), text, found);
        }
    }

    private View focused() {
        for (View root : roots()) {
            View focus = root.findFocus();
            if (focus != null) return focus;
        }
        throw new IllegalArgumentException("no field has the focus");
    }

    /** The notifications showing, in the order the report prints them. */
    private List<StatusBarNotification> notifications() {
        return Arrays.asList(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications());
    }

    /**
     * The user taps the n-th notification (its content intent), or its action or custom view's button
     * with that text or id name; the system sends the intent and takes an auto-cancel notification away.
     */
    private void tapNotification(int n, String target) throws Exception {
        List<StatusBarNotification> shown = notifications();
        if (n < 1 || n > shown.size()) throw new IllegalArgumentException("no notification " + n + " showing");
        StatusBarNotification posted = shown.get(n - 1);
        Notification notification = posted.getNotification();
        PendingIntent[] chosen = {target == null ? notification.contentIntent : null};
        if (target != null && notification.actions != null) {
            for (Notification.Action action : notification.actions) {
                if (target.equalsIgnoreCase(String.valueOf(action.title))) chosen[0] = action.actionIntent;
            }
        }
        if (chosen[0] == null && target != null && notification.contentView != null) {
            View custom = notification.contentView.apply(app, new FrameLayout(app), (view, intent, response) -> {
                chosen[0] = intent;
                return true;
            });
            int id = app.getResources().getIdentifier(target, "id", pkg);
            View button = id != 0 ? custom.findViewById(id) : null;
            for (View v : button == null ? views(custom) : List.<View>of()) {
                if (v instanceof TextView && target.equalsIgnoreCase(((TextView) v).getText().toString())) button = v;
            }
            if (button != null) button.performClick();
        }
        if (chosen[0] == null) throw new IllegalArgumentException("notification " + n + " has no " + (target == null ? "content intent" : target));
        chosen[0].send();
        if (target == null && (notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(posted.getTag(), posted.getId());
        }
    }

    /** The view and the views in it that are set visible. */
    private static List<View> views(View v) {
        List<View> all = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return all;
        all.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.addAll(views(((ViewGroup) v).getChildAt(i)));
        return all;
    }

    private View find(View v) {
        if (!v.isShown()) return null;
        if (v instanceof AdapterView || v instanceof RecyclerView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void report(String title) throws Exception {
        System.out.println("== " + title + (stack.isEmpty() ? "" : " -> " + stack.peek().get().getLocalClassName()));
        for (View root : roots()) texts(root);
        if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        for (StatusBarNotification posted : notifications()) {
            Notification n = posted.getNotification();
            StringBuilder line = new StringBuilder("notification: " + content(n));
            if (n.actions != null) for (Notification.Action a : n.actions) line.append(" [").append(a.title).append("]");
            Uri sound = sound(n);
            if (sound != null && !Settings.System.DEFAULT_NOTIFICATION_URI.equals(sound)) line.append(" (sound ").append(sound).append(")");
            System.out.println(line);
        }
        offScreen();
        List<View> roots = roots();
        if (roots.isEmpty()) return;
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        View top = roots.get(roots.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, top.getWidth()), Math.max(1, top.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Each window where it is on the screen, the one in front last; a dialog dims what is behind it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb(params.dimAmount, 0, 0, 0));
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getPath());
    }

    /** What the notification sounds: its channel's sound. */
    private Uri sound(Notification n) {
        NotificationChannel channel = n.getChannelId() == null ? null
                : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(n.getChannelId());
        return channel != null ? channel.getSound() : n.sound;
    }

    /** What the notification shows: its custom view's texts, or its title and text. */
    private String content(Notification n) {
        if (n.contentView == null) {
            return n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
        }
        List<String> texts = new ArrayList<>();
        for (View v : views(n.contentView.apply(app, new FrameLayout(app)))) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        }
        return String.join(" | ", texts);
    }

    /** What the phone did off screen since the last report: speech, the torch, requests to Telecom; the alarms set. */
    private void offScreen() {
        for (Map.Entry<TextToSpeech, Integer> engine : speech.entrySet()) {
            List<String> said = shadowOf(engine.getKey()).getSpokenTextList();
            Bundle params = ReflectionHelpers.getField(engine.getKey(), "mParams");
            for (String text : said.subList(engine.getValue(), said.size())) {
                System.out.println("spoken: \"" + text + "\" (rate " + params.getInt("rate", 100) / 100f + ", pitch " + params.getInt("pitch", 100) / 100f + ")");
            }
            engine.setValue(said.size());
        }
        if (!torch.isEmpty()) System.out.println("torch: " + String.join(", ", torch));
        torch.clear();
        List<ShadowTelecomManager.OutgoingCallRecord> placed = shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).getAllOutgoingCalls();
        for (ShadowTelecomManager.OutgoingCallRecord call : placed.subList(callsReported, placed.size())) {
            System.out.println("telecom: placeCall " + call.address);
        }
        callsReported = placed.size();
        if (telecom != null) {
            for (String request : telecom.requests.subList(telecomReported, telecom.requests.size())) System.out.println("telecom: " + request);
            telecomReported = telecom.requests.size();
        }
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent target = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            System.out.println("alarm: in " + (dueAt(alarm) - SystemClock.uptimeMillis()) / 1000f + " s: " + (target == null ? alarm.onAlarmListener : target));
        }
    }

    private void texts(View v) {
        // A view of no width or height shows nothing (as the contacts' Cancel before it slides in).
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        else if (v instanceof TextView && ((TextView) v).getHint() != null) System.out.println("  " + ((TextView) v).getHint());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (!covered((ViewGroup) v, i)) texts(((ViewGroup) v).getChildAt(i));
    }

    /** Whether a sibling drawn over the child hides it wholly (as MainActivity's tab in front hides the others). */
    private static boolean covered(ViewGroup parent, int index) {
        View child = parent.getChildAt(index);
        for (int i = index + 1; i < parent.getChildCount(); i++) {
            View over = parent.getChildAt(i);
            boolean opaque = over.getBackground() != null && over.getBackground().getOpacity() == PixelFormat.OPAQUE && over.getAlpha() == 1;
            if (over.isShown() && opaque && over.getLeft() <= child.getLeft() && over.getTop() <= child.getTop()
                    && over.getRight() >= child.getRight() && over.getBottom() >= child.getBottom()) return true;
        }
        return false;
    }
}
