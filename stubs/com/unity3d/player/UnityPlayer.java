package com.unity3d.player;

import android.util.Log;

/** Stand-in for the Unity engine's player: each message to a game script is written to the log under the tag "Unity". */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unlike Unity, which calls the method on the named GameObject, this stub only writes the
        // log line.
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
