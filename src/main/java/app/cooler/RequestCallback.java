/*
 * Receives request events: onStart, each Pair via onNext, onError, onCancel, onFinish.
 */
package app.cooler;

import kotlin.Pair;

public interface RequestCallback {

  abstract void onStart();
  abstract void onNext(Pair pair);
  abstract void onError(Throwable error);
  abstract void onCancel(Throwable cancel);
  abstract void onFinish();

}
