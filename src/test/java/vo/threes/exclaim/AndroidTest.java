/*
 * Checks each Android helper against a fresh Robolectric activity. Settings and paths are read
 * back through the activity's resolver and application. UI calls are checked by reading the
 * content view, decor view and window afterwards.
 */
package vo.threes.exclaim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidTest
{
  private Activity activity;

  @Before
  public void setUp()
  {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    // SetStatusBarState and the InThread calls take no activity, so the test points
    // UnityPlayer.currentActivity at the one it inspects.
    UnityPlayer.currentActivity = activity;
  }

  private int windowFlags()
  {
    return activity.getWindow().getAttributes().flags;
  }

  @Test
  public void androidIdIsPrefixedSecureId()
  {
    Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    assertEquals("android_id9774d56d682e549c", Android.GetAndroidId(activity));
  }

  @Test
  public void autorotateReadsTheSettingAndAbsentGivesZero()
  {
    // Read before the setting is written, so this covers the absent case.
    assertEquals(0, Android.GetAutorotateSetting(activity));
    Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
    assertEquals(1, Android.GetAutorotateSetting(activity));
  }

  @Test
  public void internalStoragePathIsTheFilesDir()
  {
    assertEquals(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath(), Android.GetInternalStoragePath(activity));
  }

  @Test
  public void shownStatusBarReplacesFlags()
  {
    // Added first so the exact flag check below shows the call replaces the window flags rather
    // than adding to them: keep-screen-on is gone afterwards.
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    Android.SetStatusBarState(true);
    assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, activity.findViewById(android.R.id.content).getSystemUiVisibility());
    assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, activity.getWindow().getDecorView().getSystemUiVisibility());
    assertEquals(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, windowFlags());
  }

  @Test
  public void hiddenStatusBarIsImmersiveAndFullscreen()
  {
    // Showing first sets FLAG_FORCE_NOT_FULLSCREEN, so the exact window-flag check after hiding
    // shows that flag is cleared.
    Android.SetStatusBarState(true);
    Android.SetStatusBarState(false);
    int hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    // Masked with the three flags because only they are required; other visibility bits may also
    // be set.
    assertEquals(hidden, activity.findViewById(android.R.id.content).getSystemUiVisibility() & hidden);
    assertEquals(hidden, activity.getWindow().getDecorView().getSystemUiVisibility() & hidden);
    assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, windowFlags());
  }

  @Test
  public void rawFlagsReachDecorViewAndWindow()
  {
    Android.setSystemUiVisibilityInThread(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    Android.setFlagsInThread(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    // The decor view and window end up with exactly the values passed in.
    assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, activity.getWindow().getDecorView().getSystemUiVisibility());
    assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, windowFlags());
  }

  @Test
  public void barColorsReachTheWindow()
  {
    Android.applyUIColorsAndroidInThread(0xff112233, 0xff445566);
    Window window = activity.getWindow();
    assertEquals(0xff112233, window.getStatusBarColor());
    assertEquals(0xff445566, window.getNavigationBarColor());
  }

  @Test
  public void statusBarHeightIsTheContentTop()
  {
    int top = activity.findViewById(android.R.id.content).getTop();
    // Guards against a layout with no offset, where comparing two zeros would pass trivially.
    assertTrue(top > 0);
    assertEquals(top, Android.GetStatusBarHeightPixels());
  }
}
