package banner;

/**
 * The banner's data a navigation's start config may carry for the navigation it starts.
 */
public class BannerData {
}
