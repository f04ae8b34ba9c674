/*
 * Checks that GameCircleSupport puts its Whispersync listener on the signed-in client, logs an
 * error when there is no client, and forwards every callback to Unity, read back from the Unity
 * log lines.
 */
package vo.threes.exclaim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.whispersync.FailReason;
import com.amazon.ags.api.whispersync.WhispersyncEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameCircleSupportTest
{
  @Test
  public void listenerIsSetOnTheSignedInClient()
  {
    AmazonGamesClient.signIn();
    GameCircleSupport.ApplyEventListener();
    assertSame(GameCircleSupport.wsEventListener, AmazonGamesClient.getWhispersyncClient().getWhispersyncEventListener());
  }

  @Test
  public void nullClientLogsAnError()
  {
    // The client is held in a static field and a sign-in from another test may still be set, so
    // this signs out first to reach the null case.
    AmazonGamesClient.signOut();
    GameCircleSupport.ApplyEventListener();
    assertEquals("Whispersync client is null!", ShadowLog.getLogsForTag("GameCircleSupport").get(0).msg);
  }

  @Test
  public void eachEventReachesUnityUnderItsName()
  {
    // Uses the static listener directly, so no sign-in is needed.
    WhispersyncEventListener listener = GameCircleSupport.wsEventListener;
    listener.onNewCloudData();
    listener.onDataUploadedToCloud();
    listener.onThrottled();
    listener.onDiskWriteComplete();
    listener.onFirstSynchronize();
    listener.onAlreadySynchronized();
    for (FailReason reason : FailReason.values())
    {
      listener.onSyncFailed(reason);
    }
    List<String> expected = new ArrayList<String>();
    for (String call : Arrays.asList("onNewCloudData()", "onDataUploadedToCloud()", "onThrottled()", "onDiskWriteComplete()",
      "onFirstSynchronize()", "onAlreadySynchronized()", "onSyncFailed(OFFLINE)", "onSyncFailed(WHISPERSYNC_DISABLED)",
      "onSyncFailed(SERVICE_ERROR)", "onSyncFailed(CLIENT_ERROR)"))
    {
      // By the gameObject.method(parameter) log format, each line means GameCircleManager receives
      // the callback's name, with the fail reason's name as the parameter for onSyncFailed.
      expected.add("UnitySendMessage GameCircleManager." + call);
    }
    List<String> sent = new ArrayList<String>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
    {
      sent.add(item.msg);
    }
    // Compares the whole Unity log, so it passes only if nothing else logged under that tag during
    // this test.
    assertEquals(expected, sent);
  }
}
