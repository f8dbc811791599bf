/*
 * Uploads a cooler's RE record to the technician server on an IO coroutine and reports the outcome
 * to a CoolerDetailsListener. sendRecord builds the base URL from the stored prefix index, wraps
 * the CoolerDetails fields as request parts and passes them to ReDataApi with the cooler id and
 * image path.
 */
package app.cooler

import android.content.Context
import android.text.TextUtils
import app.device.PreferenceStore
import app.device.ServerUrlProvider
import com.selberex.technicianapp.networkUtil.TechnicianApiClient
import com.zendeto.androidlelibrary.model.HttpModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import okhttp3.RequestBody
import model.CoolerDetails
import api.ReDataApi

class ReDataUploader(
    private val context: Context,
    private var listener: CoolerDetailsListener?
) {
    /**
     * RE Task data
     */
    private var payload : JSONObject?= JSONObject()

    private suspend fun sendRecord(reDataUploadModel: CoolerDetails) {
        val baseUrl = ServerUrlProvider.getServerUrl(
            context,
            PreferenceStore.getPrefixIndex(context),
        )
        val client = TechnicianApiClient(baseUrl, context)
        val api: ReDataApi = ReDataApi()
        val headerParameter = HashMap<String, RequestBody>()
        headerParameter["Status"] = client.getRequestHeaders(reDataUploadModel.status.toString())
        // Description and Data are sent only when non-empty. TextUtils.isEmpty is true for both
        // null and "", so the !! below only ever sees a non-empty string. Status and ImageUploaded
        // are always sent, as text.
        if (!TextUtils.isEmpty(reDataUploadModel.description)) {
            headerParameter["Description"] = client.getRequestHeaders(reDataUploadModel.description!!)
        }
        headerParameter["ImageUploaded"] = client.getRequestHeaders(reDataUploadModel.imageUploaded.toString())
        if (!TextUtils.isEmpty(reDataUploadModel.data)) {
            headerParameter["Data"] = client.getRequestHeaders(reDataUploadModel.data!!)
        }
        val model: HttpModel = api.uploadREDataNewUpdatedAPI(
            "REDataUpload",
            context,
            client,
            headerParameter,
            reDataUploadModel.coolerId,
            reDataUploadModel.imagePath
        );

        // isSuccess picks the listener method. Both methods receive the original record, and both
        // run on the IO thread.
        if (model.isSuccess) {
            listener?.onSuccess(reDataUploadModel, model)
        } else {
            listener?.onFailure(reDataUploadModel, model)
        }
    }

    fun upload(reDataUploadModel: CoolerDetails) {
        CoroutineScope(Dispatchers.IO).launch {
            sendRecord(reDataUploadModel)
        }
    }

    /**
     * This only stops results from reaching a listener; uploads that have already started still
     * run.
     */
    fun clearListener() {
        listener = null
    }

}
