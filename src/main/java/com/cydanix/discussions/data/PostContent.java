/*
 * Serializable post content: a text body plus two deprecated fields, an OpenGraph and a
 * ContentImage. All three are stored as given and compared by value.
 */
package com.cydanix.discussions.data;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PostContent implements Serializable {

    private final String body;
    @Deprecated
    private final OpenGraph openGraph;
    @Deprecated
    private final ContentImage contentImage;

    public PostContent(String body, OpenGraph openGraph, ContentImage contentImage) {
        this.body = body;
        this.openGraph = openGraph;
        this.contentImage = contentImage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostContent)) return false;

        PostContent that = (PostContent) o;

        // Each field is compared null-safely: two nulls match, while a null against a non-null
        // does not.
        if (body != null ? !body.equals(that.body) : that.body != null) return false;
        if (openGraph != null ? !openGraph.equals(that.openGraph) : that.openGraph != null) {
            return false;
        }
        return contentImage != null ? contentImage.equals(that.contentImage)
                : that.contentImage == null;
    }

    public String getBody() {
        return body;
    }

    @Deprecated
    public ContentImage getImage() {
        return contentImage;
    }

    @Deprecated
    public OpenGraph getOpenGraph() {
        return openGraph;
    }

    @Override
    public int hashCode() {
        // Example: with all three fields null the result stays 0, since 31*0+0 is 0 at each step.
        int result = body != null ? body.hashCode() : 0;
        result = 31 * result + (openGraph != null ? openGraph.hashCode() : 0);
        result = 31 * result + (contentImage != null ? contentImage.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The body is printed in single quotes, so the full post text appears in the string.
        return "PostContent{" +
                "body='" + body + '\'' +
                ", openGraph=" + openGraph +
                ", contentImage=" + contentImage +
                '}';
    }
}
