/*
 * Serializable identity of a post author: id, name, avatar URL and UserBadge role, compared by
 * value. Both constructors leave id non-null, which lets equals and hashCode call it directly
 * without a null check.
 */
package com.cydanix.discussions.data;

import java.io.Serializable;

import com.cydanix.commons.utils.CommonsPreconditions;

public class PostCreator implements Serializable {
    private final String id;
    private final String name;
    private final String avatarUrl;
    private final UserBadge role;

    /**
     * The no-argument form sets id to the empty string and every other field to null, so id is
     * still non-null.
     */
    public PostCreator() {
        id = "";
        name = null;
        avatarUrl = null;
        role = null;
    }

    public PostCreator(String id,
            String name,
            String avatarUrl,
            UserBadge role) {
        // Only a null id is rejected; an empty id passes.
        this.id = CommonsPreconditions.checkNotNull(id);
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.role = role;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public UserBadge getRole() {
        return role;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostCreator)) return false;

        PostCreator that = (PostCreator) o;

        if (!id.equals(that.id)) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) return false;
        // The role is compared with ==, by identity, unlike the three string fields.
        return role == that.role;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + (role != null ? role.hashCode() : 0);
        return result;
    }
}
