/*
 * Abstract base, typed by an ApiResult subtype, that declares only a callback receiving a Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public abstract class PendingResultBase<R extends ApiResult> {

  public interface StatusCallback {
    void onStatus(Status status);
  }
}
