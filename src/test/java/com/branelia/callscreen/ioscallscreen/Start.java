package com.branelia.callscreen.ioscallscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.role.RoleManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.telecom.Call;
import android.telecom.InCallService;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import catalogue.CatalogueServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.Deque;
import java.util.List;

/**
 * The start command: runs the app under Robolectric as Android would, and carries out the steps given
 * on the command line. Not a test.
 * <pre>
 * Start [--refuse] [COMPONENT] [--extra KEY=VALUE]... [DATA]... [STEP]...
 *   COMPONENT  an activity, receiver or service class (".x.Y" is relative to the app's package);
 *              without one the launcher activity starts
 *   --refuse   the user refuses every permission that the app asks for and the default phone app role (else grants them)
 *   VALUE      text, or int:N, bool:B, intent:COMPONENT
 *   DATA       the phone's data (PhoneData), empty unless given:
 *              --contact "NAME=NUMBER,NUMBER;email=ADDRESS;star;photo=FILE"
 *              --call "NUMBER=incoming|outgoing|missed|rejected@MINUTES_AGO[+SECONDS]"
 *              --image FILE  --audio FILE  (the media store's; the system's gallery picks the first image)
 *   STEP       click:ID  longclick:ID  type:ID=TEXT  pick:N  back  wait:MS
 *              call:in=NUMBER  call:out=NUMBER  state:N=active|holding|disconnected  bluetooth:on|off
 * </pre>
 * The call steps play the phone's telecom system (TelecomHost): an incoming call rings, or a call
 * placed to NUMBER dials, at the app's in-call service, which is bound first as Telecom binds it;
 * state:N changes the N-th call as its other side does (answers, holds, hangs up). A second call
 * step gives a second call. Named as COMPONENT, the in-call service is bound that way too. A call that
 * the app places (TelecomManager.placeCall, ACTION_CALL) is dialled there the same way.
 * The phone has one SIM, the system's dialer as its default phone app (the app's request for the role is
 * answered as the user answers: granted, or refused with --refuse), storage with room, a speech engine
 * that reports ready, and a back camera with a flash.
 * After the start and after each step it prints the texts on screen and the notifications showing, and
 * writes a screenshot to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        System.setProperty("start.args", String.join("\n", args));
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<Object[]> forResult = new ArrayList<>();
    /** The starts seen through their activity: the application's list holds them too. */
    private final Set<Intent> handled = Collections.newSetFromMap(new IdentityHashMap<>());
    private boolean refuse;
    private TelecomHost telecom;
    /** How many of the calls that the app placed Telecom has dialled. */
    private int dialled;
    private final Set<TextToSpeech> readyEngines = Collections.newSetFromMap(new IdentityHashMap<>());
    private String lastToast;
    private int shot;

    @Test
    public void run() throws Exception {
        String joined = System.getProperty("start.args", "");
        List<String> args = new ArrayList<>(joined.isEmpty() ? List.of() : Arrays.asList(joined.split("\n")));
        refuse = args.remove("--refuse");
        // As on a phone, the Play Store is installed.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(app.getPackageManager()).installPackage(store);
        phone();
        Intent intent = new Intent();
        if (!args.isEmpty() && !args.get(0).contains(":") && !args.get(0).startsWith("--") && !args.get(0).equals("back")) {
            intent.setComponent(component(args.remove(0)));
        } else {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
            intent.setComponent(new ComponentName(pkg, launcher.activityInfo.name));
        }
        // The phone's data, empty unless the options fill it.
        PhoneData.register();
        while (args.size() > 1 && args.get(0).startsWith("--")) {
            String option = args.remove(0);
            if (!option.equals("--extra")) {
                addPhoneData(option, args.remove(0));
                continue;
            }
            String[] kv = args.remove(0).split("=", 2);
            putExtra(intent, kv[0], kv[1]);
        }
        // The theme catalogue comes from its stand-in server on this machine.
        app.getSharedPreferences("app.VideoStatusPref", 0).edit()
                .putString("catalogueUrl", new CatalogueServer(new File("stubs/catalogue/files")).url()).commit();
        // As on a phone, the system holds the network's state as a sticky broadcast.
        app.sendStickyBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        startComponent(intent);
        report("start " + intent.getComponent().getShortClassName());
        for (String step : args) {
            step(step);
            report(step);
        }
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
        ActivityController<? extends Activity> created = Robolectric.buildActivity(cls, intent).create();
        // As on a phone, an activity that finishes in onCreate is destroyed without being shown.
        if (created.get().isFinishing()) {
            created.destroy();
            return;
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(created.start().postCreate(null).resume().visible());
    }

    /** Does the system's part until nothing is left: runs posted work, answers permission requests, starts activities. */
    private void settle() throws Exception {
        for (boolean busy = true; busy; ) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = false;
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                ShadowActivity shadow = shadowOf(c.get());
                ShadowActivity.IntentForResult next;
                while ((next = shadow.getNextStartedActivityForResult()) != null) {
                    busy = true;
                    handled.add(next.intent);
                    // One queue holds what every activity started: it came from the one in front.
                    handleStarted(stack.peek().get(), next.intent, next.requestCode);
                }
            }
            Intent fromApp;
            while ((fromApp = shadowOf(app).getNextStartedActivity()) != null) {
                if (handled.remove(fromApp)) continue;
                busy = true;
                handleStarted(null, fromApp, -1);
                // What the activity just started asks for in onCreate goes through its own shadow, above.
                break;
            }
            busy |= popFinished();
            busy |= dialPlaced() | answerSpeech();
        }
    }

    private void handleStarted(Activity caller, Intent intent, int requestCode) throws Exception {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[names.length];
            Arrays.fill(results, refuse ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED);
            if (!refuse) shadowOf(app).grantPermissions(names);
            System.out.println((refuse ? "refused: " : "granted: ") + String.join(", ", names));
            Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
            shadowOf(caller).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, data);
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
            System.out.println("started outside the app: " + intent);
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
            case "click": view(arg).performClick(); break;
            case "longclick": view(arg).performLongClick(); break;
            case "type": {
                String[] kv = arg.split("=", 2);
                ((TextView) view(kv[0])).setText(kv[1]);
                break;
            }
            case "pick": pick(Integer.parseInt(arg)); break;
            case "back": {
                Dialog dialog = topDialog();
                if (dialog != null) dialog.onBackPressed(); else if (!stack.isEmpty()) stack.peek().get().onBackPressed();
                break;
            }
            case "wait": passTime(Long.parseLong(arg)); break;
            case "call": {
                String[] kv = arg.split("=", 2);
                if (telecom() == null) break;
                if (kv[0].equals("in")) telecom.ring(kv[1]); else telecom.dial(kv[1]);
                break;
            }
            case "state": {
                String[] kv = arg.split("=", 2);
                if (telecom() == null) break;
                int state = kv[1].equals("active") ? Call.STATE_ACTIVE : kv[1].equals("holding") ? Call.STATE_HOLDING : Call.STATE_DISCONNECTED;
                Call call = telecom.call(Integer.parseInt(kv[0]) - 1);
                if (call == null) System.out.println("no call " + kv[0]); else telecom.setState(call, state);
                break;
            }
            case "bluetooth": if (telecom() != null) telecom.setBluetooth(arg.equals("on")); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
        // The call screen loads on threads of its own: let them finish.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            settle();
        }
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
    private void phone() {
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
        if (!refuse) {
            shadowOf(telecomManager).setDefaultDialerPackage(pkg);
            shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        }
        if (caller != null) shadowOf(caller).receiveResult(intent, refuse ? Activity.RESULT_CANCELED : Activity.RESULT_OK, null);
        return true;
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
        if (engine == null || !readyEngines.add(engine) || shadowOf(engine).getOnInitListener() == null) return false;
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return true;
    }

    private void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            boolean wall = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
            long now = wall ? System.currentTimeMillis() : android.os.SystemClock.elapsedRealtime();
            if (alarm.triggerAtTime <= now) alarms.fireAlarm(alarm);
        }
    }

    private Dialog topDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null) roots.add(dialog.getWindow().getDecorView());
        if (!stack.isEmpty()) roots.add(stack.peek().get().getWindow().getDecorView());
        return roots;
    }

    private View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", pkg);
        for (View root : roots()) {
            View v = root.findViewById(id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view with id " + idName + " on screen");
    }

    private void pick(int position) {
        for (View root : roots()) {
            View list = find(root);
            if (list instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) list;
                av.performItemClick(av.getChildAt(position - av.getFirstVisiblePosition()), position, av.getItemIdAtPosition(position));
                return;
            }
            if (list instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) list;
                rv.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                rv.findViewHolderForAdapterPosition(position).itemView.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("no list on screen");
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
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("toast: " + toast);
        lastToast = toast;
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            StringBuilder line = new StringBuilder("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            if (n.actions != null) for (Notification.Action a : n.actions) line.append(" [").append(a.title).append("]");
            System.out.println(line);
        }
        List<View> roots = roots();
        if (roots.isEmpty()) return;
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        View top = roots.get(roots.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, top.getWidth()), Math.max(1, top.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            canvas.save();
            canvas.translate((top.getWidth() - root.getWidth()) / 2f, (top.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getPath());
    }

    private void texts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
    }
}
