/*
 * A single question a fragment answers so its activity lets back through or not.
 */
package listener;

/** Asked by the activity before it handles back: false when the fragment handled it itself. */
public interface BackPressListener {
    boolean allowBackPress();
}
