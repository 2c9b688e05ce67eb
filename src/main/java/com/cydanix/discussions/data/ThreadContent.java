/*
 * Post content that adds a title to the body, open graph data and image held by PostContent.
 * Equality first requires the same runtime class, then superclass equality, then equal titles. The
 * hash folds the title into the superclass hash.
 */
package com.cydanix.discussions.data;

public class ThreadContent extends PostContent {

    private final String title;

    public ThreadContent(String title, String body, OpenGraph openGraph,
                         ContentImage contentImage) {
        super(body, openGraph, contentImage);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the exact class check, an instance never equals an object of another class,
        // even a subclass or a plain PostContent.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ThreadContent that = (ThreadContent) o;

        // Two null titles count as equal; a null title never equals a non-null one.
        return title != null ? title.equals(that.title) : that.title == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ThreadContent{" +
                "title='" + title + '\'' +
                "} " + super.toString();
    }
}
