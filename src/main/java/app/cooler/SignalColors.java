package app.cooler;

import android.graphics.Color;

public final class SignalColors {

    /**
     * RSSI value = Value 99 or less than -85 then Red
     * RSSI value = -75 >= RSSI value <= -85 Then Orange i.e. -75, -76, -77, ……,-84, -85
     * RSSI value < -85 Then RED i.e. -86, -87, -88, ……..
     * RSSI value > -75 i.e. -74, -73, -72, …….
     * Then Green
     *
     * @param rssi value
     * @return color code
     */
    public static synchronized int getRssiColor(int rssi) {
        // 99 is treated as a marker value and shown red before any range check, since it would
        // otherwise fall in the green branch.
        if (rssi == 99) {
            return Color.parseColor("#FF0000");
        }
        else if(rssi <= -75 && rssi >= -85){
            return Color.parseColor("#FCA510");
        }
        else if(rssi < -85)
        {
            return Color.parseColor("#FF0000");
        }
        else {
            return Color.parseColor("#03AC13");
        }
    }

    /**
     * RSRP Value = Value 99 or 100 then Red
     * RSRP Value = -103 >= RSRP Value <= -111 Then Orange i.e. -103, -104, -105, ……,-110, -111
     * RSRP Value < -111 Then RED i.e. -112, -113, -114, ……..
     * RSRP Value > -103 i.e. -102, -101, -100, -99, -98, -97, …….
     * Then Green
     *
     * @param rsrp value
     * @return color code
     */
    public static synchronized int getRsrpColor(int rsrp) {
        // 99 and 100 are marker values shown red; checked first because they would otherwise land
        // in green.
        if (rsrp == 99 || rsrp == 100) {
            return Color.parseColor("#FF0000");
        }else if(rsrp <= -103 && rsrp >= -111){
            return Color.parseColor("#FCA510");
        }
        else if(rsrp < -111)
        {
            return Color.parseColor("#FF0000");
        }
        else{
            return Color.parseColor("#03AC13");
        }
    }

    /**
     * RSRQ Value = Value 99 or 100 then Red
     * RSRQ Value = -9, -10, -11, -12 Then Orange
     * RSRQ Value < -12 Then RED i.e. -13, -14, -15, ……..
     * RSRQ Value > -9 i.e. -8, -7, -6, -5, -4, -3, -2, -1, 0
     * Then Green
     *
     * @param rsrq value
     * @return color code
     */
    public static synchronized int getRsrqColor(int rsrq) {
        // 99 and 100 are marker values shown red, checked before the ranges since both exceed -9.
        if (rsrq == 99 || rsrq == 100) {
            return Color.parseColor("#FF0000");
        }else if(rsrq <= -9 && rsrq >= -12){
            return Color.parseColor("#FCA510");
        }
        else if(rsrq < -12)
        {
            return Color.parseColor("#FF0000");
        }
        else{
            return Color.parseColor("#03AC13");
        }
    }

    /**
     * SNR Value = Value 99 or 100 then Red
     * SNR Value = 7, 8, 9, 10 Then Orange
     * SNR Value < 7 Then RED i.e. 5, 4, 3, ……..
     * SNR Value > 10 i.e. 11, 12, 13, 14, 15, 16, 17, …….
     * Then Green
     *
     * @param snr value
     * @return color code
     */
    public static synchronized int getSnrColor(int snr) {
        // 99 and 100 are marker values shown red; without this check they would fall in the green
        // branch above 10.
        if (snr == 99 || snr == 100) {
            return Color.parseColor("#FF0000");
        }else if(snr >= 7 && snr <= 10){
            return Color.parseColor("#FCA510");
        }
        else if(snr < 7)
        {
            return Color.parseColor("#FF0000");
        }
        else{
            return Color.parseColor("#03AC13");
        }
    }
}
