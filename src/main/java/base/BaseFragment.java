package base;

import app.localization.LocalizedStrings;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the localized texts.
 */
public class BaseFragment extends Fragment {

    /**
     * Texts in the user's language; the caller passes the English default with each key.
     */
    protected LocalizedStrings strings = LocalizedStrings.getInstance();
}
