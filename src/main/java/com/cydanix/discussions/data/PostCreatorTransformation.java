/*
 * Static conversion from a PostCreatorDTO to a PostCreator.
 */
package com.cydanix.discussions.data;

import com.cydanix.discussions.api.dto.PostCreatorDTO;

public class PostCreatorTransformation {

    private PostCreatorTransformation() {
        //utility class
    }

    public static PostCreator transform(PostCreatorDTO postCreatorDTO) {
        // The badge is looked up by the DTO's badge permission name in the shared BadgeMapping
        // table.
        UserBadge badge = BadgeMapping.INSTANCE.getBADGES_BY_NAME().get(postCreatorDTO.getBadgePermission());
        return new PostCreator(postCreatorDTO.getId(), postCreatorDTO.getName(),
                postCreatorDTO.getAvatarUrl(), badge);
    }
}
