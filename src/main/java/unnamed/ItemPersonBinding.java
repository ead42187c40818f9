/*
 * Binds a person row whose layout root is itself an ItemPeople view, so the root and personItem
 * fields hold the same object; inflate creates the row and bind wraps an existing one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garrotia.R;
import com.garrotia.design.item.people.ItemPeople;

/** View binding of layout/item_person.xml: one person row of a people list. */
public final class ItemPersonBinding implements ViewBinding {
  @NonNull
  private final ItemPeople rootView;

  @NonNull
  public final ItemPeople personItem;

  private ItemPersonBinding(@NonNull ItemPeople rootView, @NonNull ItemPeople personItem) {
    this.rootView = rootView;
    this.personItem = personItem;
  }

  @Override
  @NonNull
  public ItemPeople getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies its layout params without attaching.
    View root = inflater.inflate(R.layout.item_person, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonBinding bind(@NonNull View rootView) {
    // Throws ClassCastException unless the view is an ItemPeople.
    ItemPeople personItem = (ItemPeople) rootView;
    return new ItemPersonBinding(personItem, personItem);
  }
}
