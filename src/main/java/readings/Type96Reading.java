/*
 * Holds, as a mutable Serializable bean, the values decoded from one type-96 advertisement: five
 * int fields, one String and eleven boolean flags, each with a plain getter and setter that stores
 * its argument unchecked. Unset fields keep 0, false or null. Unlike the type-95 and type-9
 * readings, it carries no words, only three bytes, status flags 0 to 6, and only event flags 0, 1
 * and 7.
 */
package readings;

import java.io.Serializable;

/**
 * Values decoded from the advertisement of a controller whose advertised type code is 96
 * (SmartDevice.parseScanRecord): the words and bytes in advertised order, the status and event
 * bits, and the mode text.
 */
public class Type96Reading implements Serializable {

    /**
     * Held apart from statusBit5. The two are set and read independently, and nothing here keeps
     * them equal or exclusive.
     */
    private boolean alternateStatusBit5;
    private boolean eventBit0;
    private boolean eventBit1;
    private boolean eventBit7;
    /**
     * Like secondByte and thirdByte, stored as an unmasked int, so the caller must reduce it to
     * the byte range it wants.
     */
    private int firstByte;
    /**
     * Not derived from the boolean flags; it holds whatever count the caller sets.
     */
    private int flagCount;
    /**
     * Null until setModeText is called, and setModeText also accepts null.
     */
    private String modeText;
    private int secondByte;
    private boolean statusBit0;
    private boolean statusBit1;
    private boolean statusBit2;
    private boolean statusBit3;
    private boolean statusBit4;
    private boolean statusBit5;
    private boolean statusBit6;
    /**
     * Independent of statusBit0 to statusBit6, so updating either side leaves the other as it was.
     */
    private int statusValue;
    private int thirdByte;

    public boolean isAlternateStatusBit5() {
        return alternateStatusBit5;
    }

    public void setAlternateStatusBit5(boolean alternateStatusBit5) {
        this.alternateStatusBit5 = alternateStatusBit5;
    }

    public boolean isEventBit0() {
        return eventBit0;
    }

    public void setEventBit0(boolean eventBit0) {
        this.eventBit0 = eventBit0;
    }

    public boolean isEventBit1() {
        return eventBit1;
    }

    public void setEventBit1(boolean eventBit1) {
        this.eventBit1 = eventBit1;
    }

    public boolean isEventBit7() {
        return eventBit7;
    }

    public void setEventBit7(boolean eventBit7) {
        this.eventBit7 = eventBit7;
    }

    public int getFirstByte() {
        return firstByte;
    }

    public void setFirstByte(int firstByte) {
        this.firstByte = firstByte;
    }

    public int getFlagCount() {
        return flagCount;
    }

    public void setFlagCount(int flagCount) {
        this.flagCount = flagCount;
    }

    public String getModeText() {
        return modeText;
    }

    public void setModeText(String modeText) {
        this.modeText = modeText;
    }

    public int getSecondByte() {
        return secondByte;
    }

    public void setSecondByte(int secondByte) {
        this.secondByte = secondByte;
    }

    public boolean isStatusBit0() {
        return statusBit0;
    }

    public void setStatusBit0(boolean statusBit0) {
        this.statusBit0 = statusBit0;
    }

    public boolean isStatusBit1() {
        return statusBit1;
    }

    public void setStatusBit1(boolean statusBit1) {
        this.statusBit1 = statusBit1;
    }

    public boolean isStatusBit2() {
        return statusBit2;
    }

    public void setStatusBit2(boolean statusBit2) {
        this.statusBit2 = statusBit2;
    }

    public boolean isStatusBit3() {
        return statusBit3;
    }

    public void setStatusBit3(boolean statusBit3) {
        this.statusBit3 = statusBit3;
    }

    public boolean isStatusBit4() {
        return statusBit4;
    }

    public void setStatusBit4(boolean statusBit4) {
        this.statusBit4 = statusBit4;
    }

    public boolean isStatusBit5() {
        return statusBit5;
    }

    public void setStatusBit5(boolean statusBit5) {
        this.statusBit5 = statusBit5;
    }

    public boolean isStatusBit6() {
        return statusBit6;
    }

    public void setStatusBit6(boolean statusBit6) {
        this.statusBit6 = statusBit6;
    }

    public int getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(int statusValue) {
        this.statusValue = statusValue;
    }

    public int getThirdByte() {
        return thirdByte;
    }

    public void setThirdByte(int thirdByte) {
        this.thirdByte = thirdByte;
    }
}
