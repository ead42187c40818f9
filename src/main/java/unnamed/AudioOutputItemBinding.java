/*
 * Holds typed references to the icon and label of one audio output row. inflate builds the row
 * from its layout and hands it to bind, which looks up both child views and fails at once when
 * either id is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garrotia.R;

/** View binding of layout/audio_output_item.xml. */
public final class AudioOutputItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private AudioOutputItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioOutputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioOutputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, this method adds the root
    // to parent itself, so a non-null parent is then required.
    View root = inflater.inflate(R.layout.audio_output_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioOutputItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so the exception names the first one that is missing.
    int id = R.id.icon;
    ImageView icon = rootView.findViewById(id);
    if (icon != null) {
      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label != null) {
        // The cast requires the layout's root view to be a LinearLayout.
        return new AudioOutputItemBinding((LinearLayout) rootView, icon, label);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
