package com.zendalin.ludopunch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

/**
 * The phone: starts the launcher activity, runs the main looper in step with real time, builds
 * each activity that gets started and hands results back, and takes the steps of the README one
 * a line: tap ID (or a text), touch ID X% Y%, type ID TEXT, pick ID N, back, home, return, wait MS, shot NAME, list,
 * start CLASS [k=v…], push k=v…, notification N. It answers a permission request as a user who allows it. After each
 * step it prints the top screen and the texts on it, and each notification newly posted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class LauncherSession {
  private static final String END = "\u0000end";

  /** An activity on the back stack with who started it and for which request. */
  private static final class Entry {
    final ActivityController<? extends Activity> controller;
    final Entry caller;
    final int requestCode;

    Entry(ActivityController<? extends Activity> controller, Entry caller, int requestCode) {
      this.controller = controller;
      this.caller = caller;
      this.requestCode = requestCode;
    }

    Activity activity() {
      return controller.get();
    }

    private boolean resumed = true;
    private boolean started = true;

    /** Pauses the screen, unless it is already. */
    void pause() {
      if (resumed) {
        controller.pause();
        resumed = false;
      }
    }

    /** Pauses and stops the screen, each only if it has not been already. */
    void hide() {
      pause();
      if (started) {
        controller.stop();
        started = false;
      }
    }

    /** Restarts and resumes the screen, each only if it needs it. */
    void show() {
      if (!started) {
        controller.restart();
        started = true;
      }
      if (!resumed) {
        controller.resume();
        resumed = true;
      }
    }
  }

  private final List<Entry> stack = new ArrayList<>();
  /** Each notification posted so far, numbered from 1 in the order they came. */
  private final List<Notification> notifications = new ArrayList<>();
  private boolean inBackground;
  /** Robolectric lists each started intent twice, with and without its request: each starts once. */
  private final Set<Intent> startedIntents = Collections.newSetFromMap(new IdentityHashMap<>());
  private Application app;
  private long clock;

  @Test
  public void run() throws Exception {
    app = RuntimeEnvironment.getApplication();
    clock = System.nanoTime();
    BlockingQueue<String> steps = new LinkedBlockingQueue<>();
    String given = System.getProperty("launcher.steps", "");
    if (!given.isEmpty()) {
      steps.addAll(Arrays.asList(given.split(";")));
    }
    Thread reader = new Thread(() -> {
      try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
        for (String line; (line = in.readLine()) != null; ) {
          steps.add(line);
        }
      } catch (Exception ignored) {
        // Standard input closed.
      }
      steps.add(END);
    });
    reader.setDaemon(true);
    reader.start();

    Host.startProcess(app);
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    start(launch, null, -1);
    follow();
    printScreen("start");
    while (true) {
      String step = steps.poll(20, TimeUnit.MILLISECONDS);
      if (step == null) {
        follow();
        continue;
      }
      if (step.equals(END)) {
        break;
      }
      step = step.trim();
      if (step.isEmpty() || step.startsWith("#")) {
        continue;
      }
      try {
        perform(step);
      } catch (Exception e) {
        System.out.println("step failed: " + step + ": " + e);
      }
      follow();
      printScreen(step);
      printNotifications();
    }
  }

  /** Runs the main looper for the real time that has passed, then follows started activities. */
  private void follow() {
    long now = System.nanoTime();
    long elapsed = now - clock;
    clock = now;
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(Math.max(elapsed, 0)));
    for (int guard = 0; guard < 20; guard++) {
      boolean changed = false;
      // Robolectric hands the started intents back last first: they start in the order they came,
      // over the screen that started them.
      List<ShadowActivity.IntentForResult> started = new ArrayList<>();
      for (ShadowActivity.IntentForResult next; (next = shadowOf(stack.get(0).activity()).getNextStartedActivityForResult()) != null; ) {
        started.add(0, next);
      }
      Entry caller = stack.get(stack.size() - 1);
      for (ShadowActivity.IntentForResult next : started) {
        if (startedIntents.add(next.intent)) {
          start(next.intent, caller, next.requestCode);
          changed = true;
        }
      }
      List<Intent> fromApp = new ArrayList<>();
      for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
        fromApp.add(0, next);
      }
      for (Intent next : fromApp) {
        if (startedIntents.add(next)) {
          start(next, null, -1);
          changed = true;
        }
      }
      for (Entry entry : new ArrayList<>(stack)) {
        if (entry.activity().isFinishing()) {
          finish(entry);
          changed = true;
        }
      }
      shadowOf(Looper.getMainLooper()).idle();
      if (!changed) {
        break;
      }
    }
  }

  private void start(Intent intent, Entry caller, int requestCode) {
    if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
      allow((caller != null ? caller : stack.get(stack.size() - 1)).activity(), intent, requestCode);
      return;
    }
    ComponentName component = intent.getComponent();
    if (component == null) {
      System.out.println("host: no screen of this app for " + intent);
      return;
    }
    Class<? extends Activity> type;
    try {
      type = Class.forName(component.getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      System.out.println("host: " + component.getClassName() + " is not in this build");
      return;
    }
    Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
    if (below != null && !below.activity().isFinishing()) {
      below.pause();
    }
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
    stack.add(new Entry(controller, caller, requestCode));
    controller.setup();
    if (below != null && !below.activity().isFinishing() && !below.activity().isDestroyed()) {
      below.hide();
    }
  }

  /** The user taps "Allow" on the permission request: granted, and the result goes back. */
  private void allow(Activity asking, Intent request, int requestCode) {
    String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
    shadowOf(app).grantPermissions(names);
    int[] results = new int[names.length];
    Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
    asking.onRequestPermissionsResult(requestCode, names, results);
    System.out.println("host: allowed " + String.join(", ", names));
  }

  /** The home button: the top screen is paused and stopped, and the app goes to the background. */
  private void home() {
    if (!inBackground && !stack.isEmpty()) {
      inBackground = true;
      stack.get(stack.size() - 1).hide();
    }
  }

  private void finish(Entry entry) {
    boolean wasTop = stack.get(stack.size() - 1) == entry;
    stack.remove(entry);
    entry.hide();
    entry.controller.destroy();
    if (entry.caller != null && entry.requestCode >= 0 && stack.contains(entry.caller)) {
      ShadowActivity shadow = shadowOf(entry.activity());
      shadowOf(entry.caller.activity()).receiveResult(
          new Intent().setComponent(entry.activity().getComponentName()),
          shadow.getResultCode(), shadow.getResultIntent());
    }
    if (wasTop && !stack.isEmpty()) {
      Entry top = stack.get(stack.size() - 1);
      if (!top.activity().isFinishing()) {
        top.show();
      }
    }
  }

  private void perform(String step) throws Exception {
    String[] words = step.split("\\s+", 3);
    switch (words[0]) {
      case "tap":
        View target = clickable(find(step.substring(4).trim()));
        if (target.getParent() instanceof AdapterView) {
          AdapterView<?> list = (AdapterView<?>) target.getParent();
          int position = list.getPositionForView(target);
          list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
          target.performClick();
        }
        break;
      case "touch":
        String[] point = step.split("\\s+");
        View touched = find(point[1]);
        float x = touched.getWidth() * Float.parseFloat(point[2]) / 100;
        float y = touched.getHeight() * Float.parseFloat(point[3]) / 100;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
          touched.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        break;
      case "type":
        ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
        break;
      case "pick":
        pick(find(words[1]), Integer.parseInt(words[2]));
        break;
      case "back":
        View root = topRoot();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        PhoneActivityShadow top = Shadow.extract(stack.get(stack.size() - 1).activity());
        if (top.movedTaskToBack) {
          top.movedTaskToBack = false;
          home();
        }
        break;
      case "home":
        home();
        break;
      case "return":
        if (inBackground) {
          inBackground = false;
          stack.get(stack.size() - 1).show();
        }
        break;
      case "notification":
        start(shadowOf(notifications.get(Integer.parseInt(words[1]) - 1).contentIntent).getSavedIntent(), null, -1);
        break;
      case "wait":
        long until = System.nanoTime() + Long.parseLong(words[1]) * 1_000_000L;
        while (System.nanoTime() < until) {
          Thread.sleep(10);
          follow();
        }
        break;
      case "shot":
        shot(words[1]);
        break;
      case "list":
        if (!stack.isEmpty()) {
          list(topRoot(), "");
        }
        break;
      case "start":
        startExplicit(step.substring(6).trim().split("\\s+"));
        break;
      case "push":
        push(step.substring(5).trim().split("\\s+"));
        break;
      default:
        System.out.println("unknown step: " + step);
    }
  }

  private void startExplicit(String[] words) {
    String name = words[0].contains(".") && !words[0].startsWith(".") ? words[0] : app.getPackageName() + (words[0].startsWith(".") ? "" : ".") + words[0];
    Intent intent = new Intent().setClassName(app.getPackageName(), name);
    putExtras(intent, Arrays.copyOfRange(words, 1, words.length));
    start(intent, stack.isEmpty() ? null : stack.get(stack.size() - 1), -1);
  }

  private static void putExtras(Intent intent, String[] pairs) {
    for (String pair : pairs) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
      }
    }
  }

  /** Delivers a push message to the messaging service, as the host does. */
  private void push(String[] pairs) throws Exception {
    Class<?> type;
    try {
      type = Class.forName(app.getPackageName() + ".MyFirebaseMessagingService");
    } catch (ClassNotFoundException e) {
      System.out.println("host: MyFirebaseMessagingService is not in this build");
      return;
    }
    Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
    putExtras(intent, pairs);
    Service service = Robolectric.buildService(type.asSubclass(Service.class), intent).create().get();
    service.onStartCommand(intent, 0, 1);
  }

  /** The shown windows of the top screen, the top one first: its dialogs and popups, then its own. */
  private List<View> topWindows() {
    Activity top = stack.get(stack.size() - 1).activity();
    List<View> windows = new ArrayList<>();
    WindowManagerGlobal global = WindowManagerGlobal.getInstance();
    String[] names = global.getViewRootNames();
    for (int i = names.length - 1; i >= 0; i--) {
      View root = global.getRootView(names[i]);
      if (root != null && root.isShown() && (root == top.getWindow().getDecorView() || activityOf(root.getContext()) == top)) {
        windows.add(root);
      }
    }
    return windows;
  }

  private static Activity activityOf(Context context) {
    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return context instanceof Activity ? (Activity) context : null;
  }

  private View topRoot() {
    List<View> windows = topWindows();
    return windows.isEmpty() ? stack.get(stack.size() - 1).activity().getWindow().getDecorView() : windows.get(0);
  }

  /** The visible view with that id name in the top dialog, popup or screen. */
  private View find(String idName) {
    int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
    if (id == 0) {
      id = app.getResources().getIdentifier(idName, "id", "android");
    }
    for (View root : topWindows()) {
      View view = id != 0 ? root.findViewById(id) : findText(root, idName);
      if (view != null && view.isShown()) {
        return view;
      }
    }
    throw new IllegalArgumentException(idName + " is not on the screen");
  }

  /** The view itself if it takes clicks or is a list row, else its nearest parent that does. */
  private static View clickable(View view) {
    for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
      if (at.isClickable() || at.getParent() instanceof AdapterView) {
        return at;
      }
    }
    return view;
  }

  /** The shown view whose text is that text, for views that have no id. */
  private static View findText(View view, String text) {
    if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static void pick(View view, int position) {
    if (view instanceof AbsSpinner) {
      ((AbsSpinner) view).setSelection(position);
    } else if (view instanceof AdapterView) {
      AdapterView<?> list = (AdapterView<?>) view;
      View child = list.getChildAt(position - list.getFirstVisiblePosition());
      list.performItemClick(child, position, list.getItemIdAtPosition(position));
    } else if (view instanceof RecyclerView) {
      RecyclerView.ViewHolder holder = ((RecyclerView) view).findViewHolderForAdapterPosition(position);
      if (holder == null) {
        throw new IllegalArgumentException("no item " + position);
      }
      holder.itemView.performClick();
    } else {
      ((ViewGroup) view).getChildAt(position).performClick();
    }
  }

  private void shot(String name) throws Exception {
    View root = topRoot();
    int width = root.getWidth() > 0 ? root.getWidth() : 480;
    int height = root.getHeight() > 0 ? root.getHeight() : 800;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/screens/" + name + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("shot: " + file.getAbsolutePath());
  }

  private void list(View view, String indent) {
    if (!view.isShown()) {
      return;
    }
    String id = "";
    if (view.getId() != View.NO_ID) {
      try {
        id = app.getResources().getResourceEntryName(view.getId());
      } catch (Exception e) {
        id = "#" + view.getId();
      }
    }
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id) + text);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        list(group.getChildAt(i), indent + "  ");
      }
    }
  }

  private void printNotifications() {
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    for (Notification notification : shadowOf(manager).getAllNotifications()) {
      if (!notifications.contains(notification)) {
        notifications.add(notification);
        System.out.println("notification " + notifications.size() + ": " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
            + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
      }
    }
  }

  private void printScreen(String step) {
    String screen = stack.isEmpty() ? "(no screen)" : stack.get(stack.size() - 1).activity().getClass().getSimpleName();
    View root = stack.isEmpty() ? null : topRoot();
    String window = root == null ? "DecorView" : root.getClass().getSimpleName();
    StringBuilder texts = new StringBuilder();
    if (root != null) {
      collectTexts(root, texts);
    }
    System.out.println("[" + SystemClock.uptimeMillis() + "] " + step + " -> " + screen
        + (window.equals("DecorView") ? "" : " / " + window) + ":" + texts);
    System.out.flush();
  }

  private static void collectTexts(View view, StringBuilder texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.append(" \"").append(((TextView) view).getText()).append('"');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collectTexts(group.getChildAt(i), texts);
      }
    }
  }
}
