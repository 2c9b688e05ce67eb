/*
 * Dagger factory for QuizUrlGenerator, which takes no dependencies. create always returns the
 * single factory held in a lazily loaded holder class, while get() still builds a new generator on
 * every call.
 */
package com.cydanix.discussions.utils;

import dagger.internal.Factory;

public final class QuizUrlGenerator_Factory implements Factory<QuizUrlGenerator> {
  @Override
  public QuizUrlGenerator get() {
    return newInstance();
  }

  public static QuizUrlGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QuizUrlGenerator newInstance() {
    return new QuizUrlGenerator();
  }

  private static final class InstanceHolder {
    private static final QuizUrlGenerator_Factory INSTANCE = new QuizUrlGenerator_Factory();
  }
}
