/*
 * Helpers for URL encoding and for finding installed activities that handle an intent, filtered by
 * a substring of each activity's class name.
 */
package vo.threes.exclaim;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Util
{
  public static String UrlEncode(String _urlString)
  {
    String urlStringEncoded = "";
    
    try
    {
      urlStringEncoded = URLEncoder.encode(_urlString, "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      // Every Java platform must support UTF-8, so this branch is not expected to run; if it did,
      // the result would be an empty string.
      urlStringEncoded = "";
    }
    
    return urlStringEncoded;
  }

  public static ComponentName FindComponentForIntent(Intent _startIntent, String _activityNamePart, Activity unityActivity)
  {
    ComponentName component = null;
    
    final PackageManager pm = unityActivity.getPackageManager();
    
    final List<ResolveInfo> activityList = pm.queryIntentActivities(_startIntent, 0);
    for (int i = 0; i < activityList.size(); i++)
    {
      final ResolveInfo app = activityList.get(i);
      
      // contains is case-sensitive and matches anywhere in the fully qualified class name, so
      // "twitter" does not match a class whose name has only "Twitter".
      if (app.activityInfo.name.contains(_activityNamePart))
      {
        final ActivityInfo activity = app.activityInfo;
        component = new ComponentName(activity.applicationInfo.packageName, activity.name);
        // Stopping at the first match makes the result depend on the order returned by
        // queryIntentActivities; the method returns null when nothing matches.
        break;
      }
    }
    
    return component;
  }
  
  public static ComponentName[] FindComponentsForIntent(Intent _startIntent, String _activityNamePart, Activity unityActivity)
  {
    List<ComponentName> componentList = new ArrayList<ComponentName>();
    
    final PackageManager pm = unityActivity.getPackageManager();
    
    final List<ResolveInfo> activityList = pm.queryIntentActivities(_startIntent, 0);
    for (int i = 0; i < activityList.size(); i++)
    {
      final ResolveInfo app = activityList.get(i);
      
      if (app.activityInfo.name.contains(_activityNamePart))
      {
        final ActivityInfo activity = app.activityInfo;
        componentList.add(new ComponentName(activity.applicationInfo.packageName, activity.name));
      }
    }
    
    // Returns every match in query order, or an empty array when none match.
    return componentList.toArray(new ComponentName[0]);
  }
}
