/*
 * Wraps an ImaStreamRequest in a BaseRequest. copy() goes through the copy constructor, and the
 * new request refers to the same ImaStreamRequest instance.
 */
package app.ads;

import app.schedule.BaseRequest;

public class StreamRequest extends BaseRequest {

    private ImaStreamRequest imaRequest;

    public StreamRequest(StreamRequest request) {
        super(request);
        this.imaRequest = request.imaRequest;
    }

    @Override
    public BaseRequest copy() {
        return new StreamRequest(this);
    }

    public ImaStreamRequest getImaRequest() {
        return imaRequest;
    }
}
