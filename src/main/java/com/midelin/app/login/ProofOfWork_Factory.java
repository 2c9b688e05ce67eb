/*
 * Dagger factory that builds a ProofOfWork around a Sha1Hasher taken from the given provider.
 */
package com.midelin.app.login;

import com.midelin.app.shared.Sha1Hasher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProofOfWork_Factory implements Factory<ProofOfWork> {
  private final Provider<Sha1Hasher> sha1HasherProvider;

  public ProofOfWork_Factory(Provider<Sha1Hasher> sha1HasherProvider) {
    this.sha1HasherProvider = sha1HasherProvider;
  }

  @Override
  public ProofOfWork get() {
    // Calls the hasher provider on every call and returns a fresh ProofOfWork each time; nothing
    // is cached here.
    return newInstance(sha1HasherProvider.get());
  }

  public static ProofOfWork_Factory create(Provider<Sha1Hasher> sha1HasherProvider) {
    return new ProofOfWork_Factory(sha1HasherProvider);
  }

  public static ProofOfWork newInstance(Sha1Hasher sha1Hasher) {
    return new ProofOfWork(sha1Hasher);
  }
}
