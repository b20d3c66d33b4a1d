// Stand-in for the game's matchmaking server, which is not rebuilt. It runs in the
// DatabaseServer next to the default database: whenever GameQueue holds two or more players, it
// puts up to four of them, in key order, into a new room in that database and writes only what
// the waiting clients read: the room's start move (type 1, the first player's turn) and each
// player's Players/<uid>/onlineGameRoomName/roomName. Their queue entries go.
package oa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Matchmaker {
  public static final int MAX_PLAYERS = 4;
  private final Random random = new Random();

  /** The writes (path, value) that pair the players waiting in the tree; none under two. */
  public List<Object[]> pair(Object root, long now) {
    Object queue = Tree.get(root, Arrays.asList("GameQueue"));
    List<Object[]> writes = new ArrayList<>();
    if (!(queue instanceof Map) || ((Map<?, ?>) queue).size() < 2) {
      return writes;
    }
    List<String> players = new ArrayList<>();
    for (Object uid : ((Map<?, ?>) queue).keySet()) {
      if (players.size() < MAX_PLAYERS) {
        players.add((String) uid);
      }
    }
    String room = "MMR" + (10000000 + random.nextInt(90000000));
    Map<String, Object> start = new LinkedHashMap<>();
    start.put("moveType", 1L);
    start.put("playerId", players.get(0));
    start.put("gameMoveNumber", 1L);
    start.put("timeStamp", now);
    Object startMove = Tree.plain(start, now);
    for (String uid : players) {
      writes.add(new Object[] {Arrays.asList("GameQueue", uid), null});
    }
    writes.add(new Object[] {Arrays.asList("Rooms", room, "Moves", "move"), startMove});
    writes.add(new Object[] {Arrays.asList("Rooms", room, "StartMove", "move"), startMove});
    for (String uid : players) {
      writes.add(new Object[] {Arrays.asList("Players", uid, "onlineGameRoomName", "roomName"), room});
    }
    return writes;
  }
}
