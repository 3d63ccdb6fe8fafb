/*
 * Checks whether five price levels collide once formatted with the current value in counter: the
 * base price, base plus one to three steps, and the end price. It returns true at the first
 * repeated string; if formatting turns 1.000 and 1.001 into the same text, the second add fails
 * and true is returned.
 */
package app.listener

import io.solvotec.application.view.activity.QuotationDetailActivity
import kotlin.jvm.internal.Ref

class QuotationLevelFiller(
    private val seen: MutableSet<String>,
    private val activity: QuotationDetailActivity,
    private val basePrice: Double,
    private val counter: Ref.IntRef,
    private val step: Double,
    private val endPrice: Double
) : () -> Boolean {
    override fun invoke(): Boolean {
        // seen is cleared first so only this call's levels are compared.
        seen.clear()
        if (!seen.add(activity.formatPrice(basePrice, counter.element))) {
            return true
        }
        if (!seen.add(activity.formatPrice(basePrice + step * 1, counter.element))) {
            return true
        }
        if (!seen.add(activity.formatPrice(basePrice + step * 2, counter.element))) {
            return true
        }
        if (!seen.add(activity.formatPrice(basePrice + step * 3, counter.element))) {
            return true
        }
        return !seen.add(activity.formatPrice(endPrice, counter.element))
    }
}
