package com.cydanix.commons.di;

/**
 * The state the screen components share, handed out by the {@link ComponentStateProvider}.
 */
public class ComponentStateManager {
}
