package filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for decimal numbers: an optional leading minus, at most digitsBeforePoint digits
 * before the point and digitsAfterPoint after it, and a value no larger than maxValue. An edit
 * that would break any of these is rejected as a whole.
 */
public class DecimalInputFilter implements InputFilter {

    private final Pattern pattern;
    private final double maxValue;

    public DecimalInputFilter(int digitsBeforePoint, int digitsAfterPoint, double maxValue) {
        // With 3 and 2, "-123.45", "12." and "-" match, but "1234" and "1.234" do not. Every part
        // may be empty while typing.
        this.pattern = Pattern.compile("-?[0-9]{0," + digitsBeforePoint + "}(\\.[0-9]{0," + digitsAfterPoint + "})?");
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would read after the edit: dest before the replaced range, then the new
        // characters, then dest after it.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (!pattern.matcher(result).matches()) {
            return "";
        }
        try {
            // Only the upper bound is checked. Any negative value passes.
            if (Double.parseDouble(result) > maxValue) {
                return "";
            }
        } catch (NumberFormatException e) {
            // "", "-", "." and "-." are the start of a number still being typed
        }
        // null keeps the edit as typed, while "" drops it.
        return null;
    }
}
