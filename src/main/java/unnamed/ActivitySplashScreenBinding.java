package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the splash layout: the root and the logo that the splash animation runs on.
 */
public final class ActivitySplashScreenBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView splashLogo;

  private ActivitySplashScreenBinding(FrameLayout rootView, ImageView splashLogo) {
    this.rootView = rootView;
    this.splashLogo = splashLogo;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_splash_screen, null, false);
    return new ActivitySplashScreenBinding((FrameLayout) root, root.findViewById(R.id.splash_logo));
  }
}
