// Part of the Realtime Database replacement: one database (one URL). It keeps the data tree,
// applies writes and transactions, and tells value and child listeners on the main thread, first
// with the data as it is and then after each change at or below their place. With the system
// property ludo.database set to host:port it shares the tree with the other processes of a
// loopback DatabaseServer; without it the tree lives in this process. Either starts as Tree.seed.
package oa;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Holds one database's tree, either in this process or mirrored from a loopback DatabaseServer,
 * and keeps two copies of it. The first, confirmed, is the tree as the server last applied it; the
 * second, visible, replays this client's unconfirmed writes over it. Each change compares the old
 * and new visible tree at every registration's path. It then posts value or child events to the
 * main thread, and drops any event whose registration was removed before the post runs.
 */
public final class Repo {
  public static final String SETTING = "ludo.database";
  private static final int MAX_RETRIES = 25;

  private final String url;
  private final Handler main = new Handler(Looper.getMainLooper());
  private final ExecutorService transactions = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "database transactions");
    thread.setDaemon(true);
    return thread;
  });
  private final List<Registration> registrations = new ArrayList<>();
  /** Own writes that the server has not confirmed yet, in order. */
  private final List<Write> pending = new ArrayList<>();
  private Object confirmed;
  private Object visible;
  private long nextId;
  private final Link link;

  private static final class Registration {
    final ja.i_2 reference;
    final ja.t_2 valueListener;
    final ja.a_2 childListener;
    volatile boolean active = true;

    Registration(ja.i_2 reference, ja.t_2 valueListener, ja.a_2 childListener) {
      this.reference = reference;
      this.valueListener = valueListener;
      this.childListener = childListener;
    }
  }

  private static final class Write {
    final long id;
    final List<String> path;
    final Object value;
    final boolean merge;
    final TaskCompletionSource<Void> done = new TaskCompletionSource<>();

    Write(long id, List<String> path, Object value, boolean merge) {
      this.id = id;
      this.path = path;
      this.value = value;
      this.merge = merge;
    }
  }

  public Repo(String url) {
    this.url = url;
    String server = System.getProperty(SETTING, "");
    try {
      link = server.isEmpty() ? null : new Link(server);
    } catch (IOException | ClassNotFoundException e) {
      throw new ja.e_2("Cannot reach the database at " + server + ": " + e);
    }
    if (link == null) {
      confirmed = Tree.seed(url);
      visible = confirmed;
    }
  }

  public synchronized Object read(List<String> path) {
    return Tree.get(visible, path);
  }

  public ja.c_2 snapshot(ja.i_2 reference, Object value) {
    return new ja.c_2(reference, wa.i_2.f(new wa.ValueNode(value)));
  }

  /** setValue. */
  public Task<Void> set(List<String> path, Object value) {
    return write(path, Tree.plain(value, System.currentTimeMillis()), false);
  }

  /** updateChildren: each entry replaces what is at its own path below this one. */
  public Task<Void> update(List<String> path, Map<String, Object> values) {
    Map<String, Object> plain = new LinkedHashMap<>();
    long now = System.currentTimeMillis();
    for (Map.Entry<String, Object> entry : values.entrySet()) {
      plain.put(entry.getKey(), Tree.plain(entry.getValue(), now));
    }
    return write(path, plain, true);
  }

  private synchronized Task<Void> write(List<String> path, Object value, boolean merge) {
    Object before = visible;
    if (link == null) {
      confirmed = Tree.apply(confirmed, path, value, merge);
      visible = confirmed;
      dispatch(before, visible);
      return Tasks.forResult(null);
    }
    Write write = new Write(nextId++, path, value, merge);
    pending.add(write);
    visible = Tree.apply(visible, path, value, merge);
    dispatch(before, visible);
    link.send("write", write.id, new ArrayList<>(path), value, merge);
    return write.done.getTask();
  }

  /** A write the server applied; own is the id of this client's write, or -1. */
  synchronized void applied(long own, List<String> path, Object value, boolean merge) {
    confirmed = Tree.apply(confirmed, path, value, merge);
    Object before = visible;
    visible = confirmed;
    for (Write write : new ArrayList<>(pending)) {
      if (write.id == own) {
        pending.remove(write);
        write.done.setResult(null);
      } else {
        visible = Tree.apply(visible, write.path, write.value, write.merge);
      }
    }
    dispatch(before, visible);
  }

  /** runTransaction: the handler's result is stored only if the data did not change meanwhile;
   *  otherwise the handler runs again on the new data. */
  public void transaction(List<String> path, ja.s_2.a_2 handler) {
    transactions.execute(() -> {
      for (int attempt = 0; attempt < MAX_RETRIES; attempt++) {
        Object current = read(path);
        ja.n_2 data = new ja.n_2(current);
        // The handler's returned result is ignored, so the data it set is stored whenever the
        // compare succeeds; unlike Firebase, an aborted transaction still commits.
        handler.b(data);
        Object next = Tree.plain(data.value, System.currentTimeMillis());
        if (link == null ? compareAndSet(path, current, next) : link.compareAndSet(path, current, next)) {
          main.post(() -> handler.a(null, true));
          return;
        }
      }
      main.post(() -> handler.a(new ja.d_2("The transaction was retried too many times"), false));
    });
  }

  private synchronized boolean compareAndSet(List<String> path, Object expected, Object next) {
    if (!Objects.equals(Tree.get(confirmed, path), expected)) {
      return false;
    }
    Object before = visible;
    confirmed = Tree.apply(confirmed, path, next, false);
    visible = confirmed;
    dispatch(before, visible);
    return true;
  }

  /** A value listener; once, it hears the data as it is and no more. */
  public synchronized void addValueListener(ja.i_2 reference, ja.t_2 listener, boolean once) {
    Registration registration = new Registration(reference, listener, null);
    if (!once) {
      registrations.add(registration);
    }
    Object now = read(reference.e());
    post(registration, () -> listener.a(snapshot(reference, now)));
  }

  public synchronized void addChildListener(ja.i_2 reference, ja.a_2 listener) {
    Registration registration = new Registration(reference, null, listener);
    registrations.add(registration);
    childEvents(registration, null, read(reference.e()));
  }

  /** Stops a value or child listener; safe from inside its own callback. */
  public synchronized void remove(Object listener) {
    for (Registration registration : new ArrayList<>(registrations)) {
      if (registration.valueListener == listener || registration.childListener == listener) {
        registration.active = false;
        registrations.remove(registration);
      }
    }
  }

  private void dispatch(Object before, Object after) {
    for (Registration registration : registrations) {
      List<String> path = registration.reference.e();
      Object old = Tree.get(before, path);
      Object now = Tree.get(after, path);
      if (Objects.equals(old, now)) {
        continue;
      }
      if (registration.valueListener != null) {
        post(registration, () -> registration.valueListener.a(snapshot(registration.reference, now)));
      } else {
        childEvents(registration, old, now);
      }
    }
  }

  /**
   * Unlike Firebase, no child-moved event is ever raised, and the previous-child name follows this
   * map's iteration order rather than Firebase key order.
   */
  private void childEvents(Registration registration, Object old, Object now) {
    Map<?, ?> before = old instanceof Map ? (Map<?, ?>) old : new HashMap<>();
    Map<?, ?> after = now instanceof Map ? (Map<?, ?>) now : new HashMap<>();
    ja.a_2 listener = registration.childListener;
    String previous = null;
    for (Map.Entry<?, ?> entry : after.entrySet()) {
      String key = (String) entry.getKey();
      Object was = before.get(key);
      ja.c_2 child = snapshot(registration.reference.h(key), entry.getValue());
      String previousKey = previous;
      if (was == null) {
        post(registration, () -> listener.c(child, previousKey));
      } else if (!was.equals(entry.getValue())) {
        post(registration, () -> listener.e(child));
      }
      previous = key;
    }
    for (Object key : before.keySet()) {
      if (!after.containsKey(key)) {
        post(registration, listener::b);
      }
    }
  }

  private void post(Registration registration, Runnable event) {
    main.post(() -> {
      if (registration.active) {
        event.run();
      }
    });
  }

  /** The connection to a loopback DatabaseServer. */
  private final class Link implements Runnable {
    private final ObjectOutputStream out;
    private final ObjectInputStream in;
    private final Map<Long, CompletableFuture<Boolean>> replies = new HashMap<>();

    Link(String server) throws IOException, ClassNotFoundException {
      int colon = server.lastIndexOf(':');
      Socket socket = new Socket(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
      out = new ObjectOutputStream(socket.getOutputStream());
      out.flush();
      in = new ObjectInputStream(socket.getInputStream());
      send("open", url);
      confirmed = ((Object[]) in.readObject())[1];
      visible = confirmed;
      Thread reader = new Thread(this, "database link");
      reader.setDaemon(true);
      reader.start();
    }

    synchronized void send(Object... message) {
      if (!Tree.send(out, message)) {
        throw new ja.e_2("Lost the database at " + System.getProperty(SETTING));
      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
      try {
        while (true) {
          Object[] message = (Object[]) in.readObject();
          if (message[0].equals("applied")) {
            applied((Long) message[1], (List<String>) message[2], message[3], (Boolean) message[4]);
          } else if (message[0].equals("cas")) {
            CompletableFuture<Boolean> reply;
            synchronized (replies) {
              reply = replies.remove((Long) message[1]);
            }
            reply.complete((Boolean) message[2]);
          }
        }
      } catch (IOException | ClassNotFoundException e) {
        // The server went away.
      }
    }

    boolean compareAndSet(List<String> path, Object expected, Object next) {
      CompletableFuture<Boolean> reply = new CompletableFuture<>();
      long id;
      synchronized (Repo.this) {
        id = nextId++;
      }
      synchronized (replies) {
        replies.put(id, reply);
      }
      send("cas", id, new ArrayList<>(path), expected, next);
      try {
        return reply.get(10, TimeUnit.SECONDS);
      } catch (Exception e) {
        return false;
      }
    }
  }
}
