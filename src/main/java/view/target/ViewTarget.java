/*
 * Marker interface with no members, parameterised by a View subtype.
 */
package view.target;

import android.view.View;

public interface ViewTarget<T extends View> {

}
