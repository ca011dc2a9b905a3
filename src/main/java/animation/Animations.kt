/*
 * Wraps Compose's infinite-transition API in static calls for a looping float animation.
 * rememberTransition creates the transition, tween and repeatable build the looping spec, and
 * animateFloat binds the two and wraps the animated State<Float> in TransitionValue. animateFloat
 * therefore needs a transition from rememberTransition and a spec from repeatable over tween. Like
 * rememberTransition, it has to be called during composition, because both remember their result
 * at the call site.
 */
package animation

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** An animated value (State<Float>) as the screens read it. */
class TransitionValue(@JvmField val value: State<Float>)

/**
 * Exposes LinearEasing as a static JVM field, so code that builds a tween can pass it without
 * naming the Compose constant itself.
 */
object Easings {
    @JvmField val linear: Easing = LinearEasing
}

/** The infinite-transition calls of the PTT glow, with the arguments the screens pass. */
object Animations {
    @JvmStatic
    @Composable
    fun rememberTransition(label: String): InfiniteTransition = rememberInfiniteTransition(label)

    /**
     * The returned wrapper is read as value.value. The label only names the animation for
     * inspection tools and does not change its course.
     */
    @JvmStatic
    @Composable
    fun animateFloat(
        transition: InfiniteTransition,
        initialValue: Float,
        targetValue: Float,
        animationSpec: InfiniteRepeatableSpec<Float>,
        label: String = "FloatAnimation",
    ) = TransitionValue(transition.animateFloat(initialValue, targetValue, animationSpec, label))

    /** infiniteRepeatable(animation, repeatMode); repeatMode is the mode's ordinal + 1 (2 is Reverse). */
    @JvmStatic
    fun repeatable(animation: DurationBasedAnimationSpec<Float>, repeatMode: Int, defaults: Int) =
        infiniteRepeatable(animation, RepeatMode.entries[repeatMode - 1])

    /** tween(durationMillis, easing = easing) with no delay. */
    @JvmStatic
    fun tween(durationMillis: Int, easing: Easing, defaults: Int) =
        androidx.compose.animation.core.tween<Float>(durationMillis, easing = easing)
}
