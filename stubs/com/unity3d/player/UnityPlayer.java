// Stand-in for Unity's UnityPlayer, which the game supplies at run time; the engine is not
// rebuilt. It holds the game's activity and logs what would be sent to a GameObject.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
  public static Activity currentActivity;

  public static void UnitySendMessage(String gameObject, String method, String parameter)
  {
    Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + "(" + parameter + ")");
  }
}
