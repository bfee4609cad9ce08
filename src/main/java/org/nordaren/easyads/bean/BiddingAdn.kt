/*
 * Holds one ad network's bid for a code slot, made of the code id, the network name and its eCPM
 * price, and orders bids by that price.
 */
package org.nordaren.easyads.bean

data class BiddingAdn(
    val codeId: String,
    val adnName: String,
    val ecpm: Double
) : Comparable<BiddingAdn> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BiddingAdn

        if (codeId != other.codeId) return false
        if (adnName != other.adnName) return false
        if (ecpm != other.ecpm) return false

        return true
    }

    override fun hashCode(): Int {
        var result = codeId.hashCode()
        // adnName is left out of the hash, which stays consistent with equals because equal bids
        // always share codeId and ecpm.
        result = 31 * result + ecpm.hashCode()
        return result
    }

    override fun toString(): String {
        return "BiddingAdn【codeId = $codeId，adnName = $adnName，price = $ecpm】"
    }

    override fun compareTo(other: BiddingAdn): Int {
        // Orders bids by ascending ecpm, so 1.5 sorts before 2.0. Two bids with the same price
        // compare as 0 even when their codeId differs.
        return this.ecpm.compareTo(other.ecpm)
    }
}
