package migration

import J1.d_2

public interface Migration {
    /**
     * Implementations apply their changes directly to the given database handle.
     */
    public fun migrate2(db: d_2)
}
