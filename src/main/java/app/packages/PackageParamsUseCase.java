package app.packages;

import app.wallpapers.support.AppLauncherSource;
import app.wallpapers.support.PackageRequest;

import gi.e_2;

import usecase.UseCase;

public final class PackageParamsUseCase extends UseCase {

  public final AppLauncherSource packageRepository;

  public PackageParamsUseCase(AppLauncherSource packageRepository) {
    e_2.i(packageRepository, "packageRepository");
    this.packageRepository = packageRepository;
  }

  @Override public Object run(Object input) {
    // Any non-String input throws ClassCastException here, before the checks below run.
    String parameters = (String) input;
    e_2.i(parameters, "parameters");
    // The parameter is used both as app id and application id.
    e_2.i(parameters, "appId");
    e_2.i(parameters, "applicationId");

    // The same string serves as both identifiers; the second request value is always empty.
    return packageRepository.getLauncherActivity(new PackageRequest(
      parameters, ""
    ));
  }
}
