package com.iot.codescanner;

/**
 * Stand-in for the code-scanner library's scan mode (the library is a device library that cannot
 * be had here): scan one code, or keep scanning.
 */
public enum ScanMode {
    SINGLE,
    CONTINUOUS
}
