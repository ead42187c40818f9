/*
 * Static front for Kotlin reflection lookups: each method forwards to one ReflectionFactory chosen
 * once, when the class initialises. The initialiser tries to create ReflectionFactoryImpl
 * reflectively. It uses the plain ReflectionFactory when that object cannot be created or is not a
 * ReflectionFactory, so callers get the same API either way.
 */
package unnamed;

import java.util.Collections;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.MutablePropertyReference1;
import kotlin.jvm.internal.MutablePropertyReference2;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference2;

public class KotlinReflectionKt {
    public static final ReflectionFactory factory;
    /**
     * Shared zero-length KClass array, created once in the static block.
     */
    public static final KClass[] emptyKClassArray;

    static {
        ReflectionFactory impl = null;
        try {
            // Class.newInstance runs the no-argument constructor. The three caught exceptions just
            // leave impl null, which selects the fallback below.
            impl = (ReflectionFactory) ReflectionFactoryImpl.class.newInstance();
        } catch (ClassCastException | InstantiationException | IllegalAccessException e) {
            // Falls back to the plain factory below.
        }
        factory = impl == null ? new ReflectionFactory() : impl;
        emptyKClassArray = new KClass[0];
    }

    public static BaseKFunction function(FunctionReference reference) {
        return factory.function(reference);
    }

    public static KClass getKotlinClass(Class cls) {
        return factory.getKotlinClass(cls);
    }

    /**
     * Same lookup as getNamedDeclarationContainer, with an empty name.
     */
    public static KDeclarationContainer getDeclarationContainer(Class cls) {
        return factory.getDeclarationContainer(cls, "");
    }

    public static KDeclarationContainer getNamedDeclarationContainer(Class cls, String name) {
        return factory.getDeclarationContainer(cls, name);
    }

    public static PropertyAccessor mutableProperty0(MutablePropertyReference0 reference) {
        return factory.mutableProperty0(reference);
    }

    public static MutablePropertyAccessor1 mutableProperty1(MutablePropertyReference1 reference) {
        return factory.mutableProperty1(reference);
    }

    public static MutableProperty mutableProperty2(MutablePropertyReference2 reference) {
        return factory.mutableProperty2(reference);
    }

    public static Property0 property0(PropertyReference0 reference) {
        return factory.property0(reference);
    }

    public static Property1 property1(PropertyReference1 reference) {
        return factory.property1(reference);
    }

    public static Property2 property2(PropertyReference2 reference) {
        return factory.property2(reference);
    }

    public static String renderToString(RenderableType renderable) {
        return factory.renderToString(renderable);
    }

    public static String renderLambdaToString(Lambda lambda) {
        return factory.renderLambdaToString(lambda);
    }

    /**
     * Resolves the KClass first, then asks the factory for a type built from it with no type
     * arguments and the flag set to false.
     */
    public static TypeSource typeOf(Class cls) {
        return factory.typeOf(getKotlinClass(cls), Collections.EMPTY_LIST, false);
    }
}
