/*
 * Wraps the conference layout, whose root view is itself the participant RecyclerView, so both
 * fields hold the same view. Inflation passes the new view to bind, which casts it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrotia.R;

/** View binding of layout/conference_fragment.xml: the conference's participant list. */
public final class ConferenceFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView participantList;

  private ConferenceFragmentBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView participantList) {
    this.rootView = rootView;
    this.participantList = participantList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConferenceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConferenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.conference_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferenceFragmentBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view given is not a RecyclerView.
    RecyclerView participantList = (RecyclerView) rootView;
    return new ConferenceFragmentBinding(participantList, participantList);
  }
}
