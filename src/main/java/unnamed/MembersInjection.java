package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Members injection of an entry point: the component's {@code inject<SimpleName>(target)} method
 * for the target's own class, as the graph's activity, fragment, service and receiver components
 * declare them. A class the component has no method for needs no injection.
 */
public final class MembersInjection {
  private MembersInjection() {}

  public static void inject(Object component, Object target) {
    String name = "inject" + target.getClass().getSimpleName();
    for (Method method : component.getClass().getMethods()) {
      Class<?>[] parameters = method.getParameterTypes();
      if (method.getName().equals(name) && parameters.length == 1 && parameters[0].isInstance(target)) {
        try {
          method.invoke(component, target);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
          Throwable cause = e.getCause();
          if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
          }
          throw new IllegalStateException(cause);
        }
        return;
      }
    }
  }
}
