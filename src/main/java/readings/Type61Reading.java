package readings;

import java.io.Serializable;

/**
 * Values decoded from the advertisement of a controller whose advertised type code is 61
 * (SmartDevice.parseScanRecord): the words and bytes in advertised order, the status and event
 * bits, and the mode text.
 */
public class Type61Reading implements Serializable {

    /**
     * No serialVersionUID is declared, so any field change alters the derived one and earlier
     * serialized instances stop loading.
     */
    private boolean alternateFlagBit1;
    private boolean eventBit7;
    private int firstWord;
    private boolean flagBit0;
    /**
     * alternateFlagBit1 is a separate field, so setting either one leaves the other unchanged.
     */
    private boolean flagBit1;
    private boolean flagBit2;
    private int flagCount;
    private int highNibble;
    private int lowNibble;
    private String modeName;
    private int secondWord;
    private boolean statusBit0;
    private boolean statusBit1;
    private boolean statusBit2;
    /**
     * Kept as text rather than a number, and null until setVoltage runs.
     */
    private String voltage;

    public boolean isAlternateFlagBit1() {
        return alternateFlagBit1;
    }

    public void setAlternateFlagBit1(boolean alternateFlagBit1) {
        this.alternateFlagBit1 = alternateFlagBit1;
    }

    public boolean isEventBit7() {
        return eventBit7;
    }

    public void setEventBit7(boolean eventBit7) {
        this.eventBit7 = eventBit7;
    }

    public int getFirstWord() {
        return firstWord;
    }

    public void setFirstWord(int firstWord) {
        this.firstWord = firstWord;
    }

    public boolean isFlagBit0() {
        return flagBit0;
    }

    public void setFlagBit0(boolean flagBit0) {
        this.flagBit0 = flagBit0;
    }

    public boolean isFlagBit1() {
        return flagBit1;
    }

    public void setFlagBit1(boolean flagBit1) {
        this.flagBit1 = flagBit1;
    }

    public boolean isFlagBit2() {
        return flagBit2;
    }

    public void setFlagBit2(boolean flagBit2) {
        this.flagBit2 = flagBit2;
    }

    public int getFlagCount() {
        return flagCount;
    }

    public void setFlagCount(int flagCount) {
        this.flagCount = flagCount;
    }

    public int getHighNibble() {
        return highNibble;
    }

    public void setHighNibble(int highNibble) {
        this.highNibble = highNibble;
    }

    public int getLowNibble() {
        return lowNibble;
    }

    public void setLowNibble(int lowNibble) {
        this.lowNibble = lowNibble;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public int getSecondWord() {
        return secondWord;
    }

    public void setSecondWord(int secondWord) {
        this.secondWord = secondWord;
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

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    // Inferred from the screen's use (ControllerStatusV2 shows it in the serial text; ErrorFieldTechActivity
    // shows getStatusText there): the mode name is the only text the parse sets besides the voltage.
    public String getSerial() {
        // Null until setModeName runs, since no default is assigned.
        return modeName;
    }

    // Inferred from the screen's use (tenths of a degree, 600 or more = none): the first 16-bit word of the frame, signed.
    public int getTemperature() {
        // The cast keeps only the low 16 bits and sign-extends them: a stored 65526 returns -10,
        // 250 returns 250, and 65541 returns 5.
        return (short) firstWord;
    }

    // Inferred from the screen's use: bit 7 of the second byte, the only bit of it the parse keeps.
    public boolean isFaulty() {
        // This has no field of its own and returns eventBit7, so setEventBit7 is the only way to
        // change what it reports.
        return eventBit7;
    }

    // Inferred from the screen's use: bit 0 of the first status byte (its three bits are the three loads).
    public boolean isCompressorOn() {
        return statusBit0;
    }

    // Inferred from the screen's use: bit 0 of the flag byte.
    public boolean isDoorOpen() {
        return flagBit0;
    }

    // Fan types 0-6 fit a nibble; the low nibble (read first) is the primary.
    public int getPrimaryFanType() {
        // No mask is applied here. If setLowNibble is given 20, this returns 20, so the nibble
        // range holds only if the setter receives a nibble.
        return lowNibble;
    }

    // The high nibble of the same byte is the secondary.
    public int getSecondaryFanType() {
        return highNibble;
    }

    // Inferred from the screen's use: bit 1 of the first status byte.
    public boolean isPrimaryFanOn() {
        return statusBit1;
    }

    // Inferred from the screen's use: bit 2 of the first status byte.
    public boolean isSecondaryFanOn() {
        return statusBit2;
    }
}
