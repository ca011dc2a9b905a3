package runtime

/**
 * FontProvider's signature order: shorter arrays first, then the first differing byte. kind is
 * the index R8 gave this lambda among the ones it merged; only 3 (this order) is used.
 */
class ByteArrayComparator(private val kind: Int) : Comparator<ByteArray> {
    override fun compare(left: ByteArray, right: ByteArray): Int {
        if (left.size != right.size) {
            return left.size - right.size
        }
        for (i in left.indices) {
            if (left[i] != right[i]) {
                return left[i] - right[i]
            }
        }
        return 0
    }
}
