// Stand-in for the Unity engine: what the player tells its host activity.
package com.unity3d.player;

public interface UnityPlayerLifecycle {
    void onUnityPlayerQuitted();
}
