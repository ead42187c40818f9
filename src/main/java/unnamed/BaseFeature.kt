/*
 * An abstract option whose invoke always reports true, for subclasses.
 */
package unnamed

abstract class BaseFeature:BaseOption(){
public override fun invoke():Boolean{ return true}
}
