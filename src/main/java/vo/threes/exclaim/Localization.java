package vo.threes.exclaim;

import java.util.Locale;

public class Localization
{
  public static String GetCurrentLocaleData()
  {
    // Do this so we can retrieve language and locale data.
    Locale currentLocale = Locale.getDefault();
    
    String language = currentLocale.getLanguage();
    // With no country set, getCountry is empty, giving for example "en-".
    String country = currentLocale.getCountry();
    
    // localData should be something like "en-US" for an English speaker in the US.
    String localData = language + "-" + country;
    
    return localData;
  }
}
