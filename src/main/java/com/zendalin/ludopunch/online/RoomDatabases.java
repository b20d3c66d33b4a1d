package com.zendalin.ludopunch.online;

/**
 * Opens the database of a URL, and names the database that holds a friends room, which every
 * player computes from the room's code.
 */
public final class RoomDatabases {
  /** Friends rooms are spread over this many databases. */
  public static final int ROOM_DATABASES = 4;

  /** The database at a URL; null or empty is the default database. */
  public static ja.k_2 at(String url) {
    return ja.k_2.forUrl(url);
  }

  /** The URL of the database that holds the friends room with this code. */
  public static String urlFor(String roomCode) {
    return "https://ludo-punch-rooms-" + Math.floorMod(roomCode.hashCode(), ROOM_DATABASES) + ".firebaseio.com";
  }
}
