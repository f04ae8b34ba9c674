// Stand-in for the hero widget's intent that starts an activity, with optional data for it.
package com.amazon.device.home;

public class HeroWidgetActivityStarterIntent
{
  private final String className;
  private final String data;

  public HeroWidgetActivityStarterIntent(String className)
  {
    this(className, null);
  }

  public HeroWidgetActivityStarterIntent(String className, String data)
  {
    this.className = className;
    this.data = data;
  }

  public String getClassName()
  {
    return className;
  }

  public String getData()
  {
    return data;
  }
}
