/*
 * Declares Dagger bindings for link handling: a topic matcher and a YouTube matcher are each added
 * to a set of UrlMatcher, and that whole set is passed into the CuratedLinkHandler.
 */
package com.midelin.app.link.di;

import com.midelin.app.interests.SlugToInterestMapper;
import com.midelin.app.link.CuratedLinkHandler;
import com.midelin.app.link.matcher.TopicUrlMatcher;
import com.midelin.app.link.matcher.UrlMatcher;
import com.midelin.app.link.matcher.YoutubeUrlMatcher;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Set;

@Module
public class CuratedLinkModule {

    @Provides
    public CuratedLinkHandler provideCuratedLinkHandler(
        Set<UrlMatcher> urlMatchers) {
        return new CuratedLinkHandler(urlMatchers);
    }

    @Provides
    @IntoSet
    public UrlMatcher provideTopicMatcher(SlugToInterestMapper slugToInterestMapper){
        return new TopicUrlMatcher(slugToInterestMapper);
    }

    @Provides
    @IntoSet
    public UrlMatcher provideYoutubeMatcher(){
        return new YoutubeUrlMatcher();
    }

}
