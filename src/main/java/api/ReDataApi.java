package api;

import android.content.Context;
import android.text.TextUtils;

import app.device.PreferenceStore;

import com.bugfender.sdk.MyBugfender;
import com.selberex.technicianapp.networkUtil.TechnicianApiClient;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends an RE verification record (ReDataUploader) to the server's RE upload endpoint: the record's
 * parts, the device serial and the session token, with the installation photo as a file part when
 * there is one.
 */
public class ReDataApi {

    /**
     * This adds bdToken and CoolerId to the caller's parts map, so the map must be mutable and
     * keeps both entries after the call.
     */
    public HttpModel uploadREDataNewUpdatedAPI(String name, Context context, TechnicianApiClient client,
            HashMap<String, RequestBody> parts, String coolerId, String imagePath) {
        // The headers stay empty; the token travels as the bdToken part instead.
        Map<String, String> headers = new HashMap<>();
        parts.put("bdToken", client.getRequestHeaders(PreferenceStore.getBdToken(context)));
        parts.put("CoolerId", client.getRequestHeaders(String.valueOf(coolerId)));
        MultipartBody.Part image = null;
        // With an empty path or a missing file, the upload goes out with a null image part.
        if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
            image = client.createMultipartPart("Image", MediaType.parse("image/jpeg"), new File(imagePath));
        }
        MyBugfender.Log.d(name, "RE upload " + coolerId + (image != null ? " with image" : ""));
        return client.uploadAssociationLog("Controllers/RESingleCamAON/re/associationlog", headers, parts, image);
    }
}
