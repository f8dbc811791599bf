/*
 * Empty abstract base class that declares no members or behavior.
 */
package com.zendeto.androidlelibrary.ble;

public abstract class BleAbstractBase {
}
