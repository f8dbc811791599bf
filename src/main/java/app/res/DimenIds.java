package app.res;

public abstract class DimenIds {

    /**
     * Two dimension ids kept as fixed literal values.
     */
    public static int dimena = 2131886080;
    public static int dimenb = 2131886089;
}
