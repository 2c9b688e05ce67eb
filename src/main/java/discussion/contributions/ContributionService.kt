package discussion.contributions

import com.cydanix.discussions.api.response.DiscussionContributionListResponseDTO
import hz.u_2
import lz.f_2
import lz.i_2
import lz.t_2
import lz.y_2
import io.reactivex.Observable

interface ContributionService {

    /**
     * Receives the nextLink from an earlier page, not a path relative to the base url.
     */
    @f_2
    fun fetchUrl(@y_2 url: String): Observable<u_2<DiscussionContributionListResponseDTO>>

    /**
     * siteId goes in the X-MW-WIKI-ID header. viewableOnly carries the hide-deleted-posts
     * preference.
     */
    @f_2("wikia.php?controller=DiscussionContribution&method=getPosts")
    fun fetchPosts(@i_2("X-MW-WIKI-ID") siteId: String,
                   @t_2("userId") userId: String,
                   @t_2("limit") limit: String,
                   @t_2("viewableOnly") viewableOnly: Boolean): Observable<u_2<DiscussionContributionListResponseDTO>>
}
