/*
 * Dagger subcomponent whose only entry point fills FandomShortcutsRefreshService's injected
 * members.
 */
package com.midelin.app.shortcuts;

import dagger.Subcomponent;

@Subcomponent
public interface ShortcutsComponent {
  void inject(FandomShortcutsRefreshService service);
}
