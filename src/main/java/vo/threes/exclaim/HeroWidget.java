package vo.threes.exclaim;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.amazon.device.home.GroupedListHeroWidget;
import com.amazon.device.home.HeroWidgetActivityStarterIntent;
import com.amazon.device.home.HomeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HeroWidget
{
  private static boolean iconsInitialized = false;
  /**
   * Index 0 is the best score icon. Index n is the best tile icon, e.g. 3 selects "hero_most12".
   */
  private static String iconFileNames[] = {
    "hero_bestscore",
    "hero_most3",
    "hero_most6",
    "hero_most12",
    "hero_most24",
    "hero_most48",
    "hero_most96",
    "hero_most192",
    "hero_most384",
    "hero_most768",
    "hero_most1536",
    "hero_most3072",
    "hero_most6144"};
   
  public static void UpdateHeroWidget(String bestScoreDesc, String bestScoreValue, String bestTileDesc, String bestTileValue, int bestTileImageIndex, Activity currentActivity)
  {
    try
    {
      InitializeIcons(currentActivity);
    }
    catch (Exception e)
    {
      // We'll just attempt to use whatever's existing in the cache.
      Log.i("Threes", "Failed to initialize Hero Widget icons!");
    }
    
    HomeManager homeManager = HomeManager.getInstance(currentActivity);
    GroupedListHeroWidget groupedListHeroWidget = new GroupedListHeroWidget();
    HeroWidgetActivityStarterIntent activityStarterIntentEmptyWidget = new HeroWidgetActivityStarterIntent("com.unity3d.player.UnityPlayerNativeActivity");
    
    // Content intent used when the list is empty.
    GroupedListHeroWidget.EmptyListProperty emptyProp = new GroupedListHeroWidget.EmptyListProperty();
    emptyProp.setContentIntent(activityStarterIntentEmptyWidget);
    groupedListHeroWidget.setEmptyListProperty(emptyProp);
    
    //Initialize and set the Group
    GroupedListHeroWidget.Group group = new GroupedListHeroWidget.Group();
    group.setGroupName(null);
    
    // Create the list of group entries
    List<GroupedListHeroWidget.ListEntry> listEntries = new ArrayList<GroupedListHeroWidget.ListEntry>();
    
    // A null value leaves its entry out. Both null gives an empty group, which shows the
    // empty-list property.
    if (bestScoreValue != null)
    {
      // Make a List Entry to display the information. Best Score tile.
      GroupedListHeroWidget.ListEntry<Object> bestScoreListEntry = new GroupedListHeroWidget.ListEntry<Object>(currentActivity);
      bestScoreListEntry.setVisualStyle(GroupedListHeroWidget.VisualStyle.DEFAULT);
      HeroWidgetActivityStarterIntent activityStarterIntentBestScore = new HeroWidgetActivityStarterIntent("com.unity3d.player.UnityPlayerNativeActivity", "BEST_SCORE");
      bestScoreListEntry.setContentIntent(activityStarterIntentBestScore);
      bestScoreListEntry.setPrimaryText(bestScoreValue);
      bestScoreListEntry.setSecondaryText(bestScoreDesc);
      String bestScoreImagePath = iconFileNames[0];
      Uri uploadUri = Uri.fromFile(new File(currentActivity.getExternalCacheDir(), bestScoreImagePath));
      bestScoreListEntry.setPrimaryIcon(uploadUri);     
      //Add the list entry to the list
      listEntries.add(bestScoreListEntry);
    }
    
    if (bestTileValue != null)
    {
      // Make a List Entry to display the information. Best Tile tile.
      GroupedListHeroWidget.ListEntry<Object> bestTileListEntry = new GroupedListHeroWidget.ListEntry<Object>(currentActivity);
      bestTileListEntry.setVisualStyle(GroupedListHeroWidget.VisualStyle.DEFAULT);
      // The extra carries the tile index, e.g. index 3 sends "BEST_TILE_3".
      HeroWidgetActivityStarterIntent activityStarterIntentBestTile = new HeroWidgetActivityStarterIntent("com.unity3d.player.UnityPlayerNativeActivity", "BEST_TILE_" + bestTileImageIndex);
      bestTileListEntry.setContentIntent(activityStarterIntentBestTile);
      bestTileListEntry.setPrimaryText(bestTileValue);
      bestTileListEntry.setSecondaryText(bestTileDesc);
      
      // Index 0 belongs to best score, and out-of-range indexes would overrun the array. Both
      // cases leave the tile without an icon.
      if (bestTileImageIndex > 0 && bestTileImageIndex < iconFileNames.length)
      {
        Uri uploadUri = Uri.fromFile(new File(currentActivity.getExternalCacheDir(), iconFileNames[bestTileImageIndex]));
        bestTileListEntry.setPrimaryIcon(uploadUri);
      }
      
      //Add the list entry to the list
      listEntries.add(bestTileListEntry);
    }
    
    //Add the list entries to the group
    group.setListEntries(listEntries);
   
    //Create the group list
    List<GroupedListHeroWidget.Group> groupList = new ArrayList<GroupedListHeroWidget.Group>();
    groupList.add(group);
    //Set the group list to the hero widget
    groupedListHeroWidget.setGroups(groupList);
    //Update the widget
    
    homeManager.updateWidget(groupedListHeroWidget);    
    
    Log.i("Threes", "Hero widget updated!");
  }
  
  // Method to retrieve a string associated with an extra key passed into Unity code.
  public static String GetHeroExtras(Activity unityActivity)
  {
    // Never returns null. A missing extra becomes an empty string.
    String value = unityActivity.getIntent().getStringExtra("com.amazon.device.home.extra.HERO_WIDGET_DATA");
    
    if (value == null)
    {
      value = "";
    }
    
    return value;
  }
  
  private static void InitializeIcons(Activity currentActivity) throws IOException
  {
    if (!iconsInitialized)
    {
      // Set before copying, so a failed copy isn't retried until the process restarts.
      // UpdateHeroWidget then falls back to whatever icons are already cached.
      iconsInitialized = true;
      
      for (int index = 0; index < iconFileNames.length; index++)
      {
        File cacheFile = new File(currentActivity.getExternalCacheDir(), iconFileNames[index]);
        
        // Only write the file out if it needs to be written.
        if (!cacheFile.exists())
        {
          Log.i("Threes", "File named " + iconFileNames[index] + " doesn't exist on external storage.");
          
          String resName = iconFileNames[index];
          
          // Raw resources can't be accessed by file name, we need to use their auto generated id.
          int resourceID = currentActivity.getResources().getIdentifier(resName, "raw",
            currentActivity.getPackageName());

          Log.i("Threes", "Res id is " + resourceID);
          
          InputStream is = currentActivity.getResources().openRawResource(resourceID);
          FileOutputStream fos = null;

          byte[] buff = new byte[1024];
          int read = 0;

          try
          {
            fos = new FileOutputStream(cacheFile);
            Log.i("Threes", "Writing" + iconFileNames[index] + " from resources to " + cacheFile.toString());
            
            // read returns -1 at end of stream, which ends the loop.
            while ((read = is.read(buff)) > 0)
            {
              fos.write(buff, 0, read);
            }
          }
          finally
          {
            is.close();
            if (fos != null)
            {
              fos.close();
            }
          }
          
          Log.i("Threes", "Finished writing " + iconFileNames[index] + " from resources to " + cacheFile.toString());
        }
        else
        {
          Log.i("Threes", "File named " + iconFileNames[index] + " already exists on external storage.");
        }
      }
    }
  }
}
