// Stand-in for the Comscore SDK's PublisherConfiguration (the SDK can't be had here): the
// publisher id a client is registered under.
package com.comscore;

public final class PublisherConfiguration {
    private final String publisherId;

    private PublisherConfiguration(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public static final class Builder {
        private String publisherId;

        public Builder publisherId(String id) {
            publisherId = id;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(publisherId);
        }
    }
}
