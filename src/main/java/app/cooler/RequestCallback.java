package app.cooler;

import N7.q_2;

/**
 * Lifecycle callbacks for a request that can end in error or cancel.
 */
public interface RequestCallback {

  abstract void onStart();
  abstract void onNext(q_2 pair);
  abstract void onError(Throwable error);
  abstract void onCancel(Throwable cancel);
  abstract void onFinish();

}
