// Stand-in for the GameCircle sign-in service's client. There is no service here: the
// Whispersync client is null until signIn() is called, which only a test or the example does.
package com.amazon.ags.api;

import com.amazon.ags.api.whispersync.WhispersyncClient;

public class AmazonGamesClient
{
  private static WhispersyncClient whispersyncClient = null;

  public static void signIn()
  {
    whispersyncClient = new WhispersyncClient();
  }

  public static void signOut()
  {
    whispersyncClient = null;
  }

  public static WhispersyncClient getWhispersyncClient()
  {
    return whispersyncClient;
  }
}
