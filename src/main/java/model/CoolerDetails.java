package model;

/**
 * The RE verification record of one device that VerificationFragment fills in and ReDataUploader
 * sends: the device serial, the pass/fail result, the message shown, the query result as JSON and
 * the installation photo. The fragment sets the values under its own names and the uploader reads
 * them under the upload's names.
 */
public class CoolerDetails {

    private String serialNumber;
    private boolean loading;
    private String errorMessage;
    private String response;
    private boolean imageStored;
    private String imagePath;
    private boolean completed;

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getCoolerId() {
        return serialNumber;
    }

    /** True when the technician passed the device, false when failed or not activated. */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean getStatus() {
        return loading;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getDescription() {
        return errorMessage;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getData() {
        return response;
    }

    public void setImageStored(boolean imageStored) {
        this.imageStored = imageStored;
    }

    public boolean getImageUploaded() {
        return imageStored;
    }

    /** The installation photo's file, sent with the record when there is one. */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    /** All retries were used: the record must carry a photo, and the dashboard follows it. */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isReadyToUpload() {
        return completed;
    }
}
