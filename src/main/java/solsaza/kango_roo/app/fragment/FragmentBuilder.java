/*
 * Base for the fragment builders: subclasses put values into args, and build() creates the
 * fragment with that Bundle as its arguments. args() exposes the same Bundle object.
 */
package solsaza.kango_roo.app.fragment;

import android.os.Bundle;

/**
 * FragmentBuilder.
 * @param <F> Fragment
 */
public abstract class FragmentBuilder<F> {
    /**
     * Fragment引数Bundle.
     */
    protected Bundle args = new Bundle();

    public Bundle args() {
        return args;
    }

    public abstract F build();

}
