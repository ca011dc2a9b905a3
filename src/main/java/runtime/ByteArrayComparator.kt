/*
 * Length decides before any byte is read, so [9] sorts before [0, 0].
 */
package runtime

/**
 * FontProvider's signature order: shorter arrays first, then the first differing byte. Callers
 * pass kind 3, the only order there is.
 */
class ByteArrayComparator(private val kind: Int) : Comparator<ByteArray> {
    override fun compare(left: ByteArray, right: ByteArray): Int {
        if (left.size != right.size) {
            return left.size - right.size
        }
        for (i in left.indices) {
            if (left[i] != right[i]) {
                // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01. The byte
                // difference is computed as an Int and cannot overflow.
                return left[i] - right[i]
            }
        }
        return 0
    }
}
