package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.v2.controllersetting.ftech.ParameterField;

/**
 * Base for the thirty-six parameter field layout, shown through an include in
 * FtechFdeParameterFormBinding slot 4.
 */
public abstract class ParameterFieldsBaseBinding extends ViewDataBinding {
    public final Guideline guidelineFirst;
    public final Guideline guidelineSecond;
    public final Guideline guidelineThird;
    public final ParameterField parameterF01;
    public final ParameterField parameterF02;
    public final ParameterField parameterF03;
    public final ParameterField parameterF04;
    public final ParameterField parameterF05;
    public final ParameterField parameterF06;
    public final ParameterField parameterF07;
    public final ParameterField parameterF08;
    public final ParameterField parameterF09;
    public final ParameterField parameterF10;
    public final ParameterField parameterF11;
    public final ParameterField parameterF12;
    public final ParameterField parameterF13;
    public final ParameterField parameterF14;
    public final ParameterField parameterF15;
    public final ParameterField parameterF16;
    public final ParameterField parameterF17;
    public final ParameterField parameterF18;
    public final ParameterField parameterF19;
    public final ParameterField parameterF20;
    public final ParameterField parameterF21;
    public final ParameterField parameterF22;
    public final ParameterField parameterF23;
    public final ParameterField parameterF24;
    public final ParameterField parameterF25;
    public final ParameterField parameterF26;
    public final ParameterField parameterF27;
    public final ParameterField parameterF28;
    public final ParameterField parameterF29;
    public final ParameterField parameterF30;
    public final ParameterField parameterF31;
    public final ParameterField parameterF32;
    public final ParameterField parameterF33;
    public final ParameterField parameterF34;
    public final ParameterField parameterF35;
    public final ParameterField parameterF36;
    public final Group groupBlock;

    /**
     * The thirty-six ParameterField arguments share one type, so a shift in their order still
     * compiles and binds each field to the wrong view.
     */
    protected ParameterFieldsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guidelineFirst, Guideline guidelineSecond, Guideline guidelineThird, ParameterField parameterF01, ParameterField parameterF02, ParameterField parameterF03, ParameterField parameterF04, ParameterField parameterF05, ParameterField parameterF06, ParameterField parameterF07, ParameterField parameterF08, ParameterField parameterF09, ParameterField parameterF10, ParameterField parameterF11, ParameterField parameterF12, ParameterField parameterF13, ParameterField parameterF14, ParameterField parameterF15, ParameterField parameterF16, ParameterField parameterF17, ParameterField parameterF18, ParameterField parameterF19, ParameterField parameterF20, ParameterField parameterF21, ParameterField parameterF22, ParameterField parameterF23, ParameterField parameterF24, ParameterField parameterF25, ParameterField parameterF26, ParameterField parameterF27, ParameterField parameterF28, ParameterField parameterF29, ParameterField parameterF30, ParameterField parameterF31, ParameterField parameterF32, ParameterField parameterF33, ParameterField parameterF34, ParameterField parameterF35, ParameterField parameterF36, Group groupBlock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineFirst = guidelineFirst;
        this.guidelineSecond = guidelineSecond;
        this.guidelineThird = guidelineThird;
        this.parameterF01 = parameterF01;
        this.parameterF02 = parameterF02;
        this.parameterF03 = parameterF03;
        this.parameterF04 = parameterF04;
        this.parameterF05 = parameterF05;
        this.parameterF06 = parameterF06;
        this.parameterF07 = parameterF07;
        this.parameterF08 = parameterF08;
        this.parameterF09 = parameterF09;
        this.parameterF10 = parameterF10;
        this.parameterF11 = parameterF11;
        this.parameterF12 = parameterF12;
        this.parameterF13 = parameterF13;
        this.parameterF14 = parameterF14;
        this.parameterF15 = parameterF15;
        this.parameterF16 = parameterF16;
        this.parameterF17 = parameterF17;
        this.parameterF18 = parameterF18;
        this.parameterF19 = parameterF19;
        this.parameterF20 = parameterF20;
        this.parameterF21 = parameterF21;
        this.parameterF22 = parameterF22;
        this.parameterF23 = parameterF23;
        this.parameterF24 = parameterF24;
        this.parameterF25 = parameterF25;
        this.parameterF26 = parameterF26;
        this.parameterF27 = parameterF27;
        this.parameterF28 = parameterF28;
        this.parameterF29 = parameterF29;
        this.parameterF30 = parameterF30;
        this.parameterF31 = parameterF31;
        this.parameterF32 = parameterF32;
        this.parameterF33 = parameterF33;
        this.parameterF34 = parameterF34;
        this.parameterF35 = parameterF35;
        this.parameterF36 = parameterF36;
        this.groupBlock = groupBlock;
    }
}
