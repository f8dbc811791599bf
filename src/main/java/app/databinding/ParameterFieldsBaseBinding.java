/*
 * Declares the views of the parameter fields layout as public final fields: three guidelines, 36
 * ParameterField views and a Group. A subclass passes all of them, in declaration order, to the
 * protected constructor. That constructor forwards the component, root and local field count to
 * ViewDataBinding and then stores each view once. FtechFdeParameterFormBinding gets an instance of
 * this type from its included parameter layout slot and runs its pending bindings after its own.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.v2.controllersetting.ftech.ParameterField;

public abstract class ParameterFieldsBaseBinding extends ViewDataBinding {
    /**
     * These fields carry no nullness annotation, and the constructor stores whatever it is given,
     * null included.
     */
    public final Guideline guidelineFirst;
    public final Guideline guidelineSecond;
    public final Guideline guidelineThird;
    /**
     * The four cut fields pair In and Out with Eco and Normal. The fourteen fields from dbcField
     * to offsetField stand alone.
     */
    public final ParameterField cutInEcoField;
    public final ParameterField cutInNormalField;
    public final ParameterField cutOutEcoField;
    public final ParameterField cutOutNormalField;
    public final ParameterField dbcField;
    public final ParameterField defrostEndTimerField;
    public final ParameterField defrostStartTimerField;
    public final ParameterField depField;
    public final ParameterField doorClosureField;
    public final ParameterField droField;
    public final ParameterField dspField;
    public final ParameterField dttField;
    public final ParameterField epdField;
    public final ParameterField esaField;
    public final ParameterField esnField;
    public final ParameterField mddField;
    public final ParameterField nrnField;
    public final ParameterField offsetField;
    /**
     * The rl2 and rl3 fields each form a set of nine: OfTm, OnTm and Op, each combined with CmpOf,
     * CmpOn and Def. Both sets list their members in the same order, so a change to one set is
     * easier to mirror in the other.
     */
    public final ParameterField rl2OfTmCmpOfField;
    public final ParameterField rl2OfTmCmpOnField;
    public final ParameterField rl2OfTmDefField;
    public final ParameterField rl2OnTmCmpOfField;
    public final ParameterField rl2OnTmCmpOnField;
    public final ParameterField rl2OnTmDefField;
    public final ParameterField rl2OpCmpOfField;
    public final ParameterField rl2OpCmpOnField;
    public final ParameterField rl2OpDefField;
    public final ParameterField rl3OfTmCmpOfField;
    public final ParameterField rl3OfTmCmpOnField;
    public final ParameterField rl3OfTmDefField;
    public final ParameterField rl3OnTmCmpOfField;
    public final ParameterField rl3OnTmCmpOnField;
    public final ParameterField rl3OnTmDefField;
    public final ParameterField rl3OpCmpOfField;
    public final ParameterField rl3OpCmpOnField;
    public final ParameterField rl3OpDefField;
    /**
     * A ConstraintLayout Group; visibility set on it applies to every view it references.
     */
    public final Group parameterContainer;

    /**
     * Takes 40 view arguments after the three base ones, in the order the fields are declared.
     * Because 36 of them share the ParameterField type, the compiler cannot catch two of them
     * being swapped by a subclass.
     */
    protected ParameterFieldsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guidelineFirst, Guideline guidelineSecond, Guideline guidelineThird, ParameterField cutInEcoField, ParameterField cutInNormalField, ParameterField cutOutEcoField, ParameterField cutOutNormalField, ParameterField dbcField, ParameterField defrostEndTimerField, ParameterField defrostStartTimerField, ParameterField depField, ParameterField doorClosureField, ParameterField droField, ParameterField dspField, ParameterField dttField, ParameterField epdField, ParameterField esaField, ParameterField esnField, ParameterField mddField, ParameterField nrnField, ParameterField offsetField, ParameterField rl2OfTmCmpOfField, ParameterField rl2OfTmCmpOnField, ParameterField rl2OfTmDefField, ParameterField rl2OnTmCmpOfField, ParameterField rl2OnTmCmpOnField, ParameterField rl2OnTmDefField, ParameterField rl2OpCmpOfField, ParameterField rl2OpCmpOnField, ParameterField rl2OpDefField, ParameterField rl3OfTmCmpOfField, ParameterField rl3OfTmCmpOnField, ParameterField rl3OfTmDefField, ParameterField rl3OnTmCmpOfField, ParameterField rl3OnTmCmpOnField, ParameterField rl3OnTmDefField, ParameterField rl3OpCmpOfField, ParameterField rl3OpCmpOnField, ParameterField rl3OpDefField, Group parameterContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineFirst = guidelineFirst;
        this.guidelineSecond = guidelineSecond;
        this.guidelineThird = guidelineThird;
        this.cutInEcoField = cutInEcoField;
        this.cutInNormalField = cutInNormalField;
        this.cutOutEcoField = cutOutEcoField;
        this.cutOutNormalField = cutOutNormalField;
        this.dbcField = dbcField;
        this.defrostEndTimerField = defrostEndTimerField;
        this.defrostStartTimerField = defrostStartTimerField;
        this.depField = depField;
        this.doorClosureField = doorClosureField;
        this.droField = droField;
        this.dspField = dspField;
        this.dttField = dttField;
        this.epdField = epdField;
        this.esaField = esaField;
        this.esnField = esnField;
        this.mddField = mddField;
        this.nrnField = nrnField;
        this.offsetField = offsetField;
        this.rl2OfTmCmpOfField = rl2OfTmCmpOfField;
        this.rl2OfTmCmpOnField = rl2OfTmCmpOnField;
        this.rl2OfTmDefField = rl2OfTmDefField;
        this.rl2OnTmCmpOfField = rl2OnTmCmpOfField;
        this.rl2OnTmCmpOnField = rl2OnTmCmpOnField;
        this.rl2OnTmDefField = rl2OnTmDefField;
        this.rl2OpCmpOfField = rl2OpCmpOfField;
        this.rl2OpCmpOnField = rl2OpCmpOnField;
        this.rl2OpDefField = rl2OpDefField;
        this.rl3OfTmCmpOfField = rl3OfTmCmpOfField;
        this.rl3OfTmCmpOnField = rl3OfTmCmpOnField;
        this.rl3OfTmDefField = rl3OfTmDefField;
        this.rl3OnTmCmpOfField = rl3OnTmCmpOfField;
        this.rl3OnTmCmpOnField = rl3OnTmCmpOnField;
        this.rl3OnTmDefField = rl3OnTmDefField;
        this.rl3OpCmpOfField = rl3OpCmpOfField;
        this.rl3OpCmpOnField = rl3OpCmpOnField;
        this.rl3OpDefField = rl3OpDefField;
        this.parameterContainer = parameterContainer;
    }
}
