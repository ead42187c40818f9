package unnamed

fun ClassId.toJavaName() = toJavaClassName()

/**
 * Java class name: nested class names joined with '$',
 * prefixed with the package unless it is the root package.
 */
fun ClassId.toJavaClassName() = relativeClassName.asString().replace('.', '$').let {
    // Package "a.b" with "Outer.Inner" gives "a.b.Outer$Inner". The root package gives
    // "Outer$Inner".
    if (packageFqName.isRoot) it else "$packageFqName.$it"
}
