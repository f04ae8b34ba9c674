/*
 * Checks the three ways a tweet leaves the game: a send intent to an installed app whose class
 * name contains twitter, the web tweet page when there is no such app, and a chooser around the
 * send intent. Started intents are read from Robolectric's record for the activity.
 */
package vo.threes.exclaim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest
{
  private static final String IMAGE = "/sdcard/threes/score.png";
  private Activity activity;

  @Before
  public void setUp()
  {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /**
   * The send text is the message, a space, then the url; the image path goes in as a file Uri
   * stream.
   */
  private static void assertSendsTextAndImage(Intent intent)
  {
    assertEquals(Intent.ACTION_SEND, intent.getAction());
    assertEquals("I got 768! https://example.com/threes", intent.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals(Uri.fromFile(new File(IMAGE)), intent.getParcelableExtra(Intent.EXTRA_STREAM));
  }

  @Test
  public void installedTwitterAppGetsTheSendIntent()
  {
    Intent send = new Intent(Intent.ACTION_SEND).setType("*/*");
    UtilTest.install(activity, send, "com.example.mail", "com.example.mail.ComposeActivity");
    // A non-matching app is registered first, so the check below shows the twitter one is picked,
    // not merely the first.
    UtilTest.install(activity, send, "com.example.social", "com.example.social.twitter.Compose");
    Twitter.TweetWithImage("I got 768!", "https://example.com/threes", IMAGE, activity);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertSendsTextAndImage(started);
    assertEquals("com.example.social.twitter.Compose", started.getComponent().getClassName());
  }

  @Test
  public void withoutTwitterAppTheWebTweetOpens()
  {
    Twitter.TweetWithImage("I got 768 & more!", "https://example.com/?a=1", IMAGE, activity);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    // Message and url are form-encoded as query values: spaces become +, & becomes %26, ! becomes
    // %21, and the url's colon, slashes, ? and = are escaped too.
    assertEquals("https://twitter.com/intent/tweet?text=I+got+768+%26+more%21&url=https%3A%2F%2Fexample.com%2F%3Fa%3D1",
      started.getDataString());
  }

  @Test
  public void chooserWrapsTheSendIntent()
  {
    Twitter.TweetWithImageUseChooser("I got 768!", "https://example.com/threes", IMAGE, activity);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, started.getAction());
    assertEquals("Send tweet with:", started.getStringExtra(Intent.EXTRA_TITLE));
    assertSendsTextAndImage(started.getParcelableExtra(Intent.EXTRA_INTENT));
  }
}
