/*
 * Wraps the call warning details layout, whose LinearLayout root holds one RecyclerView. The
 * one-argument inflate calls the three-argument one with no parent, which inflates the tree and
 * hands its root to bind. bind can also be called directly on a view inflated elsewhere, as long
 * as that view is a LinearLayout containing the recycler_view id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrotia.R;

/** View binding of layout/fragment_call_warning_details.xml. */
public final class FragmentCallWarningDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCallWarningDetailsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallWarningDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallWarningDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards takes layout params from parent but
    // leaves attaching to the flag. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_call_warning_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallWarningDetailsBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.recycler_view;
    RecyclerView recyclerView = rootView.findViewById(id);
    // The message names the id's resource name, for example one ending in recycler_view, so a
    // layout without the list is reported when bind is called.
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The cast requires rootView to be the layout's LinearLayout root.
    return new FragmentCallWarningDetailsBinding((LinearLayout) rootView, recyclerView);
  }
}
