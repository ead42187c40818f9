/*
 * Describes a parcelable date selection of type S: the days and ranges it covers as long values,
 * its display and accessibility text, whether it is complete, and a text-input view that reports
 * changes to a SelectionListener. Its one static helper ties the focus of several EditText fields
 * to the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.Collection;

public interface DateSelector<S> extends Parcelable {
    Collection<Long> getSelectedDays();

    Collection<Pair<Long, Long>> getSelectedRanges();

    S getSelection();

    String getSelectionContentDescription(Context context);

    boolean isSelectionComplete();

    String getSelectionDisplayString(Context context);

    void setSelection(S selection);

    void select(long selection);

    View onCreateTextInputView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, com.google.android.material.datepicker.a constraints, SelectionListener<S> listener);

    int getDefaultTitleResId();

    int getDefaultThemeResId(Context context);

    // Hides the keyboard once none of the fields has focus, and shows it for the first field.
    static void setUpFocusChangeListeners(EditText... editTextArr) {
        // An empty array does nothing, which also keeps the editTextArr[0] read below from
        // failing.
        if (editTextArr.length != 0) {
            View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean z) {
                    // One listener is shared by every field and returns as soon as any of them
                    // reports focus, so the keyboard is hidden only when focus has left them all.
                    for (EditText editText : editTextArr) {
                        if (editText.hasFocus()) {
                            return;
                        }
                    }
                    ViewUtils.hideKeyboard(view, false);
                }
            };
            for (EditText editText : editTextArr) {
                editText.setOnFocusChangeListener(onFocusChangeListener);
            }
            final View view = editTextArr[0];
            view.postDelayed(new Runnable() {
                public void run() {
                    ViewUtils.showKeyboard(view, false);
                }
            }, 100L);
        }
    }
}
