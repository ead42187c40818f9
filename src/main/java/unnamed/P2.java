package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the splash layout: the root and the logo that the splash animation runs on.
 */
public final class P2 implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView b;

  private P2(FrameLayout rootView, ImageView b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static P2 c(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_splash_screen, null, false);
    return new P2((FrameLayout) root, root.findViewById(R.id.splash_logo));
  }
}
