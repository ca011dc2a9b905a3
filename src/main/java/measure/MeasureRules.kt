/*
 * Wraps a MeasurePolicy, forwarding measurement to it and comparing by it. As a result,
 * StateSupport.applySetter treats a new wrapper around the same policy as unchanged.
 */
package measure

import androidx.compose.ui.layout.MeasurePolicy

/** A layout's MeasurePolicy; equal when the policies are, so a node keeps its policy across passes. */
class MeasureRules(private val policy: MeasurePolicy) : MeasurePolicy by policy {
    override fun equals(other: Any?) = other is MeasureRules && other.policy == policy

    override fun hashCode() = policy.hashCode()
}
