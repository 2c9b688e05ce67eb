/*
 * Finds the position of a post with a given id in a list, scanning from the front and returning -1
 * when no post matches.
 */
package app.discussions.util;

import com.cydanix.discussions.data.Post;

import java.util.List;

public class PostUtils {

    /**
     * With duplicate ids the first match wins, and an empty list gives -1.
     */
    public static int indexOfPost(List<Post> posts, String postId) {
        int index = 0;
        for (Post post : posts) {
            if (post.getPostId().equals(postId)) {
                return index;
            }
            index++;
        }

        return -1;
    }

}
