/*
 * Checks that GetCurrentLocaleData joins the default locale's language and country with a dash,
 * keeping the dash when there is no country.
 */
package vo.threes.exclaim;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class LocalizationTest
{
  private final Locale saved = Locale.getDefault();

  /**
   * The default locale is JVM-wide, so it is put back after each test.
   */
  @After
  public void restoreLocale()
  {
    Locale.setDefault(saved);
  }

  @Test
  public void languageAndCountry()
  {
    Locale.setDefault(Locale.US);
    assertEquals("en-US", Localization.GetCurrentLocaleData());
  }

  @Test
  public void noCountryLeavesItEmpty()
  {
    Locale.setDefault(Locale.ENGLISH);
    assertEquals("en-", Localization.GetCurrentLocaleData());
  }
}
