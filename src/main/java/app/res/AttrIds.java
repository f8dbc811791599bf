/*
 * Holds attribute ids and index constants that pick entries from them: the literal index fields
 * select entries of attrIdArray, and the ParameterField group copies the array and its indices
 * from the generated R class.
 */
package app.res;

public abstract class AttrIds {

    // Attribute ids of a styleable; the int fields below are indices into this array.
    public static int[] attrIdArray = {2130968645, 2130968957, 2130969121, 2130969166, 2130969167, 2130969406, 2130969407,
            2130969707, 2130969708, 2130969710, 2130969790, 2130969791};

    /**
     * Each literal index lies within 0 to 11 for the twelve-entry array; for example attrF = 9
     * selects attrIdArray[9], the tenth id.
     */
    public static int attrB = 3;
    public static int attrC = 4;
    public static int attrD = 5;
    public static int attrE = 6;
    public static int attrF = 9;
    public static int attrG = 11;
    /**
     * The indices on the following lines address this R-backed array, not attrIdArray, so each
     * index must be used with the array it was defined for.
     */
    public static int[] parameterField = com.selberex.technicianapp.R.styleable.ParameterField;
    public static int parameterFieldKey = com.selberex.technicianapp.R.styleable.ParameterField_parameterFieldKey;
    public static int parameterFieldParameterName = com.selberex.technicianapp.R.styleable.ParameterField_parameterFieldParameterName;
    public static int parameterFieldKeyColor = com.selberex.technicianapp.R.styleable.ParameterField_parameterFieldKeyColor;
    public static int parameterFieldParameterNameColor = com.selberex.technicianapp.R.styleable.ParameterField_parameterFieldParameterNameColor;
    public static int parameterFieldValueColor = com.selberex.technicianapp.R.styleable.ParameterField_parameterFieldValueColor;
    public static int parameterFieldKeyStyle = com.selberex.technicianapp.R.styleable.ParameterField_parameterFieldKeyStyle;
}
