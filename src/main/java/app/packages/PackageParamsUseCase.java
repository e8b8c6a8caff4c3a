/*
 * Looks up a launcher activity for a package: execute takes a string parameter, null-checks it,
 * and asks the AppLauncherSource with a PackageRequest built from it.
 */
package app.packages;

import app.wallpapers.support.AppLauncherSource;
import app.wallpapers.support.PackageRequest;

import kotlin.jvm.internal.Intrinsics;

import usecase.UseCase;

public final class PackageParamsUseCase extends UseCase {

  public final AppLauncherSource packageRepository;

  public PackageParamsUseCase(AppLauncherSource packageRepository) {
    Intrinsics.checkNotNullParameter(packageRepository, "packageRepository");
    this.packageRepository = packageRepository;
  }

  @Override public Object execute(Object input) {
    // A non-String input throws ClassCastException here; a null input passes the cast and is
    // rejected by the check below.
    String parameters = (String) input;
    Intrinsics.checkNotNullParameter(parameters, "parameters");
    // The parameter is used both as app id and application id.
    Intrinsics.checkNotNullParameter(parameters, "appId");
    Intrinsics.checkNotNullParameter(parameters, "applicationId");

    return packageRepository.getLauncherActivity(new PackageRequest(
      parameters, ""
    ));
  }
}
