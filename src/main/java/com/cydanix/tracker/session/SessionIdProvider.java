/*
 * Contract for getting the session id to attach to an event.
 */
package com.cydanix.tracker.session;

public interface SessionIdProvider {

    String getSessionId(boolean isBackgroundEvent);

}
