/*
 * Sets the dynamicActionHandler field of an existing PoiListFragment by assigning the given
 * handler directly.
 */
package app.di.injection;

import app.geo.DynamicActionHandler;

public final class MemberInjector {
  public static void injectDynamicActionHandler(PoiListFragment instance, DynamicActionHandler dynamicActionHandler) {
    instance.dynamicActionHandler = dynamicActionHandler;
  }
}
