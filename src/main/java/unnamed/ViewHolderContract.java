/*
 * Declares access to a holder's view, its padding and background, and its selected and visible
 * state.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ViewHolderContract {
    void setPadding(int left, int top, int right, int bottom);
    View getView();
    Drawable getBackground();
    void setBackground(Drawable drawable);
    boolean isSelected();
    boolean isVisible();
}
