package milestone;

import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.BannerText;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import java.util.Objects;

/**
 * Occurs when the banner the progress shows changes (a new step's instruction); keeps that banner.
 */
public class BannerInstructionMilestone extends Milestone {
    private BannerInstructions bannerInstructions;

    @Override
    public boolean isOccurring(RouteProgress previous, RouteProgress current) {
        BannerInstructions banner = current.bannerInstructions();
        if (banner == null) {
            return false;
        }
        BannerInstructions previousBanner = previous != null ? previous.bannerInstructions() : null;
        if (previousBanner != null && Objects.equals(previousBanner.primary(), banner.primary())
                && previous.currentLegProgress().stepIndex() == current.currentLegProgress().stepIndex()) {
            return false;
        }
        bannerInstructions = banner;
        return true;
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
