/*
 * Looks up a device from a scanned QR code and later reports a pass or fail result for it, sending
 * each outcome to RequestCallback. scanQrCode runs fetchDevice, which calls
 * IotApiClient.reportDeviceInfo on an IO thread, stores the raw JSON reply in data and gives the
 * code plus a Gson-parsed ApiResponse to onNext. submit runs submitStatus, which writes the result
 * into that stored JSON and sends it with IotApiClient.activateDevice, so it depends on an earlier
 * scan. A Mutex lets one submission run at a time, and clear drops both the stored reply and the
 * callback.
 */
package app.cooler

import android.content.Context
import com.bugfender.sdk.MyBugfender
import com.google.gson.Gson
import iot.device.IotApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject
import model.ApiResponse

class DeviceQueryManager(
    private val context: Context,
    callback: RequestCallback?,
) {
    var callback: RequestCallback? = callback
        private set
    /**
     * RE Task data
     */
    var data : JSONObject?= JSONObject()
    private val mutex = Mutex()

    private suspend fun fetchDevice(qrCode: String) {
        val gson = Gson()
        flow {
            emit(qrCode)
        }.flowOn(Dispatchers.IO
        ).transform { code ->
            emitAll(flowOf(Pair(code, null)))
        }.flowOn(Dispatchers.IO
        ).transform {
            var responsePayload = it
            var responseModel: ApiResponse? = ApiResponse()
            // The reset comes before the request, so a failed request leaves an empty object
            // rather than the previous device's reply. A later submit then fails on the missing
            // "data" key and reaches onCancel.
            data = JSONObject()
            if(responsePayload!=null){
                MyBugfender.Log.d("RESDKCommon", "RE request device "+responsePayload+".first")
                val responseJson = IotApiClient.reportDeviceInfo(responsePayload.first)
                data = responseJson
                MyBugfender.Log.d("RESDKCommon", "RE queryData Response $data")
                responseModel = gson.fromJson("$data", ApiResponse::class.java)
            }
            emitAll(flowOf(Pair(responsePayload, responseModel)))
        }.flowOn(Dispatchers.IO
        ).catch {
            // This catches exceptions thrown upstream by the request or the Gson parse, so onNext
            // is not called for that scan.
            callback?.onError(it)
        }.flowOn(Dispatchers.Main).collect {
            callback?.onNext(it)
        }
    }
    private suspend fun submitStatus(json: Boolean) {
        flow {
            emit(json)
        }.flowOn(Dispatchers.IO
        ).transform {
            var responseJson = JSONObject()
            if (data != null) {
                // The stored reply must hold an object under "data" whose own "data" is an array
                // of objects with a "key" field. If one is missing, JSONObject throws, and the
                // catch below turns that into onCancel.
                val sdata = data?.get("data") as JSONObject
                val curentData = sdata.getJSONArray("data")
                // Iterate through the array and update the image result
                for (i in 0 until curentData.length()) {
                    val dataObject = curentData.getJSONObject(i)
                    // Only the first entry whose key is "image" gets the result. For example, in
                    // [{key:"temp"},{key:"image"}] the second entry gets result=true. The edit is
                    // made in place on the stored data.
                    if ("image" == dataObject.getString("key")) {
                        dataObject.put("result", it)
                        break // No need to continue for-loop, since we already updated the JsonObject
                    }
                }
                sdata.put("data", curentData)
                MyBugfender.Log.d("RESDKCommon", "RE submitData"+sdata)
                responseJson = IotApiClient.activateDevice(sdata)

                MyBugfender.Log.d("RESDKCommon", "RE submitData Result"+responseJson)
            }
            emitAll(flowOf(responseJson))
        }.flowOn(Dispatchers.IO
        ).catch {
            callback?.onCancel(it)
        }.flowOn(Dispatchers.Main
        ).collect {
            // The submitted flag picks the callback: true ends with onFinish, false with onStart.
            // This also runs with an empty JSONObject when data is null.
            if(json){
                callback?.onFinish()
            }else{
                callback?.onStart()
            }

        }

    }
    fun clear() {
        data = null
        callback = null
    }

    fun scanQrCode(qrCode: String){
        CoroutineScope(Dispatchers.Main).launch {
            fetchDevice(qrCode)
        }
    }
    fun submit(result: Boolean){
        // tryLock does not wait, so a submit made while another is still running is dropped
        // without any callback. The finally releases the lock even when the flow fails.
        if (!mutex.tryLock()) {
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            try{
                submitStatus(result)
            }finally {
                mutex.unlock()
            }
        }
    }


}
