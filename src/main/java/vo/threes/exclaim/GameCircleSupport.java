/*
 * Forwards Amazon GameCircle Whispersync sync events to Unity. ApplyEventListener registers the
 * shared wsEventListener on the Whispersync client. Each callback logs and calls SendMessage with
 * its own name as the method, which reaches the Unity object "GameCircleManager" through
 * UnityPlayer.UnitySendMessage found by reflection. The reflected Method is cached in static
 * fields on first use.
 */
package vo.threes.exclaim;

import android.util.Log;

import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.whispersync.FailReason;
import com.amazon.ags.api.whispersync.WhispersyncClient;
import com.amazon.ags.api.whispersync.WhispersyncEventListener;

import java.lang.reflect.Method;

public class GameCircleSupport
{
  private static String TAG = "GameCircleSupport";
  
  public static WhispersyncEventListener wsEventListener = new WhispersyncEventListener()
  {
    @Override
    public void onNewCloudData()
    {
        Log.i(TAG,"onNewCloudData");
        SendMessage("onNewCloudData", "");
    }

    @Override
    public void onDataUploadedToCloud()
    {
        Log.i(TAG,"onDataUploadedToCloud");
        SendMessage("onDataUploadedToCloud", "");
    }

    @Override
    public void onThrottled()
    {
        Log.i(TAG,"onThrottled");
        SendMessage("onThrottled", "");
    }

    @Override
    public void onDiskWriteComplete()
    {
        Log.i(TAG,"onDiskWriteComplete");
        SendMessage("onDiskWriteComplete", "");
    }

    @Override
    public void onFirstSynchronize()
    {
        Log.i(TAG,"onFirstSynchronize");
        SendMessage("onFirstSynchronize", "");
    }

    @Override
    public void onAlreadySynchronized()
    {
        Log.i(TAG,"onAlreadySynchronized");
        SendMessage("onAlreadySynchronized", "");
    }

    @Override
    public void onSyncFailed(final FailReason reason)
    {
      Log.i(TAG,"onSyncFailed");
      // Any FailReason value not named below reaches Unity as UNKNOWN_REASON; every other event
      // sends an empty parameter.
      String failReasonString = "UNKNOWN_REASON";
      switch (reason)
      {
        case OFFLINE:
          failReasonString = "OFFLINE";
          break;
        case WHISPERSYNC_DISABLED:
          failReasonString = "WHISPERSYNC_DISABLED";
          break;
        case SERVICE_ERROR:
          failReasonString = "SERVICE_ERROR";
          break;
        case CLIENT_ERROR:
          failReasonString = "CLIENT_ERROR";
          break;
        default:
          break;                
      }
      SendMessage("onSyncFailed", failReasonString);
    }       
  };
  
  public static void ApplyEventListener()
  {
    WhispersyncClient wsClient = AmazonGamesClient.getWhispersyncClient();
    
    // With a null client no listener is set and no events are forwarded; a later call tries the
    // registration again.
    if (wsClient == null)
    {
      Log.e(TAG, "Whispersync client is null!");
    }
    else
    {
      Log.i(TAG, "Applying custom event listener.");
      wsClient.setWhispersyncEventListener(wsEventListener);
    }
  }
  
  /**
   * Cached reflection handle. It stays null after a failed lookup, so each later SendMessage call
   * retries the lookup.
   */
  private static Method _unitySendMessageMethod = null;
  private static Class<?> _unityPlayerClass = null;
  
  public static void SendMessage(String method, String parameter)
  {
    if (_unitySendMessageMethod == null)
    {
      Log.i(TAG, "Initing SendMessage support.");
      
      try
      {
        // Grab the UnityPlayer class.
        _unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
       
        // UnitySendMessage takes the target game object name, the method name on that object and
        // one string argument.
        _unitySendMessageMethod = _unityPlayerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
      }
      catch (Exception e)
      {
        Log.e(TAG, "Failed to get Unity class data!");
      }
    }
    
    if (_unitySendMessageMethod != null)
    {
      // send data to unity
      Log.i(TAG, "Sending message to GameCircleManager: " + method);
      
      try
      {
        // The receiver is null because UnitySendMessage is static; on failure the message is
        // logged and dropped.
        _unitySendMessageMethod.invoke(null, "GameCircleManager", method, parameter);
      }
      catch (Exception e)
      {
        Log.e(TAG, "Failed to send message to Unity!");
      }
    }
  }
}
