/*
 * Bundles the per-type readings of one advertisement so they can pass through a Parcel with the
 * device. Each reading is written as a Java-serialized object in a fixed order and read back in
 * that same order. Null is written for each type that is not present. Callers pick out the reading
 * they expect with its getter.
 */
package readings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The typed reading decoded from one controller advertisement (SmartDevice.parseScanRecord). Only
 * the reading for the advertised type code is set; the others stay null.
 */
public class ReadingSet implements Parcelable {

    /**
     * There is one slot for each supported type code; a slot stays null until its setter fills it.
     */
    private Type2Reading type2Reading;
    private Type5Reading type5Reading;
    private Type6Reading type6Reading;
    private Type7Reading type7Reading;
    private Type8Reading type8Reading;
    private Type9Reading type9Reading;
    private Type11Reading type11Reading;
    private Type60Reading type60Reading;
    private Type61Reading type61Reading;
    private Type62Reading type62Reading;
    private Type69Reading type69Reading;
    private Type73Reading type73Reading;
    private Type75Reading type75Reading;
    private Type80Reading type80Reading;
    private Type89Reading type89Reading;
    private Type90Reading type90Reading;
    private Type95Reading type95Reading;
    private Type96Reading type96Reading;

    /**
     * Starts with every slot null; slots are filled only through the setters.
     */
    public ReadingSet() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. Parcel values carry no names, so a
     * swapped pair would cast one reading to another's class and throw ClassCastException.
     */
    protected ReadingSet(Parcel in) {
        // readSerializable gives back null for a slot written as null, and casting null succeeds,
        // so absent readings survive the round trip.
        type2Reading = (Type2Reading) in.readSerializable();
        type5Reading = (Type5Reading) in.readSerializable();
        type6Reading = (Type6Reading) in.readSerializable();
        type7Reading = (Type7Reading) in.readSerializable();
        type8Reading = (Type8Reading) in.readSerializable();
        type9Reading = (Type9Reading) in.readSerializable();
        type11Reading = (Type11Reading) in.readSerializable();
        type60Reading = (Type60Reading) in.readSerializable();
        type61Reading = (Type61Reading) in.readSerializable();
        type62Reading = (Type62Reading) in.readSerializable();
        type69Reading = (Type69Reading) in.readSerializable();
        type73Reading = (Type73Reading) in.readSerializable();
        type75Reading = (Type75Reading) in.readSerializable();
        type80Reading = (Type80Reading) in.readSerializable();
        type89Reading = (Type89Reading) in.readSerializable();
        type90Reading = (Type90Reading) in.readSerializable();
        type95Reading = (Type95Reading) in.readSerializable();
        type96Reading = (Type96Reading) in.readSerializable();
    }

    /**
     * Parcelable requires this public static CREATOR so that Parcel.readParcelable and the system
     * can rebuild the object. newArray serves typed array reads.
     */
    public static final Creator<ReadingSet> CREATOR = new Creator<ReadingSet>() {
        @Override
        public ReadingSet createFromParcel(Parcel in) {
            return new ReadingSet(in);
        }

        @Override
        public ReadingSet[] newArray(int size) {
            return new ReadingSet[size];
        }
    };

    public Type2Reading getType2Reading() {
        return type2Reading;
    }

    /**
     * Setting one slot leaves the others as they are; nothing in this class limits how many are
     * set.
     */
    public void setType2Reading(Type2Reading type2Reading) {
        this.type2Reading = type2Reading;
    }

    public Type5Reading getType5Reading() {
        return type5Reading;
    }

    public void setType5Reading(Type5Reading type5Reading) {
        this.type5Reading = type5Reading;
    }

    public Type6Reading getType6Reading() {
        return type6Reading;
    }

    public void setType6Reading(Type6Reading type6Reading) {
        this.type6Reading = type6Reading;
    }

    public Type7Reading getType7Reading() {
        return type7Reading;
    }

