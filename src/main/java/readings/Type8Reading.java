package readings;

import java.io.Serializable;

/**
 * Values decoded from the advertisement of a controller whose advertised type code is 8
 * (SmartDevice.parseScanRecord): the words and bytes in advertised order, the status and event
 * bits, and the mode text.
 */
public class Type8Reading implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the fields and non-private
     * methods, including the derived getters at the end, and changing any of them breaks
     * deserializing earlier copies.
     */
    private boolean eventBit0;
    private boolean eventBit1;
    private boolean eventBit2;
    private boolean eventBit3;
    private boolean eventBit4;
    private boolean eventBit5;
    private boolean eventBit6;
    private boolean eventBit7;
    private int firstByte;
    /**
     * The three extra words are set apart from hasExtraData, and they read 0 on a fresh reading
     * whatever that flag says.
     */
    private int firstExtraWord;
    private int firstWord;
    private int flagCount;
    private boolean hasExtraData;
    private boolean modeCode19Active;
    private String modeText;
    private int secondByte;
    private int secondExtraWord;
    private int secondWord;
    private boolean stateBit0;
    private boolean stateBit1;
    private boolean stateBit2;
    private boolean stateBit3;
    private boolean stateBit4;
    private boolean statusBit0;
    private boolean statusBit1;
    private boolean statusBit2;
    private boolean statusBit3;
    private boolean statusBit4;
    private boolean statusBit5;
    private boolean statusBit6;
    private boolean statusBit7;
    private int statusValue;
    private int thirdExtraWord;

    /**
     * All eight event bits are kept, as in types 80 and 95.
     */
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

    public boolean isEventBit2() {
        return eventBit2;
    }

    public void setEventBit2(boolean eventBit2) {
        this.eventBit2 = eventBit2;
    }

    public boolean isEventBit3() {
        return eventBit3;
    }

    public void setEventBit3(boolean eventBit3) {
        this.eventBit3 = eventBit3;
    }

    public boolean isEventBit4() {
        return eventBit4;
    }

    public void setEventBit4(boolean eventBit4) {
        this.eventBit4 = eventBit4;
    }

    public boolean isEventBit5() {
        return eventBit5;
    }

    public void setEventBit5(boolean eventBit5) {
        this.eventBit5 = eventBit5;
    }

    public boolean isEventBit6() {
        return eventBit6;
    }

    public void setEventBit6(boolean eventBit6) {
        this.eventBit6 = eventBit6;
    }

    public boolean isEventBit7() {
        return eventBit7;
    }

    public void setEventBit7(boolean eventBit7) {
        this.eventBit7 = eventBit7;
    }

    /**
     * The byte is stored as given, so a signed byte passed in stays negative, for example -1
     * rather than 255.
     */
    public int getFirstByte() {
        return firstByte;
    }

    public void setFirstByte(int firstByte) {
        this.firstByte = firstByte;
    }

    public int getFirstExtraWord() {
        return firstExtraWord;
    }

    public void setFirstExtraWord(int firstExtraWord) {
        this.firstExtraWord = firstExtraWord;
    }

    public int getFirstWord() {
        return firstWord;
    }

    public void setFirstWord(int firstWord) {
        this.firstWord = firstWord;
    }

    /**
     * The count is stored as given, with no range check.
     */
    public int getFlagCount() {
        return flagCount;
    }

    public void setFlagCount(int flagCount) {
        this.flagCount = flagCount;
    }

    /**
     * No getter here checks this flag, so callers test it before using the extra words.
     */
    public boolean isHasExtraData() {
        return hasExtraData;
    }

    public void setHasExtraData(boolean hasExtraData) {
        this.hasExtraData = hasExtraData;
    }

    /**
     * This is a plain flag, and nothing here derives it from statusValue, the mode text or any
     * other field.
     */
    public boolean isModeCode19Active() {
        return modeCode19Active;
    }

    public void setModeCode19Active(boolean modeCode19Active) {
        this.modeCode19Active = modeCode19Active;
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

    public int getSecondExtraWord() {
        return secondExtraWord;
    }

    public void setSecondExtraWord(int secondExtraWord) {
        this.secondExtraWord = secondExtraWord;
    }

    public int getSecondWord() {
        return secondWord;
    }

    public void setSecondWord(int secondWord) {
        this.secondWord = secondWord;
    }

    public boolean isStateBit0() {
        return stateBit0;
    }

    public void setStateBit0(boolean stateBit0) {
        this.stateBit0 = stateBit0;
    }

    public boolean isStateBit1() {
        return stateBit1;
    }

    public void setStateBit1(boolean stateBit1) {
        this.stateBit1 = stateBit1;
    }

    public boolean isStateBit2() {
        return stateBit2;
    }

    public void setStateBit2(boolean stateBit2) {
        this.stateBit2 = stateBit2;
    }

    public boolean isStateBit3() {
        return stateBit3;
    }

    public void setStateBit3(boolean stateBit3) {
        this.stateBit3 = stateBit3;
    }

    public boolean isStateBit4() {
        return stateBit4;
    }

    public void setStateBit4(boolean stateBit4) {
        this.stateBit4 = stateBit4;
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

    public boolean isStatusBit7() {
        return statusBit7;
    }

    public void setStatusBit7(boolean statusBit7) {
        this.statusBit7 = statusBit7;
    }

    public int getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(int statusValue) {
        this.statusValue = statusValue;
    }

    public int getThirdExtraWord() {
        return thirdExtraWord;
    }

    public void setThirdExtraWord(int thirdExtraWord) {
        this.thirdExtraWord = thirdExtraWord;
    }

    // Inferred from the screen's use (ControllerStatusV2 shows it in the serial text; ErrorFieldTechActivity
    // shows getStatusText there): the mode text is the only text the parse sets for this type.
    public String getSerial() {
        // This shares its field with getModeText, so setModeText changes both, and it is null
        // until that setter is called.
        return modeText;
    }

    // Inferred from the screen's use (signed whole degrees, -50 = none): the first signed word of the frame.
    public int getTemperature() {
        // A fresh reading returns 0 here, not the -50 the screen treats as none, so an unset
        // reading shows 0 degrees.
        return firstWord;
    }

    // Inferred from the screen's use: bit 0 of the error byte (the parse's machineErrorArray).
    public boolean isFaulty() {
        // This is the same field as isEventBit0, so setEventBit0 drives both.
        return eventBit0;
    }

    // Inferred from the screen's use: the status byte sits where type 6 reads its fan mask; bits in the screen's order.
    public boolean isCompressorOn() {
        // This is the same field as isStatusBit0, and the three status getters here cover bits 0
        // to 2 only.
        return statusBit0;
    }

    // Inferred from the screen's use: bit 1 of the same status byte.
    public boolean isLightOn() {
        // This is the same field as isStatusBit1.
        return statusBit1;
    }

    // Inferred from the screen's use: bit 2 of the same status byte.
    public boolean isEvaporatorOn() {
        // This is the same field as isStatusBit2.
        return statusBit2;
    }

    // The state byte sits where types 5 and 6 read machineDoorArray; bit 0 is the door.
    public boolean isDoorOpen() {
        // This is the same field as isStateBit0.
        return stateBit0;
    }

    // The unsigned byte read before the status byte, the same read that types 61/62 pass to formatVoltage.
    public int getVoltageRaw() {
        // This is the same field as getStatusValue, and the value is returned raw, with no
        // scaling.
        return statusValue;
    }
}
