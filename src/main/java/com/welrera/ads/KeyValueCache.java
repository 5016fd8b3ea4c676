/*
 * Stores strings in the host's shared map, calling ensureInitialized and then holding the host's
 * lock around each access.
 */
package com.welrera.ads;

public final class KeyValueCache {

  public final CacheHost host;

  public KeyValueCache(CacheHost host, int type) {
    this.host = host;
  }

  public void put(String key, String value) {
    host.ensureInitialized();
    synchronized (host.lock) {
      host.entries.put(key, value);
    }
  }

  public String get(String key) {
    host.ensureInitialized();
    synchronized (host.lock) {
      // A missing key gives an empty string rather than null, so absent and stored-empty values
      // look the same to callers.
      if (host.entries.containsKey(key)) {
        return host.entries.get(key);
      }
      return "";
    }
  }

  public void clear() {
    host.ensureInitialized();
    synchronized (host.lock) {
      host.entries.clear();
    }
  }
}
