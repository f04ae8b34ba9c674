// Stand-in for GameCircle's Whispersync (cloud-sync) client. It keeps the listener it is given,
// so a run can fire the callbacks as the service would.
package com.amazon.ags.api.whispersync;

public class WhispersyncClient
{
  private WhispersyncEventListener listener;

  public void setWhispersyncEventListener(WhispersyncEventListener listener)
  {
    this.listener = listener;
  }

  public WhispersyncEventListener getWhispersyncEventListener()
  {
    return listener;
  }
}
