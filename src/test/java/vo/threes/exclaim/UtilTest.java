/*
 * Checks UrlEncode and the two component finders, which match the activities resolved for an
 * intent against a term; the apps installed here carry the term only in their class names.
 */
package vo.threes.exclaim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest
{
  private Activity activity;
  /**
   * Rebuilt for each test, as JUnit makes a new instance per test method.
   */
  private final Intent send = new Intent(Intent.ACTION_SEND).setType("*/*");

  @Before
  public void setUp()
  {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /** Installs an activity of the given package and class that resolves the intent. */
  static ComponentName install(Activity activity, Intent intent, String packageName, String className)
  {
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.name = className;
    info.activityInfo.packageName = packageName;
    info.activityInfo.applicationInfo = new ApplicationInfo();
    info.activityInfo.applicationInfo.packageName = packageName;
    // Registered with Robolectric's package manager so queries for this intent return it; the
    // returned ComponentName lets callers compare finder results, and TwitterTest and UnityExample
    // reuse this helper.
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    return new ComponentName(packageName, className);
  }

  @Test
  public void urlEncodeIsUtf8FormEncoding()
  {
    // UTF-8 form encoding: space becomes +, & becomes %26, = becomes %3D, and é becomes its two
    // UTF-8 bytes %C3%A9.
    assertEquals("a+b%26c%3D%C3%A9", Util.UrlEncode("a b&c=é"));
  }

  @Test
  public void firstMatchingComponentWinsAndNoMatchGivesNull()
  {
    install(activity, send, "com.example.mail", "com.example.mail.ComposeActivity");
    // Only a non-matching app is installed at this point, so the result is null.
    assertNull(Util.FindComponentForIntent(send, "twitter", activity));
    ComponentName first = install(activity, send, "com.example.social", "com.example.social.twitter.Compose");
    install(activity, send, "com.example.other", "com.example.other.twitter.Share");
    // Two matches are installed; the one registered first is returned.
    assertEquals(first, Util.FindComponentForIntent(send, "twitter", activity));
  }

  @Test
  public void everyMatchingComponentInResolverOrder()
  {
    ComponentName first = install(activity, send, "com.example.social", "com.example.social.twitter.Compose");
    install(activity, send, "com.example.mail", "com.example.mail.ComposeActivity");
    ComponentName second = install(activity, send, "com.example.other", "com.example.other.twitter.Share");
    // The non-matching mail app sits between the two and is left out; the matches keep their
    // registration order.
    assertArrayEquals(new ComponentName[] {first, second}, Util.FindComponentsForIntent(send, "twitter", activity));
  }
}
