package milestone;

import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.BannerText;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import java.util.List;
import java.util.Objects;

/**
 * Occurs when the banner the progress shows changes (a new step's instruction); keeps that banner. A progress
 * without a banner shows its step's: the one for the distance left on the step.
 */
public class BannerInstructionMilestone extends Milestone {
    private BannerInstructions bannerInstructions;

    @Override
    public boolean isOccurring(RouteProgress previous, RouteProgress current) {
        BannerInstructions banner = bannerOf(current);
        if (banner == null) {
            return false;
        }
        BannerInstructions previousBanner = previous != null ? bannerOf(previous) : null;
        if (previousBanner != null && Objects.equals(previousBanner.primary(), banner.primary())
                && previous.currentLegProgress().stepIndex() == current.currentLegProgress().stepIndex()) {
            return false;
        }
        bannerInstructions = banner;
        return true;
    }

    /**
     * The progress's banner, else the step's banner with the smallest distance along the step that is still
     * ahead of the distance left on it (the first one before any is reached).
     */
    private static BannerInstructions bannerOf(RouteProgress progress) {
        if (progress.bannerInstructions() != null) {
            return progress.bannerInstructions();
        }
        LegStep step = progress.currentLegProgress().currentStep();
        List<BannerInstructions> banners = step != null ? step.bannerInstructions() : null;
        if (banners == null || banners.isEmpty()) {
            return null;
        }
        double remaining = progress.currentLegProgress().currentStepProgress().distanceRemaining();
        BannerInstructions found = banners.get(0);
        for (BannerInstructions candidate : banners) {
            if (candidate.distanceAlongGeometry() >= remaining && candidate.distanceAlongGeometry() < found.distanceAlongGeometry()) {
                found = candidate;
            }
        }
        return found;
    }

    @Override
    public String getInstruction() {
        BannerText primary = bannerInstructions != null ? bannerInstructions.primary() : null;
        return primary != null ? primary.text() : null;
    }

    public BannerInstructions getBannerInstructions() {
        return bannerInstructions;
    }
}
