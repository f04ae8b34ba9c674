/*
 * Checks what UpdateHeroWidget puts on the home screen, read back from HomeManager, and how it
 * copies icon files into the external cache. The tile icon is picked by tile index: index n names
 * hero_most followed by 3 times 2 to the power n - 1. For example, index 8 gives hero_most384. The
 * tests show icons for indices 1, 6 and 8 and none for 0 or 13. GetHeroExtras is checked against
 * launch intents with and without the data extra.
 */
package vo.threes.exclaim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.amazon.device.home.GroupedListHeroWidget;
import com.amazon.device.home.HomeManager;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeroWidgetTest
{
  private static final String UNITY_ACTIVITY = "com.unity3d.player.UnityPlayerNativeActivity";
  private Activity activity;

  @Before
  public void setUp()
  {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /**
   * Besides returning the entries, checks what every update must produce: an empty-list tap target
   * that opens the Unity activity and exactly one group.
   */
  private List<GroupedListHeroWidget.ListEntry> shownEntries()
  {
    GroupedListHeroWidget widget = HomeManager.getInstance(activity).getWidget();
    assertEquals(UNITY_ACTIVITY, widget.getEmptyListProperty().getContentIntent().getClassName());
    assertEquals(1, widget.getGroups().size());
    return widget.getGroups().get(0).getListEntries();
  }

  /**
   * Expected icon Uri: a file Uri for the given name in the external cache.
   */
  private Uri cached(String name)
  {
    return Uri.fromFile(new File(activity.getExternalCacheDir(), name));
  }

  /**
   * Reads a raw resource by name, so a cached icon can be compared with the bundled one byte for
   * byte.
   */
  private byte[] rawIcon(String name) throws Exception
  {
    int id = activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
    try (InputStream in = activity.getResources().openRawResource(id))
    {
      return in.readAllBytes();
    }
  }

  @Test
  public void widgetShowsBestScoreAndBestTile()
  {
    HeroWidget.UpdateHeroWidget("Best score", "12345", "Best tile", "384", 8, activity);
    List<GroupedListHeroWidget.ListEntry> entries = shownEntries();
    assertEquals(2, entries.size());
    assertEntry(entries.get(0), "12345", "Best score", cached("hero_bestscore"), "BEST_SCORE");
    assertEntry(entries.get(1), "384", "Best tile", cached("hero_most384"), "BEST_TILE_8");
  }

  private static void assertEntry(GroupedListHeroWidget.ListEntry entry, String value, String desc, Uri icon, String data)
  {
    assertEquals(value, entry.getPrimaryText());
    assertEquals(desc, entry.getSecondaryText());
    assertEquals(icon, entry.getPrimaryIcon());
    assertEquals(UNITY_ACTIVITY, entry.getContentIntent().getClassName());
    assertEquals(data, entry.getContentIntent().getData());
  }

  @Test
  public void nullValueLeavesItsEntryOut()
  {
    HeroWidget.UpdateHeroWidget("Best score", null, "Best tile", "96", 6, activity);
    List<GroupedListHeroWidget.ListEntry> entries = shownEntries();
    assertEquals(1, entries.size());
    // With the best score null only the tile entry remains; with both null the group is still
    // there but empty.
    assertEntry(entries.get(0), "96", "Best tile", cached("hero_most96"), "BEST_TILE_6");
    HeroWidget.UpdateHeroWidget("Best score", null, "Best tile", null, 6, activity);
    assertEquals(0, shownEntries().size());
  }

  @Test
  public void tileIndexOutsideTheTileIconsGivesNoIcon()
  {
    // Value 3 has an icon name, yet index 0 gets none, so the icon follows the index, not the
    // value.
    HeroWidget.UpdateHeroWidget("Best score", null, "Best tile", "3", 0, activity);
    assertNull(shownEntries().get(0).getPrimaryIcon());
    HeroWidget.UpdateHeroWidget("Best score", null, "Best tile", "12288", 13, activity);
    assertNull(shownEntries().get(0).getPrimaryIcon());
  }

  @Test
  public void iconsAreCopiedOnceAndCachedOnesKept() throws Exception
  {
    Field initialized = HeroWidget.class.getDeclaredField("iconsInitialized");
    initialized.setAccessible(true);
    // The flag is static and an earlier test may already have copied the icons, so it is cleared
    // to make this update copy them again.
    initialized.setBoolean(null, false);
    File kept = new File(activity.getExternalCacheDir(), "hero_most3");
    // A cached file with non-icon bytes shows whether files already present are overwritten.
    Files.write(kept.toPath(), new byte[] {1, 2, 3});

    HeroWidget.UpdateHeroWidget("Best score", "12", "Best tile", "3", 1, activity);
    // Best score plus twelve tile icons; the kept file counts as one of them.
    assertEquals(13, activity.getExternalCacheDir().list().length);
    assertArrayEquals(rawIcon("hero_most6144"), Files.readAllBytes(new File(activity.getExternalCacheDir(), "hero_most6144").toPath()));
    assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(kept.toPath()));

    File bestScore = new File(activity.getExternalCacheDir(), "hero_bestscore");
    bestScore.delete();
    HeroWidget.UpdateHeroWidget("Best score", "24", "Best tile", "6", 2, activity);
    // The flag is now set, so the second update copies nothing and the deleted file stays gone.
    assertFalse(bestScore.exists());
  }

  @Test
  public void heroExtrasComeFromTheLaunchIntentOrAreEmpty()
  {
    Intent launch = new Intent().putExtra("com.amazon.device.home.extra.HERO_WIDGET_DATA", "BEST_TILE_4");
    Activity launched = Robolectric.buildActivity(Activity.class, launch).setup().get();
    assertEquals("BEST_TILE_4", HeroWidget.GetHeroExtras(launched));
    // An activity launched without the extra gives an empty string, not null.
    assertEquals("", HeroWidget.GetHeroExtras(activity));
  }
}
