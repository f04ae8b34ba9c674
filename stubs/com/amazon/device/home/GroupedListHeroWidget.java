// Stand-in for the home screen's grouped-list hero widget. It only keeps what it is given.
package com.amazon.device.home;

import android.content.Context;
import android.net.Uri;

import java.util.List;

public class GroupedListHeroWidget
{
  public enum VisualStyle
  {
    DEFAULT
  }

  public static class EmptyListProperty
  {
    private HeroWidgetActivityStarterIntent contentIntent;

    public void setContentIntent(HeroWidgetActivityStarterIntent contentIntent)
    {
      this.contentIntent = contentIntent;
    }

    public HeroWidgetActivityStarterIntent getContentIntent()
    {
      return contentIntent;
    }
  }

  public static class Group
  {
    private String groupName;
    private List<ListEntry> listEntries;

    public void setGroupName(String groupName)
    {
      this.groupName = groupName;
    }

    public String getGroupName()
    {
      return groupName;
    }

    public void setListEntries(List<ListEntry> listEntries)
    {
      this.listEntries = listEntries;
    }

    public List<ListEntry> getListEntries()
    {
      return listEntries;
    }
  }

  public static class ListEntry<T>
  {
    private VisualStyle visualStyle;
    private HeroWidgetActivityStarterIntent contentIntent;
    private String primaryText;
    private String secondaryText;
    private Uri primaryIcon;

    public ListEntry(Context context)
    {
    }

    public void setVisualStyle(VisualStyle visualStyle)
    {
      this.visualStyle = visualStyle;
    }

    public VisualStyle getVisualStyle()
    {
      return visualStyle;
    }

    public void setContentIntent(HeroWidgetActivityStarterIntent contentIntent)
    {
      this.contentIntent = contentIntent;
    }

    public HeroWidgetActivityStarterIntent getContentIntent()
    {
      return contentIntent;
    }

    public void setPrimaryText(String primaryText)
    {
      this.primaryText = primaryText;
    }

    public String getPrimaryText()
    {
      return primaryText;
    }

    public void setSecondaryText(String secondaryText)
    {
      this.secondaryText = secondaryText;
    }

    public String getSecondaryText()
    {
      return secondaryText;
    }

    public void setPrimaryIcon(Uri primaryIcon)
    {
      this.primaryIcon = primaryIcon;
    }

    public Uri getPrimaryIcon()
    {
      return primaryIcon;
    }
  }

  private EmptyListProperty emptyListProperty;
  private List<Group> groups;

  public void setEmptyListProperty(EmptyListProperty emptyListProperty)
  {
    this.emptyListProperty = emptyListProperty;
  }

  public EmptyListProperty getEmptyListProperty()
  {
    return emptyListProperty;
  }

  public void setGroups(List<Group> groups)
  {
    this.groups = groups;
  }

  public List<Group> getGroups()
  {
    return groups;
  }
}
