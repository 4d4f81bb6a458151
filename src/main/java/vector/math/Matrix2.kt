/*
 * Models a rectangular matrix of doubles stored as rows, with right multiplication by a Vector.
 * The shape is checked once at construction, and equality and hashing follow the row lists.
 */
package vector.math

/**
 * A class for a dead simple "model" of a 2D matrix
 */
class Matrix2(private val rows: List<List<Double>>) {

    /**
     * Built once on first use and then reused by every later multiply call.
     */
    val rowVectors: List<Vector> by lazy { rows.map { Vector(it) } }

    private val shape: Pair<Int, Int>

    init {
        val rowCount = rows.size
        // An empty row list fails here with IndexOutOfBoundsException before the rectangular check
        // can run.
        val colCount = rows[0].size
        for (row in rows) {
            check(row.size == colCount) { "Input matrix is not rectangular; \nFirst column count: $colCount, irregular row: $row" }
        }
        shape = Pair(rowCount, colCount)
    }

    fun multiply(vector: Vector): Vector {
        // Each result component is the dot product of a row with the vector; for example
        // [[1,2],[3,4]] times [5,6] gives [17,39].
        check(shape.second == vector.size) { "Trying to right-hand multiply $this,\n $vector with not conforming shapes" }
        return Vector(rowVectors.map {
            it.hadamard(vector).sum()
        })
    }


    override fun equals(other: Any?): Boolean {
        if (other is Matrix2) {
            return rows == other.rows
        }
        return false
    }

    override fun hashCode(): Int {
        return rows.hashCode()
    }

    override fun toString(): String {
        var out = "Matrix:\n"
        for (row in rows) {
            out += "\t$row\n"
        }
        return out
    }

    companion object
}
