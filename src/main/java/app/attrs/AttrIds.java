package app.attrs;

import fr.melvelia.melvelia.R;

/**
 * The styleable CircleIndicator reads: res/values/attrs.xml, declare-styleable CircleIndicator.
 */
public class AttrIds {

    public static final int[] circleIndicator = R.styleable.CircleIndicator;
}
