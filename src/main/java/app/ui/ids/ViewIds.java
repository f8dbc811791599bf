package app.ui.ids;

/**
 * Holds one fixed view id as a mutable static int.
 */
public abstract class ViewIds {
    public static int idViewA = 2131362868;
}
