/*
 * Shares a message, a link and an image file through ACTION_SEND. TweetWithImage sends directly to
 * the first activity whose class name contains "twitter", found by Util.FindComponentForIntent.
 * Otherwise it opens the web tweet intent, which carries only text and URL, not the image.
 * TweetWithImageUseChooser lets the user pick any handler instead.
 */
package vo.threes.exclaim;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class Twitter
{
  public static void TweetWithImage(final String _message, final String _url, final String _imagePath, final Activity unityActivity)
  {
    File file = new File(_imagePath);
    Uri uri = Uri.fromFile(file);
    
    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
    // The wildcard type lets any send handler match, so the class-name filter, not the type,
    // chooses the target.
    intent.setType("*/*");
    intent.putExtra(android.content.Intent.EXTRA_TEXT, _message + " " + _url);
    intent.putExtra(Intent.EXTRA_STREAM, uri);
    
    ComponentName component = Util.FindComponentForIntent(intent, "twitter", unityActivity);
    
    if (component != null)
    {
      Log.i("Threes", "Found twitter component - redirecting.");
      intent.setComponent(component);
      unityActivity.startActivity(intent);
    }
    else
    {
      Log.i("Threes", "No twitter component found - using web instead");
      // Both parts are URL-encoded; for example, message "Hi there" and url "a/b" give
      // text=Hi+there&url=a%2Fb.
      String url = "https://twitter.com/intent/tweet?text=" + String.format("%s&url=%s", Util.UrlEncode(_message), Util.UrlEncode(_url));
      
      Intent twitterIntent = new Intent(Intent.ACTION_VIEW);
      twitterIntent.setData(Uri.parse(url));
      unityActivity.startActivity(twitterIntent);
    }
  }
  
  public static void TweetWithImageUseChooser(final String _message, final String _url, final String _imagePath, final Activity unityActivity)
  {
    File file = new File(_imagePath);
    Uri uri = Uri.fromFile(file);
    
    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
    intent.setType("*/*");
    intent.putExtra(android.content.Intent.EXTRA_TEXT, _message + " " + _url);
    intent.putExtra(Intent.EXTRA_STREAM, uri);
    
    Log.i("Threes", "Opening chooser for Twitter intent");
    unityActivity.startActivity(Intent.createChooser(intent, "Send tweet with:"));
  }
}
