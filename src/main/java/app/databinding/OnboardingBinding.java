/*
 * Declares the abstract base for an onboarding screen. It holds final references to a
 * DotsIndicator, a logo image, four text views and a ViewPager. A subclass that finds these views
 * fills them in once through the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class OnboardingBinding extends ViewDataBinding {

    @NonNull
    public final DotsIndicator dotsIndicator;
    @NonNull
    public final AppCompatImageView logoImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView captionText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final ViewPager pager;

    protected OnboardingBinding(Object bindingComponent,
                                View root,
                                int localFieldCount,
                                DotsIndicator ddiIndicator,
                                AppCompatImageView imgLogo,
                                AppCompatTextView title,
                                AppCompatTextView subtitle,
                                AppCompatTextView copyRight,
                                AppCompatTextView btnMore,
                                ViewPager vwPagerIntro) {
        super(bindingComponent,
                root,
                localFieldCount);
        dotsIndicator = ddiIndicator;
        logoImage = imgLogo;
        titleText = title;
        captionText = subtitle;
        descriptionText = copyRight;
        actionText = btnMore;
        pager = vwPagerIntro;
    }
}
