/*
 * Static helpers that read device settings and change the Unity activity's window: the Android ID,
 * the auto-rotate setting, the internal storage path, system UI flags, bar colors and the content
 * view's top offset. Window changes go through UnityPlayer.currentActivity. SetStatusBarState and
 * the *InThread methods post their work to the UI thread with runOnUiThread, while
 * UseImmersiveMode touches views directly and so relies on its caller already being on that
 * thread, as SetStatusBarState is. Failures are logged under the "Threes" tag, and the getters
 * then return an empty string or 0.
 */
package vo.threes.exclaim;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class Android
{
  public static String GetAndroidId(Activity _unityActivity)
  {
    String data = "";
    
    try
    {
      // The returned value is the literal prefix "android_id" joined directly to the secure ID, so
      // callers receive the prefix as part of the value.
      data = "android_id" + Settings.Secure.getString(_unityActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    catch (Error e)
    {
      Log.i("Threes", "Couldn't retrieve the Android ID for the device!");
    }
    
    return data;
  }

  public static int GetAutorotateSetting(Activity _unityActivity)
  {
    int settingValue = 0;
    
    try
    {
      // ACCELEROMETER_ROTATION reads 1 when auto-rotate is on and 0 when it is off; a failed
      // lookup also returns the 0 default, so callers see it as off.
      settingValue = Settings.System.getInt(_unityActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
    }
    catch (Exception exception)
    {
      Log.e("Threes", "Couldn't retrieve auto rotation setting: " + exception.getMessage());
    }
    
    return settingValue;
  }

  public static String GetInternalStoragePath(Activity _unityActivity)
  {
    String path = "";
    
    try
    {
      path = _unityActivity.getApplicationContext().getFilesDir().getAbsolutePath();
    }
    catch (Error e)
    {
      Log.e("Threes", "Error retrieving internal storage path for Threes!");
    }
    
    return path;
  }
  
  public static void UseImmersiveMode(boolean _useImmersive)
  {
    // The immersive sticky flags exist from API 19 (KitKat); on older versions this only logs and
    // leaves the UI unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    {
      int flags = 0;
      if (_useImmersive)
      {
        Log.i("Threes", "Entering immersive mode.");
        flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      }
      else
      {
        Log.i("Threes", "Leaving immersive mode.");
        // Keeping only the layout-fullscreen flag clears the hide flags, so the status and
        // navigation bars come back while content stays laid out as if the status bar were hidden.
        flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
      }
      UnityPlayer.currentActivity.findViewById(android.R.id.content).setSystemUiVisibility(flags);
      
        UnityPlayer.currentActivity.getWindow().getDecorView().setSystemUiVisibility(flags);
        
    }
    else
    {
      Log.i("Threes", "Immersive mode isn't supported in this OS version.");
    }
  }
  
  public static void SetStatusBarState(final boolean show)
  {
    try
    {
      // runOnUiThread runs the task at once when already on the UI thread and otherwise queues it,
      // so this catch only sees exceptions from run() in the first case.
      UnityPlayer.currentActivity.runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          Log.i("Threes", "Running set status bar on the main thread.");
          int flags;
          if (show)
          {
            // Showing the bar pairs leaving immersive mode with FLAG_FORCE_NOT_FULLSCREEN; hiding
            // it pairs entering immersive mode with FLAG_FULLSCREEN.
            UseImmersiveMode(false);
            flags = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
          }
          else
          {
            UseImmersiveMode(true);
            flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
          }
          // The all-ones mask makes flags replace every window flag, so any other flag set earlier
          // on the window is cleared; setFlagsInThread does the same with its caller's value.
          UnityPlayer.currentActivity.getWindow().setFlags(flags, 0xffffffff);
        }
      });
    }
    catch (Exception ex)
    {
      Log.i("Threes", "Failed to set status bar state: " +  ex.getMessage());
    }
  }   
  
  public static void setSystemUiVisibilityInThread(final int flag)
  {
    try
    {
      UnityPlayer.currentActivity.runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          UnityPlayer.currentActivity.getWindow().getDecorView().setSystemUiVisibility(flag);
        }
      });
    }
    catch (Exception ex)
    {
      Log.i("Threes", "Failed to set status bar state: " +  ex.getMessage());
    }
  } 
  
  public static void setFlagsInThread(final int flag)
  {
    try
    {
      UnityPlayer.currentActivity.runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          UnityPlayer.currentActivity.getWindow().setFlags(flag, 0xffffffff);
        }
      });
    }
    catch (Exception ex)
    {
      Log.i("Threes", "Failed to set status bar state: " +  ex.getMessage());
    }
  } 

  public static void applyUIColorsAndroidInThread(final int _statusBarColor, final int _navigationBarColor)
  {
    try
    {
      UnityPlayer.currentActivity.runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          // Bar colors need API 21 (Lollipop); on older versions the posted task does nothing.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
          {
            Window w = UnityPlayer.currentActivity.getWindow();
            w.setStatusBarColor(_statusBarColor);
            w.setNavigationBarColor(_navigationBarColor);
          }
        }
      });
    }
    catch (Exception ex)
    {
      Log.i("Threes", "Failed to set status bar state: " +  ex.getMessage());
    }
  }

  public static int GetStatusBarHeightPixels()
  {
    Rect visibleFrame = new Rect();
    Window window = UnityPlayer.currentActivity.getWindow();
    window.getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
    // The content view's top inside the window equals the height of what sits above it, such as
    // the status bar, and is 0 when content is laid out under the bars.
    return window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
  }
}
