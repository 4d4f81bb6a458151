package routerequest;

import com.mapbox.api.directions.v5.models.RouteSource;

import java.util.Map;

/**
 * Asks for routes with the navigation's request options and source, and tells its callback the result.
 */
public interface RouteRequestEngine {
    void setCallback(RouteRequestCallback callback);

    void setRequestParams(Map<String, String> requestParams);

    void setSource(RouteSource source);

    void onRequestStart();

    void reset();
}
