package com.zendeto.androidlelibrary.config;

/**
 * Kind of a record in a smart hub's tag list; the record's type number is the index into values():
 * 0 a sensor tag reading (door, temperature, humidity, light), 1 a power monitor reading.
 */
public enum RecordType {
    /**
     * The ordinal is the stored type number. Reordering or inserting constants changes how
     * existing records are read.
     */
    SENSOR_TAG,
    POWER_MONITOR
}
