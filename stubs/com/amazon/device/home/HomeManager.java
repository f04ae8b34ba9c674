// Stand-in for the home screen's hero-widget manager. There is no home screen here: it keeps the
// widget it was last given, which is what the home screen would show.
package com.amazon.device.home;

import android.content.Context;

public class HomeManager
{
  private static final HomeManager instance = new HomeManager();
  private GroupedListHeroWidget widget;

  public static HomeManager getInstance(Context context)
  {
    return instance;
  }

  public void updateWidget(GroupedListHeroWidget widget)
  {
    this.widget = widget;
  }

  public GroupedListHeroWidget getWidget()
  {
    return widget;
  }
}
