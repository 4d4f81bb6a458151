/*
 * Checks that a route was requested with the options that default milestones need, throwing
 * MissingFormatArgumentException on the first one missing. validateMilestones runs the checks in a
 * fixed order: options present, then voice instructions, then banner instructions.
 */
package app.auth;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteOptions;

import java.util.MissingFormatArgumentException;

public final class MilestoneValidator {
  private static void requireBannerInstructions(RouteOptions options) {
    Boolean bannerInstructions = options.bannerInstructions();
    // A null flag counts as disabled; only an explicit true passes.
    if (bannerInstructions == null || !bannerInstructions) {
      throw new MissingFormatArgumentException("Using the default milestones requires the directions route to be requested with banner instructions enabled.");
    }
  }

  private static void requireVoiceInstructions(RouteOptions options) {
    Boolean voiceInstructions = options.voiceInstructions();
    if (voiceInstructions == null || !voiceInstructions) {
      throw new MissingFormatArgumentException("Using the default milestones requires the directions route to be requested with voice instructions enabled.");
    }
  }

  private static void requireRouteOptions(RouteOptions options) {
    if (options == null) {
      throw new MissingFormatArgumentException("Using the default milestones requires the directions route to include the route options object.");
    }
  }

  public static void validateMilestones(DirectionsRoute route, boolean enabled) {
    // When disabled, nothing is checked and the route is never read.
    if (enabled) {
      RouteOptions options = route.routeOptions();
      // This check must come first, because the two checks after it dereference options.
      requireRouteOptions(options);
      requireVoiceInstructions(options);
      requireBannerInstructions(options);
    }
  }
}
