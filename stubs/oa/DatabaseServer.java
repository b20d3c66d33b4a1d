// Part of the Realtime Database replacement: a small loopback server that holds the trees of
// every database URL, so that app processes started with -Dludo.database=HOST:PORT share them.
// Each write is applied in the order it arrives and sent to every client of that database;
// a transaction's compare-and-set succeeds only if the data is what the client read. The
// matchmaking stand-in (Matchmaker) pairs the players queued in the default database.
// Start: build/start.sh --database-server PORT
package oa;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DatabaseServer {
  private final ServerSocket socket;
  private final Map<String, Object> trees = new HashMap<>();
  private final List<Client> clients = new ArrayList<>();
  private final Matchmaker matchmaker = new Matchmaker();
  private boolean matching;

  public DatabaseServer(int port) throws IOException {
    socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
  }

  public static void main(String[] args) throws IOException {
    DatabaseServer server = new DatabaseServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("database server on " + server.address());
    server.serve();
  }

  /** The setting that points a client here. */
  public String address() {
    return socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort();
  }

  /** Serves on a background thread. */
  public DatabaseServer start() {
    Thread thread = new Thread(this::serve, "database server");
    thread.setDaemon(true);
    thread.start();
    return this;
  }

  private void serve() {
    try {
      while (true) {
        Client client = new Client(socket.accept());
        Thread thread = new Thread(client, "database client");
        thread.setDaemon(true);
        thread.start();
      }
    } catch (IOException e) {
      // Closed.
    }
  }

  private final class Client implements Runnable {
    private final ObjectOutputStream out;
    private final ObjectInputStream in;
    private String url;

    Client(Socket connection) throws IOException {
      out = new ObjectOutputStream(connection.getOutputStream());
      out.flush();
      in = new ObjectInputStream(connection.getInputStream());
    }

    synchronized void send(Object... message) {
      Tree.send(out, message);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
      try {
        while (true) {
          Object[] message = (Object[]) in.readObject();
          synchronized (DatabaseServer.this) {
            switch ((String) message[0]) {
              case "open":
                url = (String) message[1];
                clients.add(this);
                send("tree", trees.computeIfAbsent(url, Tree::seed));
                break;
              case "write":
                apply(url, (Long) message[1], this, (List<String>) message[2], message[3], (Boolean) message[4]);
                break;
              case "cas":
                List<String> path = (List<String>) message[2];
                boolean ok = Objects.equals(Tree.get(trees.get(url), path), message[3]);
                if (ok) {
                  apply(url, -1L, null, path, message[4], false);
                }
                send("cas", message[1], ok);
                break;
              default:
                break;
            }
          }
        }
      } catch (IOException | ClassNotFoundException e) {
        synchronized (DatabaseServer.this) {
          clients.remove(this);
        }
      }
    }
  }

  /** Applies a write to a database and sends it to its clients; origin's own id goes back to it. */
  @SuppressWarnings("unchecked")
  private void apply(String url, long id, Client origin, List<String> path, Object value, boolean merge) {
    trees.put(url, Tree.apply(trees.get(url), path, value, merge));
    for (Client client : clients) {
      if (Objects.equals(client.url, url)) {
        client.send("applied", client == origin ? id : -1L, path, value, merge);
      }
    }
    if (url.isEmpty() && !path.isEmpty() && path.get(0).equals("GameQueue") && !matching) {
      matching = true;
      for (Object[] write : matchmaker.pair(trees.get(url), System.currentTimeMillis())) {
        apply(url, -1L, null, (List<String>) write[0], write[1], false);
      }
      matching = false;
    }
  }
}
