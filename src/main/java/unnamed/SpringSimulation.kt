package unnamed

import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

class SpringSimulation(var finalPosition: Float) {

    // current damping ratio
    var dampingRatio: Float = 1f
        set(value) {
            // Zero is allowed; it falls to the underdamped branch and oscillates without decay.
            if (value < 0) {
                throwIllegalArgumentException("Damping ratio must be non-negative")
            }
            field = value
        }

    /**
     * Natural frequency of the spring, the square root of its stiffness
     */
    private var angularFrequency = sqrt(50.0)


    /**
     * Returns the current stiffness of this spring. Default value is 50.
     *
     *
     * Note that for convenience floating point values are used, but internally all calculations
     * are done in double precision.
     *
     * @return stiffness of this spring
     */
    fun getStiffness(): Float {
        // Stiffness is the square of the angular frequency; the default sqrt(50) squared gives 50.
        return (angularFrequency * angularFrequency).toFloat()
    }

    /**
     * Sets the spring stiffness coefficient. A higher value makes the spring reach its destination
     * faster.
     *
     * @param value spring stiffness constant in (0..&infin;). Defaults to 50.
     */
    fun setStiffness(value: Float) {
        if (value <= 0) {
            throwIllegalArgumentException("Spring stiffness constant must be positive.")
        }
        angularFrequency = sqrt(value.toDouble())
    }


    fun updateState(
        lastDisplacement: Float,
        lastVelocity: Float,
        timeElapsed: Long,
    ): PackedValue {
        var lastDisplacement = lastDisplacement
        // Solve relative to the rest position so the motion settles toward zero; finalPosition is
        // added back below.
        lastDisplacement -= finalPosition
        // timeElapsed is in milliseconds; 16 ms gives 0.016 s.
        val deltaT = timeElapsed / 1000.0

        val dr = dampingRatio
        val u0 = lastDisplacement.toDouble()
        val c1: Double
        val c2: Double
        val newPosition: Double
        val newVelocity: Double
        // Two real decay rates r1 and r2, so the spring returns without oscillating.
        if (dr > 1) { // over damped
            val r = -dr * angularFrequency
            val s = angularFrequency * sqrt(dr.toDouble() * dr - 1)
            val r1 = r + s
            val r2 = r - s

            c2 = (r2 * u0 - lastVelocity) / (r2 - r1)
            c1 = u0 - c2

            val coeff1 = c1 * exp(r2 * deltaT)
            val coeff2 = c2 * exp(r1 * deltaT)

            newPosition = coeff1 + coeff2
            newVelocity = c1 * r2 * exp(r2 * deltaT) + c2 * r1 * exp(r1 * deltaT)
        } else if (dr == 1f) { // critically damped
            c1 = u0
            c2 = lastVelocity + (angularFrequency * u0).toDouble()

            val coeff1 = c1 + c2 * deltaT
            val coeff2 = exp(-angularFrequency * deltaT)

            newPosition = coeff1 * coeff2
            newVelocity = -angularFrequency * newPosition + coeff2 * c2
        } else { // underdamped
            // Damped frequency; ratio 0.5 at stiffness 50 gives 7.07 * 0.866, about 6.12.
            val oscillation = angularFrequency * sqrt(1 - dr.toDouble() * dr)
            c1 = u0
            c2 = 1 / oscillation * (dr * angularFrequency * u0 + lastVelocity)
            val sine = sin(oscillation * deltaT)
            val cosine = cos(oscillation * deltaT)
            val coeff1 = exp(-dr * angularFrequency * deltaT)

            newPosition = coeff1 * (c1 * cosine + c2 * sine)
            newVelocity = (-dr * angularFrequency * newPosition
                    + coeff1 * (-c1 * oscillation * sine + c2 * oscillation * cosine))
        }
        val position = (newPosition + this.finalPosition).toFloat()
        val finalVelocity = newVelocity.toFloat()
        // position in the high 32 bits, velocity in the low 32 bits
        val positionBits = position.toRawBits().toLong()
        val velocityBits = finalVelocity.toRawBits().toLong() and 0xFFFFFFFFL
        return PackedValue((positionBits shl 32) or velocityBits)
    }
}
