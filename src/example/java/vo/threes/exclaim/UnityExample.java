/*
 * Drives every entry point the Unity game calls in one Robolectric run, with no assertions, and
 * prints each call with what it returned or changed. Shared static state is set first because
 * later calls read it: UnityPlayer.currentActivity, a signed-in GameCircle client and two system
 * settings. After each UI call, the views and window are read back. Whispersync callbacks are
 * fired by hand and collected from the Unity log tag. The hero widget is read back from
 * HomeManager, and the tweets from Robolectric's record of started activities.
 */
package vo.threes.exclaim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.whispersync.FailReason;
import com.amazon.ags.api.whispersync.WhispersyncEventListener;
import com.amazon.device.home.GroupedListHeroWidget;
import com.amazon.device.home.HomeManager;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity game's part: builds its activity, signs in to GameCircle and calls each job of
 * the plug-in once through its static methods, printing what came back. Run it with
 * mvn test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample
{
  /**
   * Prints the call text, then the result's string form on an indented line after an arrow.
   */
  private static void show(String call, Object result)
  {
    System.out.println(call + "\n    -> " + result);
  }

  @Test
  public void playTheGame() throws Exception
  {
    // The launch intent carries the hero widget data extra so GetHeroExtras has a value to return
    // further down; BEST_TILE_8 is the data HeroWidgetTest expects on the entry for tile index 8.
    Intent launch = new Intent().putExtra("com.amazon.device.home.extra.HERO_WIDGET_DATA", "BEST_TILE_8");
    Activity activity = Robolectric.buildActivity(Activity.class, launch).setup().get();
    // Set before the calls that take no activity argument, such as SetStatusBarState, as
    // AndroidTest also does.
    UnityPlayer.currentActivity = activity;
    // Without this the Whispersync client is null and ApplyEventListener further down would only
    // log an error, as GameCircleSupportTest checks.
    AmazonGamesClient.signIn();
    // Written before GetAndroidId and GetAutorotateSetting read them; an absent rotation setting
    // would read as 0.
    Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a21b7e04d68");
    Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);

    show("Android.GetAndroidId(activity)", Android.GetAndroidId(activity));
    show("Android.GetAutorotateSetting(activity)", Android.GetAutorotateSetting(activity));
    show("Android.GetInternalStoragePath(activity)", Android.GetInternalStoragePath(activity));
    show("Localization.GetCurrentLocaleData()", Localization.GetCurrentLocaleData());

    View content = activity.findViewById(android.R.id.content);
    View decor = activity.getWindow().getDecorView();
    Android.SetStatusBarState(false);
    show("Android.SetStatusBarState(false)", "content ui " + content.getSystemUiVisibility() + ", decor ui "
      + decor.getSystemUiVisibility() + ", window flags 0x" + Integer.toHexString(activity.getWindow().getAttributes().flags));
    Android.UseImmersiveMode(false);
    show("Android.UseImmersiveMode(false)", "content ui 0x" + Integer.toHexString(content.getSystemUiVisibility())
      + ", decor ui 0x" + Integer.toHexString(decor.getSystemUiVisibility()));

    Android.setSystemUiVisibilityInThread(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    show("Android.setSystemUiVisibilityInThread(SYSTEM_UI_FLAG_HIDE_NAVIGATION)", "decor ui 0x" + Integer.toHexString(decor.getSystemUiVisibility()));
    Android.setFlagsInThread(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    show("Android.setFlagsInThread(FLAG_KEEP_SCREEN_ON)", "window flags 0x" + Integer.toHexString(activity.getWindow().getAttributes().flags));

    // Color.rgb gives opaque ARGB ints: rgb(236, 112, 99) is 0xffec7063 and rgb(52, 73, 94) is
    // 0xff34495e, which is what the window should report back.
    Android.applyUIColorsAndroidInThread(Color.rgb(236, 112, 99), Color.rgb(52, 73, 94));
    show("Android.applyUIColorsAndroidInThread(...)", "status bar #" + Integer.toHexString(activity.getWindow().getStatusBarColor())
      + ", navigation bar #" + Integer.toHexString(activity.getWindow().getNavigationBarColor()));
    show("Android.GetStatusBarHeightPixels()", Android.GetStatusBarHeightPixels());

    GameCircleSupport.ApplyEventListener();
    // The stub client has no service behind it, so the listener that ApplyEventListener stored is
    // fetched back and its callbacks are fired here by hand; UnityPlayer logs each message it is
    // asked to send under the Unity tag.
    WhispersyncEventListener listener = AmazonGamesClient.getWhispersyncClient().getWhispersyncEventListener();
    listener.onNewCloudData();
    listener.onSyncFailed(FailReason.OFFLINE);
    StringBuilder sent = new StringBuilder();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
    {
      sent.append("\n       ").append(item.msg);
    }
    show("GameCircleSupport.ApplyEventListener(), then the service fires onNewCloudData and onSyncFailed(OFFLINE)", sent);

    HeroWidget.UpdateHeroWidget("Best score", "12345", "Best tile", "384", 8, activity);
    StringBuilder widget = new StringBuilder();
    // HomeManager keeps the last widget passed to updateWidget; the update builds one group, whose
    // entries are listed here.
    for (GroupedListHeroWidget.ListEntry<?> entry : HomeManager.getInstance(activity).getWidget().getGroups().get(0).getListEntries())
    {
      widget.append("\n       ").append(entry.getSecondaryText()).append(" ").append(entry.getPrimaryText())
        .append(", icon ").append(entry.getPrimaryIcon()).append(", data ").append(entry.getContentIntent().getData());
    }
    // 13 files, the best score plus twelve tile icons, when the cache started empty, as
    // HeroWidgetTest checks.
    show("HeroWidget.UpdateHeroWidget(\"Best score\", \"12345\", \"Best tile\", \"384\", 8, activity)",
      activity.getExternalCacheDir().list().length + " icons cached; on the home screen:" + widget);
    show("HeroWidget.GetHeroExtras(activity)", HeroWidget.GetHeroExtras(activity));

    Intent send = new Intent(Intent.ACTION_SEND).setType("*/*");
    // Registers an app whose class name contains twitter, so TweetWithImage takes the
    // installed-app path instead of opening the web tweet page.
    UtilTest.install(activity, send, "com.example.social", "com.example.social.twitter.ComposeActivity");
    Twitter.TweetWithImage("I scored 12345!", "https://example.com/threes", "/sdcard/score.png", activity);
    // getNextStartedActivity removes the intent it returns, so the chooser call below reads only
    // its own.
    Intent tweet = shadowOf(activity).getNextStartedActivity();
    show("Twitter.TweetWithImage(...) with a twitter app installed", tweet.toUri(0) + ", image " + tweet.getParcelableExtra(Intent.EXTRA_STREAM));
    Twitter.TweetWithImageUseChooser("I scored 12345!", "https://example.com/threes", "/sdcard/score.png", activity);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    show("Twitter.TweetWithImageUseChooser(...)", chooser.getAction() + " \"" + chooser.getStringExtra(Intent.EXTRA_TITLE) + "\" around "
      + chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).toUri(0));

    show("Util.UrlEncode(\"a b&c\")", Util.UrlEncode("a b&c"));
    show("Util.FindComponentForIntent(send, \"twitter\", activity)", Util.FindComponentForIntent(send, "twitter", activity));
    show("Util.FindComponentsForIntent(send, \"twitter\", activity)", Arrays.toString(Util.FindComponentsForIntent(send, "twitter", activity)));
  }
}
