/*
 * Holds the SDK's version code, version name and a readable release history as compile-time
 * constants.
 */
package com.dordelix.sdk;

public class SDKInfo {

    /**
     * A static final int constant is inlined into the classes that use it when they compile, so
     * those classes must be recompiled to see a new value.
     */
    public static final int VERSION_CODE = 5;
    /**
     * Held as a float, so it is only near 1.4, though Float.toString prints "1.4". A name such as
     * 1.10 could not be told apart from 1.1.
     */
    public static final float VERSION_NAME = 1.4f;


    /**
     * Release notes, newest first: each version has a header line followed by indented "> "
     * entries. Joining the literals with + keeps the whole string a single compile-time constant.
     */
    public static final String SDK_RELEASE_HISTORY = "" +
            "1.4 / 29-06-2022\n" +
            "    > #54632 > JSON data offline download support based on limit and serial and order.\n" +
            "    > After download finish new JSON format data show.\n" +
            "    > DordelixServerAPI class getDevicePingDataCountForUpload, getDeviceDataCountForUpload, getDeviceDataCountForFetch, fetchDeviceData methods added.\n" +
            "    > DordelixResponseCallback interface used in fetchDeviceData methods and provide callback method onData model DordelixDataModel.\n" +
            "    > DordelixDataModel with list of DordelixData and json and success details.\n" +
            "    > SearchBy builder class added for fetch offline json using fetchDeviceData.\n" +
            "    > Endpoint port if 0 or less ignore.\n" +
            "    > #51062 > Show message in right log section.\n" +
            "    > uploadLimit and pingUploadEnable and dataUploadEnable added in config.\n" +


            "\n1.3 / 05-05-2022\n" +
            "    > Device name null then show NullPointerException log handle that case and not generated that log.\n" +
            "    > Show SDK version on bugfender.\n" +

            "\n1.2 / 15-04-2022\n" +
            "    > Additional details send for device and application while upload on FleSpi.\n" +

            "\n1.1 / 07-04-2022\n" +
            "    > Class DordelixDeviceConnect constructor added method for bluetooth connection retry enable or disable.\n" +
            "    > Motion Count correct.\n" +

            "\n1.0 / 31-03-2022\n" +
            "    > First init build.\n" +
            "    > Ping generate and upload for vision.\n" +
            "    > Data download and upload on vision and FleSpi with EMS 100 and EMS 3000 and PR23BT device support.";
}