    public void setType7Reading(Type7Reading type7Reading) {
        this.type7Reading = type7Reading;
    }

    public Type8Reading getType8Reading() {
        return type8Reading;
    }

    public void setType8Reading(Type8Reading type8Reading) {
        this.type8Reading = type8Reading;
    }

    public Type9Reading getType9Reading() {
        return type9Reading;
    }

    public void setType9Reading(Type9Reading type9Reading) {
        this.type9Reading = type9Reading;
    }

    public Type11Reading getType11Reading() {
        return type11Reading;
    }

    public void setType11Reading(Type11Reading type11Reading) {
        this.type11Reading = type11Reading;
    }

    public Type60Reading getType60Reading() {
        return type60Reading;
    }

    public void setType60Reading(Type60Reading type60Reading) {
        this.type60Reading = type60Reading;
    }

    public Type61Reading getType61Reading() {
        return type61Reading;
    }

    public void setType61Reading(Type61Reading type61Reading) {
        this.type61Reading = type61Reading;
    }

    public Type62Reading getType62Reading() {
        return type62Reading;
    }

    public void setType62Reading(Type62Reading type62Reading) {
        this.type62Reading = type62Reading;
    }

    public Type69Reading getType69Reading() {
        return type69Reading;
    }

    public void setType69Reading(Type69Reading type69Reading) {
        this.type69Reading = type69Reading;
    }

    public Type73Reading getType73Reading() {
        return type73Reading;
    }

    public void setType73Reading(Type73Reading type73Reading) {
        this.type73Reading = type73Reading;
    }

    public Type75Reading getType75Reading() {
        return type75Reading;
    }

    public void setType75Reading(Type75Reading type75Reading) {
        this.type75Reading = type75Reading;
    }

    public Type80Reading getType80Reading() {
        return type80Reading;
    }

    public void setType80Reading(Type80Reading type80Reading) {
        this.type80Reading = type80Reading;
    }

    public Type89Reading getType89Reading() {
        return type89Reading;
    }

    public void setType89Reading(Type89Reading type89Reading) {
        this.type89Reading = type89Reading;
    }

    public Type90Reading getType90Reading() {
        return type90Reading;
    }

    public void setType90Reading(Type90Reading type90Reading) {
        this.type90Reading = type90Reading;
    }

    public Type95Reading getType95Reading() {
        return type95Reading;
    }

    public void setType95Reading(Type95Reading type95Reading) {
        this.type95Reading = type95Reading;
    }

    /**
     * Like every getter here, this returns the stored object itself, so changes made through it
     * show in this set.
     */
    public Type96Reading getType96Reading() {
        return type96Reading;
    }

    public void setType96Reading(Type96Reading type96Reading) {
        this.type96Reading = type96Reading;
    }

    /**
     * Returns 0 because the parcel holds only serialized objects and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every reading goes through Java serialization, so each reading class and every field it
     * holds must be Serializable. A new type code needs a field, its accessors, and one read and
     * one write at the same position in both lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null slots are written too, which keeps every reading at a fixed position whichever
        // types are set.
        dest.writeSerializable(type2Reading);
        dest.writeSerializable(type5Reading);
        dest.writeSerializable(type6Reading);
        dest.writeSerializable(type7Reading);
        dest.writeSerializable(type8Reading);
        dest.writeSerializable(type9Reading);
        dest.writeSerializable(type11Reading);
        dest.writeSerializable(type60Reading);
        dest.writeSerializable(type61Reading);
        dest.writeSerializable(type62Reading);
        dest.writeSerializable(type69Reading);
        dest.writeSerializable(type73Reading);
        dest.writeSerializable(type75Reading);
        dest.writeSerializable(type80Reading);
        dest.writeSerializable(type89Reading);
        dest.writeSerializable(type90Reading);
        dest.writeSerializable(type95Reading);
        // This is the last slot written; a slot appended here must also be read last in the Parcel
        // constructor.
        dest.writeSerializable(type96Reading);
    }
}
