package ir.obredex.navigation.core.navigation;

import banner.BannerData;
import guidance.CameraData;
import navigation.progress.ProgressListener;

/**
 * What the navigation view's controller hands a running navigation from the start config: a progress listener,
 * the banner's data and the camera's data, set once (set*) and replayed onto a new navigation (on*).
 */
public interface AdImageBannerItem {
    void setProgressListener(ProgressListener listener);

    void onProgressListener(ProgressListener listener);

    void setBannerData(BannerData bannerData);

    void onBannerData(BannerData bannerData);

    void setCameraData(CameraData cameraData);

    void onCameraData(CameraData cameraData);
}
