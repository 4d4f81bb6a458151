/*
 * Dagger AndroidInjector for InjectedPanel, created through the nested Builder factory interface.
 */
package app.alerts;

import panel.InjectedPanel;

import dagger.android.AndroidInjector;

public interface InjectedPanelSubcomponent extends AndroidInjector<InjectedPanel> {
  interface Builder extends AndroidInjector.Factory<InjectedPanel> {}
}
