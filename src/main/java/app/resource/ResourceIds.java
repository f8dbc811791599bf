/*
 * Holds one mutable static int shared across the app and a one-element table of layout ids.
 */
package app.resource;

public abstract class ResourceIds {

    public static int sharedInt;
    public static int[] layoutIds = {
            2130969608
    };
}
