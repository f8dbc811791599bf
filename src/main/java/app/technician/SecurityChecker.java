/*
 * Reports whether any check in a fixed sequence returns true: eleven methods on the detector plus
 * one static check. The checks run in order and stop at the first true result, so later checks are
 * skipped. The result is false only when all twelve return false.
 */
package app.technician;

import android.content.Context;

import i7.b_2;

public class SecurityChecker {
    b_2 detector;

    public SecurityChecker(Context context) {
        detector = new b_2(context);
    }

    public boolean isDeviceCompromised() {

        if (detector.o()) {
            return true;
        } else if (detector.k()) {
            return true;
        } else if (detector.m()) {
            return true;
        } else if (detector.q()) {
            return true;
        } else if (detector.c()) {
            return true;
        } else if (detector.i()) {
            return true;
        } else if (detector.j()) {
            return true;
        } else if (detector.g()) {
            return true;
        } else if (detector.d()) {
            return true;
        } else if (detector.h()) {
            return true;
        } else if (j7.b_2.a()) {
            return true;
        }else  if (detector.e()){
            return true;
        }


        return false;
    }
}
