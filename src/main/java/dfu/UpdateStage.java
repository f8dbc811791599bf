/*
 * Phases of a firmware update: idle, boot code, or application image.
 */
package dfu;

public enum UpdateStage {
    NONE,
    BOOTLOADER,
    APPLICATION
}
