/*
 * Builds carousel states by first running a keyline callback on a fresh scope and then asking that
 * scope for the state, either around a pivot index and offset or by an alignment value. It also
 * blends two states keyline by keyline for animation between them.
 */
package unnamed

fun defaultCarouselState():CarouselState{
return CarouselState.empty()}
fun carouselStateWithPivot(carouselMainAxisSize:Float,itemSpacing:Float,pivotIndex:Int,pivotOffset:Float,keylines:(CarouselKeylineScope)->Unit):CarouselState{
var scope = androidx.compose.material3.carousel.c()
// The callback must fill the scope before the state is built from it.
keylines(scope)
return scope.e(carouselMainAxisSize, itemSpacing, pivotIndex, pivotOffset)}
fun carouselStateWithAlignment(carouselMainAxisSize:Float,itemSpacing:Float,carouselAlignment:Int,keylines:(CarouselKeylineScope)->Unit):CarouselState{
var scope = androidx.compose.material3.carousel.c()
keylines(scope)
return scope.d(carouselMainAxisSize, itemSpacing, carouselAlignment)}
// Numeric values are interpolated; the flags switch from start to end at the halfway point.
fun lerpKeyline(start:CarouselKeyline,end:CarouselKeyline,fraction:Float):CarouselKeyline{
// The flags switch exactly at 0.5: fraction 0.5 already takes end's flags, while 0.49 keeps
// start's.
return CarouselKeyline(
            center = lerpFloat(start.center, end.center, fraction),
            size = lerpFloat(start.size, end.size, fraction),
            cutoff = lerpFloat(start.cutoff, end.cutoff, fraction),
            isAnchor = if (fraction < 0.5f) start.isAnchor else end.isAnchor,
            isFocal = if (fraction < 0.5f) start.isFocal else end.isFocal,
            isPivot = if (fraction < 0.5f) start.isPivot else end.isPivot,
            offset = lerpFloat(start.offset, end.offset, fraction)
        )
}
fun lerpCarouselState(from:CarouselState,to:CarouselState,fraction:Float):CarouselState{
// Keylines are paired by index, and the count comes from `from` alone, so `to` needs at least as
// many; a size of 0 gives an empty state.
var size = from.size

var interpolatedKeylines = ArrayList<CarouselKeyline>(size)

for (i in 0 until size) { interpolatedKeylines.add(lerpKeyline(from.get( i ), to.get( i ), fraction)) }



return CarouselState(interpolatedKeylines)
}
