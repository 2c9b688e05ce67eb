package com.cydanix.commons.di;

/** Implemented by the Application. */
public interface ComponentStateProvider {
    ComponentStateManager getComponentStateManager();
}
