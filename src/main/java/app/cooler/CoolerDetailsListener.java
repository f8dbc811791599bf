/*
 * Success and failure callbacks, each given model.CoolerDetails (not this package's class) and an
 * HttpModel.
 */
package app.cooler;

import com.zendeto.androidlelibrary.model.HttpModel;

import model.CoolerDetails;

public interface CoolerDetailsListener {

  abstract void onSuccess(CoolerDetails details, HttpModel model);
  abstract void onFailure(CoolerDetails details, HttpModel model);

}
