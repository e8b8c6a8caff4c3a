/*
 * Supplies one fixed Repository for every request.
 */
package app.executors;

import data.Repository;
import data.RepositoryRequest;

public final class RepositoryProvider implements Repository.Provider {

  public final Repository repository;

  public RepositoryProvider(Repository repository) {
    this.repository = repository;
  }

  @Override public Repository getRepository(RepositoryRequest requestData) {
    // The request is ignored, so each caller gets the same repository instance.
    return repository;
  }

}
