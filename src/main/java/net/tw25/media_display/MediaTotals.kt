/*
 * Adds up holder media without overflow. Both the server sync and the client's local fallback use
 * it.
 */
package net.tw25.media_display

import at.petrak.hexcasting.api.addldata.ADMediaHolder

/** Sums the spendable media of the given holders, saturating at Long.MAX_VALUE. */
object MediaTotals {
    fun sumSpendable(holders: Iterable<ADMediaHolder>): Long {
        var total = 0L
        for (holder in holders) {
            val amt = holder.withdrawMedia(-1, true)
            // Non-positive amounts are skipped, so a holder can never lower the total.
            if (amt <= 0) continue

            total = saturatingAdd(total, amt)
            if (total == Long.MAX_VALUE) break
        }
        return total
    }

    /**
     * Only positive b reaches here. For example, a = Long.MAX_VALUE - 5 and b = 10 returns
     * Long.MAX_VALUE, because a > Long.MAX_VALUE - 10.
     */
    fun saturatingAdd(a: Long, b: Long): Long =
        if (a > Long.MAX_VALUE - b) Long.MAX_VALUE else a + b
}
