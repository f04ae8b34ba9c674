// Stand-in for GameCircle's Whispersync event callbacks, the ones the project overrides.
package com.amazon.ags.api.whispersync;

public abstract class WhispersyncEventListener
{
  public void onNewCloudData() {}

  public void onDataUploadedToCloud() {}

  public void onThrottled() {}

  public void onDiskWriteComplete() {}

  public void onFirstSynchronize() {}

  public void onAlreadySynchronized() {}

  public void onSyncFailed(FailReason reason) {}
}
