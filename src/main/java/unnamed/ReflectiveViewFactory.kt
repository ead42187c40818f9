/*
 * Builds a View from a fully qualified class name by reflection, trying the (Context,
 * AttributeSet) constructor first and the (Context) one second. The five listed reflection
 * failures are printed and yield null; any other exception is rethrown.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class ReflectiveViewFactory : ViewFactory {

  override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View? {
    try {
      // A class that is not a View makes asSubclass throw ClassCastException, which is not in the
      // list and so propagates to the caller.
      val clazz = Class.forName(name).asSubclass(View::class.java)
      var constructor: Constructor<out View>
      var params: Array<out Any?>
      try {
        constructor = clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_2)
        params = arrayOf(context, attrs)
      } catch (e: NoSuchMethodException) {
        // If this constructor is missing too, its NoSuchMethodException reaches the outer catch
        // and the result is null.
        constructor = clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_1)
        params = arrayOf(context)
      }
      constructor.isAccessible = true
      return constructor.newInstance(*params)
    } catch (e: Exception) {
      when (e) {
        is ClassNotFoundException ->   e.printStackTrace()
        is NoSuchMethodException ->    e.printStackTrace()
        is IllegalAccessException ->    e.printStackTrace()
        is InstantiationException ->    e.printStackTrace()
        is InvocationTargetException ->    e.printStackTrace()
        else -> throw e
      }

      return null
    }

  }

  companion object {
    val CONSTRUCTOR_SIGNATURE_2 = arrayOf<Class<out Any>>(Context::class.java, AttributeSet::class.java)
    val CONSTRUCTOR_SIGNATURE_1 = arrayOf<Class<out Any>>(Context::class.java)
  }
}
