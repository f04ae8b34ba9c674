// Stand-in for GameCircle's reasons for a failed Whispersync.
package com.amazon.ags.api.whispersync;

public enum FailReason
{
  OFFLINE,
  WHISPERSYNC_DISABLED,
  SERVICE_ERROR,
  CLIENT_ERROR
}
