/*
 * Declares that this database needs no type converters by returning an empty list.
 */
package ir.obredex.data.source.db;

import java.util.Collections;
import java.util.List;

public final class AppDatabase2 extends BaseDatabase {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
