package com.cydanix.discussions.data;

import com.cydanix.discussions.api.dto.PostCreatorDTO;

public class PostCreatorMapper {
    /**
     * Converts a PostCreatorDTO into a PostCreator, taking the role from BadgeMapping by the DTO's
     * badge permission.
     */
    public static PostCreator map(PostCreatorDTO postCreatorDTO) {
        // A badge permission that is not a key in the lookup gives a null role rather than an
        // error; the DTO's id must be non-null or the PostCreator constructor rejects it.
        UserBadge role = BadgeMapping.INSTANCE.getBADGES_BY_NAME().get(postCreatorDTO.getBadgePermission());
        return new PostCreator(postCreatorDTO.getId(),
                postCreatorDTO.getName(),
                postCreatorDTO.getAvatarUrl(),
                role);
    }
}
