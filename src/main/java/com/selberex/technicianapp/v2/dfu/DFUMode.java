/*
 * Three constants with no fields or methods of their own.
 */
package com.selberex.technicianapp.v2.dfu;

public enum DFUMode {
    NONE,
    BOOTLOADER,
    APPLICATION
}
