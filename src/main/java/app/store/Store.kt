package app.store

/**
 * Storage bound in the application module; its implementation is kept in the removable
 * preferences file.
 */
interface Store
